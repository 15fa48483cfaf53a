/*
 * Carries one set of temperature-detection settings as public fields that callers read and write
 * directly. toStringLog turns every field into a tab-separated "name:value" line for logging.
 */
package com.dordenex.bean;

public class TemperatureInfo {
	//报警阈值
	public int threshold;
	//温度补偿
	public int compensation;
	//温度单位：true:摄氏度，false:华氏度
	public boolean unitIsC;
	//体温检测音：true:开，false:关
	public boolean temperatureSound;
	//结果提示音：true:开，false:关
	public boolean resultHintSound;
	//准备提示音：true:开，false:关
	public boolean prepareHintSound;
	//报警输出使能：true:开，false:关
	public boolean alarmOutputEnable;
	//开始检测时间（分钟）
	public int startCheckMin;
	//移动侦测灵敏度
	public int sensitivity;
	
	/**
	 * Appends each label and value in declaration order; for example threshold 37 and compensation
	 * 0 start the result with "\t threshold:37\t compensation:0".
	 */
	public String toStringLog(){
		StringBuffer info = new StringBuffer();
		info.append("\t threshold:");
		info.append(threshold);
		info.append("\t compensation:");
		info.append(compensation);
		info.append("\t unitIsC:");
		info.append(unitIsC);
		info.append("\t temperatureSound:");
		info.append(temperatureSound);
		info.append("\t resultHintSound:");
		info.append(resultHintSound);
		info.append("\t prepareHintSound:");
		info.append(prepareHintSound);
		info.append("\t alarmOutputEnable:");
		info.append(alarmOutputEnable);
		info.append("\t startCheckMin:");
		info.append(startCheckMin);
		info.append("\t sensitivity:");
		info.append(sensitivity);
		return info.toString();
	}

}
