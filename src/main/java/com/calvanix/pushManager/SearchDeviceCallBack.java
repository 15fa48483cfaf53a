/*
 * Hands raw search-result bytes to one optional listener held by a single shared instance; nothing
 * is parsed or logged.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.SearchDeviceInterface;

/**
 * @Description：搜索设备的 回调管理类
 */
public class SearchDeviceCallBack implements SearchDeviceInterface {

	/**
	 * Stays null until setmCallback is called; until then, search data is dropped.
	 */
	private SearchDeviceInterface mCallback = null;
	
	private static SearchDeviceCallBack manager = null;

	/**
	 * Private, so getInstance is the only way to get an instance.
	 */
	private SearchDeviceCallBack(){

	}
	/** 获取或者设置 回调  */
	public SearchDeviceInterface getCallback() {
		if (mCallback != null) {
			return mCallback;
		}
		return null;
	}

	public void setmCallback(SearchDeviceInterface mCallback) {
		this.mCallback = mCallback;
	}
	/** 获取回调管理类 实例 (单例模式) */
	public static synchronized SearchDeviceCallBack getInstance(){ 
		if(manager  == null){
			synchronized (SearchDeviceCallBack.class) {
				manager = new SearchDeviceCallBack();
			}
		}
		return manager;
	}


	@Override
	public void searchDeviceCallBack(byte[] data) {
		getCallback();
		// The array reference is passed on as received, without a copy.
		if (mCallback != null) {
			mCallback.searchDeviceCallBack(data);
		}

	}

}
