package com.sylato.calvanix.util;

/**
 * Pairs a payload with its header. Callers set both fields directly.
 */
public class CustomBufferData {
    public byte[] data;
    public CustomBufferHead head;
}
