/*
 * Relays alarm-log results from one shared instance to the single listener set through
 * setmCallback: a log entry with an isEnd flag, or the outcome of clearing the logs. Each call is
 * dropped when no listener is set, and is logged first when isLog is true.
 */
package com.calvanix.pushManager;

import com.calvanix.bean.AlarmLogInfo;
import com.calvanix.callback.AlarmLogbackInterface;
import com.dordenex.utils.LogHelper;

/**
 * 
 * @desc：获取报警日志回调集合
 */
public class AlarmLogInfoCallback_Manager implements AlarmLogbackInterface {
	
	//是否显示log
	public static boolean isLog = true;
	//获取唯一实例
	private static AlarmLogInfoCallback_Manager manager = null;	
	//回调对象
 	private AlarmLogbackInterface mCallback = null;
	
	/**
	 * 
	 * @desc：获取唯一实例
	 * @return
	 */
	public static synchronized AlarmLogInfoCallback_Manager getInstance(){
		if (manager == null) {
			synchronized (AlarmLogInfoCallback_Manager.class) {
				manager = new AlarmLogInfoCallback_Manager();
			}
		}
		return manager;
	}
	
	/**
	 * 
	 * @desc：设置回调
	 * @param mCallback
	 */
 	public void setmCallback(AlarmLogbackInterface mCallback) {
		// Only one listener is held; a new one replaces the last, and passing null turns
		// forwarding off for both methods.
		this.mCallback = mCallback;
	}
	
 	/**
 	 * 
 	 * @desc：获取回调
 	 * @return
 	 */
	public AlarmLogbackInterface getCallback(){
		if (mCallback != null) {
			return mCallback;
		}
		return null;		
	}
 
	@Override 
	public void getAlarmLogInfocallback(AlarmLogInfo alarmLog, boolean isEnd) {
		// The listener is read once into a local, so the null check and the forwarded call use the
		// same object even if setmCallback runs in between.
		AlarmLogbackInterface callback = getCallback();
		if (callback != null) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 getAlarmLogInfocallback ");
			}
			callback.getAlarmLogInfocallback(alarmLog, isEnd);
			
		}	
	}

	@Override
	public void clearAlarmLogInfocallback(boolean result) {
		 
		AlarmLogbackInterface callback = getCallback();
		if (callback != null) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 getAlarmLogInfocallback ");
			}
			callback.clearAlarmLogInfocallback(result);
			
		}	
	}

}
