package com.dordenex.bean;

/**
 * Element type of the panel status list of PanelDeviceInterface.getAllPanelStatus; nothing fills
 * that list yet.
 */
public class PanelDeviceStatus {
}
