package com.calvanix.callback;

import com.calvanix.bean.RemoteControlerKeyInfo;
import com.sylato.calvanix.bean.RoomDeviceInfo;

/**
 * CreateRemoteControler_callback reports a numeric result instead of a success flag, so do not
 * treat its value as true or false.
 */
public interface RemoteControlerListInterface {
	/**
	 * @param mResult
	 */
	public void CreateRemoteControler_callback(int mResult);

	/**
	 * @param isSuccess
	 */
	public void DeloneRemoteControler(boolean isSuccess);

	/**
	 * @param isSuccess
	 */
	public void EditRemoteControler_callback(boolean isSuccess);

	/**
	 * @param mRemote
	 * @param isEnd
	 */
	public void GetAllRemoteControler_callback(RoomDeviceInfo mRemote,
			boolean isEnd);

	/**
	 * @param isSuccess
	 */
	public void ClearRemoteControler_callback(boolean isSuccess);

	/**
	 * @param keyTmp
	 * @param isTimeout
	 */
	public void GetRemoteControlerKeyInfo_callback(RemoteControlerKeyInfo keyTmp,
			boolean isTimeout);
	

	/**
	 * @param isSuccess
	 */
	public void LearnRemoteControlerKeyInfo_callback(boolean isSuccess);
	
	/**
	 * @param isSuccess
	 */
	public void StopLearnRemoteControlerKeyInfo_callback(boolean isSuccess);
	
	/**
	 * @param isSuccess
	 */
	public void RemoteControlerKeyInfoSend_callback(boolean isSuccess);
	
	
	/**
	 * Reports only whether renaming the custom key succeeded; no key data comes back.
	 */
	public void RemoteCustomKeyName_callback(boolean isSuccess);

}
