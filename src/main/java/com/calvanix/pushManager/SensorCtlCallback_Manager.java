/*
 * Forwards sensor preset results to one optional listener: the sensors in a preset, the add and
 * delete results, and the full preset list. None of these methods writes a log line. Streamed
 * results keep their isEnd flag, so the listener can tell which call is the last.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.SensorCtlInterface;
import com.tutk.IOTC.AVIOCTRLDEFs.sSensorInfoType;
import com.sylato.calvanix.bean.RoomDeviceInfo;

/**
 * @Description：感应器模块 回调 管理类
 */
public class SensorCtlCallback_Manager implements SensorCtlInterface {

	
	/** 日志开关  默认打开 */
	public static boolean isLog = true;
	
	/**
	 * Shared instance, created on the first getInstance call.
	 */
	private static SensorCtlCallback_Manager manager = null;
	
	/**
	 * While this is null, every result is discarded.
	 */
	private SensorCtlInterface mCallback = null;

	/** 获取或者设置 回调  */
	public SensorCtlInterface getCallback() {
		if(mCallback!=null){
			return mCallback;
		}
		return null;
	}
	
	public void setmCallback(SensorCtlInterface mCallback) {
		this.mCallback = mCallback;
	}
	/** 获取回调管理类 实例 (单例模式) */
	public static synchronized SensorCtlCallback_Manager getInstance(){ 
		if(manager  == null){
			synchronized (SensorCtlCallback_Manager.class) {
				manager = new SensorCtlCallback_Manager();
			}
		}
		return manager;
	}

	/**
	 * sensorInfo is the IOTC AVIOCTRLDEFs type and is passed on without conversion.
	 */
	@Override
	public void getSensorInPresetCallback(sSensorInfoType sensorInfo, boolean isEnd) {
		SensorCtlInterface callback = getCallback();
		if( callback!=null ){
			callback.getSensorInPresetCallback(sensorInfo, isEnd);
		}
	}

	@Override
	public void delSensorInPresetCallback(boolean isSuccess) {
		SensorCtlInterface callback = getCallback();
		if( callback !=null ){
			callback.delSensorInPresetCallback(isSuccess);
		}
		
	}

	@Override
	public void addSensorInPresetCallback( boolean isSuccess ) {
		SensorCtlInterface callback = getCallback();
		if( callback !=null ){
			callback.addSensorInPresetCallback( isSuccess );
		}
	}

	/**
	 * Each preset arrives in its own call, and no list is assembled here; the listener collects
	 * the calls until isEnd is true.
	 */
	@Override
	public void getAllPreset(RoomDeviceInfo roomdeviceinfo, boolean isEnd) {
		SensorCtlInterface callback = getCallback();
		if( callback !=null ){
			callback.getAllPreset(roomdeviceinfo, isEnd);
		}
		
	}
	
	

}
