package com.calvanix.callback;

/**
 * Status callbacks for voice switch and switch colour; each carries only a success flag.
 */
public interface ControlSwitchAndColorInterface {
	
	/**
	 * @param isSuccess
	 */
	public void getVoiceSwitchStatus(boolean isSuccess);
	
	/**
	 * @param isSuccess
	 */
	public void getSwitchColorStatus(boolean isSuccess);
	
}
