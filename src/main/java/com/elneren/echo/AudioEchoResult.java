/*
 * With two methods, it cannot be implemented by a lambda; each frame comes with its byte count,
 * nLen.
 */
package com.elneren.echo;

/**
 * Receives from AudioPlayerOrRecorder the microphone frames and the timestamp of each played
 * frame.
 */
public interface AudioEchoResult {
    void AudioEchoData(byte[] audioData, int nLen);

    void PlayDataTime(long timestamp);
}
