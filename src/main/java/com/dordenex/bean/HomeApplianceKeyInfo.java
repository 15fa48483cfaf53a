/*
 * Holds per-key state for an appliance remote: one flag per key saying whether its infrared code
 * was learned, plus two custom key names.
 */
package com.dordenex.bean;

public class HomeApplianceKeyInfo {
	private boolean isLearn[]; //按键对应的红外码库 是否是已学习过的码库
	private String customName1; //按键1名称
	private String customName2; //按键2名称


	public HomeApplianceKeyInfo() {
		// The default array has 40 slots, all false; the other constructor and setIsLearn keep the
		// caller's array itself, so writes through either reference are shared.
		isLearn = new boolean[40];
	}
	
	public HomeApplianceKeyInfo(String customName1,boolean[] isLearn,String customName2) {
		this.customName1 = customName1;
		this.isLearn = isLearn;
		this.customName2 = customName2;
	}

	public boolean[] getIsLearn() {
		return isLearn;
	}

	public void setIsLearn(boolean[] isLearn) {
		this.isLearn = isLearn;
	}

	public String getCustomName2() {
		return customName2;
	}

	public void setCustomName2(String customName2) {
		this.customName2 = customName2;
	}

	public String getCustomName1() {
		return customName1;
	}

	public void setCustomName1(String customName1) {
		this.customName1 = customName1;
	}
	

}
