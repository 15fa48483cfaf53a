package com.calvanix.callback;

/**
 * Status callbacks for voice switch and switch colour; each carries only a timeout flag.
 */
public interface ControlSwitchAndColorInterface {
	
	/**
	 * @param isTimeout
	 */
	public void getVoiceSwitchStatus(boolean isTimeout);
	
	/**
	 * @param isTimeout
	 */
	public void getSwitchColorStatus(boolean isTimeout);
	
}
