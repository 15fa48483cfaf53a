/*
 * Every method carries did, so one listener can serve several cameras; the user settings come as
 * three name and password pairs.
 */
package com.calvanix.callback;

/**
 * Receives connection messages, snapshots and user settings of a camera.
 */
public interface IpcamClientInterface {
	public void BSMsgNotifyData(String did, int type, int param);
	public void BSSnapshotNotify(String did, byte[] bImage, int len);
	public void callBackUserParams(String did, String user1, String pwd1, String user2, String pwd2, String user3, String pwd3);
}
