/*
 * Queries and changes a device's temperature-detection settings by uid, forwarding each call to
 * the shared ChannelManagement instance through a lazily created singleton. Most methods pass
 * their arguments straight through, under a differently named ChannelManagement method.
 * setTemperatureDetectionInfo instead unpacks a TemperatureSettingInfo into ten separate
 * arguments. Nothing is returned, and no value is range-checked here.
 */
package com.dordenex.management;

import com.tutk.IOTC.ChannelManagement;
import com.dordenex.bean.TemperatureSettingInfo;

public class DeviceTemperatureInfoManager {
	private static DeviceTemperatureInfoManager manager = null;
	/**
	 * Operation codes run from 0x10014 to 0x1001C, with the compensation code 0x1001C declared out
	 * of numeric order. The range sits above DeviceAdvancedInfoManager's 0x10000 to 0x1000F.
	 */
	public static final int SETTEMPERATUREDETECTIONINFO = 0x10014;
	public static final int SETTEMPERATUREDETECTIONTHRESHOLD = 0x10015;
	public static final int SETTEMPERATURECALIBRATECOMPENSATION = 0x1001C;
	public static final int SETTEMPERATUREDETECTIONALERTTONELANGUAGE = 0x10016;
	public static final int SETTEMPERATUREDETECTIONSENSITIVITY = 0x10017;
	public static final int SETTEMPERATUREDETECTIONSTARTCHECKVALUE = 0x10018;
	public static final int SETTEMPERATUREDETECTIONVOLUMEVALUE = 0x10019;
	public static final int SETTEMPERATUREDETECTIONMDTWIDTHLEVEL = 0x1001A;
	public static final int SETTEMPERATUREDETECTIONMDTWORKTIMEINFO = 0x1001B;

	/**
	 * Lazily creates the shared instance under the class lock.
	 */
	public static synchronized DeviceTemperatureInfoManager getInstance() {
		if (manager == null) {
			synchronized (DeviceTemperatureInfoManager.class) {
				manager = new DeviceTemperatureInfoManager();
			}
		}
		return manager;
	}

	/**
	 * Reads the enable settings through getSettingInfomation rather than a temperature-named
	 * method.
	 */
	public void getTemperatureEnableInfo(String uid) {
		ChannelManagement.getInstance().getSettingInfomation(uid);
	}
	
	public void getTemperatureDetectionInfo(String uid) {
		ChannelManagement.getInstance().getTemperatureInfo(uid);
	}

    /**
     * Sends the five ...Set flags first, then the five values in the same field order, so
     * unitIsCEnableSet lines up with unitIsC and so on. Reordering either group breaks that
     * pairing. A null settings object throws NullPointerException before anything is sent.
     */
    public void setTemperatureDetectionInfo(String uid, TemperatureSettingInfo mTemperatureSettingInfo) {
        ChannelManagement.getInstance().setTemperatureInfo(uid, 
                                                           mTemperatureSettingInfo.unitIsCEnableSet, 
                                                           mTemperatureSettingInfo.temperatureSoundEnableSet, 
                                                           mTemperatureSettingInfo.resultHintSoundEnableSet, 
                                                           mTemperatureSettingInfo.prepareHintSoundEnableSet, 
                                                           mTemperatureSettingInfo.alarmOutputEnableEnableSet, 
                                                           mTemperatureSettingInfo.unitIsC, 
                                                           mTemperatureSettingInfo.temperatureSound, 
                                                           mTemperatureSettingInfo.resultHintSound, 
                                                           mTemperatureSettingInfo.prepareHintSound, 
                                                           mTemperatureSettingInfo.alarmOutputEnable);
	}

	public void setTemperatureDetectionThreshold(String uid, int temp) {
		ChannelManagement.getInstance().setTemperatureThreshold(uid, temp);
	}
	
	public void setTemperatureCalibrateCompensation(String uid, int compensation) {
		ChannelManagement.getInstance().setTemperatureCompensate(uid, compensation);
	}
	
	public void setTemperatureDetectionAlertToneLanguage(String uid, int language) {
		ChannelManagement.getInstance().SwitchLanguage(uid, language);
	}
	
	public void setTemperatureDetectionSensitivity(String uid, int sensitivity) {
		ChannelManagement.getInstance().setTempertureSensitivity(uid, sensitivity);
	}
	
	public void setTemperatureDetectionStartCheckValue(String uid, int value) {
		ChannelManagement.getInstance().setStartCheckMinTemperture(uid, value);
	}
	
	/**
	 * Volume is written with setTPVol and read back with getTPVol below.
	 */
	public void setTemperatureDetectionVolumeValue(String uid, int value) {
		ChannelManagement.getInstance().setTPVol(uid, value);
	}
	
	public void getTemperatureDetectionVolumeValue(String uid) {
		ChannelManagement.getInstance().getTPVol(uid);
	}
	
	/**
	 * Reads through getBodyParmInfo, while the matching setter below writes through
	 * setBodyTempMeasureTime.
	 */
	public void getTemperatureDetectionMdtWorkTimeInfo(String uid) {
		ChannelManagement.getInstance().getBodyParmInfo(uid);
	}
	
	public void setTemperatureDetectionMdtWidthLevel(String uid, int level) {
		ChannelManagement.getInstance().setBodyWidthLevel(uid, level);
	}
	
	/**
	 * on_time, off_time and interval are forwarded unchanged, in that order.
	 */
	public void setTemperatureDetectionMdtWorkTimeInfo(String uid, int on_time, int off_time, int interval) {
		ChannelManagement.getInstance().setBodyTempMeasureTime(uid, on_time, off_time, interval);
	}
}
