/*
 * Singleton relay that passes an infrared tab add result to the one listener set through
 * setmCallback. With no listener the result is dropped.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.InfraredInterface;
import com.dordenex.utils.LogHelper;

public class InfraredCallback_Manager implements InfraredInterface{
	public static boolean isLog = true;
	
	private static InfraredCallback_Manager manager = null;
	
	private InfraredInterface mCallback = null;
	
	public InfraredInterface getCallback(){  
        if (mCallback != null){  
            return mCallback;  
        }  
        return null;
    }  
      
    public void setmCallback(InfraredInterface mCallback){  
        this.mCallback = mCallback;  
    }  
    
    /**
     * Creates the single shared instance on first use; the synchronized method keeps concurrent
     * first calls from making two.
     */
    public static synchronized InfraredCallback_Manager getInstance() {  
        if (manager == null) {  
            synchronized (InfraredCallback_Manager.class) {  
                manager = new InfraredCallback_Manager();  
            }  
        }  
        return manager;
    }

	@Override
	public void addInfraredTabCallBack(int isSuccess) {
		InfraredInterface callback = getCallback();
        if ( callback != null){
        	if(isLog)
    			LogHelper.d(getClass().getSimpleName(), "回调 addInfraredTabCallBack  tabIndex = "+isSuccess);
        	callback.addInfraredTabCallBack(isSuccess);
        }
	}
}
