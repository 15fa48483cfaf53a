/*
 * One abstract method takes the outcome, so a lambda can implement it.
 */
package com.calvanix.callback;

/**
 * Reports whether clearing all data on the gateway succeeded.
 */
public interface DeleteAllDataInterface {
	public void delallDataCallBack(boolean result);
}
