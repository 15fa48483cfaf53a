/*
 * Having one abstract method, it can be implemented by a lambda; the room arrives as a RoomInfo.
 */
package com.calvanix.callback;

import com.sylato.calvanix.bean.RoomInfo;

/**
 * Reports whether adding a room succeeded, with the room that was added.
 */
public interface AddRoomCtlInterface {
	public void addRoomCallBack(boolean result, RoomInfo addRoom);
}
