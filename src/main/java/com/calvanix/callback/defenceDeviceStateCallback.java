package com.calvanix.callback;

import com.calvanix.bean.AlarmSensorDefenceState;

public interface defenceDeviceStateCallback {
	/**
	 * Setting reports a result; getting reports the state plus an end-of-list flag.
	 */
	public void setsAlarmSensorDefenceStatuscallback(boolean result);
	
	public void getsAlarmSensorDefenceStatuscallback(AlarmSensorDefenceState sDefenceState,
			boolean isEnd);
	
}
