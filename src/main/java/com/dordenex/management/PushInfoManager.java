package com.dordenex.management;

import com.tutk.IOTC.ChannelManagement;

/**
 * Lazily created single instance; the synchronized methods let only one push request through at a
 * time.
 */
public class PushInfoManager {

	private static PushInfoManager manager;
	
	public static synchronized PushInfoManager getInstance(){
		if(manager == null){
			synchronized (PushInfoManager.class) {
				manager = new PushInfoManager();
			}
		}
		return manager;
	}
	
	/**
	 * 设置推送信息
	 * @param uid 设备的唯一标识
	 * @param pushinfo 手机唯一标识
	 * @param pushenable 是否开启推送
	 */
	public synchronized void setPushInfo(String uid,String pushinfo,String pushenable){
		ChannelManagement.getInstance().setPushInfo(uid, pushinfo, pushenable);
	}
	
	
	/**
	 * 获取推送信息
	 * @param uid 设备的唯一标识
	 */
	public synchronized void getPushInfo(String uid){
		ChannelManagement.getInstance().getPushInfo(uid);
	}
	
}
