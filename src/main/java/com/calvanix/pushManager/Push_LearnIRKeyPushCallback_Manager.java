/*
 * Reports the outcome of infrared key learning for home appliances, success or timeout, to two
 * receivers. An optional Push_LearnIRKeyInterface listener registered through setmCallback is
 * called first. HomeApplianceDeviceLearnImplement is then called on every event, whether or not
 * that listener is set.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.Push_LearnIRKeyInterface;
import com.dordenex.callback.HomeApplianceDeviceLearnImplement;
import com.dordenex.utils.LogHelper;

/**
 * 家电红外学习的回调。
 * 
 */
public class Push_LearnIRKeyPushCallback_Manager  implements Push_LearnIRKeyInterface {
	public static boolean isLog = true;
    private static Push_LearnIRKeyPushCallback_Manager manager = null;
    private Push_LearnIRKeyInterface mCallback = null;
    public Push_LearnIRKeyInterface getCallback() {
        if (mCallback!=null) {
            return mCallback;
        }
        return null;
    }
    public void setmCallback(Push_LearnIRKeyInterface mCallback) {
        this.mCallback = mCallback;
    }
    public static synchronized Push_LearnIRKeyPushCallback_Manager getInstance() {
        if (manager == null) {
            synchronized (Push_LearnIRKeyPushCallback_Manager.class) {
                manager = new Push_LearnIRKeyPushCallback_Manager();
            }
        }
        return manager;
    }
	@Override
	public void push_learnSuccess() {
		Push_LearnIRKeyInterface callback=getCallback();
		if (callback!=null) {
            if (isLog) {
                LogHelper.d(this.getClass().getSimpleName(), "回调 push_learnSuccess  ");
			}
			callback.push_learnSuccess();
		}
		
		// This runs even with no listener set, so HomeApplianceDeviceLearnImplement always learns
		// of a success.
		HomeApplianceDeviceLearnImplement.getInstance().push_learnSuccess();
	}

	@Override
	public void push_learnTimeout() {
		Push_LearnIRKeyInterface callback=getCallback();
		if (callback!=null) {
            if (isLog) {
                LogHelper.d(this.getClass().getSimpleName(), "回调 push_learnTimeout  ");
			}
			callback.push_learnTimeout();
		}
		
		// Same order as for success: the listener first, then HomeApplianceDeviceLearnImplement.
		HomeApplianceDeviceLearnImplement.getInstance().push_learnTimeout();
		
	}

}
