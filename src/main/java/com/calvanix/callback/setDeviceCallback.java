/*
 * One boolean result; the single method lets a lambda implement it.
 */
package com.calvanix.callback;

/**
 * Reports whether setting a device succeeded.
 */
public interface setDeviceCallback {
	public void setDevicecallback(boolean issucceed);
}
