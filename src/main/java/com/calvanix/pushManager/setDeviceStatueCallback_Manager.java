/*
 * Reports the outcome of a device-state change to the registered setDeviceCallback, logging it
 * when isLog is true, and always reports it to PanelDeviceImplement.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.setDeviceCallback;
import com.dordenex.callback.PanelDeviceImplement;
import com.dordenex.utils.LogHelper;

public class setDeviceStatueCallback_Manager implements setDeviceCallback
{
	public static boolean  isLog =  true;
	 private static setDeviceStatueCallback_Manager manager = null;

	//管理器其他属性
	 private setDeviceCallback mCallback = null;

	public setDeviceCallback getCallback()
	{
		if(mCallback != null)
		{
			return mCallback;
		}
		else
		{
			return null;
		}
		
	}

	public void setmCallback(setDeviceCallback mCallback)
	{
		this.mCallback = mCallback;
	}

	// 管理器实现单实例模式
	public static synchronized setDeviceStatueCallback_Manager getInstance()
	{
		// Method-level synchronization makes this check-and-create run on one thread at a time, so
		// a single instance is shared.
		if (manager == null)
		{
			synchronized (setDeviceStatueCallback_Manager.class)
			{
				manager = new setDeviceStatueCallback_Manager();
			}
		}
		return manager;
	}

	@Override
	public void setDevicecallback(boolean issucceed)
	{
		setDeviceCallback mCallback = getCallback();
		if(mCallback != null)
	  {
		  if(isLog)
		  {
			  LogHelper.d(getClass().getSimpleName(), "回调 setDevicecallback  issucceed="+issucceed);
		  }

		  mCallback.setDevicecallback(issucceed);
	  }
		// Runs whether or not a listener is registered, so the panel implementation gets every
		// result.
		PanelDeviceImplement.getInstance().setPanelDeviceStatusCallback(issucceed);
	}
}
