/*
 * Keeps one shared instance that holds at most one BlueToothInterface listener. Callers register
 * with setmCallback, and the event source calls getCallBack on the instance, which passes the
 * result on to that listener.
 */
package com.calvanix.callback;

public class BlueToothCallback implements BlueToothInterface{
	private BlueToothInterface mCallback = null;
	private static BlueToothCallback manager = null;
	
	private BlueToothCallback() {}
	
	public BlueToothInterface getCallback() {
		if (mCallback != null)
			return mCallback;
		return null;
	}
	
	/*************
	 * 如果要监听别的数据，在这里定义
	 ****************/
	
	/**
	 * 
	 * 设置回调函数
	 * 
	 */
	public void setmCallback(BlueToothInterface Callback) {
		mCallback = Callback;
	}

	/**
	 * Synchronized, so the first caller creates the instance and every later caller gets the same
	 * one.
	 */
	public synchronized static BlueToothCallback getInstance() {
		if (manager == null) {
			synchronized (BlueToothCallback.class) {
				manager = new BlueToothCallback();
			}
		}
		return manager;
	}
	
	@Override
	public void getCallBack(boolean isSuccess) {
		// With no listener set, the result is dropped.
		if(mCallback!=null)
		{
			mCallback.getCallBack(isSuccess);
		}
	}
}
