/*
 * Relays room list, add, edit and delete results to one listener through the shared instance from
 * getInstance. Each method forwards its argument unchanged, and with no listener set the call has
 * no effect.
 */
package com.dordenex.callback;

import com.dordenex.bean.Room;
import com.dordenex.callback.iface.RoomInterface;

import java.util.List;

/******************************************************************
 * 
 * Description：房间回调接口实现管理类
 ******************************************************************/
public class RoomImplement implements RoomInterface {

	/**
	 * Holds one listener only. Registering another with setmCallback replaces it, and setting null
	 * stops all four forwards.
	 */
	private RoomInterface mCallback = null;

	private static RoomImplement manager = null;

	public RoomInterface getCallback() {
		if (mCallback != null)
			return mCallback;
		else
			return null;
	}

	public void setmCallback(RoomInterface mCallback) {
		this.mCallback = mCallback;
	}

	public static synchronized RoomImplement getInstance() {
		if (manager == null) {
			synchronized (RoomImplement.class) {
				manager = new RoomImplement();
			}
		}
		return manager;
	}

	@Override
	public void getRoomListCallback(List<Room> rooms) {
		// The list reference goes to the listener as received, so changes either side makes to it
		// are seen by the other.
		RoomInterface callback = getCallback();
		if (callback != null) {
			callback.getRoomListCallback(rooms);
		}
	}

	@Override
	public void delRoomCallback(boolean isSuccess) {
		RoomInterface callback = getCallback();
		if (callback != null) {
			callback.delRoomCallback(isSuccess);
		}
	}

	@Override
	public void editRoomCallback(boolean isSecuity) {
		RoomInterface callback = getCallback();
		if (callback != null) {
			callback.editRoomCallback(isSecuity);
		}
	}

	@Override
	public void addRoomCallback(boolean success) {
		RoomInterface callback = getCallback();
		if (callback != null) {
			callback.addRoomCallback(success);
		}
	}
}
