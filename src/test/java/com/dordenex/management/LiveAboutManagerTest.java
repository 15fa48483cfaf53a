/*
 * Plays live video from a camera and from an NVR channel through LiveAboutManager, then checks two
 * things: the requests the gateway receives and the frames the LiveAboutImplement callback
 * delivers. setUp queues the H.264 frames on the gateway and subscribes a callback that records
 * each frame heard for this uid. Each test starts playback, drains every queued frame in order and
 * changes the clarity. It then reads the request fields that must carry the quality and the
 * channel.
 */
package com.dordenex.management;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dordenex.callback.LiveAboutImplement;
import com.tutk.IOTC.GatewayCase;
import com.tutk.IOTC.VideoFrames;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Live video of a camera and of an NVR channel, as LiveAboutInterface hears it. */
@RunWith(RobolectricTestRunner.class)
public class LiveAboutManagerTest extends GatewayCase {
    private byte[][] h264;
    /** Each frame heard: its bytes, then {key-frame flag}. */
    private final BlockingQueue<byte[][]> heard = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        h264 = VideoFrames.h264();
        for (int i = 0; i < h264.length; i++) {
            // Only frame 0 is flagged as a key frame, so assertFramesInOrder expects flag 1 for it
            // and 0 for every later frame.
            f.gateway.addVideoFrame(VideoFrames.info(VideoFrames.CODEC_H264, i == 0 ? 1 : 0, 10, i, 1000 + i), h264[i]);
        }
        LiveAboutImplement.getInstance().setmCallback((uid, buf, isIFrame, length, online, time, frame) -> {
            if (f.uid.equals(uid)) {
                // Frames for other uids are dropped, and only the first length bytes of buf are
                // kept, so the comparison with h264[i] ignores anything past the frame.
                heard.add(new byte[][] {Arrays.copyOf(buf, length), {(byte) isIFrame}});
            }
        });
    }

    private void assertFramesInOrder() throws InterruptedException {
        for (int i = 0; i < h264.length; i++) {
            // Each poll waits up to 10 s, so a missing frame fails as null instead of hanging the
            // test.
            byte[][] frame = heard.poll(10, TimeUnit.SECONDS);
            assertNotNull("frame " + i, frame);
            assertArrayEquals(h264[i], frame[0]);
            assertEquals("key-frame flag of frame " + i, i == 0 ? 1 : 0, frame[1][0]);
        }
    }

    @Test
    public void liveVideoPlaysChangesClarityAndStops() throws Exception {
        LiveAboutManager.getInstance().playLive(f.uid, 2);
        assertEquals(2, le(f.awaitRequest(512), 0));
        assertFramesInOrder();

        LiveAboutManager.getInstance().setClarity(f.uid, 4);
        LiveAboutManager.getInstance().stopLive(f.uid);
        // The stop's 513 and 10263 requests are awaited before last() is read, so the latest 512
        // is the one from setClarity carrying 4, not the playLive one carrying 2.
        f.awaitRequest(513);
        f.awaitRequest(10263);
        assertEquals("the new quality", 4, le(last(f.gateway, 512), 0));
    }

    @Test
    public void nvrChannelLiveViewKeepsItsChannelWhenClarityChanges() throws Exception {
        LiveAboutManager.getInstance().playNVRLive(f.uid, 1);
        assertEquals("channel 1 goes out as 2", 2, f.awaitRequest(16424)[5]);
        assertEquals(2, f.awaitRequest(16404)[4]);
        assertFramesInOrder();

        LiveAboutManager.getInstance().setClarityPlus(f.uid, 3, true);
        assertEquals("the quality", 3, le(f.awaitRequest(512), 0));
        // setClarityPlus sends the quality 3 in 512, while offset 4 of the latest 16404 request
        // keeps the 2 that playNVRLive derived from channel 1.
        assertEquals("still channel 2", 2, le(last(f.gateway, 16404), 4));
    }
}
