/*
 * Forwards per-device low-power readings and operation results, each keyed by a uid string, to one
 * registered listener through a shared instance. Values arrive as plain ints and pass through with
 * no range check or conversion, so any interpretation belongs to the listener. Without a listener
 * registered via setmCallback, every call is dropped.
 */
package com.dordenex.callback;

import com.dordenex.callback.iface.LowPowerInfoInterface;

public class LowPowerInfoImplement implements LowPowerInfoInterface {

	private LowPowerInfoInterface mCallback = null;

	private static LowPowerInfoImplement manager = null;

	public LowPowerInfoInterface getCallback() {
		if (mCallback != null)
			return mCallback;
		else
			return null;
	}

	public void setmCallback(LowPowerInfoInterface mCallback) {
		this.mCallback = mCallback;
	}

	public static synchronized LowPowerInfoImplement getInstance() {
		if (manager == null) {
			synchronized (LowPowerInfoImplement.class) {
				manager = new LowPowerInfoImplement();
			}
		}
		return manager;
	}
	
	@Override
	public void getBatteries(String uid, int batteries){
		// Taken into a local once, so a concurrent setmCallback cannot slip a null between the
		// check and the call.
		LowPowerInfoInterface callback = getCallback();
		if (callback != null) {
			callback.getBatteries(uid, batteries);
		}
	}
	@Override
	public void getPirEnable(String uid, int enable){
		LowPowerInfoInterface callback = getCallback();
		if (callback != null) {
			callback.getPirEnable(uid, enable);
		}
	}
	@Override
	public void getPirSensitivity(String uid, int sensitivity){
		LowPowerInfoInterface callback = getCallback();
		if (callback != null) {
			callback.getPirSensitivity(uid, sensitivity);
		}
	}
	@Override
	public void getPirDelayTimeGap(String uid, int step){
		LowPowerInfoInterface callback = getCallback();
		if (callback != null) {
			callback.getPirDelayTimeGap(uid, step);
		}
	}
	@Override
	public void operatingResult(String uid, int flagType, boolean result) {
		LowPowerInfoInterface callback = getCallback();
		if (callback != null) {
			callback.operatingResult(uid, flagType, result);
		}
	}
}
