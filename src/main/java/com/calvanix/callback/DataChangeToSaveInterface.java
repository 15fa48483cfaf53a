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
	 * @param isTimeout
	 */
	public void getRoomcallback(RoomInfo mRoomInfo, boolean isTimeout);
	
	/**返回所有在线未绑定设备
	 * @param mDevice
	 * @param isTimeout
	 */
	public void getDeviceNoStatuecallback(sSensorInfoType mDevice,
			boolean isTimeout);

	/**
	 * @param mRemote
	 * @param isTimeout
	 */
	public void GetAllRemoteControler_callback(RoomDeviceInfo mRemote,
			boolean isTimeout);
	
	
	/**
	 * Each callback here takes a single item per call, whereas DataReadyInterface takes complete
	 * lists.
	 */
	public void getCameraInRoomListback(DeviceInfo mDeviceInfo,
			boolean isTimeout);


	public void getTablecallback(SceneTabInfo mSceneTabInfo,
			boolean isTimeout,int pos_typeIndex);
	
	public void getAllTablecallbackWithRespone(SceneTabInfo mSceneTabInfo,
			boolean isTimeout,int typeIndex);
	
	/**
	 * retType is handed over as received; this interface does not fix its values.
	 */
	public void getSceneItemcallback(RoomDeviceInfo mSceneItem,
			int retType, boolean isTimeout);
	
	/**
	 * Multi-channel counterpart of getDeviceNoStatuecallback, with the same parameters.
	 */
	public void getMultiChannelDeviceNoStatuecallback(sSensorInfoType mDevice,
			boolean isTimeout);
	
	public void getAllPreset(RoomDeviceInfo mResult, boolean isTimeout);
	
}
