/*
 * Both methods key on an int did; getState also carries the raw state bytes and an int timeout
 * flag.
 */
package com.calvanix.callback;

/**
 * Reports the on/off states of all power plugs, and the result of setting them.
 */
public interface PowerPlugForAllOnOffInterface {
	public void getState(int did, int response, byte[] PowerPlugForAllState, int IsTimeout);
	public void setState(int did, int response);
}
