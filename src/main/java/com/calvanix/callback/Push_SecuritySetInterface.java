/*
 * One boolean per result; having one abstract method, it can be implemented by a lambda.
 */
package com.calvanix.callback;

/**
 * Receives the pushed result of setting the security mode.
 */
public interface Push_SecuritySetInterface {
	public void push_admin_setSecurity(boolean isSuccess);
}
