package com.tutk.IOTC;

/**
 * Indexes 0 to 15 rise with the named temperature, so a larger code means a warmer step. The steps
 * are uneven: 5 degrees apart in most places, 10 at the low end, and 15 between forty-five and
 * sixty.
 */
public class AVIOCTRLDEFs$eTEMPERATURE {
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
