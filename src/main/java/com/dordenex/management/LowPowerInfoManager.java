/*
 * Reads and writes motion-sensor settings for a low-power device id through ChannelManagement. One
 * call fetches all settings; the others set enable, sensitivity, or sensitivity together with a
 * delay gap.
 */
package com.dordenex.management;

import com.tutk.IOTC.ChannelManagement;

public class LowPowerInfoManager {
	private static LowPowerInfoManager manager = null;
	public static final int SETPIRENABLE = 65552;
	public static final int SETPIRSENSITIVITY = 65553;
	public static final int SETPIRDELAYTIMEGAP = 65554;
	public static synchronized LowPowerInfoManager getInstance(){
		if(manager == null){
			synchronized (LowPowerInfoManager.class) {
				manager = new LowPowerInfoManager();
			}
		}
		return manager;
	}
	public void getLowPowerInfo(String did){
		ChannelManagement.getInstance().getSettingInfomation(did);
	}
	public void setPirEnable(String did,int enable){
		ChannelManagement.getInstance().SetPIRParam(did, enable);
	}
	public void setPirSensitive(String did,int sensitive){
		ChannelManagement.getInstance().setPirSensitive(did, sensitive);
	}
	/**
	 * timeGap is narrowed to short, so values above 32767 wrap: 40000 becomes -25536. The third
	 * argument is always 0.
	 */
	public void setPirDelayTimeGap(String did,int sensitive,int timeGap){
		ChannelManagement.getInstance().setPIRSensitiveLever(did, sensitive, 0, (short)timeGap);
	}
}
