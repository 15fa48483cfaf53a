/*
 * The reply bytes are passed to the implementer undecoded.
 */
package com.calvanix.callback;

/**
 * Delivers the raw reply to a device login.
 */
public interface LoginDeviceInterface {
	public void LoginDeviceCallBack(byte[] reply);
}
