/*
 * Receives audio frames from the device on an AV channel, decodes each one and plays it, records
 * it or passes it to a playback callback. It waits for a connected session and a valid channel,
 * clears the device-side audio buffer, sends IO control 768 with the camera index, and then polls
 * avRecvAudioData until stopped. The codec ID of each frame picks the decoder, and the audio
 * device is opened once from the first matching frame's flags. camera.isStartLiveStream decides
 * whether PCM goes to camera.mAudioTrack or to the PlaybackImplement callback. On exit the device
 * is stopped if it was opened, and IO control 769 is sent.
 */
package com.tutk.IOTC;

import android.os.SystemClock;
import android.util.Log;

import com.syrevio.util.DecADPCM;
import com.syrevio.util.DecMp3;
import com.syrevio.util.DecSpeex;
import com.sylato.IOTC.AVAPIs;
import com.sylato.IOTC.FdkAACCodec;
import com.dordenex.callback.PlaybackImplement;
import com.dordenex.utils.LogHelper;

import com.pellalia.media.amr.AmrDecoder;

import java.util.Arrays;

class Camera$ThreadRecvAudio extends Thread {
    final  Camera camera;
    /**
     * Set true by the constructor and cleared by requestStop. It is volatile so both loops in run
     * see a stop made from another thread.
     */
    private volatile boolean running = false;
    private int recvResult = 0;
    private Camera$AVChannel channel;
    /**
     * Caps each received audio frame at 1280 bytes; the same buffer is reused for every call.
     */
    private final int frameBufferSize = 1280;
    private long byteCount = 0;

    public void requestStop() {
        running = false;
    }

    @Override
    public void run() {
        // The wait is bounded at 100 ms, so the loop rechecks running and the connection state
        // even if nobody notifies the lock.
        while (running && (camera.mSID < 0 || channel.getState() < 0)) {
            try {
                synchronized (camera.mWaitObjectForConnected) {
                    camera.mWaitObjectForConnected.wait(100L);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setName("ThreadRecvAudio");
        // This thread uses the channel's videoHeight field as a running total of received audio
        // bytes, so it is reset before receiving starts.
        channel.videoHeight = 0;
        byte[] frameBuffer = new byte[frameBufferSize];
        byte[] frameInfoBuffer = new byte[AVFrame.INFO_SIZE];
        int[] pFrmNo = new int[1];
        byte[] mp3DecodedBuffer = new byte[65535];
        short[] speexDecodedBuffer = new short[160];
        byte[] adpcmDecodedBuffer = new byte[640];
        boolean needInitializeDecoder = true;
        int audioDecodingSpeed = 0;
        boolean audioDeviceInitialized = false;
        int samplingRate = 44100;
        long byteCount = 0L;
        int audioBitPerSample = 1;
        int audioChannel = 1;
        short CodecID = 0;

        //用于 amr
        AmrDecoder.init();
        short[] amrDecodedBuffer = new short[160];
        int mFilledSizeInBytes = 0;
        byte[] mBuffer = new byte[10240];
        boolean mInitDecoderBool = false;

        // Stale buffered audio is discarded before the stream request, so playback starts with
        // fresh data.
        if (camera.mSID >= 0 && channel.getState() >= 0) {
            camera.ubia_UBICAVAPIs.avClientCleanAudioBuf(channel.getState());
        }

        if (running && camera.mSID >= 0 && channel.getState() >= 0) {
            // The camera index is sent as a 4-byte little-endian int; the same payload goes with
            // 769 when the thread exits.
            byte[] IOCtrlBuf = Packet.intToByteArray_Little(camera.mCamIndex);
            channel.ioCtrlQueue.addIOCtrlWithType(channel.getState(), 768, IOCtrlBuf);
        }

        while (running && !Thread.interrupted()) {

            if (camera.mSID >= 0 && channel.getState() >= 0) {
                recvResult = camera.ubia_UBICAVAPIs.avRecvAudioData(channel.getState(), frameBuffer, frameBuffer.length, frameInfoBuffer, frameInfoBuffer.length, pFrmNo);

                int decodedLength;
                // AV_ER_DATA_NOREADY only means nothing is queued yet, so only other negative
                // results are logged.
                if (recvResult < 0 && recvResult != AVAPIs.AV_ER_DATA_NOREADY) {
                    Log.i("IOTCamera", "avRecvAudioData < 0");
                }

                if (recvResult > 0) {
                    channel.videoHeight = channel.videoHeight + recvResult;
                    // The frame is copied to its exact length so the AVFrame does not carry
                    // leftover bytes from earlier, longer frames.
                    byte[] trimmedBuffer = new byte[recvResult];
                    System.arraycopy(frameBuffer, 0, trimmedBuffer, 0, recvResult);
                    AVFrame audioFrame = new AVFrame(pFrmNo[0], (byte) 0, frameInfoBuffer, trimmedBuffer, recvResult);
                    CodecID = audioFrame.getCodecId();
                    // Setup runs at most once per run, and only when camera.mInitAudio is false
                    // and the ID is in this list. Other IDs are still decoded below, but without
                    // opening the audio device here.
                    if (needInitializeDecoder && !camera.mInitAudio && (CodecID == 142 || CodecID == 141 || CodecID == 139 || CodecID == 140 || CodecID == 143 || CodecID == 138 || CodecID == 137 || CodecID == 144 || CodecID == 145 || CodecID == 146)) {
                        needInitializeDecoder = false;
                        samplingRate = audioFrame.getSamplerate(audioFrame.getFlags());
                        // Flag bit 1 selects 16-bit samples (audioBitPerSample 1) over 8-bit (0).
                        // Bit 0 selects two channels (audioChannel 1) over one (0).
                        audioBitPerSample = (audioFrame.getFlags() & 2) == 2 ? 1 : 0;
                        audioChannel = audioFrame.getFlags() & 1;
                        if (CodecID == 141) {
                            // audioDecodingSpeed is frames per second: bytes per second divided by
                            // the decoded frame size. At 8000 Hz, mono, 16-bit this gives
                            // 8000*1*16/8/160 = 100, so the error branch below sleeps 1000/100 =
                            // 10 ms.
                            audioDecodingSpeed = samplingRate * (audioChannel == 0 ? 1 : 2) * (audioBitPerSample == 0 ? 8 : 16) / 8 / 160;
                        } else if (CodecID == 139) {
                            // For this ID the decoded frame is 640 bytes, so 8000 Hz mono 16-bit
                            // gives 16000/640 = 25 frames per second, a 40 ms sleep.
                            audioDecodingSpeed = samplingRate * (audioChannel == 0 ? 1 : 2) * (audioBitPerSample == 0 ? 8 : 16) / 8 / 640;
                        } else if (CodecID == 140) {
                            audioDecodingSpeed = samplingRate * (audioChannel == 0 ? 1 : 2) * (audioBitPerSample == 0 ? 8 : 16) / 8 / audioFrame.getFrmSize();
                        }

                        samplingRate = audioFrame.getSamplerate(audioFrame.getFlags());
                        audioDeviceInitialized = camera.audioDev_init(samplingRate, audioChannel, audioBitPerSample, CodecID);
                        // If the device cannot be opened, the receive loop ends. audioDev_stop is
                        // then skipped, but 769 is still sent.
                        if (!audioDeviceInitialized) break;
                    }

                    if (CodecID == 141) {
                        // The Speex path always writes exactly 160 samples, whatever the input
                        // length.
                        DecSpeex.Decode(frameBuffer, recvResult, speexDecodedBuffer);
                        camera.mAudioTrack.write(speexDecodedBuffer, 0, 160);
                    } else if (CodecID == 142) {
                        decodedLength = DecMp3.Decode(frameBuffer, recvResult, mp3DecodedBuffer);
                        camera.mAudioTrack.write(mp3DecodedBuffer, 0, decodedLength);
                        if (decodedLength > 0) {
                            // The MP3 output length can vary per frame, so the speed is recomputed
                            // from each decoded length.
                            audioDecodingSpeed = samplingRate * (audioChannel == 0 ? 1 : 2) * (audioBitPerSample == 0 ? 8 : 16) / 8 / decodedLength;
                        }
                    } else if (CodecID == 139) {
                        DecADPCM.Decode(frameBuffer, recvResult, adpcmDecodedBuffer);
                        camera.mAudioTrack.write(adpcmDecodedBuffer, 0, 640);
                    } else if (CodecID == 140) {
                        // Frames with ID 140 are written to the track unchanged, as raw bytes.
                        camera.mAudioTrack.write(frameBuffer, 0, recvResult);
                    } else if (CodecID == 144) {
                        CodecID = audioFrame.getCodecId();
                        int offset = 0;
                        // AMR frames are decoded only when the payload is a whole number of
                        // 32-byte frames; otherwise nothing from this packet is played. Each
                        // 32-byte frame decodes to 160 samples.
                        if (recvResult % 32 == 0 && recvResult > 0) {
                            int groups = recvResult / 32;
                            for (int i = 0; i < groups; i++) {
                                byte[] mEncodedDataBuffer = new byte[32];
                                System.arraycopy(frameBuffer, 0 + offset, mEncodedDataBuffer, 0, mEncodedDataBuffer.length);
                                AmrDecoder.decode(mEncodedDataBuffer, amrDecodedBuffer);
                                offset += 32;

                                // 录像
                                if (camera.recodeHelper.isSavingVideo()) {
                                    byte[] pcmDatas = new byte[320];
                                    for (int j = 0; j < amrDecodedBuffer.length; j++) {
                                        // Samples are packed little-endian, low byte first. For
                                        // example, 0x1234 becomes 0x34, 0x12.
                                        pcmDatas[j * 2] = (byte) (amrDecodedBuffer[j] & 0xFF);
                                        pcmDatas[j * 2 + 1] = (byte) ((amrDecodedBuffer[j] & 0xFF00) >>> 8);
                                    }
                                    AVFrame frame = new AVFrame(0L, (byte) 0, frameInfoBuffer, pcmDatas, pcmDatas.length);
                                    camera.recodeHelper.saveAudioFrame(frame);
                                }

                                // 对讲
                                if (!camera.isStartLiveStream) {
                                    // This repeats the little-endian packing through
                                    // Packet.shortToByteArray_Little and gives the callback 320
                                    // bytes per AMR frame.
                                    byte[] datas = new byte[320];
                                    for (int j = 0; j < amrDecodedBuffer.length; j++) {
                                        byte[] data = Packet.shortToByteArray_Little(amrDecodedBuffer[j]);
                                        System.arraycopy(data, 0, datas, j * 2, 2);
                                    }
                                    int timeStamp = (int) audioFrame.getTimeStamp();
                                    if (PlaybackImplement.getInstance() != null) {
                                        PlaybackImplement.getInstance().callBackAudioData(datas, datas.length, CodecID, timeStamp);
                                    }
                                } else {
                                    camera.mAudioTrack.write(amrDecodedBuffer, 0, amrDecodedBuffer.length);
                                }
                            }
                        }

                    } else if (CodecID == 145 || CodecID == 146) {

                        // The FDK AAC decoder is initialised once per run and followed by a 500 ms
                        // pause. mInitDecoderBool is local, so a new thread initialises it again.
                        if (!mInitDecoderBool) {
                            final int ret = FdkAACCodec.initDecoder();
                            mInitDecoderBool = true;
                            SystemClock.sleep(500);
                            LogHelper.d("  FdkAACCodec  initDecoder:" + ret);
                        }

                        byte[] decoderByteBuffer = new byte[2048];
                        Arrays.fill(decoderByteBuffer, (byte) 0);
                        // Each frame decodes into a zeroed 2048-byte scratch array; sizeSample is
                        // the number of PCM bytes produced.
                        final int sizeSample = FdkAACCodec.decodeFrame(decoderByteBuffer, 2048, audioFrame.frmData, recvResult);
                        if (sizeSample > 0) {
                            final int timeStamp = (int) (audioFrame.getTimeStamp());
                            // copy to buffer
                            System.arraycopy(decoderByteBuffer, 0, mBuffer, mFilledSizeInBytes, sizeSample);
                            mFilledSizeInBytes += sizeSample;
                            // Decoded bytes build up in mBuffer and leave in 320-byte chunks. The
                            // test is strict, so exactly 320 bytes waits for the next frame.
                            // Example: 0 + 2048 gives 6 chunks and leaves 128 bytes.
                            if (mFilledSizeInBytes > 320) {
                                int number = mFilledSizeInBytes / 320;
                                for (int i = 0; i < number; i++) {
                                    byte[] datas = new byte[mFilledSizeInBytes];
                                    // A snapshot of the whole fill is taken so that, after mBuffer
                                    // is cleared, the bytes past the first 320 can be moved back
                                    // to its front.
                                    System.arraycopy(mBuffer, 0, datas, 0, mFilledSizeInBytes);

                                    byte[] datas1 = new byte[320];
                                    System.arraycopy(datas, 0, datas1, 0, datas1.length);

                                    Arrays.fill(mBuffer, (byte) 0);
                                    mFilledSizeInBytes -= 320;
                                    if (mBuffer != null) {
                                        System.arraycopy(datas, 320, mBuffer, 0, mFilledSizeInBytes);
                                    }
                                    if (camera.recodeHelper != null) {
                                        // 音频数据录像
                                        if (camera.recodeHelper.isSavingVideo()) {
                                            byte[] pcmDatas = new byte[320];
                                            System.arraycopy(datas1, 0, pcmDatas, 0, pcmDatas.length);
                                            AVFrame frame = new AVFrame(0L, (byte) 0, frameInfoBuffer, pcmDatas, pcmDatas.length);
                                            camera.recodeHelper.saveAudioFrame(frame);
                                        }
                                    }
                                    // When live streaming, chunks go to the audio track; otherwise
                                    // they go to the playback callback with the frame's timestamp.
                                    if (camera.isStartLiveStream) {
                                        camera.mAudioTrack.write(datas1, 0, datas1.length);
                                    } else if (PlaybackImplement.getInstance() != null) {
                                        PlaybackImplement.getInstance().callBackAudioData(datas1, datas1.length, CodecID, timeStamp);
                                    }
                                }
                            }
                        }
                    }

                    // Frames with codec ID 134 add a 20 ms pause after they are handled.
                    if (CodecID == 134) {
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (recvResult == AVAPIs.AV_ER_DATA_NOREADY) {
                    try {
                        Thread.sleep(50L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if (recvResult == -20014) {
                    // This lost-frame result is only logged, and the next receive follows without
                    // a pause.
                    Log.i("IOTCamera", "avRecvAudioData returns AV_ER_LOSED_THIS_FRAME");
                } else {
                    try {
                        // For other errors the thread sleeps about one frame period. If the speed
                        // is unknown (0) it sleeps 33 ms, which also avoids dividing by zero.
                        Thread.sleep(audioDecodingSpeed != 0 ? (long) (1000 / audioDecodingSpeed) : 33L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    Log.i("IOTCamera", "avRecvAudioData returns " + recvResult);
                }
            }
        }

        // audioDev_stop runs only if audioDev_init succeeded in this run.
        if (audioDeviceInitialized) {
            camera.audioDev_stop(CodecID);
        }

        byte[] ioCtrlStopBuf = Packet.intToByteArray_Little(camera.mCamIndex);
        channel.ioCtrlQueue.addIOCtrlWithType(channel.getState(), 769, ioCtrlStopBuf);
        Log.i("IOTCamera", "===ThreadRecvAudio exit===");
    }

    public Camera$ThreadRecvAudio(final Camera camera, final Camera$AVChannel avChannel) {
        this.camera = camera;
        this.recvResult = 0;
        // The thread is created already running and keeps going until requestStop.
        this.running = true;
        this.channel = avChannel;
    }
}
