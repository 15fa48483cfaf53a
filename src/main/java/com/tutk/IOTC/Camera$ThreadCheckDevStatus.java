/*
 * Waits in 1-second slices on the camera's connected-wait object until the camera has a session ID
 * (mSID >= 0), then calls IOTC_Session_Check once a second. When the reported session mode
 * changes, both listener sets get message 1 with the new mode. Any negative return counts as a
 * failure; -23 and the timeout code only change what is logged. On every second failure, both
 * listener sets and both login-callback managers get status 7 and the counter resets. Each failure
 * also calls setShowing(false). requestStop clears the run flag and wakes the second wait.
 */
package com.tutk.IOTC;

import com.calvanix.pushManager.LoginDeviceCallback_Manager;
import com.calvanix.pushManager.LoginDeviceForSettingInfoCallback_Manager;
import com.dordenex.utils.LogHelper;
import com.sylato.IOTC.IOTCAPIs;

class Camera$ThreadCheckDevStatus
  extends Thread
{
  /**
   * Volatile, so the loops see a requestStop issued from another thread.
   */
  private volatile boolean keepRunning = true;
  private Object waitLock = new Object();
  final Camera camera;
  
  private Camera$ThreadCheckDevStatus(Camera camera)
  {
    this.camera = camera;
  }
  
  Camera$ThreadCheckDevStatus(Camera camera, Camera$ThreadCheckDevStatus unused)
  {
    this(camera);
  }
  
  public void requestStop()
  {
    this.keepRunning = false;
    synchronized (this.waitLock)
    {
      // This wakes only the wait in the polling loop. The first loop waits on
      // mWaitObjectForConnected, so a stop issued there takes effect after at most its 1000 ms
      // timeout.
      this.waitLock.notify();
    }
  }
  
  @Override
  public void run()
  {
    super.run();
    com.sylato.IOTC.St_SInfo sInfo = new com.sylato.IOTC.St_SInfo();
    int failCount = 0;
    // ThreadConnectDev notifies mWaitObjectForConnected once it obtains a session, which ends this
    // wait early.
    while ((this.keepRunning) && (camera.mSID < 0) && (!Thread.interrupted()))
    {
      try
      {
        synchronized (camera.mWaitObjectForConnected)
        {
          camera.mWaitObjectForConnected.wait(1000L);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    while ((this.keepRunning) && (!Thread.interrupted()))
    {
      int ret;
      if (camera.mSID >= 0)
      {
        ret = camera.ubia_UBICAPIs.IOTC_Session_Check(camera.mSID, sInfo);
        if (ret >= 0)
        {
          // The same sInfo object is refilled on every pass, so only its current Mode is compared
          // with the stored one.
          if (camera.mSessionMode != sInfo.Mode)
          {
            camera.mSessionMode = sInfo.Mode;
            if (camera.MainListeners != null) {
              camera.MainListeners.callBackMessageNotify(camera.mDevUID, 1, camera.mSessionMode);
            }
            if (camera.mIOTCListeners != null) {
              camera.mIOTCListeners.callBackMessageNotify(camera.mDevUID, 1, camera.mSessionMode);
            }
          }
        }
        else if ((ret != -23) && (ret != IOTCAPIs.IOTC_ER_TIMEOUT))
        {
          LogHelper.i("IOTCamera", "mDevUID =" + camera.mDevUID + "   " + "IOTC_Session_Check(" + camera.mSID + ") Failed return " + ret);
          failCount++;
          // A success does not reset failCount. The first failure leaves it at 1 with no
          // notification; the second makes it 2, notifies status 7 and sets it back to 0.
          if (failCount > 1)
          {
            failCount = 0;
            if (camera.MainListeners != null) {
              camera.MainListeners.callBackMessageNotify(camera.mDevUID, 0, 7);
            }
            if (camera.mIOTCListeners != null) {
              camera.mIOTCListeners.callBackMessageNotify(camera.mDevUID, 0, 7);
            }
            LoginDeviceCallback_Manager.getInstance().loginDevicecallback(7, camera.mDevUID, false, -1);
            LoginDeviceForSettingInfoCallback_Manager.getInstance().loginDevicecallback(7, camera.mDevUID, false, -1);
          }
          camera.setShowing(false);
        }
        else
        {
          LogHelper.i("IOTCamera", "IOTC_Session_Check(" + camera.mSID + ") timeout");
          failCount++;
          if (failCount > 1)
          {
            failCount = 0;
            if (camera.MainListeners != null) {
              camera.MainListeners.callBackMessageNotify(camera.mDevUID, 0, 7);
            }
            if (camera.mIOTCListeners != null) {
              camera.mIOTCListeners.callBackMessageNotify(camera.mDevUID, 0, 7);
            }
            LoginDeviceCallback_Manager.getInstance().loginDevicecallback(7, camera.mDevUID, false, -1);
            LoginDeviceForSettingInfoCallback_Manager.getInstance().loginDevicecallback(7, camera.mDevUID, false, -1);
          }
          camera.setShowing(false);
        }
      }
      synchronized (this.waitLock)
      {
        try
        {
          this.waitLock.wait(1000L);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    LogHelper.i("IOTCamera", "===ThreadCheckDevStatus exit===");
  }
}
