package com.tutk.IOTC;

/**
 * Sensor state codes fill the range 38 to 45 with no gaps, one value per constant.
 */
public class AVIOCTRLDEFs$eSENSORALARM {
  public static final int SENSOR_STATE_IS_ALARM_IN = 38;
  
  public static final int SENSOR_STATE_IS_ALARM_OFF = 40;
  
  public static final int SENSOR_STATE_IS_DOOR_CLOSE = 42;
  
  public static final int SENSOR_STATE_IS_DOOR_OPEN = 41;
  
  public static final int SENSOR_STATE_IS_FORCE_ALARM_IN = 39;
  
  public static final int SENSOR_STATE_IS_LOW_BATTERY = 45;
  
  public static final int SENSOR_STATE_IS_MD_IN = 43;
  
  public static final int SENSOR_STATE_IS_PIR_IN = 44;
}
