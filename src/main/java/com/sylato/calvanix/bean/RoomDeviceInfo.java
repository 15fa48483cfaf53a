/*
 * One wide Serializable record shared by several kinds of row. Each constructor fills only the
 * fields of its own kind and leaves the rest at 0, false or null, with stateValues a fresh
 * four-slot array. The copy constructor copies every instance field by reflection, so a new field
 * is copied without further code. getDisplayText chooses the label for rows of every kind.
 */
package com.sylato.calvanix.bean;

import com.calvanix.bean.SceneTargetData;
import com.calvanix.bean.sIrkeyTabInfoType;
import com.tutk.IOTC.AVIOCTRLDEFs;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * One controllable row: a channel of a sub-device in a room, an IR key, a preset, a scene target
 * read back from the gateway, or a task-scene source. Rows of a list arrive one per callback;
 * beginFlag 1 marks the first row of a new batch.
 */
public class RoomDeviceInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public int beginFlag;
	// 设备
	public String name;
	public String deviceName;
	public String deviceTypeName;
	public int deviceIndex;
	public int deviceId;
	public int deviceType;
	public int showDeviceType;
	public int productType;
	public int sensorIndex;
	public int sensorType;
	public int defenceIndex;
	public int roomIndex;
	public int channel;
	public int channelIndex;
	public int channelMode;
	public boolean isAllChannel;
	public boolean isMultiChannel;
	public int controlType;
	public int controlValue;
	public int socketState;
	public boolean isOn;
	/** One state per channel. */
	public int[] stateValues = new int[4];
	// 红外按键与预置位
	public boolean isKey;
	public String keyName;
	public int keyDeviceIndex;
	public int tabIndex;
	public int tabType;
	public boolean isPreset;
	// 场景目标
	public int sceneIndex;
	public int tableIndex;
	public int saveIndex;
	public int itemIndex;
	public int listIndex;
	public int linkIndex;
	public int responseType;
	public int irListType;
	public int bStatus;
	public int endTime;
	public int enableEndTime;
	public int actionType;
	public int actionValue;
	public int actionExtra;
	public boolean isLevelAction;
	public boolean isModeAction;
	public int hour;
	public int minute;
	public int second;
	public int delayTime;
	public int random;
	// 任务场景触发源
	public boolean isTaskSource;
	public int sourceType;

	public RoomDeviceInfo() {
	}

	/**
	 * A built-in entry that stands for no device, marked only by its controlType.
	 */
	public RoomDeviceInfo(int controlType) {
		// Only controlType is set; stateValues still gets its four zero slots from the field
		// initializer.
		this.controlType = controlType;
	}

	/**
	 * A copy with its own stateValues.
	 */
	public RoomDeviceInfo(RoomDeviceInfo other) {
		// getDeclaredFields returns this class's own fields, so every instance field is copied. A
		// final instance field would make set throw IllegalAccessException, which surfaces as
		// IllegalStateException.
		for (Field field : RoomDeviceInfo.class.getDeclaredFields()) {
			// Skips serialVersionUID, which is static and so not part of the copy.
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			try {
				field.set(this, field.get(other));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		// The loop copied only the array reference. Without this clone, both objects would share
		// one stateValues array, and a change to one would show in the other.
		stateValues = other.stateValues.clone();
	}

	/**
	 * A scene target as the gateway stores it.
	 */
	public RoomDeviceInfo(SceneTargetData target) {
		itemIndex = target.getbItemIndex();
		listIndex = target.getbListIndex();
		linkIndex = target.getbResponeIndex();
		// The mask keeps the low 16 bits without sign, so a value of -1 from getbStatus becomes
		// 65535.
		bStatus = target.getbStatus() & 0xffff;
		// Only the first delay entry, at index 0, is taken.
		delayTime = target.getbDelaySec(0);
		endTime = target.getEndTime();
		enableEndTime = target.getFgEnableEndTime();
		responseType = target.stSceneReponseType;
		irListType = target.getbIrListType();
		sensorType = target.getSensorType();
		name = target.getName();
	}

	/**
	 * A key of an IR remote-control table; deviceIndex is the IR device it is sent through.
	 */
	public RoomDeviceInfo(sIrkeyTabInfoType key) {
		// & 0xff reads each byte as a value from 0 to 255, so a byte of -56 becomes 200.
		deviceIndex = key.getbSensorIndex() & 0xff;
		tabIndex = key.getbTabIndex() & 0xff;
		tabType = key.getbTabType() & 0xff;
		roomIndex = key.getbRoomIndex() & 0xff;
		keyName = key.getSname();
		// This constructor always marks the row as a key.
		isKey = true;
	}

	/**
	 * An IR key kept as a sensor record; keyDeviceIndex is the key's index in its table.
	 */
	public RoomDeviceInfo(AVIOCTRLDEFs.sSensorInfoType key) {
		deviceIndex = key.getbSensorIndex() & 0xff;
		keyDeviceIndex = key.tableIndex & 0xff;
		// roomIndex comes from the record's defence index.
		roomIndex = key.getbDefenceIndex() & 0xff;
		name = key.getNameStr();
		// Here isKey is copied from the record rather than forced to true.
		isKey = key.isIRkey;
	}

	public int getDelaySec() {
		return delayTime;
	}

	/** The state word of a scene target. */
	public int getState() {
		return bStatus;
	}

	/** Position of a scene target in its scene's list. */
	public int getSortIndex() {
		return listIndex;
	}

	public String getDisplayText() {
		// A non-empty name wins; otherwise deviceName is used, and empty text when both are null,
		// so null is never returned. For name "" and deviceName "Lamp", the result is "Lamp".
		if (name != null && name.length() > 0) {
			return name;
		}
		return deviceName == null ? "" : deviceName;
	}
}
