/*
 * Relays network details from one shared instance to the listener set through setmCallback: a
 * device's IP address by UID, the gateway's update state, its full IP settings, and the result of
 * setting them. The IP address result is also passed each time to DeviceAdvancedInfoImplement,
 * whether or not a listener is set. The other three go only to the listener and are dropped
 * without one.
 */
package com.calvanix.pushManager;

import android.util.Log;

import com.calvanix.callback.DevIpAddressInterface;
import com.sylato.calvanix.bean.DevIpInfo;
import com.dordenex.callback.DeviceAdvancedInfoImplement;
import com.dordenex.utils.LogHelper;

/**
 * @desc 获取net gate IP
 */
public class DevIpAddressCallback_Manager implements DevIpAddressInterface {
	
	//是否显示log
	public static boolean isLog = true;
	//获取唯一实例
	private static DevIpAddressCallback_Manager manager = null;	
	//回调对象
 	private DevIpAddressInterface mCallback = null;
	
	/**
	 * 
	 * @desc：获取唯一实例
	 * @return
	 */
	public static synchronized DevIpAddressCallback_Manager getInstance(){
		if (manager == null) {
			synchronized (DevIpAddressCallback_Manager.class) {
				manager = new DevIpAddressCallback_Manager();
			}
		}
		return manager;
	}
	
	/**
	 * 
	 * @desc：设置回调
	 * @param mCallback
	 */
 	public void setmCallback(DevIpAddressInterface mCallback) {
		this.mCallback = mCallback;
	}
	
 	/**
 	 * 
 	 * @desc：获取回调
 	 * @return
 	 */
	public DevIpAddressInterface getCallback(){
		if (mCallback != null) {
			return mCallback;
		}
		return null;		
	}
 
	@Override
	public void getDevIpAddress(String DevUid, boolean result, String IpAddress) {
		
		DevIpAddressInterface callback = getCallback();
		if (callback != null) {
			if (isLog) {
				LogHelper.tipOutPut(getClass().getSimpleName(), "回调 getDevIpAddress result = " + result + " ,IpAddress = " + IpAddress);
			}
			callback.getDevIpAddress(DevUid, result, IpAddress);
			
		}		
		
		// Runs outside the listener check, so DeviceAdvancedInfoImplement gets the address even
		// with no listener set, and after the listener when one is set.
		DeviceAdvancedInfoImplement.getInstance().getDevIpAddress(DevUid, result, IpAddress);
	}

	@Override
	public void getNetGateLastUpdateState(boolean GetLastUpdateVerSuccess, boolean btUpgrade) {
		DevIpAddressInterface callback = getCallback();
		if (callback != null) {
			if (isLog) {
				// This method logs through android.util.Log.i at info level instead of through
				// LogHelper like the other methods here.
				Log.i(getClass().getSimpleName(), "回调 getNetGateLastUpdateState reqSuccess = " + GetLastUpdateVerSuccess + " , updateSuccess = " + btUpgrade);
			}
			callback.getNetGateLastUpdateState(GetLastUpdateVerSuccess, btUpgrade);
			
		}
	}

	@Override
	public void getDevIpAndType(DevIpInfo info) {
		
		DevIpAddressInterface callback = getCallback();
		if (callback != null) {
			if (isLog) {
				// When a listener is set and isLog is true, this line reads info's fields, so info
				// must not be null then.
				LogHelper.tipOutPut(getClass().getSimpleName(), "getDevIpAndType ipAddress = " + info.ipAddress + ", subNetMask = " + info.maskAddress + ", gateway = " + info.gatewayAddress + ", dns = " + info.dnsAddress + ", fgDhcp = " + info.isDhcp + ", iCurLinkType = " + info.netType );
			}
			callback.getDevIpAndType(info);
			
		}	
		
	}

	@Override
	public void setNetWorkInfo(boolean isSure) {
		DevIpAddressInterface callback = getCallback();
		if (callback != null) {
			if (isLog) {
				LogHelper.tipOutPut(getClass().getSimpleName(), "setNetWorkInfo result = " + isSure);
			}
			callback.setNetWorkInfo(isSure);
			
		}	
		
	}

}
