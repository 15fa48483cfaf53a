/*
 * Each result echoes the password that was set, next to its success flag.
 */
package com.calvanix.callback;

/**
 * Reports the results of setting the administrator and the security passwords.
 */
public interface SystemParmInterface {
	public void CallBack_SetNewPasswordParam(String administrator_PassWord, boolean isSuccess);
	public void CallBack_SetNewSecurityPassword(String security_PassWord, boolean isSuccess);
}
