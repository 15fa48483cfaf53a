/*
 * Receives one sensor's data together with a timeout flag.
 */
package com.calvanix.callback;

import com.tutk.IOTC.AVIOCTRLDEFs.sSensorInfoType;

public interface MultiSensorChannelStatusInterface {

	public void getAllSensorChannelName(sSensorInfoType mSensor, boolean IsTimeout);

}
