/*
 * The time, time zone and NTP switch are ints; the NTP server is text.
 */
package com.calvanix.callback;

/**
 * Receives the camera clock settings.
 */
public interface DateTimeInterface {
	public void callBackDatetimeParams(String did, int now, int tz, int ntp_enable, String ntp_svr);
}
