/*
 * Holds a room's index, name, sort key, protect value and two device lists, built from plain
 * values or from a 36-byte record. Rooms order by sortid through compareTo. The constructors set
 * sortid differently: the no-argument and (name, byRoom) forms use 255555, the (name) form keeps
 * 254, and the three-argument form takes the caller's value. The remaining public flags are not
 * set by these constructors except isSelect.
 */
package com.sylato.calvanix.bean;

import com.sylato.calvanix.util.StringUtils;
import com.dordenex.utils.LogHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoomInfo implements Serializable, Comparable<RoomInfo> {
	public int backid = -1;
	private static final long serialVersionUID = 1L;
	/**
	 * Index given to rooms built from a name alone.
	 */
	private static final int ROOMDEFALUTINDEX = 254;

	/**
	 * This member define the roomIndex in program
	 */
	private int roomIndex = -1;
	/**
	 * 用于房间显示排序
	 */
	public int sortid = 254;
	/**
	 * This member define the roomName in program
	 */
	private String roomName = "其他";

	/**
	 * This is list of device in room.
	 */
	private List<RoomDeviceInfo> rd = new ArrayList<RoomDeviceInfo>();
	/**
	 * This is list of device in room from thread.
	 */
	private List<DeviceInfo> di = new ArrayList<DeviceInfo>();

	/**
	 * Read from byte 33 of the record as a signed byte, so raw values above 127 come out negative.
	 */
	private int isProtect;

	public int getIsProtect() {
		return isProtect;
	}

	public void setIsProtect(int isProtect) {
		this.isProtect = isProtect;
	}

	public int getRoomIndex() {
		return roomIndex;
	}

	public void setRoomIndex(int roomIndex) {
		this.roomIndex = roomIndex;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public List<RoomDeviceInfo> getRd() {
		return rd;
	}

	public void setRd(List<RoomDeviceInfo> rd) {
		this.rd = rd;
	}

	public List<DeviceInfo> getDi() {
		return di;
	}

	public void setDi(List<DeviceInfo> di) {
		this.di = di;
	}

	public RoomInfo() {
		// 255555 is larger than the default of 254, so in an ascending sort these rooms come after
		// rooms that keep the default.
		sortid = 255555;
	}

	public RoomInfo(String roomName) {
		// sortid keeps its default of 254.
		this.roomIndex = ROOMDEFALUTINDEX;
		this.roomName = roomName;
	}

	public RoomInfo(String roomName, int byRoom) {
		// Keeps only the low byte, so for example -2 and 510 both become 254.
		this.roomIndex = byRoom & 0xff;
		this.roomName = roomName;
		this.isSelect = false;
		this.sortid = 255555;
	}

	public RoomInfo(String roomName, int byRoom, int sorted) {
		// No mask here, so values outside 0–255 are stored as given.
		this.roomIndex = byRoom;
		this.roomName = roomName;
		this.sortid = sorted;
	}

	public RoomInfo(byte[] data) {
		// A shorter array returns at once, leaving index -1, the default name, isProtect 0 and
		// sortid 254.
		if (data.length < 32 + 4)
			return;

		byte[] roomname = new byte[32];
		System.arraycopy(data, 0, roomname, 0, 32);

		// Masked as in the (name, byRoom) constructor, so index 254 reads here as 254.
		this.roomIndex = data[32] & 0xff;
		this.isProtect = data[33];
		// If decoding throws, roomName keeps its default value.
		try {
			this.roomName = StringUtils.getStringFromByte(roomname);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (isLog)
			LogHelper.d(this.getClass().getSimpleName(), "字节数组构造 房间信息: roomName："
					+ this.roomName + "   roomIndex =" + roomIndex);
		// The first log line depends on isLog, which is shared by all instances. This info line is
		// written for every record regardless.
		LogHelper.i("kk", "字节数组构造 房间信息: roomName："
				+ this.roomName + "   roomIndex =" + roomIndex);

	}

	public static boolean isLog = true;
	public boolean isCheck = false;
	public boolean isOpen;
	public boolean isSelect;
	public boolean isHdSelect;

	/**
	 * @param o
	 * @return 只能是-1,0,1
	 */
	@Override
	public int compareTo(RoomInfo o) {
		// Rooms with equal sortid compare as 0 whatever their names or indexes, so a stable sort
		// such as Collections.sort keeps them in insertion order.
		if (sortid - o.sortid > 0)
			return 1;
		else{
			if (sortid - o.sortid < 0)
				return -1;
			else
				return 0;
		}
	}

}
