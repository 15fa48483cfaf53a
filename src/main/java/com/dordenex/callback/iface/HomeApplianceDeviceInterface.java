/*
 * Callbacks for listing, adding, editing and deleting home appliance devices; the add callback
 * reports an int rather than a boolean.
 */
package com.dordenex.callback.iface;

import com.dordenex.bean.HomeApplianceDevice;

import java.util.List;

public interface HomeApplianceDeviceInterface {
	void getHomeApplianceDeviceListCallback(List<HomeApplianceDevice> list);
	void deleteHomeApplianceDevice(boolean isSuccess);
	void addHomeApplianceDevice(int call);
	void editHomeApplianceDevice(boolean isSuccess);
}
