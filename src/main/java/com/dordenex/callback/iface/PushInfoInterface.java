/*
 * Callbacks for push settings: a set result, and the fetched push type and info.
 */
package com.dordenex.callback.iface;

public interface PushInfoInterface {
	void setPushInfoCallback(String uid, int functionType);
    void getPushInfoCallback(String uid, String pushType, String pushInfo);
}
