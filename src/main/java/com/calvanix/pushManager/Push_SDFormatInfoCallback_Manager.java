/*
 * Relays alarm messages in the Push_SensorAlarmInterface form to one listener registered on this
 * class's own lazily created shared instance. Its listener slot is separate from
 * Push_AlarmInfoCallback_Manager's. It forwards only to that listener and does not call
 * PushEventImplement.
 */
package com.calvanix.pushManager;

import com.calvanix.bean.AlarmMessage;
import com.calvanix.callback.Push_SensorAlarmInterface;
import com.dordenex.utils.LogHelper;

public class Push_SDFormatInfoCallback_Manager  implements Push_SensorAlarmInterface {
	public static boolean isLog = true;
    private static Push_SDFormatInfoCallback_Manager manager = null;
    /**
     * Holds at most one listener; it is independent of any listener registered for other alarm
     * relays.
     */
    private Push_SensorAlarmInterface  mCallback = null;
    public Push_SensorAlarmInterface  getCallback() {
        if (mCallback!=null) {
            return mCallback;
        }
        return null;
    }
    public void setmCallback(Push_SensorAlarmInterface  mCallback) {
        this.mCallback = mCallback;
    }
    public static synchronized Push_SDFormatInfoCallback_Manager getInstance() {
        if (manager == null) {
            synchronized (Push_SDFormatInfoCallback_Manager.class) {
                manager = new Push_SDFormatInfoCallback_Manager();
            }
        }
        return manager;
    }
	@Override
	public void push_SensorAlarm(AlarmMessage data) {
			Push_SensorAlarmInterface callback=getCallback();
			if (callback!=null) {
				if (isLog) {
           			// Logs the alarm area before forwarding; the AlarmMessage itself goes on
           			// unchanged.
           			LogHelper.d(this.getClass().getSimpleName(), "回调 push_SensorAlarm  " + "AreaName=" + data.alarmarea);
				}
				callback.push_SensorAlarm(data);
			}
	}
}
