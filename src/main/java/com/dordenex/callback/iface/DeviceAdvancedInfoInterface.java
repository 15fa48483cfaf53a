/*
 * Callback contract that delivers device settings and status, each call tagged with the device
 * uid. Query results arrive through typed getters for network, firmware, storage, motion,
 * recording, video, audio, time, Wi-Fi, push and image modes. operatingResult reports whether a
 * change succeeded.
 */
package com.dordenex.callback.iface;

import com.dordenex.bean.SWifiAp;

import java.util.List;

public interface DeviceAdvancedInfoInterface {
	void getDevIpAddress(String uid, boolean success, String devIP);
	void getDeviceFirmwareInfo(String uid, String deviceVersion, String serverVersion, String userVersion
			, String softFirewareVer, String ClientVersion, String clientUrl);
	/**
	 * One method covers different operations, told apart by the int type.
	 */
	void operatingResult(String uid, int type, boolean success);
	void getSDCardSizeInfo(String uid, int frame_count, int total_size);
	void getMotionDetecting(String uid, boolean enable, int sensitive, int interval);
	void getRecordModel(String uid, int model);
	/**
	 * data carries the record schedule as raw bytes, and isOnTime comes as a separate int.
	 */
	void getRecordTime(String uid, byte[] data, int isOnTime);
	void getVideoFlipModel(String uid, int model);
	void getAudioInfo(String uid, int micVolume, int speakerVolume);
	void getTimeZone(String uid, int zone);
	void getCurrentWifiState(String uid, String wifiAp, int linkState, int signal);
	void getWifiApList(String uid, List<SWifiAp> wifiApList);
	void getLoginDevicePushName(String uid, String pushName);
	void loginDeviceRegeditResult(String uid, boolean isRegedit);
	void getOSDEnable(String uid, int enable);
	void getIRCutMode(String uid, int model);
	void getIRLedMode(String uid, int model);
	void getEnvMode(String uid, int model);
	void getDSTEnable(String uid, int enable);
	
}
