/*
 * Checks each codec wrapper against a known signal. ADPCM, Speex and AMR carry the Tone test sine
 * through an encode and decode in fixed-size blocks. Fixed MP3, H.264 and MPEG-4 streams are
 * decoded and compared with the tone or with a known 16x16 picture. The wrappers are static and
 * stateful, so each test resets or initialises them first and uninitialises them after. Blocks are
 * fed in order because codec state carries from one block to the next. The audio checks start
 * their fit some samples in, leaving the codecs' first output out.
 */
package com.syrevio.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.garlafen.util.EncADPCM;
import com.garlafen.util.EncSpeex;
import com.pellalia.media.amr.AmrDecoder;
import com.pellalia.media.amr.AmrEncoder;

import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each codec wrapper, through its native library, gives back the signal. */
@RunWith(RobolectricTestRunner.class)
public class CodecRoundTripTest {
    /** One 16x16 picture (luma 16 + 12x + y, chroma 100/160) by libx264, Annex B, and by libavcodec's MPEG-4 encoder. */
    private static final byte[] H264 = Base64.getDecoder().decode("AAAAAWdCwArd6EAAAAMAQAAAB6PEieAAAAABaM4BDyAAAAABZYiEOgpgHAAEA0AAR8QAWAAJtYAY1gHAVAAEA+gcBUAAQD6BwFQABAPoHAVAAEA+gcBUAAQD6BwFQABAPoHAVAAEA+gcBUAAQD6BwFQABAPoHAVAAEA+gcBUAAQD6BwFQABAPoHAVAAEA+gcBUAAQD6BwFQABAPoHAVAAEA+g4AAiQxwABFOwA==");
    private static final byte[] MPEG4 = Base64.getDecoder().decode("AAABsAEAAAG1iRMAAAEAAAABIADEjYgAfQCEAhRjAAABswAQBwAAAbYQwKwXoMClbBkYnBwAwKVsGRicwDApWwZGJzAMClbBkYnCMGB/");

    @Test
    public void adpcmEncodesAndDecodes() {
        // Resets both sides so state left by another test cannot leak into this stream.
        EncADPCM.ResetEncoder();
        DecADPCM.ResetDecoder();
        short[] out = new short[1600];
        for (int at = 0; at < out.length; at += 320) {
            byte[] adpcm = new byte[160];
            // 320 samples are 640 PCM bytes and come out as 160 ADPCM bytes, four bits per sample.
            assertEquals(160, EncADPCM.Encode(Tone.bytes(Tone.samples(at, 320)), 640, adpcm));
            byte[] pcm = new byte[640];
            assertEquals(640, DecADPCM.Decode(adpcm, 160, pcm));
            System.arraycopy(Tone.shorts(pcm), 0, out, at, 320);
        }
        // Fits samples 200 to 1599, a range of 1400 samples or 70 periods of 20.
        Tone.assertTone("ADPCM", out, 200, 1400);
    }

    @Test
    public void speexEncodesAndDecodes() {
        assertEquals(0, EncSpeex.InitEncoder(0));
        assertEquals(0, DecSpeex.InitDecoder(0));
        short[] out = new short[1600];
        for (int at = 0; at < out.length; at += 160) {
            // The buffer is larger than any packet. Encode returns the length actually used, and
            // only that many bytes are decoded.
            byte[] packet = new byte[200];
            int len = EncSpeex.Encode(Tone.samples(at, 160), 160, packet);
            short[] pcm = new short[160];
            assertEquals(160, DecSpeex.Decode(packet, len, pcm));
            System.arraycopy(pcm, 0, out, at, 160);
        }
        EncSpeex.UninitEncoder();
        DecSpeex.UninitDecoder();
        // Samples 480 to 1579, or 55 whole periods.
        Tone.assertTone("Speex", out, 480, 1100);
    }

    @Test
    public void amrEncodesAndDecodes() {
        AmrEncoder.init(0);
        AmrDecoder.init();
        short[] out = new short[1600];
        for (int at = 0; at < out.length; at += 160) {
            byte[] frame = new byte[64];
            // Every 160-sample block must come out as a 32-byte frame in mode 7, in a 64-byte
            // buffer.
            assertEquals(32, AmrEncoder.encode(7, Tone.samples(at, 160), frame));
            short[] pcm = new short[160];
            assertEquals(160, AmrDecoder.decode(frame, pcm));
            System.arraycopy(pcm, 0, out, at, 160);
        }
        AmrEncoder.exit();
        AmrDecoder.exit();
        Tone.assertTone("AMR", out, 480, 1100);
    }

    @Test
    public void mp3DecodesAKnownStream() {
        assertEquals(0, DecMp3.InitDecoder(8000, 16));
        // Large enough for the output of any one frame.
        byte[] pcm = new byte[65535];
        short[] out = new short[0];
        // MP3 frames are split at a fixed 72 bytes.
        for (byte[] frame : Tone.frames(Tone.MP3, false)) {
            int len = DecMp3.Decode(frame, frame.length, pcm);
            // 1152 bytes per frame are 576 16-bit samples, the layer III frame size for MPEG-2.5.
            assertEquals("one MPEG-2.5 frame", 1152, len);
            short[] more = Tone.shorts(java.util.Arrays.copyOf(pcm, len));
            // out grows by one frame's samples, and the new samples are copied onto its end.
            out = java.util.Arrays.copyOf(out, out.length + more.length);
            System.arraycopy(more, 0, out, out.length - more.length, more.length);
        }
        DecMp3.UninitDecoder();
        // Samples 1300 to 2899, or 80 periods.
        Tone.assertTone("MP3", out, 1300, 1600);
    }

    @Test
    public void h264DecodesAKnownStream() {
        assertEquals(0, DecH264.InitDecoder());
        int[] size = new int[2];
        byte[] yuv = new byte[16 * 16 * 3 / 2];
        // The return value is the byte count of the 16x16 I420 picture, 384. The width and height
        // come back through size.
        assertEquals(yuv.length, DecH264.DecoderNal(H264, H264.length, size, yuv, true));
        assertArrayEquals(new int[] {16, 16}, size);
        DecH264.UninitDecoder();
        assertPicture(yuv);
    }

    @Test
    public void mpeg4DecodesAKnownStream() {
        assertEquals(0, DecMpeg4.InitDecoder(16, 16));
        int[] width = new int[1];
        int[] height = new int[1];
        byte[] yuv = new byte[16 * 16 * 3 / 2];
        // Width and height come back through one-element arrays. The last array is passed but not
        // checked.
        assertEquals(yuv.length, DecMpeg4.Decode(MPEG4, MPEG4.length, yuv, width, height, new int[1]));
        assertEquals(16, width[0]);
        assertEquals(16, height[0]);
        DecMpeg4.UninitDecoder();
        assertPicture(yuv);
    }

    /** The I420 picture is the encoded one, within 4 levels per sample. */
    private static void assertPicture(byte[] yuv) {
        for (int i = 0; i < yuv.length; i++) {
            // The first 256 bytes are the luma plane, with x = i % 16 and y = i / 16. For example,
            // i = 17 is (1, 1), giving 16 + 12 + 1 = 29. Bytes 256 to 319 are one 8x8 chroma plane
            // at 100, and bytes 320 to 383 the other at 160.
            int want = i < 256 ? 16 + 12 * (i % 16) + i / 16 : (i < 320 ? 100 : 160);
            assertEquals("sample " + i, want, yuv[i] & 0xff, 4);
        }
    }
}
