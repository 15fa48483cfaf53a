package com.calvanix.callback;

/**
 * Listener slot for pictures; BridgeService delivers nothing to it yet.
 */
public interface PictureInterface {
}
