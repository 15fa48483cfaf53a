package com.dordenex.management;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dordenex.callback.LiveAboutImplement;
import com.sylato.IOTC.StandInGateway;
import com.tutk.IOTC.GatewayFixture;
import com.tutk.IOTC.VideoFrames;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Jobs 5 and 6: live video of a camera and of an NVR channel, as LiveAboutInterface hears it. */
@RunWith(RobolectricTestRunner.class)
public class LiveAboutManagerTest {
    private GatewayFixture fx;
    private byte[][] h264;
    /** Each frame heard: its bytes, then {key-frame flag}. */
    private final BlockingQueue<byte[][]> heard = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        fx = GatewayFixture.connected();
        h264 = VideoFrames.h264();
        for (int i = 0; i < h264.length; i++) {
            fx.gateway.addVideoFrame(VideoFrames.info(VideoFrames.CODEC_H264, i == 0 ? 1 : 0, 10, i, 1000 + i), h264[i]);
        }
        LiveAboutImplement.getInstance().setmCallback((uid, buf, isIFrame, length, online, time, frame) -> {
            if (fx.uid.equals(uid)) {
                heard.add(new byte[][] {Arrays.copyOf(buf, length), {(byte) isIFrame}});
            }
        });
    }

    @After
    public void tearDown() {
        fx.close();
    }

    private void assertFramesInOrder() throws InterruptedException {
        for (int i = 0; i < h264.length; i++) {
            byte[][] frame = heard.poll(10, TimeUnit.SECONDS);
            assertNotNull("frame " + i, frame);
            assertArrayEquals(h264[i], frame[0]);
            assertEquals("key-frame flag of frame " + i, i == 0 ? 1 : 0, frame[1][0]);
        }
    }

    private int last(int type, int offset) {
        int value = -1;
        for (StandInGateway.Msg msg : fx.gateway.requests()) {
            if (msg.type == type) {
                value = VideoFrames.le(msg.data, offset);
            }
        }
        return value;
    }

    @Test
    public void liveVideoPlaysChangesClarityAndStops() throws Exception {
        LiveAboutManager.getInstance().playLive(fx.uid, 2);
        assertEquals(2, VideoFrames.le(fx.awaitRequest(512), 0));
        assertFramesInOrder();

        LiveAboutManager.getInstance().setClarity(fx.uid, 4);
        LiveAboutManager.getInstance().stopLive(fx.uid);
        fx.awaitRequest(513);
        fx.awaitRequest(10263);
        assertEquals("the new quality", 4, last(512, 0));
    }

    @Test
    public void nvrChannelLiveViewKeepsItsChannelWhenClarityChanges() throws Exception {
        LiveAboutManager.getInstance().playNVRLive(fx.uid, 1);
        assertEquals("channel 1 goes out as 2", 2, fx.awaitRequest(16424)[5]);
        assertEquals(2, fx.awaitRequest(16404)[4]);
        assertFramesInOrder();

        LiveAboutManager.getInstance().setClarityPlus(fx.uid, 3, true);
        assertEquals("the quality", 3, VideoFrames.le(fx.awaitRequest(512), 0));
        assertEquals("still channel 2", 2, last(16404, 4));
    }
}
