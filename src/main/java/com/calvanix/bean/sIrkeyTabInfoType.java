package com.calvanix.bean;

import com.sylato.calvanix.util.StringUtils;
import com.dordenex.utils.LogHelper;

/*按键信息*/
public class sIrkeyTabInfoType
{
	// 所属传感器索引
	byte				bSensorIndex;
	// 按键对象索引
	byte				bTabIndex;
	// 属性控制索引（对应tagIndex）
	byte				bLastControlIndex;
	// 传感器按键代码
	byte				bTabType;
	// 所属房间ID（对应bRoomIndex）
	byte				bRoomIndex;
	// 保留字节
	byte[]				bak			= new byte[3];
	// 按键名称
	byte[]				cName		= new byte[32];

	/**
	 * Decoded once in the constructor; setcName does not refresh it.
	 */
	String				sname;

	/* 每结构体大小 */
	public static int	Size		= 40;

	/**
	 * Reads one record from the start of buffer, which must hold at least 40 bytes or arraycopy
	 * throws. Reserved bytes 5 to 7 are not copied, so bak stays all zeros.
	 */
	public sIrkeyTabInfoType(byte[] buffer)
	{
		bSensorIndex = buffer[0];
		bTabIndex = buffer[1];
		bLastControlIndex = buffer[2];
		bTabType = buffer[3];

		bRoomIndex = buffer[4];
		// The name starts at offset 8, after the five field bytes and the three reserved bytes.
		System.arraycopy(buffer, 8, cName, 0, 32);
		sname = StringUtils.getStringFromByte(cName);
		LogHelper.d(getClass().getSimpleName(), sname + " remoteControler.bTabType= " + bTabType + "    remoteControler.bTabIndex= " + bTabIndex + "    remoteControler.bSensorIndex= " + bSensorIndex
				+ "    remoteControler.bRoomIndex= " + bRoomIndex + "    remoteControler.bLastControlIndex= " + bLastControlIndex);
	}

	/**
	 * @return the bSensorIndex
	 */
	public byte getbSensorIndex()
	{
		return bSensorIndex;
	}

	/**
	 * @param bSensorIndex the bSensorIndex to set
	 */
	public void setbSensorIndex(byte bSensorIndex)
	{
		this.bSensorIndex = bSensorIndex;
	}

	/**
	 * @return the bTabIndex
	 */
	public byte getbTabIndex()
	{
		return bTabIndex;
	}

	/**
	 * @param bTabIndex the bTabIndex to set
	 */
	public void setbTabIndex(byte bTabIndex)
	{
		this.bTabIndex = bTabIndex;
	}

	/**
	 * @return the bLastControlIndex
	 */
	public byte getbLastControlIndex()
	{
		return bLastControlIndex;
	}

	/**
	 * @param bLastControlIndex the bLastControlIndex to set
	 */
	public void setbLastControlIndex(byte bLastControlIndex)
	{
		this.bLastControlIndex = bLastControlIndex;
	}

	/**
	 * @return the bTabType
	 */
	public byte getbTabType()
	{
		return bTabType;
	}

	/**
	 * @param bTabType the bTabType to set
	 */
	public void setbTabType(byte bTabType)
	{
		this.bTabType = bTabType;
	}

	/**
	 * @return the bRoomIndex
	 */
	public byte getbRoomIndex()
	{
		return bRoomIndex;
	}

	/**
	 * @param bRoomIndex the bRoomIndex to set
	 */
	public void setbRoomIndex(byte bRoomIndex)
	{
		this.bRoomIndex = bRoomIndex;
	}

	/**
	 * @return the bak
	 */
	public byte[] getBak()
	{
		return bak;
	}

	/**
	 * @param bak the bak to set
	 */
	public void setBak(byte[] bak)
	{
		this.bak = bak;
	}

	/**
	 * @return the cName
	 */
	public byte[] getcName()
	{
		return cName;
	}

	/**
	 * @param cName the cName to set
	 */
	public void setcName(byte[] cName)
	{
		this.cName = cName;
	}

	/**
	 * @return the sname
	 */
	public String getSname()
	{
		return sname;
	}

	/**
	 * @param sname the sname to set
	 */
	public void setSname(String sname)
	{
		this.sname = sname;
	}
}
