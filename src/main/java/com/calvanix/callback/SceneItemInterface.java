package com.calvanix.callback;

import com.sylato.calvanix.bean.RoomDeviceInfo;

/**
 * Add, delete and edit report a result flag plus InfoType; only addSceneItemcallback also returns
 * TableType and SceneId.
 */
public interface SceneItemInterface {
	/**
	 * @param mSceneItem
	 * @param retType
	 * @param isEnd
	 */
	public void getSceneItemcallback(RoomDeviceInfo mSceneItem, int retType,
			boolean isEnd);

	/**
	 * @param isSuccess
	 */
	public void clearSceneItemcallback(boolean isSuccess);

	/**
	 * @param Result
	 * @param InfoType
	 * @param TableType
	 * @param SceneId
	 */
	public void addSceneItemcallback(boolean Result, int InfoType,
			int TableType, int SceneId);

	/**
	 * @param Result
	 * @param InfoType
	 */
	public void delSceneItemcallback(boolean Result, int InfoType);

	/**
	 * @param Result
	 * @param InfoType
	 */
	public void editSceneItemcallback(boolean Result, int InfoType);
}
