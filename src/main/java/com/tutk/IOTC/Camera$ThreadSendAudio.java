/*
 * Captures microphone audio at 8000 Hz, encodes it as AMR and sends it to the device over a
 * separate AV server channel. run takes a free session channel and announces it with IO control
 * 848. It sets the channel media type to 144, starts AudioRecord and the encoder, and retries
 * avServStart until it returns an index. Each pass of the send loop packs ten encoded frames into
 * one 320-byte packet. requestStop calls avServExit and sends 849 before clearing running; run
 * then stops the server, turns the channel off and releases the recorder.
 */
package com.tutk.IOTC;

import android.media.AudioRecord;
import android.util.Log;

import com.pellalia.media.amr.AmrEncoder;

import java.util.Arrays;

class Camera$ThreadSendAudio extends Thread {
    final  Camera camera;
    private volatile boolean running = true;
    /**
     * -1 until avServStart succeeds, and reset to -1 during cleanup.
     */
    private int avServIndex = -1;
    private int minBufferSize;
    private int channelIndex = -1;
    private Camera$AVChannel channel = null;
    private static final int SAMPLE_RATE = 8000;

    public void requestStop() {
        // Only acts while a session and channel exist. channelIndex is -1 before run obtains one
        // and after cleanup.
        if (camera.mSID >= 0 && channelIndex >= 0) {
            camera.ubia_UBICAVAPIs.avServExit(camera.mSID, channelIndex);
            camera.sendIOCtrl(this.channel.channelIndex, 849, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(this.channelIndex));
        }

        running = false;
    }

    @Override
    public void run() {
        super.run();

        if (camera.mSID < 0) {
            Log.e("IOTCamera", "=== ThreadSendAudio exit because SID < 0 ===");
        } else {
            // The free channel index is the one sent to the device with 848 and 849 and the one
            // the AV server starts on.
            channelIndex = camera.ubia_UBICAPIs.IOTC_Session_Get_Free_Channel(camera.mSID);
            if (channelIndex < 0) {
                Log.e("IOTCamera", "=== ThreadSendAudio exit becuase no more channel for connection ===");
            } else {
                camera.sendIOCtrl(this.channel.channelIndex, 848, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(this.channelIndex));
                this.setName("ThreadSendAudio " + camera.mDevUID);

                // 144 is the ID the receive thread routes to the AMR decoder. Here it gates both
                // recorder setup and each send pass, so a different media type pauses sending.
                this.channel.setMediaType(144);

                AudioRecord audioRecord = null;
                int speexFrmSizeShort = 160;
                short[] recordBuf = new short[speexFrmSizeShort];
                byte[] pcmBuffer = new byte[1280];
                byte[] encodedData = new byte[pcmBuffer.length / 4];
                byte[] bufferData = new byte[512];
                Arrays.fill(encodedData, (byte) 0);
                Arrays.fill(bufferData, (byte) 0);
                Arrays.fill(recordBuf, (short) 0);

                if (running && this.channel.getMediaType() == 144) {
                    //精度，单通道，位数
                    minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, 2, 2);
                    //使用麦克风，精度，单通道，位数，缓冲大小
                    audioRecord = new AudioRecord(1, SAMPLE_RATE, 2, 2, minBufferSize);
                    //设置编码器
                    AmrEncoder.init(0);
                    //开启音频录制
                    audioRecord.startRecording();
                }

                // Retries with no pause until a non-negative index is returned, running is
                // cleared, or the thread is interrupted.
                while (running && (avServIndex = camera.ubia_UBICAVAPIs.avServStart(camera.mSID, "admin".getBytes(), "123456".getBytes(), 60L, 0L, channelIndex)) < 0 && !Thread.interrupted()) {
                    Log.i("IOTCamera", "avServerStart(" + camera.mSID + ", " + channelIndex + ") : " + avServIndex);

                }

                while (running && !Thread.interrupted()) {
                    if (this.channel.getMediaType() == 144) {

                        // collects ten 32-byte AMR frames; a read of 0 samples is retried
                        int length = 0;
                        // Each read fills 160 samples, which is 20 ms at 8000 Hz, so ten frames
                        // cover about 200 ms. A 15 ms sleep follows each frame.
                        while (length < 10) {
                            int timeStamp = 15;
                            int readSize;
                            readSize = audioRecord.read(recordBuf, 0, recordBuf.length);
                            // A zero-sample read does not count toward the ten and is retried
                            // immediately.
                            if (readSize == 0) {
                                continue;
                            }
                            if (readSize > 0) {
                                int buffSize = 7; // AMR-NB mode MR122
                                //编码
                                AmrEncoder.encode(buffSize, recordBuf, encodedData);

                                // Each 160-sample frame encodes to 32 bytes, placed at slot
                                // length*32 of bufferData.
                                System.arraycopy(encodedData, 0, bufferData, 0 + length * 32, 32);
                            }
                            // A negative read still counts, and that 32-byte slot keeps whatever
                            // it held before.
                            length++;
                            try {
                                Thread.sleep(timeStamp);
                            } catch (Exception e) {

                            }
                        }
                        // 16-byte frame info header: codec field 0x008f, the bytes 2, 0, 0 as
                        // given, and the current time in milliseconds truncated to an int.
                        byte[] head = AVIOCTRLDEFs.SFrameInfo.parseContent((short) 0x008f,
                                (byte) 2,
                                (byte) 0,
                                (byte) 0,
                                (int) System.currentTimeMillis());

                        // The server index is read from camera.mThreadSendAudio, not from this
                        // instance. The 320 bytes sent are the ten 32-byte frames.
                        camera.ubia_UBICAVAPIs.avSendAudioData(camera.mThreadSendAudio.getAvServIndex(), bufferData, 320, head, 16);

                    }

                }

                // Cleanup undoes setup in reverse order: server, then session channel, then
                // recorder.
                if (avServIndex >= 0) {
                    camera.ubia_UBICAVAPIs.avServStop(avServIndex);
                }

                if (channelIndex >= 0) {
                    com.sylato.IOTC.IOTCAPIs.UBIC_Session_Channel_OFF(camera.mSID, channelIndex);
                }

                avServIndex = -1;
                channelIndex = -1;
                if (audioRecord != null) {
                    audioRecord.stop();
                    audioRecord.release();
                }

                Log.i("IOTCamera", "===ThreadSendAudio exit===");
            }
        }
    }

    public int getAvServIndex() {
        return avServIndex;
    }

    public void setAvServIndex(int avServIndex) {
        this.avServIndex = avServIndex;
    }

    public Camera$ThreadSendAudio(final Camera camera, final Camera$AVChannel avChannel) {
        this.camera = camera;
        this.channel = avChannel;
    }
}
