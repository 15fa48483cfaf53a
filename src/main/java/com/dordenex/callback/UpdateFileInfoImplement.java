/*
 * Forwards update-check information and update results for a device uid to one registered listener
 * through a shared instance. The url string and version int of checkUpdate, and the stage int of
 * checkUpdateResult, pass on without parsing or checks. Both calls are skipped when no listener is
 * set.
 */
package com.dordenex.callback;

import com.dordenex.callback.iface.UpdateFileInfoInterface;

public class UpdateFileInfoImplement implements UpdateFileInfoInterface {

	private UpdateFileInfoInterface mCallback = null;

	private static UpdateFileInfoImplement manager = null;

	public UpdateFileInfoInterface getCallback() {
		if (mCallback != null)
			return mCallback;
		else
			return null;
	}

	public void setmCallback(UpdateFileInfoInterface mCallback) {
		this.mCallback = mCallback;
	}

	public static synchronized UpdateFileInfoImplement getInstance() {
		if (manager == null) {
			synchronized (UpdateFileInfoImplement.class) {
				manager = new UpdateFileInfoImplement();
			}
		}
		return manager;
	}
	
	@Override
	public void checkUpdate(String uid, boolean isFoce,
			int psVersion, String url){
		UpdateFileInfoInterface callback = getCallback();
		if (callback != null) {
			callback.checkUpdate(uid, isFoce, psVersion, url);
		}
	}

	@Override
	public void checkUpdateResult(String uid, int stage){
		UpdateFileInfoInterface callback = getCallback();
		if (callback != null) {
			callback.checkUpdateResult(uid, stage);
		}
	}
}
