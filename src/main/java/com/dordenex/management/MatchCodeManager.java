/*
 * Sends one of two fixed Write433Data messages for a device id. Both use the same command code and
 * length and differ only in the first parseContent value: 0 in startMatchCode and 2 in
 * disableMatchCode.
 */
package com.dordenex.management;

import com.tutk.IOTC.AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT;
import com.tutk.IOTC.ChannelManagement;
import com.tutk.IOTC.Packet;

public class MatchCodeManager {
	private ChannelManagement mChannelManagement;
	private MatchCodeManager(){
		mChannelManagement = ChannelManagement.getInstance();
	}
	private static MatchCodeManager manager = null;
	public static synchronized MatchCodeManager getInstance(){
		if(manager == null){
			synchronized (MatchCodeManager.class) {
				manager = new MatchCodeManager();
			}
		}
		return manager;
	}
	public void startMatchCode(String did,boolean isNewest){
		mChannelManagement.Write433Data(did, 8458, 
				SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(0, 0, 0, 0,Packet.intToByteArray_Little(0)), 16);
	}
	public void disableMatchCode(String did){
		mChannelManagement.Write433Data(did, 8458, 
				SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(2, 0, 0, 0,Packet.intToByteArray_Little(0)), 16);
	}
	
}
