package com.calvanix.pushManager;

import com.calvanix.bean.DeviceStateByIndex;
import com.calvanix.callback.GetDeviceStateInterface;
import com.dordenex.utils.LogHelper;

/**
 * Relays per-device state results to the one registered listener. isEnd passes through and nothing
 * is collected, so the listener must track batch ends itself.
 */
public class GetDeviceStateCallback_Manager implements GetDeviceStateInterface{
	public static boolean isLog = true;
	
	private static GetDeviceStateCallback_Manager manager = null;
	private GetDeviceStateInterface mCallback = null;
	
	public GetDeviceStateInterface getCallback(){  
        if (mCallback != null){  
            return mCallback;  
        }  
        return null;
    }  
      
    public void setmCallback(GetDeviceStateInterface mCallback){  
        this.mCallback = mCallback;  
    }  
    
    /**
     * Lazily creates the shared instance. Synchronized, so concurrent first calls get the same
     * object.
     */
    public static synchronized GetDeviceStateCallback_Manager getInstance() {  
        if (manager == null) {  
            synchronized (GetDeviceStateCallback_Manager.class) {  
                manager = new GetDeviceStateCallback_Manager();  
            }  
        }  
        return manager;
    }
	@Override
	public void getDeviceStatecallback(DeviceStateByIndex deviceState, boolean isEnd) {
		GetDeviceStateInterface callback = getCallback();
        if ( callback != null){ 
        	if(isLog)
    			LogHelper.d(getClass().getSimpleName(), "回调 getDeviceStatecallback ");
        	callback.getDeviceStatecallback( deviceState, isEnd );
        }
	}
}
