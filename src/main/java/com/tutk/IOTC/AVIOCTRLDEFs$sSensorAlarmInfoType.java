package com.tutk.IOTC;

public class AVIOCTRLDEFs$sSensorAlarmInfoType {
  public static final int Size = 72;
  
  byte bDefenceAreaIndex;
  
  byte bSensorIndex;
  
  byte bSensorState;
  
  byte bSensorType;
  
  int dwAlarmTime;
  
  byte[] cSensorName = new byte[32];
  
  byte[] cDefeneAreaName = new byte[32];
}
