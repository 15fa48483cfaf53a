/*
 * Forwards infrared home-appliance device requests for one device id to the shared
 * ChannelManagement instance. It lists devices by a fixed type code, deletes a device by its
 * index, and edits a device by packing the bean's fields into a sensor-info struct.
 */
package com.dordenex.management;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.ChannelManagement;
import com.dordenex.bean.HomeApplianceInfraredDevice;

public class HomeApplianceInfraredDeviceManager {
	private static HomeApplianceInfraredDeviceManager manager = null;
	public static synchronized HomeApplianceInfraredDeviceManager getInstance(){
		if(manager == null){
			synchronized (HomeApplianceInfraredDeviceManager.class) {
				manager = new HomeApplianceInfraredDeviceManager();
			}
		}
		return manager;
	}
	public void getHomeApplianceInfraredDeviceList(String did){
		ChannelManagement.getInstance().getDevicesByDType(did, 20);
	}
	public void delHomeApplianceInfraredDevice(String did,HomeApplianceInfraredDevice device){
		ChannelManagement.getInstance().delOneDeviceByDeviceIndex(did, device.getDeviceIndex());
	}
	/**
	 * Each numeric field is cast to byte, so only its low eight bits are sent: a device index of
	 * 260 goes out as 4. The name is sent as bytes in the platform default charset.
	 */
	public void editHomeApplianceInfraredDevice(String did,HomeApplianceInfraredDevice device){
		 AVIOCTRLDEFs.sSensorInfoType infotype = new AVIOCTRLDEFs.sSensorInfoType();
		 infotype.setName(device.getName().getBytes());
		 infotype.setbDefenceIndex((byte) device.getRoomIndex());
		 infotype.setbSensorIndex((byte) device.getDeviceIndex());
		 infotype.setbSensorType((byte) device.getDeviceType());
		 ChannelManagement.getInstance().setsSensorInfoTypeDevice(did, infotype);
	}
}
