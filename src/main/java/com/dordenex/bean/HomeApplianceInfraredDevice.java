/*
 * Holds one infrared home-appliance entry: its index, display name, type code and room index.
 * Values come in through the four-argument constructor or the setters and go out through the
 * getters. The no-argument constructor leaves the name as an empty string and all three ints at
 * zero.
 */
package com.dordenex.bean;

public class HomeApplianceInfraredDevice {
	
	private int roomIndex; //房间索引
	
	private int deviceType; // 设备类型		
	
	private String name = ""; //设备名称
	
	private int deviceIndex; // 设备索引
	

	public HomeApplianceInfraredDevice() {
	}
	
	/**
	 * The arguments run index, name, type, room, which is not the order the fields are declared
	 * in, so callers must follow this order.
	 */
	public HomeApplianceInfraredDevice(int deviceIndex,String name,int deviceType,int roomIndex)
	{
		this.deviceIndex = deviceIndex;
		this.name = name;
		this.deviceType = deviceType;
		this.roomIndex = roomIndex;
	}

	public int getRoomIndex() {
		return roomIndex;
	}

	public void setRoomIndex(int roomIndex) {
		this.roomIndex = roomIndex;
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



	public int getDeviceIndex() {
		return deviceIndex;
	}



	public void setDeviceIndex(int deviceIndex) {
		this.deviceIndex = deviceIndex;
	}
	
	

}
