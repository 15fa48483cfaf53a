/*
 * Callbacks for rooms: the fetched list and success flags for delete, edit and add.
 */
package com.dordenex.callback.iface;

import com.dordenex.bean.Room;

import java.util.List;

public interface RoomInterface {

	void getRoomListCallback(List<Room> list);

	void delRoomCallback(boolean b);

	void editRoomCallback(boolean b);

	void addRoomCallback(boolean b);
}
