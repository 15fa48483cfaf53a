package com.calvanix.callback;

import com.tutk.IOTC.AVIOCTRLDEFs.SWifiAp;

import java.util.List;

/**
 * The whole access-point list arrives in one call, with no end-of-list flag.
 */
public interface WifiCallBackInterface {
	/**
	 * @param wifiList
	 */
	public void getSWifiApCallback(List<SWifiAp> wifiList);
}
