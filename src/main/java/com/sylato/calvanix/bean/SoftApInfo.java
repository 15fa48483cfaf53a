/*
 * Pairs a soft-AP SSID with a fixed default device name.
 */
package com.sylato.calvanix.bean;

public class SoftApInfo {
	public String deviceName;
	public String ssid;
	public SoftApInfo(String ssid){
		this.ssid = ssid;
		this.deviceName = "摄像机";
	}
}
