/*
 * Wraps remote-controller operations for a hub given by did. Each method passes its arguments
 * straight to the ChannelManagement reference captured when the singleton is built. That reference
 * is the only state the class keeps. It covers controller listing, creation, renaming and
 * deletion, plus key reading, naming, learning and sending.
 */
package com.dordenex.management;

import com.tutk.IOTC.ChannelManagement;

public class HomeApplianceManager {
	private ChannelManagement mChannelManagement;
	private HomeApplianceManager(){
		mChannelManagement = ChannelManagement.getInstance();
	}
	private static HomeApplianceManager manager = null;
	public static synchronized HomeApplianceManager getInstance(){
		if(manager == null){
			synchronized (HomeApplianceManager.class) {
				manager = new HomeApplianceManager();
			}
		}
		return manager;
	}
	
	public void getHomeApplianceDeviceList(String did){
		mChannelManagement.getAllRemoteControler(did);
	}
	public void getHomeApplianceDeviceKeyInfo(String did,int deviceIndex){
		mChannelManagement.getRemoteControlerKeyInfo(did, deviceIndex);
	}
	/**
	 * Learning is framed by this call and stopLearn, which must get the same did, deviceIndex and
	 * keyType to address the same key.
	 */
	public void startLearn(String did,int deviceIndex,int keyType){
		mChannelManagement.learnRemoteControlerKeyInfo(did,deviceIndex,keyType);
	}
	public void stopLearn(String did, int deviceIndex,int keyType){
		mChannelManagement.stopLearnRemoteControlerKeyInfo(did, deviceIndex, keyType);
	}
	public void setCustomerName(String did,int deviceIndex,int keyType,String name){
		mChannelManagement.changeRemoteControlerKeyInfoName(did, deviceIndex, keyType, name);
	}
	public void deleteHomeApplianceDevice(String did,int deviceIndex){
		mChannelManagement.deloneRemoteControlerByListIndex(did, deviceIndex);
	}
	
	/**
	 * The argument order changes here: createRemoteControler takes brand id and type id before the
	 * name.
	 */
	public void addHomeApplianceDevice(String did,String deviceName,int deviceBrandId,int deviceTypeId){
		mChannelManagement.createRemoteControler(did, deviceBrandId,deviceTypeId, deviceName);
	}
	/**
	 * This looks ChannelManagement up again instead of using the cached field. The name goes out
	 * as default-charset bytes, while setCustomerName passes its name as a String.
	 */
	public void editHomeApplianceDevice(String did,int deviceIndex,String deviceName){
		ChannelManagement.getInstance().reNameRemoteControler(did, deviceIndex, deviceName.getBytes());
	}
	public void sendRemoteControlerKeyInfo(String did,int deviceIndex,int keyIndex){
		mChannelManagement.sendRemoteControlerKeyInfo(did, deviceIndex, keyIndex);
	}
	
	
}
