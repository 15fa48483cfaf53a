/*
 * Declares per-item callbacks for rooms, unbound devices, remote controllers, cameras, scene
 * tables, scene items and presets. Each call carries one object plus an isEnd flag, unlike
 * DataReadyInterface, which hands over whole lists.
 */
package com.calvanix.callback;

import com.calvanix.bean.SceneTabInfo;
import com.tutk.IOTC.AVIOCTRLDEFs.sSensorInfoType;
import com.sylato.calvanix.bean.DeviceInfo;
import com.sylato.calvanix.bean.RoomDeviceInfo;
import com.sylato.calvanix.bean.RoomInfo;

/**
 * 页面数据变动后需要保持的数据回调接口
 */
public interface DataChangeToSaveInterface {
	/**返回所有房间
	 * @param mRoomInfo
	 * @param isEnd
	 */
	public void getRoomcallback(RoomInfo mRoomInfo, boolean isEnd);
	
	/**返回所有在线未绑定设备
	 * @param mDevice
	 * @param isEnd
	 */
	public void getDeviceNoStatuecallback(sSensorInfoType mDevice,
			boolean isEnd);

	/**
	 * @param mRemote
	 * @param isEnd
	 */
	public void GetAllRemoteControler_callback(RoomDeviceInfo mRemote,
			boolean isEnd);
	
	
	public void getCameraInRoomListback(DeviceInfo mDeviceInfo,
			boolean isEnd);


	public void getTablecallback(SceneTabInfo mSceneTabInfo,
			boolean isEnd,int pos_typeIndex);
	
	public void getAllTablecallbackWithRespone(SceneTabInfo mSceneTabInfo,
			boolean isEnd,int typeIndex);
	
	/**
	 * Here retType comes before isEnd, the reverse of the trailing order in the other methods, so
	 * check argument order when implementing.
	 */
	public void getSceneItemcallback(RoomDeviceInfo mSceneItem,
			int retType, boolean isEnd);
	
	/**
	 * Takes the same sSensorInfoType as getDeviceNoStatuecallback, so implementers tell the two
	 * apart only by which method was called.
	 */
	public void getMultiChannelDeviceNoStatuecallback(sSensorInfoType mDevice,
			boolean isEnd);
	
	public void getAllPreset(RoomDeviceInfo mResult, boolean isEnd);
	
}
