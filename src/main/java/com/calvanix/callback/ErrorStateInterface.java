/*
 * Only the code is passed; no device or stream identifier comes with it.
 */
package com.calvanix.callback;

/**
 * Reports the error code of a playback that failed to start.
 */
public interface ErrorStateInterface {
	public void playStartError(int errorCode);
}
