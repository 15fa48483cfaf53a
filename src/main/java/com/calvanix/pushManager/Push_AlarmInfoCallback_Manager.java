/*
 * Hands each pushed sensor alarm to two places. An optional Push_SensorAlarmInterface listener set
 * through setmCallback receives the AlarmMessage unchanged, and PushEventImplement is called for
 * every alarm whether or not a listener exists. For PushEventImplement the fields are flattened:
 * time is multiplied by 1000, temperature is scaled by 100 and rounded, and isHighTemperature
 * becomes 1 or 0. For example, time 1700 and temperature 23.456 become 1700000 and 2346.
 */
package com.calvanix.pushManager;

import com.calvanix.bean.AlarmMessage;
import com.calvanix.callback.Push_SensorAlarmInterface;
import com.dordenex.callback.PushEventImplement;
import com.dordenex.utils.LogHelper;

/**
 * 主动推送报警回调管理类。
 *
 */
public class Push_AlarmInfoCallback_Manager  implements Push_SensorAlarmInterface {
	public static boolean isLog = true;
    private static Push_AlarmInfoCallback_Manager manager = null;
    private Push_SensorAlarmInterface mCallback = null;
    public Push_SensorAlarmInterface getCallback() {
        if (mCallback!=null) {
            return mCallback;
        }
        return null;
    }
    public void setmCallback(Push_SensorAlarmInterface mCallback) {
        this.mCallback = mCallback;
    }
    public static synchronized Push_AlarmInfoCallback_Manager getInstance() {
        if (manager == null) {
            synchronized (Push_AlarmInfoCallback_Manager.class) {
                manager = new Push_AlarmInfoCallback_Manager();
            }
        }
        return manager;
    }
	@Override
	public void push_SensorAlarm(AlarmMessage data) {
			Push_SensorAlarmInterface callback=getCallback();
			if (callback!=null) {
				if (isLog) {
           			LogHelper.d(this.getClass().getSimpleName(), "回调 push_SensorAlarm  " + "AreaName=" + data.alarmarea);
				}
				// The listener is called before PushEventImplement, so it sees the alarm first.
				callback.push_SensorAlarm(data);
			}
			// Every alarm also reaches PushEventImplement: time in ms, temperature in hundredths.
			PushEventImplement.getInstance().pushEventCallback(data.uid, data.time * 1000L, data.eventtype, data.eventNotification, data.alarmdevicetype, Math.round(data.temperature * 100), data.isHighTemperature ? 1 : 0);
	}
}
