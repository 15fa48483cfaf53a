/*
 * Drives ConnectionManager and ChannelManagement through whole sessions against a GatewayFixture:
 * connect and log in, log in again, connect failures, disconnects and the doorbell sleep request.
 * Each test makes its own fixture and then checks two things: the status codes the app is told,
 * through awaitMessage, and the requests or client count the gateway saw. create() gives a UID
 * with no session yet, and connected() gives one already logged in. The codes used are 2 for a
 * finished login, 7 for a failed connect, 12 for a wrong password and 13 for the doorbell sleep
 * answer. Each fixture is closed at the end of its test.
 */
package com.dordenex.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.ChannelManagement;
import com.tutk.IOTC.GatewayFixture;
import com.tutk.IOTC.Packet;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Connect and log in, log in again, disconnect, doorbell sleep, as an app runs them. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest {
    /**
     * This is the process-wide instance, so anything it keeps per UID carries over between tests;
     * each test relies on its fixture's fresh UID to stay apart.
     */
    private final ConnectionManager manager = ConnectionManager.getInstance();

    /** The app passes its device UID as uid and a nickname second; the UID is what connects. */
    @Test
    public void startClientConnectsAndLogsIn() throws Exception {
        GatewayFixture f = GatewayFixture.create();
        // The uid goes first and a free-text name second; only f.uid is known to the gateway, so a
        // connect keyed on the name would never produce code 2.
        manager.startClient(f.uid, "Front door", GatewayFixture.ACCOUNT, GatewayFixture.PASSWORD);
        // The test waits for code 2 before reading the request and the client count, so those
        // checks see a finished login.
        f.awaitMessage(2);
        // The 8508 login payload starts with the account bytes; only ACCOUNT.length() bytes are
        // compared because the field continues past the name.
        assertEquals(GatewayFixture.ACCOUNT, new String(f.awaitRequest(8508), 0, GatewayFixture.ACCOUNT.length()));
        // A count of exactly one shows the connect and login did not open a second session.
        assertEquals(1, f.gateway.clients());
        f.close();
    }

    /** StartPPPPPlus (device login) and StartPPPPTempUser (NVR login) log a new UID in. */
    @Test
    public void startPlusAndTempUserLogANewUidIn() throws Exception {
        GatewayFixture f = GatewayFixture.create();
        ChannelManagement.getInstance().StartPPPPPlus("Hall", f.uid, GatewayFixture.ACCOUNT, GatewayFixture.PASSWORD, "", false);
        f.awaitMessage(2);
        // The device fixture is closed before the NVR fixture is created, so each gateway sees
        // only its own login.
        f.close();
        GatewayFixture nvr = GatewayFixture.create();
        ChannelManagement.getInstance().StartPPPPTempUser("NVR", nvr.uid, GatewayFixture.ACCOUNT, GatewayFixture.PASSWORD, "");
        nvr.awaitMessage(2);
        // The NVR login reaches the gateway as request type 16402, the same type counted for the
        // NVR re-logins further down.
        nvr.awaitRequest(16402);
        nvr.close();
    }

    @Test
    public void startClientLowPowerConnectsAndLogsIn() throws Exception {
        GatewayFixture f = GatewayFixture.create();
        manager.startClientLowPower(f.uid, "Doorbell", GatewayFixture.ACCOUNT, GatewayFixture.PASSWORD);
        f.awaitMessage(2);
        // The flag is checked after code 2, so it must still be set once the login has finished.
        assertTrue(ChannelManagement.getInstance().deviceIsLowPower(f.uid));
        f.close();
    }

    /** Logging in again, with the wrong-password branch: -5 is reported as 12, a right login after it as 2; the same for an NVR. */
    @Test
    public void loginAgainReportsWrongPasswordThenSuccess() throws Exception {
        GatewayFixture f = GatewayFixture.connected();
        // false takes the device path, which sends 8508 requests; true, used below, takes the NVR
        // path with 16402.
        manager.loginGateWayPlus(f.uid, GatewayFixture.ACCOUNT, "wrong", false);
        // The gateway's -5 answer to the wrong password reaches the app as 12.
        f.awaitMessage(12);
        manager.loginGateWay(f.uid, GatewayFixture.ACCOUNT, GatewayFixture.PASSWORD);
        f.awaitMessage(2);
        // There are three 8508 requests: one from connected(), one for the wrong password and one
        // for the right one. A retry inside either login would raise the count.
        assertEquals(3, f.gateway.requests().stream().filter(m -> m.type == 8508).count());
        manager.loginGateWayPlus(f.uid, GatewayFixture.ACCOUNT, "wrong", true);
        f.awaitMessage(12);
        manager.loginGateWayPlus(f.uid, GatewayFixture.ACCOUNT, GatewayFixture.PASSWORD, true);
        f.awaitMessage(2);
        // Only the two NVR logins send 16402, since connected() logged in with 8508.
        assertEquals(2, f.gateway.requests().stream().filter(m -> m.type == 16402).count());
        f.close();
    }

    /** A wrong view password already fails the AV login at connect time: reported as 7. */
    @Test
    public void startClientWithWrongPasswordReports7() throws Exception {
        GatewayFixture f = GatewayFixture.create();
        manager.startClient(f.uid, "Front door", GatewayFixture.ACCOUNT, "wrong");
        f.awaitMessage(7);
        // Zero clients shows that the rejected AV login leaves no session open at the gateway.
        assertEquals(0, f.gateway.clients());
        f.close();
    }

    /** No device answers the UID: reported as 7 once, and the connect thread ends (no retry loop). */
    @Test
    public void unknownUidReportsOfflineAndStopsTrying() throws Exception {
        GatewayFixture f = GatewayFixture.create();
        // The gateway is closed before the connect, so nothing answers for the UID.
        f.gateway.close();
        manager.startClient(f.uid, "Gone", GatewayFixture.ACCOUNT, GatewayFixture.PASSWORD);
        f.awaitMessage(7);
        // mThreadConnectDev is private in Camera; reflection fetches the thread that ran this
        // UID's connect.
        Field field = Camera.class.getDeclaredField("mThreadConnectDev");
        field.setAccessible(true);
        Thread connect = (Thread) field.get(ChannelManagement.getInstance().getexistCamera(f.uid));
        // The join waits at most five seconds; a connect that kept retrying would still be alive
        // and fail the next check.
        connect.join(5000);
        assertFalse(connect.isAlive());
        f.close();
    }

    /** stopClient closes the session and the gateway loses its client; StopPPPPAll and Free close all. */
    @Test
    public void disconnectClosesSessions() throws Exception {
        GatewayFixture one = GatewayFixture.connected();
        manager.stopClient(one.uid);
        // The count is read right after stopClient with no wait, so the session must be closed by
        // the time the call returns.
        assertEquals(0, one.gateway.clients());
        // Reconnecting the same UID after stopClient must reach code 2 again.
        ChannelManagement.getInstance().StartPPPP("again", one.uid, GatewayFixture.ACCOUNT, GatewayFixture.PASSWORD, "");
        one.awaitMessage(2);
        GatewayFixture two = GatewayFixture.connected();
        ChannelManagement.getInstance().StopPPPPAll();
        // The sum is zero only if StopPPPPAll closed both sessions, not just the most recent one.
        assertEquals(0, one.gateway.clients() + two.gateway.clients());
        // two is reconnected first so that Free has an open session to close.
        ChannelManagement.getInstance().StartPPPP("again", two.uid, GatewayFixture.ACCOUNT, GatewayFixture.PASSWORD, "");
        two.awaitMessage(2);
        ChannelManagement.getInstance().Free();
        assertEquals(0, two.gateway.clients());
        one.close();
        two.close();
    }

    /**
     * 10516 goes out with its own id as payload, and the answer reaches the app as 13, also
     * after packets too short for their handlers (which skip them and go on).
     */
    @Test
    public void doorBellSleepIsReported() throws Exception {
        GatewayFixture f = GatewayFixture.connected();
        // Each push is only 8 bytes, shorter than its handler reads. Code 13 still arriving
        // afterwards shows the handlers skip such packets and keep receiving.
        for (int type : new int[] {8195, 8451, 8455, 8459, 8460, 10297}) {
            f.gateway.push(type, new byte[8]);
        }
        manager.makeDoorBellSleep(f.uid);
        f.awaitMessage(13);
        // The first little-endian int of the 10516 payload is 10516 itself.
        assertEquals(10516, Packet.byteArrayToInt_Little(f.awaitRequest(10516), 0));
        f.close();
    }
}
