package com.tutk.IOTC;

/**
 * One queued I/O control command: its type and payload. The caller's array is kept by reference.
 */
public class Camera$IOCtrlQueue$IOCtrlSet
{
  public byte[] IOCtrlBuf;
  public int IOCtrlType;
  final Camera$IOCtrlQueue ioCtrlQueue;
  
  public Camera$IOCtrlQueue$IOCtrlSet(Camera$IOCtrlQueue queue, int avIndex, int type, byte[] data)
  {
    this.ioCtrlQueue = queue;
    this.IOCtrlType = type;
    this.IOCtrlBuf = data;
  }
  
  public Camera$IOCtrlQueue$IOCtrlSet(Camera$IOCtrlQueue queue, int type, byte[] data)
  {
    this.ioCtrlQueue = queue;
    this.IOCtrlType = type;
    this.IOCtrlBuf = data;
  }
}
