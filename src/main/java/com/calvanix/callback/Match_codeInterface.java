/*
 * Reports the outcome of a match-code pairing: success and already-exists carry the device, while
 * timeout and invalid carry nothing.
 */
package com.calvanix.callback;

import com.calvanix.bean.sSensorMatchCodeInfoType;

/******Match_code配对的回调接口************/
public interface Match_codeInterface {
	
	public void push_MatchcodeSuccess(sSensorMatchCodeInfoType targetDevice);
	
	public void push_MatchcodeTimeout();
	
	public void push_MatchcodeExist(sSensorMatchCodeInfoType targetDevice);
	
	public void push_MatchcodeInvalid();
	
}
