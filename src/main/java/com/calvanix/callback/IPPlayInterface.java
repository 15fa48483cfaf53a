/*
 * Both methods carry did, so one implementation can serve several cameras by keying on it.
 */
package com.calvanix.callback;

/**
 * Receives video frames and connection messages for an IP camera view.
 */
public interface IPPlayInterface {
	public void callBaceVideoData(String did, byte[] videobuf, int h264Data, int len, int width, int height);
	public void callBackMessageNotify(String did, int msgType, int param);
}
