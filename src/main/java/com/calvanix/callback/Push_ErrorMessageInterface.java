/*
 * Only the code is passed; having one abstract method, it can be implemented by a lambda.
 */
package com.calvanix.callback;

/**
 * Receives a pushed error code.
 */
public interface Push_ErrorMessageInterface {
	public void push_ErrorMessage(int errorCode);
}
