/*
 * Each forwarded result comes in one call, with its values passed as separate arguments rather
 * than as a record object.
 */
package com.calvanix.callback;

/**
 * Receives LAN search results that BridgeService.SearchResult forwards; results with an empty did
 * never arrive here.
 */
public interface AddCameraInterface {
	public void callBackSearchResultData(int cmd, String serverString, String version, String did, String contact, int port);
}
