/*
 * Exposes the amr-codec library's AMR encoder: init with a mode, encode 16-bit PCM samples into
 * AMR bytes, reset, then exit. A failed library load is only printed.
 */
package com.pellalia.media.amr;

public class AmrEncoder {
	 static {
		try {
			 System.loadLibrary("amr-codec");
		 }catch(UnsatisfiedLinkError e){
			 System.out.println("amr-codec,"+e.getMessage());
		 }
	}
	
	public native static void init(int mode);  
	public native static int encode(int format, short bPcmData[], byte bAmrData[]); 
	public native static void reset();
	public native static void exit();
	
}
