/*
 * Both methods carry the uid, so one listener can follow the updates of several devices; stage is
 * a plain int.
 */
package com.dordenex.callback.iface;

/**
 * Firmware update: whether an update exists (forced or not, its version and address), then
 * the stages of the update.
 */
public interface UpdateFileInfoInterface {
	void checkUpdate(String uid, boolean isFoce, int psVersion, String url);

	void checkUpdateResult(String uid, int stage);
}
