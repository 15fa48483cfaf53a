/*
 * Samples, codec and timestamp come as separate arguments; having one method, it can be
 * implemented by a lambda.
 */
package com.dordenex.callback.iface;

/**
 * Receives the audio of a playback: samples, their count, the codec and the timestamp.
 */
public interface PlaybackInterface {
	void callBackAudioData(byte[] pcm, int size, int codec, long timeStamp);
}
