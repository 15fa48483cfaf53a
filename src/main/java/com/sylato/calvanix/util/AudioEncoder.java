/*
 * Carries bytes across calls in pendingByte, pcm and batch, so a sample, frame or batch may
 * straddle two callBackAudioData calls. All three methods synchronize on the instance because they
 * share that state. The native encoder is set up lazily on the first data and freed by StopRecord,
 * after which the instance stays stopped for good.
 */
package com.sylato.calvanix.util;

import android.util.Log;

import com.elneren.echo.AudioRecordResult;
import com.pellalia.media.amr.AmrEncoder;

/**
 * Encodes 8000 Hz mono 16-bit PCM (little-endian) to AMR-NB 12.2 kbit/s, as CustomAudioRecorder
 * does for the microphone: every 160 samples give one 32-byte frame, and each batch of ten
 * frames (320 bytes) goes to audioResult.AudioRecordData.
 */
public class AudioEncoder {

	/** AMR-NB mode MR122, the eighth of the codec's modes. */
	private static final int MODE_MR122 = 7;
	private static final int FRAME_BYTES = 32;
	private static final int FRAMES_PER_BATCH = 10;

	private final AudioRecordResult audioResult;
	private final short[] pcm = new short[160];
	private int pcmCount = 0;
	/** The odd byte of a call whose length was odd, -1 when none. */
	private int pendingByte = -1;
	private final byte[] frame = new byte[FRAME_BYTES];
	private final byte[] batch = new byte[FRAME_BYTES * FRAMES_PER_BATCH];
	private int batchFrames = 0;
	private boolean started = false;
	private boolean stopped = false;

	public AudioEncoder(AudioRecordResult audioResult) {
		this.audioResult = audioResult;
	}

	/** Adds size bytes of PCM; ignored after StopRecord. */
	public synchronized void callBackAudioData(byte[] data, int size) {
		if (stopped) {
			return;
		}
		if (!started) {
			AmrEncoder.init(0);
			started = true;
		}
		for (int i = 0; i < size; i++) {
			if (pendingByte < 0) {
				pendingByte = data[i] & 0xff;
				continue;
			}
			// Low byte first: bytes 0x34 then 0x12 give the sample 0x1234; data[i] is
			// sign-extended, so the high byte carries the sign.
			pcm[pcmCount++] = (short) (pendingByte | (data[i] << 8));
			pendingByte = -1;
			if (pcmCount == pcm.length) {
				pcmCount = 0;
				AmrEncoder.encode(MODE_MR122, pcm, frame);
				System.arraycopy(frame, 0, batch, batchFrames * FRAME_BYTES, FRAME_BYTES);
				if (++batchFrames == FRAMES_PER_BATCH) {
					batchFrames = 0;
					if (audioResult != null) {
						// Hands on a copy, since batch is refilled by the next ten frames.
						audioResult.AudioRecordData(batch.clone(), batch.length);
					}
				}
			}
		}
	}

	/** Drops the PCM and frames not yet handed on. */
	public synchronized void clearAllBuffer() {
		// Leaves the encoder started, so data that arrives afterwards is encoded without a second
		// init.
		pcmCount = 0;
		pendingByte = -1;
		batchFrames = 0;
	}

	/** Frees the AMR encoder; later data is ignored. */
	public synchronized void StopRecord() {
		if (started) {
			AmrEncoder.exit();
			started = false;
		}
		stopped = true;
		Log.d("AudioEncoder", "StopRecord");
	}
}
