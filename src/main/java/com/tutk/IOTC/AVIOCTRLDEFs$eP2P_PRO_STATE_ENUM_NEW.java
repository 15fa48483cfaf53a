package com.tutk.IOTC;

/**
 * Defines codes 0, 1, 2 and 5. Values 3 and 4 have no constant in this set.
 */
public class AVIOCTRLDEFs$eP2P_PRO_STATE_ENUM_NEW {
  public static final int eSENSOR_ALARM_EVENT_ALARM_STATUS_NO_DEFENCE_DEVICE = 5;
  
  public static final int eSENSOR_ALARM_STATUS_ALL_DISABLE = 1;
  
  public static final int eSENSOR_ALARM_STATUS_ALL_ENABLE = 0;
  
  public static final int eSENSOR_ALARM_STATUS_SINGLE_ENABLE = 2;
  
  final AVIOCTRLDEFs owner;
  
  public AVIOCTRLDEFs$eP2P_PRO_STATE_ENUM_NEW(AVIOCTRLDEFs owner) {
    this.owner = owner;
  }
}
