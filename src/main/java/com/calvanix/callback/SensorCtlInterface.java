package com.calvanix.callback;

import com.tutk.IOTC.AVIOCTRLDEFs.sSensorInfoType;
import com.sylato.calvanix.bean.RoomDeviceInfo;

/**
 * Adding reports a result, while getting and deleting report a timeout flag.
 */
public interface SensorCtlInterface {
	/**
	 * @param mSensor 
	 * @param isTimeout
	 */
	public void getSensorInPresetCallback(sSensorInfoType mSensor, boolean isTimeout);

	/**
	 * @param isTimeout
	 */
	public void delSensorInPresetCallback(boolean isTimeout);

	/**
	 * @param Result
	 */
	public void addSensorInPresetCallback(boolean Result);

	/**
	 * @param mReports
	 * @param isTimeout
	 */
	public void getAllPreset(RoomDeviceInfo mReports, boolean isTimeout);
}
