/*
 * Decodes one 20-byte little-endian response record: item index at 0, list index at 4, response
 * index at 8, a 16-bit status at 12, a 16-bit delay at 14, and a packed word at 16. The packed
 * word holds an end-time enable bit, an end time and a response type as bit fields. The remaining
 * members are plain accessors, plus a display name that defaults to an empty string.
 */
package com.calvanix.bean;

import com.sylato.calvanix.util.Packet;

public class SceneTargetData
{

	int bListIndex;
	int bResponeIndex;
	short bStatus;
	int bDelaySec;

	int	bItemIndex; //探测器或者相机 列表
	byte bIrListType;
	int endTime ;
	int fgEnableEndTime;

	int SensorType; //传感类型

	//计算后返回显示名称
	String name;

	public static int CallbackSize = 44;

	public  int  stSceneReponseType;
	public SceneTargetData(int bIndex,byte[] record,boolean withReponseType){

		bListIndex =Packet.byteArrayToInt_Little(record, 4);
		bResponeIndex = Packet.byteArrayToInt_Little(record, 8);
		// The cast to short keeps only the low 16 bits, so a raw 0xFFFF comes out as -1.
		bStatus =(short) (Packet.byteArrayToShort_Little(record, 12) &0xffff);
		bDelaySec =Packet.byteArrayToShort_Little(record,14);

		bItemIndex = Packet.byteArrayToInt_Little(record, 0); //0
		// Bit 0 is the enable flag, bits 1 to 17 the end time and bits 18 to 20 the type (0 to 7).
		// For example, word 0x40065 gives flag 1, end time (0x64 >> 1) = 50 and type 1.
		endTime=(Packet.byteArrayToInt_Little(record, 16)  & 0x3fffe )>>1;
		fgEnableEndTime= Packet.byteArrayToInt_Little(record, 16)& 0x0001;
		stSceneReponseType= (Packet.byteArrayToInt_Little(record, 16) & 0x1c0000)>>18;
	}

	/**
	 * Null and empty both come back as "", so callers never receive null.
	 */
	public String getName() {
		if(name!=null && !name.equals("")){
			return name;
		}
		return "";
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getbListIndex() {
		return bListIndex;
	}

	public void setbListIndex(byte bListIndex) {
		this.bListIndex = bListIndex;
	}

	public int getbResponeIndex() {
		return bResponeIndex;
	}

	public void setbResponeIndex(byte bResponeIndex) {
		this.bResponeIndex = bResponeIndex;
	}

	public short getbStatus() {
		return bStatus;
	}

	public void setbStatus(short bStatus) {
		this.bStatus = bStatus;
	}

	public int getbDelaySec(int mSceneTabInfo) {
		return bDelaySec;
 	}

	public void setbDelaySec(int bDelaySec) {
		this.bDelaySec = bDelaySec;
	}

	public int getSensorType() {
		return SensorType;
	}

	/**
	 * The byte is sign-extended when stored in the int field.
	 */
	public void setSensorType(byte sensorType) {
		SensorType = sensorType;
	}


	public int getbItemIndex() {
		return bItemIndex;
	}

	public void setbItemIndex(byte stSceneReponseChannel) {
		bItemIndex = stSceneReponseChannel;
	}

	public byte getbIrListType() {
		return bIrListType;
	}

	public void setbIrListType(byte bIrListType) {
		this.bIrListType = bIrListType;
	}
	public int getEndTime() {
		return endTime;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public int getFgEnableEndTime() {
		return fgEnableEndTime;
	}

	public void setFgEnableEndTime(int fgEnableEndTime) {
		this.fgEnableEndTime = fgEnableEndTime;
	}


}
