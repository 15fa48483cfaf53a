/*
 * Declares callbacks that each hand over a complete ArrayList in one call, with no isEnd flag.
 * They cover rooms, unbound devices, remote controllers, cameras, four kinds of scene table,
 * presets and scene items.
 */
package com.calvanix.callback;

import com.calvanix.bean.SceneTabInfo;
import com.tutk.IOTC.AVIOCTRLDEFs.sSensorInfoType;
import com.sylato.calvanix.bean.RoomDeviceInfo;
import com.sylato.calvanix.bean.RoomInfo;

import java.util.ArrayList;

public interface DataReadyInterface {

	/**返回所有房间
	 * @param mRoomList
	 */
	public void getRoomcallback(ArrayList<RoomInfo> mRoomList);
	
	/**返回所有在线未绑定设备
	 * @param mDeviceList
	 */
	public void getDeviceNoStatuecallback(ArrayList<sSensorInfoType> mDeviceList);

	/**
	 * @param mList
	 */
	public void getAllRemoteControler_callback(ArrayList<RoomDeviceInfo> mList);
	
	
	public void getCameraInRoomListback(ArrayList<RoomDeviceInfo> mList);


	/**
	 * Scene tables come through four separate methods, one per table kind, rather than one method
	 * with an int index as in DataChangeToSaveInterface.
	 */
	public void getLifeTablecallback(ArrayList<SceneTabInfo> mList);
	
	public void getSecurTablecallback(ArrayList<SceneTabInfo> mList);
	
	public void getTimeTablecallback(ArrayList<SceneTabInfo> mList);
	
	public void getChainTablecallback(ArrayList<SceneTabInfo> mList);
	
	public void getPresetcallback(ArrayList<RoomDeviceInfo> mList);
	
	public void getSceneItemcallback(ArrayList<RoomDeviceInfo> mList);
	
}
