/*
 * Declares results of device operations: add, delete and set report a success flag, while the
 * query methods deliver one device per call with an isEnd flag.
 */
package com.calvanix.callback;

import com.calvanix.bean.DeviceWithState;
import com.tutk.IOTC.AVIOCTRLDEFs.sSensorInfoType;

/******对Device设备的一般操作的回调接口************/
public interface DevicebackInterface {
	public void addDevicecallback(boolean isSuccess);
	
	/**
	 * Also carries a device id alongside the success flag.
	 */
	public void delDevicecallback(boolean isSuccess,int mDeviceid);
	
	public void setDevicecallback(boolean isSuccess);
	
	public void getDeviceNoStatuecallback(sSensorInfoType DeviceNoSatus,
			boolean isEnd);
	
	public void getMultiChannelDeviceNoStatuecallback(sSensorInfoType DeviceNoSatus,
			boolean isEnd);
	
	public void getDeviceWithStatuecallback(DeviceWithState mDeviceList, boolean isEnd);
	
	public void getDeviceWithTypeCallback(sSensorInfoType mSensorInfoType, boolean isEnd);
	
	public void getNetGateLastUpdateState(boolean reqSuccess,boolean mUpdateState);
	
}
