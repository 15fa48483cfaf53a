package com.tutk.IOTC;

import java.io.Serializable;

/**
 * A 36-byte record with the name in bytes 0 to 31, the index at 32 and the defence flag at 33.
 * AlarmData holds the bytes that are sent.
 */
public class AVIOCTRLDEFs$sDefenceAreaInfoType implements Serializable {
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
  
  public AVIOCTRLDEFs$sDefenceAreaInfoType() {}
  
  public byte[] GetsDefenceAreaInfoType() {
    return this.AlarmData;
  }
  
  /**
   * data needs at least 36 bytes. Name keeps all 32 name bytes, including any trailing zeros.
   */
  public AVIOCTRLDEFs$sDefenceAreaInfoType(byte[] data) {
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
