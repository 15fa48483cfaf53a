/*
 * Tests PlaybackManager's timeline playback and its record bitmaps against the gateway. setUp
 * subscribes listeners for audio written to any AudioTrack and for timeline bitmaps, and installs
 * a microphone source that delivers 160 samples every 20 ms. tearDown removes all three so they do
 * not reach later tests. The playback test seeks, receives the queued video and AMR frames, drives
 * the buffer-depth thresholds with countback, and stops. The bitmap test checks the 12-byte
 * request header and how MyYILIanView reads a day's minute bits and a month's bitmap.
 */
package com.dordenex.management;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dordenex.callback.LiveAboutImplement;
import com.dordenex.callback.PlaybackImplement;
import com.dordenex.callback.iface.PlaybackInterface;
import com.sylato.IOTC.StandInGateway;
import com.sylato.calvanix.bean.BitMapTimeData;
import com.timeline.listenview.GetTimelineBitMapCallback_Manager;
import com.tutk.IOTC.GatewayCase;
import com.tutk.IOTC.VideoFrames;
import com.view.timeline.MyYILIanView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/** Timeline playback with audio, and the record bitmap of a day and a month. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackManagerTest extends GatewayCase {
    /**
     * 1699999980 is divisible by 60, so bit 0 of the day bitmap covers START through START + 59.
     */
    private static final int START = 1699999980; // a whole minute
    private final Semaphore played = new Semaphore(0);
    /**
     * 320 bytes of 16-bit PCM are 160 samples, one AMR frame's worth, so the semaphore gains one
     * permit per frame played.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener player = (track, data, format) -> played.release(data.length / 320);
    private final BlockingQueue<BitMapTimeData> bitmaps = new LinkedBlockingQueue<>();
    private final GetTimelineBitMapCallback_Manager.GetTimelineBitMapInterface timeline = (data, ok) -> bitmaps.add(data);

    @Before
    public void setUp() throws Exception {
        ShadowAudioTrack.addAudioDataListener(player);
        GetTimelineBitMapCallback_Manager.getInstance().addCallback(timeline);
        // a microphone at its real pace: 160 samples every 20 ms
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buf, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // Restoring the interrupt flag keeps the interruption visible to the thread
                    // that called read.
                    Thread.currentThread().interrupt();
                }
                // Reporting the whole requested size makes every read a full buffer, so the caller
                // is paced only by the 20 ms sleep.
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        ShadowAudioTrack.removeAudioDataListener(player);
        GetTimelineBitMapCallback_Manager.getInstance().removeCallback(timeline);
        ShadowAudioRecord.clearSource();
    }

    /** The command (byte 4) of each 10261 request the gateway received. */
    private List<Integer> playCommands() {
        List<Integer> commands = new ArrayList<>();
        for (StandInGateway.Msg msg : f.gateway.requests()) {
            if (msg.type == 10261) {
                commands.add(le(msg.data, 4));
            }
        }
        return commands;
    }

    @Test
    public void playsBackWithAudioPausesOnAFullBufferAndStops() throws Exception {
        byte[][] h264 = VideoFrames.h264();
        for (int i = 0; i < h264.length; i++) {
            // Frame i is stamped (START + i) * 1000 in milliseconds, and the callback must report
            // START + i in seconds.
            f.gateway.addVideoFrame(VideoFrames.info(VideoFrames.CODEC_H264, i == 0 ? 1 : 0, 130, i, (START + i) * 1000L), h264[i]);
        }
        f.gateway.addAudioFrame(VideoFrames.info(VideoFrames.CODEC_AMR, 2, 130, 0, START), VideoFrames.amr(4));
        BlockingQueue<Integer> times = new LinkedBlockingQueue<>();
        LiveAboutImplement.getInstance().setmCallback((uid, buf, isIFrame, length, online, time, frame) -> times.add(time));

        PlaybackManager playback = PlaybackManager.getInstance();
        playback.playbackInit(RuntimeEnvironment.getApplication());
        playback.SeekBitMapPlayBack(f.uid, START, START + 60, 2, 0);
        // The seek request carries command 6 at byte 4, option 2 at byte 8 and START at byte 12.
        byte[] seek = f.awaitRequest(10261);
        assertEquals("seek", 6, le(seek, 4));
        assertEquals(START, le(seek, 12));
        assertEquals("option", 2, seek[8]);
        for (int i = 0; i < h264.length; i++) {
            assertEquals("frame time in seconds", Integer.valueOf(START + i), times.poll(10, TimeUnit.SECONDS));
        }
        assertTrue("the four AMR frames played", played.tryAcquire(4, 10, TimeUnit.SECONDS));

        // the decoder's buffer depth: rising past 300 pauses, falling below 150 resumes
        for (int n = 1001; n <= 1011; n++) {
            // Eleven rising calls cross 300 once, and eleven falling calls cross 150 once. So
            // exactly one pause and one resume must follow the seek, not one per call.
            playback.countback(n);
        }
        for (int n = 149; n >= 139; n--) {
            playback.countback(n);
        }
        playback.stopPlayback(f.uid);
        f.awaitRequest(10263);
        f.awaitRequest(771);
        // The callback is captured before playbackUninit so data can be delivered to it
        // afterwards, and the test passes only if that late call does not throw.
        PlaybackInterface late = PlaybackImplement.getInstance().getCallback();
        playback.playbackUninit();
        late.callBackAudioData(new byte[320], 320, 0, START); // taken by the audio thread before the uninit
        // playCommands lists the 10261 commands in send order: seek 6, pause 0, resume 8.
        assertEquals("seek, pause, resume", List.of(6, 0, 8), playCommands());
    }

    private static byte[] reply(int start, int end, int type, int month, byte[] bitmap) {
        // Start and end go in as little-endian ints, then the type and month bytes, two zero bytes
        // and the bitmap. With an empty bitmap this is the 12-byte request the test expects.
        ByteBuffer reply = ByteBuffer.allocate(12 + bitmap.length).order(ByteOrder.LITTLE_ENDIAN);
        reply.putInt(start).putInt(end).put((byte) type).put((byte) month).putShort((short) 0);
        return reply.put(bitmap).array();
    }

    @Test
    public void getsTheBitmapOfADayAndOfAMonthForTheTimeline() throws Exception {
        // 180 bytes are 1440 bits, one per minute of the 86400-second day. 0x80 in byte 0 marks
        // the first minute and 1 in byte 179 marks the last, so bits run from high to low.
        byte[] day = new byte[180];
        day[0] = (byte) 0x80;
        day[179] = 1;
        f.gateway.setReplies(10259, reply(START, START + 86400, 2, 0, day));
        PlaybackManager.getInstance().getTimelineBitmap(f.uid, START, START + 86400, (byte) 2);
        assertArrayEquals(reply(START, START + 86400, 2, 0, new byte[0]), f.awaitRequest(10259));
        BitMapTimeData data = bitmaps.poll(10, TimeUnit.SECONDS);
        assertNotNull(data);
        assertEquals(f.uid, data.mDevUid);
        MyYILIanView view = new MyYILIanView(RuntimeEnvironment.getApplication(), 0);
        view.setNoteInfoData(data);
        assertTrue(view.hasExistEvent(START + 30));
        // The search starts at START + 60, skipping the first minute. Minutes 1 to 1438 are empty,
        // so it lands on minute 1439, which is START + 86340.
        assertEquals("the last minute", START + 1439 * 60, view.findFirstExistEvent(START + 60));

        Calendar month = Calendar.getInstance();
        month.set(2024, Calendar.MARCH, 1, 0, 0, 0);
        month.set(Calendar.MILLISECOND, 0);
        // The first second of the month at local midnight, in seconds.
        int first = (int) (month.getTimeInMillis() / 1000);
        // 2764800 is 32 × 86400, so the reply spans 32 days from the first second of the month.
        f.gateway.setReplies(10259, reply(first, first + 2764800, 0xff, 1, new byte[] {1, 2, 3, 4}));
        // The date passed lies mid-month, yet the request and the data start at the first of that
        // month.
        PlaybackManager.getInstance().getTimelineMonthBitmap(f.uid, new Date(124, Calendar.MARCH, 17, 9, 30));
        data = bitmaps.poll(10, TimeUnit.SECONDS);
        assertNotNull(data);
        assertEquals(first, data.starttime);
        assertArrayEquals(new byte[] {1, 2, 3, 4}, data.dataBitMap);
        // The second 10259 request is the month's, and it repeats the reply's header with no
        // bitmap.
        assertArrayEquals(reply(first, first + 2764800, 0xff, 1, new byte[0]), await(f.gateway, 10259, 2));
    }
}
