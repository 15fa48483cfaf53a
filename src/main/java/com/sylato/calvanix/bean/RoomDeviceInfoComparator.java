/*
 * Compares by getSortIndex, smaller first; Integer.compare cannot overflow, and ties return 0, so
 * a stable sort keeps their order.
 */
package com.sylato.calvanix.bean;

import java.util.Comparator;

/**
 * Orders scene targets by their position in the scene's list.
 */
public class RoomDeviceInfoComparator implements Comparator<RoomDeviceInfo> {
	@Override
	public int compare(RoomDeviceInfo a, RoomDeviceInfo b) {
		return Integer.compare(a.getSortIndex(), b.getSortIndex());
	}
}
