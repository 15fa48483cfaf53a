/*
 * Decodes an 8-byte sensor state record: the index at byte 0, three status bytes at 1–3 and two
 * signal bytes at 4–5. The constructor logs the parsed values. Bytes 6–7 are not read, so bBak
 * stays zero.
 */
package com.calvanix.bean;

import com.sylato.calvanix.util.Packet;
import com.dordenex.utils.LogHelper;

import java.io.Serializable;

public class DeviceStateByIndex implements Serializable  {
	private static final long serialVersionUID = 1L;
	public static final int Size=8;
	public byte bSensorIndex;
	public byte[] bSensorStatus = new byte[3];  
	public byte[] bZibeeSignalStrength = new byte[2];
	byte[] bBak = new byte[2];	
	/**
	 * Starts at -1 and is not set by this class.
	 */
	public int backid=-1;
	public int getstate_sec;
    public DeviceStateByIndex(byte[] buffer) {
    	
		bSensorIndex = buffer[0];
		System.arraycopy(buffer, 1, bSensorStatus, 0, 3);	
		System.arraycopy(buffer, 4, bZibeeSignalStrength, 0, 2);
		LogHelper.d(getClass().getSimpleName(), "返回设备状态信息:  "+"bSensorIndex="+(0xff&bSensorIndex)+"      bSensorStatus1: "
		+(0xff&bSensorStatus[0])+"       bSensorStatus2:"+(0xff&bSensorStatus[1])+"        bSensorStatus3:"+(0xff&bSensorStatus[2])
		+"        DeviceState:"+(0xff&bZibeeSignalStrength[0])+"        DeviceState:"+(0xff&bZibeeSignalStrength[1]));
	}
    
	public byte getbSensorIndex() {
		return bSensorIndex;
	}
	public void setbSensorIndex(byte bSensorIndex) {
		this.bSensorIndex = bSensorIndex;
	}
	public byte[] getbSensorStatus() {
		return bSensorStatus;
	}
	/**
	 * Pads the three status bytes with a zero high byte and reads them little-endian, so
	 * [0x01,0x02,0x03] gives 0x030201, which is 197121.
	 */
	public int getbSensorStatusInt() {
		byte[] bytes=new byte[4];
		System.arraycopy(bSensorStatus, 0, bytes, 0, 3);
		return Packet.byteArrayToInt_Little(bytes);
	}
	/**
	 * The getters and setters share the array itself, so a caller's later changes show up here.
	 */
	public void setbSensorStatus(byte[] bSensorStatus) {
		this.bSensorStatus = bSensorStatus;
	}
	public byte[] getbZibeeSignalStrength() {
		return bZibeeSignalStrength;
	}
	public void setbZibeeSignalStrength(byte[] bZibeeSignalStrength) {
		this.bZibeeSignalStrength = bZibeeSignalStrength;
	}
}
