/*
 * Callbacks for infrared appliance devices: the fetched list, a deletion result with a delNum
 * count, and a setting result.
 */
package com.dordenex.callback.iface;

import com.dordenex.bean.HomeApplianceInfraredDevice;

import java.util.List;

public interface HomeApplianceInfraredInterface {
	
	//拉取列表
    void getHomeApplianceInfraredDeviceListCallback(List<HomeApplianceInfraredDevice> deviceList);
    void delHomeApplianceInfraredDevicesListCallback(boolean isEdit,int delNum);
    void setHomeApplianceInfraredDeviceCallback(boolean isEdit);
    
}
