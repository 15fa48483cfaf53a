package com.tutk.IOTC;

/**
 * Alarm status codes 0 to 4. They are declared out of numeric order, so compare by value.
 */
public class AVIOCTRLDEFs$eP2P_PRO_STATE_ENUM {
  public static final int eSENSOR_ALARM_EVENT_ALARM_STATUS_ALL_ENABLE = 0;
  
  public static final int eSENSOR_ALARM_EVENT_ALARM_STATUS_ALL_DEVICE_DISABLE = 4;
  
  public static final int eSENSOR_ALARM_EVENT_ALARM_STATUS_ALL_DEVICE_ENABLE = 3;
  
  public static final int eSENSOR_ALARM_EVENT_ALARM_STATUS_ALL_DISABLE = 1;
  
  public static final int eSENSOR_ALARM_EVENT_ALARM_STATUS_SINGLE_ENABLE = 2;
  
  final AVIOCTRLDEFs owner;
  
  public AVIOCTRLDEFs$eP2P_PRO_STATE_ENUM(AVIOCTRLDEFs owner) {
    this.owner = owner;
  }
}
