package com.calvanix.pushManager;

import com.calvanix.bean.AlarmSensorDefenceState;
import com.calvanix.callback.defenceDeviceStateCallback;
import com.dordenex.bean.SecurityDevice;
import com.dordenex.callback.SecurityDeviceImplement;
import com.dordenex.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @desc：报警器报警状态回调集合
 */
public class AlarmSensorStateCallback_Manager implements defenceDeviceStateCallback {
	//是否显示log
	public static boolean isLog = true;
	//获取唯一实例
	private static AlarmSensorStateCallback_Manager manager = null;	
	//回调对象
 	private defenceDeviceStateCallback mCallback = null;
 	
 	/**
 	 * Shared across calls and not synchronized. It collects one entry per sensor until an end
 	 * call hands the batch on.
 	 */
 	private List<SecurityDevice> mSecurityDevicesList = new ArrayList<SecurityDevice>();//防护情况数据
	
 	/**
	 * 
	 * @desc：获取唯一实例
	 * @return
	 */
	public static synchronized AlarmSensorStateCallback_Manager getInstance(){
		// The synchronized method guarantees one instance, and with it one shared collection list.
		if (manager == null) {
			synchronized (AlarmSensorStateCallback_Manager.class) {
				manager = new AlarmSensorStateCallback_Manager();
			}
		}
		return manager;
	}
 	
	/**
	 * 
	 * @desc：设置回调
	 * @param mCallback
	 */
 	public void setmCallback(defenceDeviceStateCallback mCallback) {
		this.mCallback = mCallback;
	}
	
 	/**
 	 * 
 	 * @desc：获取回调
 	 * @return
 	 */
	public defenceDeviceStateCallback getCallback(){
		if (mCallback != null) {
			return mCallback;
		}
		return null;		
	}
 
	@Override
	public void getsAlarmSensorDefenceStatuscallback(AlarmSensorDefenceState alarmSensorDefenceState, boolean isEnd) {
		// The listener sees every call, including the per-sensor ones, before the batching below.
		defenceDeviceStateCallback callback = getCallback();
		if (callback != null) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 getsAlarmSensorDefenceStatuscallback = " + isEnd);
			}
			callback.getsAlarmSensorDefenceStatuscallback(alarmSensorDefenceState, isEnd);
		}
		
		// The end call ends the batch. A copy of the list is passed on, then the list is cleared.
		if (isEnd) {
			SecurityDeviceImplement.getInstance().getSecurityDevicesListCallback(new ArrayList<SecurityDevice>(mSecurityDevicesList));
			mSecurityDevicesList.clear();
		} else {
			//收集防护状态
			SecurityDevice securityDevice = new SecurityDevice();
			// Any other call carries one sensor's state. alarmSensorDefenceState must not be
			// null here, or this throws.
			securityDevice.setDeviceIndex(alarmSensorDefenceState.getDeviceIndex());
			// Type 1 marks alarm sensors in SecurityDevice.
			securityDevice.setDeviceType(1);//报警器
			securityDevice.setName(alarmSensorDefenceState.getcDeviceName());
			securityDevice.setRoomIndex(alarmSensorDefenceState.getRoomIndex());
			securityDevice.setProtection(alarmSensorDefenceState.getDeviceStateBoolean());
			mSecurityDevicesList.add(securityDevice);
		}
	}

 
	@Override
	public void setsAlarmSensorDefenceStatuscallback(boolean success) {
		// The listener is optional. SecurityDeviceImplement is told the protection result either
		// way.
		defenceDeviceStateCallback callback = getCallback();
		if (callback != null) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 setsAlarmSensorDefenceStatuscallback = " + success);
			}
			callback.setsAlarmSensorDefenceStatuscallback(success);
		}
		//设置防护状态
		SecurityDeviceImplement.getInstance().setProtectionStatusCallback(success);
		
	}
}
