/*
 * The signal comes as an int next to the network name.
 */
package com.calvanix.callback;

/**
 * Receives a pushed Wi-Fi state: the network name and its signal.
 */
public interface PushWifiStatebackInterface {
	public void PushWifiStatecallback(String ssid, int signal);
}
