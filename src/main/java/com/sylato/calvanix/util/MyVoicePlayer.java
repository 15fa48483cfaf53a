/*
 * Lazily creates one VoicePlayer per process; synchronized getInstance stops two first callers
 * from each creating one.
 */
package com.sylato.calvanix.util;

import voice.encoder.VoicePlayer;

/**
 * The one tone player shared by every pairing session, so a new session's stop() reaches the
 * tones an earlier one started.
 */
public class MyVoicePlayer {

	private static VoicePlayer player;

	public static synchronized VoicePlayer getInstance() {
		if (player == null) {
			player = new VoicePlayer();
		}
		return player;
	}
}
