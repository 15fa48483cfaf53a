/*
 * Decodes a 40-byte remote-control record. Bytes 0–4 form a bitmap of 40 learned-key flags, bytes
 * 5–7 are not read, and two 16-byte custom names start at 8 and 24.
 */
package com.calvanix.bean;

import com.sylato.calvanix.util.StringUtils;
import com.dordenex.utils.LogHelper;

import java.io.Serializable;

public class RemoteControlerKeyInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public static int Size = 40;
	boolean[] islearn = new boolean[40];
	private byte[] cDeviceNamebyteA = new byte[16];
	private byte[] cDeviceNamebyteB = new byte[16];

	public boolean[] getIslearn() {
		return islearn;
	}

	/**
	 * Index 40 or above returns false, while a negative index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public boolean getIslearnByIndex(int i) {
		if (i >= 40) {
			return false;
		}
		return islearn[i];
	}

	public void setIslearn(boolean[] islearn) {
		this.islearn = islearn;
	}

	public String getCustomname1() {
		return Customname1;
	}

	public void setCustomname1(String customname1) {
		Customname1 = customname1;
	}

	public String getCustomname2() {
		return Customname2;
	}

	public void setCustomname2(String customname2) {
		Customname2 = customname2;
	}

	String Customname1; // 设备逻辑名称
	String Customname2; // 设备逻辑名称

	public RemoteControlerKeyInfo(byte[] buffer) {
		LogHelper.d("", "  data0="+(0xff&buffer[0]) + "  data1="+(0xff&buffer[1])
				+ "  data2="+buffer[2]+"  data3="+buffer[3]);
		// Bit i of byte j, counted from the least significant bit, sets key i + j*8, so byte 1 =
		// 0x05 marks keys 8 and 10 as learned. The shift sign-extends the byte, but masking with
		// 0x01 after a shift below 8 still picks the right bit.
		for (int j = 0; j < 5; j++) {//保存按键学习状态
			for (int i = 0; i < 8; i++) {
				if ((buffer[j] >>> i & 0x01) == 0x01)
					islearn[i + j * 8] = true;
				else
					islearn[i + j * 8] = false;
			}
		}

		System.arraycopy(buffer, 8, cDeviceNamebyteA, 0, 16);
		System.arraycopy(buffer, 24, cDeviceNamebyteB, 0, 16);
		Customname1 = StringUtils.getStringFromByte(cDeviceNamebyteA);
		Customname2 = StringUtils.getStringFromByte(cDeviceNamebyteB);
	}

}
