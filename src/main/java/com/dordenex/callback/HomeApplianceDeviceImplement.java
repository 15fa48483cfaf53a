/*
 * Singleton relay for home-appliance list changes. Add, delete, edit and list-result calls are
 * each forwarded to the single registered HomeApplianceDeviceInterface, and dropped when none is
 * set. The private constructor makes getInstance the only way to get the object.
 */
package com.dordenex.callback;

import com.dordenex.bean.HomeApplianceDevice;
import com.dordenex.callback.iface.HomeApplianceDeviceInterface;

import java.util.List;

public class HomeApplianceDeviceImplement implements HomeApplianceDeviceInterface{

	private static HomeApplianceDeviceImplement manager = null;
	
	private HomeApplianceDeviceInterface mCallback = null;
	/**
	 * Returns null when no listener is registered; each forwarding method checks for that before
	 * calling.
	 */
	public HomeApplianceDeviceInterface getCallback() {
		if(mCallback != null){
			return mCallback;
		}
		return null;
	}
	public void setmCallback(HomeApplianceDeviceInterface mCallback) {
		this.mCallback = mCallback;
	}
	
	public static synchronized HomeApplianceDeviceImplement getInstance(){
		if(manager == null){
			synchronized (HomeApplianceDeviceImplement.class) {
				manager = new HomeApplianceDeviceImplement();
			}
			
		}
		return manager;
	}
	
	private HomeApplianceDeviceImplement() {
	}

	@Override
	public void deleteHomeApplianceDevice(boolean isDel) {
		HomeApplianceDeviceInterface callback = getCallback();
		if(callback != null){
			callback.deleteHomeApplianceDevice(isDel);
		}
		
	}
	
	@Override
	public void addHomeApplianceDevice(int index) {
		HomeApplianceDeviceInterface callback = getCallback();
		if(callback != null){
			callback.addHomeApplianceDevice(index);
		}
		
	}
	
	@Override
	public void editHomeApplianceDevice(boolean isEdited) {
		HomeApplianceDeviceInterface callback = getCallback();
		if(callback != null){
			callback.editHomeApplianceDevice(isEdited);
		}		
	}

	@Override
	public void getHomeApplianceDeviceListCallback(
			List<HomeApplianceDevice> deviceList) {
		HomeApplianceDeviceInterface callback = getCallback();
		if(callback != null){
			callback.getHomeApplianceDeviceListCallback(deviceList);
		}
		
	}

}
