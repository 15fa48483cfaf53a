/*
 * Handles panel devices for a hub id through ChannelManagement. It lists devices from all rooms,
 * reads all statuses, deletes or edits one device, adds one with a fixed Write433Data message and
 * sets one device's status. Name and switch lists go separately to DeviceCallback_Manager,
 * unchanged.
 */
package com.dordenex.management;

import com.calvanix.pushManager.DeviceCallback_Manager;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT;
import com.tutk.IOTC.ChannelManagement;
import com.sylato.calvanix.bean.RoomDeviceInfo;
import com.dordenex.bean.PanelDevice;

import java.util.List;

public class PanelDeviceManager {
	private static PanelDeviceManager manager = null;
	public static synchronized PanelDeviceManager getInstance(){
		if(manager == null){
			synchronized (PanelDeviceManager.class) {
				manager = new PanelDeviceManager();
			}
		}
		return manager;
	}
	/**
	 * 设置开关通知码和名字
	 */
	public void setDeviceNameSwitch(List<String> names,List<String> switchs){
		DeviceCallback_Manager.getInstance().setDeviceNameSwitch(names, switchs);
	}
	public void getPanelDeviceList(String did){
		ChannelManagement.getInstance().getAllDeviceFromAllRoom_NoState(did);
	}
	public void delPanelDevice(String did,PanelDevice panelDevice){
		ChannelManagement.getInstance().delOneDeviceByDeviceIndex(did, panelDevice.getDeviceIndex());
	}
	/**
	 * This uses the same byte packing as the infrared edit: room index, device index and type keep
	 * only their low eight bits, and the name is sent as default-charset bytes.
	 */
	public void editPanelDevice(String did,PanelDevice panelDevice){
		 AVIOCTRLDEFs.sSensorInfoType infotype = new AVIOCTRLDEFs.sSensorInfoType();
		 infotype.setName(panelDevice.getName().getBytes());
		 infotype.setbDefenceIndex((byte) panelDevice.getRoomIndex());
		 infotype.setbSensorIndex((byte) panelDevice.getDeviceIndex());
		 infotype.setbSensorType((byte) panelDevice.getDeviceType());
		 ChannelManagement.getInstance().setsSensorInfoTypeDevice(did, infotype);
	}

	/**
	 * Name and switch id are trimmed and sent as default-charset bytes, with the remaining four
	 * text fields empty. The struct size and final length argument are fixed, so they do not
	 * depend on the name's length.
	 */
	public void addPanelDevice(String did,int deviceType,String switchId,String deviceName){
		ChannelManagement.getInstance().Write433Data(did, 8450, 
				SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(17, AVIOCTRLDEFs.tSENSOR_ALARM_ADD_INFO_STRUCT.Size, 0, 1,
						AVIOCTRLDEFs.tSENSOR_ALARM_ADD_INFO_STRUCT.newParsesAddInfoType(deviceName.trim().getBytes(), deviceType, switchId.trim().getBytes(), 0,
								"".getBytes(),"".getBytes(),"".getBytes(),"".getBytes())), 216);
	}
	public void setPanelDeviceStatus(String did,int DeviceGroup,int DeviceIndex,int status,int Value1,int Value2){
		// Index and group go into the fields setDeviceStatus reads. setDeviceStatus receives
		// Value1, status, Value2 in that order, not this method's order.
		RoomDeviceInfo roomDeviceInfo = new RoomDeviceInfo();
		// Only sensorIndex and deviceType are set on the new RoomDeviceInfo; every other field
		// keeps its default value.
		roomDeviceInfo.sensorIndex = DeviceIndex;
		roomDeviceInfo.deviceType = DeviceGroup;
		ChannelManagement.getInstance().setDeviceStatus(did, roomDeviceInfo, Value1, status, Value2);
	}
	public void getAllPanelStatus(String did){
		ChannelManagement.getInstance().getAllSensorStatusReturnByIndex(did);
	}
}
