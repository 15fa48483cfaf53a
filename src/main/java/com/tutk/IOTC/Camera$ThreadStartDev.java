/*
 * Runs once per channel. It waits in 100 ms slices on mWaitObjectForConnected until a session id
 * appears, then makes a single avClientStart attempt with a 30 timeout argument. It either
 * publishes the index through the channel state and wakes waiters, undoes the start if stopped
 * meanwhile, or reports the failure to the listeners and both push managers.
 */
package com.tutk.IOTC;

import com.calvanix.pushManager.LoginDeviceCallback_Manager;
import com.calvanix.pushManager.LoginDeviceForSettingInfoCallback_Manager;
import com.dordenex.utils.LogHelper;

/**
 * Waits for the session, then starts the AV client with the channel's view account and password
 * and sets the channel state to the AV index, which lets the channel's other threads run. A failed
 * start is reported as code 7, as ThreadConnectDev reports one, and ends the thread.
 */
class Camera$ThreadStartDev extends Thread {
    final Camera camera;
    private final Camera$AVChannel channel;
    private volatile boolean running = true;

    public Camera$ThreadStartDev(Camera camera, Camera$AVChannel channel) {
        this.camera = camera;
        this.channel = channel;
    }

    public void requestStop() {
        running = false;
    }

    @Override
    public void run() {
        // The timed wait means the loop notices mSID becoming non-negative even if no notify
        // arrives, and requestStop takes effect within 100 ms.
        while (running && camera.mSID < 0) {
            try {
                synchronized (camera.mWaitObjectForConnected) {
                    camera.mWaitObjectForConnected.wait(100L);
                }
            } catch (InterruptedException e) {
                return;
            }
        }
        // Checked again because requestStop may have ended the wait loop before any session
        // appeared.
        if (!running) {
            return;
        }
        int avIndex = camera.ubia_UBICAVAPIs.avClientStart(camera.mSID, channel.getViewAccount(), channel.getViewPassword(), 30L, channel.getChannelIndex());
        LogHelper.i("IOTCamera", "avClientStart(" + camera.mSID + ", " + channel.getChannelIndex() + ") = " + avIndex);
        // avClientStart can block; if requestStop came meanwhile, the new client is stopped
        // instead of published, so a stopped channel never gets a live index.
        if (avIndex >= 0 && running) {
            channel.setState(avIndex);
            synchronized (camera.mWaitObjectForConnected) {
                // Wakes every thread waiting on this object, so they see the new state at once
                // instead of after their timeout.
                camera.mWaitObjectForConnected.notifyAll();
            }
        } else if (avIndex >= 0) {
            camera.ubia_UBICAVAPIs.avClientStop(avIndex);
        } else {
            // Each listener may be unregistered (null), so each is checked before the failure is
            // reported.
            if (camera.mIOTCListeners != null) {
                camera.mIOTCListeners.callBackMessageNotify(camera.mDevUID, 0, 7);
            }
            if (camera.MainListeners != null) {
                camera.MainListeners.callBackMessageNotify(camera.mDevUID, 0, 7);
            }
            LoginDeviceCallback_Manager.getInstance().loginDevicecallback(7, camera.mDevUID, false, -1);
            LoginDeviceForSettingInfoCallback_Manager.getInstance().loginDevicecallback(7, camera.mDevUID, false, -1);
        }
        LogHelper.i("IOTCamera", "===ThreadStartDev exit===");
    }
}
