/*
 * Finds the largest getDelaySec value among list entries that match a given device and returns it
 * plus one. Both overloads use the same matching: one scans a scene's sceneReponse list and the
 * other scans any list. An entry matches when its deviceId and both channel flags equal the
 * device's. For multi- or all-channel devices every match counts; otherwise only entries with
 * productType 27, or with channelMode 1 and the same channelIndex, count.
 */
package com.sylato.calvanix.util;

import com.calvanix.bean.SceneTabInfo;
import com.sylato.calvanix.bean.RoomDeviceInfo;
import com.dordenex.utils.LogHelper;

import java.util.List;

public class DeviceMaxDelayTime {
	
	public static int getDeviceDelaySec(RoomDeviceInfo room ,SceneTabInfo scene){
		int maxdelayTime = -1;
		for(RoomDeviceInfo deviceInfo : scene.sceneReponse){
			if(room.deviceId == deviceInfo.deviceId && room.isAllChannel == deviceInfo.isAllChannel && room.isMultiChannel == deviceInfo.isMultiChannel){
				if(room.isMultiChannel || room.isAllChannel){
					if(deviceInfo.getDelaySec() > maxdelayTime){
						maxdelayTime = deviceInfo.getDelaySec();
					}
				}else if(deviceInfo.productType == 27 || (deviceInfo.channelMode == 1 && room.channelIndex == deviceInfo.channelIndex)){
					if(deviceInfo.getDelaySec() > maxdelayTime){
						maxdelayTime = deviceInfo.getDelaySec();
					}
				}
			}
		}
		LogHelper.d("return  maxdelayTime ="+maxdelayTime);
		// With no counted entry the maximum stays -1, so the result is 0; delays of 3 and 5 give
		// 6.
		return maxdelayTime + 1;
	}
	
	/**
	 * An empty list returns 0.
	 */
	public static int getDeviceDelaySec(RoomDeviceInfo room ,List<RoomDeviceInfo> deviceList){
		int maxdelayTime = -1;
		for(RoomDeviceInfo deviceInfo : deviceList){
			if(room.deviceId == deviceInfo.deviceId && room.isAllChannel == deviceInfo.isAllChannel && room.isMultiChannel == deviceInfo.isMultiChannel){
				if(room.isMultiChannel || room.isAllChannel){
					if(deviceInfo.getDelaySec() > maxdelayTime){
						maxdelayTime = deviceInfo.getDelaySec();
					}
				}else if(deviceInfo.productType == 27 || (deviceInfo.channelMode == 1 && room.channelIndex == deviceInfo.channelIndex)){
					if(deviceInfo.getDelaySec() > maxdelayTime){
						maxdelayTime = deviceInfo.getDelaySec();
					}
				}
			}
		}
		LogHelper.d("return  maxdelayTime ="+maxdelayTime);
		return maxdelayTime + 1;
	}

}
