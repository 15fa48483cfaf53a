package com.calvanix.callback;

import com.sylato.calvanix.bean.RoomInfo;

/**
 * Add, delete and set report only a timeout flag; getRoomcallback delivers one room per call.
 */
public interface RoomCtlInterface {
	/**
	 * @param isTimeout
	 */
	public void addRoomcallback(boolean isTimeout);

	/**
	 * @param isTimeout
	 */
	public void delRoomcallback(boolean isTimeout);

	/**
	 * @param isTimeout
	 */
	public void setRoomcallback(boolean isTimeout);

	/**
	 * @param mRoom
	 * @param IsTimeout
	 */
	public void getRoomcallback(RoomInfo mRoom, boolean IsTimeout);
}
