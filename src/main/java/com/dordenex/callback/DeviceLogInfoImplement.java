/*
 * Singleton relay for device logs. getDeviceLog forwards a finished list as it is. getDoorBellLog
 * collects door-bell entries one call at a time into mLogList. On the end marker it hands the
 * whole list to the listener's getDeviceLog and starts a new list. An entry with log index 0
 * clears what was gathered, so a new sequence starting at 0 replaces a half-received one.
 */
package com.dordenex.callback;

import com.calvanix.bean.DeviceLogInfo;
import com.dordenex.callback.iface.DeviceLogInfoInterface;

import java.util.ArrayList;
import java.util.List;

public class DeviceLogInfoImplement implements DeviceLogInfoInterface{
	
	private static DeviceLogInfoImplement manager = null;
	
	private DeviceLogInfoInterface mCallback = null;
	
	List<DeviceLogInfo> mLogList = new ArrayList<DeviceLogInfo>();

	public DeviceLogInfoInterface getCallback() {
		if(mCallback != null){
			return mCallback;
		}
		return null;
	}

	public void setmCallback(DeviceLogInfoInterface callback) {
		mCallback = callback;
	}

	
	
	public static synchronized DeviceLogInfoImplement getInstance(){
		if(manager == null){
			synchronized (DeviceLogInfoImplement.class) {
				manager = new DeviceLogInfoImplement();
			}
			
		}
		return manager;
	}


	@Override
	public void getDeviceLog(String uid, List<DeviceLogInfo> logList) {
		DeviceLogInfoInterface callback = getCallback();
		if(callback != null){
			callback.getDeviceLog(uid, logList);
		}
	}


	@Override
	public void getDoorBellLog(String deviceUid, boolean empty,
			boolean isEndIndex, DeviceLogInfo logInfo) {
		if(mLogList == null){
			mLogList = new ArrayList<DeviceLogInfo>();
		}
		if(mLogList != null){
			
			// The end call adds no entry even when logInfo is set; if no listener is registered,
			// the gathered entries are still discarded.
			if(isEndIndex){
				DeviceLogInfoInterface callback = getCallback();
				if(callback != null){
					// The callback keeps this list; the next batch is gathered in a new one.
					callback.getDeviceLog(deviceUid, mLogList);
				}
				mLogList = new ArrayList<DeviceLogInfo>();
				
			}else{
				if(logInfo != null){
					if(logInfo.getLogIndex() == 0){
						mLogList.clear();
					}
					mLogList.add(logInfo);
				}
			}

		}
	}

}
