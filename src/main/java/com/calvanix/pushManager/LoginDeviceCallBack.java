/*
 * Singleton relay that hands a raw login reply byte array to the one listener set through
 * setmCallback, without logging it or reading it.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.LoginDeviceInterface;

public class LoginDeviceCallBack  implements LoginDeviceInterface{
	
	private static LoginDeviceCallBack manager = null;
	private LoginDeviceInterface mCallback = null;
	
	/**
	 * A private constructor, so getInstance is the only way to get an instance.
	 */
	private LoginDeviceCallBack() {}
	
	public LoginDeviceInterface getCallback(){  
        if (mCallback != null){  
            return mCallback;  
        }  
        return null;
    }  
      
    public void setmCallback(LoginDeviceInterface mCallback){  
        this.mCallback = mCallback;  
    }  
    
    public static synchronized LoginDeviceCallBack getInstance() {  
        if (manager == null) {  
            synchronized (LoginDeviceCallBack.class) {  
                manager = new LoginDeviceCallBack();  
            }  
        }  
        return manager;
    }
	
	@Override
	public void LoginDeviceCallBack(byte[] reply) {
		LoginDeviceInterface callback = getCallback();
        if ( callback != null){ 
        	callback.LoginDeviceCallBack(reply); 
        }
	}

	
}
