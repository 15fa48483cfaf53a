/*
 * A plain mutable bean filled through setters. The ints start at 0 and alreadyInSensorName at
 * null, and no setter validates its value.
 */
package com.dordenex.bean;

/**
 * A device reported by pairing (match code): its type, how many of it exist, the Zigbee
 * signal strengths both ways, and the name it already has if it was paired before.
 */
public class MatchCodeDevice {
	private int deviceType;
	/**
	 * existCount is a count of devices of this type, not an index.
	 */
	private int existCount;
	/**
	 * The two signal strengths are kept separately, one per direction, as raw ints with no unit or
	 * scale applied here.
	 */
	private int recvZibeeSignalStrength;
	private int sendZibeeSignalStrength;
	/**
	 * Stays null unless setAlreadyInSensorName is called.
	 */
	private String alreadyInSensorName;

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public int getExistCount() {
		return existCount;
	}

	public void setExistCount(int existCount) {
		this.existCount = existCount;
	}

	public int getRecvZibeeSignalStrength() {
		return recvZibeeSignalStrength;
	}

	public void setRecvZibeeSignalStrength(int recvZibeeSignalStrength) {
		this.recvZibeeSignalStrength = recvZibeeSignalStrength;
	}

	public int getSendZibeeSignalStrength() {
		return sendZibeeSignalStrength;
	}

	public void setSendZibeeSignalStrength(int sendZibeeSignalStrength) {
		this.sendZibeeSignalStrength = sendZibeeSignalStrength;
	}

	public String getAlreadyInSensorName() {
		return alreadyInSensorName;
	}

	public void setAlreadyInSensorName(String alreadyInSensorName) {
		this.alreadyInSensorName = alreadyInSensorName;
	}
}
