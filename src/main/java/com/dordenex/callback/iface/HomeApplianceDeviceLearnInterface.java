/*
 * Callbacks for teaching an appliance remote: start and stop results, naming, pushed success or
 * timeout, key info and key-send results.
 */
package com.dordenex.callback.iface;

import com.dordenex.bean.HomeApplianceKeyInfo;

public interface HomeApplianceDeviceLearnInterface {
	void startLearnCallback(final boolean isSuccess);
	void stopLearnCallback(boolean b);
	void setCustomerNameCallback(boolean b);
	void push_learnSuccess();
	void push_learnTimeout();
	//机主模式返回的K串
	void getHomeApplianceDeviceKeyInfoCallback(HomeApplianceKeyInfo info);
	//操作指令执行成功与否
	void sendRemoteControlerKeyInfoCallback(boolean b);
}
