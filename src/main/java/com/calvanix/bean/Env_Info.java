/*
 * Parses a 76-byte environment sensor record. It holds two 32-byte names, the sensor index at 64,
 * the area index at 65 and the type at 66. Readings start at 68, and the sensor type decides how
 * they are read: a gas-state byte for 0x09, three little-endian shorts for 0x07, and a gas ppm
 * short for 0x08. getEnvState later returns the same readings, grouped by that type.
 */
package com.calvanix.bean;

import android.content.Context;

import com.sylato.calvanix.util.Packet;
import com.sylato.calvanix.util.StringUtils;
import com.dordenex.utils.LogHelper;

import java.io.Serializable;

/**
 * 
 *   功能描述: 环境传感器各类参数信息。 字节大小76  设备名字 设备所在区域名字 设备所在区域索引 传感器类型 报警的瓦斯值 瓦斯状态
 */
public class Env_Info implements Serializable {
	private static final long serialVersionUID = 1L;
	byte[] cSensorName = new byte[32];
	byte[] cDefeneAreaName = new byte[32];
	byte bSensorIndex;
	byte bDefenceAreaIndex;
	byte bSensorType;
	/**
	 * The constructor does not fill this field, so it stays 0 unless the setter is called.
	 */
	byte bSensorState;

	public byte bGasState; // 瓦斯安全状态
	public short fTemperature; // 温度
	public short fHumidity; // 湿度
	public short fIllumination; // 照度
	public short wGasPpmVal; // 当前瓦斯值
	public static final int Size=76;  //字节大小
	public static final boolean isLog=false; //是否打印日志
	public Env_Info(byte[] buffer) {
		System.arraycopy(buffer, 0, cSensorName, 0, 32);
		System.arraycopy(buffer, 32, cDefeneAreaName, 0, 32);
	
		bSensorIndex = buffer[64];
		bSensorType = buffer[66];
		bDefenceAreaIndex = buffer[65];
		// Readings that do not belong to the type stay 0. Byte 67 is not read.
		if (bSensorType == (byte) 0x09) { // 瓦斯报警
			bGasState = buffer[68];

		} else if (bSensorType == (byte) 0x07) { // 当前传感器类型为大气监测，需要读取温度湿度等信息
			// Each reading is two bytes, so [0x19,0x00] gives a temperature of 25.
			fTemperature = Packet.byteArrayToShort_Little(buffer, 68);
			fHumidity = Packet.byteArrayToShort_Little(buffer, 70);
			fIllumination = Packet.byteArrayToShort_Little(buffer, 72);
		
		} else if (bSensorType == (byte) 0x08) { // 信息只有瓦斯泄露的值
			wGasPpmVal = Packet.byteArrayToShort_Little(buffer, 68);
		}
		LogHelper.d(this.getClass().getSimpleName(),
			"字节构造环境信息：AlarmLogInfo name:" + "   bSensorIndex =" + bSensorIndex
					+ "  cSensorName1 = "
					+ StringUtils.getStringFromByte(cSensorName) + "  cDefeneAreaName = "
					+ StringUtils.getStringFromByte(cDefeneAreaName)+ "  bSensorType = "
					+ bSensorType + "  wGasPpmVal = "
					+ wGasPpmVal + "  bGasState = "
					+ bGasState+ "  fTemperature = "
					+ fTemperature  + "  fHumidity = "
					+ fHumidity  + "  fIllumination = "
					+ fIllumination
					);
	}

	public byte getbSensorIndex() {
		return bSensorIndex;
	}

	public void setbSensorIndex(byte bSensorIndex) {
		this.bSensorIndex = bSensorIndex;
	}

	public byte getbSensorType() {
		return bSensorType;
	}

	public void setbSensorType(byte bSensorType) {
		this.bSensorType = bSensorType;
	}

	public byte getbSensorState() {
		return bSensorState;
	}

	public void setbSensorState(byte bSensorState) {
		this.bSensorState = bSensorState;
	}

	public byte getbDefenceAreaIndex() {
		return bDefenceAreaIndex;
	}

	public void setbDefenceAreaIndex(byte bDefenceAreaIndex) {
		this.bDefenceAreaIndex = bDefenceAreaIndex;
	}

	public byte[] getcSensorName() {
		return cSensorName;
	}

	public void setcSensorName(byte[] cSensorName) {
		this.cSensorName = cSensorName;
	}

	public byte[] getcDefeneAreaName() {
		return cDefeneAreaName;
	}

	public void setcDefeneAreaName(byte[] cDefeneAreaName) {
		this.cDefeneAreaName = cDefeneAreaName;
	}

	public static int getSize() {
		return Size;
	}
	public static boolean isIslog() {
		return isLog;
	}
	
	/**
	 * Returns the area name and the sensor name joined by two spaces, followed by three trailing
	 * spaces. A null context gives an empty string.
	 */
	public String getMessage(Context context){
		if(context==null) return "";
		return StringUtils.getStringFromByte(cDefeneAreaName) + "  "
		+ StringUtils.getStringFromByte(cSensorName) + "   " + "";
	}
	public String getTypeName(Context context){
		if(context==null) return "";
		return "";
	}
	/**
	 * Returns one value for types 0x09 and 0x08, three values for 0x07, and null for any other
	 * type, so callers must check for null.
	 */
	public short[] getEnvState() {//温度湿度照度 瓦斯值 瓦斯状态
		short[] states=null;
		if (bSensorType == (byte) 0x09) { // 瓦斯报警
			states=new short[1];
			// The gas-state byte is widened with its sign, so 0xFF becomes -1.
			states[0]=bGasState;
		} else if (bSensorType == (byte) 0x07) { // 当前传感器类型为大气监测，需要读取温度湿度等信息
			states=new short[3];
			states[0]=fTemperature;
			states[1]=fHumidity;
			states[2]=fIllumination;
		} else if (bSensorType == (byte) 0x08) { // 信息只有瓦斯泄露的值
			states=new short[1];
			states[0]=wGasPpmVal;
		}
		return states;
	}
	/**
	 * Returns an empty string for every context.
	 */
	public String getMessageSignl(Context context){
		if(context==null) return "";
		return "";
	
	}
}
