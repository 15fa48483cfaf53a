/*
 * A singleton collects the states of one batch in mStatusList between calls, so the lists of
 * separate batches must not interleave. Each call is relayed first, and the list is emptied after
 * each end call.
 */
package com.calvanix.pushManager;

import com.calvanix.bean.DeviceStateByIndex;
import com.calvanix.callback.GetDeviceStateInterface;
import com.dordenex.bean.PanelDeviceStatus;
import com.dordenex.callback.PanelDeviceImplement;
import com.dordenex.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Relays per-device state results to the one registered listener, where isEnd passes through; the
 * states of a batch are also collected and handed to PanelDeviceImplement as one list at its end.
 */
public class GetDeviceStateCallback_Manager implements GetDeviceStateInterface{
	/**
	 * When true, each relayed call writes a debug line first; it is only checked when a listener
	 * is set.
	 */
	public static boolean isLog = true;
	
	private static GetDeviceStateCallback_Manager manager = null;
	private GetDeviceStateInterface mCallback = null;
	private List<PanelDeviceStatus> mStatusList = new ArrayList<PanelDeviceStatus>();
	
	public GetDeviceStateInterface getCallback(){  
        if (mCallback != null){  
            return mCallback;  
        }  
        return null;
    }  
      
    public void setmCallback(GetDeviceStateInterface mCallback){  
        this.mCallback = mCallback;  
    }  
    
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
		// A null state is skipped, but an end call with a null state still delivers and clears the
		// list.
		if (deviceState != null) {
			// Masking with 0xff keeps the low eight bits as an index from 0 to 255, so a byte
			// value of 0xFF gives 255 rather than -1.
			mStatusList.add(new PanelDeviceStatus(deviceState.getbSensorIndex() & 0xff, deviceState.getbSensorStatusInt()));
		}
		// A non-null state sent with isEnd is added before delivery, so it is part of the list.
		// The receiver gets a copy, and clearing the list afterwards does not change it.
		if (isEnd) {
			PanelDeviceImplement.getInstance().getAllPanelStatus(new ArrayList<PanelDeviceStatus>(mStatusList));
			mStatusList.clear();
		}
	}
}
