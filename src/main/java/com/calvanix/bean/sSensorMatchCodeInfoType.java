/*
 * Decodes one 40-byte sensor pairing record from a byte buffer into an event, sensor index, type,
 * existing-sensor count, 32-byte name and 2-byte signal field, then logs the values. The
 * constructor reads fixed offsets, so the buffer must hold at least 38 bytes or an exception is
 * thrown. Bytes 38 and 39 are never read.
 */
package com.calvanix.bean;

import com.dordenex.utils.LogHelper;

import java.io.Serializable;

public class sSensorMatchCodeInfoType implements Serializable
{
	private static final long	serialVersionUID			= 1L;
	/** 0x01 -> 加入, 0x02 -> 状态更新, 0x03 -> 断线 */
	public byte					event;
	/** 传感器索引 */
	public byte					sensorindex;
	/** 传感器类型 */
	public byte					sensortype;
	/** 已存在传感器个数 */
	public byte					existcount;
	/** 已有传感器名字 */
	byte[]						AlreadyStudySensorName		= new byte[32];
	/** 采用16位局域网信号ID */
	public byte[]				bZibeeSignalStrength		= new byte[2];
	/** 保留 */
	byte[]						bBak						= new byte[2];
	/** 每结构体大小 */
	public static final int		Size						= 40;

	public sSensorMatchCodeInfoType(byte[] buffer)
	{
		event = buffer[0];
		sensorindex = buffer[1];
		sensortype = buffer[2];
		existcount = buffer[3];

		// Bytes 4 to 35 are copied raw. No string is decoded here, so callers get the name only as
		// bytes from getAlreadyStudySensorName.
		System.arraycopy(buffer, 4, AlreadyStudySensorName, 0, 32);
		// 采用16位局域网信号ID
		System.arraycopy(buffer, 36, bZibeeSignalStrength, 0, 2);
		// Java bytes are signed, so a stored 0xFF shows in this log as -1.
		LogHelper.d("对码：信号：1:" + bZibeeSignalStrength[0] + "   --  2:" + bZibeeSignalStrength[1] + "   event=" + event + "   sensorindex=" + sensorindex + "  sensortype=" + sensortype);
	}

	public byte getEvent()
	{
		return event;
	}

	public void setEvent(byte event)
	{
		this.event = event;
	}

	/** 传感器索引 */
	public byte getSensorindex()
	{
		return sensorindex;
	}

	public void setSensorindex(byte sensorindex)
	{
		this.sensorindex = sensorindex;
	}

	/** 传感器类型 */
	public byte getSensortype()
	{
		return sensortype;
	}

	public void setSensortype(byte sensortype)
	{
		this.sensortype = sensortype;
	}

	/** 已存在传感器个数 */
	public byte getExistcount()
	{
		return existcount;
	}

	public void setExistcount(byte existcount)
	{
		this.existcount = existcount;
	}

	/** 已有传感器名字 */
	public byte[] getAlreadyStudySensorName()
	{
		return AlreadyStudySensorName;
	}

	/**
	 * Stores the given array reference itself, so later changes to that array show through the
	 * getter.
	 */
	public void setAlreadyStudySensorName(byte[] alreadyStudySensorName)
	{
		AlreadyStudySensorName = alreadyStudySensorName;
	}
}
