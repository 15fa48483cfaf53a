/*
 * Holds one shared instance with at most one SDCardInfoInterface listener, and passes each SD card
 * report straight through with all eight values unchanged.
 */
package com.calvanix.callback;

/**
 * 回调管理器,当添加新回调，更新此回调管理器
 */
public class SDCardInfoCallBck_Manager implements SDCardInfoInterface {
	private SDCardInfoInterface mCallback = null;
	private static SDCardInfoCallBck_Manager manager = null;
	
	private SDCardInfoCallBck_Manager() {}
	
	/**
	 * Returns the registered listener, or null before setmCallback has been called.
	 */
	public SDCardInfoInterface getCallback() {
		if (mCallback != null)
			return mCallback;
		return null;
	}
	
	/**
	 * 
	 * 设置回调函数
	 * 
	 */
	public void setmCallback(SDCardInfoInterface Callback) {
		mCallback = Callback;
	}

	public synchronized static SDCardInfoCallBck_Manager getInstance() {
		if (manager == null) {
			synchronized (SDCardInfoCallBck_Manager.class) {
				manager = new SDCardInfoCallBck_Manager();
			}
		}
		return manager;
	}
	
	@Override
	public void getSDCardInfo(String uid, int avChannel, int sessionId,
			int sdTotal, int sdFree,int thumTotal,int thumFree, int isAdd) {
		// Reports arriving with no listener are dropped.
		if(mCallback!=null)
		{
			mCallback.getSDCardInfo(uid, avChannel, sessionId,
								 sdTotal, sdFree, thumTotal, thumFree, isAdd);
		}
	}
}
