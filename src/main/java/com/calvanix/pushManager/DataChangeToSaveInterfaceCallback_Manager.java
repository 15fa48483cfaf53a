/*
 * Relays record-by-record results of types such as RoomDeviceInfo, SceneTabInfo, DeviceInfo,
 * RoomInfo and sSensorInfoType from one shared instance to the single listener set through
 * setmCallback. Every method carries one record and an isEnd flag. Each one passes all its
 * arguments through unchanged and in the order received, so any batching up to the isEnd call is
 * left to the listener. With no listener set, each call is dropped. When isLog is true, all
 * methods but getAllPreset write a log line with isEnd before forwarding.
 */
package com.calvanix.pushManager;

import com.calvanix.bean.SceneTabInfo;
import com.calvanix.callback.DataChangeToSaveInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.AVIOCTRLDEFs.sSensorInfoType;
import com.sylato.calvanix.bean.DeviceInfo;
import com.sylato.calvanix.bean.RoomDeviceInfo;
import com.sylato.calvanix.bean.RoomInfo;
import com.dordenex.utils.LogHelper;

/**
 * @desc 当数据库数据更改时改数据的集合
 */
public class DataChangeToSaveInterfaceCallback_Manager implements DataChangeToSaveInterface {
	
	//是否显示log
	public static boolean isLog = true;
	//获取唯一实例
	private static DataChangeToSaveInterfaceCallback_Manager manager = null;	
	//回调对象
 	private DataChangeToSaveInterface mCallback = null;
	
	/**
	 * 
	 * @desc：获取唯一实例
	 * @return
	 */
	public static synchronized DataChangeToSaveInterfaceCallback_Manager getInstance(){
		if (manager == null) {
			synchronized (DataChangeToSaveInterfaceCallback_Manager.class) {
				manager = new DataChangeToSaveInterfaceCallback_Manager();
			}
		}
		return manager;
	}
	
	/**
	 * 
	 * @desc：设置回调
	 * @param mCallback
	 */
 	public void setmCallback(DataChangeToSaveInterface mCallback) {
		// Only one listener is kept; a later call replaces the earlier one, and null stops
		// forwarding for all nine methods.
		this.mCallback = mCallback;
	}
	
 	/**
 	 * 
 	 * @desc：获取回调
 	 * @return
 	 */
	public DataChangeToSaveInterface getCallback(){
		if (mCallback != null) {
			return mCallback;
		}
		return null;		
	}
	
	@Override
	public void getSceneItemcallback(RoomDeviceInfo localScenesItemInfo, int scenesIndex, boolean isEnd) {
		DataChangeToSaveInterface callback = getCallback();
		if (callback != null) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 getSceneItemcallback isend = " + isEnd);
			}
			// scenesIndex travels with the item unchanged; the relay neither checks it nor ties it
			// to the isEnd flag.
			callback.getSceneItemcallback(localScenesItemInfo, scenesIndex, isEnd);
			
		}			
	}

	@Override
	public void getTablecallback(SceneTabInfo localSecneTabInfo, boolean isEnd, int tabindex) {
		DataChangeToSaveInterface callback = getCallback();
		if (callback != null) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 getTablecallback isend = " + isEnd);
			}
			// The argument order here is record, isEnd, then tabindex, unlike
			// getSceneItemcallback, which puts the index before isEnd; each call keeps its own
			// interface order.
			callback.getTablecallback(localSecneTabInfo, isEnd, tabindex);
			
		}			
	}

	@Override
	public void getCameraInRoomListback(DeviceInfo deviceInfo, boolean isEnd) {
		DataChangeToSaveInterface callback = getCallback();
		if (callback != null) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 getCameraInRoomListback isend = " + isEnd);
			}
			callback.getCameraInRoomListback(deviceInfo, isEnd);
			
		}			
	}

	@Override
	public void GetAllRemoteControler_callback(RoomDeviceInfo roomDeviceInfo, boolean isEnd) {
		DataChangeToSaveInterface callback = getCallback();
		if (callback != null) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 GetAllRemoteControler_callback isend = " + isEnd);
			}
			callback.GetAllRemoteControler_callback(roomDeviceInfo, isEnd);
			
		}		
	}

	@Override
	public void getDeviceNoStatuecallback(AVIOCTRLDEFs.sSensorInfoType deviceNoState, boolean isEnd) {
		DataChangeToSaveInterface callback = getCallback();
		if (callback != null) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 getDeviceNoStatuecallback isend = " + isEnd);
			}
			callback.getDeviceNoStatuecallback(deviceNoState, isEnd);
			
		}	
		
	}

	@Override
	public void getRoomcallback(RoomInfo roomInfo, boolean isEnd) {
		DataChangeToSaveInterface callback = getCallback();
		if (callback != null) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 getRoomcallback isend = " + isEnd);
			}
			callback.getRoomcallback(roomInfo, isEnd);
			
		}	
	}

	@Override
	public void getAllTablecallbackWithRespone(SceneTabInfo local_tab_info, boolean isEnd, int cmd) {
		DataChangeToSaveInterface callback = getCallback();
		if (callback != null) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 getAllTablecallbackWithRespone isend = " + isEnd);
			}
			callback.getAllTablecallbackWithRespone(local_tab_info, isEnd, cmd);
			
		}
	}

	@Override
	public void getAllPreset(RoomDeviceInfo roomDeviceInfo, boolean isEnd) {
		DataChangeToSaveInterface callback = getCallback();
		if (callback != null) {
			// Unlike the other methods here, this one forwards without writing a log line, even
			// when isLog is true.
			callback.getAllPreset(roomDeviceInfo, isEnd);
			
		}		
	}

	@Override 
	public void getMultiChannelDeviceNoStatuecallback(sSensorInfoType deviceNoState, boolean isEnd) {
		DataChangeToSaveInterface callback = getCallback();
		if (callback != null) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 getDeviceNoStatuecallback isend = " + isEnd);
			}
			// Uses the same sSensorInfoType record as getDeviceNoStatuecallback but goes to its
			// own listener method, so the listener can tell the two streams apart.
			callback.getMultiChannelDeviceNoStatuecallback(deviceNoState, isEnd);
			
		}		
	}

}
