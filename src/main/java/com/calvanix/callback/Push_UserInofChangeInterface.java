/*
 * The change is described by a single int, optionParam.
 */
package com.calvanix.callback;

/**
 * Receives a pushed change of user information.
 */
public interface Push_UserInofChangeInterface {
	public void push_UserInofChange(int optionParam);
}
