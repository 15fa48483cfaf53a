/*
 * Carries one LAN discovery hit as a UID, the IP address as text and a port; the port is private
 * and is set only through the three-argument constructor.
 */
package com.sylato.calvanix.bean;

import java.io.Serializable;

/**
 * 扫描LAN区域内找到的设备， 包括设备的IP地址、PORT、UID
 */
public class DeviceSearchResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public String ipAddress;
    public String uid;// 设备UID
    private int port;

    public DeviceSearchResult() {

    }

    public DeviceSearchResult(String uid, String ipAddress, int port) {
        super();
        this.uid = uid;
        this.ipAddress = ipAddress;
        this.port = port;
    }

}
