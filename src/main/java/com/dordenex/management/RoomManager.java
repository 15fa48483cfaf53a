/*
 * Turns room requests for a device into ChannelManagement calls, packing index and name into a
 * RoomInfo where the call takes one. Each method only sends its request and returns nothing to the
 * caller.
 */
package com.dordenex.management;

import com.tutk.IOTC.ChannelManagement;
import com.sylato.calvanix.bean.RoomInfo;
import com.dordenex.bean.Room;

public class RoomManager {

	private ChannelManagement mChannelManagement = ChannelManagement.getInstance();
	private static RoomManager manager =  null;
	
	private RoomManager(){
		
	}
	
	public static synchronized RoomManager getInstance(){
		if(manager == null){
			synchronized (RoomManager.class) {
				manager = new RoomManager();
			}
		}
		
		return manager;
	}
	
	
	
	/**
	 * 获取房间列表
	 * @param uid 设备的唯一标识
	 */
	public void getRoomList(String uid){
		mChannelManagement.getAllRoom(uid);
	}
	
	
	
	/**
	 * 删除房间
	 * @param uid 设备的唯一标识
	 * @param roomIndex   需要删除的房间索引
	 */
	public void delRoom(String uid,int roomIndex){
		// Only the index is filled in; the name stays unset.
		RoomInfo roomInfo = new RoomInfo();
		roomInfo.setRoomIndex(roomIndex);
		mChannelManagement.delRoom(uid, roomInfo);
	}
	
	
	/**
	 * 编辑房间
	 * @param uid 设备的唯一标识
	 * @param room   需要编辑的房间信息
	 */
	public void editRoom(String uid,Room room){
		// Both the name and the index are copied from room into the RoomInfo that is sent.
		RoomInfo roomInfo = new RoomInfo();
		roomInfo.setRoomName(room.getRoomName());
		roomInfo.setRoomIndex(room.getRoomIndex());
		mChannelManagement.setRoomName(uid, roomInfo);
	}
	
	
	
	/**
	 * 增加房间
	 * @param uid 设备的唯一标识
	 * @param roomName   房间名称
	 */
	public void addRoom(String uid,String roomName){
		// No index is set when adding; only the name is filled in.
		RoomInfo roomInfo = new RoomInfo();
		roomInfo.setRoomName(roomName);
		mChannelManagement.addRoom(uid, roomInfo);
	}
	
	
	
	
}
