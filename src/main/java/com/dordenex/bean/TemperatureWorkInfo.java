/*
 * Holds the timed work window for temperature detection: an enable int, start and end times in
 * seconds, and a motion-detection level. toStringLog prints these as tab-separated "name:value"
 * pairs.
 */
package com.dordenex.bean;

public class TemperatureWorkInfo {
	//定时使能
	public int timeEnable;
	//开始时间，单位：秒
	public int secStart;
	//结束时间，单位：秒
	public int secEnd;
	//移动侦测灵敏度等级
	public int mdtWidthLevel;
	
	public String toStringLog(){
		StringBuffer info = new StringBuffer();
		info.append("\t timeEnable:");
		info.append(timeEnable);
		info.append("\t secStart:");
		info.append(secStart);
		info.append("\t secEnd:");
		info.append(secEnd);
		info.append("\t mdtWidthLevel:");
		info.append(mdtWidthLevel);
		return info.toString();
	}
}
