/*
 * The method takes no arguments; the call itself is the notice.
 */
package com.calvanix.callback;

/**
 * Receives a pushed log-out.
 */
public interface Push_UserLogOutInterface {
	public void push_LogOut();
}
