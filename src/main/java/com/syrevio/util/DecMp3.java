/*
 * Exposes the Mp3Android decoder: InitDecoder with a sample rate and bit rate, Decode from MP3
 * bytes into a PCM byte buffer, then UninitDecoder.
 */
package com.syrevio.util;

/**
 * MP3对应的本地解码函数。
 * @ClassName: DecMp3 
 */
public class DecMp3 {
    static {
		try {
			 System.loadLibrary("Mp3Android");
		 }catch(UnsatisfiedLinkError e){
			 System.out.println("loadLibrary(Mp3Android),"+e.getMessage());
		 }
    } 
    
    /*初始化解码器*/
    public native static int InitDecoder(int iSamplerate, int iBitRate); 
    /*MP3解码*/
    public native static int Decode(byte bMp3BitsData[], 
    								int iMp3BitsDataNum, 
    								byte bPcmData[]);
    /*反初始化解码器*/
    public native static int UninitDecoder();
}
