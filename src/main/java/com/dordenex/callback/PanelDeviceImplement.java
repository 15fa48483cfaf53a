/*
 * Distributes scene-panel events to one listener through a shared instance: device lists,
 * master-device lists, status lists, and add, delete and set results. Callers obtain it with
 * getInstance and call the matching method. Each method reads the current listener once and passes
 * its arguments on as given, including list references, which are not copied. Nothing is buffered,
 * so an event that arrives before setmCallback registers a listener, or after the listener is
 * cleared with null, is lost.
 */
package com.dordenex.callback;

import com.dordenex.bean.PanelDevice;
import com.dordenex.bean.PanelDeviceStatus;
import com.dordenex.callback.iface.PanelDeviceInterface;

import java.util.List;

/******************************************************************
 * 
 * Description：情景面板设备回调接口实现管理类
 ******************************************************************/
public class PanelDeviceImplement implements PanelDeviceInterface {

	private PanelDeviceInterface mCallback = null;

	private static PanelDeviceImplement manager = null;

	/**
	 * Returns the field as it is, null included; the two branches give the same result.
	 */
	public PanelDeviceInterface getCallback() {
		if (mCallback != null)
			return mCallback;
		else
			return null;
	}

	public void setmCallback(PanelDeviceInterface mCallback) {
		this.mCallback = mCallback;
	}

	public static synchronized PanelDeviceImplement getInstance() {
		if (manager == null) {
			synchronized (PanelDeviceImplement.class) {
				manager = new PanelDeviceImplement();
			}
		}
		return manager;
	}

	@Override
	public void getPanelDevicesListCallback(List<PanelDevice> panelDevices) {
		PanelDeviceInterface callback = getCallback();
		if (callback != null) {
			callback.getPanelDevicesListCallback(panelDevices);
		}
	}

	@Override
	public void getPanelMasterDeviceListCallback(List<PanelDevice> masterDevice) {
		PanelDeviceInterface callback = getCallback();
		if (callback != null) {
			callback.getPanelMasterDeviceListCallback(masterDevice);
		}
	}

	@Override
	public void delPanelDevicesListCallback(boolean isSuccess, int adminID) {
		// The outcome flag and the id travel together unchanged, and the relay neither checks nor
		// keeps them.
		PanelDeviceInterface callback = getCallback();
		if (callback != null) {
			callback.delPanelDevicesListCallback(isSuccess, adminID);
		}
	}

	@Override
	public void setDeviceCallback(boolean isSecuity) {
		PanelDeviceInterface callback = getCallback();
		if (callback != null) {
			callback.setDeviceCallback(isSecuity);
		}
	}

	@Override
	public void addPanelDeviceCallback(boolean success) {
		PanelDeviceInterface callback = getCallback();
		if (callback != null) {
			callback.addPanelDeviceCallback(success);
		}
	}

	@Override
	public void setPanelDeviceStatusCallback(boolean success) {
		PanelDeviceInterface callback = getCallback();
		if (callback != null) {
			callback.setPanelDeviceStatusCallback(success);
		}
	}

	@Override
	public void getAllPanelStatus(List<PanelDeviceStatus> status) {
		PanelDeviceInterface callback = getCallback();
		if (callback != null) {
			callback.getAllPanelStatus(status);
		}
	}
}
