package com.calvanix.callback;

/**
 * The login result carries both a numeric code and a message text.
 */
public interface LoginDeviceCallback {

	/**
	 * @param errcode
	 * @param errmsg
	 * @param isTimeout
	 * @param mType
	 */
	public void loginDevicecallback(int errcode, String errmsg, boolean isTimeout,int mType);

	public void setHomeRemoval(boolean isTimeout);

	public void charmPassword(boolean isTimeout);
}
