package com.dordenex.callback;

import com.dordenex.callback.iface.PlaybackInterface;

/**
 * Passes PCM audio with its size, codec and timestamp to the registered listener. Without one,
 * the audio is dropped.
 */
public class PlaybackImplement implements PlaybackInterface {

	private PlaybackInterface mCallback = null;

	private static PlaybackImplement manager = null;

	public PlaybackInterface getCallback() {
		if (mCallback != null)
			return mCallback;
		else
			return null;
	}

	public void setmCallback(PlaybackInterface mCallback) {
		this.mCallback = mCallback;
	}

	public static synchronized PlaybackImplement getInstance() {
		if (manager == null) {
			synchronized (PlaybackImplement.class) {
				manager = new PlaybackImplement();
			}
		}
		return manager;
	}
	
	@Override
	public void callBackAudioData(byte[] pcm, int size, int codec, long timestamp) {
		PlaybackInterface callback = getCallback();
		if (callback != null) {
			callback.callBackAudioData(pcm, size, codec, timestamp);
		}
	}
}
