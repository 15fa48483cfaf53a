/*
 * Callbacks for panel devices: device and master lists, a deletion result with a count, success
 * flags for set, add and status changes, and the all-status list.
 */
package com.dordenex.callback.iface;

import com.dordenex.bean.PanelDevice;
import com.dordenex.bean.PanelDeviceStatus;

import java.util.List;

public interface PanelDeviceInterface {

    void getPanelDevicesListCallback(List<PanelDevice> deviceList);
    void getPanelMasterDeviceListCallback(List<PanelDevice> deviceList);

    void delPanelDevicesListCallback(boolean isEdit,int delNum);

    void setDeviceCallback(boolean isSuccess);

    void addPanelDeviceCallback(boolean isSuccess);
    
    void setPanelDeviceStatusCallback(boolean isSuccess);
    
    void getAllPanelStatus(List<PanelDeviceStatus> list);
}
