package com.calvanix.callback;

/******对安防状态查询的回调接口************/
public interface ProtectStatebackInterface {
	/**安防状态回调
	 * @param DataStream
	 * @param isTimeout
	 */
	public void getAlarmProtectcallback(String DataStream,boolean isTimeout);
	
	/** 安防状态回调
	 * @param DataType
	 * @param DataStream
	 * @param isTimeout
	 */
	public void getAlarmProtectcallback(String DataStream,int DataType,boolean isTimeout);
}
