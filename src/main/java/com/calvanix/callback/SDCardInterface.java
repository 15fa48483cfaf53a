/*
 * Delivered in one flat call: six recording switches and sizes, then twenty-one schedule words
 * from Sunday through Saturday with three per day, and last the SD card status.
 */
package com.calvanix.callback;

/**
 * Receives the camera recording settings: cover, timer, size, channel, audio, the three schedule
 * words of each weekday and the SD card state.
 */
public interface SDCardInterface {
	/**
	 * All twenty-eight ints after did are positional, so adding or moving a parameter shifts every
	 * later value for callers.
	 */
	public void callBackRecordSchParams(String did, int record_cover_enable, int record_timer, int record_size, int record_chnl, int record_audio,
			int record_time_enable, int record_schedule_sun_0, int record_schedule_sun_1, int record_schedule_sun_2,
			int record_schedule_mon_0, int record_schedule_mon_1, int record_schedule_mon_2,
			int record_schedule_tue_0, int record_schedule_tue_1, int record_schedule_tue_2,
			int record_schedule_wed_0, int record_schedule_wed_1, int record_schedule_wed_2,
			int record_schedule_thu_0, int record_schedule_thu_1, int record_schedule_thu_2,
			int record_schedule_fri_0, int record_schedule_fri_1, int record_schedule_fri_2,
			int record_schedule_sat_0, int record_schedule_sat_1, int record_schedule_sat_2, int record_sd_status);
}
