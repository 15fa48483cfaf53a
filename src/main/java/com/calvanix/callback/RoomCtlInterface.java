package com.calvanix.callback;

import com.sylato.calvanix.bean.RoomInfo;

/**
 * Add, delete and set report only a success flag; getRoomcallback delivers one room per call.
 */
public interface RoomCtlInterface {
	/**
	 * @param isSuccess
	 */
	public void addRoomcallback(boolean isSuccess);

	/**
	 * @param isSuccess
	 */
	public void delRoomcallback(boolean isSuccess);

	/**
	 * @param isSuccess
	 */
	public void setRoomcallback(boolean isSuccess);

	/**
	 * @param mRoom
	 * @param isEnd
	 */
	public void getRoomcallback(RoomInfo mRoom, boolean isEnd);
}
