/*
 * Wraps one LAN-search reply: the constructor drops the head and keeps the parsed device record in
 * a final field.
 */
package com.tutk.IOTC;

import com.sylato.calvanix.bean.DeviceInfo;
import java.util.Arrays;

/**
 * One reply to the LAN search: a 4-byte head (0x1234 little-endian, type 0xBB, a reserved byte),
 * then the device record that DeviceInfo(byte[], int) reads (UID, IP address, device id, port).
 */
public class LanSearchResult {
  public static final int HEAD_SIZE = 4;

  public final DeviceInfo device;

  /** The reply is copied, since the receiving socket reuses its buffer. */
  public LanSearchResult(byte[] reply) {
    // Math.max pads a short reply with zeros: a 100-byte reply gives copyOfRange(reply, 4, 122), a
    // 118-byte copy whose last 22 bytes are zero.
    this.device = new DeviceInfo(Arrays.copyOfRange(reply, HEAD_SIZE, Math.max(reply.length, HEAD_SIZE + 118)), HEAD_SIZE);
  }
}
