/*
 * A mutable bean filled through setters. The ints start at 0, name at null and protection at
 * false, so an object whose protection was never set reads as disarmed.
 */
package com.dordenex.bean;

/**
 * A security (alarm) device with its room and whether it is armed.
 */
public class SecurityDevice {
	private int deviceIndex; //设备索引
	private int deviceType; //设备类型
	private String name; //设备名称
	private int roomIndex; //房间索引
	private boolean protection; //布防状态

	public int getDeviceIndex() {
		return deviceIndex;
	}

	public void setDeviceIndex(int deviceIndex) {
		this.deviceIndex = deviceIndex;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getRoomIndex() {
		return roomIndex;
	}

	public void setRoomIndex(int roomIndex) {
		this.roomIndex = roomIndex;
	}

	/**
	 * A boolean getter named isProtection, following the bean convention for booleans.
	 */
	public boolean isProtection() {
		return protection;
	}

	public void setProtection(boolean protection) {
		this.protection = protection;
	}
}
