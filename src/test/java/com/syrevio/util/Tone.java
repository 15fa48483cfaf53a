/*
 * Shared test audio. It generates a 400 Hz sine sampled at 8000 Hz, converts between samples and
 * little-endian PCM bytes, splits MP3 or ADTS streams into frames, and feeds the tone to
 * Robolectric's AudioRecord. It then checks decoded audio by fitting a sine of the same period.
 * Sample numbers are absolute: at(i) depends only on i. Blocks made from successive offsets
 * therefore join into one continuous wave, and assertTone fits against the same absolute index.
 */
package com.syrevio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Base64;

import org.robolectric.shadows.ShadowAudioRecord;

/**
 * Test signal for the audio tests: a 400 Hz sine of amplitude 8000 at 8000 Hz (a period of 20
 * samples), and a fit that tells whether decoded audio still holds it.
 */
public final class Tone {
    /**
     * 8000 samples per second divided by 400 Hz gives 20 samples per period.
     */
    public static final int PERIOD = 20;
    public static final int AMPLITUDE = 8000;

    /** The tone made once by libavcodec's encoders: MP3 (MPEG-2.5 layer III, 8 kbit/s, 72-byte frames). */
    public static final byte[] MP3 = Base64.getDecoder().decode("/+MYxAAMEALhuUMAAv4HdttgAfB8HwfAgIAgCAYg+D8EwfB9+UOZcHw/lAxR5/gR2gP8CO0B/gR3D/R7+hWVRp2oj/////v6/+MYxAoPUPKkAZo4AMpdJnX/uY//rgE0BzgCZKmLSm/mJwWxIkYbu5dQIQGgNHhKEb/8dGo1OOHhL/hIGhKdBpX//qLznBZw/+MYxAcOsJ5MAdYAAM0S4BgEQMDwLQMKgnQMEZBQMHABgDRWgcUtiAdAT5AZBxmAYownA3XAAAWAoBkVsQUWcVn//rMFniJi/+MYxAcOGKI4AKf2YJQNvAKCAaEiYD4BJGBwgQRga4CsYBSERGFqqQxiPwVcbTimKKwFKwsKBcFL+LoZvIOqPD/4iI7u7u7u/+MYxAkO6KK0KB4SYYgQAAACIPQ7i0yL4fQAAYFBIgQI0bcw8PDAAAAAAPDw8PDAAAAAAPDw8PDAAAABAe//1QAhdgB/+oCJ/+MYxAgPQH7tuAAEJk/xEDVYKgqCroNA0//////9vLEtYLHqgaBUNCUFQWBoGgaBoFQVBUFQWBoGgaBoFQVBUFQWTEFNRVVV");

    /** The same by libavcodec's AAC-LC encoder (12 kbit/s), as ADTS frames. */
    public static final byte[] AAC = Base64.getDecoder().decode("//FsQCc//N4CAExhdmM1OS4zNy4xMDAAAjylWqmk5JzXeV9vji5UmRJHKIiLSDuruHurtXtbun6l8z9S/I/UvyP679b+2/o/1v8vF3FvF3FvZXNOxtm7G4t4u7Ji08zFPNNUzForPUw09ZNPYThW4eKvnb/pXufJhOrJIlgO1vxpGjWDbbr2JuVluWJx1hsVZnrjPVmOjY5q/NX5SqUqlKpSqUqlKpSqUqlKpSqJKJKJKJKJKJKJKJKJKJKJKJKJKJKJKJKJKJKJKJKJKJKJKJKJKJKJKJKJKJKJKiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiiii4P/xbEAjf/wBCpzaKXVmKnNmKXNmKnL9Pt+f99ccdXeta8fx/X+v/vwca1etZ/T/47/8+Dji9Xx3/H2/4/8+jjWr1oQyFoL1G1c2D9dX6V+p51TqnnE86hPPOBZP4/r32n7j+mIt51rR2QKsVSHlZx8w1W7QR86LitRC4xLKUuiQaVU0wNnLLNMDEpZZpgYGllCZgYGllUEzTAwMDSyyuEnJpgYGBiUssruEzTTODAwNm/1a3RUb05qn+WVqZdwRbuhdA4e87au5x96HHY0EeCFsEQt79RPPdQiJ55QiieenEUTzyhFE889OBFFE8888ABFFEHnnnnp1ACKKKIevfaZ1qV8uYbRExidEzTTTTTBMwTNMEnJpgmaaZ+D/8WxAHp/8AQSdtotCwuzFTmzFLCn9P2/P/nqa44utcP7/1/r/78J1rV61n9/6fx/82vji9XwMTnVmwqV4ek7SUtZ8i29Qcw7QwbmWS/J79fJ7q+SnnuofLmeeUPl8nnpx8vk88oXALiYD3XGuYBqn+X+Ndof/3OwiI5U1m6M2dleqrnVjp7qwuuJmiIOUSyKWYGlVMsGeWWaYGJSyzTAwNLKEzAwNLKoJmmBgYGlllcJOTTAwMDEpZZXcJmmmcGBgbN/q1uio3pxLfToK8a7DA6a7ehx2IFpge6nnuoPPKDz04eeUHnnpwNevXrDXr169e+44//FsQBn//AEUnbYaeXykFB+Hv6/+n/211rrWr1r3/p6/r/3AAC+0yy0YYghSBViqQ8pam+p2QGlmZlmJSqmWDPLLNMDEpZZpgYGllCZgYGllUEzTAwMDSyyuEnJpgYGBiUssruEzTTODAwNm5PAYEng8LHZEAgDsv7mwzyAU/b4WHpEAhQh0AD4i2NbRkAUxBIs7gB0NDqagBoSJEjU1NSYAAPiAB/yv+U7gAB/yv+U7gAB/yv+U7gDD/GgoKd3D+P8f4/xAH8f4/x/j/EHA");

    private Tone() {
    }

    /** Sample i of the tone. */
    public static short at(long i) {
        // For example, at(5) is round(8000 × sin(π/2)) = 8000 and at(15) is -8000. at(10) rounds a
        // tiny sin(π) to 0.
        return (short) Math.round(AMPLITUDE * Math.sin(2 * Math.PI * i / PERIOD));
    }

    /** n samples of the tone from sample from on. */
    public static short[] samples(long from, int n) {
        short[] out = new short[n];
        for (int i = 0; i < n; i++) {
            out[i] = at(from + i);
        }
        return out;
    }

    /** 16-bit little-endian bytes of the samples. */
    public static byte[] bytes(short[] samples) {
        // Two bytes per sample. The short view shares the buffer's content and takes its byte
        // order, so the put writes little-endian bytes into the returned array.
        ByteBuffer buf = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        buf.asShortBuffer().put(samples);
        return buf.array();
    }

    /** The samples in 16-bit little-endian bytes. */
    public static short[] shorts(byte[] pcm) {
        // An odd trailing byte is dropped.
        short[] out = new short[pcm.length / 2];
        ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(out);
        return out;
    }

    /** The frames of an MP3 or ADTS stream, each as its header gives its length. */
    public static byte[][] frames(byte[] stream, boolean adts) {
        java.util.List<byte[]> frames = new java.util.ArrayList<>();
        for (int at = 0; at < stream.length; ) {
            // An ADTS frame length is 13 bits spread over bytes 3 to 5: the low 2 bits of byte 3,
            // all of byte 4, and the top 3 bits of byte 5. MP3 frames are taken as a fixed 72
            // bytes. The last frame is cut at the stream's end by the Math.min below.
            int len = adts ? ((stream[at + 3] & 3) << 11) | ((stream[at + 4] & 0xff) << 3) | ((stream[at + 5] & 0xff) >> 5) : 72;
            frames.add(java.util.Arrays.copyOfRange(stream, at, Math.min(stream.length, at + len)));
            at += len;
        }
        return frames.toArray(new byte[0][]);
    }

    /** A microphone for Robolectric's AudioRecord that hears the tone, without gaps between reads. */
    public static void toMicrophone() {
        // next persists across reads, so each read continues the wave exactly where the previous
        // one stopped. The source is set globally for all AudioRecord instances.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private long next;

            @Override
            public int readInShortArray(short[] buf, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    // Every read is filled completely and returns the requested size.
                    buf[offset + i] = at(next++);
                }
                return size;
            }
        });
    }

    /**
     * Asserts that pcm[from, from + n) holds the tone within a codec's loss: the best-fitting sine of
     * the tone's frequency (any phase) has its amplitude within 15%, and what it leaves is below 10%
     * of the energy. n is a whole number of periods.
     */
    public static void assertTone(String what, short[] pcm, int from, int n) {
        assertTrue(what + ": " + pcm.length + " samples, wanted " + (from + n), pcm.length >= from + n);
        double sin = 0;
        double cos = 0;
        double energy = 0;
        for (int i = from; i < from + n; i++) {
            // Correlations with a sine and a cosine of the tone's period. Together they catch the
            // tone at any phase. For a pure tone A sin(...) over whole periods, sin sums to A n /
            // 2 and cos to 0.
            sin += pcm[i] * Math.sin(2 * Math.PI * i / PERIOD);
            cos += pcm[i] * Math.cos(2 * Math.PI * i / PERIOD);
            energy += (double) pcm[i] * pcm[i];
        }
        // Energy of the projection onto the sine and cosine pair, valid because whole periods make
        // the two orthogonal. For the pure tone, fitted = 2 (A n / 2)² / n = A² n / 2, the same as
        // its total energy.
        double fitted = 2 * (sin * sin + cos * cos) / n;
        // sqrt(2 fitted / n) returns A for a pure tone. The allowed error is 15%, or 1200.
        assertEquals(what + " amplitude", AMPLITUDE, Math.sqrt(2 * fitted / n), AMPLITUDE * 0.15);
        // What the fit leaves unexplained must be under a tenth of the total energy.
        assertTrue(what + " rest " + (energy - fitted) / energy, energy - fitted < 0.1 * energy);
    }
}
