/*
 * The method takes no arguments; the call itself is the signal.
 */
package com.calvanix.pushManager;

/**
 * Told when the frames buffered so far are no longer wanted, so the listener drops the audio it
 * still holds.
 */
public interface ShouldClearBuffer {
	public void shouldClearBuffer();
}
