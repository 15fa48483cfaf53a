/*
 * Stand-in for the camera vendor's JNI video decoder and MP4 recorder (com.danale.video.jni.Decoder,
 * outside code). Its natives live in the stub JNI library "stubcodecs" (stubs/native): decoding
 * with libavcodec (H.264 or H.265), recording with libavcodec and libavformat to MP4.
 */
package com.danale.video.jni;

import android.content.Context;

import java.nio.ByteBuffer;

public class Decoder {

    private static boolean loaded;

    static {
        // A missing library must not stop callers from loading; canUse() then reports false.
        try {
            System.loadLibrary("stubcodecs");
            loaded = true;
        } catch (Throwable e) {
            System.out.println("loadLibrary(stubcodecs)," + e.getMessage());
        }
    }

    /** Opens a decoder: type 4 is H.265, anything else H.264; returns a handle, 0 on failure. */
    private static native long open(int type);
    /** Decodes len bytes of in; returns 1 and fills size {width, height} when a picture came out, 0 when none, negative on error. */
    private static native int decode(long handle, ByteBuffer in, int len, long timestamp, boolean keyFrame, int[] size);
    /** Copies the last picture as YUV 4:2:0 (format 0 planar I420, 1 semi-planar NV12) into out at offset; returns the byte count, -1 if it does not fit. */
    private static native long copyFrame(long handle, int format, ByteBuffer out, int offset);
    private static native void close(long handle);
    /** Starts an MP4 file (video from I420 frames of width x height, audio from 16-bit PCM); returns a handle, 0 on failure. */
    private static native long recOpen(String path, int fps, int sampleRate, int channels, int width, int height);
    private static native void recVideo(long rec, byte[] i420);
    private static native void recAudio(long rec, byte[] pcm);
    /** Drops the PCM still waiting to fill an audio frame. */
    private static native void recReset(long rec);
    /** Writes the file's end and frees the recorder. */
    private static native void recClose(long rec);

    private long handle;
    private long recorder;
    private int format;
    private boolean frameReady;
    private final int[] size = {-1, -1};

    /** type: 1 H.264, 4 H.265. */
    public Decoder(Context context, int type) {
        handle = loaded ? open(type) : 0;
    }

    /** Output layout of decodeFrameToDirectBuffer: 0 planar I420 (colour format 19), 1 NV12. */
    public void setFormat(int format) {
        this.format = format;
    }

    public boolean canUse() {
        return handle != 0;
    }

    /**
     * Decodes the first len bytes of the direct buffer in (one access unit, Annex B start codes);
     * returns 1 when a picture is ready, 0 when none, negative on error or without a decoder.
     */
    public synchronized int consumeNalUnitsFromDirectBuffer(ByteBuffer in, int len, long timestamp, boolean isIFrame) {
        int ret = handle == 0 ? -1 : decode(handle, in, len, timestamp, isIFrame, size);
        frameReady = ret > 0;
        return ret;
    }

    public boolean isFrameReady() {
        return frameReady;
    }

    public int getWidth() {
        return size[0];
    }

    public int getHeight() {
        return size[1];
    }

    /** Bytes of one YUV 4:2:0 picture at the current size, -1 before the first picture. */
    public int getOutputByteSize() {
        return size[0] < 0 ? -1 : size[0] * size[1] * 3 / 2;
    }

    /** A direct buffer of the given capacity, as the natives need. */
    public ByteBuffer allocDecodeBuffer(int capacity) {
        return ByteBuffer.allocateDirect(capacity);
    }

    /** Buffers from allocDecodeBuffer hold no native memory of their own: the collector frees them. */
    public void freeDecodeBuffer(ByteBuffer buffer) {
    }

    /**
     * Copies the ready picture into out at outOffset and, when copy is not null, into copy at
     * copyOffset; returns its byte count, or -1 when no picture is ready or it does not fit.
     */
    public synchronized long decodeFrameToDirectBuffer(ByteBuffer out, int outOffset, ByteBuffer copy, int copyOffset) {
        if (!frameReady) {
            return -1;
        }
        long n = copyFrame(handle, format, out, outOffset);
        if (n >= 0 && copy != null) {
            copyFrame(handle, format, copy, copyOffset);
        }
        frameReady = false;
        return n;
    }

    /** Called when the picture size changed: PCM waiting for the recording's next audio frame is dropped. */
    public synchronized void changeResolution() {
        if (recorder != 0) {
            recReset(recorder);
        }
    }

    /**
     * Starts recording to path (MP4) at fps with mono/stereo PCM of the given rate; only 16 bits per
     * sample are supported. Returns 1 (video and audio recording) on success, -1 on failure.
     */
    public synchronized int startRecordv(String path, int fps, int sampleRate, int channels, int bitsPerSample, int width, int height) {
        stopRecordv();
        if (!loaded || bitsPerSample != 16) {
            return -1;
        }
        recorder = recOpen(path, fps > 0 ? fps : 15, sampleRate, channels, width, height);
        return recorder != 0 ? 1 : -1;
    }

    public synchronized void stopRecordv() {
        if (recorder != 0) {
            recClose(recorder);
            recorder = 0;
        }
    }

    /** Adds one I420 picture of the recording's size (longer arrays are cut); ignored when not recording. */
    public synchronized void writeVideoData(byte[] i420) {
        if (recorder != 0) {
            recVideo(recorder, i420);
        }
    }

    /** Adds 16-bit little-endian PCM; ignored when not recording. */
    public synchronized void writeAudioDatav(byte[] pcm) {
        if (recorder != 0) {
            recAudio(recorder, pcm);
        }
    }

    /** Ends any recording and frees the decoder. */
    public synchronized void destroy() {
        stopRecordv();
        if (handle != 0) {
            close(handle);
            handle = 0;
        }
    }
}
