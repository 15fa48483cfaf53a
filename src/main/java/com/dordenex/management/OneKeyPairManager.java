/*
 * Runs a Wi-Fi provisioning session that delivers an SSID and password over several channels at
 * once. These are WiFiDirectConfig, a background multicast loop, a tone sequence played 2 s later,
 * and a UDP helper that reports to the caller's Handler. The AP variant replaces multicast with an
 * APHelper aimed at the .1 address of the local subnet. mRunning ends the multicast loop and the
 * delayed tones, and mDone decides whether a connect call starts a session or tears one down.
 * stopConnect clears both flags and stops every helper created so far.
 */
package com.dordenex.management;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;

import com.weldarel.MultiCast;
import com.sylato.IOTC.WiFiDirectConfig;
import com.sylato.calvanix.util.APHelper;
import com.sylato.calvanix.util.ByteUtil;
import com.sylato.calvanix.util.MyVoicePlayer;
import com.sylato.calvanix.util.UDPHelper;

import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;

public class OneKeyPairManager {
	MultiCast mMultiCast ;
	private static OneKeyPairManager manager = null;
	public static synchronized OneKeyPairManager getInstance(){
		if(manager == null){
			synchronized (OneKeyPairManager.class) {
				manager = new OneKeyPairManager();
			}
		}
		return manager;
	}

	private String mSsid = "",key = "";
	

	
	
	private Thread mThread=null;
	/**
	 * mDone is true once a session has started; a connect call made while it is true runs the
	 * teardown branch instead of starting.
	 */
	boolean mDone=false; 

	private UDPHelper mHelper;
	private APHelper mAPHelper;
	
	private int socket_src_ipaddr;
	private String content;

	/**
	 * mRunning is polled by the multicast thread and the delayed tone task, so clearing it ends
	 * them at their next check, not at once.
	 */
	boolean mRunning = false;
	VoicePlayer player;
	String mMultiCastssid,mMultiCastkey;
	Object lock;
	
	public OneKeyPairManager() {

		mMultiCast = new MultiCast();

	}
	/**
	 * 开始配对
	 * @param key 加密密码，即wifi账号的密码
	 */
	
	public void connectionDevice(final Context context,final String ssid,final String key,final Handler handler){
		// Stopping a running session first also resets mDone, so the start branch below is taken.
		if(mRunning){
			stopConnect();
		}
		 // Because this runs before the mDone check, it also runs on the teardown path, just ahead
		 // of StopConfig.
		 WiFiDirectConfig.StartnetConfig("",ssid,key,50000);  
		 if(mDone == false) {		
			     socket_src_ipaddr = WiFiDirectConfig.GetSocketSrcIPAddr();
			       
				 // content holds a fixed leading char, then the SSID and key byte lengths as chars
				 // offset from '0' (8 bytes gives '8'), then the CRC in two hex digits and the
				 // network-order source address in eight hex digits.
				 content = String.format("%c%c%c%02x%08x",61,48+ssid.getBytes().length,48+key.getBytes().length,getCRC(ssid, key),ByteUtil.htonl(socket_src_ipaddr));
			     MultiCast.running = true;	
				 // For key "abc" this is "03", "08", "abc" and then eight hex digits of the
				 // address. The SSID string below has the same layout but ends in eight zeros;
				 // String.format ignores its extra argument.
				 mMultiCastkey = String.format("%02x%02x%s%08x", key.getBytes().length, 8, key, ByteUtil.htonl(socket_src_ipaddr));				
				 mMultiCastssid = String.format("%02x%02x%s%08x", ssid.getBytes().length, 8, ssid, 0,0);
				
				mRunning = true;
				lock = new Object();
				new Thread(){
					@Override
					public void run() {
						synchronized (lock) {
							// Each turn starts multicast, waits 2 s, waits 5 s, stops multicast
							// and waits 7 s. One cycle is therefore about 14 s with multicast on
							// for about 7 s. mRunning is rechecked between steps so the loop can
							// leave early, and an interrupt only prints its trace.
							while(mRunning){
								if(mRunning)
									mMultiCast.start2(mMultiCastssid, mMultiCastkey);
								Log.e("smart", mRunning+" = mRunning   StartSmartConnection 一键配置mMultiCastssid："+mMultiCastssid);
								try {
									sleep(2000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}								
									if(mRunning){
									if (mRunning) {
										try {
											sleep(5000);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
										if(!mRunning)
											break;
										MultiCast.running = false;
										mMultiCast.stop();	
										if(!mRunning)
											break;
										try {
											sleep(7000);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									}
									else
										break;
								}
								else
									break;
								
							}
						}
						
					}
				}.start();
				player = MyVoicePlayer.getInstance();
				handler.postDelayed(new Runnable() {					
					@Override
					public void run() {
						if(!mRunning)
							return;
						// There are 19 tones from 4000 in steps of 150, so the highest is 4000 +
						// 18 × 150 = 6700.
						int[] freqs = new int[19];
						   int startFreq = 4000;//初始频率
						   int freqSpan = 150;//频率间隔
						  for(int i=0; i<freqs.length; ++i)
						  {
						   freqs[i] = startFreq + i * freqSpan;		   
						  }
						player.setFreqs(freqs);	
						// getSendData runs on the Handler's thread and sleeps 200 ms there before
						// the tones start.
						String sendData = DataEncoder.encodeString(getSendData(ssid,key));
						player.play(sendData, 300, 3000);
					}
				}, 2000);
				
				   
				    final WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				    mHelper = new UDPHelper(24240,mWifiManager);
				    mHelper.setCallBack(handler);
				    mDone = true;
				    mHelper.StartListen();

					// mThread is started only when it is null; stopConnect and both teardown
					// branches reset it to null.
					if (mThread == null) {
						mThread = new Thread(){
						@Override
						public void run() {		
						}
					};
					mThread.start();
				}
			} else {
				mDone=false;
				mThread=null;
				mRunning = false;
				WiFiDirectConfig.StopConfig();
				if(mHelper != null)
					mHelper.StopListen();
				if(player != null ){
					player.stop();
				}	
				if(mMultiCast != null ){
					 mMultiCast.running = false;
				}
				if(mAPHelper != null)
					mAPHelper.stopListen();
			}
		 
	}
	
	
	
	/**
	 * Unlike connectionDevice, this does not stop a running session first and starts no multicast
	 * thread. A call made while mDone is true tears the session down instead.
	 */
	public void connectionDeviceAPmode(final Context context,final String account,final String password,final Handler handler){
		 WiFiDirectConfig.StartnetConfig("",account,password,50000);  
		 if(mDone == false) {		
			     socket_src_ipaddr = WiFiDirectConfig.GetSocketSrcIPAddr();
			      
				 content = String.format("%c%c%c%02x%08x",61,48+account.getBytes().length,48+password.getBytes().length,getCRC(account, password),ByteUtil.htonl(socket_src_ipaddr));
				
				mRunning = true;
				lock = new Object();
				player = MyVoicePlayer.getInstance();
				handler.postDelayed(new Runnable() {					
					@Override
					public void run() {
						if(!mRunning)
							return;
						int[] freqs = new int[19];
						   int startFreq = 4000;//初始频率
						   int freqSpan = 150;//频率间隔
						  for(int i=0; i<freqs.length; ++i)
						  {
						   freqs[i] = startFreq + i * freqSpan;		   
						  }
						player.setFreqs(freqs);	
						String sendData = DataEncoder.encodeString(getSendData(account,password));
						player.play(sendData, 300, 3000);
					}
				}, 2000);
				
				   
				    final WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				    int myip = socket_src_ipaddr;
					// 设备热点地址：本机地址前三段加 .1
					String mIpAddress = 	String.valueOf(myip >> 24 & 0xff)+"." +
										(myip >> 16 & 0xff)+"." +
										(myip >>  8 & 0xff)+"." +
													1;
				    mAPHelper = new APHelper(context);
				    mAPHelper.account = account;
				    mAPHelper.password = password;
				    mAPHelper.ipString = mIpAddress;
				    mAPHelper.ipAddress = socket_src_ipaddr;
				    mAPHelper.setmHandler(handler);
				    mAPHelper.startWork();
				    mDone = true;
				    mHelper = new UDPHelper(24240,mWifiManager);
				    mHelper.setCallBack(handler);
				    mHelper.StartListen();
			} else {
				mDone=false;
				mThread=null;
				mRunning = false;
				WiFiDirectConfig.StopConfig();

				if(mHelper != null)
					mHelper.StopListen();
				if(mAPHelper != null)
					mAPHelper.stopListen();
				if(player != null ){
					player.stop();
				}	
				if(mMultiCast != null ){
					 mMultiCast.running = false;
				}	
			}
		 
	}
	
	
	
	
	
	/**
	 * XORs the SSID's bytes with the password's chars position by position, counting the shorter
	 * one as zero beyond its end. For SSID "ab" and password "c" the result is 0x61^0x63^0x62 =
	 * 0x60.
	 */
	private  int getCRC(String SSID,String password)
	{
		int crc = 0;
		int i=0;
		int max_len =  Math.max(SSID.getBytes().length, password.length());
				
		while(i < max_len)
		{
			crc = crc^(( i < SSID.getBytes().length) ? (SSID.getBytes()[i] & 0xff) : 0)^(( i < password.length()) ? password.charAt(i) : 0);
			i++;
		}
		return crc;
	}
	/**
	 * Builds '0' plus the SSID length, the SSID chars, '0' plus the password length, the password
	 * chars, then the address as eight hex digits. "ab" and "xyz" give "2ab3xyz" followed by the
	 * address. Lengths here are char counts, and the 128-char buffer fits at most 126 chars of
	 * SSID and password; more throws ArrayIndexOutOfBoundsException.
	 */
	final String getSendData(String SSID,String password)
	{
			int assessType = 0;
			int SSIDLen = SSID.length();
			int PswdLen = password.length();	
			int deviceControlip = 0;
			char[] sendPackageRaw = new char[128];
			// The loop body runs exactly once: it sleeps 200 ms, sets assessType to a nonzero
			// value and reads the source address.
			while (assessType==0){
				try {
					Thread.sleep(200);
				} catch (Exception e) {}
				assessType = 24240;

				deviceControlip = WiFiDirectConfig.GetSocketSrcIPAddr();
			}
			
			for (int i = 0; i < 128; i++) {
				sendPackageRaw[i] = 0;
			}
			int index = 0;

			sendPackageRaw[index] = (char) (48 + SSIDLen);
			index++;

			char[] ssid = SSID.toCharArray();

			for (int i = 0; i < SSIDLen; i++) {
				sendPackageRaw[index] = ssid[i];
				index++;
			}
			
			sendPackageRaw[index] = (char) (48 + PswdLen);
			index++;

			if (PswdLen > 0) {
				char[] pswd = password.toCharArray();

				for (int i = 0; i < PswdLen; i++) {
					sendPackageRaw[index] = pswd[i];
					index++;
				}
			}
			
			// only the filled chars: the password keeps any trailing spaces or control chars
			String returnValue = new String(sendPackageRaw, 0, index);
			
			returnValue = returnValue + String.format("%08x",ByteUtil.htonl(deviceControlip));

			
			Log.v("token ", "ssidkey length "+returnValue.length());
		    return returnValue;
	}

	/**
	 * 停止配对
	 */
	public void stopConnect() {
		mDone=false;
		mThread=null;
		mRunning = false;
		WiFiDirectConfig.StopConfig();
		if(mHelper != null)
			mHelper.StopListen();
		if(player != null ){
			player.stop();
		}	
		if(mMultiCast != null ){
			mMultiCast.stop();
			 mMultiCast.running = false;
		}	
		if(mAPHelper!=null){
			mAPHelper.stopListen();
		}
	}

	
}
