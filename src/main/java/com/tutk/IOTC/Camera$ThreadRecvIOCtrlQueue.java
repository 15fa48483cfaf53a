/*
 * Reads IO control messages from the device on one AV channel and queues them for other code. Once
 * the session and channel are valid, it calls avRecvIOCtrl into a 1300-byte buffer. Each payload
 * is copied to its exact size and added, with its type, to channel.cmdBufferQueue. On a read error
 * it pauses 100 ms. Payloads over 1024 bytes are dropped. Types 811 and 912 also update the
 * matching channel here, and 912 sends a 913 reply.
 */
package com.tutk.IOTC;

import android.os.SystemClock;
import android.util.Log;

import com.dordenex.utils.LogHelper;

import java.util.Iterator;

class Camera$ThreadRecvIOCtrlQueue extends Thread {
    final  Camera camera;
    private Camera$AVChannel channel;
    private volatile boolean running = true;

    public void requestStop() {
        running = false;
    }


    /**
     * Passed as the last argument to avRecvIOCtrl on every call; it is never changed.
     */
    private final int reserved = 0;


    @Override
    public void run() {
        while (running && (camera.mSID < 0 || channel.getState() < 0)) {
            try {
                synchronized (camera.mWaitObjectForConnected) {
                    // Here the connection wait is bounded at one second per check.
                    camera.mWaitObjectForConnected.wait(1000L);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        while (running && !Thread.interrupted()) {
            if (camera.mSID >= 0 && channel.getState() >= 0) {
                int[] ioType = new int[1];
                byte[] ioCtrlBuf = new byte[1300];
                int ret = camera.ubia_UBICAVAPIs.avRecvIOCtrl(channel.getState(), ioType, ioCtrlBuf, ioCtrlBuf.length, reserved);

                // if got error skip handle
                if (ret < 0) {
                    try {
                        SystemClock.sleep(100L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    continue;
                }

                Log.w("IOTCamera", "加入数据队列  ioCtrlBuf.length = " + ret + "  Cmd = " + String.format(" 0x%x ", ioType[0]));

                // Anything over 1024 bytes is dropped, even though the receive buffer holds up to
                // 1300.
                if (ret > 1024) {
                    Log.w("IOTCamera", "异常数据，不加入数据队列  ioCtrlBuf.length = " + ret + "  Cmd = " + String.format(" 0x%x ", ioType[0]));
                    continue;
                }


                byte[] data = new byte[ret];
                System.arraycopy(ioCtrlBuf, 0, data, 0, ret);
                if (ioType[0] == 811) {
                    // Both handled types carry a channel index as a little-endian int at offset 0
                    // and a value at offset 4. Only the first channel in camera.mAVChannels with
                    // that index is updated.
                    int nIndex = Packet.byteArrayToInt_Little(data, 0);
                    int result = Packet.byteArrayToInt_Little(data, 4);
                    Iterator<Camera$AVChannel> iterator = camera.mAVChannels.iterator();
                    while (iterator.hasNext()) {
                        Camera$AVChannel ch = iterator.next();
                        if (ch.getChannelIndex() == nIndex) {
                            ch.setMediaType(result);
                            break;
                        }
                    }
                }

                if (ioType[0] == 912) {
                    int nIndex = Packet.byteArrayToInt_Little(data, 0);
                    int result = Packet.byteArrayToInt_Little(data, 4);
                    Iterator<Camera$AVChannel> iterator = camera.mAVChannels.iterator();
                    while (iterator.hasNext()) {
                        Camera$AVChannel ch = iterator.next();
                        if (ch.getChannelIndex() == nIndex) {
                            ch.bitrate = result;
                            byte[] flowInfo = AVIOCTRLDEFs.SMsgAVIoctrlGetFlowInfoResp.parseContent(nIndex, ch.bitrate);
                            // The 913 reply is built from the matched index and bitrate, but it is
                            // sent on this thread's own channel index.
                            camera.sendIOCtrl(this.channel.channelIndex, 913, flowInfo);
                            break;
                        }
                    }
                }


                // Empty payloads are not queued. Types 811 and 912 are still queued after being
                // handled above.
                if (ret > 0) {
                    IotcCmdBuffer buf = new IotcCmdBuffer(ioType[0], data);
                    this.channel.cmdBufferQueue.add(buf);
                }

            }
        }

        LogHelper.i("IOTCamera", "===ThreadRecvIOCtrlQueue exit===");
    }

    public Camera$ThreadRecvIOCtrlQueue(final Camera camera, final Camera$AVChannel avChannel) {
        this.camera = camera;
        this.channel = avChannel;
    }
}
