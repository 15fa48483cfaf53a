/*
 * Exposes the ADPCMAndroid native library's ADPCM encoder. The library loads when the class
 * initializes; if that fails, the error is only printed and native calls then throw
 * UnsatisfiedLinkError.
 */
package com.garlafen.util;

/**
 * ADPCM对应的本地编码函数。
 * @ClassName: EncADPCM 
 */
public class EncADPCM {

    static {
		try {
			 System.loadLibrary("ADPCMAndroid");
		 }catch(UnsatisfiedLinkError e){
			 System.out.println("loadLibrary(ADPCMAndroid),"+e.getMessage());
		 }
    }
    
    /*ADPCM编码*/
    public native static int Encode(byte bPcmData[], 
    								int iPcmDataNum, 
    								byte bAdpcmData[]);
    /*重置编码器*/
    public native static int ResetEncoder();
}
