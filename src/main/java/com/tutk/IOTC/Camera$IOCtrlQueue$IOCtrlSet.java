package com.tutk.IOTC;

/**
 * One queued I/O control command: its type and payload. The caller's array is kept by reference.
 */
public class Camera$IOCtrlQueue$IOCtrlSet
{
  public byte[] IOCtrlBuf;
  public int IOCtrlType;
  final Camera$IOCtrlQueue ioCtrlQueue;
  
  public Camera$IOCtrlQueue$IOCtrlSet(Camera$IOCtrlQueue paramQueue, int paramInt1, int paramInt2, byte[] paramArrayOfByte)
  {
    this.ioCtrlQueue = paramQueue;
    this.IOCtrlType = paramInt2;
    this.IOCtrlBuf = paramArrayOfByte;
  }
  
  public Camera$IOCtrlQueue$IOCtrlSet(Camera$IOCtrlQueue paramQueue, int paramInt, byte[] paramArrayOfByte)
  {
    this.ioCtrlQueue = paramQueue;
    this.IOCtrlType = paramInt;
    this.IOCtrlBuf = paramArrayOfByte;
  }
}
