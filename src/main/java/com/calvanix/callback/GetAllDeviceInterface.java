/*
 * The bytes are passed undecoded; parsing them is up to the implementer.
 */
package com.calvanix.callback;

/**
 * Delivers the raw reply to a request for all devices.
 */
public interface GetAllDeviceInterface {
	public void getAllDeviceCallBack(byte[] reply);
}
