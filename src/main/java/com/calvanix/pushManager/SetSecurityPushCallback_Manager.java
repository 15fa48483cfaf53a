/*
 * Relays the result of the admin security-setting push to one optional listener on the shared
 * instance, logging it when isLog is on; with no listener set, the result is dropped.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.Push_SecuritySetInterface;
import com.dordenex.utils.LogHelper;

/**
 * @Description：安防设置推送 回调管理类
 */
public class SetSecurityPushCallback_Manager implements Push_SecuritySetInterface {

	
	/** 日志开关  默认打开 */
	public static boolean isLog = true;
	
	private static SetSecurityPushCallback_Manager manager = null;
	
	/**
	 * Set through setmCallback; it stays null until then.
	 */
	private Push_SecuritySetInterface mCallback = null;

	/** 获取或者设置 回调  */
	public  Push_SecuritySetInterface getCallback() {
		if(mCallback!=null){
			return mCallback;
		}
		return null;
	}
	
	public void setmCallback(Push_SecuritySetInterface mCallback) {
		this.mCallback = mCallback;
	}
	/** 获取回调管理类 实例 (单例模式) */
	public static synchronized SetSecurityPushCallback_Manager getInstance(){ 
		if(manager  == null){
			synchronized (SetSecurityPushCallback_Manager.class) {
				manager = new SetSecurityPushCallback_Manager();
			}
		}
		return manager;
	}

	
	/**
	 * The only result handled here; isSuccess goes through unchanged.
	 */
	@Override
	public void push_admin_setSecurity(boolean isSuccess) {
		Push_SecuritySetInterface callback = getCallback();
		if( callback!=null){
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 push_admin_setSecurity = "+isSuccess);
			}
			callback.push_admin_setSecurity(isSuccess);
		}
		
	}
	


}
