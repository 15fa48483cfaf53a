/*
 * Tries to connect while mSID < 0. Each pass announces status 0 to both listener sets, obtains a
 * session ID with IOTC_Get_SessionID, and connects by UID with it, passing 1 for low-power
 * devices. On success it notifies mWaitObjectForConnected, which releases ThreadCheckDevStatus,
 * and the loop ends because mSID is no longer negative. The result code decides what follows: -20
 * and the invalid-SID code wait 1 s, report 7 and retry. -15, -10, -19 and the timeout code retry
 * with a growing delay. -36, -37, -49 and any other code report 7 or 9 once and end the thread.
 * requestStop clears the flag, aborts a pending connect through nGet_SID and wakes any wait.
 */
package com.tutk.IOTC;

import com.calvanix.pushManager.LoginDeviceCallback_Manager;
import com.calvanix.pushManager.LoginDeviceForSettingInfoCallback_Manager;
import com.dordenex.utils.LogHelper;
import com.sylato.IOTC.IOTCAPIs;
import com.sylato.IOTC.St_SInfo;

class Camera$ThreadConnectDev
  extends Thread
{
  private int initialSid = -1;
  private volatile boolean keepRunning = true;
  private Object waitLock = new Object();
  final Camera camera;
  
  public Camera$ThreadConnectDev(Camera camera, int initialSid)
  {
    this.camera = camera;
    this.initialSid = initialSid;
  }
  
  public void requestStop()
  {
    this.keepRunning = false;
    // nGet_SID is non-negative only between IOTC_Get_SessionID and the reset after the connect
    // call, so this abort only fires while a connect is in progress.
    if (this.camera.nGet_SID >= 0) {
      this.camera.ubia_UBICAPIs.IOTC_Connect_Stop_BySID(this.camera.nGet_SID);
    }
    synchronized (this.waitLock)
    {
      waitLock.notify();
      return;
    }
  }
  
  @Override
  public void run()
  {
    int retryCount = 0;
    while ((this.keepRunning) && (this.camera.mSID < 0) && (!Thread.interrupted()))
    {
      if (this.camera.mIOTCListeners != null) {
        this.camera.mIOTCListeners.callBackMessageNotify(this.camera.mDevUID, 0, 0);
      }
      if (this.camera.MainListeners != null) {
        this.camera.MainListeners.callBackMessageNotify(this.camera.mDevUID, 0, 0);
      }
      // Copies p4plibver from ubia_UBICAPIs to ubia_UBICAVAPIs before every connect attempt.
      this.camera.ubia_UBICAVAPIs.p4plibver = this.camera.ubia_UBICAPIs.p4plibver;
      LogHelper.i("IOTCamera", "mDevUID  =" + this.camera.mDevUID + "   " + "######p4plibver [" + this.camera.ubia_UBICAPIs.p4plibver + "]" + "   time = " + System.currentTimeMillis() + "  isLowPowerDevice:" + this.camera.isLowPowerDevice);
      this.camera.nGet_SID = this.camera.ubia_UBICAPIs.IOTC_Get_SessionID();
      LogHelper.i("IOTCamera", "IOTC_Get_SessionID SID = " + this.camera.nGet_SID + "   time = " + System.currentTimeMillis());
      if (this.camera.nGet_SID >= 0)
      {
        this.camera.mSID = this.camera.ubia_UBICAPIs.IOTC_Connect_ByUID_Parallel2(this.camera.mDevUID, this.camera.nGet_SID, this.camera.isLowPowerDevice ? 1 : 0);
        
        LogHelper.i("IOTCamera", "mDevUID =" + this.camera.mDevUID + "   " + "IOTC_Connect_ByUID_Parallel mSID = " + this.camera.mSID + "   Threadname=" + getName() + "   time = " + System.currentTimeMillis() + "  isLowPowerDevice:" + this.camera.isLowPowerDevice);
        // Reset after the connect returns, so a later requestStop does not call
        // IOTC_Connect_Stop_BySID on a session ID that has already been used.
        this.camera.nGet_SID = -1;
      }
      // If IOTC_Get_SessionID returned a negative value, mSID keeps its previous value, and the
      // checks below classify that value as if it came from a connect.
      LogHelper.i("IOTCamera", "mDevUID =" + this.camera.mDevUID + "    " + "IOTC_Get_SessionID SID = " + this.camera.nGet_SID + "   time = " + System.currentTimeMillis());
      // After the notify, continue re-tests the loop condition; it now fails, so run ends.
      if (this.camera.mSID >= 0)
      {
        new St_SInfo();
        synchronized (this.camera.mWaitObjectForConnected)
        {
          this.camera.mWaitObjectForConnected.notify();
        }
        continue;
      }
      // This path waits a flat 1000 ms before reporting and does not touch retryCount.
      if ((this.camera.mSID == -20) || (this.camera.mSID == IOTCAPIs.IOTC_ER_INVALID_SID))
      {
        try
        {
          synchronized (this.waitLock)
          {
            waitLock.wait(1000L);
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        if (this.camera.mIOTCListeners != null) {
          this.camera.mIOTCListeners.callBackMessageNotify(this.camera.mDevUID, 0, 7);
        }
        if (this.camera.MainListeners != null) {
          this.camera.MainListeners.callBackMessageNotify(this.camera.mDevUID, 0, 7);
        }
        LoginDeviceCallback_Manager.getInstance().loginDevicecallback(7, this.camera.mDevUID, false, -1);
        LoginDeviceForSettingInfoCallback_Manager.getInstance().loginDevicecallback(7, this.camera.mDevUID, false, -1);
        continue;
      }
      if ((this.camera.mSID == -15) || (this.camera.mSID == -10) || (this.camera.mSID == -19) || (this.camera.mSID == IOTCAPIs.IOTC_ER_TIMEOUT))
      {
        // Plain timeouts retry without telling the listeners or login managers; the other three
        // codes report status 7 before each retry.
        if (this.camera.mSID != IOTCAPIs.IOTC_ER_TIMEOUT)
        {
          if (this.camera.mIOTCListeners != null) {
            this.camera.mIOTCListeners.callBackMessageNotify(this.camera.mDevUID, 0, 7);
          }
          if (this.camera.MainListeners != null) {
            this.camera.MainListeners.callBackMessageNotify(this.camera.mDevUID, 0, 7);
          }
          LoginDeviceCallback_Manager.getInstance().loginDevicecallback(7, this.camera.mDevUID, false, -1);
          LoginDeviceForSettingInfoCallback_Manager.getInstance().loginDevicecallback(7, this.camera.mDevUID, false, -1);
        }
        // retryCount counts these retries for the whole run. The third retry waits 3000 ms; the 60th and
        // every later one waits 60000 ms.
        retryCount += 1;
        try
        {
          // Retry delay grows by one second per attempt, capped at one minute
          long waitTime = retryCount <= 60 ? retryCount * 1000 : 60000L;
          synchronized (this.waitLock)
          {
            waitLock.wait(waitTime);
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        continue;
      }
      // This branch and the two after it all fall through to the break, so the thread gives up
      // after a single report.
      if ((this.camera.mSID == -36) || (this.camera.mSID == -37))
      {
        if (this.camera.mIOTCListeners != null) {
          this.camera.mIOTCListeners.callBackMessageNotify(this.camera.mDevUID, 0, 7);
        }
        if (this.camera.MainListeners != null) {
          this.camera.MainListeners.callBackMessageNotify(this.camera.mDevUID, 0, 7);
        }
        LoginDeviceCallback_Manager.getInstance().loginDevicecallback(7, this.camera.mDevUID, false, -1);
        LoginDeviceForSettingInfoCallback_Manager.getInstance().loginDevicecallback(7, this.camera.mDevUID, false, -1);
      }
      else if (this.camera.mSID == -49)
      {
        if (this.camera.mIOTCListeners != null) {
          this.camera.mIOTCListeners.callBackMessageNotify(this.camera.mDevUID, 0, 9);
        }
        if (this.camera.MainListeners != null) {
          this.camera.MainListeners.callBackMessageNotify(this.camera.mDevUID, 0, 9);
        }
        LoginDeviceCallback_Manager.getInstance().loginDevicecallback(9, this.camera.mDevUID, false, -1);
        LoginDeviceForSettingInfoCallback_Manager.getInstance().loginDevicecallback(9, this.camera.mDevUID, false, -1);
      }
      else
      {
        if (this.camera.mIOTCListeners != null) {
          this.camera.mIOTCListeners.callBackMessageNotify(this.camera.mDevUID, 0, 7);
        }
        if (this.camera.MainListeners != null) {
          this.camera.MainListeners.callBackMessageNotify(this.camera.mDevUID, 0, 7);
        }
        LoginDeviceCallback_Manager.getInstance().loginDevicecallback(7, this.camera.mDevUID, false, -1);
        LoginDeviceForSettingInfoCallback_Manager.getInstance().loginDevicecallback(7, this.camera.mDevUID, false, -1);
      }
      // Reached only for result codes not handled by a continue above; the thread then exits
      // without a retry.
      break;
    }
    LogHelper.i("IOTCamera", "===ThreadConnectDev exit===");
  }
}
