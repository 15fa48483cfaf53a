/*
 * Gives each test a fresh, logged-in gateway fixture before it runs and closes it afterwards,
 * together with a per-test recorder for app listeners and the shared ChannelManagement singleton.
 */
package com.tutk.IOTC;

import org.junit.After;
import org.junit.Before;

/**
 * Test support for the tests run through the stand-in gateway: the test's gateway (f), connected and
 * logged in before each test, its uid, the app's recorded listener calls (app), and Wire's records,
 * replies and received requests.
 */
public abstract class GatewayCase extends Wire {
    protected GatewayFixture f;
    protected String uid;
    protected final CallRecorder app = new CallRecorder();
    protected final ChannelManagement cm = ChannelManagement.getInstance();

    @Before
    public void connectGateway() throws InterruptedException {
        f = GatewayFixture.connected();
        uid = f.uid;
    }

    @After
    public void closeGateway() {
        // The field stays null when connected() threw in connectGateway, so there is nothing to
        // close.
        if (f != null) {
            f.close();
        }
    }
}
