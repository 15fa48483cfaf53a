/*
 * A plain holder that pairs a command code with its raw bytes; CmdBufferQueue queues it.
 */
package com.tutk.IOTC;

/**
 * One received IO-control message: its type and payload.
 */
public class IotcCmdBuffer {
  public int cmd;

  public byte[] data;

  public IotcCmdBuffer(int cmd, byte[] data) {
    this.cmd = cmd;
    this.data = data;
  }
}
