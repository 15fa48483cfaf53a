/*
 * A list arrives as repeated calls; a receiver collects entries until a call has isEnd true.
 */
package com.calvanix.callback;

import com.calvanix.bean.Env_Info;

/**
 * Delivers the state of one environment sensor per call; isEnd marks the last one.
 */
public interface EnvDeviceiStatenfoInterface {
	public void getEnvDeviceiStateback(Env_Info envInfo, boolean isEnd);
}
