/*
 * Relays password-change results to an optional listener and, for the administrator password, also
 * to DeviceAdvancedInfoImplement. The administrator result reaches that layer tagged with the
 * SETPASSWORD operation code, whether or not a listener is set. The security-password result goes
 * only to the listener.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.SystemParmInterface;
import com.dordenex.callback.DeviceAdvancedInfoImplement;
import com.dordenex.management.DeviceAdvancedInfoManager;
import com.dordenex.utils.LogHelper;

/**
 * @Description：系统参数 回调  
 */
public class SystemParmCallback_Manager implements SystemParmInterface{

	
	/** 日志开关  默认打开 */
	public static boolean isLog = true;
	
	private static SystemParmCallback_Manager manager = null;
	
	/**
	 * Stays null until setmCallback is called; both methods read it through getCallback.
	 */
	private SystemParmInterface mCallback = null;

	/** 获取或者设置 回调  */
	public SystemParmInterface getCallback() {
		if(mCallback!=null){
			return mCallback;
		}
		
		return null;
	}
	
	public void setmCallback(SystemParmInterface mCallback) {
		this.mCallback = mCallback;
	}
	/** 获取回调管理类 实例 (单例模式) */
	public static synchronized SystemParmCallback_Manager getInstance(){ 
		if(manager  == null){
			synchronized (SystemParmCallback_Manager.class) {
				manager = new SystemParmCallback_Manager();
			}
		}
		return manager;
	}
	
	@Override
	public void CallBack_SetNewPasswordParam(String administrator_PassWord, boolean isSuccess) {
		SystemParmInterface callback = getCallback();
		if( callback!=null ){
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 changeAdministartorPassWord result = "+isSuccess);
			}
			callback.CallBack_SetNewPasswordParam(administrator_PassWord, isSuccess);
		}
		// Runs after the listener, and also when none is set; the password string and isSuccess
		// are passed on as received.
		DeviceAdvancedInfoImplement.getInstance().operatingResult(administrator_PassWord, DeviceAdvancedInfoManager.SETPASSWORD, isSuccess);
	}

	/**
	 * There is no downstream call here, so without a listener this result is lost.
	 */
	@Override
	public void CallBack_SetNewSecurityPassword(String security_PassWord, boolean isSuccess ) {
		SystemParmInterface callback = getCallback();
		if( callback!=null ){
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 changeSecurityPassWord result = "+isSuccess);
			}
			callback.CallBack_SetNewSecurityPassword(security_PassWord, isSuccess);
		}
	}
	
}
