package com.tutk.IOTC;

/**
 * 0 means the device has no support. Codes 1 to 4 are the actual link states.
 */
public class AVIOCTRLDEFs$eWIFI_LINK_STATE_ENUM {
  public static final int WIFI_LINK_STATE_CONNECTING = 2;
  
  public static final int WIFI_LINK_STATE_CONNECT_FAIL = 4;
  
  public static final int WIFI_LINK_STATE_CONNECT_OK = 3;
  
  public static final int WIFI_LINK_STATE_NONE = 1;
  
  public static final int WIFI_LINK_STATE_NO_SUPPORT = 0;
}
