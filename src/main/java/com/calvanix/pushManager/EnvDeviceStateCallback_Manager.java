/*
 * Singleton relay that forwards each environment state result, with its isEnd flag, to the one
 * listener set through setmCallback. Nothing is stored, and with no listener the call is dropped.
 */
package com.calvanix.pushManager;

import com.calvanix.bean.Env_Info;
import com.calvanix.callback.EnvDeviceiStatenfoInterface;
import com.dordenex.utils.LogHelper;

public class EnvDeviceStateCallback_Manager implements EnvDeviceiStatenfoInterface{
	
	public static boolean isLog = true;
	private static EnvDeviceStateCallback_Manager manager = null;
	
	private EnvDeviceiStatenfoInterface mCallback = null;
	
	public EnvDeviceiStatenfoInterface getCallback(){  
        if (mCallback != null){  
            return mCallback;  
        }  
        return null;
    }  
      
    public void setmCallback(EnvDeviceiStatenfoInterface mCallback){  
        this.mCallback = mCallback;  
    }  
    
    /**
     * Creates the single shared instance on first use; the synchronized method keeps concurrent
     * first calls from making two.
     */
    public static synchronized EnvDeviceStateCallback_Manager getInstance() {  
        if (manager == null) {  
            synchronized (EnvDeviceStateCallback_Manager.class) {  
                manager = new EnvDeviceStateCallback_Manager();  
            }  
        }  
        return manager;
    }  

	@Override
	public void getEnvDeviceiStateback(Env_Info envInfo, boolean isEnd) {
		EnvDeviceiStatenfoInterface callback = getCallback();
        if ( callback != null){  
        	if(isLog)
    			LogHelper.d(getClass().getSimpleName(), "回调 getEnvDeviceiStateback  ");
        	callback.getEnvDeviceiStateback(envInfo, isEnd); 
        }
	}
}
