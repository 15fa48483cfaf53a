/*
 * Swaps an int's byte order; applying htonl twice gives back the original value.
 */
package com.sylato.calvanix.util;

/**
 * Byte-order helpers for the Wi-Fi provisioning payloads.
 */
public class ByteUtil {

    /** Host to network order: the bytes of a little-endian int, reversed. */
    public static int htonl(int value) {
        return Integer.reverseBytes(value);
    }
}
