/*
 * A one-method callback, so a lambda or method reference can implement it.
 */
package com.tutk.IOTC;

/**
 * Reports how many video frames wait in a channel's decode queue after each decoded frame.
 */
public interface getCountBack {
    public void countback(int count);
}
