/*
 * Relays the single boolean outcome of a delete-all-data request from one shared instance to the
 * listener set through setmCallback. It logs first when isLog is true, and with no listener set
 * the outcome is dropped.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.DeleteAllDataInterface;
import com.dordenex.utils.LogHelper;

/**
 * 
 * @desc：清空所有数据回调集合
 */
public class DelallDataCallback_Manager implements DeleteAllDataInterface {

	//是否显示log
	public static boolean isLog = true;
	//获取唯一实例
	private static DelallDataCallback_Manager manager = null;	
	//回调对象
 	private DeleteAllDataInterface mCallback = null;
	
	/**
	 * 
	 * @desc：获取唯一实例
	 * @return
	 */
	public static synchronized DelallDataCallback_Manager getInstance(){
		if (manager == null) {
			synchronized (DelallDataCallback_Manager.class) {
				manager = new DelallDataCallback_Manager();
			}
		}
		return manager;
	}
	
	/**
	 * 
	 * @desc：设置回调
	 * @param mCallback
	 */
 	public void setmCallback(DeleteAllDataInterface mCallback) {
		this.mCallback = mCallback;
	}
	
 	/**
 	 * 
 	 * @desc：获取回调
 	 * @return
 	 */
	public DeleteAllDataInterface getCallback(){
		if (mCallback != null) {
			return mCallback;
		}
		return null;		
	}
 
	@Override 
	public void delallDataCallBack(boolean result) {
		// The listener is read once into a local, so the null check and the call use the same
		// object.
		DeleteAllDataInterface callback = getCallback();
		if (callback != null) {
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 delallDataCallBack");
			}
			callback.delallDataCallBack(result);
			
		}	
	}

}
