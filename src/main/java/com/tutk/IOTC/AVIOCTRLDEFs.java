package com.tutk.IOTC;

import com.dordenex.utils.LogHelper;
import com.sylato.calvanix.bean.DeviceInfo;
import com.sylato.calvanix.bean.RoomDeviceInfo;
import com.sylato.calvanix.util.StringUtils;
import java.io.Serializable;

/**
 * The IO-control definitions: request builders, reply structs and the constants of the device protocol.
 */
public class AVIOCTRLDEFs {

/**
 * Alarm status codes 0 to 4. They are declared out of numeric order, so compare by value.
 */
public static class eP2P_PRO_STATE_ENUM {
  public static final int eSENSOR_ALARM_EVENT_ALARM_STATUS_ALL_ENABLE = 0;
  
  public static final int eSENSOR_ALARM_EVENT_ALARM_STATUS_ALL_DEVICE_DISABLE = 4;
  
  public static final int eSENSOR_ALARM_EVENT_ALARM_STATUS_ALL_DEVICE_ENABLE = 3;
  
  public static final int eSENSOR_ALARM_EVENT_ALARM_STATUS_ALL_DISABLE = 1;
  
  public static final int eSENSOR_ALARM_EVENT_ALARM_STATUS_SINGLE_ENABLE = 2;
  
  final AVIOCTRLDEFs owner;
  
  public eP2P_PRO_STATE_ENUM(AVIOCTRLDEFs owner) {
    this.owner = owner;
  }
}

/**
 * Defines codes 0, 1, 2 and 5. Values 3 and 4 have no constant in this set.
 */
public static class eP2P_PRO_STATE_ENUM_NEW {
  public static final int eSENSOR_ALARM_EVENT_ALARM_STATUS_NO_DEFENCE_DEVICE = 5;
  
  public static final int eSENSOR_ALARM_STATUS_ALL_DISABLE = 1;
  
  public static final int eSENSOR_ALARM_STATUS_ALL_ENABLE = 0;
  
  public static final int eSENSOR_ALARM_STATUS_SINGLE_ENABLE = 2;
  
  final AVIOCTRLDEFs owner;
  
  public eP2P_PRO_STATE_ENUM_NEW(AVIOCTRLDEFs owner) {
    this.owner = owner;
  }
}

/**
 * Sensor state codes fill the range 38 to 45 with no gaps, one value per constant.
 */
public static class eSENSORALARM {
  public static final int SENSOR_STATE_IS_ALARM_IN = 38;
  
  public static final int SENSOR_STATE_IS_ALARM_OFF = 40;
  
  public static final int SENSOR_STATE_IS_DOOR_CLOSE = 42;
  
  public static final int SENSOR_STATE_IS_DOOR_OPEN = 41;
  
  public static final int SENSOR_STATE_IS_FORCE_ALARM_IN = 39;
  
  public static final int SENSOR_STATE_IS_LOW_BATTERY = 45;
  
  public static final int SENSOR_STATE_IS_MD_IN = 43;
  
  public static final int SENSOR_STATE_IS_PIR_IN = 44;
}

/**
 * Indexes 0 to 15 rise with the named temperature, so a larger code means a warmer step. The steps
 * are uneven: 5 degrees apart in most places, 10 at the low end, and 15 between forty-five and
 * sixty.
 */
public static class eTEMPERATURE {
  public static final int eNEGATIVE_FIFTEEN = 2;
  
  public static final int eNEGATIVE_FIVE = 4;
  
  public static final int eNEGATIVE_TEN = 3;
  
  public static final int eNEGATIVE_THIRTY_FIVE = 0;
  
  public static final int eNEGATIVE_TWENTY_FIVE = 1;
  
  public static final int ePOSITIVE_FIFTEEN = 8;
  
  public static final int ePOSITIVE_FIVE = 6;
  
  public static final int ePOSITIVE_FORTY = 13;
  
  public static final int ePOSITIVE_FORTY_FIVE = 14;
  
  public static final int ePOSITIVE_SIXTY = 15;
  
  public static final int ePOSITIVE_TEN = 7;
  
  public static final int ePOSITIVE_THIRTY = 11;
  
  public static final int ePOSITIVE_THIRTY_FIVE = 12;
  
  public static final int ePOSITIVE_TWENTY = 9;
  
  public static final int ePOSITIVE_TWENTY_FIVE = 10;
  
  public static final int eTEMPERATURE_ZERO = 5;
}

/**
 * 0 means the device has no support. Codes 1 to 4 are the actual link states.
 */
public static class eWIFI_LINK_STATE_ENUM {
  public static final int WIFI_LINK_STATE_CONNECTING = 2;
  
  public static final int WIFI_LINK_STATE_CONNECT_FAIL = 4;
  
  public static final int WIFI_LINK_STATE_CONNECT_OK = 3;
  
  public static final int WIFI_LINK_STATE_NONE = 1;
  
  public static final int WIFI_LINK_STATE_NO_SUPPORT = 0;
}

public static class getList_CMD {
  public static final int Size = 4;
  
  byte ListType;
  
  byte[] bak = new byte[3];
  
  /**
   * Returns the 4-byte request with the list type in byte 0. The other three bytes are zero.
   */
  public static byte[] getTbale(byte listType) {
    byte[] table = new byte[4];
    table[0] = listType;
    return table;
  }
}

public static class sAppMsgHeadDataInfoType_STRU {
  public static int headSize = 24;
  
  /**
   * Builds a header of headSize bytes. Offsets are type at 2, command at 4, serial at 8, length at
   * 12, session at 16 and extra at 20. Byte 1 stays zero.
   */
  public static byte[] parseContent(int command, int type, int dataLength, int extra, int sessionId, int serial) {
    byte[] header = new byte[headSize];
    // Header starts with the 0x68 marker, followed by little-endian fields
    header[0] = 104;
    byte[] typeBytes = Packet.intToByteArray_Little(type);
    byte[] commandBytes = Packet.intToByteArray_Little(command);
    byte[] lengthBytes = Packet.intToByteArray_Little(dataLength);
    byte[] sessionBytes = Packet.intToByteArray_Little(sessionId);
    byte[] serialBytes = Packet.intToByteArray_Little(serial);
    byte[] extraBytes = Packet.intToByteArray_Little(extra);
    // Type is copied before command. If its array is longer than two bytes, the overflow lands at
    // offset 4 and the command copy then overwrites it.
    System.arraycopy(typeBytes, 0, header, 2, typeBytes.length);
    System.arraycopy(commandBytes, 0, header, 4, commandBytes.length);
    System.arraycopy(serialBytes, 0, header, 8, serialBytes.length);
    System.arraycopy(lengthBytes, 0, header, 12, lengthBytes.length);
    System.arraycopy(sessionBytes, 0, header, 16, sessionBytes.length);
    System.arraycopy(extraBytes, 0, header, 20, extraBytes.length);
    LogHelper.i("IOTC", "发送数据头-----" + StringUtils.getHex(header, header.length));
    return header;
  }
  
  /**
   * Builds the header and payload in one array of headSize + dataLength bytes. The payload starts
   * at byte 24. If payload.length exceeds dataLength, arraycopy throws.
   */
  public static byte[] parseContent(int command, int type, int dataLength, int extra, int sessionId, int serial, byte[] payload) {
    byte[] message = new byte[headSize + dataLength];
    message[0] = 104;
    byte[] typeBytes = Packet.intToByteArray_Little(type);
    byte[] commandBytes = Packet.intToByteArray_Little(command);
    byte[] lengthBytes = Packet.intToByteArray_Little(dataLength);
    byte[] sessionBytes = Packet.intToByteArray_Little(sessionId);
    byte[] serialBytes = Packet.intToByteArray_Little(serial);
    System.arraycopy(typeBytes, 0, message, 2, typeBytes.length);
    System.arraycopy(commandBytes, 0, message, 4, commandBytes.length);
    System.arraycopy(serialBytes, 0, message, 8, serialBytes.length);
    System.arraycopy(lengthBytes, 0, message, 12, lengthBytes.length);
    System.arraycopy(sessionBytes, 0, message, 16, sessionBytes.length);
    // Example: dataLength 8 gives a 32-byte message with the payload in bytes 24 to 31.
    System.arraycopy(payload, 0, message, 24, payload.length);
    LogHelper.i("IOTC", "发送数据-----" + StringUtils.getHex(message, message.length));
    return message;
  }
}

/**
 * A 36-byte record with the name in bytes 0 to 31, the index at 32 and the defence flag at 33.
 * AlarmData holds the bytes that are sent.
 */
public static class sDefenceAreaInfoType implements Serializable {
  static final int ALARM_SENSOR_NAME_MAX_LEN = 32;
  
  public static final int thissize = 36;
  
  byte[] AlarmData = new byte[36];
  
  byte bDefenseEnable;
  
  byte bIndex = -1;
  
  byte bak2 = -1;
  
  byte bak3;
  
  byte[] Name = new byte[32];
  
  /**
   * Returns 36 bytes with the name cut or zero-padded to 32. Bytes 32 to 35 stay zero.
   */
  public static byte[] parsesDefenceAreaInfoType(short areaIndex, byte[] name) {
    byte[] data = new byte[36];
    if (name.length < 32) {
      System.arraycopy(name, 0, data, 0, name.length);
      return data;
    } 
    System.arraycopy(name, 0, data, 0, 32);
    return data;
  }
  
  public sDefenceAreaInfoType() {}
  
  public byte[] GetsDefenceAreaInfoType() {
    return this.AlarmData;
  }
  
  /**
   * data needs at least 36 bytes. Name keeps all 32 name bytes, including any trailing zeros.
   */
  public sDefenceAreaInfoType(byte[] data) {
    this.bIndex = data[32];
    this.bDefenseEnable = data[33];
    System.arraycopy(data, 0, this.Name, 0, 32);
    System.arraycopy(data, 0, this.AlarmData, 0, 36);
  }
  
  public byte[] getName() {
    return this.Name;
  }
  
  public int getSaveIndex() {
    return this.bIndex;
  }
  
  public int getbDefenseEnable() {
    return this.bDefenseEnable;
  }
  
  public void setName(byte[] name) {
    this.Name = name;
    // Clearing the name bytes first stops a shorter new name from leaving the tail of the old one
    // in AlarmData.
    byte[] blank = new byte[32];
    System.arraycopy(blank, 0, this.AlarmData, 0, 32);
    if (this.Name.length < 32) {
      System.arraycopy(name, 0, this.AlarmData, 0, this.Name.length);
      return;
    } 
    System.arraycopy(name, 0, this.AlarmData, 0, 32);
  }
  
  public void setSaveIndex(int index) {
    this.bIndex = (byte)index;
    this.AlarmData[32] = (byte)index;
  }
  
  public void setbDefenseEnable(int enable) {
    this.AlarmData[33] = (byte)(byte)enable;
  }
}

public static class sSensorAlarmInfoType {
  public static final int Size = 72;
  
  byte bDefenceAreaIndex;
  
  byte bSensorIndex;
  
  byte bSensorState;
  
  byte bSensorType;
  
  int dwAlarmTime;
  
  byte[] cSensorName = new byte[32];
  
  byte[] cDefeneAreaName = new byte[32];
}

/**
 * Sensor or device record. gSensorData is the 40-byte form (thissize), which the setters keep in
 * step. gSensorData2 is the 132-byte form (newthissize).
 */
public static class sSensorInfoType implements Serializable {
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
  
  public AVIOCTRLDEFs.DeviceControl_SwitchValue[] controlvalue = new AVIOCTRLDEFs.DeviceControl_SwitchValue[4];
  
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
  public sSensorInfoType(byte[] data, boolean variant) {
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
  
  public sSensorInfoType() {}
  
  /**
   * Camera entry, marked by type -2. Text fields use String.getBytes() in the platform charset
   * with no 32-byte limit. The indexes are cast to byte, so only the low 8 bits are kept: a
   * slotIndex of 300 becomes 44. gSensorData stays zeroed.
   */
  public sSensorInfoType(DeviceInfo info) {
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
  public sSensorInfoType(RoomDeviceInfo info) {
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
  public sSensorInfoType(byte[] data) {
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
  public sSensorInfoType(byte[] data, int nameCount) {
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
}
