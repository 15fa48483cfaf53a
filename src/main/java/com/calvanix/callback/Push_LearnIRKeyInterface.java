/*
 * Neither method takes arguments; which one runs tells the outcome.
 */
package com.calvanix.callback;

/**
 * Receives the pushed end of learning an infrared key: success or timeout.
 */
public interface Push_LearnIRKeyInterface {
	public void push_learnSuccess();
	public void push_learnTimeout();
}
