/*
 * Passes scene-table results (create, delete, set, list, switch) straight to one optional listener
 * registered through setmCallback, logging the arguments when isLog is on. Nothing is buffered or
 * transformed and no other layer is notified, so when no listener is set every result is dropped.
 * getInstance always returns the one shared instance, so a listener set by one caller serves all
 * callers.
 */
package com.calvanix.pushManager;

import com.calvanix.bean.SceneTabInfo;
import com.calvanix.callback.SceneTableCallback;
import com.dordenex.utils.LogHelper;

public class SceneTableCallback_Manager implements SceneTableCallback{

	/** 日志开关  默认打开 */
	public static boolean isLog = true;
	
	/**
	 * Created on the first getInstance call; nothing here resets it.
	 */
	private static SceneTableCallback_Manager manager = null;
	
	/**
	 * Stays null until setmCallback is called; each method reads it through getCallback before
	 * forwarding.
	 */
	private SceneTableCallback mCallback = null;

	/** 获取或者设置 回调  */
	public SceneTableCallback getCallback() {
		if( mCallback!=null ) {
			return mCallback;
		}
		
		return null;
	}
	
	public void setmCallback(SceneTableCallback mCallback) {
		this.mCallback = mCallback;
	}
	/** 获取回调管理类 实例 (单例模式) */
	public static synchronized SceneTableCallback_Manager getInstance(){ 
		if( manager == null ){
			synchronized ( SceneTableCallback_Manager.class ) {
				manager = new SceneTableCallback_Manager();
			}
		}
		return manager;
	}

	
	/**
	 * tableIndex reaches the listener unchanged, whether or not isSuccess is true.
	 */
	@Override
	public void createTablecallback(boolean isSuccess, int tableIndex) {
		SceneTableCallback callback = getCallback();
		if( callback != null ) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 createTablecallback  issucceed="+isSuccess+"  tableindex="+tableIndex);
			}
			callback.createTablecallback(isSuccess, tableIndex);
		}
	}

	@Override
	public void delTablecallback(boolean isSuccess, int CurIndex) {
		SceneTableCallback callback = getCallback();
		if( callback != null ) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 delTablecallback  issucceed="+isSuccess+"   CurIndex="+CurIndex);
			}
			callback.delTablecallback(isSuccess,CurIndex);
		}
		
	}

	@Override
	public void setTablecallback(boolean isSuccess) {
		SceneTableCallback callback = getCallback();
		if( callback != null ) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 setTablecallback  issucceed="+isSuccess);
			}
			callback.setTablecallback(isSuccess);
		}
	}

	/**
	 * Each table arrives in its own call, and isEnd and maxcount are passed along untouched.
	 * Nothing is collected here, so the listener has to gather the rows itself.
	 */
	@Override
	public void getTablecallback(SceneTabInfo sceneTabinfo, boolean isEnd, int maxcount) {
		SceneTableCallback callback = getCallback();
		if( callback != null ) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 getTablecallback ");
			}
			callback.getTablecallback(sceneTabinfo, isEnd, maxcount);
		}
		
	}
	
	/**
	 * The arguments here come in the order tabindex then isSuccess, the reverse of the create and
	 * delete results.
	 */
	@Override
	public void switchScenarioTableCallback(int tabindex, boolean isSuccess) {
		SceneTableCallback callback = getCallback();
		if( callback != null ) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 getTablecallback ");
			}
			callback.switchScenarioTableCallback(tabindex, isSuccess);
		}
	}

}
