package com.calvanix.callback;

import com.tutk.IOTC.AVIOCTRLDEFs.sSensorInfoType;
import com.sylato.calvanix.bean.RoomDeviceInfo;

/**
 * Adding and deleting report a result, while getting reports an end-of-list flag.
 */
public interface SensorCtlInterface {
	/**
	 * @param mSensor 
	 * @param isEnd
	 */
	public void getSensorInPresetCallback(sSensorInfoType mSensor, boolean isEnd);

	/**
	 * @param isSuccess
	 */
	public void delSensorInPresetCallback(boolean isSuccess);

	/**
	 * @param Result
	 */
	public void addSensorInPresetCallback(boolean Result);

	/**
	 * @param mReports
	 * @param isEnd
	 */
	public void getAllPreset(RoomDeviceInfo mReports, boolean isEnd);
}
