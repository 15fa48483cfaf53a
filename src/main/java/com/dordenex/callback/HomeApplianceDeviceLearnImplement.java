/*
 * Shares one process-wide relay that forwards infrared learning events to whichever listener was
 * last registered. Producers call the instance from getInstance, and each method looks up the
 * current listener and passes its arguments through untouched. A listener must be set with
 * setmCallback before events arrive, because any event that comes while none is set is discarded
 * without error and nothing is queued for later.
 */
package com.dordenex.callback;

import com.dordenex.bean.HomeApplianceKeyInfo;
import com.dordenex.callback.iface.HomeApplianceDeviceLearnInterface;

/******************************************************************
 *
 *Description：家电设备红外学习回调接口实现管理类
 ******************************************************************/
public class HomeApplianceDeviceLearnImplement implements HomeApplianceDeviceLearnInterface {

	/**
	 * The one listener that receives every forwarded event. setmCallback overwrites it, so a
	 * second registration replaces the first rather than adding to it, and null detaches it.
	 */
	private HomeApplianceDeviceLearnInterface mCallback = null;

	private static HomeApplianceDeviceLearnImplement manager = null;

	public HomeApplianceDeviceLearnInterface getCallback() {
		if (mCallback != null)
			return mCallback;
		else
			return null;
	}

	public void setmCallback(HomeApplianceDeviceLearnInterface mCallback) {
		this.mCallback = mCallback;
	}

	public static synchronized HomeApplianceDeviceLearnImplement getInstance() {
		if (manager == null) {
			synchronized (HomeApplianceDeviceLearnImplement.class) {
				manager = new HomeApplianceDeviceLearnImplement();
			}
		}
		return manager;
	}
	
	/**
	 * Private, so getInstance is the only way to obtain the relay and every producer reaches the
	 * same listener.
	 */
	private HomeApplianceDeviceLearnImplement(){
		
	}

	@Override
	public void startLearnCallback(boolean isSuccess) {
		// Read once into a local so the null check and the call use the same listener even if
		// setmCallback changes it in between.
		HomeApplianceDeviceLearnInterface callback = getCallback();
		if (callback != null) {
			callback.startLearnCallback(isSuccess);
		}
	}

	@Override
	public void stopLearnCallback(boolean isSuccess) {
		HomeApplianceDeviceLearnInterface callback = getCallback();
		if (callback != null) {
			callback.stopLearnCallback(isSuccess);
		}
	}

	@Override
	public void setCustomerNameCallback(boolean isSuccess) {
		HomeApplianceDeviceLearnInterface callback = getCallback();
		if (callback != null) {
			callback.setCustomerNameCallback(isSuccess);
		}
	}

	@Override
	public void getHomeApplianceDeviceKeyInfoCallback(HomeApplianceKeyInfo info) {
		HomeApplianceDeviceLearnInterface callback = getCallback();
		if (callback != null) {
			callback.getHomeApplianceDeviceKeyInfoCallback(info);
		}
	}

	@Override
	public void push_learnTimeout() {
		HomeApplianceDeviceLearnInterface callback = getCallback();
		if (callback != null) {
			callback.push_learnTimeout();
		}
	}

	@Override
	public void push_learnSuccess() {
		HomeApplianceDeviceLearnInterface callback = getCallback();
		if (callback != null) {
			callback.push_learnSuccess();
		}
	}

	@Override
	public void sendRemoteControlerKeyInfoCallback(boolean isSuccess) {
		HomeApplianceDeviceLearnInterface callback = getCallback();
		if (callback != null) {
			callback.sendRemoteControlerKeyInfoCallback(isSuccess);
		}
	}
}
