/*
 * All settings arrive in one flat call: thirteen switch and action ints first, then the schedule
 * words from Sunday through Saturday, three per day, twenty-one in all.
 */
package com.calvanix.callback;

/**
 * Receives the camera alarm settings: detection switches, actions and the three schedule words of
 * each weekday.
 */
public interface AlarmInterface {
	/**
	 * Callers pass all thirty-four ints by position, so any change to this list shifts every later
	 * value.
	 */
	public void callBackAlarmParams(String did, int alarm_audio, int motion_armed, int motion_sensitivity, int input_armed, int ioin_level,
			int iolinkage, int ioout_level, int alarmpresetsit, int mail, int snapshot, int record, int upload_interval, int schedule_enable,
			int schedule_sun_0, int schedule_sun_1, int schedule_sun_2, int schedule_mon_0, int schedule_mon_1, int schedule_mon_2,
			int schedule_tue_0, int schedule_tue_1, int schedule_tue_2, int schedule_wed_0, int schedule_wed_1, int schedule_wed_2,
			int schedule_thu_0, int schedule_thu_1, int schedule_thu_2, int schedule_fri_0, int schedule_fri_1, int schedule_fri_2,
			int schedule_sat_0, int schedule_sat_1, int schedule_sat_2);
}
