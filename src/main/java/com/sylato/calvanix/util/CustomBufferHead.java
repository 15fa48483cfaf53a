package com.sylato.calvanix.util;

/**
 * Plain public fields with no validation or defaults.
 */
public class CustomBufferHead {
    public int startcode;
    public long sec;
    public int length;
    public int nCodecId;
}
