package com.tutk.IOTC;

import com.sylato.calvanix.util.StringUtils;
import com.dordenex.utils.LogHelper;

public class AVIOCTRLDEFs$sAppMsgHeadDataInfoType_STRU {
  public static int headSize = 24;
  
  /**
   * Builds a header of headSize bytes. Offsets are type at 2, command at 4, serial at 8, length at
   * 12, session at 16 and extra at 20. Byte 1 stays zero.
   */
  public static byte[] parseContent(int command, int type, int dataLength, int extra, int sessionId, int serial) {
    byte[] header = new byte[headSize];
    // Header starts with the 0x68 marker, followed by little-endian fields
    header[0] = 104;
    byte[] typeBytes = Packet.intToByteArray_Little(type);
    byte[] commandBytes = Packet.intToByteArray_Little(command);
    byte[] lengthBytes = Packet.intToByteArray_Little(dataLength);
    byte[] sessionBytes = Packet.intToByteArray_Little(sessionId);
    byte[] serialBytes = Packet.intToByteArray_Little(serial);
    byte[] extraBytes = Packet.intToByteArray_Little(extra);
    // Type is copied before command. If its array is longer than two bytes, the overflow lands at
    // offset 4 and the command copy then overwrites it.
    System.arraycopy(typeBytes, 0, header, 2, typeBytes.length);
    System.arraycopy(commandBytes, 0, header, 4, commandBytes.length);
    System.arraycopy(serialBytes, 0, header, 8, serialBytes.length);
    System.arraycopy(lengthBytes, 0, header, 12, lengthBytes.length);
    System.arraycopy(sessionBytes, 0, header, 16, sessionBytes.length);
    System.arraycopy(extraBytes, 0, header, 20, extraBytes.length);
    LogHelper.i("IOTC", "发送数据头-----" + StringUtils.getHex(header, header.length));
    return header;
  }
  
  /**
   * Builds the header and payload in one array of headSize + dataLength bytes. The payload starts
   * at byte 24. If payload.length exceeds dataLength, arraycopy throws.
   */
  public static byte[] parseContent(int command, int type, int dataLength, int extra, int sessionId, int serial, byte[] payload) {
    byte[] message = new byte[headSize + dataLength];
    message[0] = 104;
    byte[] typeBytes = Packet.intToByteArray_Little(type);
    byte[] commandBytes = Packet.intToByteArray_Little(command);
    byte[] lengthBytes = Packet.intToByteArray_Little(dataLength);
    byte[] sessionBytes = Packet.intToByteArray_Little(sessionId);
    byte[] serialBytes = Packet.intToByteArray_Little(serial);
    System.arraycopy(typeBytes, 0, message, 2, typeBytes.length);
    System.arraycopy(commandBytes, 0, message, 4, commandBytes.length);
    System.arraycopy(serialBytes, 0, message, 8, serialBytes.length);
    System.arraycopy(lengthBytes, 0, message, 12, lengthBytes.length);
    System.arraycopy(sessionBytes, 0, message, 16, sessionBytes.length);
    // Example: dataLength 8 gives a 32-byte message with the payload in bytes 24 to 31.
    System.arraycopy(payload, 0, message, 24, payload.length);
    LogHelper.i("IOTC", "发送数据-----" + StringUtils.getHex(message, message.length));
    return message;
  }
}
