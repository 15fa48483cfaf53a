/*
 * Starts, logs into and stops device connections by forwarding to the shared ChannelManagement
 * instance, through a lazily created singleton. Each start registers the device with
 * AddCameraItem, then opens the channel through a private helper that shortens its fourth
 * argument. Start calls are synchronized on the manager so they cannot interleave; login and stop
 * calls are not. The regular start pauses 100 ms before connecting, and stop pauses 300 ms after,
 * blocking the calling thread.
 */
package com.dordenex.management;

import android.os.SystemClock;

import com.tutk.IOTC.ChannelManagement;
import com.dordenex.utils.LogHelper;

public class ConnectionManager {
	private static ConnectionManager manager = null;

	public static synchronized ConnectionManager getInstance() {
		if (manager == null) {
			synchronized (ConnectionManager.class) {
				manager = new ConnectionManager();
			}
		}
		return manager;
	}

	/**
	 * Passes id, uid, vID, pwd in that order, so pwd lands in the avId slot. The low-power start
	 * skips the 100 ms pause.
	 */
	public synchronized void startClientLowPower(String uid, String id,String vID,String pwd) {
		ChannelManagement.getInstance().AddCameraItem(id, uid, vID, pwd);
		StartPPPPLowPower(id, uid, vID, pwd, "");
	}
	
    /**
     * Arguments go by position: vID fills id, uid fills name, id fills pwd and pwd fills avId, so
     * the caller's pwd is the value that may be shortened.
     */
    public synchronized void startClient(String uid, String vID, String id, String pwd) {
		ChannelManagement.getInstance().AddCameraItem(vID, uid, id, pwd);
		StartPPPP(vID, uid, id, pwd, "");
	}
	
	public void loginGateWay(String uid, String name, String pass) {
		ChannelManagement.getInstance().loginDevice(uid, name, pass);
	}
    
    /**
     * Uses the NVR login when isNvr is true; otherwise it does the same login as loginGateWay.
     */
    public void loginGateWayPlus(String uid, String name, String pass,boolean isNvr) {
    	if(isNvr)
    		ChannelManagement.getInstance().loginDeviceNVR(uid, name, pass);
    	else
    		ChannelManagement.getInstance().loginDevice(uid, name, pass);
	}
	

	public void stopClient(String uid) {
		ChannelManagement.getInstance().StopPPPP(uid);
		LogHelper.d("test", "stopClient:" + uid);
		// Blocks the caller for 300 ms after asking the channel to stop, so a call on the UI
		// thread stalls for that time.
		SystemClock.sleep(300);
	}
	
	public void makeDoorBellSleep(String uid) {
		ChannelManagement.getInstance().makeDoorBellSleep(uid);
	}

	private void StartPPPP(String id, String name, String pwd, String avId, String initstring) {
		SystemClock.sleep(100);
		
		LogHelper.d("test", "StartPPPP server:" + initstring);
		// A value of 12 or more characters keeps only its first 11, while shorter values pass
		// unchanged. A null value throws NullPointerException here.
		if(avId.length() >= 12)
			avId = avId.substring(0, 11);
		ChannelManagement.getInstance().StartPPPP(id, name, pwd, avId, initstring);
	}
	
	private void StartPPPPLowPower(String id, String name, String pwd, String avId, String initstring) {
		LogHelper.d("test", "StartPPPP server:" + initstring);
		if(avId.length() >= 12)
			avId = avId.substring(0, 11);
		ChannelManagement.getInstance().StartPPPPLowPower(id, name, pwd, avId, initstring);
	}
	
	private void StartPPPPPlus(String id, String name, String pwd, String avId, String initstring,boolean isNvr) {
		LogHelper.d("test", "StartPPPP server:" + initstring);
		if(avId.length() >= 12)
			avId = avId.substring(0, 11);
		ChannelManagement.getInstance().StartPPPPPlus(id, name, pwd, avId, initstring,isNvr);
	}
	
	private static final String getLogInfo(String data) {
		StackTraceElement currentStack = new Exception().getStackTrace()[2];
		StringBuilder logInfoBuilder = new StringBuilder();
		logInfoBuilder.append("File:").append(currentStack.getFileName())
				.append(", ").append("Function:")
				.append(currentStack.getMethodName()).append(", ")
				.append("Line:").append(currentStack.getLineNumber())
				.append(", ").append("ThreadId:")
				.append(Thread.currentThread().getId()).append(", ")
				.append(data);
		return logInfoBuilder.toString();
	}
}
