/*
 * A mutable bean filled through setters. The same class serves both a single channel and a whole
 * panel, and no field marks which of the two an object is.
 */
package com.dordenex.bean;

/**
 * One switch channel of a wall panel, or (in the master list) the whole panel; channel is
 * the channel index within the panel.
 */
public class PanelDevice {
	private int deviceIndex; //设备索引
	private int deviceType; //设备类型
	private String name; //设备名称
	private int roomIndex; //房间索引
	/**
	 * channel defaults to 0 until set, so a whole-panel entry and channel 0 look the same here.
	 */
	private int channel; //通道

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

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}
}
