/*
 * Relays remote-controller results from the lower layer to an optional listener and also into the
 * appliance layer's singletons. Each method first forwards its arguments unchanged to the callback
 * set through setmCallback, logging when isLog is on. Most methods then also notify
 * HomeApplianceDeviceImplement or HomeApplianceDeviceLearnImplement, whether or not a listener is
 * set; the clear result goes only to the listener. The list result arrives one device per call and
 * is buffered in mHomeApplianceDeviceList until a call with isEnd true flushes it. The key-info
 * result is converted into a HomeApplianceKeyInfo before it is passed on.
 */
package com.calvanix.pushManager;

import com.calvanix.bean.RemoteControlerKeyInfo;
import com.calvanix.callback.RemoteControlerListInterface;
import com.sylato.calvanix.bean.RoomDeviceInfo;
import com.dordenex.bean.HomeApplianceDevice;
import com.dordenex.bean.HomeApplianceKeyInfo;
import com.dordenex.callback.HomeApplianceDeviceImplement;
import com.dordenex.callback.HomeApplianceDeviceLearnImplement;
import com.dordenex.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 家电控制器  回调管理类
 */
public class RemoteControlerInfoCallback_Manager implements RemoteControlerListInterface{

	/** 日志开关  默认打开 */
	public static boolean isLog = true;
	
	/**
	 * Shared instance, created lazily by getInstance and never reset here, so the listener and the
	 * device buffer belong to the whole process.
	 */
	private static RemoteControlerInfoCallback_Manager manager = null;
	
	/**
	 * Optional listener; while it is null, results still reach the appliance layer but are not
	 * forwarded or logged.
	 */
	private RemoteControlerListInterface mCallback = null;

	/** 获取或者设置 回调  */
	public RemoteControlerListInterface getCallback() {
		// Returns the field as it is, so callers must handle null themselves, as every method
		// below does.
		if(mCallback!=null){
			return mCallback;
		}
		return null;
	}
	
	/**
	 * Passing null detaches the listener; the appliance-layer notifications keep running.
	 */
	public void setmCallback(RemoteControlerListInterface mCallback) {
		this.mCallback = mCallback;
	}
	/** 获取回调管理类 实例 (单例模式) */
	public static synchronized RemoteControlerInfoCallback_Manager getInstance(){ 
		// The method is static synchronized, so the check and the creation both happen under the
		// class lock, and concurrent first calls get the same instance.
		if(manager  == null){
			synchronized (RemoteControlerInfoCallback_Manager.class) {
				manager = new RemoteControlerInfoCallback_Manager();
			}
		}
		return manager;
	}

	/** 创建请求 */
	@Override
	public void CreateRemoteControler_callback(int CreateIndex) {
		// Read once into a local, so the null check and the call use the same listener even if
		// setmCallback runs in between.
		RemoteControlerListInterface callback = getCallback();
		if(callback != null){
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 CreateRemoteControler_callback CreateIndex= "+CreateIndex);
			}
			callback.CreateRemoteControler_callback(CreateIndex);
		}
		// Runs after the listener has been told, and runs even when no listener is set;
		// CreateIndex is passed on unchanged.
		HomeApplianceDeviceImplement.getInstance().addHomeApplianceDevice(CreateIndex);
	}
	
	/** 删除请求 */
	@Override
	public void DeloneRemoteControler(boolean isSuccess) {
		RemoteControlerListInterface callback = getCallback();
		if(callback != null){
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 DeloneRemoteControler isSuccess= "+isSuccess);
			}
			callback.DeloneRemoteControler(isSuccess);
		}
		// isSuccess is passed on as received, so the appliance layer is told about failures too.
		HomeApplianceDeviceImplement.getInstance().deleteHomeApplianceDevice(isSuccess);
	}

	/** 编辑请求 */
	@Override
	public void EditRemoteControler_callback(boolean isSuccess) {
		RemoteControlerListInterface callback = getCallback();
		if(callback != null){
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 EditRemoteControler_callback isSuccess= "+isSuccess);
			}
			callback.EditRemoteControler_callback(isSuccess);
		}
		HomeApplianceDeviceImplement.getInstance().editHomeApplianceDevice(isSuccess);
	}
	
	/** 清除控制请求 */
	@Override
	public void ClearRemoteControler_callback(boolean isSuccess) {
		// This is the only result here with no appliance-layer counterpart; without a listener it
		// is dropped.
		RemoteControlerListInterface callback = getCallback();
		if(callback != null){
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 ClearRemoteControler_callback isSuccess= "+isSuccess);
			}
			callback.ClearRemoteControler_callback(isSuccess);
		}
	}

	/** 获取 列表请求 */
	@Override
	public void GetAllRemoteControler_callback(RoomDeviceInfo remoteControler, boolean isEnd) {
		// The log line below reads fields only when remoteControler is non-null, so a null
		// end-of-list call is still forwarded to the listener.
		RemoteControlerListInterface callback = getCallback();
		if(callback != null){
			if (isLog) {
				if (remoteControler != null) {
					LogHelper.d(getClass().getSimpleName(), "回调 GetAllRemoteControler_callback remoteControler.bTabType= "+remoteControler.tabType+"    remoteControler.bTabIndex= "+remoteControler.tabIndex);
				}
			}
			callback.GetAllRemoteControler_callback(remoteControler, isEnd);
		}
		
		// Example: three calls with isEnd false, then one with isEnd true, hand a list of three
		// devices downstream and leave the buffer empty; the device in the final call is not
		// added.
		if (isEnd) {
			// A copy is handed over and the list is then emptied for the next batch.
			HomeApplianceDeviceImplement.getInstance().getHomeApplianceDeviceListCallback(new ArrayList<HomeApplianceDevice>(mHomeApplianceDeviceList));
			mHomeApplianceDeviceList.clear();
		}else{
			// remoteControler must be non-null when isEnd is false, because its fields are read
			// without a check. With isEnd true it is only logged and passed on.
			HomeApplianceDevice homeApplianceDevice = new HomeApplianceDevice();
			homeApplianceDevice.setHomeApplianceInfraredIndex(remoteControler.deviceIndex);
			homeApplianceDevice.setTableIndex(remoteControler.tabIndex);
			homeApplianceDevice.setRoomIndex(remoteControler.roomIndex);
			homeApplianceDevice.setTableName(remoteControler.keyName);
			homeApplianceDevice.setTableType(remoteControler.tabType);
			mHomeApplianceDeviceList.add(homeApplianceDevice);
		}
	}
	
	/** 获取 键值请求 */
	@Override
	public void GetRemoteControlerKeyInfo_callback(RemoteControlerKeyInfo mRemoteControlerKeyInfo, boolean isTimeout) {
		RemoteControlerListInterface callback = getCallback();
		if(callback != null){
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 mRemoteControlerKeyInfo ");
			}
			callback.GetRemoteControlerKeyInfo_callback(mRemoteControlerKeyInfo, isTimeout);
		}
		// isTimeout goes only to the listener, so the learn layer receives either null or a
		// converted value.
		if (mRemoteControlerKeyInfo != null) {
			// Only the two custom names and the learned flag are copied across.
			HomeApplianceKeyInfo mApplianceKeyInfo = new HomeApplianceKeyInfo();
			mApplianceKeyInfo.setCustomName1(mRemoteControlerKeyInfo.getCustomname1());
			mApplianceKeyInfo.setCustomName2(mRemoteControlerKeyInfo.getCustomname2());
			mApplianceKeyInfo.setIsLearn(mRemoteControlerKeyInfo.getIslearn());
			HomeApplianceDeviceLearnImplement.getInstance().getHomeApplianceDeviceKeyInfoCallback(mApplianceKeyInfo);
		}else{
			HomeApplianceDeviceLearnImplement.getInstance().getHomeApplianceDeviceKeyInfoCallback(null);
		}
	}
	
	/** 学习键值请求 */
	@Override
	public void LearnRemoteControlerKeyInfo_callback(boolean isSuccess) {
		RemoteControlerListInterface callback = getCallback();
		if(callback != null){
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 LearnRemoteControlerKeyInfo_callback isSuccess= "+isSuccess);
			}
			callback.LearnRemoteControlerKeyInfo_callback(isSuccess);
		}
		// The start, stop, send and rename results each map to their own method on
		// HomeApplianceDeviceLearnImplement.
		HomeApplianceDeviceLearnImplement.getInstance().startLearnCallback(isSuccess);
	}
	
	/** 停止学习键值请求 */
	@Override
	public void StopLearnRemoteControlerKeyInfo_callback(boolean isSuccess) {
		RemoteControlerListInterface callback = getCallback();
		if(callback != null){
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 StopLearnRemoteControlerKeyInfo_callback isSuccess= "+isSuccess);
			}
			callback.StopLearnRemoteControlerKeyInfo_callback(isSuccess);
		}
		HomeApplianceDeviceLearnImplement.getInstance().stopLearnCallback(isSuccess);
	}
	
	/** 发送键值请求 */
	@Override
	public void RemoteControlerKeyInfoSend_callback(boolean isSuccess) {
		RemoteControlerListInterface callback = getCallback();
		if(callback != null){
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 RemoteControlerKeyInfoSend_callback isSuccess= "+isSuccess);
			}
			callback.RemoteControlerKeyInfoSend_callback(isSuccess);
		}
		HomeApplianceDeviceLearnImplement.getInstance().sendRemoteControlerKeyInfoCallback(isSuccess);
	}
	
	/** 发送 键值改名请求 */
	@Override
	public void RemoteCustomKeyName_callback(boolean isSuccess) {
		RemoteControlerListInterface callback = getCallback();
		if(callback != null){
			if (isLog) {
				LogHelper.d(getClass().getSimpleName(), "回调 RemoteCustomKeyName_callback isSuccess= "+isSuccess);
			}
			callback.RemoteCustomKeyName_callback(isSuccess);
		}
		HomeApplianceDeviceLearnImplement.getInstance().setCustomerNameCallback(isSuccess);
	}
	
	/**
	 * Filled by GetAllRemoteControler_callback and emptied on each end marker. It is initialised
	 * with the instance, so it exists before the first callback arrives.
	 */
	private List<HomeApplianceDevice> mHomeApplianceDeviceList = new ArrayList<HomeApplianceDevice>();
	
}
