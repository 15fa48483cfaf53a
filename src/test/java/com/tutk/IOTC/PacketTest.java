/*
 * Checks Packet's little-endian conversions between int, short or long values and their bytes,
 * including negative values and the one-argument int reader.
 */
package com.tutk.IOTC;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The little-endian rules every request and reply rests on. */
public class PacketTest {

    @Test
    public void roundTripsLittleEndian() {
        byte[] four = Packet.intToByteArray_Little(0x12345678);
        // The least significant byte comes first: 0x12345678 is written as 78 56 34 12.
        assertArrayEquals(new byte[] {0x78, 0x56, 0x34, 0x12}, four);
        assertEquals(0x12345678, Packet.byteArrayToInt_Little(four, 0));
        assertEquals(-2, Packet.byteArrayToInt_Little(Packet.intToByteArray_Little(-2), 0));
        assertEquals((short) -300, Packet.byteArrayToShort_Little(Packet.shortToByteArray_Little((short) -300), 0));
        byte[] eight = {1, 2, 3, 4, 5, 6, 7, (byte) 0x80};
        // The high byte 0x80 sets the sign bit, so the expected long is a negative literal.
        assertEquals(0x8007060504030201L, Packet.byteArrayToLong_Little(eight, 0));
    }

    @Test
    public void oneArgumentFormAcceptsShortArrays() {
        // Arrays shorter than four bytes fill only the low bytes, and bytes after the fourth are
        // ignored, so {1, 2, 3, 4, 5} gives 0x04030201.
        assertEquals(0x17, Packet.byteArrayToInt_Little(new byte[] {0x17}));
        assertEquals(0x0201, Packet.byteArrayToInt_Little(new byte[] {1, 2}));
        assertEquals(0x04030201, Packet.byteArrayToInt_Little(new byte[] {1, 2, 3, 4, 5}));
    }
}
