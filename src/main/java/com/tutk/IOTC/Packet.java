/*
 * Static helpers that read little-endian ints, shorts and longs from byte arrays and write ints
 * and shorts back. Every byte is masked with 0xff, so a negative byte does not set the higher
 * bits.
 */
package com.tutk.IOTC;

/**
 * Little-endian conversions between numbers and the bytes of the device protocol.
 */
public class Packet {

    /** Reads up to four bytes from the start of the array; a shorter array gives its own bytes. */
    public static int byteArrayToInt_Little(byte[] b) {
        int value = 0;
        // Goes from the highest index down, shifting earlier bytes up: {0x34, 0x12} gives 0x1234,
        // and an empty array gives 0.
        for (int i = Math.min(4, b.length) - 1; i >= 0; i--) {
            value = (value << 8) | (b[i] & 0xff);
        }
        return value;
    }

    public static int byteArrayToInt_Little(byte[] b, int from) {
        // Needs four bytes from the offset on; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        return (b[from] & 0xff) | (b[from + 1] & 0xff) << 8 | (b[from + 2] & 0xff) << 16 | (b[from + 3] & 0xff) << 24;
    }

    public static short byteArrayToShort_Little(byte[] b, int from) {
        // The cast keeps 16 bits, so the bytes {0xFF, 0xFF} read as -1.
        return (short) ((b[from] & 0xff) | (b[from + 1] & 0xff) << 8);
    }

    /**
     * Same order as the int reader, over eight bytes; 0x80 in the last byte gives a negative long.
     */
    public static long byteArrayToLong_Little(byte[] b, int from) {
        long value = 0;
        for (int i = 7; i >= 0; i--) {
            value = (value << 8) | (b[from + i] & 0xff);
        }
        return value;
    }

    public static byte[] intToByteArray_Little(int value) {
        // Each byte cast keeps the low 8 bits of the shifted value: 0x01020304 gives {4, 3, 2, 1}.
        return new byte[] {(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)};
    }

    public static byte[] shortToByteArray_Little(short value) {
        return new byte[] {(byte) value, (byte) (value >>> 8)};
    }
}
