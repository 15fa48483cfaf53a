/*
 * Each batch comes with nLen beside the array; having one method, it can be implemented by a
 * lambda.
 */
package com.elneren.echo;

/**
 * Receives the encoded microphone batches of CustomAudioRecorder.
 */
public interface AudioRecordResult {
    void AudioRecordData(byte[] audioData, int nLen);
}
