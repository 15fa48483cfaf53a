/*
 * Declares user callbacks: listing delivers one SmartHomeUserInfo per call with an isEnd flag,
 * while delete, create and edit report a success flag. Further methods cover temporary users and
 * login applications.
 */
package com.calvanix.callback;

import com.calvanix.bean.SmartHomeUserInfo;
import com.calvanix.bean.tempUser;

/******对用户查询的回调接口************/
public interface UserInfoInterface {
	public void getUserListback(SmartHomeUserInfo UserInfo, boolean isEnd);
	
	public void delUserback(boolean isSuccess);
	
	public void createUserback(boolean isSuccess);
	
	public void editUserback(boolean isSuccess);
	
	/**
	 * @param mTempUser
	 */
	public void createTempUserback(tempUser mTempUser);
	
	/**
	 * @param mTempUser
	 */
	public void applyforLoginback(tempUser mTempUser);
	
	/**
	 * @param mRegisterSuccess
	 */
	public void applyforLoginback(boolean mRegisterSuccess);
	
	
	/**
	 * applyforLoginback is overloaded for tempUser and boolean, and this variant takes a
	 * SmartHomeUserInfo, so login results can arrive through three methods.
	 */
	public void applyforLoginbackSHUI(SmartHomeUserInfo targetUser);
	
	/**
	 * @param loc
	 */
	public void temporaryAuthenticationCode(String loc);
	
	/**
	 * @param isSuccess
	 */
	public void exitUser(boolean isSuccess);
	
	/**
	 * @param isTimeout
	 */
	public void qrCodeTimeOut(boolean isTimeout);
	
	public void newUserLoginSuccess();
	
	
	public void applicationCovered();
	
}
