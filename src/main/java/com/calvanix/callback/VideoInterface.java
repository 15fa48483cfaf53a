package com.calvanix.callback;

/**
 * Listener slot for video settings; BridgeService delivers nothing to it yet.
 */
public interface VideoInterface {
}
