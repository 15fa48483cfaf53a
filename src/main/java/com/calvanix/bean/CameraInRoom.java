/*
 * Parses a 132-byte camera record into four strings, each from a 32-byte field: Uid at offset 0,
 * Ipcname at 32, name at 64 and key at 96. These are followed by the room index at byte 128 and
 * SaveIndex at 129. Data shorter than Size makes the constructor return early, leaving the strings
 * null and the indexes 0.
 */
package com.calvanix.bean;

import com.sylato.calvanix.util.StringUtils;
import com.dordenex.utils.LogHelper;

public class CameraInRoom {
	 String name;
	 String key;
	int uRoomIndex;
	 String Uid;
	 /**
	  * An instance field that is always true, so every successful parse is logged.
	  */
	 private boolean isLog=true;
	 public static final int Size=132;
	 String Ipcname;
	// ipc序号
	int SaveIndex;
	 
	 public CameraInRoom(byte[] data){
		  if (data.length < Size) {
	             return;
	         }
		  byte[] uid = new byte[32];
          System.arraycopy(data, 0, uid, 0, 32);
          Uid = StringUtils.getStringFromByte(uid);
          byte[] ipcname = new byte[32];
          System.arraycopy(data, 32, ipcname, 0, 32);
          Ipcname = StringUtils.getStringFromByte(ipcname);
		  byte[] gateName = new byte[32];
          System.arraycopy(data, 64, gateName, 0, 32);
          name = StringUtils.getStringFromByte(gateName);
          byte[] p2pkey = new byte[32];
          System.arraycopy(data, 96, p2pkey, 0, 32);
          key = StringUtils.getStringFromByte(p2pkey);
          // Both index bytes are sign-extended into ints, so a raw value of 200 becomes -56.
          uRoomIndex=data[128];
          SaveIndex=data[129];
          if(isLog){
          LogHelper.d("","CameraInRoom:    name :"+name+"    IPcname :"+Ipcname+"  uRoomIndex="+uRoomIndex);
          }
	 }

	public String getUid() {
		return Uid;
	}

	public void setUid(String uid) {
		Uid = uid;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}

	public int getuRoomIndex() {
		return uRoomIndex;
	}

	public void setuRoomIndex(int uRoomIndex) {
		this.uRoomIndex = uRoomIndex;
	}

	public String getIpcname() {
		return Ipcname;
	}

	public void setIpcname(String ipcname) {
		Ipcname = ipcname;
	}

	public int getSaveIndex() {
		return SaveIndex;
	}

	public void setSaveIndex(int saveIndex) {
		SaveIndex = saveIndex;
	}
	
	
}
