/*
 * Distributes security-device events to one listener through a shared instance: the device list
 * and the add, set, delete and protection-status results. Producers call the instance from
 * getInstance, and each method fetches the current listener once and hands it the arguments
 * unchanged. An event raised while no listener is registered is discarded without notice, so the
 * listener has to be set before the operations whose results it needs.
 */
package com.dordenex.callback;

import com.dordenex.bean.SecurityDevice;
import com.dordenex.callback.iface.SecurityDeviceInterface;

import java.util.List;

/******************************************************************
 * 
 * Description：安防设备回调接口实现管理类
 ******************************************************************/
public class SecurityDeviceImplement implements SecurityDeviceInterface {

	private SecurityDeviceInterface mCallback = null;

	private static SecurityDeviceImplement manager = null;

	public SecurityDeviceInterface getCallback() {
		if (mCallback != null)
			return mCallback;
		else
			return null;
	}

	public void setmCallback(SecurityDeviceInterface mCallback) {
		this.mCallback = mCallback;
	}

	/**
	 * Synchronized on the class for the whole check, so two concurrent first callers cannot each
	 * create an instance.
	 */
	public static synchronized SecurityDeviceImplement getInstance() {
		if (manager == null) {
			synchronized (SecurityDeviceImplement.class) {
				manager = new SecurityDeviceImplement();
			}
		}
		return manager;
	}

	@Override
	public void getSecurityDevicesListCallback(List<SecurityDevice> securityDevice) {
		SecurityDeviceInterface callback = getCallback();
		if (callback != null) {
			callback.getSecurityDevicesListCallback(securityDevice);
		}
	}

	@Override
	public void delSecurityDevicesCallback(boolean isSuccess, int devID) {
		// The result and the device id are forwarded as a pair, unchanged.
		SecurityDeviceInterface callback = getCallback();
		if (callback != null) {
			callback.delSecurityDevicesCallback(isSuccess, devID);
		}
	}

	@Override
	public void setSecurityDeviceCallback(boolean isSecuity) {
		SecurityDeviceInterface callback = getCallback();
		if (callback != null) {
			callback.setSecurityDeviceCallback(isSecuity);
		}
	}

	@Override
	public void addSecurityDeviceCallback(boolean success) {
		SecurityDeviceInterface callback = getCallback();
		if (callback != null) {
			callback.addSecurityDeviceCallback(success);
		}
	}

	@Override
	public void setProtectionStatusCallback(boolean success) {
		SecurityDeviceInterface callback = getCallback();
		if (callback != null) {
			callback.setProtectionStatusCallback(success);
		}
	}
}
