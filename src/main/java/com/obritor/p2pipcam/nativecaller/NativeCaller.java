/*
 * Declares the Java side of a JNI bridge: every method is a static native call whose body lives in
 * a native library, and calling one before that library is loaded throws UnsatisfiedLinkError. The
 * calls cover device search, connection and streaming, settings writes and reads, frame
 * conversion, and AVI recording. Nearly every device call takes a String named strMsg first. All
 * but a few return an int whose meaning is defined only by the native side.
 */
package com.obritor.p2pipcam.nativecaller;

import android.content.Context;

/**
 * The runtime finds each native function by a JNI name built from the package, class and method
 * name, so renaming or moving any of them breaks the binding unless the library registers its
 * functions through RegisterNatives.
 */
public class NativeCaller
{
	private static final String tag = "NativeCaller";
	
	/**
	 * These return void, so the calls themselves carry no result or error back to Java.
	 */
	public static native void StartSearch();
	public static native void StopSearch();
	
	public static native void Init();
	public static native void Free();
	
	/**
	 * The ID, user and password go as separate strings next to strMsg. The returned int is the
	 * only status Java sees, and StopPPPP takes strMsg alone.
	 */
	public static native int StartPPPP(String strMsg, String strID, String strUser, String strPwd);
	public static native int StopPPPP(String strMsg);
	public static native int StartPPPPLivestream(String strMsg, int streamid);
	public static native int PPPPDevCTL(String strMsg, int streamid);
	public static native int PPPPGetDevInfoCTL(String strMsg);
	public static native int PPPPGetDevAdvanceInfoCTL(String strMsg);
	public static native int StopPPPPLivestream(String strMsg);
	public static native int PPPPPTZControl(String strMsg, int command);
	public static native int PPPPCameraControl(String strMsg, int param, int value);
	public static native int PPPPGetCGI(String strMsg, int type);
	public static native int PPPPStartAudio(String strMsg);
	public static native int PPPPStopAudio(String strMsg);
	public static native int PPPPStartTalk(String strMsg);
	public static native int PPPPStopTalk(String strMsg);
	/**
	 * AVDataLen is passed apart from pAVData and nothing on the Java side checks it against
	 * pAVData.length, so the caller must keep it in range.
	 */
	public static native int PPPPTalkAudioData(String strMsg, byte[] pAVData, int AVDataLen);
	public static native int PPPPNetworkDetect();
	public static native void PPPPInitial(String strMsg);
	public static native int PPPPSetCallbackContext(Context mContext);
	
	public static native int PPPPRebootDevice(String strMsg);
	public static native int PPPPRestorFactory(String strMsg);
	
	// timestamp
	public static native int StartPlayBack(String strMsg, long time);
	public static native int StopPlayBack(String strMsg, long time);
	public static native int PausePlayPlayBack(String strMsg, long time);
	public static native int SeekPlayBack(String strMsg, long time);
	public static native int PPPPGetSDCardRecordFileList(String strMsg, int year, int month);
	
	/**
	 * Many arguments share type int, so a swapped pair still compiles. strKey1..strKey4 line up
	 * with key1_bits..key4_bits by index.
	 */
	public static native int PPPPWifiSetting(String strMsg, int isUseWifi, String strWifiSsid, int channeln, int mode, int authtype, int encryp, int keyformat, int defkey, String strKey1, String strKey2, String strKey3, String strKey4, int key1_bits, int key2_bits, int key3_bits, int key4_bits, String strWifiPwd);
	public static native int PPPPNetworkSetting(String strMsg, String ip, String mask, String gateway, String dns1, String dns2, int mtu, int isDHCP, int factory);
	public static native int PPPPUserSetting(String strMsg, String olduser, String oldpwd, String user1, String pwd1, String user2, String pwd2);
	public static native int PPPPDatetimeSetting(String strMsg, int timezone, int isgetgmt, int month, String ntpserver);
	public static native int PPPPDDNSSetting(String strMsg, int isUseDDNS, String strDDNSServer, String hostname, String username, String pwd, int port, int isPing);
	public static native int PPPPMailSetting(String strMsg, String strSMTPServer, int SMTPPort, String loginName, String loginPass, int bNeedAuth, String strSender, String strReceiver, String strCC, String strSubject, String strMessage);
	public static native int PPPPFtpSetting(String strMsg, String strFTPServer, String user, String pwd, String strPathName, int port, int isPasv, int fileLen);
	public static native int PPPPPTZSetting(String strMsg, int vScan, int hScan, int speed, int led, int Preset, int IOTime, int Check, int Alarm, int flip);
	/**
	 * Fourteen single int settings come first, then ten start/end pairs in fixed order,
	 * timestart1/timeend1 through timestart10/timeend10. A shifted argument compiles without
	 * error.
	 */
	public static native int PPPPAlarmSetting(String strMsg, int isEnable, int sensitivity, int interval, int schedule, int buzzer, int mail, int record, int snap, int upFtp, int preset, int enableio, int iotime, int audioAlarm, int audioThreshold, int timestart1, int timeend1, int timestart2, int timeend2, int timestart3, int timeend3, int timestart4, int timeend4, int timestart5, int timeend5, int timestart6, int timeend6, int timestart7, int timeend7, int timestart8, int timeend8, int timestart9, int timeend9, int timestart10, int timeend10);
	/**
	 * Uses the same ten start/end pair layout as PPPPAlarmSetting, preceded by six int settings.
	 */
	public static native int PPPPSDRecordSetting(String strMsg, int isEnable, int schedule, int timerecord, int recordCover, int recordAudio, int recordSize, int timestart1, int timeend1, int timestart2, int timeend2, int timestart3, int timeend3, int timestart4, int timeend4, int timestart5, int timeend5, int timestart6, int timeend6, int timestart7, int timeend7, int timestart8, int timeend8, int timestart9, int timeend9, int timestart10, int timeend10);
	public static native int PPPPGetSystemParams(String strMsg, int paramType);
	
	/**
	 * The caller allocates both buffers. If they hold planar YUV 4:2:0 and RGB565 as the name
	 * says, a 640x480 frame needs 460800 input bytes (width*height*3/2) and 614400 output bytes
	 * (width*height*2).
	 */
	public static native int YUV4202RGB565(byte[] bufYUV, byte[] bufRGB, int width, int height);
	/**
	 * height is an int[] because a Java array is passed by reference, which lets native code write
	 * a value back into height[0] where the caller can read it after the call.
	 */
	public static native int DecodeH264Frame(byte[] h264data, int h264datasize, byte[] outData, int width, int[] height);
	
	/**
	 * The AVI calls are linked on the Java side only by strFileName. OpenAviFileName, WriteData,
	 * WriteAudioData and CloseAvi all take it first, so every call for one recording must pass the
	 * same string.
	 */
	public static native int OpenAviFileName(String strFileName, String strDID, String strUser, int nVideoWidth, int nVideoHeight, int nRecordType);
	public static native int CloseAvi(String strFileName);
	public static native int WriteData(String strFileName, byte[] pData, int nDataSize, int nIFrame);
	public static native int WriteAudioData(String strFileName, byte[] pData, int nDataSize);
	public static native int SetAPParam(String strMsg, String strDevicename, String strDevicepass);
	public static native int SetMICParam(String strMsg, int nSwitch);
	
    public static native int SetSpeakParam(String strMsg, int nGainParm);
	public static native int FormatSD(String strMsg);
	public static native int DeletFile(String strMsg, String strFileName);
	public static native int SetTimeZoneParam(String strMsg, int timeZone, int DayLihgthTime, int DayType);
	public static native int SetIRParam(String strMsg,int nIRParam);
	public static native int SetIRLedParam(String strMsg, int nIRLedParam);
	public static native int SetPIRParam(String strMsg, int nPIRParam);
	public static native int SetMotiondetectParam(String strMsg, int nOpen, int nCloseTime);
	//布防模式
	public static native int SetAlarmModeParam(String strMsg, int nAlarmParam);
	public static native int SetRecordTypeParam(String strMsg, int nRecordParam); //录像模式
	public static native int SetVideoModeParam(String strMsg,int nOutLightType);
	public static native int SetEnvironmentModeParam(String strMsg,int nInDoorParam);
	
	public static native int SetOSDItemParam(String strMsg, int nOsdInsParma);
	
	public static native int GetSpeakParam(String strMsg);
	public static native int GetTimeZoneParam(String strMsg);
	public static native int GetIRParam(String strMsg);
	public static native int GetPIRParam(String strMsg);
	public static native int GetMotiondetectParam(String strMsg);
	public static native int GetAlarmModeParam(String strMsg);
	public static native int GetRecordTypeParam(String strMsg);
	public static native int GetVideoModeParam(String strMsg);
	public static native int GetEnvironmentModeParam(String strMsg);
	public static native int GetOSDItemParam(String strMsg);
	//StrNewPassword:新密码
	public static native int SetNewPasswordParam(String strMsg,String StrOldPassword,String StrNewPassword);
	//查询事件列表
	public static native int GetEventList(String strMsg,long BeginTime,long EndTime,int EventType,int EventParam);
	//获取设备Wifi中所有Ap
	public static native int GetListWifiAp(String strMsg);
	//对设备某密码的Wifi进行连接
	public static native int SetWifiConnection(String strMsg,String Listwifiname,String strPwd,int Encrytype,int Index);
	//往433遥控器写入数据
	public static native int Write433Data(String strMsg,int ShowInfoDate2Size,byte[] ShowInfoData2,int Codeindex);
	/**
	 * The getter and setter share paramType. The setter sends the schedule as a raw byte array
	 * whose layout is fixed by the native side.
	 */
	public static native int GetRecordTimeParam(String strMsg, int paramType);
	public static native int SetRecordTimeParam(String strMsg, byte[] RecordingTime, int paramType);
	
}
