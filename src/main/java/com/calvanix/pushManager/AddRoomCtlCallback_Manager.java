/*
 * Acts as one shared relay for the add-room result. Code that produces the result calls
 * addRoomCallBack on the instance from getInstance. The call then goes on to whichever listener
 * was last set with setmCallback. With no listener set, the result is dropped, and a log line is
 * written before forwarding only when isLog is true.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.AddRoomCtlInterface;
import com.sylato.calvanix.bean.RoomInfo;
import com.dordenex.utils.LogHelper;

/**
 * 
 * @desc：添加房间回调集合
 */
public class AddRoomCtlCallback_Manager implements AddRoomCtlInterface  {
	
	//是否显示log
	public static boolean isLog = true;
	//获取唯一实例
	private static AddRoomCtlCallback_Manager manager = null;	
	//回调对象
 	private AddRoomCtlInterface mCallback = null;
	
	/**
	 * 
	 * @desc：获取唯一实例
	 * @return
	 */
	public static synchronized AddRoomCtlCallback_Manager getInstance(){
		// The method itself is synchronized, so only the first call creates the instance and every
		// later call returns that same one.
		if (manager == null) {
			synchronized (AddRoomCtlCallback_Manager.class) {
				manager = new AddRoomCtlCallback_Manager();
			}
		}
		return manager;
	}
	
	/**
	 * 
	 * @desc：设置回调
	 * @param mCallback
	 */
 	public void setmCallback(AddRoomCtlInterface mCallback) {
		this.mCallback = mCallback;
	}
	
 	/**
 	 * 
 	 * @desc：获取回调
 	 * @return
 	 */
	public AddRoomCtlInterface getCallback(){
		if (mCallback != null) {
			return mCallback;
		}
		return null;		
	}
 
	@Override 
	public void addRoomCallBack(boolean result, RoomInfo addRoom) {
		AddRoomCtlInterface callback = getCallback();
		if (callback != null) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 addRoomCallBack result = " + result);
			}
			callback.addRoomCallBack(result, addRoom);
			
		}	
	}

}
