/*
 * Immutable: both values are fixed by the constructor. The three status bytes sit low byte first,
 * so bytes 01 02 03 give a status of 0x030201, which is 197121.
 */
package com.dordenex.bean;

/**
 * The state of one device in the gateway's state list: its index and its three status bytes
 * (little-endian).
 */
public class PanelDeviceStatus {
	private int deviceIndex; //设备索引
	private int status; //设备状态

	public PanelDeviceStatus(int deviceIndex, int status) {
		this.deviceIndex = deviceIndex;
		this.status = status;
	}

	public int getDeviceIndex() {
		return deviceIndex;
	}

	public int getStatus() {
		return status;
	}
}
