/*
 * Sends firmware update requests to a device through ChannelManagement: checkUpdate asks for
 * update file info, and UpdateDevice sends the chosen option.
 */
package com.dordenex.management;

import com.tutk.IOTC.ChannelManagement;
import com.tutk.IOTC.Packet;

public class UpdateFileInfoManager {

	private static UpdateFileInfoManager manager;
	
	public static synchronized UpdateFileInfoManager getInstance(){
		if(manager == null){
			synchronized (UpdateFileInfoManager.class) {
				manager = new UpdateFileInfoManager();
			}
		}
		return manager;
	}
	
	/**
	 * 升级设备
	 * @param uid 设备的唯一标识
	 * @param option 要升级的选项
	 */
	public synchronized void UpdateDevice(String uid,int option ){
		// The 4 bytes from intToByteArray_Little fill the start of this array; bytes 4 to 7 stay
		// zero, as Java initializes new arrays.
		byte[] rsDevice = new byte[8];
		System.arraycopy(Packet.intToByteArray_Little(option), 0, rsDevice, 0, 4);
        ChannelManagement.getInstance().setUpdatefileinfo(uid, rsDevice);
	}
	
	
	/**
	 * 检查固件更新
	 * @param uid 设备的唯一标识
	 */
	public synchronized void checkUpdate(String uid){
		ChannelManagement.getInstance().GetUpdatefileinfo(uid);
	}
}
