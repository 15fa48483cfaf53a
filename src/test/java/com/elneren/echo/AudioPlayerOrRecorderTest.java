/*
 * Exercises the two playback classes under Robolectric. Frames queued in a CustomBuffer are played
 * through a shadowed AudioTrack, whose written bytes collect in played. A shadowed AudioRecord
 * supplies microphone samples, which the player passes, echo-cancelled, to its listener.
 * AudioPlayerOrRecorder takes byte frames and AudioPlayerOrRecorderShort takes sample frames; both
 * begin with startPlay and end with stopPlay or destroy. The track listener, microphone source and
 * default crash handler are static, so tearDown resets them and they cannot leak into the next
 * test.
 */
package com.elneren.echo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Parcel;

import com.sylato.calvanix.util.CustomBufferData;
import com.sylato.calvanix.util.CustomBufferHead;
import com.syrevio.util.Tone;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

/** The players play queued frames and hand the microphone, echo-cancelled, to their listener. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerOrRecorderTest {
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    /**
     * Appends each written buffer under the lock on played and wakes awaitPlayed, so the test
     * thread can wait for the playback thread without polling the track.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
        synchronized (played) {
            played.write(data, 0, data.length);
            played.notifyAll();
        }
    };

    @Before
    public void setUp() {
        ShadowAudioTrack.addAudioDataListener(listener);
    }

    @After
    public void tearDown() {
        ShadowAudioTrack.removeAudioDataListener(listener);
        ShadowAudioRecord.clearSource();
        // Reset because playsWithoutAMicrophonePermission installs a collecting handler; leaving
        // it in place would hide crashes in later tests.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void playsQueuedFramesAndHandsOnTheMicrophone() throws Exception {
        Tone.toMicrophone();
        BlockingQueue<byte[]> heard = new LinkedBlockingQueue<>();
        BlockingQueue<Long> times = new LinkedBlockingQueue<>();
        CustomBuffer buffer = CustomBuffer.create();
        // Cleared before use so only the frames written here are queued.
        buffer.clear();
        // 160 silent samples make a 320-byte frame; twenty of them give the 6400 bytes asserted
        // after destroy.
        byte[] quiet = Tone.bytes(new short[160]);
        for (int i = 0; i < 20; i++) {
            buffer.write(frame(quiet, null, i));
        }
        // getInstance returns a shared player; a later test asserts the same object comes back
        // while it plays.
        AudioPlayerOrRecorder player = AudioPlayerOrRecorder.getInstance(buffer, new AudioEchoResult() {
            @Override
            public void AudioEchoData(byte[] audioData, int nLen) {
                heard.add(java.util.Arrays.copyOf(audioData, nLen));
            }

            @Override
            public void PlayDataTime(long timestamp) {
                times.add(timestamp);
            }
        }, RuntimeEnvironment.getApplication());
        player.startPlay();
        short[] mic = new short[20 * 160];
        for (int i = 0; i < 20; i++) {
            // Timestamps 0 to 19 must arrive in queue order, one per played frame, each with a
            // microphone frame.
            assertEquals("played frame " + i, Long.valueOf(i), times.poll(10, TimeUnit.SECONDS));
            byte[] frame = heard.poll(10, TimeUnit.SECONDS);
            // Each handed-on microphone frame is 320 bytes, 160 samples, filling mic from i * 160.
            assertEquals(320, frame.length);
            System.arraycopy(Tone.shorts(frame), 0, mic, i * 160, 160);
        }
        player.destroy();
        assertEquals(20 * 320, played.size());
        // what the canceller hands on of the microphone frames heard while frames played
        Tone.assertTone("microphone", mic, 800, 2400);
    }

    @Test
    public void shortVariantCancelsTheEchoOfWhatItPlays() throws Exception {
        // 400 frames of 160 samples; the final assertion looks only at the last 50 frames, from
        // sample (400 - 50) * 160 = 56000, so the canceller has the earlier frames to adapt.
        int frames = 400;
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private int reads;

            @Override
            public int readInShortArray(short[] buf, int offset, int size, boolean blocking) {
                // the speaker (the tone) and the room: half of the frame played two frames ago
                for (int i = 0; i < size; i++) {
                    // For read n, sample i is the tone at n * 160 + i plus half of played(i);
                    // reads < 2 leaves the first two frames free of echo.
                    buf[offset + i] = (short) (Tone.at(reads * 160L + i) + (reads < 2 ? 0 : played(i) / 2));
                }
                reads++;
                return size;
            }
        });
        BlockingQueue<short[]> heard = new LinkedBlockingQueue<>();
        CustomBuffer buffer = new CustomBuffer();
        for (int i = 0; i < frames; i++) {
            short[] samples = new short[160];
            for (int k = 0; k < 160; k++) {
                // Every queued frame holds the same 160 samples, so the frame played two reads
                // earlier is always played(i) and the source can add it without tracking the
                // player.
                samples[k] = played(k);
            }
            buffer.write(frame(null, samples, i));
        }
        AudioPlayerOrRecorderShort player = new AudioPlayerOrRecorderShort(buffer, (data, len) -> heard.add(data.clone()),
                RuntimeEnvironment.getApplication());
        player.startPlay();
        short[] out = new short[frames * 160];
        for (int i = 0; i < frames; i++) {
            System.arraycopy(heard.poll(10, TimeUnit.SECONDS), 0, out, i * 160, 160);
        }
        player.stopPlay();
        // All 400 frames of 160 16-bit samples must reach the track: 400 * 320 = 128000 bytes.
        assertEquals(frames * 320, played.size());
        Tone.assertTone("speaker without the echo", out, (frames - 50) * 160, 50 * 160);
    }

    /** Sample k of each played frame: 1000 Hz, amplitude 8000. */
    private static short played(int k) {
        // Dividing by 8 gives eight samples a cycle, so 160 samples hold exactly 20 cycles and
        // every frame starts at the same phase.
        return (short) (8000 * Math.sin(2 * Math.PI * k / 8));
    }

    @Test
    public void playbackGoesOnWithoutAMicrophone() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buf, int offset, int size, boolean blocking) {
                // Returning 0 makes every microphone read yield nothing; playback must go on
                // regardless.
                return 0;
            }
        });
        CustomBuffer buffer = CustomBuffer.create();
        buffer.clear();
        CustomBuffer shortBuffer = new CustomBuffer();
        for (int i = 0; i < 3; i++) {
            // The byte player gets tone samples 0 to 479 and the short player 480 to 959, so
            // together the two runs must equal the first 960 tone samples, 1920 bytes, in that
            // order.
            buffer.write(frame(Tone.bytes(Tone.samples(i * 160L, 160)), null, i));
            shortBuffer.write(frame(null, Tone.samples(i * 160L + 480, 160), i));
        }
        AudioPlayerOrRecorder player = AudioPlayerOrRecorder.getInstance(buffer, null, RuntimeEnvironment.getApplication());
        player.startPlay();
        // 960 bytes is the three 320-byte frames; waiting before destroy makes sure all of them
        // were written.
        awaitPlayed(960);
        player.destroy();
        AudioPlayerOrRecorderShort shortPlayer = new AudioPlayerOrRecorderShort(shortBuffer, null, RuntimeEnvironment.getApplication());
        shortPlayer.startPlay();
        awaitPlayed(1920);
        shortPlayer.stopPlay();
        assertArrayEquals(Tone.bytes(Tone.samples(0, 960)), played.toByteArray());
    }

    @Test
    public void releasesEachTrackItDropsAndReopensAfterAStop() throws Exception {
        CustomBuffer buffer = CustomBuffer.create();
        buffer.clear();
        AudioPlayerOrRecorder player = AudioPlayerOrRecorder.getInstance(buffer, null, RuntimeEnvironment.getApplication());
        AudioTrack track = player.audioTrack;
        AudioRecord mic = player.audioRecord;
        // Destroying a player that never started must still release both the track and the
        // microphone, as the two state checks below show.
        player.destroy(); // never started
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
        assertEquals(AudioRecord.STATE_UNINITIALIZED, mic.getState());

        player = AudioPlayerOrRecorder.getInstance(buffer, null, RuntimeEnvironment.getApplication());
        player.startPlay();
        // The track is taken while playing, then getInstance is called again: the same player
        // comes back, and the earlier track must be uninitialized, so that call replaced and
        // released it.
        track = player.audioTrack;
        assertSame(player, AudioPlayerOrRecorder.getInstance(buffer, null, RuntimeEnvironment.getApplication()));
        assertEquals("the replaced track", AudioTrack.STATE_UNINITIALIZED, track.getState());
        player.stopPlay();
        // The frame is written after stopPlay, so only a second startPlay can play it; the
        // 320-byte total shows nothing else was written.
        buffer.write(frame(Tone.bytes(new short[160]), null, 0));
        player.startPlay();
        awaitPlayed(320);
        player.destroy();
        assertEquals(320, played.size());
    }

    /** A microphone that does not open, as without the permission. */
    @Implements(AudioRecord.class)
    public static class NoMicrophone {
        @Implementation
        protected static int native_get_min_buff_size(int rate, int channels, int format) {
            // A fixed minimum buffer size lets construction go on, so only native_setup fails.
            return 640;
        }

        @Implementation
        protected int native_setup(Object record, Object attributes, int[] rate, int channelMask, int channelIndexMask,
                int format, int size, int[] session, Parcel source, long nativeRecord, int maxSharedAudioHistoryMs, int flags) {
            // With setup failing, the microphone never initialises, and the player must play
            // without it.
            return AudioRecord.ERROR;
        }
    }

    @Test
    @Config(shadows = NoMicrophone.class)
    public void playsWithoutAMicrophonePermission() throws Exception {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Uncaught exceptions on any thread, the playback threads included, are collected so the
        // final assertion can show them instead of the run ending.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        CustomBuffer buffer = CustomBuffer.create();
        buffer.clear();
        buffer.write(frame(Tone.bytes(new short[160]), null, 0));
        AudioPlayerOrRecorder player = new AudioPlayerOrRecorder(buffer, null, RuntimeEnvironment.getApplication(), 0);
        player.startPlay();
        awaitPlayed(320);
        player.destroy();
        AudioPlayerOrRecorderShort shortPlayer = new AudioPlayerOrRecorderShort(new CustomBuffer(), null, RuntimeEnvironment.getApplication());
        shortPlayer.startPlay();
        shortPlayer.stopPlay();
        assertEquals(320, played.size());
        // An empty list shows that neither player threw on any thread while the microphone could
        // not open.
        assertEquals(List.of(), crashes);
    }

    /** A queued frame as the playback code fills it: 16-bit bytes or samples, length, timestamp. */
    private static CustomBufferData frame(byte[] bytes, short[] samples, long timestamp) {
        CustomBufferData data = new CustomBufferData();
        data.head = new CustomBufferHead();
        // length counts bytes for byte frames and samples for sample frames, so the same 160
        // samples give 320 in one case and 160 in the other.
        data.head.length = bytes != null ? bytes.length : samples.length;
        data.head.timestamp = timestamp;
        data.data = bytes;
        data.shorts = samples;
        return data;
    }

    private void awaitPlayed(int bytes) throws InterruptedException {
        // Waits in steps of 100 ms for at most ten seconds and returns quietly on timeout, leaving
        // the caller's size assertion to fail.
        long end = System.currentTimeMillis() + 10000;
        synchronized (played) {
            while (played.size() < bytes && System.currentTimeMillis() < end) {
                played.wait(100);
            }
        }
    }
}
