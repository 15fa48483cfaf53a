package com.calvanix.callback;

import com.sylato.calvanix.bean.DevIpInfo;

/**
 * 回调接口，根据设备名-->获取IP地址
 */
public interface DevIpAddressInterface {
	/**
	 * The requested device name comes back with the address and the timeout flag.
	 */
	public void getDevIpAddress(String deviceName,boolean isTimeout,String DevIpAddress);
	
	public void getNetGateLastUpdateState(boolean isTimeout,boolean mUpdateState);
	
	public void getDevIpAndType(DevIpInfo minfo);
	
	public void setNetWorkInfo(boolean isTimeout);
}
