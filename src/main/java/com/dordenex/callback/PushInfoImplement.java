/*
 * Forwards push-setting results, keyed by a device uid, to one listener held by a shared instance.
 * The set result carries an int and the get result carries two strings, all passed on unchanged,
 * and both are dropped when no listener is registered.
 */
package com.dordenex.callback;

import com.dordenex.callback.iface.PushInfoInterface;

public class PushInfoImplement implements PushInfoInterface {

	private PushInfoInterface mCallback = null;

	private static PushInfoImplement manager = null;

	public PushInfoInterface getCallback() {
		if (mCallback != null)
			return mCallback;
		else
			return null;
	}

	/**
	 * Replaces any earlier listener.
	 */
	public void setmCallback(PushInfoInterface mCallback) {
		this.mCallback = mCallback;
	}

	public static synchronized PushInfoImplement getInstance() {
		if (manager == null) {
			synchronized (PushInfoImplement.class) {
				manager = new PushInfoImplement();
			}
		}
		return manager;
	}
	
	@Override
	public void setPushInfoCallback(String uid, int pushTime){
		PushInfoInterface callback = getCallback();
		if (callback != null) {
			callback.setPushInfoCallback(uid, pushTime);
		}
	}
	
	@Override
	public void getPushInfoCallback(String uid, String pushTimePeriod, String pushTimeStatus){
		PushInfoInterface callback = getCallback();
		if (callback != null) {
			callback.getPushInfoCallback(uid, pushTimePeriod, pushTimeStatus);
		}
	}
}
