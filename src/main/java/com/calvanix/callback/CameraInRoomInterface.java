package com.calvanix.callback;

import com.sylato.calvanix.bean.DeviceInfo;

/******对房间里的摄像机设备查询的回调接口************/
public interface CameraInRoomInterface {
	/**返回摄像机设备
	 * @param mDeviceInfo
	 * @param isEnd
	 */
	public void getCameraInRoomListback(DeviceInfo mDeviceInfo, boolean isEnd);

	/**删除房间摄像机 
	 * @param isSuccess
	 */
	public void delCameraInRoom(boolean isSuccess);
	
	/**添加摄像机到房间
	 * @param isSuccess
	 */
	public void addCameraInRoomback(boolean isSuccess);
	
	/**清空房间里的摄像机
	 * @param isSuccess
	 */
	public void clearCameraInRoom(boolean isSuccess);
}
