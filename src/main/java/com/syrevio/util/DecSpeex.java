/*
 * Exposes the Speex decoder from the same SpeexAndroid library that EncSpeex loads: InitDecoder
 * with a mode, Decode into 16-bit PCM samples, then UninitDecoder.
 */
package com.syrevio.util;

/**
 * SPEEX对应的本地解码函数。
 * @ClassName: DecSpeex 
 */
public class DecSpeex {
    static {
		try {
			 System.loadLibrary("SpeexAndroid");
		 }catch(UnsatisfiedLinkError e){
			 System.out.println("loadLibrary(SpeexAndroid),"+e.getMessage());
		 }
    }
    
    /*初始化解码器*/
    public native static int InitDecoder(int mode);
    /*SPEEX解码*/
    public native static int Decode(byte bSpeexData[], 
    								int iSpeexDataLen, 
    								short bPcmData[]);
    /*反初始化解码器*/
    public native static int UninitDecoder();
}
