/*
 * Total and free sizes come for both the card and the thumbnails, together with channel, session
 * and isAdd.
 */
package com.calvanix.callback;

/**
 * Receives the SD card sizes of a device.
 */
public interface SDCardInfoInterface {
	public void getSDCardInfo(String uid, int avChannel, int sessionId, int sdTotal, int sdFree, int thumTotal, int thumFree, int isAdd);
}
