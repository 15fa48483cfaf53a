/*
 * Receives callbacks from the library loaded as "NativeCaller" and hands each one to listener
 * objects kept in static fields, which other code installs through the static setters near the end
 * of the class. onCreate registers the service as the native callback context and onDestroy clears
 * it, so the callback methods are driven between those two calls. Each callback null-checks its
 * listener slots and forwards its arguments unchanged or lightly rearranged; some fan out to
 * several listeners in a fixed order, and the message callbacks also report to singleton login
 * managers. getNotification looks a device id up in the camera table of the database helper
 * created in onCreate and may post a system notification. Because the listener slots are static,
 * they outlive any one service instance and stay set after onDestroy until a setter replaces them.
 */
package com.calvanix.callback;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;

import com.calvanix.pushManager.LoginDeviceCallback_Manager;
import com.calvanix.pushManager.LoginDeviceForSettingInfoCallback_Manager;
import com.tutk.IOTC.AVFrame;
import com.sylato.db.DataBaseHelper;
import com.dordenex.utils.LogHelper;
import com.obritor.p2pipcam.nativecaller.NativeCaller;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A bound service: clients reach it through onBind, while the native layer reaches it through the
 * callback context registered in onCreate.
 */
public class BridgeService extends Service{

	private String TAG = BridgeService.class.getSimpleName();
	private NotificationManager ntfManager;
	/**
	 * Holds the last notification built by getNotification; each call overwrites it.
	 */
	private Notification mNotify;
	/**
	 * Created in onCreate; getNotification dereferences it when isEvent is true, so that path
	 * needs onCreate to have run first.
	 */
	private DataBaseHelper helper = null;
	/**
	 * The system notification service fetched in onCreate; getNotification posts event
	 * notifications through it.
	 */
	private NotificationManager mCustomMgr;

	static {
		// Runs once, when the class is first initialized, before any instance exists. A load
		// failure is only printed, so class initialization still completes.
		try {
			System.loadLibrary("NativeCaller");
		} catch (UnsatisfiedLinkError e) {
			System.out.println("loadLibrary(NativeCaller),"+e.getMessage());
		}
	}
	
	/**
	 * Each bind gets a new ControllerBinder built around this service instance; nothing is cached
	 * between binds.
	 */
	public IBinder onBind(Intent intent) {
		LogHelper.d("tag", "BridgeService onBind()");
		return new ControllerBinder(this);
	}

	@Override
	public void onCreate() {
		// The framework requires super.onCreate, and it is called before any setup here.
		super.onCreate();
		LogHelper.d("tag", "BridgeService onCreate()");
		
		// Kept in mCustomMgr, the manager that getNotification uses for posting.
		mCustomMgr = (android.app.NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		//创建数据库
		helper = DataBaseHelper.getInstance(this);
		// The native library's callbacks (PPPPMsgNotify, AudioData, CallBack_*, ...) come to this service.
		NativeCaller.PPPPSetCallbackContext(this);
	}

	/**
	 * Adds nothing to the default start behaviour of Service; the result of the superclass call is
	 * returned as is.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the registration made in onCreate with PPPPSetCallbackContext(this), so this
		// destroyed instance is no longer the registered context.
		NativeCaller.PPPPSetCallbackContext(null);
	    // Passing true also removes the notification tied to a foreground state, if one was set.
	    stopForeground(true);
	}
	
	// please implement CallBack_AppVersion if you need
	public void CallBack_AppVersion(String newversion) {
	}
    
	/**
	 * Each listener slot holds at most one listener; a setter replaces the previous one and does
	 * not add to a list. A null slot makes every callback aimed at it skip that listener.
	 */
	private static IpcamClientInterface ipcamClientInterface;
	
	private static PictureInterface pictureInterface;
	private static VideoInterface videoInterface;
	private static WifiInterface wifiInterface;
	private static UserInterface userInterface;
	private static AlarmInterface alarmInterface;
	private static DateTimeInterface dateTimeInterface;
	private static MailInterface mailInterface;
	private static FtpInterface ftpInterface;
	private static SDCardInterface sCardInterface;
	/**
	 * Receives the get/set parameter results, Wi-Fi lists, 433 data, push events, sensor reports
	 * and camera capability and advance info.
	 */
	private static CallBack_GSetSystemParmCallbackResult  callBack_GetSetSystemParmCallbackResult;
	private static PlayInterface playInterface;
	/**
	 * A second PlayInterface slot filled by setMainInterface. It gets message notifies, push
	 * events and sensor reports alongside playInterface, but none of the media data.
	 */
	private static PlayInterface MainInterface;
	private static AddCameraInterface addCameraInterface;
	private static IPPlayInterface ipPlayInterface;
	
	public void CallBack_LoginParams(String did, String admin, String pwd,
			String ppkey, String ppserver, String p2pserver, String ip,
			String token, int port, int result) {
	 	
	}
	
	
	/**
	 * Forwards raw video to two listeners: ipPlayInterface gets the frame without the timestamp,
	 * then playInterface gets it with the timestamp as the last argument.
	 */
	private void VideoData(String did, byte[] videobuf, int h264Data,
			int len, int width, int height, int timestamp) {
		if (ipPlayInterface != null)
			ipPlayInterface.callBaceVideoData(did, videobuf, h264Data, len, width, height);

		if (playInterface != null)
			playInterface.callBaceVideoData(did, videobuf, h264Data, len, width, height, timestamp);
	}

	/**
	 * The log runs before the null check, so audio is logged even when no player is attached.
	 */
	private void AudioData(byte[] pcm, int len) {
		 LogHelper.d(TAG, "AudioData: len :+ " + len);

		// Only playInterface gets audio. The constant 144 goes into the codec parameter and 0L
		// into the timestamp parameter; neither comes from the native caller.
		if (playInterface != null)
			playInterface.callBackAudioData(pcm, len, 144, 0L);

	}
	
	/**
	 * Forwards to playInterface and then MainInterface, each only if set.
	 */
	private void MessageNotify(String did, int type, int param) {
		LogHelper.d("test_four_2", "MessageNotify did: " + did + " msgType: " + type + " param: " + param);
		if (playInterface != null)
			playInterface.callBackMessageNotify(did, type, param);
		
		if (MainInterface != null)
			MainInterface.callBackMessageNotify(did, type, param);
		// Runs whether or not any listener is set, passing param first, then did, true and -1.
		LoginDeviceForSettingInfoCallback_Manager.getInstance().loginDevicecallback(param, did, true, -1);
	}
	
	/**
	 * Delivers the same data to the same listener method as CallBack_Snapshot.
	 */
	private void PPPPSnapshotNotify(String did,byte[] data,int len){
		LogHelper.d(TAG, "did:"+did + " len:"+len);
		if (ipcamClientInterface != null) {
			ipcamClientInterface.BSSnapshotNotify(did, data, len);
		}
		
	}

	
	/**
	 * PPPP 信息回调
	 * did , 设备ID
	 * type , 信息类型
	 */
	private void PPPPMsgNotify(String did, int type, int param) {
		// Fans out in a fixed order: ipPlayInterface, ipcamClientInterface, wifiInterface,
		// userInterface, playInterface, MainInterface, then the login manager. There is no
		// try/catch, so an exception in one listener stops the ones after it.
		LogHelper.d(TAG, "PPPPMsgNotify  did:"+did+" type:"+type + " param:"+param);
		if (ipPlayInterface != null)
			ipPlayInterface.callBackMessageNotify(did, type, param);
		if (ipcamClientInterface != null) {
			ipcamClientInterface.BSMsgNotifyData(did, type, param);
		}
		
		if (wifiInterface != null) {
			wifiInterface.callBackPPPPMsgNotifyData(did, type, param);
		}
		
		if (userInterface != null) {
			userInterface.callBackPPPPMsgNotifyData(did, type, param);
		}
		if (playInterface != null)
			playInterface.callBackMessageNotify(did, type, param);
		if (MainInterface != null)
			MainInterface.callBackMessageNotify(did, type, param);
		// Unlike MessageNotify, this reports to LoginDeviceCallback_Manager rather than
		// LoginDeviceForSettingInfoCallback_Manager; the arguments are the same.
		LoginDeviceCallback_Manager.getInstance().loginDevicecallback(param, did, true, -1);
	}
	//搜索结果回调
	public void SearchResult(int cmd, String serverString, String version, String did, String contact, int port)
	{
		// The log runs before the id check, so search results with an empty did are still logged.
		LogHelper.d(TAG, "SearchResult: " + contact +" "+ port);
		// An empty device id ends the call without forwarding. A null did throws
		// NullPointerException here.
		if(did.length() == 0)
			return;
		if (addCameraInterface != null)
			addCameraInterface.callBackSearchResultData(cmd, serverString, version, did, contact, port);
		
	}
	/*
	 * 获取摄像机的通用参数
	 */
	public void CallBack_GetSystemParamsResult (String did, int type,int result){
		// Only playInterface gets parameter-get results; a null slot skips the call.
		LogHelper.d("xiaojingjian", "xiaojingjian BridgeService CallBack_GetSystemParamsResult result:"+result+" paramType:"+type);
		if (playInterface != null)
	    {
	    	playInterface.callBackGetSystemParamsResult(did,type,result);
	    }
	}
	/**
	 * Gets the device id, the control type and the result code, and passes them to playInterface
	 * in the same order.
	 */
	public void CallBack_PlayBackControlResult (String did, int type, int result){
		LogHelper.d("xiaojingjian", "xiaojingjian BridgeService user result:"+result+" paramType:"+type);
		if (playInterface != null)
	    {
			playInterface.callBack_PlayBackControlResult(did, type, result);
	    }
	 }
	
	/**
	 * Reply to a parameter set; the counterpart of CallBack_GetSystemParamsResult with the same
	 * argument shape.
	 */
	public void CallBack_SetSystemParamsResult (String did, int type, int result){
			LogHelper.d("xiaojingjian", "xiaojingjian BridgeService user result:"+result+" paramType:"+type);
    	if (playInterface != null)
    	{
    		playInterface.callBackSetSystemParamsResult(did,type,result);
    	}
	}
	
	/**
	 * The listener gets eight values, from did through mode. flip is neither logged nor passed on.
	 */
	public void CallBack_CameraParams(String did, int resolution, int brightness, int contrast, int hue, int saturation, int sharpness, int mode, int flip) {
		LogHelper.d("ddd","CallBack_CameraParams fram=="+mode);
		if (playInterface != null) {playInterface.callBackCameraParamNotify(did, resolution, brightness, contrast, hue, saturation, sharpness, mode);}
	}
	
    /**
     * The arguments go into callBackH264Data by position: width into the type slot, height into
     * the size slot, timestamp into the onlineNum slot and 0 into the timestamp slot. A null
     * h264Data throws in the log before anything is forwarded.
     */
    private void CallBack_H264Data(String did,byte[] h264Data,int width,int height,int timestamp,AVFrame avFrame){
    	LogHelper.e("tag", "did="+did+"  h264="+h264Data.length+"  onlinenum ="+timestamp);
		if (playInterface != null)
			playInterface.callBackH264Data(did,h264Data,width,height,timestamp,0,avFrame);
	}
    /**
     * Uses the same listener method as live H264 but swaps the slots: 0 goes in the onlineNum
     * position and frameNumber in the timestamp position.
     */
    private void CallBack_PlaybackH264Data(String did,byte[] h264Data,int width,int height,int frameNumber, AVFrame avFrame){
		if (playInterface != null)
			playInterface.callBackH264Data(did,h264Data,width,height,0,frameNumber,avFrame);
	}
    /**
     * Playback raw video is only logged; no listener receives it.
     */
    private void CallBack_PlaybackVideoData(String did,byte[] videobuf,int h264Data,int len,int width,int height,int timestamp){
    	LogHelper.d(TAG, "CallBack_PlaybackVideoData  len:"+len + " width:"+width + " height:"+height + "  time:"+timestamp);
	}
	/**
	 * Builds its log from filename.length, so a null filename throws before the listener is
	 * called.
	 */
	private void CallBack_RecordFileSearchResult(String did, byte[] filename, int nResult, long recordStartTime, int recordLength,
			int resultid, int index, int end) {
		LogHelper.d(TAG, "xiaojingjian Record CallBack_RecordFileSearchResult did: " + did + " filename: " + filename.length + " size: " + nResult+ " length: " + index + " end: " +end);
		if (playInterface != null){
			// Every argument reaches the listener in its original order, recordStartTime included
			// as a long.
			playInterface.callBackRecordFileSearchResult(did, filename, nResult, recordStartTime, recordLength, resultid, index, end);
		}
		
	}
	
	/**
	 * Both branches log whether playInterface was present, which shows whether camera info was
	 * dropped.
	 */
	public void CallBack_CameraInfo(String did, String name, String model, int ver, int wifictl, int motion, int alarm, int ftp, int alarmtomail, int mailinterval, 
			int indexrecord, int apirecord, int hardwareVersion, int dst, int modelCode) {
		LogHelper.d("IOTCamera","xiao CallBack_CameraParams fram ***********");
		if (playInterface != null){ 
			LogHelper.d("IOTCamera","xiao CallBack_CameraParams fram playInterface != null");
			playInterface.callBackCameraParamInfo(did, name, model, ver, wifictl, motion, alarm, ftp, alarmtomail, mailinterval, 
					indexrecord, apirecord, hardwareVersion, dst, modelCode);
		}else{
			LogHelper.d("IOTCamera","xiao CallBack_CameraParams fram playInterface  = null");
		}
	}
	
	/**
	 * Logs only; the bytes, length and result reach no listener.
	 */
	public void CallBack_WifiParams(byte[] params, int len, int result) {
		LogHelper.d("ddd","CallBack_WifiParams");
	}
	
	/**
	 * Sent first to userInterface, then to ipcamClientInterface, each one only if set.
	 */
	public void CallBack_UserParams(String did, String user1, String pwd1, String user2, String pwd2, String user3, String pwd3) {
		LogHelper.d("ddd","CallBack_UserParams");
		if (userInterface != null)
			userInterface.callBackUserParams(did, user1, pwd1, user2, pwd2, user3, pwd3);
		if (ipcamClientInterface != null)
			ipcamClientInterface.callBackUserParams(did, user1, pwd1, user2, pwd2, user3, pwd3);
	}
	
	/**
	 * FTP settings go only to ftpInterface, with the same arguments in the same order.
	 */
	public void CallBack_FtpParams(String did, String svr_ftp, String user, String pwd, String dir, int port, int mode, int upload_interval) {
		if (ftpInterface != null)
			ftpInterface.callBackFtpParams(did, svr_ftp, user, pwd, dir, port, mode, upload_interval);
	}
	
	/**
	 * DDNS settings are logged and not forwarded.
	 */
	public void CallBack_DDNSParams(String did, int which, String usr, String pwd, String host, String proxy_svr, int ddns_mode, int proxy_port) {
		LogHelper.d("ddd","CallBack_DDNSParams");
	}
	
	/**
	 * Mail settings go only to mailInterface; all receivers and the ssl flag are passed through
	 * unchanged.
	 */
	public void CallBack_MailParams(String did, String svr, int port, String user, String pwd, int ssl, String sender,
			String receiver1, String receiver2, String receiver3, String receiver4) {
		if (mailInterface != null)
			mailInterface.callBackMailParams(did, svr, port, user, pwd, ssl, sender, receiver1, receiver2, receiver3, receiver4);
	}
	
	/**
	 * Date/time settings go only to dateTimeInterface; now, tz and the NTP values are passed
	 * unchanged.
	 */
	public void CallBack_DatetimeParams(String did, int now, int tz, int ntp_enable, String ntp_svr) {
		if (dateTimeInterface != null)
			dateTimeInterface.callBackDatetimeParams(did, now, tz, ntp_enable, ntp_svr);
	}
	
	/**
	 * The same path as PPPPSnapshotNotify, with a fixed log tag and no length in the log.
	 */
	public void CallBack_Snapshot(String did, byte[] data, int len) {
		LogHelper.d("ddd","CallBack_Snapshot");
		if (ipcamClientInterface != null)
			ipcamClientInterface.BSSnapshotNotify(did, data, len);
	}
	
	/**
	 * Logs only the SSID; the password is not logged and the call is not forwarded.
	 */
	public void CallBack_APParams(String did, String ssid, String pwd) {
		LogHelper.d("shix","CallBack_APParams---ssid="+ssid);
	}
	
	/**
	 * Network settings are logged and not forwarded.
	 */
	public void CallBack_NetworkParams(String did, String ipaddr, String netmask, String gateway, String dns1, String dns2, int dhcp, int port, int rtsport) {
		LogHelper.d("ddd","CallBack_NetworkParams");
	}
	
	/**
	 * Only sysver appears in the log; none of the status values are forwarded.
	 */
	public void CallBack_CameraStatusParams(String did, String sysver, String devname, String devid, int alarmstatus, int sdcardstatus, int sdcardtotalsize, int sdcardremainsize) {
		LogHelper.d("ddd","CallBack_CameraStatusParams sysver:"+sysver);
	}
	
	/**
	 * PTZ settings are logged and not forwarded.
	 */
	public void CallBack_PTZParams(String did, int led_mod, int ptz_center_onstart, int ptz_run_times, int ptz_patrol_rate, int ptz_patrol_up_rate,
			int ptz_patrol_down_rate, int ptz_patrol_left_rate, int ptz_patrol_right_rate, int disable_preset) {
		LogHelper.d("ddd","CallBack_PTZParams");
	}
	
	/**
	 * Scan results go only to wifiInterface, and bEnd is forwarded unchanged.
	 */
	public void CallBack_WifiScanResult(String did, String ssid, String mac, int security, int dbm0, int dbm1, int mode, int channel, int bEnd) {
		LogHelper.d("tag","CallBack_WifiScanResult");
		if (wifiInterface != null)
			wifiInterface.callBackWifiScanResult(did, ssid, mac, security, dbm0, dbm1, mode, channel, bEnd);
	}
	
	/**
	 * Every alarm and schedule argument goes to alarmInterface in the order it was received.
	 */
	public void CallBack_AlarmParams(String did, int alarm_audio, int motion_armed, int motion_sensitivity, int input_armed, int ioin_level,
			int iolinkage, int ioout_level, int alarmpresetsit, int mail, int snapshot, int record, int upload_interval, int schedule_enable,
			int schedule_sun_0, int schedule_sun_1, int schedule_sun_2, int schedule_mon_0, int schedule_mon_1, int schedule_mon_2,
			int schedule_tue_0, int schedule_tue_1, int schedule_tue_2, int schedule_wed_0, int schedule_wed_1, int schedule_wed_2,
			int schedule_thu_0, int schedule_thu_1, int schedule_thu_2, int schedule_fri_0, int schedule_fri_1, int schedule_fri_2,
			int schedule_sat_0, int schedule_sat_1, int schedule_sat_2) {
		if (alarmInterface != null)
			alarmInterface.callBackAlarmParams(did, alarm_audio, motion_armed, motion_sensitivity, input_armed, ioin_level,
					iolinkage, ioout_level, alarmpresetsit, mail, snapshot, record, upload_interval, schedule_enable,
					schedule_sun_0, schedule_sun_1, schedule_sun_2, schedule_mon_0, schedule_mon_1, schedule_mon_2,
					schedule_tue_0, schedule_tue_1, schedule_tue_2, schedule_wed_0, schedule_wed_1, schedule_wed_2,
					schedule_thu_0, schedule_thu_1, schedule_thu_2, schedule_fri_0, schedule_fri_1, schedule_fri_2,
					schedule_sat_0, schedule_sat_1, schedule_sat_2);
	}
	
	/**
	 * Logs the device and alarm type.
	 */
	public void CallBack_AlarmNotify(String did, int alarmtype) {
		LogHelper.d("tag","callBack_AlarmNotify did:"+did+" alarmtype:"+alarmtype);
		switch (alarmtype) {
		default:
			return;
		}
	}
	
	/**
	 * The recording schedule goes only to sCardInterface, with all arguments passed straight
	 * through.
	 */
	public void CallBack_RecordSchParams(String did, int record_cover_enable, int record_timer, int record_size, int record_chnl, int record_audio,
			int record_time_enable, int record_schedule_sun_0, int record_schedule_sun_1, int record_schedule_sun_2,
			int record_schedule_mon_0, int record_schedule_mon_1, int record_schedule_mon_2,
			int record_schedule_tue_0, int record_schedule_tue_1, int record_schedule_tue_2,
			int record_schedule_wed_0, int record_schedule_wed_1, int record_schedule_wed_2,
			int record_schedule_thu_0, int record_schedule_thu_1, int record_schedule_thu_2,
			int record_schedule_fri_0, int record_schedule_fri_1, int record_schedule_fri_2,
			int record_schedule_sat_0, int record_schedule_sat_1, int record_schedule_sat_2, int record_sd_status) {
		LogHelper.d("shix_sd","shix_sd:\ufffd\ufffd\ufffd\ufffd record_cover_enable:"+record_cover_enable);
		if (sCardInterface != null)
			sCardInterface.callBackRecordSchParams(did, record_cover_enable, record_timer, record_size, record_chnl, record_audio,
					record_time_enable, record_schedule_sun_0, record_schedule_sun_1, record_schedule_sun_2,
					record_schedule_mon_0, record_schedule_mon_1, record_schedule_mon_2,
					record_schedule_tue_0, record_schedule_tue_1, record_schedule_tue_2,
					record_schedule_wed_0, record_schedule_wed_1, record_schedule_wed_2,
					record_schedule_thu_0, record_schedule_thu_1, record_schedule_thu_2,
					record_schedule_fri_0, record_schedule_fri_1, record_schedule_fri_2,
					record_schedule_sat_0, record_schedule_sat_1, record_schedule_sat_2, record_sd_status);
	}
	
    /**
     * Returns null when isEvent is true and did matches no stored camera. Otherwise it returns the
     * built notification, and it posts that notification only when isEvent is true.
     */
    private Notification getNotification(String message, String did, boolean isEvent) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.format(date);

        // Stays false when the cursor is null or empty, and that also makes the method return
        // null.
        boolean hasDev = false;
        String name = "";
        String id = "";
        if( isEvent)
        {
        	Cursor cursor = helper.fetchAllCameras();
		    if( null != cursor )
		    {
                // moveToNext is checked before !hasDev, so after a match the cursor moves once
                // more and the loop then exits without running the body. name and id therefore
                // keep the matching row's values. Example: with rows A, B, C and a match on B,
                // moveToNext lands on C, !hasDev is false, and name stays B's.
                while(cursor .moveToNext() && !hasDev)
                {
                	
                	// Column 1 is read as the name and column 2 as the device id; the name becomes
                	// the notification title.
                	name = cursor .getString(1);
                	id = cursor .getString(2);
                    String view_acc = cursor .getString(3);
                    String view_pwd = cursor .getString(4);
                    
                    LogHelper.d("tag", "notification  name:"+ name + " id:" +id);
                	
                    // Compared with did.equals, so a null did throws NullPointerException once a
                    // row exists.
                    if( did.equals(id))
                    {
                    	hasDev = true;
                    }
                }
                if( cursor != null)
             	   cursor .close();
		    }
		   
		    // With no match, name may still hold the last row's value, but returning here keeps it
		    // from being shown.
		    if( !hasDev)
		    	return null;
		}
	          
        // When isEvent is false, no lookup runs and the title is the empty string left in name.
        mNotify = new Notification.Builder(this).setSmallIcon(getApplicationInfo().icon).setContentTitle(name)
                .setContentText(message).setWhen(date.getTime()).build();
        if( isEvent)
        {
        	// Sound, vibration and lights are all turned on.
        	mNotify.defaults = Notification.DEFAULT_ALL;
    	    // Posted under the fixed id 1514, so each new event replaces the one already shown
    	    // instead of stacking.
    	    mCustomMgr.notify(1514, mNotify);
        }        
   	
        return mNotify;
 	}

    
    
    
	/**
	 * Each setter replaces the slot's current listener; passing null detaches it so its callbacks
	 * are skipped.
	 */
	public static void setIpcamClientInterface(
			IpcamClientInterface ipcamClientInterface) {
		BridgeService.ipcamClientInterface = ipcamClientInterface;
	}
	public static void setPictureInterface(PictureInterface pictureInterface) {
		BridgeService.pictureInterface = pictureInterface;
	}
	    
	public static void setVideoInterface(VideoInterface videoInterface) {
		BridgeService.videoInterface = videoInterface;
	}
	public static void setWifiInterface(WifiInterface wifiInterface) {
		BridgeService.wifiInterface = wifiInterface;
	}
	public static void setUserInterface(UserInterface userInterface) {
		BridgeService.userInterface = userInterface;
	}
	public static void setAlarmInterface(AlarmInterface alarmInterface) {
		BridgeService.alarmInterface = alarmInterface;
	}
	
	public static void setDateTimeInterface(DateTimeInterface dateTimeInterface) {
		BridgeService.dateTimeInterface = dateTimeInterface;
	}
	public static void setMailInterface(MailInterface mailInterface) {
		BridgeService.mailInterface = mailInterface;
	}
	public static void setFtpInterface(FtpInterface ftpInterface) {
		BridgeService.ftpInterface = ftpInterface;
	}
	public static void setSDCardInterface(SDCardInterface sCardInterface) {
		BridgeService.sCardInterface = sCardInterface;
	}
	
	/**
	 * The log line is the only difference from the other setters.
	 */
	public static void setCallBack_GSetSystemParmCallbackResult(CallBack_GSetSystemParmCallbackResult callBack_GetSetSystemParmCallbackResult){
		LogHelper.v("test", "xiao set CallBack_GetSystemParmCallbackResult");
		BridgeService.callBack_GetSetSystemParmCallbackResult=callBack_GetSetSystemParmCallbackResult;
	}
	
	public static void setPlayInterface(PlayInterface playInterface){
		LogHelper.v("test", "xiao set setPlayInterface");
		BridgeService.playInterface = playInterface;
	}
	
	/**
	 * Fills MainInterface, not playInterface, though it logs the same text as setPlayInterface.
	 */
	public static void setMainInterface(PlayInterface playInterface){
		LogHelper.v("test", "xiao set setPlayInterface");
		BridgeService.MainInterface = playInterface;
	}
	

	public static void setAddCameraInterface(AddCameraInterface addCameraInterface){
		BridgeService.addCameraInterface = addCameraInterface;
	}
	
	public static void setIpPlayInterface(IPPlayInterface ipPlayInterface) {
		BridgeService.ipPlayInterface = ipPlayInterface;
	}
	/**
	 * Goes to playInterface first, then to the get/set listener, under differently cased method
	 * names.
	 */
	public void CallBack_GetWIFIList(String did,byte[] Params,int nCount){
		LogHelper.d("ddd","CallBack_WifiParams");
		if (playInterface != null)
		    playInterface.callBackGetWIFIList(did,Params,nCount);
		 if (callBack_GetSetSystemParmCallbackResult != null)  
			callBack_GetSetSystemParmCallbackResult.CallBackGetWIFIList(did, Params, nCount);
	}
	/**
	 * Goes only to the get/set listener; PlayInterface also declares callBack433Data, but this
	 * class never calls it on playInterface.
	 */
	public void CallBack_Get433Data(String did,byte[] Params,int arg01,int arg02,int arg03,int arg04,int arg05,int arg06,int arg07){
		LogHelper.d("ddd","CallBack_Get433Data");
		if (callBack_GetSetSystemParmCallbackResult != null)  
			callBack_GetSetSystemParmCallbackResult.callBack433Data(did,Params,arg01,arg02,arg03,arg04,arg05,arg06,arg07);
		
	}
	/**
	 * The three listeners are checked one by one, and each missing one logs without stopping the
	 * others.
	 */
	public void CallBack_PushEventData(String did,byte[] Params,int cmdType,int eventType,int timeOfDaySec,int alarmMode,int arg05,int arg06,int arg07){
		LogHelper.d("ddd","xiao callBack_PushEventData cmdtype ="+cmdType+"   Eventtype = " + eventType +"  t_of_day_sec="+timeOfDaySec+"  alarmmode="+alarmMode);
		if (playInterface != null){            
			playInterface.callBack_PushEventData(did,Params,cmdType,eventType,timeOfDaySec,alarmMode,arg05,arg06,arg07);
		}
		else{
			LogHelper.d("ddd","xiao callBack_PushEventData Eventtype = !!!!!callBack_PushEventData");
		}
		if (MainInterface != null){ 
			MainInterface.callBack_PushEventData(did,Params,cmdType,eventType,timeOfDaySec,alarmMode,arg05,arg06,arg07);
		}
		else{
			LogHelper.d("ddd","xiao callBack_PushEventData Eventtype = !!!!!callBack_PushEventData");
		}
			
		
		if (callBack_GetSetSystemParmCallbackResult != null)
			callBack_GetSetSystemParmCallbackResult.callBack_PushEventData(did,Params,cmdType,eventType,timeOfDaySec,alarmMode,arg05,arg06,arg07);
		else{
			LogHelper.d("ddd","xiao callBack_PushEventData_MainFragment   Eventtype = !!!!!callBack_PushEventData");
		}
		
	}
	/**
	 * Uses the same three-listener pattern as CallBack_PushEventData: playInterface,
	 * MainInterface, then the get/set listener. Each missing one logs and the others still run.
	 */
	public void CallBack_ProcessEventSensorReport(String did,byte[] Params,int cmdType,int eventType,int timeOfDaySec,int arg04,int arg05,int arg06){
		LogHelper.d("ddd","xiao callBack_PushEventData cmdtype ="+cmdType+"   Eventtype = " + eventType +"  t_of_day_sec="+timeOfDaySec);
		if (playInterface != null)            
		    playInterface.CallBack_ProcessEventSensorReport(did,Params,cmdType,eventType,timeOfDaySec,arg04,arg05,arg06);
		else{
			LogHelper.d("ddd","xiao callBack_PushEventData Eventtype = !!!!!callBack_PushEventData");
		}
		if (MainInterface != null)            
			MainInterface.CallBack_ProcessEventSensorReport(did,Params,cmdType,eventType,timeOfDaySec,arg04,arg05,arg06);
		else{
				LogHelper.d("ddd","xiao callBack_PushEventData Eventtype = !!!!!callBack_PushEventData");
			}
		
		if (callBack_GetSetSystemParmCallbackResult != null)
			callBack_GetSetSystemParmCallbackResult.CallBack_ProcessEventSensorReport(did,Params,cmdType,eventType,timeOfDaySec,arg04,arg05,arg06);
		else{
				LogHelper.d("ddd","xiao callBack_PushEventData Eventtype = !!!!!callBack_PushEventData");
			}
		
	}
	/**
	 * The set-result callbacks from here through CallBack_SetFormatSDParamCallback each log type
	 * and result and pass (did, result, type) to the matching method of the get/set listener. No
	 * other listener receives them.
	 */
	public void CallBack_SetMICParamCallback(String did,int result,int type){
		LogHelper.d("ddd","CallBack_Params  type = "+type +"  ,result = "+result);
		if (callBack_GetSetSystemParmCallbackResult != null)
			callBack_GetSetSystemParmCallbackResult.CallBack_SetMICParamCallback(did,result,type);
	}
	public void CallBack_SetSpeakParamCallback(String did,int result,int type){
		LogHelper.d("ddd","CallBack_Params  type = "+type +"  ,result = "+result);
		if (callBack_GetSetSystemParmCallbackResult != null)
			callBack_GetSetSystemParmCallbackResult.CallBack_SetSpeakParamCallback(did,result,type);
	}
	public void CallBack_SetTimeZoneParamCallback(String did,int result,int type){
		LogHelper.d("ddd","CallBack_Params  type = "+type +"  ,result = "+result);
		if (callBack_GetSetSystemParmCallbackResult != null)
			callBack_GetSetSystemParmCallbackResult.CallBack_SetTimeZoneParamCallback(did,result,type);
	}
	public void CallBack_SetIRParamCallback(String did,int result,int type){
		LogHelper.d("ddd","CallBack_Params  type = "+type +"  ,result = "+result);
		if (callBack_GetSetSystemParmCallbackResult != null)
			callBack_GetSetSystemParmCallbackResult.CallBack_SetIRParamCallback(did,result,type);
	}
	public void CallBack_SetIRLedParamCallback(String did,int result,int type){
		LogHelper.d("ddd","CallBack_Params  type = "+type +"  ,result = "+result);
		if (callBack_GetSetSystemParmCallbackResult != null)
			callBack_GetSetSystemParmCallbackResult.CallBack_SetIRLedParamCallback(did,result,type);
	}
	/**
	 * The PIR result follows the same path as the other set results: get/set listener only,
	 * arguments in native order.
	 */
	public void CallBack_SetPIRParamCallback(String did,int result,int type){
		LogHelper.d("ddd","CallBack_Params  type = "+type +"  ,result = "+result);
		if (callBack_GetSetSystemParmCallbackResult != null)
			callBack_GetSetSystemParmCallbackResult.CallBack_SetPIRParamCallback(did,result,type);
	}
	public void CallBack_SetMotiondetectParamCallback(String did,int result,int type){
		LogHelper.d("ddd","CallBack_Params  type = "+type +"  ,result = "+result);
		if (callBack_GetSetSystemParmCallbackResult != null)
			callBack_GetSetSystemParmCallbackResult.CallBack_SetMotiondetectParamCallback(did,result,type);
	}
	public void CallBack_SetAlarmModeParamCallback(String did,int result,int type){
		LogHelper.d("ddd","CallBack_Params  type = "+type +"  ,result = "+result);
		if (callBack_GetSetSystemParmCallbackResult != null)
			callBack_GetSetSystemParmCallbackResult.CallBack_SetAlarmModeParamCallback(did,result,type);
	}
	public void CallBack_SetRecordTypeParamCallback(String did,int result,int type){
		LogHelper.d("ddd","CallBack_Params  type = "+type +"  ,result = "+result);
		if (callBack_GetSetSystemParmCallbackResult != null)
			callBack_GetSetSystemParmCallbackResult.CallBack_SetRecordTypeParamCallback(did,result,type);
	}
	/**
	 * The video mode result goes to the get/set listener only; a null slot leaves just the log.
	 */
	public void CallBack_SetVideoModeParamCallback(String did,int result,int type){
		LogHelper.d("ddd","CallBack_Params  type = "+type +"  ,result = "+result);
		if (callBack_GetSetSystemParmCallbackResult != null)
			callBack_GetSetSystemParmCallbackResult.CallBack_SetVideoModeParamCallback(did,result,type);
	}
	public void CallBack_SetEnvironmentModeParamCallback(String did,int result,int type){
		LogHelper.d("ddd","CallBack_Params  type = "+type +"  ,result = "+result);
		if (callBack_GetSetSystemParmCallbackResult != null)
			callBack_GetSetSystemParmCallbackResult.CallBack_SetEnvironmentModeParamCallback(did,result,type);
	}
	public void CallBack_SetOSDItemParamCallback(String did,int result,int type){
		LogHelper.d("ddd","CallBack_Params  type = "+type +"  ,result = "+result);
		if (callBack_GetSetSystemParmCallbackResult != null)
			callBack_GetSetSystemParmCallbackResult.CallBack_SetOSDItemParamCallback(did,result,type);
	}
	/**
	 * A boolean result; this overload is the one that reaches CallBack_SetNewPasswordParamCallback
	 * on the listener.
	 */
	public void CallBack_SetNewPasswordParamCallback(String did, boolean result){
		LogHelper.d("ddd","CallBack_Params result = "+result);
		if (callBack_GetSetSystemParmCallbackResult != null)
			callBack_GetSetSystemParmCallbackResult.CallBack_SetNewPasswordParamCallback(did,result);
	}
	/**
	 * Overload chosen by its parameter types: calls with (String, int, int) land here. The body is
	 * empty, so this form reaches no listener.
	 */
	public void CallBack_SetNewPasswordParamCallback(String did, int type ,int result){

	}
	
	
	/**
	 * The parameters are declared as (result, type) and passed to the listener in the same order.
	 */
	public void CallBack_SetWifiParamCallback(String did, int result, int type){

		LogHelper.d("ddd","CallBack_Params  type = "+type +"  ,result = "+result);
		if (callBack_GetSetSystemParmCallbackResult != null)
			callBack_GetSetSystemParmCallbackResult.CallBack_SetWifiParamCallback(did,result,type);

	}
	
	
	/**
	 * Same shape as the Wi-Fi set result: both ints pass through in their declared order.
	 */
	public void CallBack_SetFormatSDParamCallback(String did, int result, int type){

		LogHelper.d("ddd","CallBack_Params  type = "+type +"  ,result = "+result);
		if (callBack_GetSetSystemParmCallbackResult != null)
			callBack_GetSetSystemParmCallbackResult.CallBack_SetFormatSDParamCallback(did,result,type);

	}
	
	/**
	 * The log shows only the result; day4hour goes to the listener without being logged.
	 */
	public void CallBack_GetRecordTimeWeekResult(String did, byte[] day4hour, int result){
		LogHelper.d("ddd","CallBack_Params  day4hour =   ,result = "+result);
		if (callBack_GetSetSystemParmCallbackResult != null)
			callBack_GetSetSystemParmCallbackResult.CallBack_GetRecordTimeWeekResult(did, day4hour, result);

	}
	
	/**
	 * Goes only to the get/set listener. PlayInterface declares a longer
	 * CallBack_CameraCapabilityInfo with bFlags and fgCapabilityExt, but this class never calls
	 * it.
	 */
	public void CallBack_CameraCapabilityInfo(String did, String jcDevType, String jcProvider, int fgSupportPir, int fgSupportRF, int fgSupportMotor, int devType, int fgSupportBt,
			int fgIrLedUseArrayLed, int fgUseAudioAmpSw, int fgIrcutLineInverse, int fgIrcutDrvUseAmp, int fgIrcutDetectInverse, int fgDsaCtrlMotor, int fgNoGlobalDefense, int fgUseDsa,
			int fgUartRecvEn, int fgUserSettingAr0130Type, int fgCmosResetDirNormal, int fgSupportZibeeMode, int fgConnWifiUseNl80211, int fgUartBuadChange, int fGSlaveCfgPlugStatus, int configType
			, int fgUsePWMIrcutDrv, int fgUseNewBat, int fgSupportEnWifi, int bVer){
		// Logs a subset of the flags; fgUartBuadChange, fGSlaveCfgPlugStatus, configType and the
		// last three flags before bVer are left out.
		LogHelper.d("ddd","CallBack_CameraCapabilityInfo =   ,jcDevType = "+jcDevType +"  ,did = "+did +"  ,jcDevType = "+jcDevType+"  ,jcProvider = "+jcProvider+"  ,fgSupportPir = "+fgSupportPir+"  ,fgSupportRF = "+fgSupportRF
				+"  ,fgSupportMotor = "+fgSupportMotor+"  ,jcDevType = "+devType+"  ,fgSupportBt = "+fgSupportBt+"  ,fgIrLedUseArrayLed = "+fgIrLedUseArrayLed+"  ,fgUseAudioAmpSw = "+fgUseAudioAmpSw+"  ,fgIrcutLineInverse = "
				+fgIrcutLineInverse+"  ,fgIrcutDrvUseAmp = "+fgIrcutDrvUseAmp+"  ,fgIrcutDetectInverse = "+fgIrcutDetectInverse+"  ,fgDsaCtrlMotor = "+fgDsaCtrlMotor+"  ,fgNoGlobalDefense = "+fgNoGlobalDefense
				+"  ,fgUseDsa = "+fgUseDsa+"  ,fgUartRecvEn = "+fgUartRecvEn+"  ,fgUserSettingAr0130Type = "+fgUserSettingAr0130Type+"  ,fgCmosResetDirNormal = "+fgCmosResetDirNormal+"  ,fgSupportZibeeMode = "
				+fgSupportZibeeMode+"  ,fgConnWifiUseNl80211 = "+fgConnWifiUseNl80211+"  ,bVer = "+bVer);
		if (callBack_GetSetSystemParmCallbackResult != null)
			callBack_GetSetSystemParmCallbackResult.CallBack_CameraCapabilityInfo(did, jcDevType, jcProvider, fgSupportPir, fgSupportRF, fgSupportMotor, devType, fgSupportBt,
					fgIrLedUseArrayLed, fgUseAudioAmpSw, fgIrcutLineInverse, fgIrcutDrvUseAmp, fgIrcutDetectInverse, fgDsaCtrlMotor, fgNoGlobalDefense, fgUseDsa,
					fgUartRecvEn, fgUserSettingAr0130Type, fgCmosResetDirNormal, fgSupportZibeeMode, fgConnWifiUseNl80211, fgUartBuadChange, fGSlaveCfgPlugStatus, configType
					, fgUsePWMIrcutDrv, fgUseNewBat, fgSupportEnWifi, bVer);
	}
	
	/**
	 * Both listeners get the same arguments, with empty strings filled in for the five
	 * version/format String parameters that the native callback does not supply.
	 */
	public void CallBack_CameraAdvanceInfo(String did, String jcDevType, String jcProvider, int DevType, int DevVersion, int AlarmDetectTime, int TrsmLinkType, int VideoMode
			, int VideoStdVPeriod, int VideoHPeriod, int VideoHdps, int VideoXstart, int VideoYstart, int VideoPos, int VideoBright, int VideoContrast, int VideoStatue
			, int VideoAgc, int VideoGain, int VideoEx, int VideoBlc, int ImageFlip, int RecEncMode, int RecEncFmt, int AuxSampleRate, int AuxBnc, int bVer, int InfraredMode
			, int VideoWbMode, byte[] VideoWbSetting, int VideoMainFps){
		LogHelper.d("IOTCamera","xiao CallBack_CameraAdvanceInfo fram ***********");
		if (playInterface != null){ 
			LogHelper.d("IOTCamera","xiao CallBack_CameraAdvanceInfo fram playInterface != null");
			playInterface.callBackCameraAdvanceInfo(did, jcDevType, jcProvider, DevType, DevVersion, AlarmDetectTime, TrsmLinkType, VideoMode
					, VideoStdVPeriod, VideoHPeriod, VideoHdps, VideoXstart, VideoYstart, VideoPos, VideoBright, VideoContrast, VideoStatue
					, VideoAgc, VideoGain, VideoEx, VideoBlc, ImageFlip, RecEncMode, RecEncFmt, AuxSampleRate, AuxBnc, bVer, InfraredMode
					, VideoWbMode, VideoWbSetting, "", "", "", "", "", VideoMainFps);
		}else{
			LogHelper.d("IOTCamera","xiao CallBack_CameraAdvanceInfo fram playInterface  = null");
		}
		
		// Runs whether or not playInterface was set, so the get/set listener gets advance info on
		// its own.
		if (callBack_GetSetSystemParmCallbackResult != null){ 
			LogHelper.d("IOTCamera","xiao CallBack_CameraAdvanceInfo fram playInterface != null");
			callBack_GetSetSystemParmCallbackResult.CallBackCameraAdvanceInfo(did, jcDevType, jcProvider, DevType, DevVersion, AlarmDetectTime, TrsmLinkType, VideoMode
					, VideoStdVPeriod, VideoHPeriod, VideoHdps, VideoXstart, VideoYstart, VideoPos, VideoBright, VideoContrast, VideoStatue
					, VideoAgc, VideoGain, VideoEx, VideoBlc, ImageFlip, RecEncMode, RecEncFmt, AuxSampleRate, AuxBnc, bVer, InfraredMode
					, VideoWbMode, VideoWbSetting, "", "", "", "", "", VideoMainFps);
		}else{
			LogHelper.d("IOTCamera","xiao CallBack_CameraAdvanceInfo fram playInterface  = null");
		}
	}

	/**
	 * Live and playback media, connection messages and camera replies; Camera holds one as
	 * mIOTCListeners and one as MainListeners.
	 */
	public interface PlayInterface {
		/**
		 * Raw frames from VideoData; ipPlayInterface's method of the same name takes no timestamp.
		 */
		void callBaceVideoData(String did, byte[] videobuf, int h264Data, int len, int width, int height, int timestamp);
		/**
		 * Called from AudioData with codec fixed at 144 and timestamp at 0.
		 */
		void callBackAudioData(byte[] pcm, int len, int codec, long timestamp);
		/**
		 * Called from both MessageNotify and PPPPMsgNotify, so a listener can receive both kinds
		 * of message through this one method.
		 */
		void callBackMessageNotify(String did, int msgType, int param);
		void callBackGetSystemParamsResult(String did, int paramType, int result);
		void callBack_PlayBackControlResult(String did, int type, int result);
		void callBackSetSystemParamsResult(String did, int paramType, int result);
		void callBackCameraParamNotify(String did, int resolution, int brightness, int contrast, int hue, int saturation, int sharpness, int mode);
		/**
		 * The slot names don't match the arguments passed in: live data fills onlineNum with the
		 * timestamp, and playback fills timestamp with the frame number.
		 */
		void callBackH264Data(String did, byte[] h264Data, int type, int size, int onlineNum, int timestamp, AVFrame avFrame);
		void callBackRecordFileSearchResult(String did, byte[] filename, int nResult, long recordStartTime, int recordLength,
				int resultid, int index, int end);
		void callBackCameraParamInfo(String did, String name, String model, int ver, int wifictl, int motion, int alarm, int ftp, int alarmtomail, int mailinterval,
				int indexrecord, int apirecord, int hardwareVersion, int dst, int modelCode);
		void callBackGetWIFIList(String did, byte[] Params, int nCount);
		/**
		 * Declared here, but this class sends 433 data only to the get/set listener.
		 */
		void callBack433Data(String did, byte[] Params, int arg01, int arg02, int arg03, int arg04, int arg05, int arg06, int arg07);
		void callBack_PushEventData(String did, byte[] Params, int cmdType, int eventType, int timeOfDaySec, int alarmMode, int arg05, int arg06, int arg07);
		void CallBack_ProcessEventSensorReport(String did, byte[] Params, int cmdType, int eventType, int timeOfDaySec, int arg04, int arg05, int arg06);
		void callBackCameraAdvanceInfo(String did, String jcDevType, String jcProvider, int DevType, int DevVersion, int AlarmDetectTime, int TrsmLinkType, int VideoMode
				, int VideoStdVPeriod, int VideoHPeriod, int VideoHdps, int VideoXstart, int VideoYstart, int VideoPos, int VideoBright, int VideoContrast, int VideoStatue
				, int VideoAgc, int VideoGain, int VideoEx, int VideoBlc, int ImageFlip, int RecEncMode, int RecEncFmt, int AuxSampleRate, int AuxBnc, int bVer, int InfraredMode
				, int VideoWbMode, byte[] VideoWbSetting, String osdVersion, String audioFormat, String firmVersion, String devMajor, String extVersion, int VideoMainFps);
		/**
		 * Takes bFlags and fgCapabilityExt beyond the get/set listener's version; nothing in this
		 * class calls it.
		 */
		void CallBack_CameraCapabilityInfo(String did, String jcDevType, String jcProvider, int fgSupportPir, int fgSupportRF, int fgSupportMotor, int devType, int fgSupportBt,
				int fgIrLedUseArrayLed, int fgUseAudioAmpSw, int fgIrcutLineInverse, int fgIrcutDrvUseAmp, int fgIrcutDetectInverse, int fgDsaCtrlMotor, int fgNoGlobalDefense, int fgUseDsa,
				int fgUartRecvEn, int fgUserSettingAr0130Type, int fgCmosResetDirNormal, int fgSupportZibeeMode, int fgConnWifiUseNl80211, int fgUartBuadChange, int fGSlaveCfgPlugStatus, int configType
				, int fgUsePWMIrcutDrv, int fgUseNewBat, int fgSupportEnWifi, int bVer, int bFlags, int fgCapabilityExt);
		/**
		 * Nothing in this class calls playStartError or the preset methods below.
		 */
		void playStartError(int errorCode);
		void Callback_GetPresetList(String presetName, int presetIdNo, boolean isEnd);
		void callback_presetAddSuccess(boolean isSuccess);
		void callback_presetDelOneSuccess(boolean isSuccess);
		void callback_presetReSuccess(boolean isSuccess);
		void callback_GetPresetGuradsInfo(String did, String name, byte bIndex, byte fgSwitch, short wDelaySec);
	}

	/**
	 * Results of getting and setting camera parameters (did, result, request type), pushes and
	 * sensor reports; Camera holds one as mGSListeners.
	 */
	public interface CallBack_GSetSystemParmCallbackResult {
		/**
		 * Each set-result method gets (did, result, type) in the same order the service received
		 * them.
		 */
		void CallBack_SetMICParamCallback(String did, int result, int type);
		void CallBack_SetSpeakParamCallback(String did, int result, int type);
		void CallBack_SetTimeZoneParamCallback(String did, int result, int type);
		void CallBack_SetIRParamCallback(String did, int result, int type);
		void CallBack_SetIRLedParamCallback(String did, int result, int type);
		void CallBack_SetPIRParamCallback(String did, int result, int type);
		void CallBack_SetMotiondetectParamCallback(String did, int result, int type);
		void CallBack_SetAlarmModeParamCallback(String did, int result, int type);
		void CallBack_SetRecordTypeParamCallback(String did, int result, int type);
		void CallBack_SetVideoModeParamCallback(String did, int result, int type);
		void CallBack_SetEnvironmentModeParamCallback(String did, int result, int type);
		void CallBack_SetOSDItemParamCallback(String did, int result, int type);
		void CallBack_SetWifiParamCallback(String did, int result, int type);
		void CallBack_SetFormatSDParamCallback(String did, int result, int type);
		/**
		 * Only the boolean overload of the service forwards here.
		 */
		void CallBack_SetNewPasswordParamCallback(String did, boolean result);
		/**
		 * Cased differently from PlayInterface's callBackGetWIFIList; CallBack_GetWIFIList calls
		 * both.
		 */
		void CallBackGetWIFIList(String did, byte[] Params, int nCount);
		void callBack433Data(String did, byte[] Params, int arg01, int arg02, int arg03, int arg04, int arg05, int arg06, int arg07);
		void callBack_PushEventData(String did, byte[] Params, int cmdType, int eventType, int timeOfDaySec, int alarmMode, int arg05, int arg06, int arg07);
		void CallBack_ProcessEventSensorReport(String did, byte[] Params, int cmdType, int eventType, int timeOfDaySec, int arg04, int arg05, int arg06);
		void CallBack_GetRecordTimeWeekResult(String did, byte[] day4hour, int result);
		void CallBack_CameraCapabilityInfo(String did, String jcDevType, String jcProvider, int fgSupportPir, int fgSupportRF, int fgSupportMotor, int devType, int fgSupportBt,
				int fgIrLedUseArrayLed, int fgUseAudioAmpSw, int fgIrcutLineInverse, int fgIrcutDrvUseAmp, int fgIrcutDetectInverse, int fgDsaCtrlMotor, int fgNoGlobalDefense, int fgUseDsa,
				int fgUartRecvEn, int fgUserSettingAr0130Type, int fgCmosResetDirNormal, int fgSupportZibeeMode, int fgConnWifiUseNl80211, int fgUartBuadChange, int fGSlaveCfgPlugStatus, int configType
				, int fgUsePWMIrcutDrv, int fgUseNewBat, int fgSupportEnWifi, int bVer);
		/**
		 * Called with the five String version fields set to empty strings.
		 */
		void CallBackCameraAdvanceInfo(String did, String jcDevType, String jcProvider, int DevType, int DevVersion, int AlarmDetectTime, int TrsmLinkType, int VideoMode
				, int VideoStdVPeriod, int VideoHPeriod, int VideoHdps, int VideoXstart, int VideoYstart, int VideoPos, int VideoBright, int VideoContrast, int VideoStatue
				, int VideoAgc, int VideoGain, int VideoEx, int VideoBlc, int ImageFlip, int RecEncMode, int RecEncFmt, int AuxSampleRate, int AuxBnc, int bVer, int InfraredMode
				, int VideoWbMode, byte[] VideoWbSetting, String osdVersion, String audioFormat, String firmVersion, String devMajor, String extVersion, int VideoMainFps);
		/**
		 * Nothing in this class calls these last three methods.
		 */
		void CallBack_DelSensorToPreset(boolean isSuccess);
		void CallBack_SetSensorAddPreset(boolean isSuccess);
		void getWifiState(String wifiAp, int linkState, int signal);
	}
}
