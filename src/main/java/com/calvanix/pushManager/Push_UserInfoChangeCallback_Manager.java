/*
 * Relays a user-info change notice, described by one integer option parameter, to a single
 * Push_UserInofChangeInterface listener held by the lazily created shared instance. Notices arrive
 * through push_UserInofChange and are dropped when no listener has been set via setmCallback.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.Push_UserInofChangeInterface;
import com.dordenex.utils.LogHelper;

public class Push_UserInfoChangeCallback_Manager  implements Push_UserInofChangeInterface {
	public static boolean isLog = true;
    private static Push_UserInfoChangeCallback_Manager manager = null;
    private Push_UserInofChangeInterface mCallback = null;
    public Push_UserInofChangeInterface getCallback() {
        if (mCallback!=null) {
            return mCallback;
        }
        return null;
    }
    public void setmCallback(Push_UserInofChangeInterface mCallback) {
        this.mCallback = mCallback;
    }
    public static synchronized Push_UserInfoChangeCallback_Manager getInstance() {
        if (manager == null) {
            synchronized (Push_UserInfoChangeCallback_Manager.class) {
                manager = new Push_UserInfoChangeCallback_Manager();
            }
        }
        return manager;
    }
	@Override
	public void push_UserInofChange(int optionParam) {
		Push_UserInofChangeInterface callback=getCallback();
		if (callback!=null) {
            if (isLog) {
                // The debug line leaves out optionParam, so the log shows that a change arrived
                // but not its value.
                LogHelper.d(this.getClass().getSimpleName(), "回调 push_UserInofChange  ");
			}
			// optionParam is forwarded unchanged; its value is not checked here.
			callback.push_UserInofChange(optionParam);
		}
	}

}
