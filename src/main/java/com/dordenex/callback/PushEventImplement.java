/*
 * Relays pushed event notifications, with their time, type and sensor fields, to one listener
 * through a shared instance, and can first write each one to the Android log. The log line is
 * written only when a listener is registered, because it sits inside the null check, so events
 * with no listener leave no trace.
 */
package com.dordenex.callback;

import android.util.Log;

import com.dordenex.callback.iface.PushEventInterface;

public class PushEventImplement implements PushEventInterface {

	private PushEventInterface mCallback = null;
	private static PushEventImplement manager = null;
	/**
	 * Public and on by default. Any code holding the instance can set it to false to stop the
	 * logging without affecting delivery.
	 */
	public boolean isLog = true;

	public PushEventInterface getCallback() {
		if (mCallback != null)
			return mCallback;
		else
			return null;
	}

	public void setmCallback(PushEventInterface mCallback) {
		this.mCallback = mCallback;
	}

	public static synchronized PushEventImplement getInstance() {
		if (manager == null) {
			synchronized (PushEventImplement.class) {
				manager = new PushEventImplement();
			}
		}
		return manager;
	}

	@Override
	public void pushEventCallback(String uid, long millis, int eventType, int alarmMode, int sensorIndex, int termperature, int isHighTemperature) {
		PushEventInterface callback = getCallback();
		if (callback != null) {
			// Logged (when isLog is set) before forwarding, so the entry appears even if the listener throws.
			if (isLog)
				Log.i("PushEventInterface", "uid:" + uid + "       time:" + millis + "       eventType:"
					+ eventType + "       alarmmode:" + alarmMode + "       sensorIndex:"
					+ sensorIndex + "       termperature:" + termperature
					+ "       isHighTemperature:" + isHighTemperature);
			callback.pushEventCallback(uid, millis, eventType, alarmMode, sensorIndex, termperature, isHighTemperature);
		}
	}
}
