/*
 * Builds the byte payloads sent to the device and reads the fixed-layout records it sends back.
 * Request builders start from a zeroed array of the record's size and fill it through the shared
 * helpers put, putInt and putLong, so any field not written stays zero and an over-long value is
 * cut instead of spilling into the next field. Reply readers take their fields with intAt, which
 * yields 0 for fields a short reply lacks. The constant classes only name protocol codes, while
 * sSensorInfoType and sDefenceAreaInfoType keep a wire copy that their setters patch in place
 * before it is sent again.
 */
package com.tutk.IOTC;

import com.dordenex.utils.LogHelper;
import com.sylato.calvanix.bean.DeviceInfo;
import com.sylato.calvanix.bean.RoomDeviceInfo;
import com.sylato.calvanix.util.StringUtils;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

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

/**
 * A 4-byte list request whose fields ListType and bak mirror the byte layout; getTbale builds the
 * bytes directly from its argument and does not read them.
 */
public static class getList_CMD {
  public static final int Size = 4;
  
  byte ListType;
  
  byte[] bak = new byte[3];
  
  /**
   * Returns the 4-byte request with the list type in byte 0. The other three bytes are zero.
   */
  public static byte[] getTbale(byte listType) {
    byte[] table = new byte[Size];
    table[0] = listType;
    return table;
  }
}

/**
 * Frames an app message as a fixed header, marker byte 104 and six int fields, with or without the
 * payload appended.
 */
public static class sAppMsgHeadDataInfoType_STRU {
  /**
   * Not final: both builders read it at call time, so changing it alters the header length and
   * where the payload starts.
   */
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
    // Serial goes at 8 and length at 12, the reverse of the order in which the parameters arrive.
    System.arraycopy(serialBytes, 0, header, 8, serialBytes.length);
    System.arraycopy(lengthBytes, 0, header, 12, lengthBytes.length);
    System.arraycopy(sessionBytes, 0, header, 16, sessionBytes.length);
    System.arraycopy(extraBytes, 0, header, 20, extraBytes.length);
    // Logs the full header in hex on every call before returning it.
    LogHelper.i("IOTC", "发送数据头-----" + StringUtils.getHex(header, header.length));
    return header;
  }
  
  /**
   * Builds the header and payload in one array of headSize + dataLength bytes. The payload starts
   * at byte 24. If payload.length exceeds dataLength, arraycopy throws.
   */
  public static byte[] parseContent(int command, int type, int dataLength, int extra, int sessionId, int serial, byte[] payload) {
    // Sized from dataLength, not payload.length, so a shorter payload leaves the tail of the
    // message zero.
    byte[] message = new byte[headSize + dataLength];
    // Same marker and field offsets as the header-only form above; a layout change has to be made
    // in both methods.
    message[0] = 104;
    byte[] typeBytes = Packet.intToByteArray_Little(type);
    byte[] commandBytes = Packet.intToByteArray_Little(command);
    byte[] lengthBytes = Packet.intToByteArray_Little(dataLength);
    byte[] sessionBytes = Packet.intToByteArray_Little(sessionId);
    byte[] serialBytes = Packet.intToByteArray_Little(serial);
    byte[] extraBytes = Packet.intToByteArray_Little(extra);
    System.arraycopy(typeBytes, 0, message, 2, typeBytes.length);
    System.arraycopy(commandBytes, 0, message, 4, commandBytes.length);
    System.arraycopy(serialBytes, 0, message, 8, serialBytes.length);
    System.arraycopy(lengthBytes, 0, message, 12, lengthBytes.length);
    System.arraycopy(sessionBytes, 0, message, 16, sessionBytes.length);
    System.arraycopy(extraBytes, 0, message, 20, extraBytes.length);
    // Example: dataLength 8 gives a 32-byte message with the payload in bytes 24 to 31.
    System.arraycopy(payload, 0, message, headSize, payload.length);
    // Logs the whole message, payload included, in hex.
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
  
  /**
   * The wire copy of the record; the index and flag setters write both their field and their byte
   * here, while setName keeps the caller's array in Name and writes a bounded copy here.
   */
  byte[] AlarmData = new byte[thissize];
  
  byte bDefenseEnable;
  
  byte bIndex = -1;
  
  byte bak2 = -1;
  
  byte bak3;
  
  byte[] Name = new byte[32];
  
  /**
   * Returns 36 bytes with the name cut or zero-padded to 32 and the index at 32. Bytes 33 to 35
   * stay zero.
   */
  public static byte[] parsesDefenceAreaInfoType(short areaIndex, byte[] name) {
    byte[] data = new byte[thissize];
    // The cast keeps the low 8 bits: an areaIndex of 260 is written as 4.
    data[32] = (byte)areaIndex;
    if (name.length < 32) {
      System.arraycopy(name, 0, data, 0, name.length);
      return data;
    } 
    System.arraycopy(name, 0, data, 0, 32);
    return data;
  }
  
  /**
   * Leaves AlarmData all zero and Name a blank 32-byte array; fill it through the setters before
   * sending it.
   */
  public sDefenceAreaInfoType() {}
  
  /**
   * Returns the live AlarmData array, so later setter calls change bytes a caller already holds.
   */
  public byte[] GetsDefenceAreaInfoType() {
    return this.AlarmData;
  }
  
  /**
   * data needs at least 36 bytes. Name keeps all 32 name bytes, including any trailing zeros.
   */
  public sDefenceAreaInfoType(byte[] data) {
    // Only bytes 32 and 33 get their own fields; bytes 34 and 35 survive only inside AlarmData.
    this.bIndex = data[32];
    this.bDefenseEnable = data[33];
    System.arraycopy(data, 0, this.Name, 0, 32);
    // Keeping the whole record means bytes no setter touches go back out unchanged.
    System.arraycopy(data, 0, this.AlarmData, 0, thissize);
  }
  
  public byte[] getName() {
    return this.Name;
  }
  
  /**
   * The byte is sign-extended to int, so a stored index of 200 reads back as -56; the field holds
   * -1 in a record from the no-argument constructor until setSaveIndex runs.
   */
  public int getSaveIndex() {
    return this.bIndex;
  }
  
  /**
   * Sign-extended in the same way as getSaveIndex.
   */
  public int getbDefenseEnable() {
    return this.bDefenseEnable;
  }
  
  /**
   * Name takes the caller's array as it is, of any length; only the copy in AlarmData is bounded
   * to 32 bytes.
   */
  public void setName(byte[] name) {
    this.Name = name;
    // Clearing the name bytes first stops a shorter new name from leaving the tail of the old one
    // in AlarmData.
    byte[] blank = new byte[32];
    System.arraycopy(blank, 0, this.AlarmData, 0, 32);
    // The test reads the new Name, which is name itself: a 40-byte name copies only its first 32
    // bytes.
    if (this.Name.length < 32) {
      System.arraycopy(name, 0, this.AlarmData, 0, this.Name.length);
      return;
    } 
    System.arraycopy(name, 0, this.AlarmData, 0, 32);
  }
  
  public void setSaveIndex(int index) {
    // Narrowed to a byte in both places, so an index of 300 is stored as 44.
    this.bIndex = (byte)index;
    this.AlarmData[32] = (byte)index;
  }
  
  public void setbDefenseEnable(int enable) {
    this.bDefenseEnable = (byte)enable;
    this.AlarmData[33] = (byte)(byte)enable;
  }
}

/**
 * Fields only, with no parse or build method; Size 72 matches four bytes, the int time and two
 * 32-byte names (4 + 4 + 32 + 32).
 */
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
  
  /**
   * Four slots, all null until assigned; DeviceControl_SwitchValue itself offers only a static
   * builder.
   */
  public AVIOCTRLDEFs.DeviceControl_SwitchValue[] controlvalue = new AVIOCTRLDEFs.DeviceControl_SwitchValue[4];
  
  /**
   * Set to true only by the DeviceInfo constructor.
   */
  public boolean isCamera;
  
  public boolean isCollected;
  
  /**
   * Set to true only by the RoomDeviceInfo constructor.
   */
  public boolean isIRkey;
  
  public boolean isPreset;
  
  byte[] key = new byte[32];
  
  /**
   * Set only by the RoomDeviceInfo constructor and written into neither byte form.
   */
  public byte tableIndex;
  
  public static final int newthissize = 132;
  
  public static final int thissize = 40;
  
  private byte[] sendorIndexByte = new byte[1];
  
  /**
   * The four channel bytes a read record carries at 36 to 39; setbPresetIndexChannel changes only
   * the first.
   */
  byte[] bPresetChannels = new byte[4];
  
  public String hongwaiName = "";
  
  byte[] cSensorName = new byte[32];
  
  /**
   * Decoded strings of Name1 to Name5, filled only by the nameCount constructor; otherwise they
   * stay null.
   */
  public String name1;
  
  public String name2;
  
  public String name3;
  
  public String name4;
  
  public String name5;
  
  /**
   * Last value passed to setbPresetIndexChannel; no getter returns it.
   */
  byte channel;
  
  /**
   * Starts zeroed; only the byte[] constructor and the setters write it, and the other
   * constructors leave it as it was made.
   */
  byte[] gSensorData = new byte[thissize];
  
  /**
   * Written in this class only by setName2, bytes 0 to 127.
   */
  byte[] gSensorData2 = new byte[newthissize];
  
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
    byte[] data = new byte[thissize];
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
  
  /**
   * Returns bSensorType, so the control status and the sensor type are the same byte.
   */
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
    // Example: a 10-byte first name fills bytes 0 to 9 and leaves 10 to 31 zero.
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
   * type, 35 preset, 36 preset channel), so getsSensorInfoType reflects them.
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
  
  /**
   * Only channel slot 0 changes; slots 1 to 3 keep what the record was read with.
   */
  public void setbPresetIndexChannel(int channel) {
    this.channel = (byte)channel;
    this.bPresetChannels[0] = (byte)channel;
    // Byte 36 is the first of the four preset channel bytes the constructors read into
    // bPresetChannels.
    this.gSensorData[36] = (byte)channel;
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
  
  /**
   * Every byte form is zero and Name is blank; set the fields through the setters before calling
   * getsSensorInfoType.
   */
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
    // Narrowed like the other indexes; it lives only in this field, not in gSensorData.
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
    System.arraycopy(data, 0, this.gSensorData, 0, thissize);
    this.gSensorData[32] = data[32];
    this.gSensorData[33] = data[33];
    this.gSensorData[34] = data[34];
    // The fields are read back from gSensorData, so each field and its wire byte start out equal.
    this.bDefenceIndex = this.gSensorData[33];
    this.bSensorIndex = this.gSensorData[32];
    this.bSensorType = this.gSensorData[34];
    // Bytes 36 to 39 are taken as preset channels; bPresetIndex stays 0 because byte 35 is not
    // read.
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
       
    // All five strings are decoded whatever nameCount was; slots not copied stay as blank 32-byte
    // arrays and are decoded as they are.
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
  
  /**
   * Also the live array, in whatever state setName2 last left it.
   */
  public byte[] getsSensorInfoType2() {
    return this.gSensorData2;
  }
}

  /**
   * Copies at most max bytes of src (null counts as empty) into dst at off, never past its end;
   * the rest of dst is left as it was (zero in a new array).
   */
  static byte[] put(byte[] dst, int off, byte[] src, int max) {
    // Example: a 36-byte dst, off 32, a 10-byte src and max 32 give min(10, min(32, 4)) = 4 bytes
    // copied. An off past the end or a negative max makes n negative, so nothing is copied.
    int n = src == null ? 0 : Math.min(src.length, Math.min(max, dst.length - off));
    if (n > 0) {
      System.arraycopy(src, 0, dst, off, n);
    }
    // Returns dst itself so calls can be nested, each one writing into the same array.
    return dst;
  }

  static byte[] putInt(byte[] dst, int off, int value) {
    // The max of 4 keeps the field within off to off + 3.
    return put(dst, off, Packet.intToByteArray_Little(value), 4);
  }

  static byte[] putLong(byte[] dst, int off, long value) {
    // Low half first, then the high half at off + 4; >>> shifts in zeros. Example: 0x100000002L
    // writes 2 and then 1.
    putInt(dst, off, (int) value);
    return putInt(dst, off + 4, (int) (value >>> 32));
  }

  static byte[] text(String s) {
    // Null stays null, which put treats as empty; other strings are encoded with the platform
    // default charset.
    return s == null ? null : s.getBytes();
  }

  /** The little-endian int at off, or 0 when the array ends before it. */
  static int intAt(byte[] b, int off) {
    // Reads only when all four bytes are present: a 30-byte reply gives 0 at off 28 because 30 <
    // 32.
    return b != null && b.length >= off + 4 ? Packet.byteArrayToInt_Little(b, off) : 0;
  }

  /** The 8-byte form of the channel-settings requests: channel (int) at 0, value at 4. */
  static byte[] channelValue(int channel, byte value) {
    // Bytes 5 to 7 stay zero.
    byte[] data = putInt(new byte[8], 0, channel);
    data[4] = value;
    return data;
  }

  /** A 36-byte record: two index bytes at 0 and 1, a 32-byte name at 4. */
  static byte[] indexName(int first, int second, byte[] name) {
    // The name is written first at 4; the two index bytes at 0 and 1 keep only their low 8 bits,
    // and bytes 2 and 3 stay zero.
    byte[] data = put(new byte[36], 4, name, 32);
    data[0] = (byte) first;
    data[1] = (byte) second;
    return data;
  }

  /**
   * A request with the 24-byte head of SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT:
   * data size at 0, list index at 12, send state 1 (single packet) at 16, then the data.
   */
  static byte[] p2pRequest(int listIndex, byte[] data) {
    // Null data gives a bare 24-byte head with size 0.
    int size = data == null ? 0 : data.length;
    byte[] msg = put(new byte[24 + size], 24, data, size);
    // Bytes 4 to 11, the packet index and command serial of the reply head, stay zero.
    putInt(msg, 0, size);
    putInt(msg, 12, listIndex);
    msg[16] = 1;
    return msg;
  }

/**
 * The generic edit and list request (8450, 8458, 8496, 8498, 8504, 8520, 8528, 8534, 8536, 8548):
 * a 16-byte head holding the first fields of the reply head SMsgAVIoctrl_ReturnDataHead, dataSize at
 * 0, the sub-command at 4 (EditCmd), the edit type at 8 and the index at 12 (CurIndex); then
 * dataSize bytes of data at 16, cut or zero-padded (a 200-byte record makes 216 bytes).
 */
public static class SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT {
  public static final int headSize = 16;

  public static byte[] parseContent(int editCmd, int dataSize, int index, int editType, byte[] data) {
    // Math.max keeps the array length valid: a negative dataSize gives a bare 16-byte head, put
    // copies nothing, and the negative value is still written at 0.
    byte[] msg = put(new byte[headSize + Math.max(dataSize, 0)], headSize, data, dataSize);
    putInt(msg, 0, dataSize);
    putInt(msg, 4, editCmd);
    putInt(msg, 8, editType);
    return putInt(msg, 12, index);
  }

  public static byte[] parseContent(int editCmd, int dataSize, int index, int editType, tSENSOR_ALARM_ADD_INFO_STRUCT info) {
    // Passes the whole 200-byte record; dataSize decides how much of it is kept.
    return parseContent(editCmd, dataSize, index, editType, info.data);
  }
}

/**
 * Reply head of the edit and list family, 32 bytes: DataSize at 0, EditCmd 4, EditType 8, CurIndex
 * 12, AllCounts 16, SaveIndex 20, EndFlag 24 (1 = end of list) and iRet 28 (-1 = failed). data
 * holds the DataSize bytes that follow, as many as arrived. Fields a short reply lacks stay 0.
 */
public static class SMsgAVIoctrl_ReturnDataHead {
  public static final int headSize = 32;

  public int DataSize, EditCmd, EditType, CurIndex, AllCounts, SaveIndex, EndFlag, iRet;

  public byte[] data;

  public SMsgAVIoctrl_ReturnDataHead(byte[] reply) {
    this.DataSize = intAt(reply, 0);
    this.EditCmd = intAt(reply, 4);
    this.EditType = intAt(reply, 8);
    this.CurIndex = intAt(reply, 12);
    this.AllCounts = intAt(reply, 16);
    this.SaveIndex = intAt(reply, 20);
    this.EndFlag = intAt(reply, 24);
    this.iRet = intAt(reply, 28);
    // The smaller of DataSize and the bytes after the head, never negative: DataSize 100 with a
    // 90-byte reply keeps 58 bytes, and a reply under 32 bytes keeps none.
    this.data = new byte[Math.max(0, Math.min(this.DataSize, reply.length - headSize))];
    if (this.data.length > 0) {
      System.arraycopy(reply, headSize, this.data, 0, this.data.length);
    }
  }
}

/**
 * Head of the scene and list replies with packets (8961 to 8983, 10241, 10275, 10509), 24 bytes:
 * uDataSize at 0, uSendPacketIndex 4, uCmdSerial 8, uListIndex 12, bSendState 16 (1 = single
 * packet, 3 = a second packet follows) and iRet 20; the data starts at 24. The name is the one its
 * users write. The reply type is not needed to read the head.
 */
public static class SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT {
  public int uDataSize, uSendPacketIndex, uCmdSerial, uListIndex, iRet;

  public byte bSendState;

  public SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT(byte[] reply, int ioType) {
    this.uDataSize = intAt(reply, 0);
    this.uSendPacketIndex = intAt(reply, 4);
    this.uCmdSerial = intAt(reply, 8);
    this.uListIndex = intAt(reply, 12);
    // Byte 16 is read only when the reply reaches it; a shorter reply gives 0.
    this.bSendState = reply.length > 16 ? reply[16] : 0;
    this.iRet = intAt(reply, 20);
  }
}

/** Scene table requests: the table index and the data behind a 24-byte P2P head. */
public static class tP2P_ADD_SCENE_LIST_SOURCE_REQ {
  public static byte[] parseContent(int index, byte[] table) {
    return p2pRequest(index, table);
  }
}

public static class tP2P_ADD_SCENE_LIST_TARGET_REQ {
  public static byte[] parseContent(int index, byte[] targets) {
    return p2pRequest(index, targets);
  }
}

/**
 * Same layout as the two add requests above: list index at 12 in the head, then the table.
 */
public static class tP2P_SET_SCENE_LIST_REQ {
  public static byte[] parseContent(int index, byte[] table) {
    return p2pRequest(index, table);
  }
}

/** Deletes count tables starting at index; count goes in the 4 data bytes. */
public static class tP2P_DEL_SCENE_LIST_REQ {
  public static byte[] parseContent(int count, int index) {
    return p2pRequest(index, Packet.intToByteArray_Little(count));
  }
}

/** Channel (int) at 0, plug id (int) at 4, then data. */
public static class tP2P_GET_POWER_PLUG_FOR_ALL_ONOFF_REQ {
  public static byte[] parseContent(int channel, int plugId, byte[] data) {
    // Integer.MAX_VALUE as the limit lets put copy all of data, which the array was sized to hold.
    byte[] msg = put(new byte[8 + (data == null ? 0 : data.length)], 8, data, Integer.MAX_VALUE);
    putInt(msg, 0, channel);
    return putInt(msg, 4, plugId);
  }
}

/**
 * The 60-byte scene head that SceneTabInfo reads: index (int) at 0, type 4, enable 5, picture 6,
 * week 7, trigger sensor 8, its channel 9, trigger-time flag 10, seconds (int) 12, active start
 * 16 and end 20 (ints), action flag (int) 24, name 28 to 59.
 */
public static class SceneTableInfo {
  public static final int Size = 60;

  public static byte[] editChainTable(int index, byte type, byte enable, byte week, int sec, String name, int sensorIndex, int sensorChannel, int actionFlag, byte timeFlag, int startTime, int endTime) {
    // The name goes into 28 to 59 first; the fixed fields then fill 0 to 27, leaving byte 6
    // (picture) and byte 11 zero.
    byte[] head = put(new byte[Size], 28, text(name), 32);
    putInt(head, 0, index);
    head[4] = type;
    head[5] = enable;
    head[7] = week;
    // Both are narrowed, so 255 is stored as the byte -1, all bits set.
    head[8] = (byte) sensorIndex;
    head[9] = (byte) sensorChannel;
    head[10] = timeFlag;
    putInt(head, 12, sec);
    putInt(head, 16, startTime);
    putInt(head, 20, endTime);
    return putInt(head, 24, actionFlag);
  }

  public static byte[] editSceneTbale(int index, byte type, byte enable, byte week, int sec, String name, int picture) {
    // 255 fills the trigger sensor and channel bytes; a plain scene carries no time flag, active
    // times or action flag.
    byte[] head = editChainTable(index, type, enable, week, sec, name, 255, 255, 0, (byte) 0, 0, 0);
    // Set after the head is built because editChainTable leaves byte 6 zero.
    head[6] = (byte) picture;
    return head;
  }

  /** A new table: index 0, which the device replaces with the one it assigns. */
  public static byte[] CreateTbale(byte type, byte enable, byte week, int sec, String name, int picture) {
    return editSceneTbale(0, type, enable, week, sec, name, picture);
  }

  /**
   * A new linked table: the head with the trigger sensor and action flag and delay as seconds,
   * then the trigger value (int) at 60, the can-seek byte at 64 and the random byte at 65.
   */
  public static byte[] CreateChainTbale(byte type, byte enable, byte week, int picture, String name, int sensorIndex, int actionFlag, int value, byte canSeek, int delay, int random) {
    // Builds the 60-byte head with delay in the seconds field and trigger channel 0, then copies
    // it into a 68-byte array so the trailing fields fit.
    byte[] table = put(new byte[Size + 8], 0, editChainTable(0, type, enable, week, delay, name, sensorIndex, 0, actionFlag, (byte) 0, 0, 0), Size);
    table[6] = (byte) picture;
    putInt(table, 60, value);
    table[64] = canSeek;
    // random is narrowed to one byte; bytes 66 and 67 stay zero.
    table[65] = (byte) random;
    return table;
  }
}

/**
 * A 16-byte scene target: scene index (int) at 0, sensor index (int) 4, value (short) 8, time in
 * seconds (short) 10, action type 12, channel 13, delay 14, random 15. The 20-byte form puts the
 * item index first.
 */
public static class sceneAddTarget {
  public static byte[] getTableTargetData(int sceneIndex, int actionType, int sensorIndex, short value, short time, byte channel, int delay, int random) {
    byte[] data = putInt(new byte[16], 0, sceneIndex);
    putInt(data, 4, sensorIndex);
    // Each short goes through put with a limit of 2, so it stays within its two bytes.
    put(data, 8, Packet.shortToByteArray_Little(value), 2);
    put(data, 10, Packet.shortToByteArray_Little(time), 2);
    data[12] = (byte) actionType;
    data[13] = channel;
    // Narrowed to one byte each: a delay of 300 is sent as 44.
    data[14] = (byte) delay;
    data[15] = (byte) random;
    return data;
  }

  public static byte[] getTableTargetData(int itemIndex, int sceneIndex, int actionType, int sensorIndex, short value, short time, byte channel, int delay, int random) {
    // The 16-byte form moves to offset 4 of a 20-byte array, and the item index fills bytes 0 to
    // 3.
    byte[] data = put(new byte[20], 4, getTableTargetData(sceneIndex, actionType, sensorIndex, value, time, channel, delay, random), 16);
    return putInt(data, 0, itemIndex);
  }

  /** The 16-byte form with the item index in place of the scene index, which the request head carries. */
  public static byte[] setTableTargetData(int itemIndex, int sceneIndex, int actionType, byte sensorIndex, short value, short time, byte channel, int delay, int random) {
    // The byte sensorIndex widens to int, so a value of -1 is written as four 0xFF bytes at 4.
    return getTableTargetData(itemIndex, actionType, sensorIndex, value, time, channel, delay, random);
  }
}

/** An 8-byte trigger source: table 0, sensor 1, channel 2, state (int) 4. */
public static class sceneAddTriggerSource {
  public static byte[] getAddSourceData(int tableIndex, byte sensorIndex, byte channel, int state) {
    // The state fills 4 to 7 first; bytes 0 to 2 do not overlap it, and byte 3 stays zero.
    byte[] data = putInt(new byte[8], 4, state);
    data[0] = (byte) tableIndex;
    data[1] = sensorIndex;
    data[2] = channel;
    return data;
  }
}

/** 36 bytes: key count 0, image 1, name 4 to 35. */
public static class AddInfraredTab {
  public static byte[] getData(int keyCount, int image, String name) {
    // A null name leaves bytes 4 to 35 zero; bytes 2 and 3 are always zero.
    return indexName(keyCount, image, text(name));
  }
}

/** 36 bytes: table 0, type 1, new name 4 to 35. */
public static class CreateRemoteControler {
  public static byte[] CreateRemoteControlerData(int tableIndex, int type, byte[] name) {
    // The name is copied at most 32 bytes; a longer one is cut.
    return indexName(tableIndex, type, name);
  }
}

/** Table 0, key 1; the named form adds a 16-byte key name at 4 (20 bytes). */
public static class CreateRemoteControlerLearnKey {
  public static byte[] LearnKeyData(int tableIndex, int keyIndex) {
    // Bytes 2 and 3 pad the record to 4.
    return new byte[] {(byte) tableIndex, (byte) keyIndex, 0, 0};
  }

  public static byte[] LearnKeyData(int tableIndex, int keyIndex, String keyName) {
    // The inner put places the 4-byte form at 0, and the outer one writes at most 16 bytes of the
    // key name from 4, leaving bytes 2 and 3 zero.
    return put(put(new byte[20], 0, LearnKeyData(tableIndex, keyIndex), 4), 4, text(keyName), 16);
  }
}

/** Switch 0, voice on or off 1. */
public static class CreateRemoteVoiceSwitch {
  public static byte[] LearnKeyData2(int switchIndex, int voice) {
    return new byte[] {(byte) switchIndex, (byte) voice, 0, 0};
  }
}

/** 8 bytes: table 0, then alpha, red, green and blue at 1 to 4. */
public static class CreateActionSwitchColor {
  public static byte[] controlSwitchColor(int tableIndex, int a, int r, int g, int b) {
    // Every value is narrowed to its low 8 bits, so 256 would be sent as 0; bytes 5 to 7 pad to 8.
    return new byte[] {(byte) tableIndex, (byte) a, (byte) r, (byte) g, (byte) b, 0, 0, 0};
  }
}

/** Device type (int) at 0, value length (int) at 4, then the value. */
public static class DeviceControl {
  public static byte[] getData(int deviceType, int length, byte[] value) {
    // length, not value.length, sizes the array: a longer value is cut and a shorter one
    // zero-padded, and a negative length gives 8 bytes while still being written at 4.
    byte[] data = put(new byte[8 + Math.max(length, 0)], 8, value, length);
    putInt(data, 0, deviceType);
    return putInt(data, 4, length);
  }
}

/** The 4-byte switch value: sensor, state, output select, can-seek. */
public static class DeviceControl_SwitchValue {
  public static byte[] getData(byte sensorIndex, byte state, byte select, byte canSeek) {
    return new byte[] {sensorIndex, state, select, canSeek};
  }
}

/**
 * Channels per sensor type: 11 to 14 have type - 10, 17 and 19 two, 15 four, 32 three (click,
 * double click, long press), 27 six; every other type one.
 */
public static class DeviceType {
  public static int getDeviceChannelNum(byte type) {
    if (type >= 11 && type <= 14) {
      // Example: type 13 gives 3 channels.
      return type - 10;
    }
    if (type == 17 || type == 19) {
      return 2;
    }
    // Checked in the order 15, 32, 27; any other type, including negative bytes from 128 upward,
    // gets 1.
    return type == 15 ? 4 : type == 32 ? 3 : type == 27 ? 6 : 1;
  }

  public static String getDeviceName(byte type) {
    // type & 0xff shows the unsigned value: a byte of -1 prints as "type 255".
    return "type " + (type & 0xff);
  }
}

/** 24 bytes as the 10268 reply: IP, mask, gateway, DNS, DHCP (1 = on) and net type, ints. */
public static class IpcInfo {
  public static byte[] setNetWorkInfo(com.sylato.calvanix.bean.DevIpInfo info) {
    // Each address is already an int in the bean and is written as it is, four bytes each.
    byte[] data = putInt(new byte[24], 0, info.ipValue);
    putInt(data, 4, info.maskValue);
    putInt(data, 8, info.gatewayValue);
    putInt(data, 12, info.dnsValue);
    putInt(data, 16, info.isDhcp ? 1 : 0);
    return putInt(data, 20, info.netType);
  }
}

/** Channel (int) at 0, the OSD setting (short) at 4. */
public static class OSDItem {
  public static byte[] setData(int channel, char value) {
    // The char is cast to short, keeping all 16 bits; bytes 6 and 7 stay zero.
    return put(putInt(new byte[8], 0, channel), 4, Packet.shortToByteArray_Little((short) value), 2);
  }
}

/** Name 0 to 31, alarm-detect state (int) at 32. */
public static class P2P_MISC_SET_ALARM_DETECTE_STATE_REQ {
  public static byte[] parseContent(String name, int state) {
    // The state goes at 32, just past the name's 32 bytes, so the two never overlap.
    return putInt(put(new byte[36], 0, text(name), 32), 32, state);
  }
}

/** The 36-byte room record that RoomInfo reads: name 0 to 31, index 32. */
public static class Room {
  public static byte[] getRoomData(String name, int index) {
    byte[] data = put(new byte[36], 0, text(name), 32);
    // The index is narrowed to one byte; bytes 33 to 35 stay zero.
    data[32] = (byte) index;
    return data;
  }
}

/** Room (int) at 0, device (int) at 4. */
public static class RoomAddDevices {
  public static byte[] getRoomData(int roomIndex, int deviceIndex) {
    return putInt(putInt(new byte[8], 0, roomIndex), 4, deviceIndex);
  }
}

/** A stream start or stop: channel (int) at 0, 4 reserved bytes. */
public static class SMsgAVIoctrlAVStream {
  public static byte[] parseContent(int channel) {
    return putInt(new byte[8], 0, channel);
  }
}

public static class SMsgAVIoctrlFormatExtStorageReq {
  public static byte[] parseContent(int storage) {
    // Storage index at 0; bytes 4 to 7 stay zero.
    return putInt(new byte[8], 0, storage);
  }
}

public static class SMsgAVIoctrlGetRecordReq {
  public static byte[] parseContent(int channel) {
    // Channel at 0; bytes 4 to 7 stay zero.
    return putInt(new byte[8], 0, channel);
  }
}

/** The 913 answer: channel (int) at 0, bit rate (int) at 4. */
public static class SMsgAVIoctrlGetFlowInfoResp {
  public static byte[] parseContent(int channel, int bitrate) {
    return putInt(putInt(new byte[8], 0, channel), 4, bitrate);
  }
}

/** 24 bytes: channel (int) 0, start 4 and end 12 (longs, epoch seconds), event 20, status 21. */
public static class SMsgAVIoctrlListEventReq {
  public static byte[] parseConent(int channel, long start, long end, byte event, byte status) {
    // Channel at 0, start at 4 to 11 and end at 12 to 19, each long written low half first; bytes
    // 22 and 23 stay zero.
    byte[] data = putLong(putLong(putInt(new byte[24], 0, channel), 4, start), 12, end);
    data[20] = event;
    data[21] = status;
    return data;
  }
}

public static class SMsgAVIoctrlListWifiApReq {
  public static byte[] parseContent() {
    // All zero: the request carries no set fields.
    return new byte[8];
  }
}

/**
 * Playback control, 24 bytes: channel (int) 0, command (int) 4 (16 start, 1 stop, 0 pause, 8
 * resume, 6 seek), 4 parameter bytes 8, time (int, seconds) 12.
 */
public static class SMsgAVIoctrlPlayRecord {
  public static byte[] parseContent(int time, int channel, int command, byte[] param) {
    byte[] data = putInt(putInt(new byte[24], 0, channel), 4, command);
    // At most 4 parameter bytes are kept; a null param leaves bytes 8 to 11 zero.
    return putInt(put(data, 8, param, 4), 12, time);
  }

  public static byte[] parsebitmapContent(int time, int channel, int command, byte option, byte avChannel) {
    // Only two parameter bytes are given, so bytes 10 and 11 stay zero.
    return parseContent(time, channel, command, new byte[] {option, avChannel});
  }
}

/**
 * Presets: name 0 to 31 and index (int) 32. Guard presets use the layout of the guard reply:
 * index 0, switch (speed) 1, length (short) 2, name 4 to 35.
 */
public static class SMsgAVIoctrlPrestAddCmd {
  public static byte[] parseContent(byte[] name, int index) {
    return putInt(put(new byte[36], 0, name, 32), 32, index);
  }

  public static byte[] editGuardsPreset(String tag, int index, int speed, int length, String name) {
    LogHelper.d(tag, "index = " + index + ", speed = " + speed + ", length = " + length + ", name = " + name);
    // indexName puts index and speed at 0 and 1 and the name at 4; the length then fills 2 and 3
    // as a short, so 70000 is sent as 4464.
    return put(indexName(index, speed, text(name)), 2, Packet.shortToByteArray_Little((short) length), 2);
  }
}

/** Control, speed, point, limit, aux and channel bytes, padded to 8. */
public static class SMsgAVIoctrlPtzCmd {
  public static byte[] parseContent(byte control, byte speed, byte point, byte limit, byte aux, byte channel) {
    return new byte[] {control, speed, point, limit, aux, channel, 0, 0};
  }
}

/**
 * The environment, video mode, volume, IR LED, IR and PIR requests below all share the 8-byte
 * channelValue form; only the meaning of byte 4 differs.
 */
public static class SMsgAVIoctrlSetEnvironmentReq {
  public static byte[] parseContent(int channel, byte mode) {
    return channelValue(channel, mode);
  }
}

public static class SMsgAVIoctrlSetVideoModeReq {
  public static byte[] parseContent(int channel, byte mode) {
    return channelValue(channel, mode);
  }
}

public static class SMsgAVIoctrlSetVolumeReq {
  public static byte[] parseContent(int channel, byte volume) {
    return channelValue(channel, volume);
  }
}

public static class SMsgIoctrlGSetIRLEDModeCtrlReq {
  public static byte[] parseContent(int channel, byte mode) {
    return channelValue(channel, mode);
  }
}

public static class SMsgIoctrlGSetIRModeCtrlReq {
  public static byte[] parseContent(int channel, byte mode) {
    return channelValue(channel, mode);
  }
}

public static class SMsgIoctrlGSetPIRCtrlReq {
  public static byte[] parseContent(int channel, byte level) {
    return channelValue(channel, level);
  }
}

/** Channel, area and sensitivity, ints. */
public static class SMsgAVIoctrlSetMotionDetectReq {
  public static byte[] parseContent(int channel, int area, int sensitivity) {
    return putInt(putInt(putInt(new byte[12], 0, channel), 4, area), 8, sensitivity);
  }
}

/** Old password 0 to 31, new 32 to 63. */
public static class SMsgAVIoctrlSetPasswdReq {
  public static byte[] parseContent(String oldPassword, String newPassword) {
    // Each password is cut at 32 bytes; one that fills its slot has no zero byte after it inside
    // the slot.
    return put(put(new byte[64], 0, text(oldPassword), 32), 32, text(newPassword), 32);
  }
}

public static class SMsgAVIoctrlSetSummerTimeReq {
  public static byte[] getData(byte on) {
    return new byte[] {on, 0, 0, 0};
  }
}

/** SSID 0 to 31, key 32 to 63, mode 64, encryption 65, 68 bytes. */
public static class SMsgAVIoctrlSetWifiReq {
  public static byte[] parseContent(byte[] ssid, byte[] password, byte mode, byte encryption) {
    // A null ssid or key leaves its slot zero; bytes 66 and 67 stay zero.
    byte[] data = put(put(new byte[68], 0, ssid, 32), 32, password, 32);
    data[64] = mode;
    data[65] = encryption;
    return data;
  }
}

/** Zone, time type and daylight-saving type bytes. */
public static class SMsgAVIoctrlTimeZone1 {
  public static byte[] parseContent(byte zone, byte type, byte daylight) {
    return new byte[] {zone, type, daylight, 0};
  }
}

/**
 * The 132-byte camera record that CameraInRoom reads: UID 0, alias 32, user 64, password 96 (32
 * bytes each), room 128, save index 129, reserved 130.
 */
public static class SMsgIoctrlSetCamera {
  public static final int Size = 132;

  public static byte[] parseContent(byte[] uid, byte[] alias, byte[] user, byte[] password, int saveIndex, int roomIndex, int reserved) {
    // Four 32-byte slots filled in turn through put, so a null array leaves its slot zero.
    byte[] data = put(put(put(put(new byte[Size], 0, uid, 32), 32, alias, 32), 64, user, 32), 96, password, 32);
    // Room goes at 128 and save index at 129, the reverse of the parameter order.
    data[128] = (byte) roomIndex;
    data[129] = (byte) saveIndex;
    data[130] = (byte) reserved;
    return data;
  }

  public static byte[] parseContent(byte saveIndex, byte roomIndex, byte[] alias, byte[] uid, byte[] user, byte[] password) {
    // The argument order differs: here alias comes before uid, in the full form after it; reserved
    // is 0.
    return parseContent(uid, alias, user, password, saveIndex, roomIndex, 0);
  }
}

/** A camera added to the gateway: the camera record with the channel as save index, room 0. */
public static class SMsgIoctrlAddCameraToGateway {
  public static final int Size = SMsgIoctrlSetCamera.Size;

  public static byte[] parseContent(int channel, byte[] uid, byte[] name, byte[] user, byte[] password) {
    return SMsgIoctrlSetCamera.parseContent(uid, name, user, password, channel, 0, 0);
  }
}

/** 292 bytes: device id 0 to 31, push token 32 to 287 (at most 255 bytes), 1 at 288 for iOS. */
public static class SMsgPushInfo {
  public static byte[] getData(String deviceId, String token, boolean ios) {
    // The token slot spans 256 bytes but put copies at most 255, so byte 287 always stays zero.
    byte[] data = put(put(new byte[292], 0, text(deviceId), 32), 32, text(token), 255);
    data[288] = (byte) (ios ? 1 : 0);
    return data;
  }
}

/** 36 bytes: 4 reserved, then the name, as the 10249 reply holds it. */
public static class SMsgPushInfoDeviceName {
  public static byte[] getData(String name) {
    return put(new byte[36], 4, text(name), 32);
  }
}

/** The login: account 0 to 31, password 32 to 63. */
public static class SMsguser {
  public static byte[] getData(String account, String password) {
    return put(put(new byte[64], 0, text(account), 32), 32, text(password), 32);
  }
}

/**
 * The 68-byte user record that SmartHomeUserInfo reads: name 0, key 32, enabled 64, manager 65,
 * list index 66, login count 67. The valid flag has no place in it.
 */
public static class SMsguserInfo {
  public static byte[] getData(String name, String key, byte valid, byte enabled, byte manager, byte listIndex) {
    byte[] data = put(put(new byte[68], 0, text(name), 32), 32, text(key), 32);
    data[64] = enabled;
    data[65] = manager;
    data[66] = listIndex;
    // Byte 67 is never written here and stays zero.
    return data;
  }

  public static byte[] getDataNew(String name, byte enabled, byte manager) {
    // No key: bytes 32 to 63 stay zero.
    return getData(name, null, (byte) 0, enabled, manager, (byte) 0);
  }

  /** A temporary user's login: only the key. */
  public static byte[] getDataNew(String key) {
    // Name, flags and list index stay zero; only bytes 32 to 63 carry data.
    return getData(null, key, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
  }
}

/** An event record of the 8481 reply: time 0, file size 4, index 8, option 9, value (int) 12. */
public static class SAvEvent {
  public static int getTotalSize() {
    // Fixed size of one record in that reply, used to step through it.
    return 16;
  }
}

/**
 * The 16-byte frame head of talk audio: codec (short) 0, flags 2 (bit 0 stereo, bit 1 16-bit,
 * bits 2 to 5 sample-rate index), frame index 3, viewers 4, timestamp (int, ms) 12.
 */
public static class SFrameInfo {
  public static byte[] parseContent(short codec, byte flags, byte index, byte viewers, int timestamp) {
    // Bytes 5 to 11 stay zero; the timestamp fills 12 to 15.
    byte[] data = put(new byte[16], 0, Packet.shortToByteArray_Little(codec), 2);
    data[2] = flags;
    data[3] = index;
    data[4] = viewers;
    return putInt(data, 12, timestamp);
  }
}

/** A date and time (month 1 to 12), as an event record holds it. */
public static class STimeDay implements Serializable {
  public short year;

  public byte month, day, hour, minute, second;

  public long getTimeInMillis() {
    Calendar calendar = Calendar.getInstance();
    // clear() drops the current time's milliseconds and fields, so equal field values always give
    // the same result.
    calendar.clear();
    // Calendar months count from 0, so month 1 must become 0 for January; the date is read in the
    // default time zone.
    calendar.set(this.year, this.month - 1, this.day, this.hour, this.minute, this.second);
    return calendar.getTimeInMillis();
  }

  /** The time as local "yyyy-MM-dd HH:mm:ss". */
  public static String getLocalTime(long millis) {
    // Formats in the default locale and time zone, with a new formatter made on every call.
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
  }
}

/** One access point of the 10241 reply, 36 bytes: SSID 0 to 31, mode, encryption, signal, status. */
public static class SWifiAp {
  public byte[] ssid;

  public byte mode, enctype, signal, status;

  public SWifiAp(byte[] ssid, byte mode, byte enctype, byte signal, byte status) {
    // clone copies the array, so later changes to the caller's ssid do not reach this object.
    this.ssid = ssid.clone();
    this.mode = mode;
    this.enctype = enctype;
    this.signal = signal;
    this.status = status;
  }

  public static int getTotalSize() {
    return 36;
  }
}

/** Sensor index 0, preset 1, channel 2. */
public static class tSENSOR_ADD_PRESET_STRUCT {
  public static byte[] parseContent(int sensorIndex, int presetIndex, int channel) {
    return new byte[] {(byte) sensorIndex, (byte) presetIndex, (byte) channel, 0};
  }
}

/**
 * A new 433 MHz device, 200 bytes: name 0, type 32, room 33, switch id 36, then four 32-byte
 * fields at 68, 100, 132 and 164.
 */
public static class tSENSOR_ALARM_ADD_INFO_STRUCT {
  public static final int Size = 200;

  /**
   * The reference is final, but the bytes can still be changed through it.
   */
  public final byte[] data = new byte[Size];

  public static tSENSOR_ALARM_ADD_INFO_STRUCT newParsesAddInfoType(byte[] name, int type, byte[] id, int room, byte[] extra1, byte[] extra2, byte[] extra3, byte[] extra4) {
    tSENSOR_ALARM_ADD_INFO_STRUCT info = new tSENSOR_ALARM_ADD_INFO_STRUCT();
    // Bytes 34 and 35, between room and switch id, stay zero.
    put(put(info.data, 0, name, 32), 36, id, 32);
    // type and room keep only their low 8 bits.
    info.data[32] = (byte) type;
    info.data[33] = (byte) room;
    put(put(put(put(info.data, 68, extra1, 32), 100, extra2, 32), 132, extra3, 32), 164, extra4, 32);
    return info;
  }
}

/**
 * Record bitmap request, 12 bytes: start 0 and end 4 (ints, epoch seconds), type 8 (2 records,
 * 13 alarms, 0xff all), 1 at 9 for a month.
 */
public static class UBIA_IO_RecordBitmapReqRsp {
  static byte[] request(int start, int end, int type, int month) {
    // Bytes 10 and 11 stay zero.
    byte[] data = putInt(putInt(new byte[12], 0, start), 4, end);
    data[8] = (byte) type;
    data[9] = (byte) month;
    return data;
  }

  public static byte[] parseContent(int start, int end) {
    return request(start, end, 2, 0);
  }

  public static byte[] parseAlarmContent(int start, int end) {
    return request(start, end, 13, 0);
  }

  public static byte[] parseAllContent0xff(int start, int end) {
    // 0xff is stored as the byte -1, all bits set.
    return request(start, end, 0xff, 0);
  }

  public static byte[] parseMonthContent(int start, int end) {
    // The month form asks for all types, with 1 at byte 9.
    return request(start, end, 0xff, 1);
  }
}
}
