/*
 * Stand-in for the P2P library's audio/video API (com.sylato.IOTC.AVAPIs, outside code). An AV
 * client is a StandInGateway.Link on an IOTCAPIs session; the talk-audio server hands frames to the
 * same device. Receive calls wait up to 100 ms for data, then return AV_ER_DATA_NOREADY.
 */
package com.sylato.IOTC;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AVAPIs {

    public static final int AV_ER_INVALID_ARG = -20000;
    /** The caller's buffer is smaller than the data; the data is dropped. */
    public static final int AV_ER_BUFPARA_MAXSIZE_INSUFF = -20001;
    public static final int AV_ER_WRONG_VIEWACCorPWD = -20009;
    public static final int AV_ER_INVALID_SID = -20010;
    public static final int AV_ER_DATA_NOREADY = -20012;
    public static final int AV_ER_SESSION_CLOSE_BY_REMOTE = -20015;

    private static final long WAIT_MS = 100;
    private static final AtomicInteger nextIndex = new AtomicInteger();
    private static final Map<Integer, StandInGateway.Link> clients = new ConcurrentHashMap<>();
    private static final Map<Integer, StandInGateway> servers = new ConcurrentHashMap<>();

    public int p4plibver;

    public static int avInitialize(int maxChannels) {
        return 0;
    }

    /** Stops every client and talk server still open. */
    public static int avDeInitialize() {
        for (StandInGateway.Link link : clients.values()) {
            link.close();
        }
        clients.clear();
        servers.clear();
        return 0;
    }

    /** Logs in to the device of session sid with its view account; returns the AV index or an error. */
    public static int avClientStart(int sid, String account, String password, long timeoutSec, int ch) {
        // The timeoutSec and ch arguments are ignored, so login succeeds or fails at once, where
        // the library's client start can wait up to timeoutSec for the device to answer.
        StandInGateway gateway = IOTCAPIs.gateway(sid);
        if (gateway == null) {
            return AV_ER_INVALID_SID;
        }
        StandInGateway.Link link = gateway.open(account, password);
        if (link == null) {
            return AV_ER_WRONG_VIEWACCorPWD;
        }
        int index = nextIndex.getAndIncrement();
        clients.put(index, link);
        return index;
    }

    public static void avClientStop(int avIndex) {
        StandInGateway.Link link = clients.remove(avIndex);
        if (link != null) {
            link.close();
        }
    }

    public static int avSendIOCtrl(int avIndex, int type, byte[] buf, int len) {
        StandInGateway.Link link = clients.get(avIndex);
        if (link == null) {
            return AV_ER_INVALID_ARG;
        }
        if (link.closed) {
            return AV_ER_SESSION_CLOSE_BY_REMOTE;
        }
        link.request(type, Arrays.copyOf(buf, len));
        return 0;
    }

    /** Takes the next message from the device: its type into type[0], its bytes into buf. */
    public static int avRecvIOCtrl(int avIndex, int[] type, byte[] buf, int maxLen, int timeoutMs) {
        // The timeoutMs argument is ignored, so the wait is always WAIT_MS, where the library
        // waits up to the timeout the caller gives.
        StandInGateway.Msg msg = take(avIndex, 0);
        if (msg == null || msg.type < 0) {
            return msg == null ? AV_ER_DATA_NOREADY : msg.type;
        }
        type[0] = msg.type;
        return copy(msg.data, buf, maxLen);
    }

    /** Takes the next video frame: its 24-byte info into info, its bytes into buf. */
    public static int avRecvFrameData2(int avIndex, byte[] buf, int bufLen, int[] outBufSize, int[] outFrmSize,
            byte[] info, int infoLen, int[] outInfoSize, int[] frmNo) {
        StandInGateway.Msg msg = take(avIndex, 1);
        if (msg == null || msg.type < 0) {
            return msg == null ? AV_ER_DATA_NOREADY : msg.type;
        }
        outInfoSize[0] = copy(msg.info, info, infoLen);
        outBufSize[0] = outFrmSize[0] = msg.data.length;
        frmNo[0] = msg.type;
        return copy(msg.data, buf, bufLen);
    }

    /** Takes the next audio frame: its info into info, its bytes into buf. */
    public static int avRecvAudioData(int avIndex, byte[] buf, int bufLen, byte[] info, int infoLen, int[] frmNo) {
        StandInGateway.Msg msg = take(avIndex, 2);
        if (msg == null || msg.type < 0) {
            return msg == null ? AV_ER_DATA_NOREADY : msg.type;
        }
        copy(msg.info, info, infoLen);
        frmNo[0] = msg.type;
        return copy(msg.data, buf, bufLen);
    }

    /**
     * The clean calls drop frames received but not yet read. This stand-in keeps no receive buffer:
     * frames wait on the device side, which drops them itself when a stream stops or restarts.
     */
    public static void avClientCleanBuf(int avIndex) {
    }

    public static void avClientCleanVideoBuf(int avIndex) {
    }

    public static void avClientCleanAudioBuf(int avIndex) {
    }

    /** Opens the talk-audio server on channel ch of session sid; returns its index. */
    public static int avServStart(int sid, byte[] account, byte[] password, long timeoutSec, long servType, int ch) {
        // The account, password, timeoutSec, servType and ch arguments are ignored, so the server
        // opens at once with no login by the device, where the library's server start waits for
        // the device to connect.
        StandInGateway gateway = IOTCAPIs.gateway(sid);
        if (gateway == null) {
            return AV_ER_INVALID_SID;
        }
        int index = nextIndex.getAndIncrement();
        servers.put(index, gateway);
        return index;
    }

    public static void avServStop(int servIndex) {
        servers.remove(servIndex);
    }

    /** Ends a server start still waiting on sid/ch; this stand-in's start never waits. */
    public static void avServExit(int sid, int ch) {
    }

    /** Hands one talk-audio frame (len bytes of data) to the device. */
    public static int avSendAudioData(int servIndex, byte[] data, int len, byte[] head, int headLen) {
        StandInGateway gateway = servers.get(servIndex);
        if (gateway == null) {
            return AV_ER_INVALID_ARG;
        }
        gateway.talk(Arrays.copyOf(data, len));
        return 0;
    }

    /**
     * Waits up to WAIT_MS on queue q of the client (0 IOCtrl, 1 video, 2 audio); a stream that is
     * off gives nothing. An unknown or closed client also waits, then
     * gives a message whose type is the error code, so callers polling in a loop do not spin.
     */
    private static StandInGateway.Msg take(int avIndex, int q) {
        StandInGateway.Link link = clients.get(avIndex);
        try {
            if (link == null || link.closed) {
                Thread.sleep(WAIT_MS);
                return new StandInGateway.Msg(link == null ? AV_ER_INVALID_ARG : AV_ER_SESSION_CLOSE_BY_REMOTE, null, null);
            }
            if ((q == 1 && !link.video) || (q == 2 && !link.audio)) {
                Thread.sleep(WAIT_MS);
                return null;
            }
            return link.queues[q].poll(WAIT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    private static int copy(byte[] from, byte[] to, int max) {
        if (from.length > max || from.length > to.length) {
            return AV_ER_BUFPARA_MAXSIZE_INSUFF;
        }
        System.arraycopy(from, 0, to, 0, from.length);
        return from.length;
    }
}
