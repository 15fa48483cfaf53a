/*
 * Checks ConfigMulticast's group-address encoding and MultiCast's thread shutdown. groups() runs
 * sendBroadcast and reads back the addresses it left in groupAddresses. started() begins MultiCast
 * and waits for its threads, which the last two tests end either with stop() or with the device's
 * acknowledgement datagram. setUp sets the system properties before any of these objects is
 * created.
 */
package com.weldarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The group addresses ConfigMulticast computes (never sent here), and the device's acknowledgement. */
@RunWith(RobolectricTestRunner.class)
public class ConfigMulticastTest {

    @Before
    public void setUp() {
        System.setProperty("configmulticast.send", "false");
        System.setProperty("lan.bind", "127.0.0.1");
    }

    private static String groups(String deviceId, String passKey) throws Exception {
        ConfigMulticast config = new ConfigMulticast(deviceId, passKey, 0, 0, 0);
        config.sendBroadcast();
        // Joining with spaces turns order and count into a single string comparison.
        return config.groupAddresses.stream().map(InetAddress::getHostAddress).collect(Collectors.joining(" "));
    }

    @Test
    public void groupsCarryLengthsThenIdAndKeyThenChecksum() throws Exception {
        // OneKeyPairManager's strings for SSID "ab", key "1234", address 127.0.0.1. Three start
        // groups; 224.3.<id length>.<key length>; 224.<4+i>.<id byte i>.<key char i> with the id's
        // last 8 characters replaced by the checksum (XOR of all, 0x51) as "51000000" and 0 past
        // the id's end; 224.64.<checksum>.<checksum ^ 0x01 ^ 0x5e ^ 64>.
        assertEquals("224.0.72.53 224.1.104.43 224.2.92.49 224.3.14.16 224.4.48.48 224.5.50.52 224.6.48.48"
                + " 224.7.56.56 224.8.97.49 224.9.98.50 224.10.53.51 224.11.49.52 224.12.48.48 224.13.48.49"
                + " 224.14.48.48 224.15.48.48 224.16.48.48 224.17.48.48 224.18.0.55 224.19.0.102 224.64.81.78",
                groups("0208ab00000000", "040812340100007f"));
        // a key shorter than the id gives 0 past its end; checksum 0x56
        assertTrue(groups("UIDX12345678ABCD", "k1").endsWith("224.3.16.2 224.4.85.107 224.5.73.49 224.6.68.0"
                + " 224.7.88.0 224.8.49.0 224.9.50.0 224.10.51.0 224.11.52.0 224.12.53.0 224.13.54.0 224.14.48.0"
                + " 224.15.48.0 224.16.48.0 224.17.48.0 224.18.48.0 224.19.48.0 224.64.86.73"));
    }

    private static MultiCast started() throws InterruptedException {
        MultiCast multiCast = new MultiCast();
        multiCast.start2("0208ab00000000", "040812340100007f");
        long end = System.currentTimeMillis() + 5000;
        // Both later tests join monitorThread, so this waits, at most 5 s, until start2's delayed
        // startup has assigned it.
        while (multiCast.monitorThread == null && System.currentTimeMillis() < end) {
            Thread.sleep(10); // the senders start 200 ms in
        }
        return multiCast;
    }

    @Test
    public void stopEndsTheSenders() throws Exception {
        MultiCast multiCast = started();
        multiCast.stop();
        // The joins are capped at 5 s, so a thread that outlives stop fails the assertion instead
        // of hanging the run.
        multiCast.sendThread.join(5000);
        multiCast.monitorThread.join(5000);
        assertFalse(multiCast.sendThread.isAlive() || multiCast.monitorThread.isAlive());
    }

    @Test
    public void deviceAcknowledgementStopsTheSenders() throws Exception {
        MultiCast multiCast = started();
        byte[] ack = {0x06, 0x64, 0x04, 0x18, 0x4c, 0x4b, (byte) 0x94, 0x01, 0x00};
        try (DatagramSocket device = new DatagramSocket(new InetSocketAddress("127.0.0.1", 0))) {
            // Sent to loopback port 6830. Receiving this datagram, with no stop() call, is what
            // must end both threads.
            device.send(new DatagramPacket(ack, ack.length, InetAddress.getLoopbackAddress(), 6830));
        }
        multiCast.sendThread.join(5000);
        multiCast.monitorThread.join(5000);
        // running is static, so it is read on the class and shared by every MultiCast instance.
        assertFalse(MultiCast.running);
        assertFalse(multiCast.sendThread.isAlive() || multiCast.monitorThread.isAlive());
        multiCast.stop();
    }
}
