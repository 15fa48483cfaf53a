package com.dordenex.callback;

import com.tutk.IOTC.AVFrame;
import com.dordenex.callback.iface.LiveAboutInterface;

/**
 * Forwards video frames to the one registered listener. Frames arriving with no listener set are
 * discarded.
 */
public class LiveAboutImplement implements LiveAboutInterface {

	private LiveAboutInterface mCallback = null;

	private static LiveAboutImplement manager = null;

	public LiveAboutInterface getCallback() {
		if (mCallback != null)
			return mCallback;
		else
			return null;
	}

	public void setmCallback(LiveAboutInterface mCallback) {
		this.mCallback = mCallback;
	}

	public static synchronized LiveAboutImplement getInstance() {
		if (manager == null) {
			synchronized (LiveAboutImplement.class) {
				manager = new LiveAboutImplement();
			}
		}
		return manager;
	}
	
	@Override
	public void getVideoDataCallback(String uid, byte[] buf, int isIFrame,
			int videoLength, int onlineNum, int frameTime, AVFrame frame) {
		// The buffer reference is passed on as received: the frame is its first videoLength bytes,
		// and isIFrame is 1 for a key frame.
		LiveAboutInterface callback = getCallback();
		if (callback != null) {
			callback.getVideoDataCallback(uid, buf, isIFrame, videoLength, onlineNum, frameTime, frame);
		}
	}
}
