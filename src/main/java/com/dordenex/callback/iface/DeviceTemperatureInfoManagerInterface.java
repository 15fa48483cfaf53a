/*
 * Callback contract for temperature-detection replies per uid: enable states, hint-sound language,
 * detection info objects, volume and work-time info. operatingResult reports the success of a
 * change identified by type.
 */
package com.dordenex.callback.iface;

import com.dordenex.bean.TemperatureInfo;
import com.dordenex.bean.TemperatureWorkInfo;

public interface DeviceTemperatureInfoManagerInterface {
	void operatingResult(String uid, int type, boolean success);
	void getDetectEnableUid(String uid, int enable);
	void getHintSoundLanguageEnableUid(String uid, int enable, int language);
	void getMdtWidthTimePlanEnableUid(String uid, int enable);
	void getDetectionVolumeAndBatteriesEnableUid(String uid, int enable);
	void getTemperatureDetectionInfoBack(String uid, TemperatureInfo mTemperatureInfo);
	void getTemperatureDetectionVolumeValueBack(String uid, int volume);
	void getTemperatureDetectionMdtWorkTimeInfoBack(String uid, TemperatureWorkInfo mTemperatureWorkInfo);
}
