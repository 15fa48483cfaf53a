/*
 * Drains the channel's command queue into avSendIOCtrl one command at a time, in queue order. It
 * polls only while the session id and the channel's AV index (set by ThreadStartDev) are both
 * non-negative; otherwise it sleeps 10 ms and checks again. requestStop or an interrupt during the
 * sleep ends the loop.
 */
package com.tutk.IOTC;

import com.dordenex.utils.LogHelper;

/**
 * Sends the channel's queued commands to the device, in order, once the channel is up.
 */
class Camera$ThreadSendIOCtrl extends Thread {
    final Camera camera;
    private final Camera$AVChannel channel;
    private volatile boolean running = true;

    public Camera$ThreadSendIOCtrl(Camera camera, Camera$AVChannel channel) {
        this.camera = camera;
        this.channel = channel;
    }

    public void requestStop() {
        running = false;
    }

    @Override
    public void run() {
        while (running) {
            Camera$IOCtrlQueue.IOCtrlSet set = null;
            int avIndex = channel.getState();
            // Polling only when both are up keeps commands queued rather than sent to a dead
            // index, so commands queued early go out once the channel starts.
            if (camera.mSID >= 0 && avIndex >= 0) {
                set = channel.ioCtrlQueue.pollIOCtrl();
            }
            if (set == null) {
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    break;
                }
                continue;
            }
            int ret = camera.ubia_UBICAVAPIs.avSendIOCtrl(avIndex, set.IOCtrlType, set.IOCtrlBuf, set.IOCtrlBuf.length);
            // A failed send is only logged; the command has already left the queue and is not
            // retried.
            if (ret < 0) {
                LogHelper.i("IOTCamera", "avSendIOCtrl(" + avIndex + ", " + set.IOCtrlType + ") failed: " + ret);
            }
        }
        LogHelper.i("IOTCamera", "===ThreadSendIOCtrl exit===");
    }
}
