/*
 * Robolectric tests for GLView that feed it H.264 frames, drive its zoom and touch handling, and
 * record live video to an MP4 whose boxes are then scanned byte by byte. setUp wraps requestRender
 * so that every redraw releases a permit of rendered, and tests wait on those permits through
 * awaitPictures. The LiveAboutImplement callback routes every frame of a played live stream into
 * decoderVideoDataOpenGL of the view under test. tearDown closes the gateway fixture and releases
 * the view's SDecoder, so each test starts with a freshly connected gateway and no leftover draw
 * thread.
 */
package com.sylato.vr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.dordenex.callback.LiveAboutImplement;
import com.dordenex.management.LiveAboutManager;
import com.mp4.RecordHelper;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.AVFrameQueue;
import com.tutk.IOTC.ChannelManagement;
import com.tutk.IOTC.GatewayFixture;
import com.tutk.IOTC.VideoFrames;
import com.tutk.IOTC.VideoInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/** The video view, and recording live video to MP4, with frames from the stand-in gateway. */
@RunWith(RobolectricTestRunner.class)
public class GLViewTest {
    /**
     * Holds the MP4 written by the recording test and is deleted after each test.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /** One permit per picture handed to the renderer (and per other redraw request). */
    private final Semaphore rendered = new Semaphore(0);
    /**
     * One permit per audio frame that passes through the recorder's saveAudioFrame.
     */
    private final Semaphore saved = new Semaphore(0);
    private GLView view;
    private GatewayFixture fx;
    /**
     * The encoded frames from VideoFrames.h264(). Index 0 is always sent as the I-frame and the
     * rest as P-frames.
     */
    private byte[][] h264;

    @Before
    public void setUp() throws Exception {
        // The real requestRender runs first so rendering is unchanged. Only then is a permit
        // released, so a waiting test sees the redraw after it was requested.
        view = new GLView(app) {
            @Override
            public void requestRender() {
                super.requestRender();
                rendered.release();
            }
        };
        h264 = VideoFrames.h264();
        fx = GatewayFixture.connected();
        // Every live frame delivered for any uid is decoded by this view, which is also passed as
        // its own render target.
        LiveAboutImplement.getInstance().setmCallback((uid, buf, isIFrame, length, online, time, frame) ->
                view.decoderVideoDataOpenGL(app, uid, buf, isIFrame, length, online, time, frame, view));
    }

    @After
    public void tearDown() {
        fx.close();
        // SDecoder stays null when no frame ever reached the view, as in the zoom and fling tests.
        if (view.SDecoder != null) {
            view.SDecoder.release(); // stops its draw thread
        }
    }

    private void addFrame(int i) {
        // The flag argument is 1 only for frame 0, matching the isIFrame value passed for the same
        // frame when decoding directly.
        fx.gateway.addVideoFrame(VideoFrames.info(VideoFrames.CODEC_H264, i == 0 ? 1 : 0, 10, i, 1000 + i), h264[i]);
    }

    private void awaitPictures(int n) throws InterruptedException {
        // tryAcquire takes all n permits at once or fails after 10 seconds. Permits from redraws
        // that are not pictures also count toward n.
        assertTrue(n + " pictures drawn", rendered.tryAcquire(n, 10, TimeUnit.SECONDS));
    }

    @Test
    public void decodesFramesToTheStreamsSizeAndSnapshotsThem() throws Exception {
        GLView other = new GLView(app); // another view, showing an H.265 camera
        // A second view decodes one short H.265 packet under its own uid, and its decoder is
        // released at once. The H.264 view below therefore decodes after another decoder was
        // created and torn down.
        other.decoderVideoDataOpenGL(app, "H265", new byte[] {0, 0, 0, 1, 0x40, 1}, 1, 6, 0, 0, null, other);
        other.SDecoder.release();
        // The whole stream is queued on the gateway before playLive, so delivery runs without
        // gaps.
        for (int i = 0; i < h264.length; i++) {
            addFrame(i);
        }
        LiveAboutManager.getInstance().playLive(fx.uid, 0);
        awaitPictures(3);
        // The view is never laid out in this test, so the 64x48 size can only come from the
        // decoded stream.
        Bitmap snapshot = view.getBitmap();
        assertEquals(64, snapshot.getWidth());
        assertEquals(48, snapshot.getHeight());
        // Two far-apart pixels must differ, which rules out a uniformly filled bitmap.
        assertTrue("the test pattern, not a blank", snapshot.getPixel(8, 8) != snapshot.getPixel(56, 40));

        // the other decoder of the view (H264Decoder) decodes every frame, P-frames included
        VRConfig.width = VRConfig.height = 0;
        // VRConfig's size was zeroed just above, so the 64x48 asserted afterwards can only have
        // been set by these direct decodes.
        for (int i = 0; i < h264.length; i++) {
            view.decoderVideoDecoderOpenGL(app, fx.uid, h264[i], i == 0 ? 1 : 0, h264[i].length, 0, 0, null, view);
        }
        awaitPictures(3);
        assertEquals(64, VRConfig.width);
        assertEquals(48, VRConfig.height);
    }

    @Test
    public void queuedPicturesKeepTheirOwnBytes() throws Exception {
        // A bare SurfaceDecoder has no draw thread, so every decoded picture stays in
        // VideoFrameQueue for the test to inspect.
        SurfaceDecoder decoder = new SurfaceDecoder(); // no draw thread takes them
        // One 64x48 I420 picture: 3072 luma bytes plus half as much chroma, for 4608 bytes in all.
        decoder.yuvbuf = new byte[64 * 48 * 3 / 2];
        decoder.VideoFrameQueue = new AVFrameQueue();
        decoder.decode(1, 0, true, h264[0], view);
        // yuvbuf is reused for the next picture. If the queued frame shared that array, the second
        // decode would overwrite the first frame's bytes.
        byte[] first = decoder.yuvbuf.clone();
        decoder.decode(1, 0, false, h264[1], view);
        decoder.release();
        // The head of the queue is the first picture. Its bytes must still equal the copy taken
        // before the second decode.
        assertArrayEquals(first, decoder.VideoFrameQueue.removeHead().frmData);
    }

    /**
     * A down and an up at the same point, 10 ms apart. Two such taps 100 ms apart are read as a
     * double tap.
     */
    private void tap(long time) {
        view.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.onTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void zoomsByStepsAndDoubleTapAndResets() {
        // A 200x100 size maps touch points onto the renderer. The tap point (100, 100) is
        // therefore the bottom centre.
        view.layout(0, 0, 200, 100);
        view.attachCamera(0);
        // Without surportDigitalZoom set, setZoomRatio is not expected to change the scale.
        view.surportDigitalZoom = true;
        view.setZoomRatio(true);
        view.setZoomRatio(true);
        assertEquals("1.1", view.getCurrentScale());
        view.setZoomRatio(false);
        view.setZoomRatio(false);
        view.setZoomRatio(false);
        // Three steps out from "1.1" stop at 1.0 rather than going lower.
        assertEquals("never below 1", 1.0f, view.getCurrentScaleFloat(), 0.001f);

        long now = SystemClock.uptimeMillis();
        tap(now);
        tap(now + 100);
        assertEquals(2.0f, view.getCurrentScaleFloat(), 0.001f);
        // Zooming to 2 around the bottom edge shifts the renderer by the full 1.0 in y, so the
        // tapped point keeps its place.
        assertEquals("the tapped point (bottom centre) stays put", 1.0f, view.getRenderer().getDistanceY(), 0.001f);
        view.resetScale();
        assertEquals(1.0f, view.getCurrentScaleFloat(), 0.001f);

        // a pinch at a point a quarter of the way in from the top right doubles the scale around it
        ScaleGestureDetector pinch = new ScaleGestureDetector(app, null) {
            @Override public float getFocusX() { return 150; }
            @Override public float getFocusY() { return 25; }
            @Override public float getScaleFactor() { return 2; }
        };
        new ScaleListener(view).onScale(pinch);
        // A doubling around that focus shifts the renderer by -0.5 on each axis.
        assertEquals(-0.5f, view.getRenderer().getDistanceX(), 0.001f);
        assertEquals(-0.5f, view.getRenderer().getDistanceY(), 0.001f);
    }

    @Test
    public void aFlingWhileZoomedKeepsTurningAPanoramicView() {
        view.attachCamera(0);
        // Put model 1 and a zoom of 2 give the state in which a fling must keep turning the view.
        view.getRenderer().setCameraPutModel(1);
        view.getRenderer().zoom(2);
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // A 100-pixel drag over 20 ms, fast enough to leave the view moving after the finger
        // lifts.
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, 100, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 100, 0));
        // Redraws caused by the drag itself are dropped, so only those made after the gesture
        // ended are counted.
        rendered.drainPermits();
        // Idling the main looper for 2 seconds runs the inertia steps posted to it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("inertia steps: " + rendered.availablePermits(), rendered.availablePermits() > 5);
    }

    /** Sample counts of the MP4's tracks (their stsz boxes), in track order. */
    private static List<Integer> sampleCounts(File mp4) throws Exception {
        // Each stsz box is found by its four type bytes. After the type come 4 bytes of version
        // and flags, 4 of sample size, then the sample count at type + 12. Matches are collected
        // in file order, which is track order.
        ByteBuffer data = ByteBuffer.wrap(Files.readAllBytes(mp4.toPath()));
        List<Integer> counts = new ArrayList<>();
        // The bound i + 16 keeps the read at i + 12 inside the file.
        for (int i = 0; i + 16 <= data.limit(); i++) {
            if (data.getInt(i) == 0x7374737a) { // "stsz"
                counts.add(data.getInt(i + 12));
            }
        }
        return counts;
    }

    /** Whether every picture of the MP4's first track (video) lasts: one of no duration (its stts delta) is not shown. */
    private static boolean everyPictureLasts(File mp4) throws Exception {
        // Only the first stts box is read, which belongs to the first track. Its entry count is at
        // type + 8, and entries are (count, delta) pairs from type + 12. The delta of entry k is
        // therefore at type + 16 + 8k, and a zero delta returns false.
        ByteBuffer data = ByteBuffer.wrap(Files.readAllBytes(mp4.toPath()));
        int at = 0;
        while (data.getInt(at) != 0x73747473) { // "stts"
            at++;
        }
        for (int entry = 0; entry < data.getInt(at + 8); entry++) {
            if (data.getInt(at + 16 + 8 * entry) == 0) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void recordsLiveVideoAndAudioToAnMp4File() throws Exception {
        // Calls super first so the frame is written before the permit is released.
        RecordHelper recorder = new RecordHelper() {
            @Override
            public void saveAudioFrame(AVFrame frame) {
                super.saveAudioFrame(frame);
                saved.release();
            }
        };
        recorder.setContext(app);
        // Registers the recorder for the fixture's uid so ChannelManagement passes that channel's
        // frames to it.
        ChannelManagement.getInstance().setRecodeHelper(fx.uid, recorder);
        // Frame 0 is played and drawn before recording starts. It is therefore absent from the
        // file, which the video sample count of 2 below confirms.
        addFrame(0);
        LiveAboutManager.getInstance().playLive(fx.uid, 0);
        awaitPictures(1);

        File file = new File(folder.getRoot(), "live.mp4");
        // 0 is the success result of startRecodeHelper.
        assertEquals(0, view.startRecodeHelper(file.getPath(), new VideoInfo(), recorder));
        addFrame(1);
        addFrame(2);
        awaitPictures(2);
        for (int i = 0; i < 2; i++) {
            // Two AMR frames are offered to the gateway, while the file's second track is checked
            // as AAC samples.
            fx.gateway.addAudioFrame(VideoFrames.info(VideoFrames.CODEC_AMR, 2, 10, i, 2000 + i), VideoFrames.amr(8));
        }
        ChannelManagement.getInstance().PPPPStartAudio_Thread(fx.uid);
        // Waits for 16 saveAudioFrame calls before stopping the live stream.
        assertTrue("audio saved", saved.tryAcquire(16, 10, TimeUnit.SECONDS));
        // Stopping the live stream comes before the file is read, so the MP4 is finished when its
        // boxes are scanned.
        LiveAboutManager.getInstance().stopLive(fx.uid);

        assertEquals("video: the two frames after the start; audio: AAC frames", 2, (int) sampleCounts(file).get(0));
        assertTrue(sampleCounts(file).get(1) >= 2);
        assertTrue("every picture is shown", everyPictureLasts(file));
        // The last broadcast the application sent must carry the recorded file's Uri.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Uri.fromFile(file), scan.getData());
    }
}
