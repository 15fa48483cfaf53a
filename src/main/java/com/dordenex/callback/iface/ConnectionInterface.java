/*
 * Receives the result of a device connection attempt, keyed by uid.
 */
package com.dordenex.callback.iface;

public interface ConnectionInterface {
	void startClientCallback(final int result,final String uid,boolean doorLockModle,int isNvr);
}
