/*
 * Holds the int codes for recorded events, sensor states, fingerprint lock events and user login
 * events, and requests a device's log from ChannelManagement. getDeviceLog is the only operation,
 * and it stamps the request with the current time in seconds. The codes are plain constants, and
 * nothing here checks or translates them.
 */
package com.dordenex.management;

import com.tutk.IOTC.ChannelManagement;

public class DeviceLogInfoManager {

	/**
	 * Recording trigger codes run from 0 to 18, each value used once. Codes 11 to 13 cover
	 * doorbell triggers, and 14 to 18 cover keyboard and fingerprint lock openings.
	 */
	public final static int RECORD_EVENT_TYPE_MOTION = 0; 
	public final static int RECORD_EVENT_TYPE_TIMER = 1;
	public final static int RECORD_EVENT_TYPE_ALARM = 2;
	public final static int RECORD_EVENT_TYPE_PRE = 3; 
	public final static int RECORD_EVENT_TYPE_ALL = 4;
	public final static int RECORD_EVENT_TYPE_PIR = 5;
	public final static int RECORD_EVENT_TYPE_SENSOR = 6; 
	public final static int RECORD_EVENT_TYPE_MD = 7;
	public final static int RECORD_EVENT_TYPE_SOUND = 8;
	public final static int RECORD_EVENT_TYPE_FORCE = 9;
	public final static int RECORD_EVENT_TYPE_IO = 10;
	public final static int RECORD_EVENT_TYPE_DOORBELL = 11;  //门铃触发录像 
	public final static int RECORD_EVENT_TYPE_DOORBELL_LOW_POWER = 12; //低电量触发录像
	public final static int RECORD_EVENT_TYPE_DOORBELL_PLUG_OUT = 13; //插拔电源触发录像 
	
	public final static int RECORD_EVENT_TYPE_KEYBOARD_OPEN_LOCK_SUCCESS = 14; 
	public final static int RECORD_EVENT_TYPE_KEYBOARD_OPEN_LOCK_ERROR = 15;
	
	public final static int RECORD_EVENT_TYPE_FP_OPEN_LOCK_SUCCESS = 16;
	public final static int RECORD_EVENT_TYPE_FP_OPEN_LOCK_ERROR = 17; 
	public final static int RECORD_EVENT_TYPE_FP_STRESS_OPEN_LOCK = 18;  //门锁硬压打开而触发的录像 
	
	/**
	 * Sensor state codes run from 38 to 54 without gaps, but 53 and 54 are declared after the
	 * separate value 127. Check the whole block before picking a new number.
	 */
	public final static int SENSOR_STATE_IS_ALARM_IN = 38;
    public final static int SENSOR_STATE_IS_FORCE_ALARM_IN = 39;
    public final static int SENSOR_STATE_IS_ALARM_OFF = 40; 
    public final static int SENSOR_STATE_IS_DOOR_OPEN = 41;
    public final static int SENSOR_STATE_IS_DOOR_CLOSE = 42;
    public final static int SENSOR_STATE_IS_MD_IN = 43;
    public final static int SENSOR_STATE_IS_PIR_IN = 44;
    public final static int SENSOR_STATE_IS_LOW_BATTERY = 45;
    public final static int SENSOR_STATE_IS_IO_ALARM = 46;
    public final static int SENSOR_STATE_IS_SOUND_ALARM = 47;
    public final static int SENSOR_TEMPERATURE_ALARM = 48;
    public final static int SENSOR_SMART_SOCKET_POWER_OFF = 49;

    public final static int SENSOR_STATE_DOORBELL_IN=50;
    public final static int DOORBELL_DEVICE_IS_LOW_BATTERY=51; //门铃低电压报警
    public final static int DOORBELL_DEVICE_BE_PLUG_OUT=52; //门铃电源插拔报警
    
	public final static int SENSOR_STATE_ALARM_RELIEVE = 127;
	
	public final static int DOOR_CONTACT_BE_PLUG_OUT = 54; //门磁插拔
	public final static int SENSOR_STATE_FP_OPEN_LOCK =53;

    /**
     * Fingerprint lock event codes occupy 1000 to 1008, well apart from the record and sensor
     * ranges above.
     */
    public static final int ePROTOCOL_FINGERPRINT_EVENT_USER_DISABLE_STATE=1000;
    public static final int ePROTOCOL_FINGERPRINT_EVENT_INPUT_PASSWORD_ERROR=1001;
    public static final int ePROTOCOL_FINGERPRINT_EVENT_OPEN_LOCK_SUCCESS=1002;
    public static final int ePROTOCOL_FINGERPRINT_EVENT_OUT_OF_TIME_OPEN_LOCK=1003;
    public static final int ePROTOCOL_FINGERPRINT_EVENT_ALARM_FINGERPRINT_SIGNAL=1004;
    public static final int ePROTOCOL_FINGERPRINT_EVENT_KEYBAORD_OPEN_LOCK_SUCCESS=1005;
    public static final int ePROTOCOL_FINGERPRINT_EVENT_KEYBAORD_OPEN_LOCK_ERROR=1006;
    public static final int ePROTOCOL_FINGERPRINT_EVENT_APP_OPEN_LOCK_SUCCESS=1007;
    public static final int ePROTOCOL_FINGERPRINT_EVENT_FINGERPRINT_OPEN_LOCK_ERROR=1008;

    /**
     * User login result codes run from 1200 to 1203; 1200 is success, and the others name which
     * credential failed.
     */
    public static final int ePROTOCOL_USER_EVENT_LOGIN_SUCCESS=1200;
    public static final int ePROTOCOL_USER_EVENT_LOGIN_NAME_ERROR=1201;
    public static final int ePROTOCOL_USER_EVENT_LOGIN_PASSWORD_ERROR=1202;
    public static final int ePROTOCOL_USER_EVENT_LOGIN_KEY_ERROR=1203;
    
	private static DeviceLogInfoManager manager = null;

	/**
	 * Lazily creates the shared instance under the class lock.
	 */
	public static synchronized DeviceLogInfoManager getInstance() {
		if (manager == null) {
			synchronized (DeviceLogInfoManager.class) {
				manager = new DeviceLogInfoManager();
			}
		}
		return manager;
	}

	/**
	 * Synchronized on the instance, so concurrent log requests are sent one at a time.
	 */
	public synchronized void getDeviceLog(String uid) {
		long time = System.currentTimeMillis();
		// Integer division turns milliseconds into whole seconds; for example, 5,678 ms becomes 5
		// s.
		time /= 1000;
		// The cast to int keeps only the low 32 bits of the seconds value, which is passed with 0
		// as the second argument.
		ChannelManagement.getInstance().getDoorBellLogs(uid, 0, (int)time);
	}
	
	

}
