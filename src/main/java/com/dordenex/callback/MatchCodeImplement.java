/*
 * Relays pairing-code outcomes to one listener through the shared instance from getInstance. Two
 * events carry the device object and two carry nothing. All pass through unchanged, and all are
 * skipped while no listener is registered.
 */
package com.dordenex.callback;

import com.dordenex.bean.MatchCodeDevice;
import com.dordenex.callback.iface.MatchCodeInterface;

/******************************************************************
 * 
 * Description：设备配对码回调接口实现管理类
 ******************************************************************/
public class MatchCodeImplement implements MatchCodeInterface {

	/**
	 * Single slot: each setmCallback call replaces the previous listener, so only the most
	 * recently registered one hears pairing results.
	 */
	private MatchCodeInterface mCallback = null;

	private static MatchCodeImplement manager = null;

	public MatchCodeInterface getCallback() {
		if (mCallback != null)
			return mCallback;
		else
			return null;
	}

	public void setmCallback(MatchCodeInterface mCallback) {
		this.mCallback = mCallback;
	}

	public static synchronized MatchCodeImplement getInstance() {
		if (manager == null) {
			synchronized (MatchCodeImplement.class) {
				manager = new MatchCodeImplement();
			}
		}
		return manager;
	}

	@Override
	public void push_MatchcodeSuccess(MatchCodeDevice device) {
		MatchCodeInterface callback = getCallback();
		if (callback != null) {
			callback.push_MatchcodeSuccess(device);
		}
	}

	@Override
	public void push_MatchcodeTimeout() {
		// This event has no payload, so the listener learns only that it happened.
		MatchCodeInterface callback = getCallback();
		if (callback != null) {
			callback.push_MatchcodeTimeout();
		}
	}

	@Override
	public void push_MatchcodeExist(MatchCodeDevice device) {
		MatchCodeInterface callback = getCallback();
		if (callback != null) {
			callback.push_MatchcodeExist(device);
		}
	}

	@Override
	public void push_MatchcodeInvalid() {
		MatchCodeInterface callback = getCallback();
		if (callback != null) {
			callback.push_MatchcodeInvalid();
		}
	}
}
