package com.calvanix.callback;

/**
 * The login result carries a numeric code and the device's uid.
 */
public interface LoginDeviceCallback {

	/**
	 * @param errcode
	 * @param uid
	 * @param isTimeout
	 * @param mType
	 */
	public void loginDevicecallback(int errcode, String uid, boolean isTimeout,int mType);

	public void setHomeRemoval(boolean isTimeout);

	public void charmPassword(boolean isSuccess);
}
