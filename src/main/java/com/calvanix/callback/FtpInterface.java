/*
 * Server, account, password and directory come as text; port, mode and upload interval come as
 * ints.
 */
package com.calvanix.callback;

/**
 * Receives the camera FTP upload settings.
 */
public interface FtpInterface {
	public void callBackFtpParams(String did, String svr_ftp, String user, String pwd, String dir, int port, int mode, int upload_interval);
}
