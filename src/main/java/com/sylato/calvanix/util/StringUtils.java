/*
 * Static helpers that keep no state between calls: a hex dump, a timestamp formatter, a
 * zero-terminated decode and an empty test.
 */
package com.sylato.calvanix.util;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers for the fixed-size, zero-padded strings of the device protocol.
 */
public class StringUtils {

    /** The first len bytes as hex pairs separated by spaces. */
    public static String getHex(byte[] raw, int len) {
        if (raw == null) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        // Stops at raw.length when len is larger; each byte becomes two uppercase digits and a
        // space, so {1, -1} gives "01 FF ".
        for (int i = 0; i < len && i < raw.length; i++) {
            hex.append(String.format("%02X ", raw[i] & 0xff));
        }
        return hex.toString();
    }

    /** The device's event time (the callers pass it scaled to milliseconds) as local date and time. */
    public static String getLocalTimefromSec(long millis) {
        // Builds a new formatter on every call, because SimpleDateFormat is not thread-safe; the
        // time zone and locale are the device defaults.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /** The text before the first zero byte, as UTF-8. */
    public static String getStringFromByte(byte[] data) {
        if (data == null) {
            return "";
        }
        // With no zero byte, the whole array is decoded.
        int end = 0;
        while (end < data.length && data[end] != 0) {
            end++;
        }
        return new String(data, 0, end, Charset.forName("UTF-8"));
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
