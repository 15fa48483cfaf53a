package com.calvanix.callback;

import com.calvanix.bean.SceneTabInfo;

/******对场景编辑的回调接口************/
public interface SceneTableCallback {
	/**
	 * @param Result
	 * @param tableIndex
	 */
	public void createTablecallback(boolean Result, int tableIndex);

	/**
	 * @param Result
	 * @param sceneId
	 */
	public void delTablecallback(boolean Result, int sceneId);

	/**
	 * @param Result
	 */
	public void setTablecallback(boolean Result);
	
	/**
	 * Unlike the other methods here, this one reports an end-of-list flag rather than a result.
	 */
	public void getTablecallback(SceneTabInfo scenelist,
			boolean isEnd, int pos_typeIndex);
	
	/**
	 * sceneId comes before Result here, the reverse of delTablecallback.
	 */
	public void switchScenarioTableCallback(int sceneId, boolean Result);
}
