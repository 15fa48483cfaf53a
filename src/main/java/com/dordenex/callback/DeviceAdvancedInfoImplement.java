/*
 * Singleton relay for device-settings replies. Each override reads the single registered
 * DeviceAdvancedInfoInterface into a local and forwards its arguments, or drops the call when no
 * listener is set. getAudioInfo is the only method that changes data: channel levels outside 0 to
 * 255 become 155 before forwarding. setmCallback replaces any earlier listener, and setting null
 * silences every method.
 */
package com.dordenex.callback;

import com.dordenex.bean.SWifiAp;
import com.dordenex.callback.iface.DeviceAdvancedInfoInterface;

import java.util.List;

public class DeviceAdvancedInfoImplement implements DeviceAdvancedInfoInterface{
	
	private static DeviceAdvancedInfoImplement manager = null;
	
	/**
	 * One listener slot shared by every method; replies that arrive while it is null are lost, not
	 * queued.
	 */
	private DeviceAdvancedInfoInterface mCallback = null;
	
	public DeviceAdvancedInfoInterface getCallback() {
		if(mCallback != null){
			return mCallback;
		}
		return null;
	}

	public void setmCallback(DeviceAdvancedInfoInterface callback) {
		mCallback = callback;
	}

	
	
	/**
	 * The method is static synchronized, which locks the class object, so concurrent first calls
	 * still create only one instance.
	 */
	public static synchronized DeviceAdvancedInfoImplement getInstance(){
		if(manager == null){
			synchronized (DeviceAdvancedInfoImplement.class) {
				manager = new DeviceAdvancedInfoImplement();
			}
			
		}
		return manager;
	}


	/**
	 * Reading the field once into a local means the null check and the call use the same listener,
	 * even if setmCallback runs in between.
	 */
	@Override
	public void getDevIpAddress(String uid, boolean lan, String strIP) {
		DeviceAdvancedInfoInterface callback = getCallback();
		if(callback != null){
			callback.getDevIpAddress(uid, lan, strIP);
		}
	}
	
	@Override
	public void getDeviceFirmwareInfo(String uid, String firmwareVer,
			String buildDate, String buildTime, String model,
			String effectDate, String effectTime) {
		DeviceAdvancedInfoInterface callback = getCallback();
		if(callback != null){
			callback.getDeviceFirmwareInfo(uid, firmwareVer, buildDate, buildTime, model, effectDate, effectTime);
		}
	}

	@Override
	public void getMotionDetecting(String uid, boolean isEnable,
			int sensitivity, int alarmSec) {
		DeviceAdvancedInfoInterface callback = getCallback();
		if(callback != null){
			callback.getMotionDetecting(uid, isEnable, sensitivity, alarmSec);
		}
	}

	@Override
	public void operatingResult(String uid, int result, boolean state) {
		DeviceAdvancedInfoInterface callback = getCallback();
		if(callback != null){
			callback.operatingResult(uid, result,state);
		}
	}

	@Override
	public void getRecordModel(String uid, int value) {
		DeviceAdvancedInfoInterface callback = getCallback();
		if(callback != null){
			callback.getRecordModel(uid, value);
		}
	}

	@Override
	public void getRecordTime(String uid, byte[] value, int length) {
		DeviceAdvancedInfoInterface callback = getCallback();
		if(callback != null){
			callback.getRecordTime(uid, value, length);
		}
	}

	@Override
	public void getVideoFlipModel(String uid, int value) {
		DeviceAdvancedInfoInterface callback = getCallback();
		if(callback != null){
			callback.getVideoFlipModel(uid, value);
		}
		
	}

	/**
	 * The range check runs only when a listener is present, since the values are used nowhere
	 * else.
	 */
	@Override
	public void getAudioInfo(String uid, int Leftchannel, int Rightchannel) {
		DeviceAdvancedInfoInterface callback = getCallback();
		if(callback != null){
			
			// For example, 300 or -1 is forwarded as 155, while 0 and 255 pass through unchanged.
			if(Leftchannel>255 || Leftchannel<0){
				Leftchannel = 155;
			}
			// The right channel follows the same rule on its own, so one channel can be replaced
			// while the other is kept.
			if(Rightchannel>255|| Rightchannel<0){
				Rightchannel = 155;
			}
			callback.getAudioInfo(uid, Leftchannel, Rightchannel);
		}
	}

	@Override
	public void getSDCardSizeInfo(String uid, int sdcardSize, int freesize) {
		DeviceAdvancedInfoInterface callback = getCallback();
		if(callback != null){
			callback.getSDCardSizeInfo(uid, sdcardSize, freesize);
		}
	}

	@Override
	public void getTimeZone(String uid, int value) {
		DeviceAdvancedInfoInterface callback = getCallback();
		if(callback != null){
			callback.getTimeZone(uid, value);
		}
	}

	@Override
	public void getWifiApList(String uid, List<SWifiAp> list) {
		DeviceAdvancedInfoInterface callback = getCallback();
		if(callback != null){
			callback.getWifiApList(uid, list);
		}
	}

	@Override
	public void getCurrentWifiState(String uid, String ssid,
			int channel, int quality) {
		DeviceAdvancedInfoInterface callback = getCallback();
		if(callback != null){
			callback.getCurrentWifiState(uid, ssid, channel, quality);
		}
	}
	
	@Override
	public void getLoginDevicePushName(String uid, String regId) {
		DeviceAdvancedInfoInterface callback = getCallback();
		if(callback != null){
			callback.getLoginDevicePushName(uid, regId);
		}
	}

	@Override
	public void loginDeviceRegeditResult(String uid, boolean result) {
		DeviceAdvancedInfoInterface callback = getCallback();
		if(callback != null){
			callback.loginDeviceRegeditResult(uid, result);
		}
	}

	@Override
	public void getOSDEnable(String uid, int state) {
		DeviceAdvancedInfoInterface callback = getCallback();
		if(callback != null){
			callback.getOSDEnable(uid, state);
		}
	}

	@Override
	public void getIRCutMode(String uid, int mode) {
		DeviceAdvancedInfoInterface callback = getCallback();
		if(callback != null){
			callback.getIRCutMode(uid, mode);
		}		
	}

	@Override
	public void getIRLedMode(String uid, int mode) {
		DeviceAdvancedInfoInterface callback = getCallback();
		if(callback != null){
			callback.getIRLedMode(uid, mode);
		}		
	}

	@Override
	public void getEnvMode(String uid, int mode) {
		DeviceAdvancedInfoInterface callback = getCallback();
		if(callback != null){
			callback.getEnvMode(uid, mode);
		}		
	}

	@Override
	public void getDSTEnable(String uid, int state) {
		DeviceAdvancedInfoInterface callback = getCallback();
		if(callback != null){
			callback.getDSTEnable(uid, state);
		}		
	}
	


}
