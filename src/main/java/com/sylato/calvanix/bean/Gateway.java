/*
 * Groups devices under a name and an address. devices starts as an empty ArrayList, getDevices
 * hands out that live list so callers' edits show through, and setDevices swaps in the caller's
 * list without copying it.
 */
package com.sylato.calvanix.bean;

import java.util.ArrayList;
import java.util.List;

public class Gateway {
    private String name;
    private String address;
    private List<DeviceInfo> devices = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<DeviceInfo> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceInfo> devices) {
        this.devices = devices;
    }
}
