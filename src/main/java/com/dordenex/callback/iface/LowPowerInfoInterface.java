/*
 * Callbacks for low-power device state per uid: operation results, battery level and the PIR
 * settings.
 */
package com.dordenex.callback.iface;

public interface LowPowerInfoInterface {
	
	void operatingResult(String uid, int type, boolean success);
	void getBatteries(String uid, int batteries);
	void getPirEnable(String uid, int pirEnable);
    void getPirSensitivity(String uid, int pirSensitivity);
    void getPirDelayTimeGap(String uid, int PirDelayTimeGap);
	
}
