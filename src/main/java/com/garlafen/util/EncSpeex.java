/*
 * Exposes the Speex encoder in the SpeexAndroid native library: InitEncoder with a mode, Encode
 * for each block of 16-bit PCM samples, then UninitEncoder.
 */
package com.garlafen.util;

public class EncSpeex {
    static {
		try {
			 // If loading fails, only the error is printed, and the first native call then throws
			 // UnsatisfiedLinkError.
			 System.loadLibrary("SpeexAndroid");
		 }catch(UnsatisfiedLinkError e){
			 System.out.println("loadLibrary(SpeexAndroid),"+e.getMessage());
		 }
    }
    
    /**
     * 初始化编码器
     * @param mode
     * @return int
     */
    public native static int InitEncoder(int mode);
    
    /**
     * SPEEX编码
     * @param bPcmData
     * @param iPcmDataNum
     * @param bSpeexData
     * @return int
     */
    public native static int Encode(short bPcmData[], 
    								int iPcmDataNum, 
    								byte bSpeexData[]);
    
    /**
     * 反初始化编码器
     * @return int
     */
    public native static int UninitEncoder();
}
