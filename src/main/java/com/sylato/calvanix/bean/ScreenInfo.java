/*
 * Measures an activity's default display size and density once, in the constructor. Later display
 * changes are not picked up. The setters only overwrite the stored values and do not measure
 * again.
 */
package com.sylato.calvanix.bean;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenInfo {
	private Activity activity;
	private int width;
	private int height;
	private float density;
	private int densityDpi;

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public float getDensity() {
		return density;
	}

	public void setDensity(float density) {
		this.density = density;
	}

	public int getDensityDpi() {
		return densityDpi;
	}

	public void setDensityDpi(int densityDpi) {
		this.densityDpi = densityDpi;
	}

	/**
	 * The activity must be non-null, because it is used right away by initMetrics.
	 */
	public ScreenInfo(Activity context) {
		this.activity = context;
		initMetrics();
	}

	private void initMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();
		// getMetrics fills the metrics object in place. Its pixel size and density are then copied
		// into the four fields.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		width = metrics.widthPixels;
		height = metrics.heightPixels;
		density = metrics.density;
		densityDpi = metrics.densityDpi;
	}
}
