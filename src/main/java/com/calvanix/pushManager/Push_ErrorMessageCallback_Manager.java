/*
 * Filters pushed error codes and relays them to one Push_ErrorMessageInterface listener held by
 * the shared instance. Every code is logged when a listener is set and isLog is true, but only
 * negative codes are forwarded.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.Push_ErrorMessageInterface;
import com.dordenex.utils.LogHelper;

public class Push_ErrorMessageCallback_Manager  implements Push_ErrorMessageInterface {
	public static boolean isLog = true;
    private static Push_ErrorMessageCallback_Manager manager = null;
    private Push_ErrorMessageInterface mCallback = null;
    public Push_ErrorMessageInterface getCallback() {
        if (mCallback!=null) {
            return mCallback;
        }
        return null;
    }
    public void setmCallback(Push_ErrorMessageInterface mCallback) {
        this.mCallback = mCallback;
    }
    public static synchronized Push_ErrorMessageCallback_Manager getInstance() {
        if (manager == null) {
            synchronized (Push_ErrorMessageCallback_Manager.class) {
                manager = new Push_ErrorMessageCallback_Manager();
            }
        }
        return manager;
    }
	@Override
	public void push_ErrorMessage(int errorCode) {
		 Push_ErrorMessageInterface callback=getCallback();
		 if (callback!=null) {
            // Logging happens before the sign check, so codes that are later dropped still appear
            // in the log.
            if (isLog) {
                LogHelper.d(this.getClass().getSimpleName(), "回调 push_ErrorMessage " + "ErrorCode= " + errorCode);
			}
			// 只转发负数错误码
			if (errorCode>=0) {
				// Zero and positive codes stop here after being logged: 0 or 3 is dropped, while
				// -1 reaches the listener.
				return;
			}
			callback.push_ErrorMessage(errorCode);
		}
	}

}
