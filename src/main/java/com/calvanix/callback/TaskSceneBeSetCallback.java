/*
 * Reports results of deleting, setting, listing and adding scene tasks; listing delivers task ids
 * one per call with an isEnd flag.
 */
package com.calvanix.callback;

public interface TaskSceneBeSetCallback {
	public void delTableTaskcallback(boolean Result, int sceneId);
	
	public void setTableTaskcallback(boolean Result);
	
	public void getTableTaskcallback(int sceneId, int taskId, boolean isEnd, int pos_typeIndex);
	
	public void addTableTaskcallback(boolean Result, boolean Result1,
			int sceneId, int infoType, int targetType, int taskId);
}
