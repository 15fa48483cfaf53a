/*
 * Immutable: the constructor fixes every field. Only the name is converted, once, through
 * StringUtils.getStringFromByte, and the raw name bytes are not kept. The other four values are
 * stored as given, with no range check.
 */
package com.dordenex.bean;

import com.sylato.calvanix.util.StringUtils;

/**
 * One access point of a device's Wi-Fi scan, as the app sees it: the network name and the
 * mode, encryption, signal and status bytes of the record.
 */
public class SWifiAp {
	private String ssid;
	private int mode;
	private int enctype;
	private int signal;
	private int status;

	/**
	 * ssid is the zero-padded name field of the record.
	 */
	public SWifiAp(byte[] ssid, int mode, int enctype, int signal, int status) {
		this.ssid = StringUtils.getStringFromByte(ssid);
		this.mode = mode;
		this.enctype = enctype;
		this.signal = signal;
		this.status = status;
	}

	public String getSsid() {
		return ssid;
	}

	public int getMode() {
		return mode;
	}

	public int getEnctype() {
		return enctype;
	}

	public int getSignal() {
		return signal;
	}

	public int getStatus() {
		return status;
	}
}
