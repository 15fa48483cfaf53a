/*
 * A receiver should read only videoLength bytes of buf; the AVFrame object is passed alongside the
 * raw values.
 */
package com.dordenex.callback.iface;

import com.tutk.IOTC.AVFrame;

/**
 * Receives each live or playback video frame of a device, still encoded: buf's first videoLength
 * bytes, isIFrame 1 for a key frame, the viewers online, and the frame's time.
 */
public interface LiveAboutInterface {
	void getVideoDataCallback(String uid, byte[] buf, int isIFrame, int videoLength, int onlineNum, int frameTime, AVFrame frame);
}
