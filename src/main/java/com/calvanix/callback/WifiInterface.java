/*
 * The end of a scan is flagged in-band, by bEnd on the last network's call, rather than by a
 * separate method.
 */
package com.calvanix.callback;

/**
 * Receives Wi-Fi scan results, one network per call, and connection messages.
 */
public interface WifiInterface {
	public void callBackWifiScanResult(String did, String ssid, String mac, int security, int dbm0, int dbm1, int mode, int channel, int bEnd);
	public void callBackPPPPMsgNotifyData(String did, int type, int param);
}
