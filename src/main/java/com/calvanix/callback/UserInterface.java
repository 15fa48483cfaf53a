/*
 * Three account name and password pairs arrive in one call; connection messages come through a
 * second method.
 */
package com.calvanix.callback;

/**
 * Receives the camera user accounts and connection messages.
 */
public interface UserInterface {
	public void callBackUserParams(String did, String user1, String pwd1, String user2, String pwd2, String user3, String pwd3);
	public void callBackPPPPMsgNotifyData(String did, int type, int param);
}
