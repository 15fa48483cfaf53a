/*
 * The reply arrives as undecoded bytes; parsing them is up to the implementer.
 */
package com.calvanix.callback;

/**
 * Delivers the raw reply to a device search.
 */
public interface SearchDeviceInterface {
	public void searchDeviceCallBack(byte[] data);
}
