package com.tutk.IOTC;

import org.junit.After;

/**
 * Test support for jobs run through the stand-in gateway: the test's gateway (f), the app's
 * recorded listener calls (app), and Wire's records, replies and received requests.
 */
public abstract class GatewayCase extends Wire {
    protected GatewayFixture f;
    protected final CallRecorder app = new CallRecorder();
    protected final ChannelManagement cm = ChannelManagement.getInstance();

    @After
    public void closeGateway() {
        if (f != null) {
            f.close();
        }
    }
}
