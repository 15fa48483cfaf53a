package com.dordenex.callback.iface;

import com.tutk.IOTC.AVFrame;

/**
 * Receives each decoded live video frame of a device.
 */
public interface LiveAboutInterface {
	void getVideoDataCallback(String uid, byte[] buf, int offset, int videoLength, int width, int height, AVFrame frame);
}
