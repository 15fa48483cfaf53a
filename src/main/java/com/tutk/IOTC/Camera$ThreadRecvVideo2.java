/*
 * Receives video frames from the device on an AV channel and queues them for a consumer. After the
 * connection wait, it clears the device's buffers and the local avFrameQueue. It then polls
 * avRecvFrameData2 every 5 ms into one reusable 2,764,800-byte buffer. Each good frame is copied
 * to its exact size, wrapped in an AVFrame and appended to channel.avFrameQueue, and
 * camera.nRecvFrmPreSec is incremented. After a lost or incomplete frame, frames are dropped until
 * one arrives whose info byte at index 2 is 1. On stop the queue is emptied and
 * camera.setShowing(false) is called.
 */
package com.tutk.IOTC;

import android.os.SystemClock;

import com.dordenex.utils.LogHelper;
import com.sylato.IOTC.AVAPIs;

class Camera$ThreadRecvVideo2 extends Thread {
    final  Camera camera;
    private volatile boolean running = true;
    private Camera$AVChannel channel;
    private boolean syncOnKeyFrame = false;
    private static final int BUFFER_SIZE = 2764800;
    /**
     * Starts true, so frames are delivered before any loss has happened.
     */
    private boolean canDecode = true;

    public void requestStop() {
        running = false;
    }

    @Override
    public void run() {
        // Requests a collection before the large receive buffer is allocated.
        System.gc();

        while (running && (this.camera.mSID < 0 || this.channel.getState() < 0)) {
            try {
                synchronized (this.camera.mWaitObjectForConnected) {
                    this.camera.mWaitObjectForConnected.wait(100L);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        byte[] frameInfoBuffer = new byte[AVFrame.INFO_SIZE];
        byte[] videoBuffer = new byte[BUFFER_SIZE];
        int[] pFrmNo = new int[1];
        // Output slots filled by avRecvFrameData2, along with the frame number and the displayed
        // size below.
        int[] pFrmInfoBuf = new int[1];
        int[] nSpace = new int[1];
        // This thread uses the channel's videoWidth field as a running byte total: displayed frame
        // sizes plus the sizes recorded for lost frames.
        this.channel.videoWidth = 0;
        int[] haveDisplayFrameSize = new int[1];
        int nErr = 0;
        int nIncompleteFrmCount = 0;
        int checkCounter = 0;
        int nNoBuffCount = 0;

        int lostBytes = 0;

        // 丢包数据
        int lostSize = 0;

        this.camera.nRecvFrmPreSec = 0;

        final int[] lostSizeOut = new int[1];

        int lostTime = 0;


        // Both device-side buffers are cleared, and the local queue just after, so the consumer
        // does not see frames from before this run.
        if (this.camera.mSID >= 0 && this.channel.getState() >= 0) {
            this.camera.ubia_UBICAVAPIs.avClientCleanBuf(this.channel.getState());
            this.camera.ubia_UBICAVAPIs.avClientCleanVideoBuf(this.channel.getState());
            LogHelper.d("AVAPIs.avClientCleanVideoBuf(mAVChannel.getAVIndex()) AVAPIs.avClientCleanBuf(mAVChannel.getAVIndex())");
        }

        this.channel.avFrameQueue.removeAll();


        while (running && !Thread.interrupted()) {
            if (this.camera.mSID >= 0 && this.channel.getState() >= 0) {

                try {
                    // A 5 ms pause on every pass limits how often the library is polled.
                    SystemClock.sleep(5L);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                int avRecvFrameDataSize = this.camera.ubia_UBICAVAPIs.avRecvFrameData2(this.channel.getState(), videoBuffer, videoBuffer.length, haveDisplayFrameSize, nSpace, frameInfoBuffer, frameInfoBuffer.length, pFrmInfoBuf, pFrmNo);
                if (avRecvFrameDataSize >= 0) {
                    ++checkCounter;

                    // The gate is checked before the copy below, so the frame that reopens it is
                    // queued.
                    if(frameInfoBuffer[2]==(byte) 0x01){
                        canDecode = true;
                    }

                    if(videoBuffer[4]==0x06){
                        long deviceTime = Packet.byteArrayToInt_Little(videoBuffer, 8);

                        LogHelper.i("Thread", "==deviceTime=== getLocalTime(deviceTime)");
                    }



                    if(canDecode){
                        channel.videoWidth = channel.videoWidth + haveDisplayFrameSize[0];
                        // The frame is copied because videoBuffer is overwritten by the next
                        // receive call.
                        byte[] frameData = new byte[avRecvFrameDataSize];
                        System.arraycopy(videoBuffer, 0, frameData, 0, avRecvFrameDataSize);
                        AVFrame frame = new AVFrame(pFrmNo[0], (byte) 0, frameInfoBuffer, frameData, avRecvFrameDataSize);

                        ++this.camera.nRecvFrmPreSec;
                        this.channel.avFrameQueue.addLast(frame);
                    }else{

                        LogHelper.i("Thread", "== 丢掉  收到直播数据流  Drop P-Frame or UnComplete Frame===");
                    }


                } else {
                    // Remote close and remote timeout are only logged; the loop keeps polling
                    // while running is true.
                    if (avRecvFrameDataSize == AVAPIs.AV_ER_SESSION_CLOSE_BY_REMOTE) {
                        LogHelper.i("IOTCamera", "AV_ER_SESSION_CLOSE_BY_REMOTE");
                    } else if (avRecvFrameDataSize == -20016) {
                        LogHelper.i("IOTCamera", "AV_ER_REMOTE_TIMEOUT_DISCONNECT");
                    } else {
                        // No data yet: wait an extra 32 ms and skip the rest of the pass.
                        if (avRecvFrameDataSize == AVAPIs.AV_ER_DATA_NOREADY) {
                            try {
                                SystemClock.sleep(32L);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            continue;
                        }

                        // A buffer-too-small result is ignored, and so are negative codes not
                        // listed below.
                        if (avRecvFrameDataSize != AVAPIs.AV_ER_BUFPARA_MAXSIZE_INSUFF) {
                            if (avRecvFrameDataSize == -20003) {
                                // Each of these loss results closes the gate, so later frames are
                                // discarded until the reopening frame arrives. The counters are
                                // local to this run.
                                ++nErr;
                                ++nIncompleteFrmCount;
                                ++lostTime;
                                canDecode = false;
                                ++nNoBuffCount;
                                LogHelper.i("IOTCamera", "AV_ER_MEM_INSUFF");
                            } else if (avRecvFrameDataSize == -20014) {
                                LogHelper.i("IOTCamera", "AV_ER_LOSED_THIS_FRAME  -20014");
                                ++nErr;
                                ++nIncompleteFrmCount;
                                ++lostTime;
                                canDecode = false;
                                ++nNoBuffCount;
                            } else if (avRecvFrameDataSize == -20013) {
                                lostBytes += lostSizeOut[0];
                                lostSize += haveDisplayFrameSize[0];//丢包大小

                                ++nErr;//丢包个数

                                ++nIncompleteFrmCount;//不完整数据帧
                                canDecode = false;

                                // Lost frame sizes are still added to the channel's byte total.
                                this.channel.videoWidth += lostSizeOut[0];


                                LogHelper.i("IOTCamera", "AV_ER_LOSED_THIS_FRAME  -20013");
                            }
                        }
                    }
                }
            }
        }

        this.channel.avFrameQueue.removeAll();
        this.camera.setShowing(false);
        LogHelper.i("IOTCamera", "===ThreadRecvVideo exit===");
    }

    public Camera$ThreadRecvVideo2(final Camera camera, final Camera$AVChannel avChannel, boolean syncOnKeyFrame) {
        this.camera = camera;
        this.channel = avChannel;
        this.syncOnKeyFrame = syncOnKeyFrame;
    }
}
