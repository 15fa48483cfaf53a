/*
 * Passes pushed environment-monitoring readings, as an Env_Info object, to one
 * Push_EvnInfoInterface listener set through setmCallback on the lazily created shared instance.
 * Readings that arrive before a listener is set, or after it has been set to null, are not stored
 * and are lost.
 */
package com.calvanix.pushManager;

import com.calvanix.bean.Env_Info;
import com.calvanix.callback.Push_EvnInfoInterface;
import com.dordenex.utils.LogHelper;

/**
 * 环境监测设备信息推送的回调管理类
 *
 */
public class Push_EnvDeviceStateCallback_Manager  implements Push_EvnInfoInterface {
	public static boolean isLog = true;
    private static Push_EnvDeviceStateCallback_Manager manager = null;
    private Push_EvnInfoInterface  mCallback = null;
    public Push_EvnInfoInterface  getCallback() {
        if (mCallback!=null) {
            return mCallback;
        }
        return null;
    }
    public void setmCallback(Push_EvnInfoInterface  mCallback) {
        this.mCallback = mCallback;
    }
    public static synchronized Push_EnvDeviceStateCallback_Manager getInstance() {
        if (manager == null) {
            synchronized (Push_EnvDeviceStateCallback_Manager.class) {
                manager = new Push_EnvDeviceStateCallback_Manager();
            }
        }
        return manager;
    }
	@Override
	public void push_EvnInfot(Env_Info data) {
		Push_EvnInfoInterface callback=getCallback();
		if (callback!=null) {
            if (isLog) {
                // The log line records only the event name and reads no field of data, so this
                // step does not touch the reading.
                LogHelper.d(this.getClass().getSimpleName(), "回调push_EvnInfot: " + "mEnv_Info " + " ");
			}
			callback.push_EvnInfot(data);
		}
	}
	

}
