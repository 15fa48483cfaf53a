/*
 * Each push hands over a single Env_Info object.
 */
package com.calvanix.callback;

import com.calvanix.bean.Env_Info;

/**
 * Receives pushed environment sensor data.
 */
public interface Push_EvnInfoInterface {
	public void push_EvnInfot(Env_Info data);
}
