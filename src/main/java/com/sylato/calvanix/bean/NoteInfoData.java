/*
 * Parses a sensor note either from a 36-byte block (a 32-byte name followed by four single-byte
 * fields) or from a two-byte form whose first byte picks a fixed type name.
 */
package com.sylato.calvanix.bean;

import com.sylato.calvanix.util.StringUtils;

public class NoteInfoData {
	/**
	 * Sized as the 32 name bytes plus the four trailing bytes the first constructor reads. A
	 * shorter array makes the copy or the indexing throw.
	 */
	public final static int LENGTH = 32+4;	
	public NoteInfoData(byte[] data) {
		byte[] sensorname = new byte[32];
		System.arraycopy(data, 0, sensorname, 0, 32);
		this.sensorType = StringUtils.getStringFromByte(sensorname);
		this.typeCode = data[32];
		this.level = data[33];
		this.param1 = data[34];
		this.param2 = data[35];
		
		// Masking with 0xFF compares the byte as unsigned, because the signed value of 0xFD is
		// negative. These two codes replace whatever name was parsed.
		if(0xFD==(this.typeCode&0xFF)){
			sensorType = "Motion";
		}
		else if(0xFC==(this.typeCode&0xFF)){
			sensorType = "PIR";
		}
	}

	/**
	 * Stays -1 unless the two-byte constructor sees 0 or 1 in data[0].
	 */
	public int sensorIndex = -1;
	public String sensorType;
	public byte typeCode;
	public byte level;
	public byte param1;
	public byte param2;
	
	public NoteInfoData(byte[] data,int index){
		if(data[0]==1){
			sensorIndex = 0x01;
			sensorType = "PIR";
		}
		else if(data[0]==0){
			sensorIndex = 0x00;
			sensorType = "Motion";
		}
		else{
			sensorType = "未知";
		}
		param2 = data[1];
	}
	
}
