package com.tutk.IOTC;

import com.sylato.IOTC.StandInGateway;

import org.junit.After;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

/**
 * Test support for the jobs run through the stand-in gateway: the gateway of the test (f), the
 * app's recorded listener calls (app), records and replies as the gateway sends them, and the
 * requests it received.
 */
public abstract class GatewayCase {
    protected GatewayFixture f;
    protected final CallRecorder app = new CallRecorder();
    protected final ChannelManagement cm = ChannelManagement.getInstance();

    @After
    public void closeGateway() {
        if (f != null) {
            f.close();
        }
    }

    /** A record of size bytes from (offset, value) pairs: a String as text, a number as one byte. */
    public static byte[] rec(int size, Object... atValue) {
        byte[] r = new byte[size];
        for (int i = 0; i + 1 < atValue.length; i += 2) {
            Object v = atValue[i + 1];
            byte[] b = v instanceof String ? ((String) v).getBytes() : new byte[] {((Number) v).byteValue()};
            System.arraycopy(b, 0, r, (Integer) atValue[i], b.length);
        }
        return r;
    }

    /** A 32-byte list/edit reply head (sub-command, end flag, iRet) with the records after it. */
    public static byte[] head(int sub, int endFlag, int iRet, byte[]... records) {
        ByteBuffer b = ByteBuffer.allocate(32 + records.length * (records.length > 0 ? records[0].length : 0)).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(b.capacity() - 32).putInt(sub).putInt(0).putInt(0).putInt(records.length).putInt(0).putInt(endFlag).putInt(iRet);
        for (byte[] r : records) {
            b.put(r);
        }
        return b.array();
    }

    public static int le(byte[] data, int at) {
        return Packet.byteArrayToInt_Little(data, at);
    }

    /** The last request of this type the gateway received. */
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
                    if (m.type == type && (++seen == n || n == 0)) {
                        found = m.data;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (found != null || left <= 0) {
                    return found;
                }
                gateway.wait(left);
            }
        }
    }
}
