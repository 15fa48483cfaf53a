/*
 * Stand-in for the sound-wave provisioning library's player (voice.encoder.VoicePlayer, outside
 * code). Plain Java: plays DataEncoder symbols as sine tones through android.media.AudioTrack.
 */
package voice.encoder;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class VoicePlayer {

    private static final int SAMPLE_RATE = 44100;
    /** Length of one symbol's tone. */
    private static final int TONE_MS = 50;

    private int[] freqs = new int[0];
    private volatile Thread playThread;

    /** Frequency in Hz of each symbol, by symbol index (see DataEncoder). */
    public void setFreqs(int[] freqs) {
        this.freqs = freqs.clone();
    }

    /**
     * Plays the symbols of data on a background thread, playCount times, with muteIntervalMs of
     * silence after each pass. A running play is stopped first; symbols without a frequency are
     * skipped.
     */
    public void play(final String data, final int playCount, final int muteIntervalMs) {
        stop();
        final int[] f = freqs;
        Thread t = new Thread("VoicePlayer") {
            @Override
            public void run() {
                int samples = SAMPLE_RATE * TONE_MS / 1000;
                int bufSize = Math.max(AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT), samples * 2);
                AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, bufSize, AudioTrack.MODE_STREAM);
                try {
                    track.play();
                    byte[] tone = new byte[samples * 2]; // 16-bit little-endian samples
                    for (int n = 0; n < playCount && playThread == this; n++) {
                        for (int i = 0; i < data.length() && playThread == this; i++) {
                            int sym = DataEncoder.SYMBOLS.indexOf(data.charAt(i));
                            if (sym < 0 || sym >= f.length) {
                                continue;
                            }
                            for (int j = 0; j < samples; j++) {
                                // a 2 ms ramp at both ends keeps the tone edges from clicking
                                double ramp = Math.min(1.0, Math.min(j, samples - 1 - j) / (SAMPLE_RATE * 0.002));
                                int v = (int) (Math.sin(2 * Math.PI * f[sym] * j / SAMPLE_RATE) * ramp * 32000);
                                tone[2 * j] = (byte) v;
                                tone[2 * j + 1] = (byte) (v >> 8);
                            }
                            track.write(tone, 0, tone.length);
                        }
                        Thread.sleep(muteIntervalMs);
                    }
                } catch (InterruptedException e) {
                    // stopped
                } finally {
                    track.release();
                }
            }
        };
        playThread = t;
        t.start();
    }

    /** Stops the current play, if any. */
    public void stop() {
        Thread t = playThread;
        playThread = null;
        if (t != null) {
            t.interrupt();
        }
    }
}
