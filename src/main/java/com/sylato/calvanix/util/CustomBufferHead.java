/*
 * Plain header fields for a buffer, set and read directly by callers.
 */
package com.sylato.calvanix.util;

public class CustomBufferHead {
    public int startCode;
    public long timestamp;
    public int length;
    public int nCodecId;
}
