/*
 * Sends device setting queries and changes for a uid by forwarding each call to the shared
 * ChannelManagement instance, through a lazily created singleton. Each method returns nothing, so
 * replies are not seen here. Apart from setRecordModelInfo, which writes a mode value into the
 * caller's buffer before sending it, the methods pass their arguments straight through. The public
 * SET constants give each kind of setting operation its own int code.
 */
package com.dordenex.management;

import com.tutk.IOTC.ChannelManagement;
import com.sylato.calvanix.util.Packet;

public class DeviceAdvancedInfoManager {
	private static DeviceAdvancedInfoManager manager = null;
	/**
	 * These codes run consecutively from 0x10000 to 0x1000F, and this class does not use them
	 * itself. DeviceTemperatureInfoManager's codes start at 0x10014, so new codes should stay
	 * clear of both ranges.
	 */
	public static final int SETDEVICEMIPUSH = 0x10000;
	public static final int SETDEVICENAME = 0x10001;
	public static final int SETFORMATSDCARD = 0x10002;
	public static final int SETMICVALUE = 0x10003;
	public static final int SETMOTIONEVALUE = 0x10004;
	public static final int SETPASSWORD = 0x10005;
	public static final int SETVIDEOFLIP = 0x10006;
	public static final int SETVOLUMEVALUE = 0x10007;
	public static final int SETWIFICONNECTION = 0x10008;
	public static final int SETRECORDMODE = 0x10009;
	public static final int SETTIMEZONE = 0x1000A;
	public static final int SETOSDENABLE = 0x1000B;
	public static final int SETIRCUTMODE = 0x1000C;
	public static final int SETIRLEDMODE = 0x1000D;
	public static final int SETENVMODE = 0x1000E;
	public static final int SETDSTENABLE = 0x1000F;

	/**
	 * Creates the single instance on the first call. The whole method is synchronized on the
	 * class, so concurrent first calls still yield one instance.
	 */
	public static synchronized DeviceAdvancedInfoManager getInstance() {
		if (manager == null) {
			synchronized (DeviceAdvancedInfoManager.class) {
				manager = new DeviceAdvancedInfoManager();
			}
		}
		return manager;
	}

	public void getDeviceAdvancedInfo(String uid) {
		ChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(uid);
	}

	public void getIPAddress(String uid) {
		ChannelManagement.getInstance().getDevIpAddress(uid);
	}
	
	public void setMotionEnableInfo(String uid, int enable, int sensity) {
		// ChannelManagement takes the enable flag as the area, then the sensitivity.
		ChannelManagement.getInstance().SetMotiondetectParam(uid, enable, sensity);
	}
	
	public void getRecordTime(String uid, int chnl) {
		ChannelManagement.getInstance().GetRecordTimeParam(uid, chnl);
	}
	
	/**
	 * Overwrites bytes 0 to 3 of data_in with Packet.intToByteArray_Little of a mapped value:
	 * model 0 gives 0, model 1 gives 7 and model 2 gives 3. Any other model leaves the buffer as
	 * passed. The array is changed in place and must hold at least 4 bytes, or arraycopy throws.
	 * Example: with model 2, the encoding of 3 goes at the start before the send.
	 */
	public void setRecordModelInfo(String uid, int model, byte[] data_in) {
		if (model == 0x00) {
			System.arraycopy(Packet.intToByteArray_Little(0), 0, data_in, 0, 4);
		} else if (model == 0x01) {
			System.arraycopy(Packet.intToByteArray_Little(7), 0, data_in, 0, 4);
		}else if (model == 0x02) {
			System.arraycopy(Packet.intToByteArray_Little(3), 0, data_in, 0, 4);
		}
		// The length argument is fixed at 64, whatever size data_in has.
		ChannelManagement.getInstance().SetRecordTimeParam(uid, data_in, 64);
	}
	
	public void setVedioFlipMode(String uid, int flip) {
		ChannelManagement.getInstance().SetVideoModeParam(uid, flip);
	}
	
	public void setMicroValue(String uid, int mic) {
		ChannelManagement.getInstance().SetMICParam(uid, mic);
	}
	
	public void setVolumeValue(String uid, int value) {
		ChannelManagement.getInstance().SetSpeakParam(uid, value);
	}
	
	public void formatSDCard(String uid) {
		ChannelManagement.getInstance().FormatSD(uid);
	}
	
	/**
	 * Both the old and the new password go to the device; nothing here compares them.
	 */
	public void setNewPassword(String uid, String oldPass, String newPass) {
		ChannelManagement.getInstance().SetNewPasswordParam(uid, oldPass, newPass);
	}
	
	/**
	 * timezone, dst and ntp are forwarded unchanged, in that order.
	 */
	public void setTimeZone(String uid, int timezone, int dst, int ntp) {
		ChannelManagement.getInstance().SetTimeZoneParam(uid, timezone, dst, ntp);
	}
	
	public void getCurrentWifiState(String uid) {
		ChannelManagement.getInstance().getCurrentWifiLinkState(uid);
	}
	
	public void getWifiApList(String uid) {
		ChannelManagement.getInstance().GetListWifiAp(uid);
	}
	
	/**
	 * enctype and netlinkType are passed as given; nothing here checks their values.
	 */
	public void setWifiConnection(String uid, String apname, String apkey, int enctype, int netlinkType) {
		ChannelManagement.getInstance().SetWifiConnection(uid, apname, apkey, enctype, netlinkType);
	}
	
	public void getLoginDevicePushName(String uid) {
		ChannelManagement.getInstance().getLoginDevicePushName(uid);
	}
	
	public void setLoginDevicePushName(String uid, String name) {
		ChannelManagement.getInstance().LogindeviceSetPushName(uid, name);
	}
	
	public void setOSDEnable(String uid, int enable) {
		ChannelManagement.getInstance().SetOSDItemParam(uid, enable);
	}
	
	public void setIRCutMode(String uid, int enable) {
		ChannelManagement.getInstance().SetIRParam(uid, enable);
	}
	
	public void setIRLedMode(String uid, int enable) {
		ChannelManagement.getInstance().SetIRLedParam(uid, enable);
	}
	
	public void setEnvMode(String uid, int value) {
		ChannelManagement.getInstance().SetEnvironmentModeParam(uid, value);
	}
	
	public void setDSTEnable(String uid, int value) {
		ChannelManagement.getInstance().SetDSTItemParam(uid, value);
	}
	
	public void loginDeviceRegeditPush(String uid, String password, String pushToken, boolean isFCM) {
		ChannelManagement.getInstance().loginDeviceRegeditPush(uid, password, pushToken, isFCM);
	}
}
