/*
 * Exposes the ADPCM decoder from the same ADPCMAndroid library that EncADPCM loads. Loading an
 * already loaded library again in the same class loader has no effect.
 */
package com.syrevio.util;

/**
 * ADPCM对应的本地解码函数。
 * @ClassName: DecADPCM 
 */
public class DecADPCM {
    static {	 
    	try{
        	 System.loadLibrary("ADPCMAndroid");
    	 }catch(UnsatisfiedLinkError e){
    		 System.out.println("loadLibrary(ADPCMAndroid),"+e.getMessage());
    	 }
    }
    
    /*ADPCM解码*/
    public native static int Decode(byte bAdpcmData[], 
							   		int iAdpcmSampleNum, 
							   		byte bPcmData[]);
    /*重置ADPCM解码器*/
    public native static int ResetDecoder();
}
