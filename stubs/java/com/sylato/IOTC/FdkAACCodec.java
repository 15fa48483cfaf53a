/*
 * Stand-in for the P2P vendor's AAC decoder wrapper (com.sylato.IOTC.FdkAACCodec, outside code).
 * Its natives live in the stub JNI library "stubcodecs" (stubs/native), which hands the work to
 * libavcodec's AAC decoder.
 */
package com.sylato.IOTC;

public class FdkAACCodec {

    static {
        // A missing library must not stop callers from loading; the first native call then fails.
        try {
            System.loadLibrary("stubcodecs");
        } catch (Throwable e) {
            System.out.println("loadLibrary(stubcodecs)," + e.getMessage());
        }
    }

    /** Opens the one AAC decoder (ADTS input); returns 0 on success, a negative code otherwise. */
    public static native int initDecoder();

    /**
     * Decodes one AAC frame of inLen bytes into 16-bit little-endian interleaved PCM in out (at
     * most outLen bytes); returns the PCM byte count, 0 when no samples came out, negative on error.
     */
    public static native int decodeFrame(byte[] out, int outLen, byte[] in, int inLen);
}
