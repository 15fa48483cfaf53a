/*
 * Holds one user account, built either from values passed in or from a 68-byte record laid out as
 * a 32-byte name, a 32-byte key, then the enable, manager, list-index and login-count bytes. The
 * byte constructor decodes both strings through StringUtils and keeps the raw byte arrays, while
 * the other constructors set only the values given and leave the rest at zero. Logging is gated by
 * the static isLog flag and prints the key masked.
 */
package com.calvanix.bean;

import com.sylato.calvanix.util.StringUtils;
import com.dordenex.utils.LogHelper;

import java.io.Serializable;

public class SmartHomeUserInfo implements Serializable
{
	private String cUserName; // 用户名
	/**
	 * Filled only by the byte constructor; setcUserName does not update it.
	 */
	private byte[] cUserNamebyteA=new byte[32];
	private String cUserKey;  //密码
	private byte[] cUserKeybyteA=new byte[32];
	/**
	 * Set only by the five-argument constructor or its setter, never from the byte record.
	 */
	private int bValid; //字段预留，
	private int bEnable;//用户可用标记（1:Enable; 0:Disable）
	private int bManager;//可管理标记（1:Y; 0:N）
	private int saveInListIndex; //保存于列表的索引
	private int bLoginNums;//设置用户可允许最大登录用户数；
	public static boolean isLog = true;
	/**
	 * 68 bytes: two 32-byte strings followed by four single-byte values at offsets 64 to 67.
	 */
	public static final int SmartHomeUserInfoSize=32*2+4;//用户信息长度 64 + 4
	private static final long serialVersionUID = 1L;
	/**
	 * 对象初始化
	 * @param cUserName
	 * @param cUserKey
	 * @param bValid
	 * @param bEnable
	 * @param bManager
	 */
	public SmartHomeUserInfo(String cUserName, String cUserKey, int bValid, int bEnable, int bManager) {
		this.cUserName = cUserName;
		this.cUserKey = cUserKey;
		this.bValid = bValid;
		this.bEnable = bEnable;
		this.bManager = bManager;
		// saveInListIndex and bLoginNums are never set here, so the log always shows 0 for the
		// list index.
		if (isLog) {
			LogHelper.d(this.getClass().getSimpleName(), "初始化用户信息：cUserInfo:  saveInListIndex =" + saveInListIndex + "  cUserName=" + cUserName + "  cUserKey:"
					+ "******" + "   bValid:" + this.bValid + "  bEnable:" + this.bEnable + "  bManager:" + this.bManager);
		}
	}

	/**
	 * 对象初始化
	 * @param cUserName
	 * @param cUserKey
	 *
	 */
	public SmartHomeUserInfo(String cUserName, String cUserKey) {
		this.cUserName = cUserName;
		this.cUserKey = cUserKey;

		// bValid, bEnable and bManager stay 0 and are logged as such.
		if (isLog) {
			LogHelper.d(this.getClass().getSimpleName(), "初始化用户信息：cUserInfo:  saveInListIndex =" + saveInListIndex + "  cUserName=" + cUserName + "  cUserKey:"
					+ "******" + "   bValid:" + this.bValid + "  bEnable:" + this.bEnable + "  bManager:" + this.bManager);
		}
	}

	/**
	 * 对象初始化
	 * @param cUserName
	 * @param cUserKey
	 * @param bEnable
	 * @param bLoginNums
	 */
	public SmartHomeUserInfo(String cUserName, String cUserKey, int bEnable, int bLoginNums) {
		// Unlike the other constructors this one logs nothing, and bValid, bManager and
		// saveInListIndex stay 0.
		this.cUserName = cUserName;
		this.cUserKey = cUserKey;

		this.bEnable = bEnable;
		this.bLoginNums = bLoginNums;
	}
	/**
	 * 字节构造
	 * @param userInfo
	 */
	public SmartHomeUserInfo(byte[] userInfo) {
		// A shorter array, say 60 bytes, leaves both strings null and every number 0; bytes beyond
		// 68 are ignored.
		if(userInfo.length<SmartHomeUserInfoSize){
			return ;
		}

		System.arraycopy(userInfo, 0, cUserNamebyteA,0 , 32);
		System.arraycopy(userInfo, 32, cUserKeybyteA,0, 32);
		// A decoding failure is printed and leaves the strings null, while the flag bytes below
		// are still parsed.
		try {
			cUserName = StringUtils.getStringFromByte(cUserNamebyteA);
			cUserKey=StringUtils.getStringFromByte(cUserKeybyteA);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Each byte is sign-extended, so 0xFF becomes -1.
		bEnable = userInfo[64];
		bManager = userInfo[65];
		saveInListIndex =userInfo[66];
		bLoginNums = userInfo[67];
		if (isLog) {
			LogHelper.d(this.getClass().getSimpleName(), "字节构造用户：cUserInfo:  saveInListIndex =" + saveInListIndex + "  cUserName=" + cUserName + "  cUserKey:"
					+ "******" + "  bEnable:" + this.bEnable + "  bManager:" + this.bManager+"  bLoginNums = "+bLoginNums);
		}
	}


	public int getSaveInListIndex() {
		return saveInListIndex;
	}

	public void setSaveInListIndex(int saveInListIndex) {
		this.saveInListIndex = saveInListIndex;
	}

	public String getcUserName() {
		return cUserName;
	}

	public void setcUserName(String cUserName) {
		// Changes only the string; the raw name bytes keep their old content.
		this.cUserName = cUserName;
	}

	public String getcUserKey() {
		return cUserKey;
	}

	public void setcUserKey(String cUserKey) {
		this.cUserKey = cUserKey;
	}

	public int getbValid() {
		return bValid;
	}

	public void setbValid(int bValid) {
		this.bValid = bValid;
	}

	public int getbEnable() {
		return bEnable;
	}

	public void setbEnable(int bEnable) {
		this.bEnable = bEnable;
	}

	public int getbManager() {
		return bManager;
	}

	public void setbManager(int bManager) {
		this.bManager = bManager;
	}

	public int getbLoginNums() {
		return bLoginNums;
	}

	public void setbLoginNums(int bLoginNums) {
		this.bLoginNums = bLoginNums;
	}
}
