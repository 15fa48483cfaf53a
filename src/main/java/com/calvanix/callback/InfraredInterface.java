/*
 * Success comes as an int rather than a boolean.
 */
package com.calvanix.callback;

/**
 * Reports the result of adding an infrared table.
 */
public interface InfraredInterface {
	public void addInfraredTabCallBack(int isSuccess);
}
