/*
 * Singleton relay that passes play start error codes to the one listener set through setmCallback.
 * With no listener the code is dropped and nothing is logged.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.ErrorStateInterface;
import com.dordenex.utils.LogHelper;

public class ErrorStateCallback_Manager implements ErrorStateInterface{
	public static boolean isLog = true;
	private static ErrorStateCallback_Manager manager = null;
	
	private ErrorStateInterface mCallback = null;
	
	public ErrorStateInterface getCallback(){  
        if (mCallback != null){  
            return mCallback;  
        }  
        return null;
    }  
      
    public void setmCallback(ErrorStateInterface mCallback){  
        this.mCallback = mCallback;  
    }  
    
    /**
     * Creates the single shared instance on first use; the synchronized method keeps concurrent
     * first calls from making two.
     */
    public static synchronized ErrorStateCallback_Manager getInstance() {  
        if (manager == null) {  
            synchronized (ErrorStateCallback_Manager.class) {  
                manager = new ErrorStateCallback_Manager();  
            }  
        }  
        return manager;
    }  

	@Override
	public void playStartError(int errorCode) {
		ErrorStateInterface callback = getCallback();
	        if ( callback != null){
	        	if(isLog)
	    			LogHelper.d(getClass().getSimpleName(), "回调 playStartError  errorCode = "+errorCode);
	        	callback.playStartError(errorCode);
	        }
	}

}
