/*
 * Server, port, account, SSL flag, sender and four receivers come as separate arguments.
 */
package com.calvanix.callback;

/**
 * Receives the camera mail settings.
 */
public interface MailInterface {
	public void callBackMailParams(String did, String svr, int port, String user, String pwd, int ssl, String sender,
			String receiver1, String receiver2, String receiver3, String receiver4);
}
