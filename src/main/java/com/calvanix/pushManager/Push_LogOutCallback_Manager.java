/*
 * Relays the pushed account logout notice to one Push_UserLogOutInterface listener installed on
 * the shared instance through setmCallback. The notice carries no data. When no listener is set it
 * is neither stored nor retried, so a listener attached later does not see an earlier logout.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.Push_UserLogOutInterface;
import com.dordenex.utils.LogHelper;

/**
 * 账户登出推送的回调。
 * 
 */
public class Push_LogOutCallback_Manager  implements Push_UserLogOutInterface {
	public static boolean isLog = true;
    private static Push_LogOutCallback_Manager manager = null;
    private Push_UserLogOutInterface mCallback = null;
    public Push_UserLogOutInterface getCallback() {
        if (mCallback!=null) {
            return mCallback;
        }
        return null;
    }
    public void setmCallback(Push_UserLogOutInterface mCallback) {
        this.mCallback = mCallback;
    }
    public static synchronized Push_LogOutCallback_Manager getInstance() {
        if (manager == null) {
            synchronized (Push_LogOutCallback_Manager.class) {
                manager = new Push_LogOutCallback_Manager();
            }
        }
        return manager;
    }
	@Override
	public void push_LogOut() {
		Push_UserLogOutInterface callback=getCallback();
		if (callback!=null) {
			if (isLog) {
                LogHelper.d(this.getClass().getSimpleName(), "回调 push_LogOut  ");
			}
			// Only the registered listener is told; nothing else is notified from here.
			callback.push_LogOut();
		}
		
	}

}
