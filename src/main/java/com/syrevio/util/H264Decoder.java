/*
 * All decoding holds one lock on the class, so decoders on different threads never interleave on
 * the single native decoder. Switching the active decoder runs an uninit and an init, which drops
 * the old stream's state. Two streams that alternate therefore restart the native decoder on every
 * switch.
 */
package com.syrevio.util;

/**
 * H.264 decoder on DecH264's natives, which hold one decoder for the whole process. Output is
 * planar YUV 4:2:0 (I420).
 * @ClassName: H264Decoder
 */
public class H264Decoder {

    /** Output size used when the constructor is given none: room for a 2560x1173 picture. */
    private static final int DEFAULT_CAPACITY = 4504500;
    /** The decoder whose stream the shared native decoder holds; null before the first. */
    private static H264Decoder current;

    private final byte[] frame;
    /**
     * Width and height of the last picture, written by the native call.
     */
    private final int[] info = new int[2];
    /**
     * Kept across calls that yield no picture or fail, so getYUVData still returns the last good
     * one.
     */
    private int frameSize = 0;

    /** @param capacity largest picture in bytes (width*height*3/2); 0 or less takes the default */
    public H264Decoder(int capacity) {
        frame = new byte[capacity > 0 ? capacity : DEFAULT_CAPACITY];
    }

    /**
     * Decodes the first len bytes of nal, one access unit (Annex B). The native decoder is
     * restarted when another H264Decoder's stream comes in. Returns the size of the picture it
     * produced, 0 when none, negative on error.
     */
    public int consumeNalUnitsFromDirectBuffer(byte[] nal, int len, long timestamp) {
        synchronized (H264Decoder.class) {
            if (current != this) {
                if (current != null) {
                    DecH264.UninitDecoder();
                }
                DecH264.InitDecoder();
                current = this;
            }
            // len is clamped to the array so the native call stays inside it; the key-frame scan
            // still looks at the whole array, not just len bytes.
            int ret = DecH264.DecoderNal(nal, Math.min(len, nal.length), info, frame, isKeyFrame(nal));
            if (ret > 0) {
                frameSize = ret;
            }
            return ret;
        }
    }

    /** True when the data holds an SPS (type 7) or IDR slice (type 5) after a 00 00 01 start code. */
    private static boolean isKeyFrame(byte[] nal) {
        // Stops three bytes before the end so i+3 stays in range; a four-byte 00 00 00 01 start
        // code is found through its last three bytes.
        for (int i = 0; i + 3 < nal.length; i++) {
            if (nal[i] == 0 && nal[i + 1] == 0 && nal[i + 2] == 1) {
                int type = nal[i + 3] & 0x1f;
                if (type == 5 || type == 7) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getWidth() {
        return info[0];
    }

    public int getHeight() {
        return info[1];
    }

    /** Copies the last picture into out (at most len bytes); returns the bytes copied. */
    public int getYUVData(byte[] out, int len) {
        int n = Math.min(Math.min(len, out.length), frameSize);
        System.arraycopy(frame, 0, out, 0, n);
        return n;
    }
}
