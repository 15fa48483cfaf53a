/*
 * Distributes sensor pairing (match-code) results to two receivers. One is an optional
 * Match_codeInterface listener registered through setmCallback. The other is the
 * MatchCodeImplement singleton, which is notified on every event whether or not a listener is set.
 * Success and exist events carry a sSensorMatchCodeInfoType that goes raw to the listener and is
 * then copied into a MatchCodeDevice for MatchCodeImplement; timeout and invalid events carry no
 * data and are relayed as they are.
 */
package com.calvanix.pushManager;

import com.calvanix.bean.sSensorMatchCodeInfoType;
import com.calvanix.callback.Match_codeInterface;
import com.sylato.calvanix.util.StringUtils;
import com.dordenex.bean.MatchCodeDevice;
import com.dordenex.callback.MatchCodeImplement;
import com.dordenex.utils.LogHelper;

public class PushMatchCode_Manager implements Match_codeInterface {
    public static boolean isLog = true;
    private static PushMatchCode_Manager manager = null;
    private Match_codeInterface mCallback = null;
    public Match_codeInterface getCallback() {
        if (mCallback!=null) {
            return mCallback;
        }
        return null;
    }
    
    /**
     * The constructor is private, so getInstance is the only way to obtain this relay.
     */
    private PushMatchCode_Manager(){
        
    }
    public void setmCallback(Match_codeInterface mCallback) {
        this.mCallback = mCallback;
    }
    public static synchronized PushMatchCode_Manager getInstance() {
        if (manager == null) {
            synchronized (PushMatchCode_Manager.class) {
                manager = new PushMatchCode_Manager();
            }
        }
        return manager;
    }
    
    @Override
	public void push_MatchcodeSuccess(sSensorMatchCodeInfoType data) { 
		Match_codeInterface callback=getCallback();
		if (callback!=null) {
		    if(isLog)
		        LogHelper.d(this.getClass().getSimpleName(), "回调 push_MatchcodeSuccess");
			callback.push_MatchcodeSuccess(data);
		}
		
		// 同时通知 MatchCodeImplement
		MatchCodeDevice deviceInfo=new MatchCodeDevice();
		// This copy runs outside the listener check, so it happens even with no listener
		// registered; data and the fields read below must be present.
		deviceInfo.setDeviceType(data.sensortype);
		deviceInfo.setExistCount(data.existcount);
		// Index 1 of the signal-strength array is stored as receive and index 0 as send, so {-40,
		// -55} gives receive -55 and send -40. The array needs at least two entries.
		deviceInfo.setRecvZibeeSignalStrength(data.bZibeeSignalStrength[1]);
		deviceInfo.setSendZibeeSignalStrength(data.bZibeeSignalStrength[0]);
		// StringUtils converts the stored sensor name from bytes to a String before the hand-off.
		deviceInfo.setAlreadyInSensorName(StringUtils.getStringFromByte(data.getAlreadyStudySensorName()));
		// Success alone is reported; the device details come with it.
     	MatchCodeImplement.getInstance().push_MatchcodeSuccess(deviceInfo);
	}
	@Override
	public void push_MatchcodeTimeout() {
		Match_codeInterface callback=getCallback();
		if (callback!=null) {
		    if(isLog)
		        LogHelper.d(this.getClass().getSimpleName(), "回调 push_MatchcodeSuccess");
			callback.push_MatchcodeTimeout();
		}
		// This runs after the listener, so the listener hears of a timeout first and
		// MatchCodeImplement always hears of it too.
		MatchCodeImplement.getInstance().push_MatchcodeTimeout();
	}
	@Override
	public void push_MatchcodeExist(sSensorMatchCodeInfoType data) {
		Match_codeInterface callback=getCallback();
		if (callback!=null) {
		    if(isLog)
		        LogHelper.d(this.getClass().getSimpleName(), "回调 push_MatchcodeSuccess");
			callback.push_MatchcodeExist(data);
		}
		// Same field mapping as for success, including send at index 0 and receive at index 1.
		MatchCodeDevice deviceInfo=new MatchCodeDevice();
		deviceInfo.setDeviceType(data.sensortype);
		deviceInfo.setExistCount(data.existcount);
		deviceInfo.setRecvZibeeSignalStrength(data.bZibeeSignalStrength[1]);
		deviceInfo.setSendZibeeSignalStrength(data.bZibeeSignalStrength[0]);
		deviceInfo.setAlreadyInSensorName(StringUtils.getStringFromByte(data.getAlreadyStudySensorName()));
		MatchCodeImplement.getInstance().push_MatchcodeExist(deviceInfo);
		
	}

	@Override
	public void push_MatchcodeInvalid() {
		Match_codeInterface callback=getCallback();
		if (callback!=null) {
		    if(isLog)
		        LogHelper.d(this.getClass().getSimpleName(), "回调 push_MatchcodeSuccess");
			callback.push_MatchcodeInvalid();
		}
		// MatchCodeImplement is told of an invalid code whether or not a listener is set.
		MatchCodeImplement.getInstance().push_MatchcodeInvalid();
	}
}
