/*
 * Builds the byte arrays the tests hand to the gateway and reads back what the client sent it. rec
 * and ints write at explicit offsets into zeroed arrays, and head wraps records in the list/edit
 * reply head. await rescans the gateway's recorded requests under its monitor until a match
 * arrives or a 10 s deadline passes.
 */
package com.tutk.IOTC;

import com.sylato.IOTC.StandInGateway;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

/** Test support: records and replies as the gateway sends them, and the requests it received (GatewayCase extends it). */
public class Wire {
    protected Wire() {
    }

    /** A record of size bytes with (offset, value) pairs: a String is written as text, a number as one byte. */
    public static byte[] rec(int size, Object... atValue) {
        byte[] r = new byte[size];
        // An odd trailing offset without a value is ignored.
        for (int i = 0; i + 1 < atValue.length; i += 2) {
            int at = (Integer) atValue[i];
            if (atValue[i + 1] instanceof String) {
                // getBytes uses the platform charset; text running past size makes arraycopy throw
                // rather than cutting it.
                byte[] text = ((String) atValue[i + 1]).getBytes();
                System.arraycopy(text, 0, r, at, text.length);
            } else {
                // byteValue keeps the low 8 bits: 300 is stored as 44, -1 as 0xFF.
                r[at] = ((Number) atValue[i + 1]).byteValue();
            }
        }
        return r;
    }

    /** A 32-byte list/edit reply head (sub-command, end flag, iRet) followed by the records. */
    public static byte[] head(int sub, int endFlag, int iRet, byte[]... records) {
        int size = 0;
        for (byte[] r : records) {
            size += r.length;
        }
        ByteBuffer b = le(32 + size);
        // Eight ints, so endFlag lands at offset 24 and iRet at 28; head(2, 1, -1) is these 32
        // bytes alone, with size and count 0.
        b.putInt(size).putInt(sub).putInt(0).putInt(0).putInt(records.length).putInt(0).putInt(endFlag).putInt(iRet);
        for (byte[] r : records) {
            b.put(r);
        }
        return b.array();
    }

    /** The little-endian int at an offset. */
    public static int le(byte[] data, int at) {
        return Packet.byteArrayToInt_Little(data, at);
    }

    /** A zero-filled little-endian buffer of size bytes. */
    public static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** Little-endian ints at (offset, value) pairs in a zero-filled buffer of len bytes. */
    public static byte[] ints(int len, int... atValue) {
        ByteBuffer b = le(len);
        for (int i = 0; i + 1 < atValue.length; i += 2) {
            b.putInt(atValue[i], atValue[i + 1]);
        }
        return b.array();
    }

    /** The last request of this type the gateway received, waiting up to 10 s for one (null if none came). */
    public static byte[] last(StandInGateway gateway, int type) throws InterruptedException {
        return await(gateway, type, 0);
    }

    /** Waits up to 10 s for the n-th request of this type (n 0: the last one), or null. */
    public static byte[] await(StandInGateway gateway, int type, int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        synchronized (gateway) {
            while (true) {
                List<StandInGateway.Msg> all = gateway.requests();
                byte[] found = null;
                int seen = 0;
                for (StandInGateway.Msg m : all) {
                    // Each match bumps seen before the comparison. With n 2 the second match is
                    // taken and later ones fail the test; with n 0 every match overwrites found,
                    // so the last one wins.
                    if (m.type == type && (++seen == n || n == 0)) {
                        found = m.data;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (found != null || left <= 0) {
                    return found;
                }
                // Returns early only when something notifies on the gateway; otherwise the loop
                // rescans once the time left is up and returns whatever it found, possibly null.
                gateway.wait(left);
            }
        }
    }
}
