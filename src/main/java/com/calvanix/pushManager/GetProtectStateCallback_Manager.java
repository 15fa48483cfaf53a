/*
 * Singleton relay that passes alarm protection results to the one listener set through
 * setmCallback, using the overload that matches the arguments. Nothing is stored, and with no
 * listener both calls are dropped.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.ProtectStatebackInterface;
import com.dordenex.utils.LogHelper;

public class GetProtectStateCallback_Manager implements ProtectStatebackInterface{
	public static boolean isLog = true;
			
	private static GetProtectStateCallback_Manager manager = null;
	
	private ProtectStatebackInterface mCallback = null;
	
	public ProtectStatebackInterface getCallback(){  
        if (mCallback != null){  
            return mCallback;  
        }  
        return null;
    }  
      
    public void setmCallback(ProtectStatebackInterface mCallback){  
        this.mCallback = mCallback;  
    }  
    
    /**
     * Creates the single shared instance on first use; the synchronized method keeps concurrent
     * first calls from making two.
     */
    public static synchronized GetProtectStateCallback_Manager getInstance() {  
        if (manager == null) {  
            synchronized (GetProtectStateCallback_Manager.class) {  
                manager = new GetProtectStateCallback_Manager();  
            }  
        }  
        return manager;
    }
    
	@Override
	public void getAlarmProtectcallback(String name, boolean isSet) {
		ProtectStatebackInterface callback = getCallback();
        if ( callback != null){ 
        	
        	if(isLog)
    			LogHelper.d(getClass().getSimpleName(), "回调 getAlarmProtectcallback isAlarm="+isSet);
        	callback.getAlarmProtectcallback(name, isSet);
        }
	}

	@Override
	public void getAlarmProtectcallback(String name,
			int alarmStateOfTard, boolean isSet) {
		ProtectStatebackInterface callback = getCallback();
        if ( callback != null){ 
        	
        	if(isLog)
    			LogHelper.d(getClass().getSimpleName(), "回调 getAlarmProtectcallback bState="+alarmStateOfTard);
        	callback.getAlarmProtectcallback(name, alarmStateOfTard, isSet);
        }
		
	}
}
