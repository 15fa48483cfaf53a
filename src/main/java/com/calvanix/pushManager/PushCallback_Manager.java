/*
 * Forwards admin and guest user-registration push events to one Push_UserInfoInterface listener
 * held by a lazily created shared instance. If setmCallback has not been called before an event
 * arrives, that event is ignored. When a listener is present, a debug line is logged if isLog is
 * true, and the argument is passed through unchanged.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.Push_UserInfoInterface;
import com.dordenex.utils.LogHelper;

public class PushCallback_Manager implements Push_UserInfoInterface {
    public static boolean isLog = true;
    private static PushCallback_Manager manager = null;
    private Push_UserInfoInterface mCallback = null;
    public Push_UserInfoInterface getCallback() {
        if (mCallback!=null) {
            return mCallback;
        }
        return null;
    }
    public void setmCallback(Push_UserInfoInterface mCallback) {
        this.mCallback = mCallback;
    }
    public static synchronized PushCallback_Manager getInstance() {
        if (manager == null) {
            synchronized (PushCallback_Manager.class) {
                manager = new PushCallback_Manager();
            }
        }
        return manager;
    }
	@Override
	public void push_admin_registerUser(String servername) {
		Push_UserInfoInterface callback=getCallback();
		if (callback!=null) {
			// The log line records only the event name; servername is not written.
			if(isLog)
			   LogHelper.d(this.getClass().getSimpleName(), "回调 push_admin_registerUser");
			callback.push_admin_registerUser(servername);
		}
	}
	@Override
	public void push_guest_registerUser(boolean value) {
		Push_UserInfoInterface callback=getCallback();
		if (callback!=null) {
		    if(isLog)
			  LogHelper.d(this.getClass().getSimpleName(), "回调 push_guest_registerUser");
			callback.push_guest_registerUser(value);
		}
	}

}
