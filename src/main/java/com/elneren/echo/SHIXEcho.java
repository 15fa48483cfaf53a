/*
 * Java entry points into the native library "Echo", which is loaded once when the class
 * initializes. A load failure is only printed, so a later call to any native method fails with an
 * UnsatisfiedLinkError.
 */
package com.elneren.echo;

class SHIXEcho {
    private static final int CONFIG_VALUE = 8;

    static {
        try {
            java.lang.System.loadLibrary("Echo");
        } catch (Throwable e){
            e.printStackTrace();
        }
    }


    public static native int open(int nrinternel_samples_per_points);

    public static native int openInit(int nframe_length, int nfilter_length,
                                      int n_sampling_rate);

    /**
     * Both callers pass arrays of 160 samples and an offset of 2.
     */
    public static native int DataEcho(short[] orchRecordData,
                                      short[] orchAecmData, short[] orchOutData, int niOffset);


    public static native int DataEcho1(byte[] orchRecordData,
                                      byte[] orchAecmData, byte[] orchOutData, int niOffset);

    public static native void Reset();
}
