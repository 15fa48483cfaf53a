/*
 * Supplies media for the gateway tests: real H.264 access units read from a bundled resource,
 * 24-byte frame-info heads, and silent AMR data. No state is kept between calls.
 */
package com.tutk.IOTC;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Test support: media for the stand-in gateway. The H.264 frames (64x48, a key frame with SPS and
 * PPS, then two P-frames) were made once with ffmpeg's libx264 from its test pattern.
 */
public final class VideoFrames {
    public static final int CODEC_H264 = 78;
    public static final int CODEC_AMR = 144;

    /** The three frames, each an access unit with 4-byte start codes. */
    public static byte[][] h264() throws IOException {
        try (DataInputStream in = new DataInputStream(VideoFrames.class.getResourceAsStream("/video/h264-64x48.bin"))) {
            byte[][] frames = new byte[3][];
            for (int i = 0; i < frames.length; i++) {
                // Each frame in the resource is preceded by its length as a big-endian int, as
                // readInt reads it; a file that is too short ends in EOFException from readFully.
                frames[i] = new byte[in.readInt()];
                in.readFully(frames[i]);
            }
            return frames;
        }
    }

    /** A 24-byte frame-info head (AVFrame's layout) at 25 fps. */
    public static byte[] info(int codec, int flags, int headType, int frameNo, long timestamp) {
        ByteBuffer info = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        // The absolute puts leave bytes 3, 4, 7 and 12 to 15 zero, and the frame-rate byte is
        // always 25.
        info.putShort(0, (short) codec).put(2, (byte) flags).put(5, (byte) headType).put(6, (byte) 25);
        return info.putInt(8, frameNo).putLong(16, timestamp).array();
    }

    /** n AMR-NB 12.2 kbit/s frames of 32 bytes (mode header 0x3C, silent payload). */
    public static byte[] amr(int n) {
        byte[] data = new byte[32 * n];
        for (int i = 0; i < n; i++) {
            data[32 * i] = 0x3C;
        }
        return data;
    }
}
