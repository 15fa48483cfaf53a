/*
 * One shared instance with no state; shortsToBytes gives two bytes per sample.
 */
package com.elneren.echo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Turns 16-bit PCM samples into their little-endian bytes.
 */
public class BytesTransUtil {
    private static final BytesTransUtil INSTANCE = new BytesTransUtil();

    public static BytesTransUtil getInstance() {
        return INSTANCE;
    }

    public byte[] shortsToBytes(short[] samples) {
        // The short view writes into the same backing array that array() returns. For the samples
        // 1 and -2, the result is 01 00 FE FF.
        ByteBuffer buffer = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        buffer.asShortBuffer().put(samples);
        return buffer.array();
    }
}
