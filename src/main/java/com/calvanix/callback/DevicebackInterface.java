package com.calvanix.callback;

import com.calvanix.bean.DeviceWithState;
import com.tutk.IOTC.AVIOCTRLDEFs.sSensorInfoType;

/******对Device设备的一般操作的回调接口************/
public interface DevicebackInterface {
	public void addDevicecallback(boolean isTimeout);
	
	/**
	 * Unlike the other operations here, deletion also returns the id of the removed device.
	 */
	public void delDevicecallback(boolean isTimeout,int mDeviceid);
	
	public void setDevicecallback(boolean isTimeout);
	
	public void getDeviceNoStatuecallback(sSensorInfoType DeviceNoSatus,
			boolean isTimeout);
	
	public void getMultiChannelDeviceNoStatuecallback(sSensorInfoType DeviceNoSatus,
			boolean isTimeout);
	
	public void getDeviceWithStatuecallback(DeviceWithState mDeviceList, boolean isTimeout);
	
	public void getDeviceWithTypeCallback(sSensorInfoType mSensorInfoType, boolean isTimeout);
	
	/**
	 * Same signature as in DevIpAddressInterface, so one class can implement both with a single
	 * method.
	 */
	public void getNetGateLastUpdateState(boolean isTimeout,boolean mUpdateState);
	
}
