/*
 * Relays user-account events (user list, create, edit and delete results, temporary users, login
 * requests, QR timeouts, exit) to one registered UserInfoInterface listener through a shared
 * singleton. Callers register the listener with setmCallback, and event sources call the manager's
 * own interface methods. Each method fetches the current listener, forwards the same arguments
 * when one is set, and otherwise drops the event. The static isLog flag controls most of the debug
 * logging.
 */
package com.calvanix.bean;

import com.calvanix.callback.UserInfoInterface;
import com.dordenex.utils.LogHelper;

public class UserInfoCallbackManager implements UserInfoInterface
{

	/**
	 * The single listener. A later setmCallback call replaces it, and setting null turns all
	 * forwarding off.
	 */
	private UserInfoInterface mCallback = null;

	/**
	 * Shared by every instance. When false, the forwarding logs are skipped, but the
	 * missing-listener message in getUserListback is still written.
	 */
	public static boolean isLog = true;

	/**
	 * Returns the current listener or null, the same as reading mCallback directly.
	 */
	public UserInfoInterface getCallback()
	{

		if (mCallback != null)
		{
			return mCallback;
		}

		return null;
	}

	public void setmCallback(UserInfoInterface mCallback)
	{
		this.mCallback = mCallback;
	}

	private static UserInfoCallbackManager manager = null;

	/**
	 * Creates the one manager lazily on the first call. Because the method itself is synchronized,
	 * only one thread at a time can run the null check and the construction.
	 */
	public static synchronized UserInfoCallbackManager getInstance()
	{
		if (manager == null)
		{
			synchronized (UserInfoCallbackManager.class)
			{
				manager = new UserInfoCallbackManager();
			}
		}
		return manager;
	}

	/**
	 * userlistback(获取用户列表回调)
	 */
	@Override
	public void getUserListback(SmartHomeUserInfo smartHomeUserInfo, boolean isEnd)
	{
		// The listener is read once into a local, so the null check and the call use the same
		// object even if setmCallback runs in between.
		UserInfoInterface callbackObject = getCallback();
		if (callbackObject != null)
		{
			if (isLog)
			{
				LogHelper.d(getClass().getSimpleName(), "回调 getUserListback");
			}
			callbackObject.getUserListback(smartHomeUserInfo, isEnd);
		}
		else
		{
			// This is the only method that reports a missing listener, and it logs whether or not
			// isLog is set.
			LogHelper.d(getClass().getSimpleName(), "回调 getUserListback is null");
		}

	}

	/**
	 * delUserback(删除用户回调)
	 */
	@Override
	public void delUserback(boolean result)
	{
		// With no listener the result is dropped without a log line, as in every event method
		// below.
		UserInfoInterface callbackObject = getCallback();
		if (callbackObject != null)
		{
			if (isLog)
			{
				LogHelper.d(getClass().getSimpleName(), "回调 delUserback");
			}
			callbackObject.delUserback(result);
		}

	}

	/**
	 * createUserback(创建用户回调)
	 */
	@Override
	public void createUserback(boolean result)
	{
		UserInfoInterface callbackObject = getCallback();
		if (callbackObject != null)
		{
			if (isLog)
			{
				LogHelper.d(getClass().getSimpleName(), "回调 createUserback");
			}
			callbackObject.createUserback(result);
		}
	}

	/**
	 * editUserback(编辑用户回调)
	 */
	@Override
	public void editUserback(boolean result)
	{
		UserInfoInterface callbackObject = getCallback();
		if (callbackObject != null)
		{
			if (isLog)
			{
				LogHelper.d(getClass().getSimpleName(), "回调 editUserback");
			}
			callbackObject.editUserback(result);
		}
	}

	/**
	 * createTempUserback(创建临时用户回调)
	 */
	@Override
	public void createTempUserback(tempUser cTempUserNameA)
	{

		UserInfoInterface callbackObject = getCallback();
		if (callbackObject != null)
		{
			if (isLog)
			{
				LogHelper.d(getClass().getSimpleName(), "回调 createTempUserback");
			}
			callbackObject.createTempUserback(cTempUserNameA);
		}

	}

	/**
	 * applyforLoginback(申请登录回调)
	 */
	@Override
	public void applyforLoginback(boolean result)
	{
		UserInfoInterface callbackObject = getCallback();
		if (callbackObject != null)
		{
			if (isLog)
			{
				LogHelper.d(getClass().getSimpleName(), "回调 applyforLoginback");
			}
			callbackObject.applyforLoginback(result);
		}
	}

	@Override
	public void applyforLoginbackSHUI(SmartHomeUserInfo Info)
	{
		UserInfoInterface callbackObject = getCallback();
		if (callbackObject != null)
		{
			if (isLog)
			{
				LogHelper.d(getClass().getSimpleName(), "回调 applyforLoginbackSHUI");
			}
			callbackObject.applyforLoginbackSHUI(Info);
		}
	}

	@Override
	public void temporaryAuthenticationCode(String code)
	{
		UserInfoInterface callbackObject = getCallback();
		if (callbackObject != null)
		{
			// Here and in applyforLoginback(tempUser), the listener is called before logging, so
			// the log line is written only after the listener returns.
			callbackObject.temporaryAuthenticationCode(code);
			if (isLog)
			{
				LogHelper.tipOutPut(getClass().getSimpleName(), "临时Code = " + code);
			}
		}
	}

	/**
	 * Overload taking a temporary user; its user name is read for the log line.
	 */
	@Override
	public void applyforLoginback(tempUser cTempUserName)
	{
		UserInfoInterface callbackObject = getCallback();
		if (callbackObject != null)
		{
			callbackObject.applyforLoginback(cTempUserName);
			if (isLog)
			{
				LogHelper.tipOutPut(getClass().getSimpleName(), "临时登录帐号 = " + cTempUserName.getcTempUserName());
			}
		}
	}

	@Override
	public void exitUser(boolean result)
	{
		UserInfoInterface callbackObject = getCallback();
		if (callbackObject != null)
		{
			if (isLog)
			{
				// exitUser and qrCodeTimeOut also include the boolean result in their log lines.
				LogHelper.d(getClass().getSimpleName(), "回调 exitUser = " + result);
			}
			callbackObject.exitUser(result);
		}
	}

	@Override
	public void qrCodeTimeOut(boolean result)
	{
		UserInfoInterface callbackObject = getCallback();
		if (callbackObject != null)
		{
			if (isLog)
			{
				LogHelper.d(getClass().getSimpleName(), "回调 qrCodeTimeOut = " + result);
			}
			callbackObject.qrCodeTimeOut(result);
		}

	}

	@Override
	public void newUserLoginSuccess()
	{
		UserInfoInterface callbackObject = getCallback();
		if (callbackObject != null)
		{
			if (isLog)
			{
				LogHelper.d(getClass().getSimpleName(), "回调 newUserLoginSuccess");
			}
			callbackObject.newUserLoginSuccess();
		}
	}

	@Override
	public void applicationCovered()
	{
		UserInfoInterface callbackObject = getCallback();
		if (callbackObject != null)
		{
			if (isLog)
			{
				LogHelper.d(getClass().getSimpleName(), "回调 applicationCovered");
			}
			callbackObject.applicationCovered();
		}
	}

}
