/*
 * Relays a device state change to one registered Push_DeviceStateChangeInterface listener. The
 * change is given by a sensor index and type, a switch state and two adjustment values. The shared
 * instance is created on the first getInstance call, and setmCallback installs the listener;
 * without one, the change is discarded. When isLog is true, all five values are written to the
 * debug log before forwarding.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.Push_DeviceStateChangeInterface;
import com.dordenex.utils.LogHelper;

public class Push_DeviceStateChange_Manager  implements Push_DeviceStateChangeInterface {
	public static boolean isLog = true;
    private static Push_DeviceStateChange_Manager manager = null;
    private Push_DeviceStateChangeInterface mCallback = null;
    public Push_DeviceStateChangeInterface getCallback() {
        if (mCallback!=null) {
            return mCallback;
        }
        return null;
    }
    public void setmCallback(Push_DeviceStateChangeInterface mCallback) {
        this.mCallback = mCallback;
    }
    public static synchronized Push_DeviceStateChange_Manager getInstance() {
        if (manager == null) {
            synchronized (Push_DeviceStateChange_Manager.class) {
                manager = new Push_DeviceStateChange_Manager();
            }
        }
        return manager;
    }
	@Override
	public void push_DeviceStateChange(int sensorIndex, int SendorType,
			int SwitchState, int adjvalue1, int adjvalue2) {
		Push_DeviceStateChangeInterface callback=getCallback();
		if (callback!=null) {
            if (isLog) {
                LogHelper.d(this.getClass().getSimpleName(), "回调 push_DeviceStateChange " + "ensorIndex= " + sensorIndex
                        + " SendorType= "+SendorType+" SwitchState= "+SwitchState+" adjvalue1= "+adjvalue1+" adjvalue2= "+adjvalue2);
			}
			// Arguments go on in the order they arrived; no value is checked or converted here.
			callback.push_DeviceStateChange(sensorIndex,SendorType, SwitchState, adjvalue1, adjvalue2);
		}
	}

}
