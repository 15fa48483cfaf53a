/*
 * Singleton relay that hands a raw reply byte array to the one listener set through setmCallback,
 * without logging it or reading it.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.GetAllDeviceInterface;

public class GetAllDeviceCallBack  implements GetAllDeviceInterface{

	private static GetAllDeviceCallBack manager = null;
	private GetAllDeviceInterface mCallback = null;
	
	/**
	 * A private constructor, so getInstance is the only way to get an instance.
	 */
	private GetAllDeviceCallBack() {}
	
	public GetAllDeviceInterface getCallback(){  
        if (mCallback != null){  
            return mCallback;  
        }  
        return null;
    }  
      
    public void setmCallback(GetAllDeviceInterface mCallback){  
        this.mCallback = mCallback;  
    }  
    
    public static synchronized GetAllDeviceCallBack getInstance() {  
        if (manager == null) {  
            synchronized (GetAllDeviceCallBack.class) {  
                manager = new GetAllDeviceCallBack();  
            }  
        }  
        return manager;
    }
	
	@Override
	public void getAllDeviceCallBack(byte[] reply) {
		GetAllDeviceInterface callback = getCallback();
        if ( callback != null){ 
        	callback.getAllDeviceCallBack(reply); 
        }
	}

	
}
