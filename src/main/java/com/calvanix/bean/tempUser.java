/*
 * Holds a temporary user's name and login key, decoded from two 32-byte fields of a received
 * buffer, plus a result byte that starts at -1 until setResult changes it. The byte-array
 * constructor fills both raw arrays and their strings. The no-argument constructor leaves the
 * strings null and the arrays all zero.
 */
package com.calvanix.bean;

import com.sylato.calvanix.util.StringUtils;
import com.dordenex.utils.LogHelper;

import java.io.Serializable;

/**
 * 临时用户信息
 */
public class tempUser implements Serializable
{
	private static final long	serialVersionUID	= 1L;
	/**
	 * 临时用户名
	 */
	private String				cTempUserName;
	private byte[]				cTempUserNamebyteA	= new byte[32];
	/**
	 * 临时登录验证码
	 */
	private String				cTempUserKey;
	private byte[]				cTempUserKeybyteA	= new byte[32];

	public byte getResult()
	{
		return result;
	}

	public void setResult(byte result)
	{
		this.result = result;
	}

	private byte	result	= -1;
	/**
	 * Public and static, so setLog or a direct write changes logging for every tempUser built
	 * afterwards.
	 */
	public static boolean isLog=true;
	public tempUser()
	{

	}

	/**
	 * 临时用户信息
	 */
	public tempUser(byte[] data)
	{
		// Requires at least 68 bytes although only the first 64 are read. A shorter buffer returns
		// early, leaving both strings null and both arrays all zero.
		if (data.length < 32 + 36)
			return;
		System.arraycopy(data, 0, cTempUserNamebyteA, 0, 32);
		System.arraycopy(data, 32, cTempUserKeybyteA, 0, 32);
		// A decoding failure is printed and swallowed, so one or both strings may stay null while
		// the raw arrays are already filled.
		try
		{
			cTempUserName = StringUtils.getStringFromByte(cTempUserNamebyteA);
			cTempUserKey = StringUtils.getStringFromByte(cTempUserKeybyteA);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (isLog)
		{
			// Only the user name is logged; the key is left out of the log.
			LogHelper.d(getClass().getSimpleName(), "临时用户cUserInfo:  cUserName=" + cTempUserName);
		}
	}

	public String getcTempUserName()
	{
		return cTempUserName;
	}

	public void setcTempUserName(String cTempUserName)
	{
		this.cTempUserName = cTempUserName;
	}

	public byte[] getcTempUserNamebyteA()
	{
		return cTempUserNamebyteA;
	}

	public void setcTempUserNamebyteA(byte[] cTempUserNamebyteA)
	{
		this.cTempUserNamebyteA = cTempUserNamebyteA;
	}

	public String getcTempUserKey()
	{
		return cTempUserKey;
	}

	public void setcTempUserKey(String cTempUserKey)
	{
		this.cTempUserKey = cTempUserKey;
	}

	public byte[] getcTempUserKeybyteA()
	{
		return cTempUserKeybyteA;
	}

	public void setcTempUserKeybyteA(byte[] cTempUserKeybyteA)
	{
		this.cTempUserKeybyteA = cTempUserKeybyteA;
	}

	public static boolean isLog()
	{
		return isLog;
	}

	public static void setLog(boolean isLog)
	{
		tempUser.isLog = isLog;
	}

	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}

	
}
