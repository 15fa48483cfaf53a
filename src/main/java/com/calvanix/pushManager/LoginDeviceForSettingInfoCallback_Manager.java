/*
 * Relays login-device events, home-removal results and password results from the push layer to one
 * registered LoginDeviceCallback. Callers get the shared instance from getInstance and register a
 * listener with setmCallback. Each of the three interface methods then reads that listener and
 * passes its arguments on unchanged, writing a debug line first when isLog is set. When no
 * listener is registered, events are dropped without any log line.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.LoginDeviceCallback;
import com.dordenex.utils.LogHelper;

/**
 * 账户 登陆设备的回调管理类
 * 
 */
public class LoginDeviceForSettingInfoCallback_Manager  implements LoginDeviceCallback{
	/**
	 * Static, so switching it off silences the debug lines for this class everywhere; forwarding
	 * still happens.
	 */
	public static boolean isLog = true;
    private static LoginDeviceForSettingInfoCallback_Manager manager = null;
    /**
     * Single listener slot: setting a new listener replaces the old one, and setting null makes
     * later events drop.
     */
    private LoginDeviceCallback mCallback = null;
    /**
     * Returns the registered listener, or null when none is set; every forwarding method checks
     * for null before using it.
     */
    public LoginDeviceCallback getCallback() {
        if (mCallback!=null) {
            return mCallback;
        }
        return null;
    }
    public void setmCallback(LoginDeviceCallback mCallback) {
        this.mCallback = mCallback;
    }
    public static synchronized LoginDeviceForSettingInfoCallback_Manager getInstance() {
        if (manager == null) {
            synchronized (LoginDeviceForSettingInfoCallback_Manager.class) {
                manager = new LoginDeviceForSettingInfoCallback_Manager();
            }
        }
        return manager;
    }
	@Override
	public void loginDevicecallback(int message,String  uid,boolean isEnable,int BatteryValue) {
			LoginDeviceCallback callback=getCallback();
			if (callback!=null) {
                if (isLog) {
					 LogHelper.d(this.getClass().getSimpleName(), "回调 loginDevicecallback  " + "message=" + message);
				}
				callback.loginDevicecallback(message,uid,isEnable,BatteryValue);
			}
	}
	@Override
	public void setHomeRemoval(boolean result) {
			LoginDeviceCallback callback=getCallback();
			if (callback!=null) {
                if (isLog) {
					 LogHelper.d(this.getClass().getSimpleName(), "回调 setHomeRemoval  " + "result = " + result);
				}
				callback.setHomeRemoval(result);
			}
	}
	@Override
	public void charmPassword(boolean result) {
		LoginDeviceCallback callback=getCallback();
		if (callback!=null) {
            if (isLog) {
				 LogHelper.d(this.getClass().getSimpleName(), "回调 charmPassword  " + "result = " + result);
			}
			callback.charmPassword(result);
		}
	}

}
