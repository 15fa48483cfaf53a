package com.calvanix.callback;

import com.calvanix.bean.AlarmLogInfo;

/******对Alarm信息查询的回调接口************/
public interface AlarmLogbackInterface {
	/**返回所有Alarm信息
	 * @param mAlarmLogInfo
	 * @param isEnd
	 */
	public void getAlarmLogInfocallback(AlarmLogInfo mAlarmLogInfo, boolean isEnd);
	
	/** 清空所有Alarm信息返回
	 * @param isSuccess
	 */
	public void clearAlarmLogInfocallback(boolean isSuccess);
}
