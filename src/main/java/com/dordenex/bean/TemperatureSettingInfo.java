/*
 * Carries temperature settings with each on/off option as an int, paired with a matching
 * ...EnableSet int. Unlike the boolean variant, it has no start-check minutes or sensitivity.
 * toStringLog prints every field as tab-separated "name:value" pairs.
 */
package com.dordenex.bean;

public class TemperatureSettingInfo {
	//报警阈值
	public int threshold;
	//温度补偿
	public int compensation;
	//温度单位：摄氏度/华氏度
	public int unitIsC;
	/**
	 * Each ...EnableSet field is declared right after the value it pairs with; the code here only
	 * stores and logs these fields.
	 */
	public int unitIsCEnableSet;
	//体温检测音
	public int temperatureSound;
	public int temperatureSoundEnableSet;
	//结果提示音
	public int resultHintSound;
	public int resultHintSoundEnableSet;
	//准备提示音
	public int prepareHintSound;
	public int prepareHintSoundEnableSet;
	//报警输出使能
	public int alarmOutputEnable;
	public int alarmOutputEnableEnableSet;
	
	/**
	 * The five values come first, then the EnableSet fields in an order that differs from their
	 * declaration (temperatureSound, prepareHintSound, unitIsC, resultHintSound,
	 * alarmOutputEnable), so read the log by label, not by position.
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
		info.append("\t temperatureSoundEnableSet:");
		info.append(temperatureSoundEnableSet);
		info.append("\t prepareHintSoundEnableSet:");
		info.append(prepareHintSoundEnableSet);
		info.append("\t unitIsCEnableSet:");
		info.append(unitIsCEnableSet);
		info.append("\t resultHintSoundEnableSet:");
		info.append(resultHintSoundEnableSet);
		info.append("\t alarmOutputEnableEnableSet:");
		info.append(alarmOutputEnableEnableSet);
		return info.toString();
	}

}
