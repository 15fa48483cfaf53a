package com.tutk.IOTC;

public class AVIOCTRLDEFs$getList_CMD {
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
