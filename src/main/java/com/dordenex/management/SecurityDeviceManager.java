/*
 * Sends sensor requests for a device through ChannelManagement: listing, deleting, arming or
 * disarming, editing and adding. An edit copies a SecurityDevice into an sSensorInfoType. An
 * addition is built as an add-info struct, wrapped in an edit-info message and written as a raw
 * payload. No method returns a result to its caller.
 */
package com.dordenex.management;

import com.tutk.IOTC.AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT;
import com.tutk.IOTC.AVIOCTRLDEFs.sSensorInfoType;
import com.tutk.IOTC.AVIOCTRLDEFs.tSENSOR_ALARM_ADD_INFO_STRUCT;
import com.tutk.IOTC.ChannelManagement;
import com.dordenex.bean.SecurityDevice;

public class SecurityDeviceManager {

	private static SecurityDeviceManager manager =  null;
	
	public static synchronized SecurityDeviceManager getInstance(){
		if(manager == null){
			synchronized (SecurityDeviceManager.class) {
				manager = new SecurityDeviceManager();
			}
		}
		
		return manager;
	}
	
	
	
	/**
	 * 获取防区设备列表
	 * @param uid 设备的唯一标识
	 */
	public void getSecurityDeviceList(String uid){
		 ChannelManagement.getInstance().getAllAlarmSensorState(uid);
	}
	
	
	
	/**
	 * 删除防区设备
	 * @param uid 设备的唯一标识
	 */
	public void delSecurityDevice(String uid,SecurityDevice securityDevice){
		ChannelManagement.getInstance().delOneDeviceByDeviceIndex(uid,securityDevice.getDeviceIndex());
	}
	
	
	
	/**
	 * 布撤防
	 * @param uid 设备的唯一标识
	 * @param deviceIndex 设备索引
	 * @param deviceEnable   布防/撤防状态
	 */
	public  void setProtectionStatus(String uid,int deviceIndex,boolean deviceEnable){
		ChannelManagement.getInstance().setAlarmSensorState(uid, deviceIndex, deviceEnable);
	}
	
	
	/**
	 * 编辑防区设备
	 * @param uid 设备的唯一标识
	 * @param securityDevice 防区设备信息
	 */
	public void editSecurityDevice(String uid,SecurityDevice securityDevice){
		sSensorInfoType sensorInfoType = new sSensorInfoType();
		// getBytes uses the default charset; the byte casts keep only the low 8 bits of room,
		// device index and type, so 256 becomes 0.
		sensorInfoType.setName(securityDevice.getName().getBytes());
		sensorInfoType.setbDefenceIndex((byte)securityDevice.getRoomIndex());
		sensorInfoType.setbSensorIndex((byte)securityDevice.getDeviceIndex());
		sensorInfoType.setbSensorType((byte)securityDevice.getDeviceType());
		ChannelManagement.getInstance().setsSensorInfoTypeDevice(uid, sensorInfoType);
		
	}
	
	
	
	/**
	 * 增加防区设备
	 * @param uid 设备的唯一标识
	 * @param sensorType 设备类型
	 * @param sensorID        设备ID
	 * @param sensorName   设备名称
	 */
	public void addSecurityDevice(String uid,int sensorType,String sensorID,String sensorName){
		
		// Name and ID are trimmed of surrounding whitespace before being turned into bytes.
		tSENSOR_ALARM_ADD_INFO_STRUCT addInfo = tSENSOR_ALARM_ADD_INFO_STRUCT.newParsesAddInfoType(sensorName.trim().getBytes(), sensorType, sensorID.trim().getBytes(), 0, "".getBytes()
				, "".getBytes(), "".getBytes(), "".getBytes());
		// The struct is wrapped together with its Size into a message, and those bytes go to
		// Write433Data unchanged.
		byte[] payload = SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(17, tSENSOR_ALARM_ADD_INFO_STRUCT.Size, 0, 1, addInfo);
		ChannelManagement.getInstance().Write433Data(uid, 8450, payload, 216);
	}
}
