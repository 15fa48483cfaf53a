/*
 * Serializable value object for a preset: a name, pan, tilt and zoom positions, and an enabled
 * flag that starts false.
 */
package com.sylato.calvanix.bean;

import java.io.Serializable;

public class PresetInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private int pan;
	private int tilt;
	private int zoom;
	private boolean enabled = false;

	public String getName() {
		
		// Returns the name without surrounding whitespace. If setName was never called, the name
		// is null and this throws NullPointerException.
		return name.trim();
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPan() {
		return pan;
	}

	public void setPan(int pan) {
		this.pan = pan;
	}

	public int getTilt() {
		return tilt;
	}

	public void setTilt(int tilt) {
		this.tilt = tilt;
	}

	public int getZoom() {
		return zoom;
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

}
