/*
 * Relays infrared appliance device events, meaning the device list and the results of deleting and
 * changing a device, to one listener held by a shared instance. The instance from getInstance
 * forwards each call with its arguments unchanged, so the listener sees the same list object and
 * device id the caller passed. With no listener set, calls do nothing.
 */
package com.dordenex.callback;

import com.dordenex.bean.HomeApplianceInfraredDevice;
import com.dordenex.callback.iface.HomeApplianceInfraredInterface;

import java.util.List;

/******************************************************************
 *
 *Description：家电设备红外管理回调接口实现管理类
 ******************************************************************/
public class HomeApplianceInfraredImplement implements HomeApplianceInfraredInterface {

	/**
	 * Only one listener at a time: setting a new one replaces the old, and null silences all three
	 * forwards.
	 */
	private HomeApplianceInfraredInterface mCallback = null;

	private static HomeApplianceInfraredImplement manager = null;

	public HomeApplianceInfraredInterface getCallback() {
		if (mCallback != null)
			return mCallback;
		else
			return null;
	}

	public void setmCallback(HomeApplianceInfraredInterface mCallback) {
		this.mCallback = mCallback;
	}

	/**
	 * The method holds the class lock for the whole check, so concurrent first calls still create
	 * only one instance, and later calls return that same one.
	 */
	public static synchronized HomeApplianceInfraredImplement getInstance() {
		if (manager == null) {
			synchronized (HomeApplianceInfraredImplement.class) {
				manager = new HomeApplianceInfraredImplement();
			}
		}
		return manager;
	}
	
	@Override
	public void getHomeApplianceInfraredDeviceListCallback(List<HomeApplianceInfraredDevice> infraredDevices) {
		HomeApplianceInfraredInterface callback = getCallback();
		if (callback != null) {
			callback.getHomeApplianceInfraredDeviceListCallback(infraredDevices);
		}
	}

	@Override
	public void delHomeApplianceInfraredDevicesListCallback(boolean isSuccess, int devID) {
		HomeApplianceInfraredInterface callback = getCallback();
		if (callback != null) {
			callback.delHomeApplianceInfraredDevicesListCallback(isSuccess, devID);
		}
	}

	@Override
	public void setHomeApplianceInfraredDeviceCallback(boolean isSuccess) {
		HomeApplianceInfraredInterface callback = getCallback();
		if (callback != null) {
			callback.setHomeApplianceInfraredDeviceCallback(isSuccess);
		}
	}
}
