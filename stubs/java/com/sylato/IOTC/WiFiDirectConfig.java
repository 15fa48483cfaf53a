/*
 * Stand-in for the P2P vendor's Wi-Fi provisioning call (com.sylato.IOTC.WiFiDirectConfig,
 * outside code). Plain Java: while a config runs, it sends the SSID and key in UDP packets to
 * the target address, the LAN broadcast by default.
 */
package com.sylato.IOTC;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class WiFiDirectConfig {

    /** Target when the caller gives none; overridden by the system property "wifidirectconfig.host". */
    private static final String DEFAULT_HOST = "255.255.255.255";
    private static final int SEND_INTERVAL_MS = 200;

    private static volatile Thread sender;
    private static volatile int srcIpAddr;

    /**
     * Starts sending [SSID length][SSID][key length][key] (UTF-8) every 200 ms to host:port until
     * StopConfig. An empty host means the LAN broadcast. A running config is replaced.
     */
    public static synchronized void StartnetConfig(String host, String ssid, String key, final int port) {
        StopConfig();
        final String target = System.getProperty("wifidirectconfig.host",
                host == null || host.isEmpty() ? DEFAULT_HOST : host);
        byte[] s = ssid.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] k = key.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        final byte[] data = new byte[2 + s.length + k.length];
        data[0] = (byte) s.length;
        System.arraycopy(s, 0, data, 1, s.length);
        data[1 + s.length] = (byte) k.length;
        System.arraycopy(k, 0, data, 2 + s.length, k.length);
        final DatagramSocket socket;
        final InetSocketAddress to;
        try {
            socket = new DatagramSocket(new InetSocketAddress(System.getProperty("lan.bind", "0.0.0.0"), 0));
            socket.setBroadcast(true);
            to = new InetSocketAddress(InetAddress.getByName(target), port);
            // A connected UDP socket sends nothing yet but tells the source address the route uses.
            // It is let go again: a connected socket fails its sends while nobody listens yet.
            socket.connect(to);
            byte[] ip = socket.getLocalAddress().getAddress();
            srcIpAddr = ip.length == 4 ? ((ip[0] & 0xff) << 24) | ((ip[1] & 0xff) << 16) | ((ip[2] & 0xff) << 8) | (ip[3] & 0xff) : 0;
            socket.disconnect();
        } catch (Exception e) {
            System.out.println("WiFiDirectConfig: " + e);
            srcIpAddr = 0;
            return;
        }
        Thread t = new Thread("WiFiDirectConfig") {
            @Override
            public void run() {
                try {
                    while (sender == this) {
                        socket.send(new DatagramPacket(data, data.length, to));
                        Thread.sleep(SEND_INTERVAL_MS);
                    }
                } catch (Exception e) {
                    // interrupted by StopConfig, or the network went away
                } finally {
                    socket.close();
                }
            }
        };
        sender = t;
        t.start();
    }

    /** Source IPv4 address of the last config's socket, a.b.c.d as (a<<24)|(b<<16)|(c<<8)|d; 0 when unknown. */
    public static int GetSocketSrcIPAddr() {
        return srcIpAddr;
    }

    /** Stops sending; does nothing when no config runs. */
    public static synchronized void StopConfig() {
        Thread t = sender;
        sender = null;
        if (t != null) {
            t.interrupt();
        }
    }
}
