/*
 * Relays camera-in-room events from one shared instance to the one listener set through
 * setmCallback: a listing that delivers one DeviceInfo per call with an isEnd flag, and the
 * boolean results of adding, deleting and clearing. Each of the four methods reads the listener,
 * writes a log line when isLog is true, and forwards the same arguments unchanged. With no
 * listener set, the event is dropped.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.CameraInRoomInterface;
import com.sylato.calvanix.bean.DeviceInfo;
import com.dordenex.utils.LogHelper;

/**
 * 
 * @desc：摄像头回调集合
 */
public class CameraInRoomInfoCallback_Manager implements CameraInRoomInterface {
	
	//是否显示log
	public static boolean isLog = true;
	//获取唯一实例
	private static CameraInRoomInfoCallback_Manager manager = null;	
	//回调对象
 	private CameraInRoomInterface mCallback = null;
	
	/**
	 * 
	 * @desc：获取唯一实例
	 * @return
	 */
	public static synchronized CameraInRoomInfoCallback_Manager getInstance(){
		if (manager == null) {
			synchronized (CameraInRoomInfoCallback_Manager.class) {
				manager = new CameraInRoomInfoCallback_Manager();
			}
		}
		return manager;
	}
	
	/**
	 * 
	 * @desc：设置回调
	 * @param mCallback
	 */
 	public void setmCallback(CameraInRoomInterface mCallback) {
		// Holds one listener only; setting a new one replaces the previous, and passing null stops
		// all forwarding.
		this.mCallback = mCallback;
	}
	
 	/**
 	 * 
 	 * @desc：获取回调
 	 * @return
 	 */
	public CameraInRoomInterface getCallback(){
		if (mCallback != null) {
			return mCallback;
		}
		return null;		
	}
 
	@Override
	public void getCameraInRoomListback(DeviceInfo deviceInfo, boolean isEnd) {
		CameraInRoomInterface callback = getCallback();
		if (callback != null) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 getCameraInRoomListback ");
			}
			// isEnd is passed through as received; this class keeps no list, so any gathering of
			// the entries is left to the listener.
			callback.getCameraInRoomListback(deviceInfo, isEnd);
			
		}	
	}

	@Override
	public void delCameraInRoom(boolean result) {
		CameraInRoomInterface callback = getCallback();
		if (callback != null) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 delCameraInRoom ");
			}
			callback.delCameraInRoom(result);
			
		}	
		
	}

	@Override
	public void addCameraInRoomback(boolean result) {
		CameraInRoomInterface callback = getCallback();
		if (callback != null) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 addCameraInRoomback ");
			}
			callback.addCameraInRoomback(result);
			
		}	
	}

	@Override
	public void clearCameraInRoom(boolean result) {
		CameraInRoomInterface callback = getCallback();
		if (callback != null) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 clearCameraInRoom ");
			}
			callback.clearCameraInRoom(result);
			
		}	
	}

}
