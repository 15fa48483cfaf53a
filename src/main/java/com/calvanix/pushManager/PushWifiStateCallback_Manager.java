/*
 * Relays Wi-Fi state pushes, an SSID and a signal value, to one PushWifiStatebackInterface
 * listener held by a lazily created shared instance. It writes no log line, and it drops the event
 * when no listener has been registered through setmCallback.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.PushWifiStatebackInterface;

/**
 * IPC 连接WIFi的回调管理类
 * 
 */
public class PushWifiStateCallback_Manager  implements PushWifiStatebackInterface {
	public static boolean isLog = true;
    private static PushWifiStateCallback_Manager manager = null;
    private PushWifiStatebackInterface mCallback = null;
    public PushWifiStatebackInterface getCallback() {
        if (mCallback!=null) {
            return mCallback;
        }
        return null;
    }
    public void setmCallback(PushWifiStatebackInterface mCallback) {
        this.mCallback = mCallback;
    }
    public static synchronized PushWifiStateCallback_Manager getInstance() {
        if (manager == null) {
            synchronized (PushWifiStateCallback_Manager.class) {
                manager = new PushWifiStateCallback_Manager();
            }
        }
        return manager;
    }
	@Override
	public void PushWifiStatecallback(String ssid, int signal) {
		PushWifiStatebackInterface callback=getCallback();
		if (callback!=null) {
			// ssid and signal are passed on unchanged; no range check is applied to signal.
			callback.PushWifiStatecallback(ssid, signal);
		}
	}

}
