package com.calvanix.callback;

import com.sylato.calvanix.bean.DeviceInfo;

/******对房间里的摄像机设备查询的回调接口************/
public interface CameraInRoomInterface {
	/**返回摄像机设备
	 * @param mDeviceInfo
	 * @param isTimeout
	 */
	public void getCameraInRoomListback(DeviceInfo mDeviceInfo, boolean isTimeout);

	/**删除房间摄像机 
	 * @param isTimeout
	 */
	public void delCameraInRoom(boolean isTimeout);
	
	/**添加摄像机到房间
	 * @param isTimeout
	 */
	public void addCameraInRoomback(boolean isTimeout);
	
	/**清空房间里的摄像机
	 * @param isTimeout
	 */
	public void clearCameraInRoom(boolean isTimeout);
}
