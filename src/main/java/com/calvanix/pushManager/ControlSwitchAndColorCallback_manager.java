/*
 * Relays two boolean results, the voice-switch status and the switch-color status, from one shared
 * instance to the listener set through setmCallback. Both methods forward without writing any log
 * line, and with no listener set both results are dropped.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.ControlSwitchAndColorInterface;

/**
 * 
 * @desc：获取控制开关和改变开关状态回调
 */
public class ControlSwitchAndColorCallback_manager implements ControlSwitchAndColorInterface {
	//是否显示log
	public static boolean isLog = true;
	//获取唯一实例
	private static ControlSwitchAndColorCallback_manager manager = null;
	
	//回调对象
 	private ControlSwitchAndColorInterface mCallback = null;
	 
	
	/**
	 * 
	 * @desc：获取唯一实例
	 * @return
	 */
	public static synchronized ControlSwitchAndColorCallback_manager getInstance(){
		// The method-level lock already serializes callers, so the null check and the creation
		// happen together and only one instance is made.
		if (manager == null) {
			synchronized (ControlSwitchAndColorCallback_manager.class) {
				manager = new ControlSwitchAndColorCallback_manager();
			}
		}
		return manager;
	}
	
	/**
	 * 
	 * @desc：设置回调
	 * @param mCallback
	 */
 	public void setmCallback(ControlSwitchAndColorInterface mCallback) {
		this.mCallback = mCallback;
	}
	
 	/**
 	 * 
 	 * @desc：获取回调
 	 * @return
 	 */
	public ControlSwitchAndColorInterface getCallback(){
		if (mCallback != null) {
			return mCallback;
		}
		return null;		
	}
 
	@Override
	public void getVoiceSwitchStatus(boolean result) {
		ControlSwitchAndColorInterface callback = getCallback();
		if (callback != null) {
			callback.getVoiceSwitchStatus(result);
		}	
	}

	@Override
	public void getSwitchColorStatus(boolean result) {
		ControlSwitchAndColorInterface callback = getCallback();
		if (callback != null) {
			callback.getSwitchColorStatus(result);
		}	
	}

}
