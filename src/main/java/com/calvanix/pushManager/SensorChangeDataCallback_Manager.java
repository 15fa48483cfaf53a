/*
 * Relays sensor status changes to one optional listener, logging each call when isLog is on. Both
 * data methods pass their two SensorChangeData arguments through in order, and getChangeDataByType
 * passes its four counters through unchanged. Nothing is stored between calls, and results are
 * dropped when no listener has been set on the shared instance.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.SensorChangeDataInterface;
import com.sylato.calvanix.bean.SensorChangeData;
import com.dordenex.utils.LogHelper;

/**
 * @Description：感器状态变化接口---回调管理类
 */
public class SensorChangeDataCallback_Manager implements SensorChangeDataInterface {

	/** 日志开关  默认打开 */
	public static boolean isLog = true;
	
	private static SensorChangeDataCallback_Manager manager = null;
	
	/**
	 * Serves all three methods; it is set or cleared through setmCallback.
	 */
	private SensorChangeDataInterface mCallback = null;

	/** 获取或者设置 回调  */
	public SensorChangeDataInterface getCallback() {
		if(mCallback!=null){
			return mCallback;
		}
		return null;
	}
	
	public void setmCallback(SensorChangeDataInterface mCallback) {
		this.mCallback = mCallback;
	}
	/** 获取回调管理类 实例 (单例模式) */
	public static synchronized SensorChangeDataCallback_Manager getInstance(){ 
		if( manager == null ){
			synchronized ( SensorChangeDataCallback_Manager.class ) {
				manager = new SensorChangeDataCallback_Manager();
			}
		}
		return manager;
	}

	
	
	/**
	 * The second argument is forwarded as received, null or not; this class never reads it.
	 */
	@Override
	public void getChangeData(SensorChangeData data, SensorChangeData unused) {
		SensorChangeDataInterface callback = getCallback();
		if( callback!=null) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 getChangeData");
			}
			callback.getChangeData(data, unused);
		}
		
	}
	
	@Override
	public void pushChangeData(SensorChangeData data, SensorChangeData unused) {
		SensorChangeDataInterface callback = getCallback();
		if( callback!=null) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 pushChangeData");
			}
			callback.pushChangeData(data, unused);
		}
		
	}
	
	@Override
	public void getChangeDataByType(int callbackIndex,int changeSum,int moCount,int resultCount) {
		SensorChangeDataInterface callback = getCallback();
		if (callback != null) {
			if (isLog) {
				// The log line includes the listener object itself, so its toString shows which
				// listener received the call.
				LogHelper.d(getClass().getSimpleName(), "回调 v getChangeDataByType version="+callbackIndex+"    callback="+callback);
			}
			callback.getChangeDataByType(callbackIndex,changeSum,moCount,resultCount);
			
		}
	}
}
