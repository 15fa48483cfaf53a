/*
 * Plain holder for one disk slot's enabled state, capacity and usage.
 */
package com.sylato.calvanix.bean;

public class NvrDiskInfo {

	boolean enabled;
	int slot;
	int capacity;
	int usage;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * Only the value 1 enables the slot. Any other integer, such as 0 or 2, sets enabled to false.
	 */
	public void setEnabledFlag(int enabled) {
		this.enabled = enabled==1?true:false;
	}
	


	public int getSlot() {
		return slot;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	public int getCapacity() {
		return capacity;
	}

	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}

	public int getUsage() {
		return usage;
	}

	public void setUsage(int usage) {
		this.usage = usage;
	}

}
