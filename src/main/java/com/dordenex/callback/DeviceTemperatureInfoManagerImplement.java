/*
 * Singleton relay for temperature-detection replies. Each of the eight overrides reads the single
 * registered DeviceTemperatureInfoManagerInterface into a local and forwards its arguments
 * unchanged, or drops the call when no listener is set. TemperatureInfo and TemperatureWorkInfo
 * objects are passed by reference, so the listener gets the same instance the caller built and any
 * edits it makes reach the caller. Only the most recent setmCallback listener hears anything.
 */
package com.dordenex.callback;

import com.dordenex.bean.TemperatureInfo;
import com.dordenex.bean.TemperatureWorkInfo;
import com.dordenex.callback.iface.DeviceTemperatureInfoManagerInterface;

public class DeviceTemperatureInfoManagerImplement implements DeviceTemperatureInfoManagerInterface{
	private static DeviceTemperatureInfoManagerImplement manager = null;
	
	/**
	 * Single slot: setmCallback overwrites it, and setting null turns all eight forwarding methods
	 * into no-ops.
	 */
	private DeviceTemperatureInfoManagerInterface mCallback = null;
	
	public DeviceTemperatureInfoManagerInterface getCallback() {
		if(mCallback != null){
			return mCallback;
		}
		return null;
	}

	public void setmCallback(DeviceTemperatureInfoManagerInterface callback) {
		mCallback = callback;
	}

	
	
	/**
	 * The method is static synchronized, so concurrent first calls create only one instance. The
	 * class declares no constructor, so the implicit public one can still create separate objects
	 * that getInstance callers never see.
	 */
	public static synchronized DeviceTemperatureInfoManagerImplement getInstance(){
		if(manager == null){
			synchronized (DeviceTemperatureInfoManagerImplement.class) {
				manager = new DeviceTemperatureInfoManagerImplement();
			}
			
		}
		return manager;
	}

	@Override
	public void getDetectEnableUid(String uid, int enable) {
		// Using a local keeps the null check and the call on the same listener if setmCallback
		// runs at the same time.
		DeviceTemperatureInfoManagerInterface callback = getCallback();
		if(callback != null){
			callback.getDetectEnableUid(uid, enable);
		}
	}

	@Override
	public void getHintSoundLanguageEnableUid(String uid, int enable,
			int language) {
		DeviceTemperatureInfoManagerInterface callback = getCallback();
		if(callback != null){
			callback.getHintSoundLanguageEnableUid(uid, enable, language);
		}
	}

	@Override
	public void getMdtWidthTimePlanEnableUid(String uid, int enable) {
		DeviceTemperatureInfoManagerInterface callback = getCallback();
		if(callback != null){
			callback.getMdtWidthTimePlanEnableUid(uid, enable);
		}
	}

	@Override
	public void getDetectionVolumeAndBatteriesEnableUid(String uid, int enable) {
		DeviceTemperatureInfoManagerInterface callback = getCallback();
		if(callback != null){
			callback.getDetectionVolumeAndBatteriesEnableUid(uid, enable);
		}
	}

	@Override
	public void getTemperatureDetectionInfoBack(String uid,
			TemperatureInfo temperatureInfo) {
		DeviceTemperatureInfoManagerInterface callback = getCallback();
		if(callback != null){
			callback.getTemperatureDetectionInfoBack(uid, temperatureInfo);
		}
	}

	@Override
	public void getTemperatureDetectionVolumeValueBack(String uid,
			int volumeValue) {
		DeviceTemperatureInfoManagerInterface callback = getCallback();
		if(callback != null){
			callback.getTemperatureDetectionVolumeValueBack(uid, volumeValue);
		}
	}

	@Override
	public void getTemperatureDetectionMdtWorkTimeInfoBack(String uid,
			TemperatureWorkInfo temperatureWorkInfo) {
		DeviceTemperatureInfoManagerInterface callback = getCallback();
		if(callback != null){
			callback.getTemperatureDetectionMdtWorkTimeInfoBack(uid, temperatureWorkInfo);
		}
	}

	@Override
	public void operatingResult(String uid, int type, boolean result) {
		DeviceTemperatureInfoManagerInterface callback = getCallback();
		if(callback != null){
			callback.operatingResult(uid, type, result);
		}
	}
}
