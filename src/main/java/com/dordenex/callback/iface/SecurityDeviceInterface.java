/*
 * Callbacks for security devices: the fetched list, a deletion result with a count, and success
 * flags for setting, adding and changing protection status.
 */
package com.dordenex.callback.iface;

import com.dordenex.bean.SecurityDevice;

import java.util.List;

public interface SecurityDeviceInterface {

    void getSecurityDevicesListCallback(List<SecurityDevice> deviceList);

    void delSecurityDevicesCallback(boolean isEdit,int delNum);

    void setSecurityDeviceCallback(boolean isSuccess);

    void addSecurityDeviceCallback(boolean isSuccess);
    
    void setProtectionStatusCallback(boolean isSuccess);
}
