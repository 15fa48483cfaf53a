/*
 * Carries a room index. Category returns it as its item at position 0.
 */
package com.calvanix.bean;

public class Fixation {
	public Fixation(int room_index) {
		super();
		this.room_index = room_index;
	}
	private int room_index;

	public int getRoom_index() {
		return room_index;
	}

	public void setRoom_index(int room_index) {
		this.room_index = room_index;
	}
}
