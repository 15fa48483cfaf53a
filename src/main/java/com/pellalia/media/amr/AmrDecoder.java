/*
 * Exposes the amr-codec library's AMR decoder: init, then decode AMR bytes into 16-bit PCM
 * samples, then exit. A failed library load is only printed.
 */
package com.pellalia.media.amr;

public class AmrDecoder {
	 static {
		try {
			 System.loadLibrary("amr-codec");
		 }catch(UnsatisfiedLinkError e){
			 System.out.println("amr-codec,"+e.getMessage());
		 }
	}
			
	public native static void init();
	public native static int decode(byte bAmrData[], short bPcmData[]); 
	public native static void exit();

}
