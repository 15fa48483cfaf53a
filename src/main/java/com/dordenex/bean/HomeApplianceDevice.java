/*
 * A plain mutable bean with no constructor arguments. Every int starts at 0 and tableName at null
 * until its setter runs, and no setter checks its value.
 */
package com.dordenex.bean;

/**
 * An infrared-controlled appliance (remote control table): the infrared device it is sent
 * through, its table index and type, its room and its name.
 */
public class HomeApplianceDevice {
	private int homeApplianceInfraredIndex;
	private int tableIndex;
	private int tableType;
	/**
	 * The room index is a plain int, so a 0 cannot be told apart from an unset value.
	 */
	private int roomIndex;
	/**
	 * tableName stays null until setTableName is called.
	 */
	private String tableName;

	public int getHomeApplianceInfraredIndex() {
		return homeApplianceInfraredIndex;
	}

	public void setHomeApplianceInfraredIndex(int homeApplianceInfraredIndex) {
		this.homeApplianceInfraredIndex = homeApplianceInfraredIndex;
	}

	public int getTableIndex() {
		return tableIndex;
	}

	public void setTableIndex(int tableIndex) {
		this.tableIndex = tableIndex;
	}

	public int getTableType() {
		return tableType;
	}

	public void setTableType(int tableType) {
		this.tableType = tableType;
	}

	public int getRoomIndex() {
		return roomIndex;
	}

	public void setRoomIndex(int roomIndex) {
		this.roomIndex = roomIndex;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
}
