package com.sylato.calvanix.util;

/**
 * Pairs a payload (bytes in data, or 16-bit samples in shorts) with its header. Callers set the
 * fields directly.
 */
public class CustomBufferData {
    public byte[] data;
    public CustomBufferHead head;
    public short[] shorts;
}
