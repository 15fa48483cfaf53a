/*
 * Builds a StandInGateway under a fresh UID, then connects and logs in to it through
 * ConnectionManager the same way an app does. Connection results for that UID are put on a queue
 * and consumed by awaitMessage. Requests the SDK sends are fetched with awaitRequest, and close
 * stops the SDK side first and the gateway second.
 */
package com.tutk.IOTC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dordenex.callback.ConnectionImplement;
import com.dordenex.management.ConnectionManager;
import com.sylato.IOTC.StandInGateway;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test support: a stand-in gateway that the SDK has connected to and logged in to, as an app does
 * it (ConnectionManager.startClient, then the ConnectionInterface listener hears message 2).
 */
public final class GatewayFixture {
    public static final String ACCOUNT = "admin";
    public static final String PASSWORD = "secret";
    /**
     * A process-wide counter that keeps UIDs distinct even when two fixtures are created within
     * the same nanoTime value.
     */
    private static final AtomicInteger next = new AtomicInteger();

    /** Connection messages the app's listener received, in order. */
    public final BlockingQueue<Integer> messages = new LinkedBlockingQueue<>();
    public final String uid;
    public final StandInGateway gateway;

    private GatewayFixture(String uid) {
        this.uid = uid;
        this.gateway = new StandInGateway(uid, ACCOUNT, PASSWORD);
        // ConnectionImplement holds one callback, so each new fixture replaces the previous
        // fixture's listener. Only connection results for this UID are queued.
        ConnectionImplement.getInstance().setmCallback((result, id, lock, nvr) -> {
            if (uid.equals(id)) {
                messages.add(result);
            }
        });
    }

    /** A new gateway with its own UID, not yet connected. */
    public static GatewayFixture create() {
        // The UID is made from nanoTime modulo 100000 plus the counter: for example, a time ending
        // in 04217 on the third call gives "TESTGW4217-3".
        return new GatewayFixture("TESTGW" + System.nanoTime() % 100000 + "-" + next.incrementAndGet());
    }

    /** A new gateway, connected and logged in. */
    public static GatewayFixture connected() throws InterruptedException {
        GatewayFixture fixture = create();
        // The UID is passed as both of the first two arguments. The method returns only after
        // result 2 arrives, or after awaitMessage fails at its 10-second timeout.
        ConnectionManager.getInstance().startClient(fixture.uid, fixture.uid, ACCOUNT, PASSWORD);
        fixture.awaitMessage(2);
        return fixture;
    }

    /** Waits for the next connection message and checks it. */
    public void awaitMessage(int expected) throws InterruptedException {
        // If nothing arrives within 10 seconds, poll returns null and the assertion fails, showing
        // the expected value against null.
        Integer got = messages.poll(10, TimeUnit.SECONDS);
        assertEquals("connection message", Integer.valueOf(expected), got);
    }

    /** Waits for the SDK to send a request of the given type, and returns its bytes. */
    public byte[] awaitRequest(int type) throws InterruptedException {
        StandInGateway.Msg msg = gateway.awaitRequest(type, 10000);
        // A null message means the request did not arrive within 10000 ms.
        assertTrue("request " + type + " reached the gateway", msg != null);
        return msg.data;
    }

    /** Disconnects the SDK and takes the gateway offline. */
    public void close() {
        // The SDK's channel is stopped before the gateway goes offline.
        ChannelManagement.getInstance().StopPPPP(uid);
        gateway.close();
    }
}
