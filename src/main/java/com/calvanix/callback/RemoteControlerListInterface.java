package com.calvanix.callback;

import com.calvanix.bean.RemoteControlerKeyInfo;
import com.sylato.calvanix.bean.RoomDeviceInfo;

/**
 * CreateRemoteControler_callback reports a numeric result instead of a timeout flag, so do not
 * treat its value as true or false.
 */
public interface RemoteControlerListInterface {
	/**
	 * @param mResult
	 */
	public void CreateRemoteControler_callback(int mResult);

	/**
	 * @param isTimeout
	 */
	public void DeloneRemoteControler(boolean isTimeout);

	/**
	 * @param isTimeout
	 */
	public void EditRemoteControler_callback(boolean isTimeout);

	/**
	 * @param mRemote
	 * @param isTimeout
	 */
	public void GetAllRemoteControler_callback(RoomDeviceInfo mRemote,
			boolean isTimeout);

	/**
	 * @param isTimeout
	 */
	public void ClearRemoteControler_callback(boolean isTimeout);

	/**
	 * @param keyTmp
	 * @param isTimeout
	 */
	public void GetRemoteControlerKeyInfo_callback(RemoteControlerKeyInfo keyTmp,
			boolean isTimeout);
	

	/**
	 * @param isTimeout
	 */
	public void LearnRemoteControlerKeyInfo_callback(boolean isTimeout);
	
	/**
	 * @param isTimeout
	 */
	public void StopLearnRemoteControlerKeyInfo_callback(boolean isTimeout);
	
	/**
	 * @param isTimeout
	 */
	public void RemoteControlerKeyInfoSend_callback(boolean isTimeout);
	
	
	/**
	 * Reports only whether renaming the custom key timed out; no key data comes back.
	 */
	public void RemoteCustomKeyName_callback(boolean isTimeout);

}
