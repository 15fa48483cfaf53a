/*
 * Exposes the H264Android decoder: InitDecoder, then DecoderNal for each NAL unit with a key-frame
 * flag, writing into the caller's out and info arrays, then UninitDecoder.
 */
package com.syrevio.util;

/**
 * H.264对应的本地解码函数。
 * @ClassName: DecH264 
 */
public class DecH264 {

    static {
		try {
			 System.loadLibrary("H264Android");
		 }catch(UnsatisfiedLinkError e){
			 System.out.println("loadLibrary(H264Android),"+e.getMessage());
		 }     
    }

    /*初始化解码器*/
    public native static int InitDecoder();

    /*H.264解码*/
    public native static int DecoderNal(byte []in, 
									   	int nalLen, 
									   	int []info, 
									   	byte []out, 
									   	boolean KeyFrame);
    /*反初始化解码器*/
    public native static int UninitDecoder();
}
