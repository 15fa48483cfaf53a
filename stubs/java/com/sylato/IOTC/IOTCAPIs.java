/*
 * Stand-in for the P2P library's session API (com.sylato.IOTC.IOTCAPIs, outside code). A session is
 * an in-process link to the StandInGateway registered under the UID; nothing goes over a network.
 */
package com.sylato.IOTC;

import java.util.BitSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class IOTCAPIs {

    /** A connect aborted by IOTC_Connect_Stop_BySID (the caller retries quietly). */
    public static final int IOTC_ER_TIMEOUT = -13;
    /** The session id is not known (never opened, or closed). */
    public static final int IOTC_ER_INVALID_SID = -14;
    /** The device behind the session went away. */
    public static final int IOTC_ER_SESSION_CLOSE_BY_REMOTE = -22;
    /** No device is registered under the UID: it is offline. */
    public static final int IOTC_ER_DEVICE_OFFLINE = -90;

    private static final AtomicInteger nextSid = new AtomicInteger();
    private static final Set<Integer> aborted = ConcurrentHashMap.newKeySet();
    private static final Map<Integer, Session> sessions = new ConcurrentHashMap<>();

    public int p4plibver = 0x01000000;

    /** One open session: the device it reaches and the channels in use on it (0 is the AV client's). */
    static class Session {
        final StandInGateway gateway;
        final BitSet channels = new BitSet();

        Session(StandInGateway gateway) {
            this.gateway = gateway;
            channels.set(0);
        }
    }

    public static int IOTC_Initialize2(int udpPort) {
        return 0;
    }

    /** Closes every session still open. */
    public static int IOTC_DeInitialize() {
        sessions.clear();
        aborted.clear();
        return 0;
    }

    /** Reserves a session id for one connect call. */
    public static int IOTC_Get_SessionID() {
        return nextSid.getAndIncrement();
    }

    /** Opens the session sid to the device registered under uid; returns sid or an IOTC_ER_ code. */
    public static int IOTC_Connect_ByUID_Parallel2(String uid, int sid, int lowPower) {
        if (aborted.remove(sid)) {
            return IOTC_ER_TIMEOUT;
        }
        // The lowPower argument is ignored and the connect ends at once, where the library's
        // connect blocks while it reaches the device.
        StandInGateway gateway = StandInGateway.find(uid);
        if (gateway == null) {
            return IOTC_ER_DEVICE_OFFLINE;
        }
        sessions.put(sid, new Session(gateway));
        return sid;
    }

    /** Aborts the connect that uses sid: a call still to come fails, an open session is closed. */
    public static void IOTC_Connect_Stop_BySID(int sid) {
        if (sessions.remove(sid) == null) {
            aborted.add(sid);
        }
    }

    /** Fills info.Mode (2: the device is on the local side) while the device is still there. */
    public static int IOTC_Session_Check(int sid, St_SInfo info) {
        Session session = sessions.get(sid);
        if (session == null) {
            return IOTC_ER_INVALID_SID;
        }
        if (StandInGateway.find(session.gateway.uid) != session.gateway) {
            return IOTC_ER_SESSION_CLOSE_BY_REMOTE;
        }
        // Mode is always 2 here, where the library reports how the session actually reached the
        // device.
        info.Mode = 2;
        return 0;
    }

    /** Returns the lowest channel not in use on the session. */
    public static int IOTC_Session_Get_Free_Channel(int sid) {
        Session session = sessions.get(sid);
        if (session == null) {
            return IOTC_ER_INVALID_SID;
        }
        synchronized (session.channels) {
            int ch = session.channels.nextClearBit(0);
            session.channels.set(ch);
            return ch;
        }
    }

    public static void UBIC_Session_Channel_OFF(int sid, int ch) {
        Session session = sessions.get(sid);
        if (session != null && ch > 0) {
            synchronized (session.channels) {
                session.channels.clear(ch);
            }
        }
    }

    public static void IOTC_Session_Close(int sid) {
        sessions.remove(sid);
    }

    /** The device reached through sid, or null. */
    static StandInGateway gateway(int sid) {
        Session session = sessions.get(sid);
        return session == null ? null : session.gateway;
    }
}
