/*
 * Collects Wi-Fi access point entries that arrive one per call. Once a complete batch is flagged,
 * it hands the list to the registered WifiCallBackInterface and a converted copy to
 * DeviceAdvancedInfoImplement. Entries build up in mSWifiApList, which any call at index 0 resets.
 */
package com.calvanix.pushManager;

import com.calvanix.callback.WifiCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.dordenex.bean.SWifiAp;
import com.dordenex.callback.DeviceAdvancedInfoImplement;

import java.util.ArrayList;
import java.util.List;

public class WifiApCallbackManager implements WifiCallBackInterface {

	//管理器其他属性
	List<AVIOCTRLDEFs.SWifiAp> mSWifiApList = new ArrayList<AVIOCTRLDEFs.SWifiAp>();

	public static boolean  isLog =  true;
	 private static WifiApCallbackManager manager = null;

	//管理器其他属性
	 private WifiCallBackInterface mCallback = null;

	public WifiCallBackInterface getCallback()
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

	public void setmCallback(WifiCallBackInterface mCallback)
	{
		this.mCallback = mCallback;
	}

	// 管理器实现单实例模式
	public static synchronized WifiApCallbackManager getInstance()
	{
		if (manager == null)
		{
			synchronized (WifiApCallbackManager.class)
			{
				manager = new WifiApCallbackManager();
			}
		}
		return manager;
	}


    public void getSWifiApCallback(String did,AVIOCTRLDEFs.SWifiAp value, int isAllLoad, int index, boolean isEnd){


		// Index 0 starts a new batch by dropping entries left from an earlier one.
		if (index==0){
			mSWifiApList.clear();
		}

		// Only repeats the clear above; in both branches a non-null value is appended and null is
		// skipped.
		if((isAllLoad==3 || isAllLoad==2) && index==0){
			mSWifiApList.clear();
			if(value!=null) mSWifiApList.add(value);
		}else {
			if(value!=null)mSWifiApList.add(value);
		}

		// Delivers only when isEnd is true and isAllLoad is 1. For example, calls at index 0, 1
		// and 2 with the last flagged as the end hand over three entries. Otherwise the entries
		// stay until the next index 0 or clearWifiList.
		if(isEnd && isAllLoad == 1){

			// The listener receives mSWifiApList itself, which is emptied at the end of this
			// block.
			if(mCallback!=null) mCallback.getSWifiApCallback(mSWifiApList);

			//转换为bean列表后交给DeviceAdvancedInfoImplement
			List<SWifiAp> sWifiApList = new ArrayList<SWifiAp>();
			for (AVIOCTRLDEFs.SWifiAp sWifiAp : mSWifiApList) {
				sWifiApList.add(new SWifiAp(sWifiAp.ssid, sWifiAp.mode, sWifiAp.enctype, sWifiAp.signal, sWifiAp.status));
			}
			DeviceAdvancedInfoImplement.getInstance().getWifiApList(did, new ArrayList<SWifiAp>(sWifiApList));

			mSWifiApList.clear();
			sWifiApList.clear();

		}

	}

	@Override
	public void getSWifiApCallback(List<AVIOCTRLDEFs.SWifiAp> wifiList) {
			if(mCallback!=null) mCallback.getSWifiApCallback(wifiList);
	}

	public void clearWifiList(){
		mSWifiApList.clear();
	}
}
