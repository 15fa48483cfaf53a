package com.calvanix.callback;

import com.sylato.calvanix.bean.DevIpInfo;

/**
 * 回调接口，根据设备名-->获取IP地址
 */
public interface DevIpAddressInterface {
	/**
	 * The requested device name comes back with the address and the success flag.
	 */
	public void getDevIpAddress(String deviceName,boolean isSuccess,String DevIpAddress);
	
	public void getNetGateLastUpdateState(boolean reqSuccess,boolean mUpdateState);
	
	public void getDevIpAndType(DevIpInfo minfo);
	
	public void setNetWorkInfo(boolean isSuccess);
}
