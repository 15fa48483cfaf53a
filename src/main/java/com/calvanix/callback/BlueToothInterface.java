/*
 * One boolean result per request; having one abstract method, it can be implemented by a lambda.
 */
package com.calvanix.callback;

/**
 * Reports the end of a Bluetooth request; the flag tells whether it succeeded.
 */
public interface BlueToothInterface {
	public void getCallBack(boolean isSuccess);
}
