/*
 * Each push hands over one AlarmMessage; a lambda can implement this interface.
 */
package com.calvanix.callback;

import com.calvanix.bean.AlarmMessage;

/**
 * Receives a pushed alarm message.
 */
public interface Push_SensorAlarmInterface {
	public void push_SensorAlarm(AlarmMessage data);
}
