/*
 * Decodes one device log entry from a byte record in one of three layouts, chosen by the
 * constructor used. compareTo orders entries by alarm time, newest first, so sorting a list puts
 * the latest entry at the top.
 */
package com.calvanix.bean;

import com.tutk.IOTC.Packet;
import com.sylato.calvanix.util.StringUtils;

import java.io.Serializable;

public class DeviceLogInfo implements Serializable,Comparable<DeviceLogInfo>{
	private String userName="";
	private String UID;
	private int year;
	private int month;
	private int mDay;
	private String day;
	private boolean isFingerLockLog;
	private int bLogIndex;
	public void setLogIndex(int logindex){
		bLogIndex=logindex;
	}
	public int getLogIndex(){
		return bLogIndex;
	}
	/**
	 * Masking with 0xff makes the alarm type unsigned, so byte -1 is stored as 255.
	 */
	public DeviceLogInfo(byte bSensorIndex,byte bAlarmType,int dwAlarmTime){
		this.bSensorIndex=bSensorIndex;
		this.bAlarmType=bAlarmType&0xff;
		this.dwAlarmTime=dwAlarmTime;
	}
	
	/**
	 * The layout is the sensor index at 0, the type at 1 and a little-endian time at 4.
	 */
	public DeviceLogInfo(byte[] buffer){
		bSensorIndex=buffer[0];
		bAlarmType=buffer[1]&0xff;
		dwAlarmTime=Packet.byteArrayToInt_Little(buffer, 4);
	}
	/**
	 * Same as above, except that the time starts at byte 2.
	 */
	public DeviceLogInfo(byte[] buffer,boolean isFix){
		bSensorIndex=buffer[0];
		bAlarmType=buffer[1]&0xff;
		dwAlarmTime=Packet.byteArrayToInt_Little(buffer, 2);
	}
	/**
	 * The layout is the time at 0, the type at 4, the sensor index at 7 and a 32-byte user name at
	 * 8, so the buffer needs at least 40 bytes.
	 */
	public DeviceLogInfo(byte[] buffer,boolean isFingerLock,boolean isAlarmLog){
		dwAlarmTime=Packet.byteArrayToInt_Little(buffer, 0);
		if (isAlarmLog) {
			// Adding 999 keeps alarm types apart from other log types, so raw type 2 becomes 1001.
			bAlarmType=(buffer[4]&0xff)+999;
		}else {
			bAlarmType=buffer[4]&0xff;
		}
		bSensorIndex=buffer[7];
		isFingerLockLog=isFingerLock;
		byte[] usernameByte=new byte[32];
		System.arraycopy(buffer, 8, usernameByte, 0, usernameByte.length);
		userName=StringUtils.getStringFromByte(usernameByte);
		
	}
	public byte getbSensorIndex() {
		return bSensorIndex;
	}
	public void setbSensorIndex(byte bSensorIndex) {
		this.bSensorIndex = bSensorIndex;
	}
	public int getbAlarmType() {
		return bAlarmType;
	}
	public void setbAlarmType(int bAlarmType) {
		this.bAlarmType = bAlarmType;
	}
	public int getDwAlarmTime() {
		return dwAlarmTime;
	}
	public void setDwAlarmTime(int dwAlarmTime) {
		this.dwAlarmTime = dwAlarmTime;
	}
	private String fileImgCloudPath;
	public void setFileImgCloudPath(String path){
		this.fileImgCloudPath=path;
	}
	public String getFileImgCloudPath(){
		return this.fileImgCloudPath;
	}
	private byte bSensorIndex;
	private int bAlarmType;
	private int dwAlarmTime;
	private String dateString;
	@Override
	public int compareTo(DeviceLogInfo another) {
		int result=0;
		if (this.dwAlarmTime-another.dwAlarmTime>0) {
			result=-1;
		}else if (this.dwAlarmTime-another.dwAlarmTime<0) {
			result=1;
		}
		return result;
	}
	
}
