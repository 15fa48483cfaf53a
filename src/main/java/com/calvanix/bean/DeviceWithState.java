/*
 * Decodes a 40-byte device record: a 32-byte name, the index at 32, the type at 33, a
 * little-endian state int at 34–37 and the room index at 38. The static isLog flag controls
 * whether each parse is logged.
 */
package com.calvanix.bean;

import com.tutk.IOTC.Packet;
import com.sylato.calvanix.util.StringUtils;
import com.dordenex.utils.LogHelper;

public class DeviceWithState {
	public static int Size=40; //字节大小
	private byte[] cDeviceNamebyteA = new byte[32]; // 设备逻辑名称
	private String cDeviceName; // 设备逻辑名称
	private byte DeviceIndex; // 设备索引
	private byte DeviceType; // 设备类型
	private int DeviceState; // 设备状态
	private byte RoomIndex; // 设备所在房间索引

	/**
	 * Static, so changing it affects later parses in every instance.
	 */
	public static boolean isLog=true;// 是否打印日志

	public byte getRoomIndex() {
		return RoomIndex;
	}

	public void setRoomIndex(byte roomIndex) {
		RoomIndex = roomIndex;
	}

	public DeviceWithState(byte[] buffer) {
		
		// With a short buffer the constructor returns early, leaving the name null and the numeric
		// fields 0.
		if(buffer.length<Size) return;
		
		System.arraycopy(buffer, 0, cDeviceNamebyteA, 0, 32);
		cDeviceName = StringUtils.getStringFromByte(cDeviceNamebyteA);
		DeviceIndex = buffer[32];
		DeviceType = buffer[33];

		DeviceState = Packet.byteArrayToInt_Little(buffer, 34);
		RoomIndex = buffer[38];

		if (isLog)
			LogHelper.d(this.getClass().getSimpleName(), "返回设备状态信息:  " + "cDeviceName="
					+ cDeviceName + "  DeviceIndex:" + DeviceIndex
					+ "  RoomIndex:" + RoomIndex + "  DeviceState:"
					+ DeviceState + "   DeviceType=" + DeviceType);
	}

	public String getcDeviceName() {
		return cDeviceName;
	}

	public void setcDeviceName(String cDeviceName) {
		this.cDeviceName = cDeviceName;
	}

	public byte[] getcDeviceNamebyteA() {
		return cDeviceNamebyteA;
	}

	public void setcDeviceNamebyteA(byte[] cDeviceNamebyteA) {
		this.cDeviceNamebyteA = cDeviceNamebyteA;
	}

	public byte getDeviceIndex() {
		return DeviceIndex;
	}

	public void setDeviceIndex(byte deviceIndex) {
		DeviceIndex = deviceIndex;
	}

	public byte getDeviceType() {
		return DeviceType;
	}

	public void setDeviceType(byte deviceType) {
		DeviceType = deviceType;
	}

	public int getDeviceState() {
		return DeviceState;
	}

	/**
	 * The Short is unboxed, so passing null throws NullPointerException.
	 */
	public void setDeviceState(Short deviceState) {
		DeviceState = deviceState;
	}

}
