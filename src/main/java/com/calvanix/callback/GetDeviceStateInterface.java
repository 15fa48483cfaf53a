/*
 * States come one per call; a receiver keeps collecting until isEnd is true.
 */
package com.calvanix.callback;

import com.calvanix.bean.DeviceStateByIndex;

/**
 * Delivers the state of one device per call; isEnd marks the last one.
 */
public interface GetDeviceStateInterface {
	public void getDeviceStatecallback(DeviceStateByIndex deviceState, boolean isEnd);
}
