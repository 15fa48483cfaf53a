/*
 * Runs CustomAudioRecorder against a shadowed microphone, once with a tone source and once with a
 * microphone that fails to open. The first test takes two batches from the listener, cuts each
 * into ten 32-byte pieces and decodes each piece with AmrDecoder to 160 samples. It then checks
 * the tone in the 3200 samples that result. The second test counts native setup and release calls
 * to show that every failed start releases the record.
 */
package com.sylato.calvanix.util;

import static org.junit.Assert.assertEquals;

import android.media.AudioRecord;
import android.os.Parcel;

import com.pellalia.media.amr.AmrDecoder;
import com.syrevio.util.Tone;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;

/** The microphone, AMR-encoded, reaches the recorder's result listener. */
@RunWith(RobolectricTestRunner.class)
public class CustomAudioRecorderTest {
    @After
    public void tearDown() {
        // Clears the source Tone.toMicrophone set, so it cannot feed later tests.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void microphoneReachesTheListenerAsAmr() throws Exception {
        Tone.toMicrophone();
        BlockingQueue<byte[]> batches = new LinkedBlockingQueue<>();
        CustomAudioRecorder recorder = new CustomAudioRecorder((data, len) -> batches.add(Arrays.copyOf(data, len)));
        // Codec 143 is set before StartRecord so it applies from the first batch.
        recorder.setAudioCodec(143);
        recorder.StartRecord();
        byte[][] got = {batches.poll(10, TimeUnit.SECONDS), batches.poll(10, TimeUnit.SECONDS)};
        recorder.StopRecord();

        AmrDecoder.init();
        short[] heard = new short[3200];
        for (int i = 0; i < 20; i++) {
            // i / 10 picks the batch and i % 10 * 32 the offset: frame 13 is bytes 96 to 127 of
            // the second batch.
            assertEquals("ten 32-byte frames a batch", 320, got[i / 10].length);
            short[] pcm = new short[160];
            assertEquals(160, AmrDecoder.decode(Arrays.copyOfRange(got[i / 10], i % 10 * 32, i % 10 * 32 + 32), pcm));
            System.arraycopy(pcm, 0, heard, i * 160, 160);
        }
        Tone.assertTone("recorded", heard, 480, 2600);
    }

    /** A microphone that cannot be opened, as without the permission. */
    @Implements(AudioRecord.class)
    public static class NoMicrophone {
        /**
         * Static so the test can read the calls the recorder's AudioRecord made; it is never
         * reset.
         */
        static final StringBuilder calls = new StringBuilder();

        @Implementation
        protected static int native_get_min_buff_size(int rate, int channels, int format) {
            // A fixed minimum buffer size lets construction reach native_setup.
            return 640;
        }

        @Implementation
        protected int native_setup(Object self, Object attributes, int[] rate, int mask, int indexMask, int format,
                int size, int[] session, Parcel source, long nativeRecord, int history, int flags) {
            calls.append("setup ");
            return -1;
        }

        @Implementation
        protected void native_release() {
            calls.append("release ");
        }
    }

    @Test
    @Config(shadows = NoMicrophone.class)
    public void aStartThatCannotOpenTheMicrophoneReleasesItAndLetsTheNextStartTry() {
        CustomAudioRecorder recorder = new CustomAudioRecorder((data, len) -> { });
        recorder.StartRecord();
        recorder.StartRecord();
        // Each of the two starts must give setup then release, so a failed start leaves nothing
        // held and the next start tries again.
        assertEquals("setup release setup release ", NoMicrophone.calls.toString());
    }
}
