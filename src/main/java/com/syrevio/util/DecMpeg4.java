/*
 * Exposes an MPEG-4 decoder from the FFmpeg native library: InitDecoder with a frame size, then
 * Decode into the caller's image buffer and dimension arrays, then UninitDecoder. A failed library
 * load is only printed.
 */
package com.syrevio.util;

/**
 * Mpeg4对应的本地解码函数。
 * @ClassName: DecMpeg4 
 */
public class DecMpeg4 {
    static {
		try {
			 System.loadLibrary("FFmpeg");
		 }catch(UnsatisfiedLinkError e){
			 System.out.println("loadLibrary(FFmpeg),"+e.getMessage());
		 }
    }
    
    /*初始化解码器*/
    public native static int InitDecoder(int iWidth, int iHeight);
    /*Mpeg4解码*/
    public native static int Decode(byte[] bVideoBuf, 
    								int iVideoDataLen, 
    								byte bY[], 
    								int imgWidth[], 
    								int imgHeight[], 
    								int iReserve[]);
    /*反初始化解码器*/
    public native static int UninitDecoder();
}
