/*
 * Mirrors the task callbacks for task sources: delete, set and add report results, and listing
 * returns one RoomDeviceInfo source per call with an isEnd flag.
 */
package com.calvanix.callback;

import com.sylato.calvanix.bean.RoomDeviceInfo;

public interface TaskSceneSourceCallback {
	public void delTableTaskSourcecallback(boolean Result, int sceneId);
	
	public void setTableTaskSourcecallback(boolean Result);
	
	public void getTableTaskSourcecallback(int sceneId, RoomDeviceInfo taskSource , boolean isEnd, int pos_typeIndex);
	
	public void addTableTaskSourcecallback(boolean Result, boolean Result1,
			int sceneId, int infoType, int tableType, int taskId);
}
