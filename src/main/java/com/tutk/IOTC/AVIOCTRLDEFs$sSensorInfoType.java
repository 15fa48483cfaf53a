package com.tutk.IOTC;

import com.sylato.calvanix.bean.DeviceInfo;
import com.sylato.calvanix.bean.RoomDeviceInfo;
import com.sylato.calvanix.util.StringUtils;
import com.dordenex.utils.LogHelper;

import java.io.Serializable;

/**
 * Sensor or device record. gSensorData is the 40-byte form (thissize), which the setters keep in
 * step. gSensorData2 is the 132-byte form (newthissize).
 */
public class AVIOCTRLDEFs$sSensorInfoType implements Serializable {
  static final int ALARM_SENSOR_NAME_MAX_LEN = 32;
  
  private static final long serialVersionUID = 1L;
  
  public byte bDefenceIndex;
  
  byte bPresetIndex;
  
  byte bSensorIndex;
  
  byte bSensorType;
  
  byte bTabType;
  
  public int backid = -1;
  
  private byte[] bchannelNums = new byte[1];
  
  byte[] Name = new byte[32];
  
  byte[] Name1 = new byte[32];
  
  byte[] Name2 = new byte[32];
  
  byte[] Name3 = new byte[32];
  
  byte[] Name4 = new byte[32];
  
  byte[] Name5 = new byte[32];
  
  byte[] UId = new byte[32];
  
  public AVIOCTRLDEFs$DeviceControl_SwitchValue[] controlvalue = new AVIOCTRLDEFs$DeviceControl_SwitchValue[4];
  
  public boolean isCamera;
  
  public boolean isCollected;
  
  public boolean isIRkey;
  
  public boolean isPreset;
  
  byte[] key = new byte[32];
  
  public byte tableIndex;
  
  public static final int newthissize = 132;
  
  public static final int thissize = 40;
  
  private byte[] sendorIndexByte = new byte[1];
  
  byte[] bPresetChannels = new byte[4];
  
  public String hongwaiName = "";
  
  byte[] cSensorName = new byte[32];
  
  public String name1;
  
  public String name2;
  
  public String name3;
  
  public String name4;
  
  public String name5;
  
  byte channel;
  
  byte[] gSensorData = new byte[40];
  
  byte[] gSensorData2 = new byte[132];
  
  /**
   * data needs at least 40 bytes. This form leaves gSensorData all zero, so getsSensorInfoType
   * does not return what was read.
   */
  public AVIOCTRLDEFs$sSensorInfoType(byte[] data, boolean variant) {
    System.arraycopy(data, 0, this.Name, 0, 32);
    System.arraycopy(data, 0, this.cSensorName, 0, 32);
    this.bSensorIndex = data[32];
    this.bDefenceIndex = data[33];
    this.bSensorType = data[34];
    // On read, bytes 36 to 39 are taken as four preset channels. On write,
    // parsesDefenceAreaInfoType puts a single preset index at byte 35.
    System.arraycopy(data, 36, this.bPresetChannels, 0, 4);
    LogHelper.tipOutPut(getClass().getSimpleName(), "sensorName = " + StringUtils.getStringFromByte(this.Name) + ", bSensorIndex = " + this.bSensorIndex + ", bDefenceIndex = " + this.bDefenceIndex + ", bSensorType = " + this.bSensorType);
  }
  
  /**
   * Builds the 40-byte record. Names longer than 32 bytes are cut and shorter ones are
   * zero-padded. Bytes 36 to 39 stay zero.
   */
  public static byte[] parsesDefenceAreaInfoType(byte sensorIndex, byte[] name, byte defenceIndex, byte sensorType, byte presetIndex) {
    byte[] data = new byte[40];
    if (name.length < 32) {
      System.arraycopy(name, 0, data, 0, name.length);
    } else {
      System.arraycopy(name, 0, data, 0, 32);
    } 
    data[32] = sensorIndex;
    data[33] = defenceIndex;
    data[34] = sensorType;
    data[35] = presetIndex;
    return data;
  }
  
  public byte getContrlstatus() {
    return this.bSensorType;
  }
  
  public byte[] getKey() {
    return this.key;
  }
  
  public byte[] getUId() {
    return this.UId;
  }
  
  public byte[] getName() {
    return this.Name;
  }
  
  public String getNameStr() {
    return StringUtils.getStringFromByte(this.Name);
  }
  
  public byte getbDefenceIndex() {
    return this.bDefenceIndex;
  }
  
  public byte[] getbPresetIndexChannel() {
    return this.bPresetChannels;
  }
  
  public byte getbSensorIndex() {
    return this.bSensorIndex;
  }
  
  public byte getbSensorType() {
    return this.bSensorType;
  }
  
  public byte[] getcSensorName() {
    return this.cSensorName;
  }
  
  public byte getbPresetIndex() {
    return this.bPresetIndex;
  }
  
  public byte getbTabType(){
	  return this.bTabType;
  }
  public void setbTabType(byte bTabType){
	  this.bTabType = bTabType;
  }
  
  
  public void setContrlstatus(byte status) {}
  
  public void setKey(byte[] key) {
    this.key = key;
  }
  
  /**
   * Name keeps the caller's array unchanged. gSensorData gets a copy cut or padded to 32 bytes.
   */
  public void setName(byte[] name) {
    this.Name = name;
    // Copying through a zeroed buffer clears any tail left by a longer previous name.
    byte[] padded = new byte[32];
    if (name.length < 32) {
      System.arraycopy(name, 0, padded, 0, name.length);
    } else {
      System.arraycopy(name, 0, padded, 0, 32);
    } 
    System.arraycopy(padded, 0, this.gSensorData, 0, 32);
  }
  
  /**
   * Writes four names into gSensorData2 at offsets 0, 32, 64 and 96, each cut or zero-padded to 32
   * bytes. Bytes 128 to 131 are not written. All four arrays must be non-null.
   */
  public void setName2(byte[] first, byte[] second, byte[] third, byte[] fourth) {
    byte[] firstPadded = new byte[32];
    byte[] secondPadded = new byte[32];
    byte[] thirdPadded = new byte[32];
    byte[] fourthPadded = new byte[32];
    if (first.length < 32) {
      System.arraycopy(first, 0, firstPadded, 0, first.length);
    } else {
      System.arraycopy(first, 0, firstPadded, 0, 32);
    } 
    System.arraycopy(firstPadded, 0, this.gSensorData2, 0, 32);
    if (second.length < 32) {
      System.arraycopy(second, 0, secondPadded, 0, second.length);
    } else {
      System.arraycopy(second, 0, secondPadded, 0, 32);
    } 
    System.arraycopy(secondPadded, 0, this.gSensorData2, 32, 32);
    if (third.length < 32) {
      System.arraycopy(third, 0, thirdPadded, 0, third.length);
    } else {
      System.arraycopy(third, 0, thirdPadded, 0, 32);
    } 
    System.arraycopy(thirdPadded, 0, this.gSensorData2, 64, 32);
    if (fourth.length < 32) {
      System.arraycopy(fourth, 0, fourthPadded, 0, fourth.length);
    } else {
      System.arraycopy(fourth, 0, fourthPadded, 0, 32);
    } 
    System.arraycopy(fourthPadded, 0, this.gSensorData2, 96, 32);
  }
  
  public void setUId(byte[] uid) {
    this.UId = uid;
  }
  
  /**
   * These setters update both the field and its byte in gSensorData (32 sensor, 33 defence, 34
   * type, 35 preset), so getsSensorInfoType reflects them.
   */
  public void setbDefenceIndex(byte bDefenceIndex) {
	  LogHelper.d("", "设置房间 = "+bDefenceIndex);
    this.bDefenceIndex = bDefenceIndex;
    this.gSensorData[33] = bDefenceIndex;
  }
  
  public void setbPresetIndex(byte bPresetIndex) {
    this.bPresetIndex = bPresetIndex;
    this.gSensorData[35] = bPresetIndex;
  }
  
  public void setbPresetIndexChannel(int channel) {
    this.channel = (byte)channel;
  }
  
  public void setbSensorIndex(byte bSensorIndex) {
    this.bSensorIndex = bSensorIndex;
    this.gSensorData[32] = bSensorIndex;
  }
  
  public void setbSensorType(byte bSensorType) {
    this.bSensorType = bSensorType;
    this.gSensorData[34] = bSensorType;
  }
  
  public void setcSensorName(byte[] cSensorName) {
    this.cSensorName = cSensorName;
  }
  
  public AVIOCTRLDEFs$sSensorInfoType() {}
  
  /**
   * Camera entry, marked by type -2. Text fields use String.getBytes() in the platform charset
   * with no 32-byte limit. The indexes are cast to byte, so only the low 8 bits are kept: a
   * slotIndex of 300 becomes 44. gSensorData stays zeroed.
   */
  public AVIOCTRLDEFs$sSensorInfoType(DeviceInfo info) {
    this.bDefenceIndex = (byte)info.slotIndex;
    this.bSensorIndex = (byte)info.groupIndex;
    this.bSensorType = -2;
    this.bPresetIndex = 0;
    this.isCamera = true;
    this.cSensorName = info.alias.getBytes();
    this.Name = info.alias.getBytes();
    this.UId = info.uid.getBytes();
    this.key = info.password.getBytes();
  }
  
  /**
   * IR key entry. Every index and type is narrowed to a byte, so values from 128 to 255 wrap
   * negative: 200 becomes -56.
   */
  public AVIOCTRLDEFs$sSensorInfoType(RoomDeviceInfo info) {
    this.bDefenceIndex = (byte)info.roomIndex;
    this.bSensorIndex = (byte)info.deviceIndex;
    this.tableIndex = (byte) info.tabIndex;
    this.bSensorType = (byte)info.deviceType;
    this.bPresetIndex = 0;
    this.isIRkey = true;
    this.bTabType = (byte)info.tabType;
    this.cSensorName = info.keyName.getBytes();
    this.Name = info.keyName.getBytes();
    String str = "sSensorInfoType " + "\n按键:" + StringUtils.getStringFromByte(this.cSensorName) + "   irKey.deviceIndex= "
  		  +this.bSensorIndex +"   irKey.tabIndex=" +this.tableIndex + "   irKey.bTabType="
  		  +this.bTabType;
    LogHelper.tipOutPut(getClass().getSimpleName(), str);
  }
  
  /**
   * Parses a 40-byte record and keeps a full copy in gSensorData, so the setters can change single
   * bytes before it is sent again.
   */
  public AVIOCTRLDEFs$sSensorInfoType(byte[] data) {
    System.arraycopy(data, 0, this.Name, 0, 32);
    System.arraycopy(data, 0, this.cSensorName, 0, 32);
    System.arraycopy(data, 0, this.gSensorData, 0, 40);
    this.gSensorData[32] = data[32];
    this.gSensorData[33] = data[33];
    this.gSensorData[34] = data[34];
    this.bDefenceIndex = this.gSensorData[33];
    this.bSensorIndex = this.gSensorData[32];
    this.bSensorType = this.gSensorData[34];
    System.arraycopy(data, 36, this.bPresetChannels, 0, 4);
    LogHelper.d(getClass().getSimpleName(), "返回无状态设备信息:  cDeviceName=" + StringUtils.getStringFromByte(this.cSensorName) + "  DeviceIndex:" + this.bSensorIndex + "  RoomIndex:" + this.bDefenceIndex + "   DeviceType=" + this.bSensorType + "    bPresetChannels1=" + this.bPresetChannels[0] + "    bPresetChannels2=" + this.bPresetChannels[1] + "    bPresetChannels3=" + this.bPresetChannels[2] + "    bPresetChannels4=" + this.bPresetChannels[3]);
  }
  
  /**
   * Multi-name record. The first 16 bits are a little-endian index, narrowed to a byte. Up to five
   * 32-byte names follow from offset 4. data must hold 4 + 32 × nameCount bytes; for example, 3
   * names need 100 bytes. A nameCount outside 1 to 5 copies no names.
   */
  public AVIOCTRLDEFs$sSensorInfoType(byte[] data, int nameCount) {
    this.bSensorIndex = (byte)Packet.byteArrayToShort_Little(data, 0);
    switch (nameCount) {
      case 1:
        System.arraycopy(data, 4, this.Name1, 0, 32);
        break;
      case 2:
        System.arraycopy(data, 4, this.Name1, 0, 32);
        System.arraycopy(data, 36, this.Name2, 0, 32);
        break;
      case 3:
        System.arraycopy(data, 4, this.Name1, 0, 32);
        System.arraycopy(data, 36, this.Name2, 0, 32);
        System.arraycopy(data, 68, this.Name3, 0, 32);
        break;
      case 4:
		  System.arraycopy(data, 4, this.Name1, 0, 32);
		  System.arraycopy(data, 36, this.Name2, 0, 32);
		  System.arraycopy(data, 68, this.Name3, 0, 32);
		  System.arraycopy(data, 100, this.Name4, 0, 32);
		  break;
	  case 5:
        System.arraycopy(data, 4, this.Name1, 0, 32);
        System.arraycopy(data, 36, this.Name2, 0, 32);
        System.arraycopy(data, 68, this.Name3, 0, 32);
        System.arraycopy(data, 100, this.Name4, 0, 32);
        System.arraycopy(data, 132, this.Name5, 0, 32);
        break;
    } 
       
    this.name1 = StringUtils.getStringFromByte(this.Name1);
       
    this.name2 = StringUtils.getStringFromByte(this.Name2);
       
    this.name3 = StringUtils.getStringFromByte(this.Name3);
       
	this.name4 = StringUtils.getStringFromByte(this.Name4);
	      
	this.name5 = StringUtils.getStringFromByte(this.Name5);
    
  }
  
  /**
   * Returns the live array, not a copy. Any change the caller makes alters this record.
   */
  public byte[] getsSensorInfoType() {
    return this.gSensorData;
  }
  
  public byte[] getsSensorInfoType2() {
    return this.gSensorData2;
  }
}
