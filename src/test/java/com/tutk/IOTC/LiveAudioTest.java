/*
 * Plays live audio from a connected gateway through LiveAboutManager and checks the decoded
 * samples, using a Robolectric AudioTrack shadow that sends every write to the played buffer. It
 * also checks that, without live view, AMR and AAC go to the playback callback, that talk sends
 * the microphone as AMR frames, and that audio threads stopped before they start still end. encode
 * builds each codec's frames from Tone, and awaitPlayed waits for the buffer to fill.
 */
package com.tutk.IOTC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.AudioTrack;

import com.dordenex.callback.PlaybackImplement;
import com.dordenex.management.LiveAboutManager;
import com.garlafen.util.EncADPCM;
import com.garlafen.util.EncSpeex;
import com.pellalia.media.amr.AmrDecoder;
import com.pellalia.media.amr.AmrEncoder;
import com.syrevio.util.Tone;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

/** Listening to the device and talking to it, through LiveAboutManager and the stand-in gateway. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LiveAudioTest.TrackShadow.class)
public class LiveAudioTest {
    /** Robolectric's AudioTrack, which also reports writes of 16-bit sample arrays to the data listeners. */
    @Implements(AudioTrack.class)
    public static class TrackShadow extends ShadowAudioTrack {
        /**
         * Packs the shorts as little-endian bytes and passes them to the byte write, which is what
         * reports data to the listeners. For size 160 it writes 320 bytes and returns 320 / 2 =
         * 160 samples.
         */
        @Implementation
        protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
            ByteBuffer bytes = ByteBuffer.allocate(size * 2).order(ByteOrder.LITTLE_ENDIAN);
            bytes.asShortBuffer().put(data, offset, size);
            return native_write_byte(bytes.array(), 0, size * 2, format, blocking) / 2;
        }
    }

    /**
     * Filled by the track listener's thread and read by the tests, always while holding the
     * buffer's own monitor.
     */
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
        synchronized (played) {
            played.write(data, 0, data.length);
            // Wakes awaitPlayed, which waits on the same monitor.
            played.notifyAll();
        }
    };

    @Before
    public void setUp() {
        ShadowAudioTrack.addAudioDataListener(listener);
    }

    @After
    public void tearDown() {
        // The listener is registered statically, so it is removed here to keep later tests from
        // writing into this buffer.
        ShadowAudioTrack.removeAudioDataListener(listener);
        // Drops the microphone source that Tone.toMicrophone installs, so it cannot reach other
        // tests.
        ShadowAudioRecord.clearSource();
        PlaybackImplement.getInstance().setmCallback(null);
    }

    @Test
    public void listenDecodesEveryCodecOntoTheTrack() throws Exception {
        // codec, then the tone window (first sample, length) that its decoded stream must hold
        int[][] cases = {{140, 0, 1600}, {139, 200, 1400}, {141, 480, 1100}, {142, 1300, 1600}, {144, 480, 1100}, {145, 1100, 1800}};
        for (int[] c : cases) {
            // Each codec gets its own gateway fixture, which is closed at the end of its turn.
            GatewayFixture f = GatewayFixture.connected();
            synchronized (played) {
                played.reset();
            }
            LiveAboutManager.getInstance().playLive(f.uid, 0);
            LiveAboutManager.getInstance().startAudio(f.uid);
            for (byte[] frame : encode(c[0])) {
                f.gateway.addAudioFrame(VideoFrames.info(c[0], 2, 0, 0, 0), frame); // 16-bit mono at 8000 Hz
            }
            Tone.assertTone("codec " + c[0], awaitPlayed(c[1] + c[2]), c[1], c[2]);
            LiveAboutManager.getInstance().stopAudio(f.uid);
            // Stopping audio must send requests 771 and 769.
            f.awaitRequest(771);
            f.awaitRequest(769);
            LiveAboutManager.getInstance().stopLive(f.uid);
            f.close();
        }
    }

    @Test
    public void withoutLiveViewAmrAndAacGoToPlayback() throws Exception {
        ByteArrayOutputStream[] got = {new ByteArrayOutputStream(), new ByteArrayOutputStream()};
        PlaybackImplement.getInstance().setmCallback((pcm, size, codec, timestamp) -> {
            synchronized (got) {
                // Codec 144 writes to got[0] and 145 to got[1]; any other codec would index past
                // the array.
                got[codec - 144].write(pcm, 0, size);
                got.notifyAll();
            }
        });
        GatewayFixture f = GatewayFixture.connected();
        LiveAboutManager.getInstance().startAudio(f.uid);
        // Starting audio without live view must still send requests 768 and 770.
        f.awaitRequest(768);
        f.awaitRequest(770);
        for (int codec = 144; codec <= 145; codec++) {
            for (byte[] frame : encode(codec)) {
                f.gateway.addAudioFrame(VideoFrames.info(codec, 2, 0, 0, 0), frame);
            }
        }
        long end = System.currentTimeMillis() + 10000;
        synchronized (got) {
            // AMR needs 480 + 1100 = 1580 samples, or 3160 bytes, which 3200 covers; AAC needs
            // 1100 + 1800 = 2900 samples, or 5800 bytes. The wait gives up after 10 seconds.
            while ((got[0].size() < 3200 || got[1].size() < 5800) && System.currentTimeMillis() < end) {
                got.wait(100);
            }
        }
        LiveAboutManager.getInstance().stopAudio(f.uid);
        f.close();
        Tone.assertTone("AMR", Tone.shorts(got[0].toByteArray()), 480, 1100);
        Tone.assertTone("AAC", Tone.shorts(got[1].toByteArray()), 1100, 1800);
        // The track must stay silent, because with no live view nothing is written to it.
        assertEquals("nothing on the track", 0, played.size());
    }

    @Test
    public void talkSendsTheMicrophoneAsAmr() throws Exception {
        Tone.toMicrophone();
        GatewayFixture f = GatewayFixture.connected();
        LiveAboutManager.getInstance().startTalk(f.uid);
        f.awaitRequest(848);
        assertTrue("two talk frames", f.gateway.awaitTalk(2, 10000) >= 2);
        byte[] raw = {1, 2, 3, 4};
        // These raw bytes must be passed on unchanged as a talk frame.
        ChannelManagement.getInstance().PPPPTalkAudioData(f.uid, raw, raw.length);
        LiveAboutManager.getInstance().stopTalk(f.uid);
        f.awaitRequest(849);
        List<byte[]> talk = f.gateway.talkFrames();
        f.close();

        AmrDecoder.init();
        short[] heard = new short[3200];
        for (int i = 0; i < 20; i++) {
            // Each talk frame holds ten 32-byte AMR frames. For i = 13 that is talk frame 1, bytes
            // 96 to 128.
            byte[] frame = Arrays.copyOfRange(talk.get(i / 10), i % 10 * 32, i % 10 * 32 + 32);
            short[] pcm = new short[160];
            assertEquals(160, AmrDecoder.decode(frame, pcm));
            System.arraycopy(pcm, 0, heard, i * 160, 160);
        }
        // Twenty frames of 160 samples give 3200 samples, which covers the window of 480 + 2600 =
        // 3080.
        Tone.assertTone("talk", heard, 480, 2600);
        assertTrue("PPPPTalkAudioData's bytes", talk.stream().anyMatch(t -> Arrays.equals(raw, t)));
    }

    /** A stop asked for before the audio threads run is kept: both end, the talk thread without a recorder. */
    @Test
    public void audioThreadsStoppedBeforeTheyRunEnd() throws Exception {
        GatewayFixture f = GatewayFixture.connected();
        Camera camera = ChannelManagement.getInstance().getexistCamera(f.uid);
        Camera$ThreadRecvAudio listen = new Camera$ThreadRecvAudio(camera, camera.mAVChannels.get(0));
        // The talk thread is also stored on the camera as its send thread before it starts.
        Camera$ThreadSendAudio talk = camera.mThreadSendAudio = new Camera$ThreadSendAudio(camera, camera.mAVChannels.get(0));
        listen.requestStop();
        talk.requestStop();
        List<Throwable> failed = new java.util.concurrent.CopyOnWriteArrayList<>();
        for (Thread t : new Thread[] {listen, talk}) {
            // Any exception thrown inside a thread is collected, and the list must still be empty
            // at the end.
            t.setUncaughtExceptionHandler((thread, e) -> failed.add(e));
            t.start();
            // Each thread has 5 seconds to end after start, because the stop was requested before
            // it ran.
            t.join(5000);
            assertFalse(t.getName(), t.isAlive());
        }
        assertEquals("[]", failed.toString());
        f.close();
    }

    /** The tone as the device sends it in this codec, made with the project's encoders or given streams. */
    private static byte[][] encode(int codec) {
        if (codec == 142) { // in 50-byte packets: one that ends inside a frame decodes to nothing yet
            // The part count is the length divided by 50, rounded up: a length of 1234 gives 25
            // parts, the last one 34 bytes.
            byte[][] parts = new byte[(Tone.MP3.length + 49) / 50][];
            for (int i = 0; i < parts.length; i++) {
                parts[i] = Arrays.copyOfRange(Tone.MP3, i * 50, Math.min(Tone.MP3.length, i * 50 + 50));
            }
            return parts;
        }
        if (codec == 145) {
            return Tone.frames(Tone.AAC, true);
        }
        // Every encoder is reset on each call so no state carries over from an earlier codec case.
        EncADPCM.ResetEncoder();
        EncSpeex.InitEncoder(0);
        AmrEncoder.init(0);
        // The frame count is 3200 / step: 10 frames for 139, 2 for 144, and 20 for 140 and 141.
        int step = codec == 139 ? 320 : (codec == 144 ? 1600 : 160);
        byte[][] frames = new byte[3200 / step][];
        for (int i = 0; i < frames.length; i++) {
            short[] pcm = Tone.samples(i * step, step);
            byte[] out = new byte[step * 2];
            // For 140 the whole raw buffer is used, for 139 the ADPCM encoder's length, and for
            // the rest 0 until set below.
            int len = codec == 140 ? out.length : (codec == 139 ? EncADPCM.Encode(Tone.bytes(pcm), out.length, out) : 0);
            if (codec == 141) {
                len = EncSpeex.Encode(pcm, step, out);
            }
            for (int k = 0; codec == 144 && k < 10; k++) {
                byte[] amr = new byte[32];
                // Each 160-sample slice is encoded into its own 32-byte slot, and len adds up what
                // the encoder returns.
                len += AmrEncoder.encode(7, Arrays.copyOfRange(pcm, k * 160, k * 160 + 160), amr);
                System.arraycopy(amr, 0, out, k * 32, 32);
            }
            // For 140 the raw 16-bit PCM is sent unchanged, and every other codec is cut to its
            // encoded length.
            frames[i] = codec == 140 ? Tone.bytes(pcm) : Arrays.copyOf(out, len);
        }
        return frames;
    }

    /** Waits until the track has played at least this many samples, and gives them. */
    private short[] awaitPlayed(int samples) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        synchronized (played) {
            // Returns whatever has been played after 10 seconds, even if short, and leaves the
            // verdict to Tone.assertTone.
            while (played.size() < samples * 2 && System.currentTimeMillis() < end) {
                played.wait(100);
            }
            return Tone.shorts(played.toByteArray());
        }
    }
}
