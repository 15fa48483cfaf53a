/*
 * Singleton relay for login, home removal and password results, each sent to the one listener set
 * through setmCallback when there is one. Only the login result is also sent to
 * ConnectionImplement, so it arrives there even with no listener.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.LoginDeviceCallback;
import com.dordenex.callback.ConnectionImplement;
import com.dordenex.utils.LogHelper;

public class LoginDeviceCallback_Manager implements LoginDeviceCallback {
	public static boolean isLog = true;

	private static LoginDeviceCallback_Manager manager = null;
	private LoginDeviceCallback mCallback = null;

	public LoginDeviceCallback getCallback() {
		if (mCallback != null) {
			return mCallback;
		}
		return null;
	}

	public void setmCallback(LoginDeviceCallback mCallback) {
		this.mCallback = mCallback;
	}

	/**
	 * Creates the single shared instance on first use; the synchronized method keeps concurrent
	 * first calls from making two.
	 */
	public static synchronized LoginDeviceCallback_Manager getInstance() {
		if (manager == null) {
			synchronized (LoginDeviceCallback_Manager.class) {
				manager = new LoginDeviceCallback_Manager();
			}
		}
		return manager;
	}

	@Override
	public void loginDevicecallback(int mode, String uid, boolean isSuccess, int result) {
		LoginDeviceCallback callback = getCallback();
		if (callback != null) {
			if(isLog)
			LogHelper.d(getClass().getSimpleName(), "回调 loginDevicecallback  message="+mode);
			callback.loginDevicecallback(mode, uid, isSuccess, result);
		}
		
		ConnectionImplement.getInstance().startClientCallback(mode, uid, isSuccess, result);
	}

	@Override
	public void setHomeRemoval(boolean result) {
		LoginDeviceCallback callback = getCallback();
		if (callback != null) {
			if(isLog)
			LogHelper.d(getClass().getSimpleName(), "回调 setHomeRemoval  result = "+result);
			callback.setHomeRemoval(result);
		}
	}

	@Override
	public void charmPassword(boolean result) {
		LoginDeviceCallback callback = getCallback();
		if (callback != null) {
			if(isLog)
			LogHelper.d(getClass().getSimpleName(), "回调 charmPassword  result = "+result);
			callback.charmPassword(result);
		}
	}

}
