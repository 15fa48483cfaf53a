package com.sylato.calvanix.util;

/**
 * The same little-endian conversions as {@link com.tutk.IOTC.Packet}, under the util package's name.
 */
public class Packet extends com.tutk.IOTC.Packet {
}
