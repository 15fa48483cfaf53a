/*
 * getDoorBellLog carries an empty flag besides the end flag, while getDeviceLog hands over the
 * whole list in one call.
 */
package com.dordenex.callback.iface;

import com.calvanix.bean.DeviceLogInfo;

import java.util.List;

/**
 * Device logs: a whole list per device, or doorbell log entries one at a time until the end
 * marker.
 */
public interface DeviceLogInfoInterface {
	void getDeviceLog(String uid, List<DeviceLogInfo> logList);

	void getDoorBellLog(String deviceUid, boolean empty, boolean isEndIndex, DeviceLogInfo logInfo);
}
