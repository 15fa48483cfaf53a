/*
 * An immutable pair fixed by the constructor, with getters only; nothing checks the index range or
 * that the name is non-null.
 */
package com.dordenex.bean;

/**
 * A room as the app sees it: index and name.
 */
public class Room {
	private int roomIndex;
	private String roomName;

	public Room(int roomIndex, String roomName) {
		this.roomIndex = roomIndex;
		this.roomName = roomName;
	}

	public int getRoomIndex() {
		return roomIndex;
	}

	public String getRoomName() {
		return roomName;
	}
}
