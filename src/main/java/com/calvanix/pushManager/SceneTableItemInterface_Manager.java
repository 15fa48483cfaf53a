/*
 * Forwards scene-item results (list, clear, add, delete, edit) from the lower layer to one
 * optional listener, logging each call when isLog is on. Every method reads the listener through
 * getCallback and stops when it is null, so results that arrive before setmCallback is called are
 * lost. getInstance always returns the same shared instance, so setting or clearing the listener
 * affects every later result.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.SceneItemInterface;
import com.sylato.calvanix.bean.RoomDeviceInfo;
import com.dordenex.utils.LogHelper;

/**
 * @Description：场景item操作  回调
 */
public class SceneTableItemInterface_Manager implements SceneItemInterface {

	
	/** 日志开关  默认打开 */
	public static boolean isLog = true;
	
	/**
	 * Shared instance, created on the first getInstance call.
	 */
	private static SceneTableItemInterface_Manager manager = null;
	
	/**
	 * Replaced as a whole by setmCallback; null makes every method do nothing, not even log.
	 */
	private SceneItemInterface mCallback = null;

	/** 获取或者设置 回调  */
	public SceneItemInterface getCallback() {
		if( mCallback != null ) {
			return mCallback;
		}
		return null;
	}
	
	public void setmCallback(SceneItemInterface mCallback) {
		this.mCallback = mCallback;
	}
	/** 获取回调管理类 实例 (单例模式) */
	public static synchronized SceneTableItemInterface_Manager getInstance(){ 
		if( manager == null ){
			synchronized ( SceneTableItemInterface_Manager.class ) {
				manager = new SceneTableItemInterface_Manager();
			}
		}
		return manager;
	}

	
	
	/**
	 * Items arrive one per call with isEnd marking the last, and tableIndex is passed along
	 * unchanged. No list is built here, unlike in the room and appliance managers.
	 */
	@Override
	public void getSceneItemcallback(RoomDeviceInfo roomDevice, int tableIndex, boolean isEnd) {
		SceneItemInterface callback = getCallback();
		if( callback!=null ) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 getSceneItemcallback ");
			}
			callback.getSceneItemcallback(roomDevice,tableIndex,isEnd);
		}
		
	}

	@Override
	public void clearSceneItemcallback(boolean isSuccess) {
		SceneItemInterface callback = getCallback();
		if( callback!=null ) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 clearSceneItemcallback ");
			}
			callback.clearSceneItemcallback(isSuccess);
		}
		
	}

	/**
	 * The three indices are handed on in the order they arrive: itemSaveIndex, tableRandnum,
	 * tableSaveindex.
	 */
	@Override
	public void addSceneItemcallback(boolean isSuccess, int itemSaveIndex, int tableRandnum, int tableSaveindex) {
		SceneItemInterface callback = getCallback();
		if( callback!=null ) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 addSceneItemcallback isend = "+isSuccess+"   CurIndex="+itemSaveIndex+"   itemSaveindex="+tableSaveindex+"   itemRandnum="+tableRandnum);
			}
			callback.addSceneItemcallback(isSuccess, itemSaveIndex,tableRandnum,tableSaveindex);
		}
		
		
	}

	@Override
	public void delSceneItemcallback(boolean isSuccess, int CurIndex) {
		SceneItemInterface callback = getCallback();
		if( callback!= null ) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 delSceneItemcallback ,int CurIndex="+CurIndex);
			}
			callback.delSceneItemcallback(isSuccess,CurIndex);
		}
		
		
	}

	@Override
	public void editSceneItemcallback(boolean isSuccess, int CurIndex) {
		SceneItemInterface callback = getCallback();
		if( callback!=null ) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 editSceneItemcallback ,int CurIndex="+CurIndex);
			}
			callback.editSceneItemcallback(isSuccess,CurIndex);
		}
		
	}

}
