/*
 * Keeps a process-wide registry of camera connections, each found by its UID string, and turns
 * app-level requests into sendIOCtrl commands on the matching camera. Nearly every method takes
 * the same path: isNewP2P returns false for any input, so the else branch runs. getexistCamera
 * then scans CameraList for the UID, and when a camera is found a byte payload is built with
 * AVIOCTRLDEFs helpers, Packet int/short conversions or hand-filled arrays, and sent on AV index 0
 * under a numeric command type. The Start and Add methods must run first, since they are the only
 * code here that puts cameras into CameraList; for an unknown UID most methods quietly send
 * nothing. Every int-returning method returns 0 on every path, so results cannot be read from
 * return values.
 */
package com.tutk.IOTC;

import android.content.Context;
import android.util.Log;

import com.calvanix.bean.LinkSceneData;
import com.calvanix.bean.SceneTabInfo;
import com.calvanix.bean.SmartHomeUserInfo;
import com.calvanix.callback.BridgeService;
import com.calvanix.callback.BridgeService.CallBack_GSetSystemParmCallbackResult;
import com.calvanix.callback.BridgeService.PlayInterface;
import com.calvanix.pushManager.ShouldClearBuffer;
import com.mp4.RecordHelper;
import com.sylato.calvanix.bean.DevIpInfo;
import com.sylato.calvanix.bean.DeviceInfo;
import com.sylato.calvanix.bean.RoomDeviceInfo;
import com.sylato.calvanix.bean.RoomInfo;
import com.sylato.calvanix.util.StringUtils;
import com.dordenex.management.ConnectionManager;
import com.dordenex.utils.LogHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChannelManagement {
	public static final boolean ISNEW = false;
	public static boolean isUdp = false;

	public static boolean isP2P = false;
	public static final String LogindefaultName = "acme-user";
	public static final String Logindefaultkey = "acme-key";
	private int moveleftBit = 8;

	/**
	 * Shared static registry of every camera created through this class, searched by UID in
	 * getexistCamera. Each add path checks getexistCamera first, so calls made from one thread add
	 * at most one camera per UID. No method here removes an entry, and the list has no locking of
	 * its own: an add on one thread while another thread loops over it (Free, the listener
	 * setters) can throw ConcurrentModificationException.
	 */
	public static List<MyCamera> CameraList = new ArrayList<MyCamera>() {
	};
	/**
	 * The single instance. getInstance creates it lazily, and no code here resets it to null.
	 */
	private static ChannelManagement manager = null;

	private ChannelManagement() {
	}

	/**
	 * Creates the instance on the first call and starts library initialisation through Init; later
	 * calls return the same object. Because the whole method is synchronized, two threads making
	 * the first call together cannot both build an instance. Init only starts a thread, so
	 * Camera.init may still be running when this returns.
	 */
	public synchronized static ChannelManagement getInstance() {
		if (manager == null) {
			synchronized (ChannelManagement.class) {
				manager = new ChannelManagement();
				Init();
			}
		}
		return manager;

	}

	public void StartSearch() {
	}

	public void StopSearch() {
	}

	/**
	 * Runs Camera.init on a new background thread and returns at once; there is no join or
	 * callback, so callers cannot tell from here when init has finished.
	 */
	public static void Init() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Camera.init();
			}
		}).start();
	}

	/**
	 * Disconnects each camera in the list, then calls MyCamera.uninit; disconnecting comes first
	 * so no camera is still open when uninit runs. CameraList is not cleared, so a later StartPPPP
	 * for the same UID finds and reconnects the old object.
	 */
	public void Free() {
		for (MyCamera camera : CameraList) {
			camera.disconnect();
		}
		MyCamera.uninit();
	}

	/**
	 * Registers a camera without connecting it. For a new UID a MyCamera is built, added to
	 * CameraList and sent command 511 with an AVStream payload for channel 0. For a UID already
	 * listed, only the stored view account and key are replaced and the nickname is ignored.
	 */
	public int AddCameraItem(String nickName, String user, String AccessID, String AccessKey) {
		if (isNewP2P(user)) {
		} else {
			MyCamera mycamera = new MyCamera(nickName, user, AccessID, AccessKey);
			Camera existCamera = getexistCamera(user);
			if (existCamera == null) {
				CameraList.add(mycamera);
				mycamera.sendIOCtrl(0, 511, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
			} else {
				existCamera.setmViewAcc(AccessID);
				existCamera.setmViewPwd(AccessKey);
			}
		}
		return 0;
	}

	/**
	 * Connects a camera and logs in to its gateway. An existing entry is reused; otherwise a new
	 * MyCamera is created. The order in both branches is: state reset, connect(user), store the
	 * view account and key, start AV index 0 with them, send 511, then
	 * ConnectionManager.loginGateWay. nvrc is not read.
	 */
	public int StartPPPP(String nickName, String user, String AccessID, String AccessKey, String nvrc) {
		if (isNewP2P(user)) {
		} else {
			MyCamera oldCamera = getexistCamera(user);
			if (oldCamera != null) {
				// connectState is set to -1 before each new connect attempt; StopPPPP sets the
				// same value when it disconnects.
				oldCamera.connectState = -1;
				LogHelper.v("main", " CameraList Start jdoe P2p did =" + user);
				oldCamera.connect(user);
				oldCamera.setmViewAcc(AccessID);
				oldCamera.setmViewPwd(AccessKey);
				oldCamera.start(0, AccessID, AccessKey);
				oldCamera.sendIOCtrl(0, 511, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
				ConnectionManager.getInstance().loginGateWay(user, AccessID, AccessKey);

			} else {
				MyCamera mycamera = new MyCamera(nickName, user, AccessID, AccessKey);
				mycamera.connectState = -1;
				mycamera.connect(user);
				mycamera.setmViewAcc(AccessID);
				mycamera.setmViewPwd(AccessKey);
				mycamera.start(0, AccessID, AccessKey);
				// The new camera is added only after connect and start. Until this line
				// getexistCamera cannot see it, so any call for this UID made by another thread in
				// that gap finds nothing.
				CameraList.add(mycamera);
				mycamera.sendIOCtrl(0, 511, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
				ConnectionManager.getInstance().loginGateWay(user, AccessID, AccessKey);
				LogHelper.v("main", "CameraList.add(addcamera); did =" + user);
			}

		}
		return 0;
	}

	/**
	 * Same connect sequence as StartPPPP, but marks the camera as low-power and stores the view
	 * account and key before connect, not after. It does not touch connectState. deviceIsLowPower
	 * reads the flag back.
	 */
	public int StartPPPPLowPower(String nickName, String did, String AccessID, String AccessKey, String nvrc) {
		if (isNewP2P(did)) {
		} else {
			Camera oldCamera = getexistCamera(did);
			if (oldCamera != null) {
				LogHelper.v("main", " CameraList Start jdoe P2p did =" + did);
				oldCamera.isLowPowerDevice = true;
				oldCamera.setmViewAcc(AccessID);
				oldCamera.setmViewPwd(AccessKey);
				oldCamera.connect(did);
				oldCamera.start(0, AccessID, AccessKey);
				oldCamera.sendIOCtrl(0, 511, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
				ConnectionManager.getInstance().loginGateWay(did, AccessID, AccessKey);
			} else {
				MyCamera mycamera = new MyCamera(nickName, did, AccessID, AccessKey);
				mycamera.isLowPowerDevice = true;
				mycamera.setmViewAcc(AccessID);
				mycamera.setmViewPwd(AccessKey);
				mycamera.connect(did);
				mycamera.start(0, AccessID, AccessKey);
				CameraList.add(mycamera);
				mycamera.sendIOCtrl(0, 511, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
				ConnectionManager.getInstance().loginGateWay(did, AccessID, AccessKey);
				LogHelper.v("main", "CameraList.add(addcamera); did =" + did);
			}
		}
		return 0;
	}

	/**
	 * Returns the isLowPowerDevice flag of the listed camera with this UID. An unknown UID gives
	 * false, the same answer as a listed camera that is not low-power.
	 */
	public boolean deviceIsLowPower(String user) {
		if (isNewP2P(user)) {
		} else {
			Camera oldCamera = getexistCamera(user);
			if (oldCamera != null) {
				return oldCamera.isLowPowerDevice;
			}
		}
		return false;
	}
	
	/**
	 * Connects and starts the camera like StartPPPP, but the device login depends on isNVR:
	 * loginDeviceNVR sends command 16402 and loginDevice sends 8508, both carrying AccessID and
	 * AccessKey. The login goes before command 511 in both branches. No gateway login is made
	 * here. A new camera gets its credentials only through the constructor and start.
	 */
	public int StartPPPPPlus(String nickName, String did, String AccessID, String AccessKey, String nvrc, boolean isNVR) {
		if (isNewP2P(did)) {
		} else {
			Camera oldCamera = getexistCamera(did);
			if (oldCamera != null) {
				LogHelper.v("main", " CameraList Start jdoe P2p did =" + did);
				oldCamera.connect(did);
				oldCamera.setmViewAcc(AccessID);
				oldCamera.setmViewPwd(AccessKey);
				oldCamera.start(0, AccessID, AccessKey);
				if (isNVR) {
					loginDeviceNVR(did, AccessID, AccessKey);
				} else {
					loginDevice(did, AccessID, AccessKey);
				}
				oldCamera.sendIOCtrl(0, 511, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
			} else {
				MyCamera mycamera = new MyCamera(nickName, did, AccessID, AccessKey);
				mycamera.connect(did);
				mycamera.start(0, AccessID, AccessKey);
				// The camera must be in CameraList before the login call, because loginDevice and
				// loginDeviceNVR find it again through getexistCamera and send nothing when it is
				// missing.
				CameraList.add(mycamera);
				if (isNVR) {
					loginDeviceNVR(did, AccessID, AccessKey);
				} else {
					loginDevice(did, AccessID, AccessKey);
				}
				mycamera.sendIOCtrl(0, 511, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
				LogHelper.v("main", "CameraList.add(addcamera); did =" + did);
			}
		}
		return 0;
	}

	/**
	 * For a listed UID this only reconnects and restarts AV index 0 and sends no login. A new
	 * camera is connected, started, added to the list and then logged in through loginDeviceNVR
	 * (command 16402). That login comes after the add for the same lookup reason as in
	 * StartPPPPPlus. No 511 command is sent on either path.
	 */
	public int StartPPPPTempUser(String nickName, String user, String AccessID, String AccessKey, String nvrc) {

		if (isNewP2P(user)) {
		} else {
			Camera oldCamera = getexistCamera(user);
			if (oldCamera != null) {
				LogHelper.v("main", " Start jdoe P2p did =" + user);
				oldCamera.connect(user);
				oldCamera.start(0, AccessID, AccessKey);
			} else {
				MyCamera mycamera = new MyCamera(nickName, user, AccessID, AccessKey);
				mycamera.connect(user);
				mycamera.start(0, AccessID, AccessKey);
				CameraList.add(mycamera);
				loginDeviceNVR(user, AccessID, AccessKey);
				LogHelper.v("main", "CameraList.add(addcamera); did =" + user);
			}
		}
		return 0;
	}

	/**
	 * An empty UID returns at once. Otherwise the listed camera has connectState set to -1, is
	 * disconnected and is then sent command 767. The camera object stays in CameraList, so it can
	 * be restarted later. An unknown UID only logs and returns 0.
	 */
	public int StopPPPP(String user) {
		if (StringUtils.isEmpty(user)) {
			return 0;
		}
		if (isNewP2P(user)) {
		} else {
			MyCamera camera = getexistCamera(user);
			if (camera != null) {
				LogHelper.d("main", "CameraList.  StopPPPP  did =" + user);
				if (camera == null) {
					return 0;
				}
				camera.connectState = -1;
				camera.disconnect();
				camera.sendIOCtrl(0, 767, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
			}
		}
		LogHelper.d("main", "CameraList.  StopPPPP finish  did =" + user);
		return 0;
	}

	/**
	 * Disconnects every listed camera by index and then sends each one command 767. The size is
	 * read once before the loop. Unlike StopPPPP, connectState is left unchanged, and no entry is
	 * removed.
	 */
	public int StopPPPPAll() {
		int s = CameraList.size();
		for (int i = 0; i < s; i++) {
			MyCamera camera = CameraList.get(i);
			if (camera != null) {
				LogHelper.v("main", "CameraList.  StopPPPP  did =" + i);
				camera.disconnect();
				camera.sendIOCtrl(0, 767, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
			}
		}
		return 0;
	}

	// 获取告警总开关状态
	public int GetAlarmState(String user) {
		// Sent through Write433Data as command 8458. The payload is the edit-info struct with 7 as
		// its first argument and a four-byte zero payload. SetIsProtectAlarm uses the same command
		// with 3 or 4 as the first argument.
		if (isNewP2P(user)) {
		} else {
			Camera oldCamera = getexistCamera(user);
			if (oldCamera != null)
				Write433Data(user, 8458,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7, 0, 0, 0, Packet.intToByteArray_Little(0)), 16);

		}
		return 0;

	}

	/**
	 * Opens live video on the given channel for a listed camera, then marks the camera as
	 * streaming live with setStartLiveStream(true). If the camera is not yet showing, it restarts
	 * AV index 0 with getAccount/getPassword (not the view account). It then sends 511 and 512,
	 * both carrying channel, and calls startShow.
	 */
	public int StartPPPPLivestream(String user, int channel) {
		if (isNewP2P(user)) {
		} else {
			Camera camera = getexistCamera(user);
			if (camera != null) {
				if (camera.isShowing() == false) {
					LogHelper.d("main", "发送链接命令！！！！200 ");
					Log.d("main", "发送链接命令！！！！开启直播视频");
					camera.start(0, camera.getAccount(), camera.getPassword());
					camera.sendIOCtrl(0, 511, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(channel));
					camera.sendIOCtrl(0, 512, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(channel));
					camera.startShow(0, true);
				} else {
					camera.sendIOCtrl(0, 512, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(channel));
					LogHelper.d("main", "只发送直播 200 命令 发送链接命令！！！！200 " + "did:" + user + camera);

				}
				camera.setStartLiveStream(true);
			}

		}
		return 0;

	}

	/**
	 * Builds the 8-byte payload used with command 16424. Bytes 0-3 stay zero, and bytes 4-7 hold
	 * the low 8 bits of nvrChannel, videoCh, audioCh and ver. Example: (2, 5, 0, 1) gives
	 * {0,0,0,0,2,5,0,1}, and a channel of 300 is stored as 44 because only 300 - 256 fits in the
	 * byte.
	 */
	public static byte[] conversionCn(int nvrChannel, int videoCh, int audioCh, int ver) {
		byte[] buf = new byte[8];
		buf[4] = (byte) nvrChannel;
		buf[5] = (byte) videoCh;
		buf[6] = (byte) audioCh;
		buf[7] = (byte) ver;
		LogHelper.tipOutPut("NvrInfo", "NVR request conversionCn nvrChannel = " + nvrChannel + " , videoType = " + videoCh + " , audioType = " + audioCh
				+ " , talkType = " + ver);

		return buf;
	}

	/**
	 * Clears all of the camera's buffers, sends command 16424 with conversionCn on the given AV
	 * index, then sets the time tick to -1. The clear comes before the send, so nothing buffered
	 * from before the switch stays in the buffers once the request goes out.
	 */
	public void setConversionNvrChannel(String user, int avIndex, int nvrChannel, int videoCh, int audioCh, int ver) {
		if (isNewP2P(user)) {
		} else {
			MyCamera camera = getexistCamera(user);
			if (camera != null) {
				camera.ClearAllBuf();
				camera.sendIOCtrl(avIndex, 16424, conversionCn(nvrChannel, videoCh, audioCh, ver));
				camera.setTimeTick(-1);
			}
		}
	}

	/**
	 * Starts live view of one channel behind a recorder-type device, always on AV index 0. If the
	 * camera is not yet showing, it starts with the view account and key, sends 511, asks for the
	 * channel through setConversionNvrChannel and starts the show. On every call it then sends
	 * 16404, resets the tick and clears buffer 0.
	 */
	public int StartPPPPLivestreamFromNvr(String did, int nvrChannel) {

		if (isNewP2P(did)) {
		} else {
			MyCamera camera = getexistCamera(did);
			if (camera != null) {
				// The caller's index is raised by one before use, so channel 0 from the UI goes
				// out as 1 and channel 2 goes out as 3. Both 511 and 16404 carry the raised value.
				++nvrChannel;
				int avIndex = 0;

				if (camera.isShowing() == false) {
					LogHelper.tipOutPut(getClass().getSimpleName(), "发送NVR链接命令！！！！   nvrChannel = " + avIndex);
					camera.start(0, camera.getViewAcc(), camera.getViewPwd());
					camera.sendIOCtrl(0, 511, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(nvrChannel));
					// The raised channel is passed in the videoCh position, so it lands in byte 5
					// of the 16424 payload while byte 4 stays 0. Example: nvrChannel 2 becomes 3,
					// and the payload is {0,0,0,0,0,3,0,0}.
					setConversionNvrChannel(did, avIndex, 0, nvrChannel, 0, 0);
					camera.startShow(avIndex, true);

				} 

				// This 8-byte request is sent even when the show was already running, which is how
				// switching channels on an open stream works here. Example: nvrChannel 2 becomes 3
				// and gives {0,0,0,0,3,0,0,0}. Only the low 8 bits of the channel fit in byte 4.
				byte[] buf2 = new byte[8];
				buf2[4] = (byte) nvrChannel;
				camera.sendIOCtrl(avIndex, 16404, buf2);
				camera.setTimeTick(-1);
				camera.ClearBuf(avIndex);

				camera.setStartLiveStream(true);
			}

		}
		return 0;

	}

	public int PPPPDevCTL(String user, int nvrChannel) {
		return 0;

	}

	public int PPPPGetDevInfoCTL(String user) {
		return 0;

	}

	/**
	 * Sends command 8494 with a four-byte zero int as the payload. Any reply is not handled in
	 * this method.
	 */
	public int PPPPGetDevAdvanceInfoCTL(String user) {

		if (isNewP2P(user)) {
		} else {
			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8494, Packet.intToByteArray_Little(0));
			}
		}
		return 0;

	}

	/**
	 * The payload is the command number 16754 itself, packed as a four-byte int, not a separate
	 * argument.
	 */
	public void getSettingInfomation(String user) {

		if (isNewP2P(user)) {

		} else {
			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 16754, Packet.intToByteArray_Little(16754));
			}
		}
	}

	/**
	 * Sends 513 for channel 0 and stops the show. After that, if the camera's RecordHelper reports
	 * that it is saving video, the recording is stopped too. The camera stays connected and
	 * listed, and setStartLiveStream is not reset here.
	 */
	public int StopPPPPLivestream(String user) {
		if (isNewP2P(user)) {
		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 513, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
				Log.d("main", "发送链接命令！！！！关闭直播视频");
				camera.stopShow(0);
				// Waits 100 ms between stopShow and the recording check. An interrupt only prints
				// its stack trace, and the check still runs.
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (camera.getRecodeHelper().isSavingVideo()) {
					camera.stopRecode(0, true);
				}
			}

		}

		return 0;

	}

	public int PPPPPTZControl(String user, int nPTZCommand) {
		return 0;
	}

	public int PPPPCameraControl(String user, int nAVChannel, int nParam) {
		return 0;
	}

	public int PPPPGetCGI(String user, int mChannel) {

		return 0;

	}

	/**
	 * Starts audio listening on channel 0. Any exception from startListening is printed and
	 * swallowed, so the caller gets 0 whether or not audio started. PPPPStopAudioThread_Audio is
	 * the matching stop.
	 */
	public int PPPPStartAudio_Thread(String user) {

		if (isNewP2P(user)) {
		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				int channel = 0;
				try {
				
					camera.startListening(channel);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return 0;

	}

	/**
	 * Sends command 770 with a channel-0 AVStream payload. PPPPStopAudio_CMD_Live sends 771 with
	 * the same payload. Errors are printed and swallowed.
	 */
	public int PPPPStartAudio_CMD_Live(String user) {

		if (isNewP2P(user)) {
		} else {
			Camera camera = getexistCamera(user);
			if (camera != null) {
				int channel = 0;
				try {
					camera.sendIOCtrl(channel, 770, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return 0;

	}

	public int PPPPStopAudio_CMD_Live(String user) {

		if (isNewP2P(user)) {
		} else {
			Camera camera = getexistCamera(user);
			if (camera != null) {
				int channel = 0;
				try {
					camera.sendIOCtrl(channel, 771, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return 0;

	}

	public int PPPPStopAudioThread_Audio(String user) {

		if (isNewP2P(user)) {
		} else {
			Camera camera = getexistCamera(user);
			if (camera != null) {
				int channel = 0;
				try {

					camera.stopListening(channel);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return 0;

	}

	/**
	 * Starts speaking on channel 0, and PPPPStopTalk stops it. Exceptions are swallowed as in the
	 * audio methods. Talk audio itself goes out through PPPPTalkAudioData.
	 */
	public int PPPPStartTalk(String user) {
		if (isNewP2P(user)) {
		} else {
			Camera camera = getexistCamera(user);
			if (camera != null) {
				int channel = 0;
				try {

					camera.startSpeaking(channel);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return 0;

	}

	public int PPPPStopTalk(String user) {
		if (isNewP2P(user)) {
		} else {
			Camera camera = getexistCamera(user);
			if (camera != null) {
				int channel = 0;
				try {
					camera.stopSpeaking(channel);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return 0;

	}

	// 用于通话命令
	public int PPPPTalkAudioData(String user, byte[] data, int dataLen) {
		// Passes data and dataLen straight to avSendAudioData with 0 as the third argument. The
		// four-argument overload below passes its own len in that place instead.
		if (isNewP2P(user)) {
		} else {
			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.avSendAudioData(data, dataLen, 0);
			}
		}
		return 0;

	}

	public int PPPPTalkAudioData(String user, byte[] data, int dataLen, int len) {
		if (isNewP2P(user)) {
		} else {
			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.avSendAudioData(data, dataLen, len);
			}
		}
		return 0;

	}

	public int PPPPNetworkDetect() {

		return 0;

	}

	public int PPPPInitial(String user) {

		return 0;

	}

	public int PPPPSetCallbackContext(Context context) {

		return 0;

	}

	public int PPPPRebootDevice(String user) {

		return 0;

	}

	public int PPPPRestorFactory(String user) {

		return 0;

	}

	/**
	 * Starts playback of a recording from time. The camera is started with getAccount/getPassword
	 * and its show is started before command 796 goes out. The tick is set to 0,
	 * setTimeTickinit(false) is called and the live flag is cleared, so the view is in playback
	 * mode.
	 */
	public int StartPlayBack(String user, long time) {
		if (isNewP2P(user)) {
		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.start(0, mycamera.getAccount(), mycamera.getPassword());
				mycamera.startShow(0, true);
				// The third parseContent argument selects the playback action under command 796:
				// 16 here, 1 in StopPlayBack, 0 in PausePlayPlayBack, 8 in PauseResumePlayBack and
				// 6 in SeekPlayBack. time is cast from long to int, so values beyond the int range
				// wrap.
				mycamera.sendIOCtrl(0, 796, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent((int) time, 0,
						16, Packet.intToByteArray_Little(0)));
				mycamera.setTimeTick(0);
				mycamera.setTimeTickinit(false);
				mycamera.setStartLiveStream(false);
			}
		}
		return 0;
	}

	/**
	 * Sends 796 with action 1 and then 767, stops the show and clears the live flag. The camera
	 * stays connected and listed.
	 */
	public int StopPlayBack(String user, long time) {
		// 发送停止回放命令
		if (isNewP2P(user)) {
		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, 796, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent((int) time, 0,
						1, Packet.intToByteArray_Little(0)));
				mycamera.sendIOCtrl(0, 767, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
				mycamera.stopShow(0);
				mycamera.setStartLiveStream(false);
			}

		}
		return 0;

	}

	public int PausePlayPlayBack(String user, long time) {
		if (isNewP2P(user)) {
		} else {
			Camera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, 796, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent((int) time, 0,
						0, Packet.intToByteArray_Little(0)));
			}

		}
		return 0;

	}

	public int PauseResumePlayBack(String user, long time) {
		if (isNewP2P(user)) {
		} else {
			Camera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, 796, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent((int) time, 0,
						8, Packet.intToByteArray_Little(0)));
			}

		}
		return 0;

	}

	/**
	 * Sends 796 with action 6 for the new position. It then clears buffer 0 and sets the tick to
	 * tickTime, so frames buffered for the old position are dropped and the time counter restarts
	 * at the seek point.
	 */
	public int SeekPlayBack(String user, long time, long tickTime) {
		if (isNewP2P(user)) {
		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, 796, AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parseContent((int) time, 0,
						6, Packet.intToByteArray_Little(0)));
				mycamera.ClearBuf(0);
				mycamera.setTimeTick(tickTime);

			}
		}
		return 0;

	}

	public int PPPPGetSDCardRecordFileList(String user, int year, int month) {

		if (isNewP2P(user)) {

		} else {
			getexistCamera(user);

		}
		return 0;

	}

	public int PPPPWifiSetting(String user, int enble, String SSID, int channel, int authtype, int enctype, int keyformat, int keylen, int keyindex,
			String key, String wpaPSK, String wpa2PSK, String eap, int defaultkey, int mode, int netInfo, int channel_set, String country) {
		return 0;
	}

	public int PPPPNetworkSetting(String user, String deviceName, String ip, String gate, String mask, String dns, int isDHCP, int network, int port) {
		return 0;
	}

	public int PPPPUserSetting(String user, String user1, String password1, String user2, String password2, String user3, String password3) {
		return 0;
	}

	public int PPPPDatetimeSetting(String user, int value, int year, int day, String zone) {
		return 0;
	}

	public int PPPPDDNSSetting(String user, int nEnable, String sServer, String sHostName, String sUsername, String sPassword, int nPort, int nStatus) {
		return 0;
	}

	public int PPPPMailSetting(String user, String sIPAddr, int nPort, String sSender, String sReceiver1, int nNeedAuth, String sName, String sPass,
			String sReceiver2, String sReceiver3, String sReceiver4) {
		return 0;
	}

	public int PPPPFtpSetting(String user, String sIPAddr, String sUserName, String sPassword, String sDirName, int nPort, int nMode, int nUpload) {
		return 0;
	}

	public int PPPPPTZSetting(String user, int h_flip, int v_flip, int x, int yflip, int autopan_speed, int autopan_span, int tiltspeed, int upsidedown,
			int cruisemapsindex) {
		return 0;
	}

	public int PPPPAlarmSetting(String user, int schedule_enable, int schedule_sun_0, int schedule_sun_1, int schedule_sun_2, int schedule_mon_0,
			int schedule_mon_1, int schedule_mon_2, int schedule_tue_0, int schedule_tue_1, int schedule_tue_2, int schedule_wed_0, int schedule_wed_1,
			int schedule_wed_2, int schedule_thu_0, int schedule_thu_1, int schedule_thu_2, int schedule_fri_0, int schedule_fri_1, int schedule_fri_2,
			int schedule_sat_0, int schedule_sat_1, int schedule_sat_2, int alarm_recordenable, int recordtime, int alarm_mailenable, int mail_interval,
			int alarm_ftpuploadenable, int alarm_ftpuploadinterval, int alarmpresetsit_enable, int alarmpresetsit, int iomonitor, int ioin_level,
			int ioout_level, int alarmpresetsit_en) {
		return 0;
	}

	public int PPPPSDRecordSetting(String user, int sunday0, int sunday1, int sunday2, int monday0, int monday1, int monday2, int tuesday0, int tuesday1,
			int tuesday2, int wednesday0, int wednesday1, int wednesday2, int thursday0, int thursday1, int thursday2, int friday0, int friday1,
			int friday2, int saturday0, int saturday1, int saturday2, int overwrite, int recordtime, int recordSize, int recordAudio,
			int recordChannel) {
		return 0;
	}

	public int PPPPGetSystemParams(String user, int nParamType) {
		return 0;
	}

	public int YUV4202RGB565(byte[] yuv420sp, byte[] rgb, int width, int height) {

		return 0;

	}

	public int DecodeH264Frame(byte[] h264, int h264Size, byte[] yuv, int pts, int[] frameSize) {

		return 0;

	}

	public int OpenAviFileName(String user, String filePath, String prefix, int nAVChannel, int width, int height) {

		return 0;

	}

	public int CloseAvi(String user) {
		return 0;

	}

	public int WriteData(String user, byte[] avData, int codecId, int size) {
		return 0;

	}

	public int WriteAudioData(String user, byte[] pPCMBuffer, int writeBufSize) {
		return 0;

	}

	public int SetAPParam(String user, String saddress, String spwd) {
		if (isNewP2P(user)) {

		} else {
			getexistCamera(user);

		}
		return 0;

	}

	/**
	 * Sends command 906 with a SetVolumeReq payload; SetSpeakParam uses 902 with the same builder.
	 * value is cast to byte, so only its low 8 bits survive: 200 becomes -56, the same bit pattern
	 * 0xC8.
	 */
	public int SetMICParam(String user, int value) {
		if (isNewP2P(user)) {

		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, 906, AVIOCTRLDEFs.SMsgAVIoctrlSetVolumeReq.parseContent(0, (byte) value));
			}

		}
		return 0;

	}

	public int FormatSD(String user) {
		if (isNewP2P(user)) {

		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, 896, AVIOCTRLDEFs.SMsgAVIoctrlFormatExtStorageReq.parseContent(0));
			}

		}
		return 0;

	}

	public int DeletFile(String user, String path) {
		if (isNewP2P(user)) {

		} else {
			getexistCamera(user);

		}
		return 0;

	}

	public int SetSpeakParam(String user, int value) {
		if (isNewP2P(user)) {

		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, 902, AVIOCTRLDEFs.SMsgAVIoctrlSetVolumeReq.parseContent(0, (byte) value));
			}

		}
		return 0;

	}

	/**
	 * Sends command 8484. Each of the three ints is cast to byte, so a zone of -5 goes out as 0xFB
	 * and anything outside -128..255 loses its high bits.
	 */
	public int SetTimeZoneParam(String user, int nTimeZone, int nTimeType, int nDayLightType) {
		if (isNewP2P(user)) {
		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(
						0,
						8484,
						AVIOCTRLDEFs.SMsgAVIoctrlTimeZone1.parseContent((byte) nTimeZone, (byte) nTimeType, (byte) nDayLightType));
			}

		}
		return 0;

	}

	/**
	 * Sends command 4689 with value cast to byte in the IR mode request.
	 */
	public int SetIRParam(String user, int value) {
		if (isNewP2P(user)) {

		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, 4689, AVIOCTRLDEFs.SMsgIoctrlGSetIRModeCtrlReq.parseContent(0,
						(byte) value));
			}

		}
		return 0;

	}

	// 开关灯代码
	public int SetIRLedParam(String user, int value) {
		// Sends command 8490 with value cast to byte in the IR LED request.
		if (isNewP2P(user)) {

		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, 8490, AVIOCTRLDEFs.SMsgIoctrlGSetIRLEDModeCtrlReq.parseContent(0,
						(byte) value));
			}

		}
		return 0;

	}

	/**
	 * Sends command 4673 with value cast to byte in the PIR request.
	 */
	public int SetPIRParam(String user, int value) {
		if (isNewP2P(user)) {

		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, 4673, AVIOCTRLDEFs.SMsgIoctrlGSetPIRCtrlReq.parseContent(0, (byte) value));
			}

		}
		return 0;

	}

	/**
	 * Builds a 16-byte payload: bytes 0-3 hold the command number 10566, bytes 4-7 hold value, and
	 * bytes 8-15 stay zero. The buffer is built before the null check, so an unknown UID builds it
	 * and sends nothing.
	 */
	public void setPirSensitive(String user, int value) {

		if (isNewP2P(user)) {

		} else {
			MyCamera mycamera = getexistCamera(user);
			byte[] sendBytes = new byte[16];
			System.arraycopy(Packet.intToByteArray_Little(10566), 0, sendBytes, 0, 4);
			System.arraycopy(Packet.intToByteArray_Little(value), 0, sendBytes, 4, 4);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, 10566, sendBytes);
			}

		}

	}

	// PIR灵敏度
	public void setPIRSensitiveLever(String user, int pir_alarm_sensitivity, int pir_wireless_sensitivity, short pir_infrared_sensitivity) {
		// Builds an 8-byte payload for command 10493. Bytes 0-3 hold the command number, byte 4
		// the low 8 bits of pir_alarm_sensitivity, byte 5 those of pir_wireless_sensitivity, and
		// bytes 6-7 the two bytes from shortToByteArray_Little(pir_infrared_sensitivity).
		if (isNewP2P(user)) {

		} else {
			MyCamera mycamera = getexistCamera(user);
			byte[] sendBytes = new byte[(4 + 1 + 1 + 2)];
			byte[] sendByte = Packet.intToByteArray_Little(10493);
			byte[] sendByte2 = Packet.shortToByteArray_Little(pir_infrared_sensitivity);
			System.arraycopy(sendByte, 0, sendBytes, 0, 4);
			sendBytes[4] = (byte) pir_alarm_sensitivity;
			sendBytes[5] = (byte) pir_wireless_sensitivity;
			System.arraycopy(sendByte2, 0, sendBytes, 6, 2);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, 10493, sendBytes);
			}

		}

	}

	/**
	 * Sends command 804 with area and sensitivity passed unchanged into the motion-detect request
	 * for channel 0.
	 */
	public int SetMotiondetectParam(String user, int area, int sensitivity) {
		if (isNewP2P(user)) {

		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {

				mycamera.sendIOCtrl(0, 804, AVIOCTRLDEFs.SMsgAVIoctrlSetMotionDetectReq.parseContent(0, area,
						sensitivity));
			}

		}
		return 0;

	}

	/**
	 * Uses the SetEnvironmentReq builder under command 1030, with nAVChannel cast to byte as its
	 * value. SetEnvironmentModeParam uses the same builder under 864.
	 */
	public int SetAlarmModeParam(String user, int nAVChannel) {
		if (isNewP2P(user)) {

		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, 1030, AVIOCTRLDEFs.SMsgAVIoctrlSetEnvironmentReq.parseContent(0,
						(byte) nAVChannel));
			}

		}
		return 0;

	}

	/**
	 * Goes through Write433Data as command 8458. The first struct argument is 3 when b is true and
	 * 4 when it is false, and the payload is four zero bytes in both cases.
	 */
	public int SetIsProtectAlarm(String user, boolean b) {
		if (isNewP2P(user)) {

		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				if (!b)
					Write433Data(user, 8458,
							AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(4, 0, 0, 0, Packet.intToByteArray_Little(0)), 16);
				else
					Write433Data(user, 8458,
							AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(3, 0, 0, 0, Packet.intToByteArray_Little(0)), 16);
			}

		}
		return 0;

	}

	public int SetRecordTypeParam(String user, int nAVChannel) {
		if (isNewP2P(user)) {

		} else {
			getexistCamera(user);

		}
		return 0;

	}

	/**
	 * Sends command 880 with value cast to byte in the video mode request.
	 */
	public int SetVideoModeParam(String user, int value) {
		if (isNewP2P(user)) {

		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, 880, AVIOCTRLDEFs.SMsgAVIoctrlSetVideoModeReq.parseContent(0, (byte) value));
			}

		}
		return 0;

	}

	public int SetEnvironmentModeParam(String user, int value) {
		if (isNewP2P(user)) {

		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, 864, AVIOCTRLDEFs.SMsgAVIoctrlSetEnvironmentReq.parseContent(0, (byte) value));
			}

		}
		return 0;

	}

	/**
	 * Casts value to char, an unsigned 16-bit type, before building the OSD payload under command
	 * 948. A value of -1 therefore becomes 65535.
	 */
	public int SetOSDItemParam(String user, int value) {
		if (isNewP2P(user)) {

		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, 948, AVIOCTRLDEFs.OSDItem.setData(0, (char) value));
			}

		}
		return 0;

	}

	public int GetSpeakParam(String user) {
		if (isNewP2P(user)) {

		} else {
			getexistCamera(user);

		}
		return 0;

	}

	public int GetTimeZoneParam(String user) {
		if (isNewP2P(user)) {

		} else {
			getexistCamera(user);

		}
		return 0;

	}

	public int GetIRParam(String user) {
		if (isNewP2P(user)) {

		} else {
			getexistCamera(user);

		}
		return 0;

	}

	public int GetPIRParam(String user) {
		if (isNewP2P(user)) {

		} else {
			getexistCamera(user);

		}
		return 0;

	}

	public int GetMotiondetectParam(String user) {
		if (isNewP2P(user)) {

		} else {
			getexistCamera(user);

		}
		return 0;

	}

	public int GetAlarmModeParam(String user) {
		if (isNewP2P(user)) {

		} else {
			getexistCamera(user);

		}
		return 0;

	}

	/**
	 * Sends command 786 with a GetRecordReq for channel 0. GetRecordTimeParam uses the same
	 * builder under 8488 with the caller's channel.
	 */
	public int GetRecordTypeParam(String user) {
		if (isNewP2P(user)) {

		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, 786, AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(0));
			}

		}
		return 0;

	}

	public int GetVideoModeParam(String user) {
		if (isNewP2P(user)) {

		} else {
			getexistCamera(user);

		}
		return 0;

	}

	public int GetEnvironmentModeParam(String user) {
		if (isNewP2P(user)) {

		} else {
			getexistCamera(user);

		}
		return 0;

	}

	public int GetOSDItemParam(String user) {
		if (isNewP2P(user)) {

		} else {
			getexistCamera(user);

		}
		return 0;

	}

	/**
	 * 
	 * @param user
	 *            相机id
	 * @param oldpassword
	 * @param newpassword
	 * @return
	 */
	public int SetNewPasswordParam(String user, String oldpassword, String newpassword) {

		// Sends the old and new password in a SetPasswdReq under command 818. setSecurePassword
		// and setNewSecurityPasswordParam use the same builder under 8544 instead. Nothing is
		// stored locally, so the camera's saved view key is not updated here.
		LogHelper.i(getClass().getSimpleName(), "start change pwd");
		if (isNewP2P(user)) {

		} else {
			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 818, AVIOCTRLDEFs.SMsgAVIoctrlSetPasswdReq.parseContent(oldpassword, newpassword));
			}
		}
		return 0;

	}

	/**
	 * Sends command 8546 with a payload built from nickName and type.
	 */
	public void SetHomeRemoval(String user, String nickName, int type) {
		if (isNewP2P(user)) {

		} else {
			Camera camera = getexistCamera(user);
			if (camera != null) {

				camera.sendIOCtrl(0, 8546,
						AVIOCTRLDEFs.P2P_MISC_SET_ALARM_DETECTE_STATE_REQ.parseContent(nickName, type));
			}
		}
	}

	public void setNewCameraNikeName(String user, DeviceInfo dev, String newName) {
		// dev must not be null: its groupIndex is read for the log before any lookup happens.
		LogHelper.tipOutPut(getClass().getSimpleName(), " change DeviceIndex = " + dev.groupIndex + "  ," + "newName = " + newName);
		if (isNewP2P(user)) {
		} else {
			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Sends command 8450 with first struct argument 9 and the SetCamera record as
				// payload. The record holds dev's UID, the new name, the user name and the
				// password as default-charset bytes (UTF-8 on Android), plus the group and slot
				// indexes. The name is sent to the device only; dev itself is not changed.
				camera.sendIOCtrl(
						0,
						8450,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(9, AVIOCTRLDEFs.SMsgIoctrlSetCamera.Size, (byte) dev.groupIndex, 1,
								AVIOCTRLDEFs.SMsgIoctrlSetCamera.parseContent(dev.uid.getBytes(), newName.getBytes(), dev.userName.getBytes(),
										dev.password.getBytes(), dev.groupIndex, dev.slotIndex, 0)));
			}
		}
	}

	/**
	 * Sends command 8480 for channel 0 with the time range as given. endflag and chanel are cast
	 * to byte, so only their low 8 bits reach the device.
	 */
	public int GetEventList(String user, long starttime, long endtime, int endflag, int chanel) {
		if (isNewP2P(user)) {

		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(
						0,
						8480,
						AVIOCTRLDEFs.SMsgAVIoctrlListEventReq.parseConent(0, starttime, endtime, (byte) endflag, (byte) chanel));
				LogHelper.v("main", "start = " + starttime + "   ,endtime = " + endtime);
			}

		}
		return 0;

	}

	// 给设备下发读取WiFi热点列表命令
	public int GetListWifiAp(String user) {
		// Sends the same empty request twice, first under 832 and then under 10240, so a device
		// that answers only one of the two command numbers still gets the request.
		if (isNewP2P(user)) {
		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, 832, AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent());
				mycamera.sendIOCtrl(0, 10240, AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent());
			}

		}
		return 0;

	}

	// 给设备下发设置WiFi连接命令
	public int SetWifiConnection(String user, String saddress, String spwd, int ntype, int nsafe) {
		// Sends command 834 with the SSID and key as default-charset bytes and ntype and nsafe
		// cast to byte. saddress and spwd must not be null, since getBytes is called on both.
		if (isNewP2P(user)) {
		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, 834,
						AVIOCTRLDEFs.SMsgAVIoctrlSetWifiReq.parseContent(saddress.getBytes(), spwd.getBytes(), (byte) ntype, (byte) nsafe));
			}

		}
		return 0;

	}

	/**
	 * Sends buf unchanged under Sensor_elec_Type as the command number. Several methods here route
	 * their 8450 and 8458 requests through it, and in those calls ChannelManagement.getInstance()
	 * is this same object.
	 */
	public int Write433Data(String user, int Sensor_elec_Type, byte[] buf, int buf_Length) {
		if (isNewP2P(user)) {
		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, Sensor_elec_Type, buf);
			}

		}
		return 0;

	}

	/**
	 * Sends command 8488 with the record request for nAVChannel. SetRecordTimeParam writes with
	 * 8486 and sends the caller's raw buffer.
	 */
	public int GetRecordTimeParam(String user, int nAVChannel) {
		if (isNewP2P(user)) {
		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				// get 录像时长
				mycamera.sendIOCtrl(0, 8488, AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(nAVChannel));

			}

		}
		return 0;

	}

	public int SetRecordTimeParam(String user, byte[] buf, int nAVChannel) {
		if (isNewP2P(user)) {
		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, 8486, buf);
			}

		}
		return 0;

	}

	/**
	 * Returns false for every input, so in every caller the empty then-branch is skipped and the
	 * camera branch runs. getP2Pmode therefore always adds 1.
	 */
	public boolean isNewP2P(String user) {
		return false;
	}

	/**
	 * Linear scan of CameraList that returns the first camera whose getUID equals user, or null
	 * when none does. A null user matches nothing by the equals contract. Each call costs one pass
	 * over the list, and nearly every method in this class starts with one.
	 */
	public MyCamera getexistCamera(String user) {
		for (MyCamera mycamera : CameraList) {
			if (mycamera.getUID().equals(user)) {
				return mycamera;
			}
		}
		return null;
	}

	/**
	 * Registers the listener only on cameras already in CameraList. A camera added afterwards by a
	 * Start method does not get it unless this is called again.
	 */
	public void setMainCameraFragmentListener(PlayInterface playlistener) {

		for (MyCamera mycamera : CameraList) {
			mycamera.registerMainListeners(playlistener);
		}

	}

	/**
	 * Registers the listener on each listed camera. Any exception ends the loop silently, so
	 * cameras before the failing one keep the listener and the ones after it do not.
	 */
	public void setPlayInterface(PlayInterface playlistener) {
		try {

			for (MyCamera mycamera : CameraList) {
				mycamera.registerIOTCListener(playlistener);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Writes the callback straight into each listed camera's mgetCountBack field. Cameras added
	 * later are not covered.
	 */
	public void setgetCountBack(getCountBack mgetCountBack) {
		for (MyCamera camera : CameraList) {
			camera.mgetCountBack = mgetCountBack;
		}
	}

	public void setCallBack_GSetSystemParmCallbackResult(CallBack_GSetSystemParmCallbackResult mCallBack_GSetSystemParmCallbackResult) {
		// Stores the callback globally in BridgeService first, then registers it on each camera in
		// the list, so both the shared slot and the per-camera listeners point to the same object.
		BridgeService.setCallBack_GSetSystemParmCallbackResult(mCallBack_GSetSystemParmCallbackResult);
		for (MyCamera camera : CameraList) {
			camera.registerGSListener(mCallBack_GSetSystemParmCallbackResult);

		}

	}

	/**
	 * Sends command 4097 with control as the first byte, a fixed 8 as the second byte and zeros
	 * after it.
	 */
	public void setPPPPPTZControl(String user, int control) {
		if (isNewP2P(user)) {
		} else {
			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 4097,
						AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) control, (byte) 8, (byte) 0, (byte) 0, (byte) 0, (byte) 0));

			}

		}
	}

	/**
	 * Preset requests share command 8496, and the first struct argument selects the request: 6
	 * here, 0 in delPresetOne, 2 in getPresetList, 5 in rePreset, 7 in replacePreset, 8 and 9 in
	 * the guard-preset add and modify, 10 in getPresetGuards. Add and modify carry a 36-byte
	 * PrestAddCmd with the name bytes and index.
	 */
	public void addPreset(String user, String name, int index) {
		LogHelper.i("preset", " addPreset -- name = " + name + " , position = " + index);
		if (isNewP2P(user)) {
		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(
						0,
						8496,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(6, 36, 0, 1,
								AVIOCTRLDEFs.SMsgAVIoctrlPrestAddCmd.parseContent(name.getBytes(), index)));
			}
		}
	}

	/**
	 * Goes to a preset through the PTZ command 4097, with 0x0c as the first byte and the preset
	 * index in the third byte. Only the low 8 bits are kept, so index 260 would select 4.
	 */
	public void goPreset(String user, int index) {
		LogHelper.i("preset", "goPreset -- index = " + index);
		if (isNewP2P(user)) {
		} else {
			MyCamera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(
						0,
						4097,
						AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 0x0c, (byte) 0, (byte) (index & 0xff), (byte) 0, (byte) 0, (byte) 0));
			}
		}
	}

	/**
	 * Request preset list
	 */
	public void getPresetList(String user) {
		// Sends 8496 with first argument 2 and a zero-length payload.
		if (isNewP2P(user)) {

		} else {
			MyCamera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8496,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(2, 0, 0, 0, "".getBytes()));
			}
		}
	}

	/**
	 * Sends 8496 with first argument 0 and the preset index, cast to byte, in the third argument.
	 * The payload is a four-byte zero int.
	 */
	public void delPresetOne(String user, int index) {
		LogHelper.tipOutPut(getClass().getSimpleName(), "del Preset = " + index);
		if (isNewP2P(user)) {
		} else {
			MyCamera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8496,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(0, 0, (byte) index, 0, Packet.intToByteArray_Little(0)));

			}
		}
	}

	/**
	 * Sensor-to-preset links use command 8498: first argument 6 adds a link here, 0 removes one in
	 * sensorDelPreset and 2 lists them in getSensorsForPreset. Add and remove carry the same
	 * 4-byte record of sensor index, preset index and sensor channel.
	 */
	public void sensorAddPreset(String user, int bPresetIndex, int bSensorIndex, int bSensorChannel) {

		LogHelper.tipOutPut(getClass().getSimpleName(),
				"presetIndex = " + bPresetIndex + " , SensorIndex = " + bSensorIndex + ", sensorChannel = " + bSensorChannel);

		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8498,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(6, 4, 0, 0,
								AVIOCTRLDEFs.tSENSOR_ADD_PRESET_STRUCT.parseContent(bSensorIndex, bPresetIndex, bSensorChannel)));

			}
		}
	}

	public void sensorDelPreset(String user, int bPresetIndex, int bSensorIndex, int bSensorChannel) {

		LogHelper.tipOutPut(getClass().getSimpleName(),
				"presetIndex = " + bPresetIndex + " , SensorIndex = " + bSensorIndex + ", sensorChannel = " + bSensorChannel);

		if (isNewP2P(user)) {
		} else {
			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8498,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(0, 4, 0, 0,
								AVIOCTRLDEFs.tSENSOR_ADD_PRESET_STRUCT.parseContent(bSensorIndex, bPresetIndex, bSensorChannel)));

			}
		}
	}

	public void getSensorsForPreset(String user, int bPresetIndex) {

		LogHelper.i("sensorDelPreset", "presetIndex = " + bPresetIndex);

		if (isNewP2P(user)) {
		} else {
			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8498,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(2, 0, bPresetIndex, 0, "".getBytes()));

			}
		}
	}

	/**
	 * Modify preset
	 */
	public void rePreset(String user, String name, int index) {
		// Same payload as addPreset, but with first argument 5, so the existing preset at index
		// gets the new name.
		LogHelper.i("preset", " rePreset -- name = " + name + " , position = " + index);
		if (isNewP2P(user)) {
		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(
						0,
						8496,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(5, 36, 0, 1,
								AVIOCTRLDEFs.SMsgAVIoctrlPrestAddCmd.parseContent(name.getBytes(), index)));
			}
		}
	}

	public void replacePreset(String user, String name, int index) {
		LogHelper.i("preset", " replacePreset -- name = " + name + " , position = " + index);
		if (isNewP2P(user)) {
		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Carries the index in the third argument and no name: the payload is zero-length.
				camera.sendIOCtrl(0, 8496,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7, 0, index, 1, "".getBytes()));
			}
		}
	}

	/**
	 * Maps the caller's network type to a mode number. With isNewP2P false, the result is always
	 * iPnetType + 1, so 0 gives 1 and 2 gives 3.
	 */
	public int getP2Pmode(String event, int iPnetType) {

		LogHelper.i("CPPPP", " mode   = " + iPnetType);
		int mode = 0;
		if (isNewP2P(event)) {
			mode = iPnetType;
		} else {
			mode = iPnetType + 1;
		}
		return mode;
	}

	/**
	 * Sends 8500 with a four-byte zero int, the same request that GetUpdatefileinfo sends.
	 * sendUpdatefileinfo and setUpdatefileinfo both send their bytes under 8502 unchanged.
	 */
	public void getUpdateFileInfo(String user) {
		if (isNewP2P(user)) {

		} else {
			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8500, Packet.intToByteArray_Little(0));
			}
		}
	}

	public void sendUpdatefileinfo(String user, byte[] bytes) {
		if (isNewP2P(user)) {

		} else {
			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8502, bytes);
			}
		}
	}

	/**
	 * Sends the camera-level login under 8508 with the given account and key, not the ones stored
	 * on the camera; the log line prints the stored view account instead.
	 */
	public void loginDevice(String user, String AccessID, String AccessKey) {

		if (isNewP2P(user)) {
		} else {
			Camera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, 8508, AVIOCTRLDEFs.SMsguser.getData(AccessID, AccessKey));
				LogHelper.d("登陆", ">>>>>>>>>登陆设备:" + user + "  acc:" + mycamera.getViewAcc());
			}

		}
	}

	/**
	 * Login device with the camera's stored view account and password
	 */
	public void loginDevice(String user) {

		// Reads the credentials back from the camera, so it is only useful after setmViewAcc and
		// setmViewPwd have run, as they do in the Start methods.
		if (isNewP2P(user)) {
		} else {
			Camera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, 8508,
						AVIOCTRLDEFs.SMsguser.getData(mycamera.getViewAcc(), mycamera.getViewPwd()));
				LogHelper.d("登陆", ">>>>>>>>>登陆设备:" + user + "  acc:" + mycamera.getViewAcc());

			}

		}
	}

	/**
	 * NVR login
	 */
	public void loginDeviceNVR(String user, String AccessID, String AccessKey) {

		// Same payload builder as loginDevice, but under command 16402.
		if (isNewP2P(user)) {
		} else {
			Camera mycamera = getexistCamera(user);
			if (mycamera != null) {
				LogHelper.d("登陆设备  登陆 login IOTYPE_USER_IPCAM_LOGIN_NVR_REQ  0x4012 ");
				mycamera.sendIOCtrl(0, 16402, AVIOCTRLDEFs.SMsguser.getData(AccessID, AccessKey));

			}

		}
	}

	public void loginDeviceRegeditPush(String user, String did, String token, boolean isIos) {

		
		// Has no isNewP2P check and goes straight to the lookup. It sends 8984 with did, the token
		// and the isIos flag.
		Camera mycamera = getexistCamera(user);
		if (mycamera != null) {
			mycamera.sendIOCtrl(0, 8984, AVIOCTRLDEFs.SMsgPushInfo.getData(did, token, isIos));

		}
	}

	// AddUser 添加用户到设备下
	public void approveUser(String user, SmartHomeUserInfo aUser) {
		// User-list requests share command 8504, and the first struct argument selects the
		// request: 1 for approve and disapprove, 2 for delete, 4 for list, 5 for upgrade, degrade
		// and exit, 6 for create. The user's list slot is passed as the index.
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(
						0,
						8504,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(1, SmartHomeUserInfo.SmartHomeUserInfoSize, (byte) aUser.getSaveInListIndex(), 1,
								AVIOCTRLDEFs.SMsguserInfo.getData(aUser.getcUserName(), aUser.getcUserKey(), (byte) 0, (byte) 1, (byte) 0, (byte) 0)));
			}
		}

	}

	public void disapproveUser(String user, SmartHomeUserInfo aUser) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Identical to approveUser except for the fourth flag byte of the user record,
				// which is 0 here and 1 there.
				camera.sendIOCtrl(
						0,
						8504,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(1, SmartHomeUserInfo.SmartHomeUserInfoSize, (byte) aUser.getSaveInListIndex(), 1,
								AVIOCTRLDEFs.SMsguserInfo.getData(aUser.getcUserName(), aUser.getcUserKey(), (byte) 0, (byte) 0, (byte) 0, (byte) 0)));
			}
		}
	}

	// DelUser 删除用户到设备下
	public void delUser(String user, SmartHomeUserInfo aUser) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Sends only the list slot with a four-byte zero payload; the user's name and key
				// are not sent.
				camera.sendIOCtrl(
						0,
						8504,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(2, 0, aUser.getSaveInListIndex(), 1,
								Packet.intToByteArray_Little(0)));
			}
		}
	}

	// CreateUser 设备下创建一个普通用户
	public void createUser(String user, SmartHomeUserInfo aUser) {
		if (isNewP2P(user)) {

		} else {

			Camera mycamera = getexistCamera(user);
			if (mycamera != null) {
				// Uses first argument 6. The last byte of the user record is the user's list slot
				// cast to byte, unlike approveUser, which sends 0 there.
				mycamera.sendIOCtrl(
						0,
						8504,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(6, SmartHomeUserInfo.SmartHomeUserInfoSize, aUser.getSaveInListIndex(), 1,
								AVIOCTRLDEFs.SMsguserInfo.getData(aUser.getcUserName(), aUser.getcUserKey(), (byte) 0, (byte) 1, (byte) 0, (byte) aUser
										.getSaveInListIndex())));
			}
		}
	}

	// CreateTempUser 设备下创建一个临时用户
	public void createTempUser(String user, SmartHomeUserInfo aUser) {
		if (isNewP2P(user)) {

		} else {

			Camera mycamera = getexistCamera(user);
			if (mycamera != null) {
				// Temporary users use command 8506 with the bare user record, not wrapped in the
				// edit-info struct. The record carries flags 0, 1, 0 and the list slot.
				mycamera.sendIOCtrl(0, 8506,
						AVIOCTRLDEFs.SMsguserInfo.getData(aUser.getcUserName(), aUser.getcUserKey(), (byte) 0, (byte) 1, (byte) 0, (byte) aUser
								.getSaveInListIndex()));
			}
		}
	}

	// CreateTempUser 设备下创建一个临时用户
	public void createTempUserNew(String user, SmartHomeUserInfo aUser) {
		if (isNewP2P(user)) {

		} else {

			Camera mycamera = getexistCamera(user);
			if (mycamera != null) {
				// Uses the shorter getDataNew record, which holds only the name and two flag bytes
				// (1 and 0); no key is sent.
				mycamera.sendIOCtrl(0, 8506,
						AVIOCTRLDEFs.SMsguserInfo.getDataNew(aUser.getcUserName(), (byte) 1, (byte) 0));
			}
		}
	}

	// LoginTempUser 设备登录一个临时用户
	public void loginTempUser(String user, String cUserKey) {
		// A null UID or key returns before any lookup. Otherwise the key alone goes out under
		// 8512.
		if (user == null || cUserKey == null)
			return;

		if (isNewP2P(user)) {

		} else {

			Camera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, 8512, AVIOCTRLDEFs.SMsguserInfo.getDataNew(cUserKey));
			}
		}
	}

	public void upgradeUserToAdmin(String user, SmartHomeUserInfo aUser) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// upgradeUserToAdmin and degradeUser send the same request, with first argument 5
				// and the full user record. The only difference is the fifth flag byte: 1 here and
				// 0 in degradeUser.
				camera.sendIOCtrl(
						0,
						8504,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(5, SmartHomeUserInfo.SmartHomeUserInfoSize, (byte) aUser.getSaveInListIndex(), 1,
								AVIOCTRLDEFs.SMsguserInfo.getData(aUser.getcUserName(), aUser.getcUserKey(), (byte) 0, (byte) 1, (byte) 1, (byte) aUser
										.getSaveInListIndex())));
			}
		}

	}

	public void degradeUser(String user, SmartHomeUserInfo aUser) {

		// aUser must not be null, since the log reads its fields before any lookup.
		LogHelper.d(getClass().getSimpleName(), "设置 降级用户信息" + "cUserInfo:  saveInListIndex =" + aUser.getSaveInListIndex() + "  cUserName="
				+ aUser.getcUserName() + "   bValid:" + 1 + "  bEnable:" + aUser.getbEnable() + "  bManager:"
				+ aUser.getbManager());
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(
						0,
						8504,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(5, SmartHomeUserInfo.SmartHomeUserInfoSize, (byte) aUser.getSaveInListIndex(), 1,
								AVIOCTRLDEFs.SMsguserInfo.getData(aUser.getcUserName(), aUser.getcUserKey(), (byte) 0, (byte) 1, (byte) 0, (byte) aUser
										.getSaveInListIndex())));
			}
		}
	}

	public void setSecurePassword(String user, String oldpassword, String newpassword) {
		if (isNewP2P(user)) {

		} else {

			Camera mycamera = getexistCamera(user);
			if (mycamera != null) {
				// Same command and payload as setNewSecurityPasswordParam: 8544 with the old and
				// new password.
				mycamera.sendIOCtrl(0, 8544, AVIOCTRLDEFs.SMsgAVIoctrlSetPasswdReq.parseContent(oldpassword, newpassword));
			}
		}
	}

	public void getUserList(String user) {
		LogHelper.d("用户管理，获取用户列表 开始填充数据 ");
		if (isNewP2P(user)) {
		} else {

			Camera mycamera = getexistCamera(user);
			if (mycamera != null) {
				// Sends first argument 4 with a zero-length payload.
				mycamera.sendIOCtrl(0, 8504,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(4, 0, 0, 0, "".getBytes()));
			}
		}
	}

	public void applyforUserLogin(String user, String SetIpcType) {
		if (isNewP2P(user)) {

		} else {
			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Copies the text into a fixed 32-byte field sent under 8510. A 10-byte string
				// fills bytes 0-9 and leaves 22 zero bytes; 40 bytes are cut to the first 32 with
				// no closing zero. SetIpcType must not be null.
				byte[] b = new byte[32];
				if (SetIpcType.getBytes().length < 32) {
					System.arraycopy(SetIpcType.getBytes(), 0, b, 0, SetIpcType.getBytes().length);
				} else {
					System.arraycopy(SetIpcType.getBytes(), 0, b, 0, 32);
				}
				LogHelper.d(getClass().getSimpleName(), "局域网临时用户申请" + "cUserInfo:  remarks =" + SetIpcType);
				camera.sendIOCtrl(0, 8510, b);

			}
		}
	}

	public void exitUserLogin(String user, SmartHomeUserInfo aUser) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Sends first argument 5 with the user's slot and a four-byte zero payload, the
				// same code as upgrade and degrade but with no user record.
				camera.sendIOCtrl(0, 8504,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(5, 0, aUser.getSaveInListIndex(), 1,
								Packet.intToByteArray_Little(0)));
				LogHelper
						.tipOutPut(getClass().getSimpleName(), "exitName = " + aUser.getcUserName() + " , bIndex = " + aUser.getSaveInListIndex());
			}
		}
	}

	/**
	 * 设备控制
	 * 
	 * @param user
	 * @param devicebean
	 * @param deviceState
	 * @param iOselect
	 * @param canSeek
	 */
	public void setDeviceStatus(String user, RoomDeviceInfo devicebean, int deviceState, int iOselect, int canSeek) {
		// Sends command 8518 with a DeviceControl record for the device type. Its 4-byte body
		// holds the sensor index, state, I/O select and canSeek, each cast to byte, so values
		// above 255 keep only their low 8 bits.
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				LogHelper.d(getClass().getSimpleName(), "设备控制:sersonBeanthis.bSensorIndex =" + devicebean.sensorIndex + "  bSensorType =" + devicebean.deviceType
						+ "  ioselect =" + iOselect + "  statue =" + deviceState + "  canSeek=" + canSeek);
				camera.sendIOCtrl(0, 8518, AVIOCTRLDEFs.DeviceControl.getData(devicebean.deviceType, 4,
						AVIOCTRLDEFs.DeviceControl_SwitchValue.getData((byte) devicebean.sensorIndex, (byte) deviceState, (byte) iOselect, (byte) canSeek)));

			}
		}
	}

	public void setsSensorInfoTypeDevice(String user, AVIOCTRLDEFs.sSensorInfoType aevice) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Sensor records use command 8450 through Write433Data; first argument 2 writes
				// this sensor's info record at its sensor index.
				ChannelManagement.getInstance().Write433Data(user, 8450,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(2, AVIOCTRLDEFs.sSensorInfoType.thissize, aevice.getbSensorIndex(), 1, aevice.getsSensorInfoType()),
						16);

			}
		}

	}

	/**
	 * Sends the camera channel data for a multi-channel sensor, only when the camera's versionData
	 * is 1 or more; older firmware gets nothing. The 132-byte body has the sensor index in byte 0,
	 * three zero bytes, then four 32-byte fields for UID, user name, password and name, sent with
	 * first argument 18.
	 */
	public void setMultiChannelsSensorInfoTypeDevice(String user, AVIOCTRLDEFs.sSensorInfoType aevice, byte[] sSensorChannelUid,
			byte[] sSensorChannelUsername, byte[] sSensorChannelPassword, byte[] sensorChannelName) {
		if (isNewP2P(user)) {

		} else {

			MyCamera camera = getexistCamera(user);
			if ((camera != null) && camera.versionData >= 1) {
				byte[] buf = new byte[(4 + (32 * 4))];
				buf[0] = aevice.getbSensorIndex();
				byte[] temp = new byte[32];
				byte[] temp2 = new byte[32];
				byte[] temp3 = new byte[32];
				byte[] temp4 = new byte[32];
				// Each source array is cut to 32 bytes or zero-padded to 32 in its temp buffer
				// before being placed. A 20-byte UID fills bytes 4-23 of buf and leaves 24-35
				// zero; a 40-byte name keeps only its first 32 bytes, at 100-131.
				if (sSensorChannelUid.length < 32) {
					System.arraycopy(sSensorChannelUid, 0, temp, 0, sSensorChannelUid.length);
				} else {
					System.arraycopy(sSensorChannelUid, 0, temp, 0, 32);
				}
				System.arraycopy(temp, 0, buf, 4, 32);
				if (sSensorChannelUsername.length < 32) {
					System.arraycopy(sSensorChannelUsername, 0, temp2, 0, sSensorChannelUsername.length);
				} else {
					System.arraycopy(sSensorChannelUsername, 0, temp2, 0, 32);
				}
				System.arraycopy(temp2, 0, buf, 4 + 32, 32);
				if (sSensorChannelPassword.length < 32) {
					System.arraycopy(sSensorChannelPassword, 0, temp3, 0, sSensorChannelPassword.length);
				} else {
					System.arraycopy(sSensorChannelPassword, 0, temp3, 0, 32);
				}
				System.arraycopy(temp3, 0, buf, 4 + 32 + 32, 32);
				if (sensorChannelName.length < 32) {
					System.arraycopy(sensorChannelName, 0, temp4, 0, sensorChannelName.length);
				} else {
					System.arraycopy(sensorChannelName, 0, temp4, 0, 32);
				}
				System.arraycopy(temp4, 0, buf, 4 + 32 + 32 + 32, 32);
				ChannelManagement.getInstance().Write433Data(user, 8450,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(18, buf.length, aevice.getbSensorIndex(), 1, buf), 16);
			}
		}

	}

	public void setIPCDevice(String user, AVIOCTRLDEFs.sSensorInfoType aevice) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Sends 8450 with first argument 9 and a SetCamera record built from the sensor's
				// index, defence index, name, UID and key. The user-name field is always the fixed
				// literal in the call, not a value from aevice.
				camera.sendIOCtrl(
						0,
						8450,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(9, AVIOCTRLDEFs.SMsgIoctrlSetCamera.Size,
								aevice.getbSensorIndex(), 0,
								AVIOCTRLDEFs.SMsgIoctrlSetCamera.parseContent(aevice.getbSensorIndex(), aevice.bDefenceIndex, aevice.getName(),
										aevice.getUId(), "admin".getBytes(), aevice.getKey())));

			}
		}

	}

	public void createLifeSceneTable(String user, String SceneNmae, int pictureIdex) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);

			if (camera != null) {
				LogHelper.d(getClass().getSimpleName(), "设备控制添加场景:" + SceneNmae);
				// Scenes are created under 8962, and the first CreateTbale argument selects the
				// scene type: 0 for life scenes here, 1 in createDefenceSceneTable, 3 in
				// createTimeTaskTable, and 2 via CreateChainTbale in createChainSceneTable. The
				// getXxxSceneTable readers use the same type numbers.
				camera.sendIOCtrl(0, 8962,
						AVIOCTRLDEFs.tP2P_ADD_SCENE_LIST_SOURCE_REQ.parseContent(0, AVIOCTRLDEFs.SceneTableInfo.CreateTbale((byte) 0, (byte) 1, (byte) 0, 0,
								SceneNmae, pictureIdex)));
			}
		}
	}

	/**
	 * 创建定时任务类型的情景
	 * 
	 * @param user
	 * @param SceneNmae
	 * @param week
	 * @param pictureIdex
	 */
	public void createTimeTaskTable(String user, String SceneNmae, byte week, int pictureIdex) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);

			if (camera != null) {
				LogHelper.d(getClass().getSimpleName(), "设备控制添加定时场景:" + SceneNmae);
				// Creates a type-3 scene with the enable byte fixed at 1 and the week bit byte
				// passed through.
				camera.sendIOCtrl(
						0,
						8962,
						AVIOCTRLDEFs.tP2P_ADD_SCENE_LIST_SOURCE_REQ.parseContent(0,
								AVIOCTRLDEFs.SceneTableInfo.CreateTbale((byte) 3, (byte) 1, week, pictureIdex, SceneNmae, 0)));
			}
		}
	}

	public void createDefenceSceneTable(String user, String SceneNmae, int pictureIdex, byte enable) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				LogHelper.d(getClass().getSimpleName(), "设备控制添加安防场景:" + SceneNmae);
				// Passes the caller's enable byte in place of the fixed 1 used by the other
				// creators, so a security scene can be created already disabled.
				camera.sendIOCtrl(0, 8962, AVIOCTRLDEFs.tP2P_ADD_SCENE_LIST_SOURCE_REQ.parseContent(0,
						AVIOCTRLDEFs.SceneTableInfo.CreateTbale((byte) 1, enable, (byte) 0, 0, SceneNmae, pictureIdex)));
			}
		}
	}

	public void createChainSceneTable(String user, String SceneNmae, int pictureIdex, int cSensorIndex, int cActionFlag, RoomDeviceInfo aSenorInfo,
			int canSeek, int delayTime, int random, byte weekdata) {

		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {

				LogHelper.d(getClass().getSimpleName(), "设备控制添加联动场景:" + SceneNmae);
				// Builds a type-2 scene from the trigger sensor and action. aSenorInfo.stateValues
				// must hold at least one element, since element 0 is read as the trigger state.
				// canSeek is cast to byte.
				camera.sendIOCtrl(
						0,
						8962,
						AVIOCTRLDEFs.tP2P_ADD_SCENE_LIST_SOURCE_REQ.parseContent(
								0,
								AVIOCTRLDEFs.SceneTableInfo.CreateChainTbale((byte) 2, (byte) 1, weekdata, pictureIdex, SceneNmae, cSensorIndex, cActionFlag,
										aSenorInfo.stateValues[0], (byte) canSeek, delayTime, random)));
			}
		}
	}

	public void delSceneTableByIndex(String user, int index) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Deletes a scene under 8966; the payload holds a fixed 1 and the scene index.
				camera.sendIOCtrl(0, 8966, AVIOCTRLDEFs.tP2P_DEL_SCENE_LIST_REQ.parseContent(1, index));
			}
		}
	}

	public void callSceneTable(String user, int index) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Scene actions share command 8520, and the first struct argument selects the
				// action: 11 runs a scene here, 13 and 14 switch all life scenes on and off, 16
				// and 17 do the same for security scenes, and 3 reads a list by type. 10, 12, 8,
				// 18, 19, 20 and 21 are used by the target and link methods below.
				camera.sendIOCtrl(0, 8520,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(11, 0, index, 1, Packet.intToByteArray_Little(0)));
			}
		}
		LogHelper.tipOutPut(getClass().getSimpleName(), " call scene table index = " + index);
	}

	public void callLifeSceneTable_AllOn(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8520,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(13, 0, 0, 1, Packet.intToByteArray_Little(0)));
			}
		}
		LogHelper.tipOutPut(getClass().getSimpleName(), "Switch life Scene All ON");
	}

	public void callLifeSceneTable_AllOff(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8520,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(14, 0, 0, 1, Packet.intToByteArray_Little(0)));
			}
		}
		LogHelper.tipOutPut(getClass().getSimpleName(), "Switch life Scene All OFF");
	}

	public void callSecuritySceneTable_AllOn(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8520,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(16, 0, 0, 1, Packet.intToByteArray_Little(0)));
			}
		}

	}

	public void callSecuritySceneTable_AllOff(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8520,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(17, 0, 0, 1, Packet.intToByteArray_Little(0)));
			}
		}

	}

	public void delSceneTableItem(String user, int cActionFlag, int cSensorIndex, int index) {

		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			// Builds an 8-byte body with cActionFlag in bytes 0-3 and cSensorIndex in bytes 4-7,
			// sent under 8976. The buffer is built before the null check.
			byte[] cmd = new byte[8];
			System.arraycopy(Packet.intToByteArray_Little(cActionFlag), 0, cmd, 0, 4);
			System.arraycopy(Packet.intToByteArray_Little(cSensorIndex), 0, cmd, 4, 4);
			if (camera != null) {
				camera.sendIOCtrl(0, 8976, cmd);
			}
		}
	}

	public void getLifeSceneTable(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Reads the life-scene list: type 0 appears both as the third struct argument and
				// in the getList_CMD payload. The chain, security and time readers use 2, 1 and 3
				// in the same two places.
				camera.sendIOCtrl(0, 8520,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(3, AVIOCTRLDEFs.getList_CMD.Size, 0, 1, AVIOCTRLDEFs.getList_CMD.getTbale((byte) 0)));
			}
		}
	}

	public void getChainTaskSceneTable(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8520,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(3, AVIOCTRLDEFs.getList_CMD.Size, 2, 1, AVIOCTRLDEFs.getList_CMD.getTbale((byte) 2)));
			}
		}
	}

	public void getSecuritySceneTable(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8520,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(3, AVIOCTRLDEFs.getList_CMD.Size, 1, 1, AVIOCTRLDEFs.getList_CMD.getTbale((byte) 1)));
			}
		}
	}

	public void getTimeTaskSceneTable(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8520,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(3, AVIOCTRLDEFs.getList_CMD.Size, 3, 1, AVIOCTRLDEFs.getList_CMD.getTbale((byte) 3)));
			}
		}
	}

	/**
	 * Sends a list of scene numbers under 8960. Nothing is sent when type is 0 or scenedata is
	 * empty, but the lookup and the logging still run first. The count is rounded up to even, each
	 * short is packed into two bytes, and the list follows an 8-byte header holding returnType and
	 * then type.
	 */
	public void getAllSceneTableWithRespone(String user, int type, short[] scenedata, int returnType) {

		if (isNewP2P(user)) {

		} else {
			Camera camera = getexistCamera(user);
			for (int i = 0; i < scenedata.length; i++) {
				LogHelper.tipOutPut(getClass().getSimpleName(), "getAllSceneTableWithRespone  i =" + scenedata[i] + "    scenecount=" + type);
			}
			LogHelper.tipOutPut(getClass().getSimpleName(), "getAllSceneTableWithRespone  scenedata.length =" + scenedata.length + "    scenecount="
					+ type);
			if (type == 0 || scenedata.length == 0) {
				return;
			}

			int scenecount = type;

			// 场景数补齐为偶数
			if (scenecount % 2 != 0) {
				scenecount = scenecount + 1;
			}
			// For type 3 the count rounds up to 4, so temp is 8 bytes and cmd 16: bytes 0-3
			// returnType, 4-7 type, 8-13 the three shorts, 14-15 zero. scenedata must not have
			// more entries than the rounded count, or the copy into temp runs past its end and
			// throws.
			byte[] temp = new byte[scenecount * 2];
			byte[] cmd = new byte[8 + scenecount * 2];
			for (int j = 0; j < scenedata.length; j++) {

				System.arraycopy(Packet.shortToByteArray_Little(scenedata[j]), 0, temp, j * 2, 2);
			}
			System.arraycopy(temp, 0, cmd, 8, scenecount * 2);
			System.arraycopy(Packet.intToByteArray_Little(returnType), 0, cmd, 0, 4);
			System.arraycopy(Packet.intToByteArray_Little(type), 0, cmd, 4, 4);
			if (camera != null) {

				camera.sendIOCtrl(0, 8960, cmd);
			}
		}

	}

	public void getSceneTableTarget(String user, int index) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8520,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(10, 0, index, 1, Packet.intToByteArray_Little(0)));
			}
		}
	}

	public void editLifeSceneTable(String user, SceneTabInfo table) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Scene edits share command 8964. This builds a type-0 record with the enable byte
				// 1 and the table's week, seconds, name and picture index.
				camera.sendIOCtrl(
						0,
						8964,
						AVIOCTRLDEFs.tP2P_SET_SCENE_LIST_REQ.parseContent(table.getbIndex(), AVIOCTRLDEFs.SceneTableInfo.editSceneTbale(
								table.getbIndex(), (byte) 0, (byte) 1, table.getbWeek(), table.getDwSec(), table.getName(), table.getPictureIndex())));
			}
		}
	}

	public void editTimeSceneTable(String user, SceneTabInfo table) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {

				// Edits a type-3 scene through the chain-table builder, with 255 in the sensor and
				// channel fields and 0 as the action flag, since a time scene has no trigger
				// sensor.
				camera.sendIOCtrl(
						0,
						8964,
						AVIOCTRLDEFs.tP2P_SET_SCENE_LIST_REQ.parseContent(table.getbIndex(), AVIOCTRLDEFs.SceneTableInfo.editChainTable(table.getIntIndex(),
								(byte) 3, table.getFgDefenseState(), table.getbWeek(), table.getDwSec(), table.getName(), 255, 255, 0,
								table.fgActSensorEnableTime, table.dwActiveStartTime, table.dwActiveEndTime)));

			}
		}

	}

	public void editChainSceneTable(String user, SceneTabInfo table) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {

				// Edits a type-2 scene using element 0 of the table's sensor-index, sensor-channel
				// and action-flag arrays, so each of the three must hold at least one entry.
				camera.sendIOCtrl(
						0,
						8964,
						AVIOCTRLDEFs.tP2P_SET_SCENE_LIST_REQ.parseContent(table.getbIndex(), AVIOCTRLDEFs.SceneTableInfo.editChainTable(table.getIntIndex(),
								(byte) 2, table.getFgDefenseState(), table.getbWeek(), table.getDwSec(), table.getName(),
								table.getbActivateSensorIndex()[0], table.getbActivateSensorIndexChannel()[0], table.uSceneActFlagInfoType[0],
								table.fgActSensorEnableTime, table.dwActiveStartTime, table.dwActiveEndTime)));

			}
		}
	}

	public void editSecuritySceneTable(String user, SceneTabInfo table) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Edits a type-1 scene with enable 1 and week and seconds forced to 0, so timing
				// fields on table are ignored.
				camera.sendIOCtrl(
						0,
						8964,
						AVIOCTRLDEFs.tP2P_SET_SCENE_LIST_REQ.parseContent(table.getbIndex(), AVIOCTRLDEFs.SceneTableInfo.editSceneTbale(
								table.getIntIndex(), (byte) 1, (byte) 1, (byte) 0, 0, table.getName(), table.getPictureIndex())));
			}
		}
	}

	/**
	 * Adds one 16-byte target per device to scene index under 8974. This also writes actionType
	 * back into each RoomDeviceInfo, so the caller's objects change. Level actions send
	 * actionValue with type 4; mode actions, type 3; device type 27, socketState with type 1;
	 * other devices, an on bit with type 1.
	 */
	public void addLifeSceneTableTarget(String user, int index, List<RoomDeviceInfo> devlist) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				int offSet = 0;
				byte[] temp = new byte[16 * devlist.size()];
				for (RoomDeviceInfo l : devlist) {
					// Seconds since midnight are cast to short when packed: 10:00:00 is 36000,
					// which goes out as -29536, the same 16 bits read as unsigned.
					int time = l.hour * 3600 + l.minute * 60 + l.second;
					int mValue = 0;
					if (l.isLevelAction) {
						mValue = l.actionValue;
						l.actionType = 4;
					} else if (l.isModeAction) {
						mValue = l.actionValue;
						l.actionType = 3;
					} else if (l.deviceType == 27) {
						Log.i("fff", "shenghuo================");
						mValue = l.socketState;
						l.actionType = 1;
					} else {
						mValue = (l.isOn ? 1 : 0) << 0;
						l.actionType = 1;
					}
					// The channel mask is shifted into the high byte while the on bit stays at bit
					// 0. Example: on with channel 2 gives 1 | (4 << 8) = 1025. Only the low 16
					// bits survive the short cast.
					mValue = mValue | (1 << l.channel) << 8;
					int sensorType = l.channel;

					System.arraycopy(
							AVIOCTRLDEFs.sceneAddTarget.getTableTargetData(index, l.actionType, (byte) (l.sensorIndex & 0xff), (short) mValue, (short) time,
									(byte) sensorType, l.delayTime, l.random), 0, temp, offSet * 16, 16);
					offSet++;
				}
				camera.sendIOCtrl(0, 8974,
						AVIOCTRLDEFs.tP2P_ADD_SCENE_LIST_TARGET_REQ.parseContent(index, temp));
			}

		}
	}

	public void addTableScene(String user, int typeOUtSide, int pahseId, int targetId) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Builds an 8-byte body: byte 0 the type, byte 1 the phase id, bytes 2-3 zero,
				// bytes 4-7 targetId. It goes out under 8520 with first argument 18.
				byte[] data = new byte[8];
				data[0] = (byte) typeOUtSide;
				data[1] = (byte) pahseId;
				System.arraycopy(Packet.intToByteArray_Little(targetId), 0, data, 4, 4);
				camera.sendIOCtrl(0, 8520,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(18, data.length, (byte) typeOUtSide, 1, data));
			}

		}
	}

	public void addTableSceneList(String user, int tabIndex, List<SceneTabInfo> senceList) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				int offSet = 0;
				// Packs one LinkSceneData record per linked scene, each LinkSceneData.Size bytes,
				// with a fixed delay of 0 and the scene's random value. The records go out
				// together as one 8520 request with first argument 18. An empty list sends a
				// zero-length payload.
				byte[] temp = new byte[LinkSceneData.Size * senceList.size()];
				for (SceneTabInfo s : senceList) {
					LinkSceneData linkSceneData = new LinkSceneData(tabIndex, s.getIntIndex(), 0, s.random);
					byte[] senddata = linkSceneData.getSenddata();
					System.arraycopy(senddata, 0, temp, offSet * LinkSceneData.Size, LinkSceneData.Size);
					offSet++;
					LogHelper.d(getClass().getSimpleName(), " 添加场景联动: 联动主场景： " + tabIndex + "     联动目标场景" + s.getIntIndex() + "  延时" + 0 + "    随机数： "
							+ s.random);
				}
				camera.sendIOCtrl(0, 8520,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(18, temp.length, (byte) tabIndex, 1, temp));
			}

		}
	}

	public void editTableLinkScene(String user, int type, int tabIndex, int index, int targetId) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Builds an 8-byte body: bytes 0-2 the type, table index and item index, then
				// targetId in bytes 4-7. It is sent with first argument 20.
				byte[] data = new byte[8];
				data[0] = (byte) type;
				data[1] = (byte) tabIndex;
				data[2] = (byte) index;
				System.arraycopy(Packet.intToByteArray_Little(targetId), 0, data, 4, 4);
				camera.sendIOCtrl(0, 8520,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(20, data.length, (byte) type, 1, data));
			}

		}
	}

	public void getTableLinkScene(String user, int index) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Reads the links of one table with first argument 21 and a zero-length payload.
				camera.sendIOCtrl(0, 8520,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(21, 0, (byte) index, 1, "".getBytes()));
			}

		}
	}

	public void delTableLinkScene(String user, int index, int sceneList) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				LogHelper.tipOutPut(getClass().getSimpleName(), "del SceneIndex in tab = " + sceneList);
				// Builds a 4-byte body with the table index in byte 0 and the linked scene number
				// in byte 1, sent with first argument 19.
				byte[] data = new byte[4];
				data[0] = (byte) index;
				data[1] = (byte) sceneList;
				camera.sendIOCtrl(0, 8520,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(19, data.length, (byte) index, 1, data));
			}

		}
	}

	/**
	 * Rewrites one existing target, named by l.itemIndex, under 8520 with first argument 12. It
	 * uses the actionType already on l and does not change it. The value is computed differently
	 * from addLifeSceneTableTarget: the on bit sits at the channel position, and the channel
	 * number is ORed into the high byte as well.
	 */
	public void editLifeSceneTableTarget(String user, int sceneIndex, RoomDeviceInfo l) {

		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				int offSet = 0;
				byte[] temp = new byte[16];

				int time = l.hour * 3600 + l.minute * 60 + l.second;
				int mValue = 0;
				if (l.isLevelAction || l.isModeAction) {
					mValue = l.actionValue;
				} else {
					mValue = (l.isOn ? 1 : 0) << l.channel;
					mValue = (1 << l.channel) << 8 | mValue;
				}
				// Example for a plain switch that is on, with channel 1: 2 | (2 << 8) = 0x202,
				// then ORed with 1 << 8 gives 0x302, or 770. For a level action of 50 on channel
				// 2, the result is 50 | 0x200 = 562.
				mValue = l.channel << 8 | mValue;
				System.arraycopy(AVIOCTRLDEFs.sceneAddTarget.setTableTargetData(l.itemIndex, sceneIndex, l.actionType, (byte) (l.sensorIndex & 0xff), (short) mValue, (short) time,
						(byte) l.channel, l.delayTime, l.random), 0, temp, offSet * 16, 16);
				offSet++;

				camera.sendIOCtrl(0, 8520,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(12, temp.length, sceneIndex, 1, temp));
			}

		}
	}

	public void addLifeSceneTableTargetOne(String user, int sceneIndex, RoomDeviceInfo l, int ssensorIndex) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				int offSet = 0;
				byte[] temp = new byte[16];

				int time = l.hour * 3600 + l.minute * 60 + l.second;
				int mValue = 0;
				if (l.isLevelAction || l.isModeAction) {
					mValue = l.actionValue;
				} else {
					mValue = (l.isOn ? 1 : 0) << l.channel;
					mValue = (1 << l.channel) << 8 | mValue;
				}
				mValue = l.channel << 8 | mValue;
				// Same value rule as editLifeSceneTableTarget, but packed with getTableTargetData,
				// which has no item index, and sent with first argument 8 to add a single target.
				System.arraycopy(
						AVIOCTRLDEFs.sceneAddTarget.getTableTargetData(sceneIndex, l.actionType, (byte) (l.sensorIndex & 0xff), (short) mValue, (short) time, (byte) l.channel,
								l.delayTime, l.random), 0, temp, offSet * 16, 16);
				offSet++;

				camera.sendIOCtrl(0, 8520,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(8, temp.length, sceneIndex, 1, temp));
			}

		}
	}

	public void setRoomName(String user, RoomInfo room) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Room requests share command 8528, and the first struct argument selects the
				// request: 0 add, 1 delete, 2 rename, 3 list, 4 delete all, 5 and 6 add or remove
				// a device, 7 clear a room, 8 list a room's devices, 9 add a camera, 10 remove a
				// camera, 12 list a room's cameras. Room records are 36 bytes.
				camera.sendIOCtrl(0, 8528,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(2, 36, room.getRoomIndex(), 1,
								AVIOCTRLDEFs.Room.getRoomData(room.getRoomName(), room.getRoomIndex())));
			}

		}
	}

	public void delRoom(String user, RoomInfo room) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8528,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(1, 36, room.getRoomIndex(), 1,
								AVIOCTRLDEFs.Room.getRoomData(room.getRoomName(), room.getRoomIndex())));
			}

		}
	}

	public void addRoom(String user, RoomInfo room) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8528,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(0, 36, room.getRoomIndex(), 1,
								AVIOCTRLDEFs.Room.getRoomData(room.getRoomName(), room.getRoomIndex())));
			}

		}
	}

	public void delAllRoom(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8528,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(4, 0, 0, 1, "".getBytes()));
			}
		}
	}

	public void getAllRoom(String user) {
		if (isNewP2P(user)) {

		} else {
			Log.i("vb", "getAllRoom");
			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8528,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(3, 0, 0, 1, "".getBytes()));

			}
		}
	}

	public void addDeviceToRoom(String user, int RoomIndex, int DevIndex) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Sends an 8-byte record of room index and device index, with the device index
				// also given as the struct index.
				camera.sendIOCtrl(0, 8528,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(5, 8, DevIndex, 1,
								AVIOCTRLDEFs.RoomAddDevices.getRoomData(RoomIndex, DevIndex)));
			}

		}
	}

	public void delDeviceFromRoom(String user, int RoomIndex, int DevIndex) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8528,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(6, 8, DevIndex, 1,
								AVIOCTRLDEFs.RoomAddDevices.getRoomData(RoomIndex, DevIndex)));

			}

		}
	}

	public void delOneDeviceByDeviceIndex(String user, int bSensorIndex) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Device requests on 8450 use the first struct argument to select the request: 1
				// deletes one device here, with its index also in a four-byte payload. 2 sets
				// sensor info, 3 and 19 list without state, 5 reads one device, 6 lists all, 7 and
				// 8 list and clear cameras, 10 deletes a camera, 11 lists by type, 12 to 16 cover
				// alarm-sensor state, 13 clears everything.
				ChannelManagement.getInstance().Write433Data(user, 8450,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(1, 0, bSensorIndex, 0, Packet.intToByteArray_Little(bSensorIndex)),
						16);

			}

		}
	}

	public void delAllDeviceFromRoom(String user, int RoomIndex) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8528,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7, 0, RoomIndex, 1, "".getBytes()));

			}

		}
	}

	public void getAllDeviceFromRoom(String user, int RoomIndex) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8528,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(8, 0, RoomIndex, 1, "".getBytes()));

			}

		}
	}

	public void getAllDeviceFromAllRoom(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Lists every device with its state: first argument 6 and a zero-length payload.
				camera.sendIOCtrl(0, 8450,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(6, 0, 0, 1, "".getBytes()));

			}

		}
	}

	/**
	 * 按类型获取设备
	 * 
	 * @param user
	 *            设备的uid
	 * @param type
	 *            获取设备的类型
	 */
	public void getDevicesByDType(String user, int type) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Puts type in byte 0 of a 4-byte body, so only type values 0-255 reach the device
				// unchanged.
				byte[] temp = new byte[4];
				temp[0] = (byte) type;
				camera.sendIOCtrl(0, 8450,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(11, 4, 0, 1, temp));

			}

		}
	}

	/**
	 * 获取一个设备信息从所有的房间
	 */
	public void getOneDeviceFromAllRoom(String user, int sersonIndex) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8450,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(5, 0, sersonIndex, 1, "".getBytes()));

			}

		}
	}

	/**
	 * 获取所有房间的所有设备
	 */
	public void getAllDeviceFromAllRoom_NoState(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8450,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(3, 0, 0, 0, "".getBytes()));

			}

		}
	}

	public void getAllDeviceFromAllRoom_NoStateNew(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Sent only when the camera's versionData is at least 1. For older firmware the
				// call does nothing, and getAllDeviceFromAllRoom_NoState is the request that works
				// there.
				if (camera.versionData >= 1) {
					camera.sendIOCtrl(0, 8450,
							AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(19, 0, 0, 0, "".getBytes()));
				}

			}

		}
	}

	/**
	 * 清除所有设备和房间
	 */
	public void delAlldata(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8450,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(13, 0, 0, 0, "".getBytes()));

			}

		}

	}

	/**
	 * 获取所有设备的告警信息
	 */
	public void getAllDeviceAlarmInfo(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Alarm records use command 8534: first argument 0 reads them here and 1 clears
				// them in clearAllDeviceAlarmInfo.
				camera.sendIOCtrl(0, 8534,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(0, 0, 0, 0, "".getBytes()));

			}
		}
	}

	/**
	 * 清空所有设备告警信息
	 */
	public void clearAllDeviceAlarmInfo(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8534,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(1, 0, 0, 0, "".getBytes()));

			}
		}
	}

	/**
	 * 添加摄像头设备到网关
	 */
	public void addCameraToRoom(String user, String name, int channel, String devId, String acc, String pwd) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Sends first argument 9 with an AddCameraToGateway record of channel, the
				// camera's UID, name, account and password as default-charset bytes. All four
				// strings must be non-null.
				camera.sendIOCtrl(0, 8528,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(9, AVIOCTRLDEFs.SMsgIoctrlAddCameraToGateway.Size, channel, 0,
								AVIOCTRLDEFs.SMsgIoctrlAddCameraToGateway.parseContent(channel, devId.getBytes(), name.getBytes(), acc.getBytes(),
										pwd.getBytes())));
			}
		}

	}

	/**
	 * 根据channel删除摄像头设备
	 */
	public void delOneCamerabyIndex(String user, int bIndex) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8450,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(10, 4, bIndex, 0, "".getBytes()));

			}
		}
	}

	/**
	 * 分组中删除一个摄像头设备
	 */
	public void delOneCameraFromRoom(String user, int room, int channel) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Builds a 4-byte body with the channel in byte 0 and the room in byte 1, and also
				// passes channel as the struct index.
				byte[] temp = new byte[4];
				temp[0] = (byte) channel;
				temp[1] = (byte) room;
				camera.sendIOCtrl(0, 8528,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(10, 4, channel, 0, temp));

			}
		}
	}

	/**
	 * 清空所有摄像头设备
	 */
	public void clearCameraInGateway(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8450,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(8, 0, 0, 0, "".getBytes()));

			}
		}
	}

	/**
	 * 获取每个房间的摄像头设备
	 */
	public void getCameraInRoom(String user, int room) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8528,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(12, 0, room, 0, "".getBytes()));

			}
		}
	}

	/**
	 * 获取所有网关摄像头设备
	 */
	public void getAllCameraInGateway(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8450,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7, 0, 0, 0, "".getBytes()));

			}
		}
	}

	/**
	 * 获取所有环境设备状态
	 */
	public void getAllEnvDevState(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Environment device state uses command 8536: first argument 1 asks for all states
				// here, and 2 forces a fresh read in getAllEnvDevStateForce.
				camera.sendIOCtrl(0, 8536,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(1, 0, 0, 0, "".getBytes()));

			}
		}
	}

	/**
	 * 强制获取所有环境设备状态
	 */
	public void getAllEnvDevStateForce(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8536,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(2, 0, 0, 0, "".getBytes()));

			}
		}
	}

	public void getEnvDevState(String user, int channel) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Unlike the other 8536 requests, the payload is just channel as a four-byte int,
				// with no edit-info wrapper.
				camera.sendIOCtrl(0, 8536, Packet.intToByteArray_Little(channel));
			}
		}
	}

	public int setNewSecurityPasswordParam(String user, String oldPsw, String newPsw) {
		LogHelper.i(getClass().getSimpleName(), "start change security pwd");
		if (isNewP2P(user)) {

		} else {

			Camera mycamera = getexistCamera(user);
			if (mycamera != null) {

				mycamera.sendIOCtrl(0, 8544, AVIOCTRLDEFs.SMsgAVIoctrlSetPasswdReq.parseContent(oldPsw, newPsw));
			}
		}
		return 0;
	}

	public void createRemoteControler(String user, int keyboardCounts, int image, String name) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {

				// Remote controllers use command 8548, and the first struct argument selects the
				// request: 0 create, 1 delete one, 2 clear all, 3 rename, 5 list, 6 read keys, 7
				// learn a key, 8 send a key, 9 stop learning, 11 rename a key.
				camera.sendIOCtrl(
						0,
						8548,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(0, 36, 0, 1,
								AVIOCTRLDEFs.AddInfraredTab.getData(keyboardCounts, image, name)));
			}
		}
	}

	public void reNameRemoteControler(String user, int pointer, byte[] buf) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {

				// Renames through a CreateRemoteControler record built from pointer and buf, with
				// a fixed 0 in between.
				camera.sendIOCtrl(
						0,
						8548,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(3, 36, 0, 1,
								AVIOCTRLDEFs.CreateRemoteControler.CreateRemoteControlerData(pointer, 0, buf)));
			}
		}
	}

	public void deloneRemoteControlerByListIndex(String user, int index) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {

				camera.sendIOCtrl(0, 8548,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(1, 0, index, 0, "".getBytes()));
			}
		}
	}

	public void clearRemoteControler(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {

				camera.sendIOCtrl(0, 8548,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(2, 0, 0, 0, "".getBytes()));
			}
		}
	}

	public void getAllRemoteControler(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {

				camera.sendIOCtrl(0, 8548,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(5, 0, 0, 0, "".getBytes()));

			}
		}
	}

	public void getRemoteControlerKeyInfo(String user, int listIndex) {

		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {

				camera.sendIOCtrl(0, 8548,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(6, 0, listIndex, 0, "".getBytes()));

			}
		}
	}

	public void learnRemoteControlerKeyInfo(String user, int listIndex, int keyIndex) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {

				// Learn, stop-learn and send build the same 4-byte LearnKeyData from list and key
				// index and differ only in the first argument: 7, 9 and 8.
				camera.sendIOCtrl(0, 8548, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7, 4,
						listIndex, 0, AVIOCTRLDEFs.CreateRemoteControlerLearnKey.LearnKeyData(listIndex, keyIndex)));

			}
		}
	}

	public void stopLearnRemoteControlerKeyInfo(String user, int listIndex, int keyIndex) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {

				camera.sendIOCtrl(0, 8548, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(9, 4,
						listIndex, 0, AVIOCTRLDEFs.CreateRemoteControlerLearnKey.LearnKeyData(listIndex, keyIndex)));

			}
		}
	}

	public void sendRemoteControlerKeyInfo(String user, int listIndex, int keyIndex) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {

				camera.sendIOCtrl(0, 8548, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(8, 4,
						listIndex, 0, AVIOCTRLDEFs.CreateRemoteControlerLearnKey.LearnKeyData(listIndex, keyIndex)));

			}
		}
	}

	public void setControlerSwitchVoice(String user, int switchIndex, int isVoice) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Sends a switch-voice record under 8552; setControlerSwitchColor sends list index
				// and ARGB components under 8550.
				camera.sendIOCtrl(0, 8552, AVIOCTRLDEFs.CreateRemoteVoiceSwitch.LearnKeyData2(switchIndex, isVoice));
			}
		}
	}

	public void setControlerSwitchColor(String user, int listIndex, int a, int r, int g, int b) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8550, AVIOCTRLDEFs.CreateActionSwitchColor.controlSwitchColor(listIndex, a, r, g,
						b));
			}
		}
	}

	public void setAlarmSensorState(String user, int sensorIndex, boolean on) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Builds a 4-byte body with the sensor index in byte 0 and 1 or 0 for on in byte
				// 1, sent with first argument 14.
				byte[] b = new byte[4];
				b[0] = (byte) sensorIndex;
				b[1] = (byte) ((on) ? 1 : 0);
				if (camera != null) {
					camera.sendIOCtrl(0, 8450,
							AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(14, 4, sensorIndex, 0, b));

				}
			}
		}
	}

	public void getAllAlarmSensorState(String user) {
		if (isNewP2P(user)) {

		} else {
			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Sends first argument 12 with four zero bytes as the payload.
				byte[] b = new byte[4];
				if (camera != null) {
					camera.sendIOCtrl(0, 8450,
							AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(12, 0, 0, 0, b));

				}
			}
		}
	}

	public void getOneAlarmSensorState(String user, int sensorIndex) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				if (camera != null) {
					// Reads one sensor with first argument 15 and a zero-length payload.
					camera.sendIOCtrl(0, 8450,
							AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(15, 0, sensorIndex, 0, "".getBytes()));

				}
			}
		}
	}

	/**
	 * 获取网关数据更新状态
	 */
	public void getGateWayDataChangeInfo(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Asks for the gateway's data-change status under 8980 with four zero bytes.
				byte[] b = new byte[4];
				camera.sendIOCtrl(0, 8980, b);
				LogHelper.tipOutPut(getClass().getSimpleName(), "checkUpdateData");
			}
		}
	}

	/**
	 * 获取网关某一类型的数据更新状态
	 */
	public void getGateWayDataChangeInfoByType(String user, int type, int channel) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Builds a 4-byte body with type in byte 0 and channel in byte 1, sent under 8592.
				byte[] b = new byte[4];
				b[0] = (byte) type;
				b[1] = (byte) channel;
				camera.sendIOCtrl(0, 8592, b);
				LogHelper.tipOutPut(getClass().getSimpleName(), "checkUpdateData");
			}
		}
	}

	/**
	 * 获取所有传感器的状态
	 */
	public void getAllSensorStatusReturnByIndex(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				if (camera != null) {
					camera.sendIOCtrl(0, 8450,
							AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(16, 0, 0, 0, "".getBytes()));
				}
			}
		}
	}

	public void setStopPlaybacking(String user, boolean stop) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {

				// Writes the camera's public Stop field directly; no command is sent to the
				// device.
				camera.Stop = stop;
			}
		}
	}

	public void getDevIpAddress(String user) {
		if (isNewP2P(user)) {
		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {

				// The payload is a single space byte, 0x20; getAlarmDefenceState (8656),
				// getCurrentWifiLinkState (8672), getLastUpdateState (8688) and ptzCheckSelf
				// (16825) send the same one-byte body.
				camera.sendIOCtrl(0, 8576, " ".getBytes());
				LogHelper.tipOutPut(getClass().getSimpleName(), "getDevIpAddress");
			}
		}
	}

	public void checkSecurityPassword(String user, String password) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Copies the password into a fixed 32-byte field sent under 8640, zero-padded when
				// shorter and cut to 32 bytes with no closing zero when longer.
				byte[] temp = new byte[32];
				byte[] b = password.getBytes();
				if (b.length < 32) {
					System.arraycopy(b, 0, temp, 0, b.length);
				} else {
					System.arraycopy(b, 0, temp, 0, 32);
				}
				camera.sendIOCtrl(0, 8640, temp);
			}
		}

	}

	public int getAlarmDefenceState(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);

			if (camera != null) {
				camera.sendIOCtrl(0, 8656, " ".getBytes());
			}
		}
		return 0;

	}

	public void getCurrentWifiLinkState(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8672, " ".getBytes());
			}
		}
	}

	/**
	 * 
	 * @param user
	 * @param listIndex
	 * @param keyIndex
	 * @param keyName
	 */
	public void changeRemoteControlerKeyInfoName(String user, int listIndex, int keyIndex, String keyName) {
		LogHelper.tipOutPut(getClass().getSimpleName(), "learn tabIndex = " + listIndex + " , KeyIndex = " + keyIndex + " , keyName = " + keyName);
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {

				// Renames one learned key: first argument 11 with a 20-byte LearnKeyData that
				// carries the list index, key index and name.
				camera.sendIOCtrl(0, 8548, AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(11, 20,
						listIndex, 0, AVIOCTRLDEFs.CreateRemoteControlerLearnKey.LearnKeyData(listIndex, keyIndex, keyName)));
			}
		}

	}

	/**
	 * 获取升级状态
	 * 
	 * @param user
	 */
	public void getLastUpdateState(String user) {
		LogHelper.tipOutPut(getClass().getSimpleName(), "getLastUpdateState");
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8688, " ".getBytes());
			}
		}

	}

	public void setRecodeHelper(String user, RecordHelper recodeHelper) {
		LogHelper.i(getClass().getSimpleName(), "setRecodeHelper");
		if (isNewP2P(user)) {
		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Replaces the camera's RecordHelper. StopPPPPLivestream asks this helper whether
				// video is being saved.
				camera.setRecodeHelper(recodeHelper);
			}
		}
	}

	/**
	 * 添加 多种任务（场景和设备） 到一个场景中
	 * 
	 * @param user
	 * @param tabIndex
	 * @param senceList
	 * @param devlist
	 */
	public void addTableSourceTriggerSceneListAndDevList(String user, int tabIndex, List<SceneTabInfo> senceList, List<RoomDeviceInfo> devlist) {
		// Adds trigger sources to scene tabIndex under 10298 in one request. Scene entries come
		// first, then device entries, 8 bytes each. As in the target builders, actionType is
		// written back onto each device object.
		if (isNewP2P(user)) {

		} else {

			int byte_tabIndex = tabIndex & 0xffffffff;
			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Example: 2 scenes and 3 devices give a 40-byte buffer. Scenes fill bytes 0-15,
				// and the device loop restarts offSet at 0 but adds senceList.size(), so devices
				// land at 16, 24 and 32.
				byte[] temp = new byte[8 * devlist.size() + 8 * senceList.size()];

				int offSet = 0;
				for (SceneTabInfo s : senceList) {
					System.arraycopy(
							AVIOCTRLDEFs.sceneAddTarget.getTableTargetData(byte_tabIndex, 2, s.bIndex, (short) 0,
									(short) 0, (byte) 0, 0, 0), 0, temp, offSet * 8, 8);
					offSet++;
				}
				offSet = 0;
				for (RoomDeviceInfo l : devlist) {
					int time = l.hour * 3600 + l.minute * 60 + l.second;
					int mValue = 0;
					if (l.isLevelAction) {
						mValue = l.actionValue;
						l.actionType = 4;
					} else if (l.isModeAction) {
						mValue = l.actionValue;
						l.actionType = 3;
					} else if (l.deviceType == 27) {
						mValue = l.socketState;
						l.actionType = 1;
					} else {
						mValue = (l.isOn ? 1 : 0) << l.channel;
						l.actionType = 1;
						mValue = (1 << l.channel) << 8 | mValue;
					}

					// Each device entry carries only the table index, sensor index, channel and a
					// fixed 0; the mValue and time computed above are not packed into it.
					System.arraycopy(
							AVIOCTRLDEFs.sceneAddTriggerSource.getAddSourceData(byte_tabIndex, (byte) l.sensorIndex, (byte) l.channel, 0),
							0, temp, (offSet + senceList.size()) * 8, 8);
					offSet++;
				}
				camera.sendIOCtrl(0, 10298,
						AVIOCTRLDEFs.tP2P_ADD_SCENE_LIST_TARGET_REQ.parseContent(byte_tabIndex, temp));
			}

		}

	}

	/**
	 * 获取所有的trigger 类型的数据
	 * 
	 * @param user
	 * @param tabIndex
	 */
	public void getTableSourceTriggerList(String user, int tabIndex) {
		// The UID must already be in CameraList: the lookup result is used with no null check and
		// no isNewP2P test. Sends tabIndex as a four-byte int under 10296, built with a Packet
		// class from another package.
		byte[] b = com.sylato.calvanix.util.Packet.intToByteArray_Little(tabIndex & 0xffffffff);
		Camera camera = getexistCamera(user);
		camera.sendIOCtrl(0, 10296, b);
	}

	/**
	 * @param user
	 * @param info
	 */
	public void delTableSourceTriggerList(String user, RoomDeviceInfo info) {
		// Sets stateValues[0] from isOn (1 for on, 0 for off) before packing, so the caller's
		// object ends up with matching fields. The camera must be listed, since the result is used
		// unchecked. It sends one trigger record under 10300.
		Camera camera = getexistCamera(user);
		if (info.isOn) {
			info.stateValues[0] = 1;
			info.isOn = true;
		} else {
			info.stateValues[0] = 0;
			info.isOn = false;
		}
		camera.sendIOCtrl(
				0,
				10300,
				AVIOCTRLDEFs.tP2P_ADD_SCENE_LIST_TARGET_REQ.parseContent(info.sceneIndex,
						AVIOCTRLDEFs.sceneAddTriggerSource.getAddSourceData(info.sceneIndex, (byte) info.sensorIndex, (byte) info.channel, info.stateValues[0])));
	}

	/**
	 * 选择一个 多条件提交的 到一个scene上
	 * 
	 * @param user
	 * @param info
	 */
	public void selTableSourceTriggerList(String user, RoomDeviceInfo info) {
		// Same normalisation and payload as delTableSourceTriggerList, but under 10302. The camera
		// must also be listed here.
		Camera camera = getexistCamera(user);
		if (info.isOn) {
			info.stateValues[0] = 1;
			info.isOn = true;
		} else {
			info.stateValues[0] = 0;
			info.isOn = false;
		}
		camera.sendIOCtrl(
				0,
				10302,
				AVIOCTRLDEFs.tP2P_ADD_SCENE_LIST_TARGET_REQ.parseContent(info.sceneIndex,
						AVIOCTRLDEFs.sceneAddTriggerSource.getAddSourceData(info.sceneIndex, (byte) info.sensorIndex, (byte) info.channel, info.stateValues[0])));
	}

	/**
	 * 添加 多条件 和 安防场景 执行任务 到一个场景中
	 * 
	 * @param user
	 * @param tabIndex
	 * @param senceList
	 * @param devlist
	 */
	public void addTableSceneListAndDevList(String user, int tabIndex, List<SceneTabInfo> senceList, List<RoomDeviceInfo> devlist) {
		// Adds scene and device targets to scene tabIndex in one 8974 request, 16 bytes per entry,
		// with scenes first. Scene entries carry action type 2 and the scene index. Device entries
		// follow the same action-type rules as addLifeSceneTableTarget, except that device type 27
		// is sent with sensor type 0 instead of its channel.
		if (isNewP2P(user)) {

		} else {

			int byte_tabIndex = tabIndex & 0xffffffff;
			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Example: 1 scene and 2 devices give 48 bytes, with the scene at 0-15 and the
				// devices at 16-31 and 32-47. A plain switch that is on, on channel 2, packs as 4
				// | (4 << 8) = 1028.
				byte[] temp = new byte[16 * devlist.size() + 16 * senceList.size()];

				int offSet = 0;
				for (SceneTabInfo s : senceList) {
					System.arraycopy(
							AVIOCTRLDEFs.sceneAddTarget.getTableTargetData(byte_tabIndex, 2, s.bIndex,
									(short) 0, (short) 0, (byte) 0, 0, 0), 0, temp, offSet * 16, 16);
					offSet++;
				}
				offSet = 0;
				for (RoomDeviceInfo l : devlist) {
					int time = l.hour * 3600 + l.minute * 60 + l.second;
					int mValue = 0;
					if (l.isLevelAction) {
						mValue = l.actionValue;
						l.actionType = 4;
					} else if (l.isModeAction) {
						mValue = l.actionValue;
						l.actionType = 3;
					} else if (l.deviceType == 27) {
						mValue = l.socketState;
						l.actionType = 1;
						Log.i("dddd", "==========state" + (short) mValue);
					} else {
						mValue = (l.isOn ? 1 : 0) << l.channel;
						l.actionType = 1;
						mValue = (1 << l.channel) << 8 | mValue;
					}

					int sensorType = l.channel;
					if (l.deviceType == 27) {
						sensorType = 0;
					}
					System.arraycopy(
							AVIOCTRLDEFs.sceneAddTarget.getTableTargetData(byte_tabIndex, l.actionType, l.sensorIndex & 0xff, (short) mValue, (short) time,
									(byte) sensorType, l.delayTime, l.random), 0, temp, senceList.size() * 16 + offSet * 16, 16);
					offSet++;
				}
				camera.sendIOCtrl(0, 8974,
						AVIOCTRLDEFs.tP2P_ADD_SCENE_LIST_TARGET_REQ.parseContent(byte_tabIndex, temp));
			}

		}

	}

	/**
	 * 修改scene 的设备
	 * 
	 * @param user
	 * @param tabIndex
	 * @param l
	 */
	public void editSceneRspDev(String user, int tabIndex, RoomDeviceInfo l) {
		// Rewrites one existing target, item l.itemIndex, of scene tabIndex as a 20-byte record
		// under 8978. The sensor index is masked with 0x0fffffff instead of the 0xff used when
		// adding.
		if (isNewP2P(user)) {

		} else {
			Camera camera = getexistCamera(user);
			if (camera != null) {
				byte[] temp = new byte[20];

				int time = l.hour * 3600 + l.minute * 60 + l.second;
				int mValue = 0;
				if (l.isLevelAction) {
					mValue = l.actionValue;
					l.actionType = 4;
				} else if (l.isModeAction) {
					mValue = l.actionValue;
					l.actionType = 3;
				} else {
					mValue = (l.isOn ? 1 : 0) << l.channel;
					l.actionType = 1;
					// For device type 27 the on-bit value just computed is replaced by
					// socketState, and no channel mask is added.
					if (l.deviceType == 27) {
						mValue = l.socketState;
					} else {
						mValue = (1 << l.channel) << 8 | mValue;
					}
				}

				int sensorType = l.channel;
				if (l.deviceType == 27) {
					sensorType = 0;
				}
				System.arraycopy(
						AVIOCTRLDEFs.sceneAddTarget.getTableTargetData(l.itemIndex, tabIndex, l.actionType, l.sensorIndex & 0x0fffffff, (short) mValue, (short) time,
								(byte) sensorType, l.delayTime, l.random), 0, temp, 0, 20);
				camera.sendIOCtrl(0, 8978, AVIOCTRLDEFs.tP2P_ADD_SCENE_LIST_TARGET_REQ.parseContent(tabIndex, temp));
			}
		}
	}

	/**
	 * 获取SDcard and nvr 信息
	 * 
	 * @param user
	 */
	public void getSDCardInfo(String user) {
		if (isNewP2P(user)) {

		} else {
			// Sends four zero bytes under 8690.
			byte[] temp = new byte[4];
			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 8690, temp);
			}

		}

	}

	/**
	 * 获取插座的状态
	 * 
	 * @param user
	 * @param desuid
	 */
	public void getSwitchStateInAllOnOff(String user, int desuid) {
		if (isNewP2P(user)) {

		} else {
			byte[] temp = new byte[6];
			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Sends desuid under 10246 with a fixed 0 and a zero-length payload.
				camera.sendIOCtrl(
						0,
						10246,
						AVIOCTRLDEFs.tP2P_GET_POWER_PLUG_FOR_ALL_ONOFF_REQ.parseContent(0, desuid, "".getBytes()));
			}

		}

	}

	/**
	 * 设置场景插座的状态
	 * 
	 * @param user
	 *            （设备的uid）
	 * @param desuid
	 *            （目标设备的id）
	 * @param action_value
	 *            插座的状态
	 */
	public void setSwitchStateInAllOnOff(String user, int desuid, int action_value) {
		if (isNewP2P(user)) {

		} else {
			// Builds an 8-byte body with action_value in byte 4 and desuid in byte 5, both cut to
			// 8 bits, sent under 10244.
			byte[] temp = new byte[8];
			temp[4] = (byte) action_value;
			temp[5] = (byte) desuid;
			Camera camera = getexistCamera(user);
			if (camera != null) {
				camera.sendIOCtrl(0, 10244, temp);
			}

		}

	}

	/**
	 * 将推送的名字设置为当前的手机名称
	 * 
	 * @param user
	 * @param devicename
	 */
	public void LogindeviceSetPushName(String user, String devicename) {
		if (isNewP2P(user)) {

		} else {
			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Sends the name under 10250 in a SMsgPushInfoDeviceName record.
				camera.sendIOCtrl(0, 10250, AVIOCTRLDEFs.SMsgPushInfoDeviceName.getData(devicename));
			}

		}

	}

	/**
	 * 操作key
	 * 
	 * @param user
	 * @param key
	 * @param value
	 */
	public void sendBlueToothMusicKey(String user, int key, float value) {
		if (isNewP2P(user)) {

		} else {
			Camera camera = getexistCamera(user);
			if (camera != null) {
				// value is truncated toward zero and then cut to its low 8 bits: 3.9 sends 3, -1.5
				// sends -1 (0xFF), and 300.0 sends 44. key goes in byte 0, the value in byte 1,
				// and the body is sent under 10274.
				byte[] temp = new byte[4];
				temp[0] = (byte) key;
				int _value = (int) value;
				temp[1] = (byte) _value;
				camera.sendIOCtrl(0, 10274, temp);
			}

		}

	}

	/**
	 * @param user
	 * @param isCheck
	 */
	public int SetDSTItemParam(String user, int isCheck) {
		if (isNewP2P(user)) {

		} else {

			Camera mycamera = getexistCamera(user);
			if (mycamera != null) {
				// Sends isCheck cast to byte in the SetSummerTimeReq record under 10282.
				mycamera.sendIOCtrl(0, 10282, AVIOCTRLDEFs.SMsgAVIoctrlSetSummerTimeReq.getData((byte) isCheck));
			}

		}
		return 0;
	}

	/**
	 * add guard preset
	 */
	public void addPresetGuards(String user, String name, int index, int speed, int length) {
		if (isNewP2P(user)) {

		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				// Guard presets use the same 8496 command as ordinary presets, with first argument
				// 8 to add here, 9 to modify and 10 to read. The record carries index, speed,
				// length and name, plus a fixed label string as the first editGuardsPreset
				// argument.
				mycamera.sendIOCtrl(
						0,
						8496,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(8, 36, 0, 1,
								AVIOCTRLDEFs.SMsgAVIoctrlPrestAddCmd.editGuardsPreset("IPC - addGuardsPreset", index, speed, length, name)));
			}
		}
	}

	/**
	 * modify guard preset
	 */
	public void rePresetGuards(String user, String name, int index, int speed, int length) {
		if (isNewP2P(user)) {

		} else {
			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(
						0,
						8496,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(9, 36, 0, 1,
								AVIOCTRLDEFs.SMsgAVIoctrlPrestAddCmd.editGuardsPreset("IPC - editGuardsPreset", index, speed, length, name)));
			}
		}
	}

	/**
	 * get preset
	 */
	public void getPresetGuards(String user) {
		if (isNewP2P(user)) {

		} else {

			MyCamera mycamera = getexistCamera(user);
			if (mycamera != null) {
				mycamera.sendIOCtrl(0, 8496,
						AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(10, 0, 0, 1, "".getBytes()));
			}
		}
	}

	public void getDevIpAndType(String user) {
		if (isNewP2P(user)) {
		} else {
			// Returns before any thread is started when the UID is not listed, so only known
			// cameras are polled.
			final MyCamera camera = getexistCamera(user);
			if (camera == null) {
				return;
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					int nTimes = 0;
					// Sends 10267 every 5 s for 90 rounds, about 7.5 minutes. There is no way to
					// stop it early.
					while (nTimes < 90) {
						camera.sendIOCtrl(0, 10267, "".getBytes());
						try {
							Thread.sleep(5 * 1000);
							nTimes++;
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}).start();
		}
	}

	public void setShouldClearBufferBack(ShouldClearBuffer shouldClearBufferBack) {
		// Sets the clear-buffer callback on each camera now in the list; cameras added later do
		// not get it.
		for (final MyCamera camera : CameraList) {
			camera.setmShouldClearBuffer(shouldClearBufferBack);
		}
	}

	public int StopAllPPPPLivestream(String user) {
		if (isNewP2P(user)) {

		} else {

			Camera camera = getexistCamera(user);
			if (camera != null) {
				// Sends 10263 with a channel-0 AVStream payload and clears buffer 0. The show is
				// not stopped here.
				camera.sendIOCtrl(0, 10263, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
				camera.ClearBuf(0);
			}
		}
		return 0;

	}

	/**
	 * @param event
	 * @param date
	 *            将 月的bitMap 对应到每一天
	 */
	public int getTimelineMonthBitmap(String event, Date date) {
		if (isNewP2P(event)) {

		} else {
			// Sends command 10259 for a request window that starts at the first day of date's
			// month. date is changed in place, so the caller's Date object is reset to that day.
			Camera mycamera = getexistCamera(event);
			if (mycamera != null) {
				// The deprecated Date setters work in the default time zone, so the window starts
				// at local midnight of day 1.
				date.setDate(1);
				date.setHours(0);
				date.setMinutes(0);
				date.setSeconds(0);
				// Milliseconds are not reset, but the division by 1000 drops them. The result is
				// cast to int seconds, which holds times until 2038.
				int btime = (int) (date.getTime() / 1000);
				LogHelper.d("", "month.getTime():" + date.getTime());
				// 请求从月初开始 32 天的范围
				mycamera.sendIOCtrl(0, 10259,
						AVIOCTRLDEFs.UBIA_IO_RecordBitmapReqRsp.parseMonthContent(btime, btime + 2764800));
			}
		}

		return 0;
	}

	/**
	 * 根据回放类型 ，通过时间戳，获取每一个月的索引，
	 * 
	 * @param event
	 * @param starttime
	 * @param endtime
	 * @param btype
	 */
	public void userIPCRecordBitmap(String event, int starttime, int endtime, byte btype) {

		// Has no isNewP2P check. btype selects the request: -1 sends both the normal and the alarm
		// bitmap requests, 13 sends only the alarm one, 2 only the normal one, 0 the all-types
		// request; any other value sends nothing.
		Camera mycamera = getexistCamera(event);
		if (mycamera != null) {

			LogHelper.d(String.format("userIPCRecordBitmap NVRcmd.starttime[%d]  NVRcmd.endtime[%d] btype:%d ", starttime, endtime, btype));

			if (btype == -1) {
				mycamera.sendIOCtrl(0, 10259, AVIOCTRLDEFs.UBIA_IO_RecordBitmapReqRsp.parseContent(starttime, endtime));
				mycamera.sendIOCtrl(0, 10259,
						AVIOCTRLDEFs.UBIA_IO_RecordBitmapReqRsp.parseAlarmContent(starttime, endtime));
			} else if (btype == 13) {
				mycamera.sendIOCtrl(0, 10259,
						AVIOCTRLDEFs.UBIA_IO_RecordBitmapReqRsp.parseAlarmContent(starttime, endtime));
			} else if (btype == 2) {
				mycamera.sendIOCtrl(0, 10259, AVIOCTRLDEFs.UBIA_IO_RecordBitmapReqRsp.parseContent(starttime, endtime));
			} else if (btype == 0) {
				mycamera.sendIOCtrl(0, 10259,
						AVIOCTRLDEFs.UBIA_IO_RecordBitmapReqRsp.parseAllContent0xff(starttime, endtime));
			}
		}
	}

	/**
	 * @param userGroup
	 * @param starttime
	 * @param stopTime
	 * @param btype
	 * @param nAVChannel
	 * @return
	 */
	public int SeekBitMapPlayBack(String userGroup, long starttime, long stopTime, int btype, int nAVChannel) {
		// Seeks playback to starttime through the bitmap command 10261. The show is restarted with
		// 511 first, then the seek request is sent with action 6, the low 8 bits of btype and the
		// channel. Buffer 0 is cleared, and the tick is reset to starttime in playback mode.
		if (isNewP2P(userGroup)) {

		} else {
			Camera camera = getexistCamera(userGroup);
			if (camera != null) {
				camera.sendIOCtrl(0, 511, AVIOCTRLDEFs.SMsgAVIoctrlAVStream.parseContent(0));
				camera.startShow(0, true);
				// bitmap 定位回放时间命令
				camera.sendIOCtrl(0, 10261,
						AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parsebitmapContent((int) starttime, 0, 6, (byte) (btype & 0xff), (byte) (nAVChannel & 0xff)));
				camera.ClearBuf(0);
				// btype is stored on the camera because PauseBitMapPlayPlayBack and
				// PauseBitMapResumePlayBack read it back. Those two should follow a seek, or they
				// send whatever option the camera already held.
				camera.setbOptionIdex(btype);
				camera.setTimeTick(starttime);
				camera.setTimeTickinit(false);
				camera.setStartLiveStream(false);

			}
		}
		return 0;

	}

	public int PauseBitMapPlayPlayBack(String event, byte nAVChannel) {
		if (isNewP2P(event)) {

		} else {
			Camera camera = getexistCamera(event);
			if (camera != null) {
				// Pauses bitmap playback with action 0 and time 0, using the option stored by the
				// last seek.
				camera.sendIOCtrl(
						0,
						10261,
						AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parsebitmapContent(0, 0, 0, (byte) camera.getbOptionIdex(), (byte) (nAVChannel & 0xff)));
			}
		}
		return 0;

	}

	public int PauseBitMapResumePlayBack(String event, byte nAVChannel) {
		if (isNewP2P(event)) {

		} else {
			Camera camera = getexistCamera(event);
			if (camera != null) {
				// Resumes bitmap playback with action 8 and time 0, using the option stored by the
				// last seek.
				camera.sendIOCtrl(
						0,
						10261,
						AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord.parsebitmapContent(0, 0, 8, (byte) camera.getbOptionIdex(), (byte) (nAVChannel & 0xff)));
			}
		}
		return 0;

	}

	public void setNetWorkInfo(String event, DevIpInfo devIpInfo) {
		if (isNewP2P(event)) {

		} else {

			Camera camera = getexistCamera(event);
			if (camera != null) {
				// Sends the IpcInfo record built from devIpInfo under 10269.
				camera.sendIOCtrl(0, 10269, AVIOCTRLDEFs.IpcInfo.setNetWorkInfo(devIpInfo));
			}
		}

	}

	public void getLoginDevicePushName(String uid) {
		if (isNewP2P(uid)) {

		} else {

			Camera camera = getexistCamera(uid);
			if (camera != null) {
				// Sends four zero bytes under 10248; getPushInfo below does the same under 10560.
				byte[] dataByte = new byte[4];
				camera.sendIOCtrl(0, 10248, dataByte);
			}
		}

	}

	public void getPushInfo(String event) {

		if (isNewP2P(event)) {

		} else {
			Camera camera = getexistCamera(event);
			if (camera != null) {
				byte[] dataByte = new byte[4];
				camera.sendIOCtrl(0, 10560, dataByte);
			}
		}

	}

	/**
	 * 向设备发送升级请求信息
	 * 
	 * @param event
	 */
	public void GetUpdatefileinfo(String event) {

		if (isNewP2P(event)) {

		} else {
			Camera camera = getexistCamera(event);
			if (camera != null) {
				// Sends the same 8500 request as getUpdateFileInfo, with four zero bytes copied
				// from a zero int.
				byte[] dataByte = new byte[4];
				System.arraycopy(Packet.intToByteArray_Little(0), 0, dataByte, 0, 4);
				camera.sendIOCtrl(0, 8500, dataByte);
			}
		}

	}

	/**
	 * 向设备发送升级文件包需要的信息
	 * 
	 * @param event
	 * @param bytes
	 */
	public void setUpdatefileinfo(String event, byte[] bytes) {

		if (isNewP2P(event)) {

		} else {
			Camera camera = getexistCamera(event);
			if (camera != null) {

				camera.sendIOCtrl(0, 8502, bytes);
			}
		}

	}

	/**
	 * 设置摄像头的Push 推送等信息
	 * 
	 * @param event
	 * @param accIosPush
	 * @param accAndroidPush
	 */
	public void setPushInfo(String event, String accIosPush, String accAndroidPush) {

		if (isNewP2P(event)) {

		} else {
			Camera camera = getexistCamera(event);
			if (camera != null) {
				// 292-byte body: bytes 0-3 zero, a 128-byte field for the iOS account at 4, one
				// for the Android account at 132, and zeros from 260 to 291. Strings of 128 bytes
				// or more are cut to 127, so each field keeps at least one trailing zero; a
				// 130-byte string fills 127 bytes and leaves 1 zero.
				byte[] buf = new byte[292];
				byte[] b = accIosPush.getBytes();
				if (b.length < 128) {
					System.arraycopy(b, 0, buf, 4, b.length);
				} else {
					System.arraycopy(b, 0, buf, 4, 127);
				}
				b = accAndroidPush.getBytes();
				if (b.length < 128) {
					System.arraycopy(b, 0, buf, 4 + 128, b.length);
				} else {
					System.arraycopy(b, 0, buf, 4 + 128, 127);
				}
				camera.sendIOCtrl(0, 10558, buf);
			}
		}

	}

	/**
	 * 让视屏门铃的设备进入休眠
	 * 
	 * @param uid
	 */
	public void makeDoorBellSleep(String uid) {

		if (isNewP2P(uid)) {

		} else {

			Camera camera = getexistCamera(uid);
			if (camera != null) {
				byte[] buf = new byte[4];
				// The payload is the command number 10516 itself as a four-byte int.
				System.arraycopy(Packet.intToByteArray_Little(10516), 0, buf, 0, 4);
				camera.sendIOCtrl(0, 10516, buf);
			}
		}

	}

	/**
	 * 获取视屏门铃的记录日志
	 * 
	 * @param uid
	 * @param stratindex
	 * @param endindex
	 */
	public void getDoorBellLogs(String uid, int stratindex, int endindex) {

		if (isNewP2P(uid)) {

		} else {

			Camera camera = getexistCamera(uid);
			if (camera != null) {
				// Builds 16 bytes as four ints: the command number 10508, stratindex, endindex,
				// and a fixed 255 in the last slot.
				byte[] buf = new byte[16];
				byte[] index1 = Packet.intToByteArray_Little(10508);

				byte[] index2 = Packet.intToByteArray_Little(stratindex);
				byte[] index3 = Packet.intToByteArray_Little(endindex);

				byte[] channel = Packet.intToByteArray_Little(255);
				System.arraycopy(index1, 0, buf, 0, 4);
				System.arraycopy(index2, 0, buf, 4, 4);
				System.arraycopy(index3, 0, buf, 8, 4);
				System.arraycopy(channel, 0, buf, 12, 4);

				camera.sendIOCtrl(0, 10508, buf);
			}
		}

	}

	/**
	 * 云台自检
	 * 
	 * @param uid
	 */
	public void ptzCheckSelf(String uid) {

		if (isNewP2P(uid)) {

		} else {

			Camera mycamera = getexistCamera(uid);
			if (mycamera != null) {
				// Sends one space byte under 16825.
				mycamera.sendIOCtrl(0, 16825, " ".getBytes());
			}
		}

	}

	/**
	 * 测温温控
	 * 
	 * @param uid
	 * @param value
	 */
	public void setTemperatureCompensate(String uid, int value) {

		if (isNewP2P(uid)) {

		} else {

			Camera mycamera = getexistCamera(uid);
			if (mycamera != null) {
				// Sends value as a four-byte int under 16833. The other single-value setters below
				// use the same layout: 16831, 16837, 16855, 16853, 16839, 16841, 20959, 16863,
				// 16867, 20961, 20967 and 20973.
				byte[] buf = new byte[4];
				System.arraycopy(Packet.intToByteArray_Little(value), 0, buf, 0, 4);
				mycamera.sendIOCtrl(0, 16833, buf);
			}
		}

	}

	/**
	 * 测温警报
	 * 
	 * @param uid
	 * @param value
	 */
	public void setTemperatureThreshold(String uid, int value) {

		if (isNewP2P(uid)) {

		} else {
			Camera mycamera = getexistCamera(uid);
			if (mycamera != null) {
				byte[] buf = new byte[4];
				System.arraycopy(Packet.intToByteArray_Little(value), 0, buf, 0, 4);
				mycamera.sendIOCtrl(0, 16831, buf);
			}
		}

	}

	/**
	 * getTempertureAlarmParm
	 * 
	 * @param uid
	 */
	public void getTemperatureInfo(String uid) {

		if (isNewP2P(uid)) {

		} else {
			Camera mycamera = getexistCamera(uid);
			if (mycamera != null) {
				// Reads the temperature settings with a one-space payload under 16829.
				mycamera.sendIOCtrl(0, 16829, " ".getBytes());
			}
		}

	}

	/**
	 * 设置测温温控警告
	 * 
	 * @param uid
	 */
	public void setTemperatureInfo(String uid, int enable, int upper, int lower, int upperMax, int lowerMax, int dayAlarmEn, int dayAlarmInterval,
			int daliyAlarmHour, int dayAlarmMin, int dayAlarmTemper) {

		if (isNewP2P(uid)) {

		} else {
			Camera mycamera = getexistCamera(uid);
			if (mycamera != null) {
				// Packs ten switches into bits 0-4 of bytes 0 and 4 of an 8-byte body sent under
				// 16835. Only an exact 1 sets a bit: enable=1 and lower=1 give byte 0 = 0x05,
				// while a value of 2 sets nothing.
				byte[] buf = new byte[8];
				if (enable == 1)
					buf[0] = (byte) (buf[0] | 0x01);
				if (upper == 1)
					buf[0] = (byte) (buf[0] | 0x02);
				if (lower == 1)
					buf[0] = (byte) (buf[0] | 0x04);
				if (upperMax == 1)
					buf[0] = (byte) (buf[0] | 0x08);
				if (lowerMax == 1)
					buf[0] = (byte) (buf[0] | 0x10);
				if (dayAlarmEn == 1)
					buf[4] = (byte) (buf[4] | 0x01);
				if (dayAlarmInterval == 1)
					buf[4] = (byte) (buf[4] | 0x02);
				if (daliyAlarmHour == 1)
					buf[4] = (byte) (buf[4] | 0x04);
				if (dayAlarmMin == 1)
					buf[4] = (byte) (buf[4] | 0x08);
				if (dayAlarmTemper == 1)
					buf[4] = (byte) (buf[4] | 0x10);
				mycamera.sendIOCtrl(0, 16835, buf);
			}
		}

	}

	/**
	 * 设置语言
	 * 
	 * @param uid
	 */
	public void SwitchLanguage(String uid, int language) {

		if (isNewP2P(uid)) {

		} else {

			Camera mycamera = getexistCamera(uid);
			if (mycamera != null) {
				byte[] buf = new byte[4];
				System.arraycopy(Packet.intToByteArray_Little(language), 0, buf, 0, 4);
				mycamera.sendIOCtrl(0, 16837, buf);
			}
		}

	}

	/**
	 * 测温获取的最低温度达到后就会启动
	 * 
	 * @param uid
	 * @param value
	 */
	public void setStartCheckMinTemperture(String uid, int value) {

		if (isNewP2P(uid)) {

		} else {
			Camera mycamera = getexistCamera(uid);
			if (mycamera != null) {
				byte[] buf = new byte[4];
				System.arraycopy(Packet.intToByteArray_Little(value), 0, buf, 0, 4);
				mycamera.sendIOCtrl(0, 16855, buf);
			}
		}
	}

	/**
	 * 设置报警灵敏度
	 * 
	 * @param uid
	 * @param value
	 */
	public void setTempertureSensitivity(String uid, int value) {

		if (isNewP2P(uid)) {

		} else {
			Camera mycamera = getexistCamera(uid);
			if (mycamera != null) {
				byte[] buf = new byte[4];
				System.arraycopy(Packet.intToByteArray_Little(value), 0, buf, 0, 4);
				mycamera.sendIOCtrl(0, 16853, buf);
			}
		}

	}

	public void setcameraMode(String user, int value) {
		if (isNewP2P(user)) {

		} else {
			Camera mycamera = getexistCamera(user);
			if (mycamera != null) {
				byte[] buf = new byte[4];
				System.arraycopy(Packet.intToByteArray_Little(value), 0, buf, 0, 4);
				mycamera.sendIOCtrl(0, 16839, buf);
			}
		}

	}

	public void setCaptureResolution(String user, int value) {
		if (isNewP2P(user)) {

		} else {
			Camera mycamera = getexistCamera(user);
			if (mycamera != null) {
				byte[] buf = new byte[4];
				System.arraycopy(Packet.intToByteArray_Little(value), 0, buf, 0, 4);
				mycamera.sendIOCtrl(0, 16841, buf);
			}
		}

	}

	public void setCaptureNs(String user, int audioRate, int audioBits) {
		if (isNewP2P(user)) {

		} else {
			Camera mycamera = getexistCamera(user);
			if (mycamera != null) {
				// Sends audioRate in bytes 0-3 and audioBits in bytes 4-7 under 16843.
				// setRecordResolution (16845), setDateFormateMode (16847) and setShootingGap
				// (20957) use the same two-int layout.
				byte[] buf = new byte[8];
				System.arraycopy(Packet.intToByteArray_Little(audioRate), 0, buf, 0, 4);
				System.arraycopy(Packet.intToByteArray_Little(audioBits), 0, buf, 4, 4);
				mycamera.sendIOCtrl(0, 16843, buf);
			}
		}

	}

	public void setRecordResolution(String user, int mode, int value) {
		if (isNewP2P(user)) {

		} else {
			Camera mycamera = getexistCamera(user);
			if (mycamera != null) {
				byte[] buf = new byte[8];
				System.arraycopy(Packet.intToByteArray_Little(mode), 0, buf, 0, 4);
				System.arraycopy(Packet.intToByteArray_Little(value), 0, buf, 4, 4);
				mycamera.sendIOCtrl(0, 16845, buf);
			}
		}

	}

	public void setDateFormateMode(String user, int Date_Mode, int time) {
		if (isNewP2P(user)) {

		} else {
			Camera mycamera = getexistCamera(user);
			if (mycamera != null) {
				byte[] buf = new byte[8];
				System.arraycopy(Packet.intToByteArray_Little(Date_Mode), 0, buf, 0, 4);
				System.arraycopy(Packet.intToByteArray_Little(time), 0, buf, 4, 4);

				mycamera.sendIOCtrl(0, 16847, buf);
			}
		}

	}

	public void setWIFIAutoOff(String user, int mode) {
		if (isNewP2P(user)) {

		} else {
			Camera mycamera = getexistCamera(user);
			if (mycamera != null) {
				byte[] buf = new byte[4];

				System.arraycopy(Packet.intToByteArray_Little(mode), 0, buf, 0, 4);
				mycamera.sendIOCtrl(0, 20959, buf);
			}
		}

	}

	public void setShootingGap(String user, int type, int Time) {
		if (isNewP2P(user)) {

		} else {
			Camera mycamera = getexistCamera(user);
			if (mycamera != null) {
				byte[] buf = new byte[8];
				System.arraycopy(Packet.intToByteArray_Little(type), 0, buf, 0, 4);
				System.arraycopy(Packet.intToByteArray_Little(Time), 0, buf, 4, 4);
				mycamera.sendIOCtrl(0, 20957, buf);
			}
		}

	}

	public void setRecordOnOff(String user, int flag, int duration, int cycleSwitch, int offlineSwitch, int recordMode) {
		if (isNewP2P(user)) {

		} else {
			Camera mycamera = getexistCamera(user);
			if (mycamera != null) {
				// Builds 20 bytes as five ints, in the order flag, duration, cycleSwitch,
				// offlineSwitch and recordMode, sent under 20953.
				byte[] buf = new byte[8 + 4 + 4 + 4];
				System.arraycopy(Packet.intToByteArray_Little(flag), 0, buf, 0, 4);
				System.arraycopy(Packet.intToByteArray_Little(duration), 0, buf, 4, 4);
				System.arraycopy(Packet.intToByteArray_Little(cycleSwitch), 0, buf, 8, 4);
				System.arraycopy(Packet.intToByteArray_Little(offlineSwitch), 0, buf, 12, 4);
				System.arraycopy(Packet.intToByteArray_Little(recordMode), 0, buf, 16, 4);

				mycamera.sendIOCtrl(0, 20953, buf);
			}
		}

	}

	public void setTPVol(String uid, int value) {
		if (isNewP2P(uid)) {

		} else {
			Camera mycamera = getexistCamera(uid);
			if (mycamera != null) {
				byte[] buf = new byte[4];

				System.arraycopy(Packet.intToByteArray_Little(value), 0, buf, 0, 4);
				mycamera.sendIOCtrl(0, 16863, buf);
			}
		}

	}

	public void getTPVol(String uid) {
		if (isNewP2P(uid)) {

		} else {
			Camera mycamera = getexistCamera(uid);
			if (mycamera != null) {
				// Sends two space bytes under 16865 as the read request.
				mycamera.sendIOCtrl(0, 16865, "  ".getBytes());
			}
		}

	}

	public void setBodyWidthLevel(String user, int value) {
		if (isNewP2P(user)) {

		} else {
			Camera mycamera = getexistCamera(user);
			if (mycamera != null) {
				byte[] buf = new byte[4];

				System.arraycopy(Packet.intToByteArray_Little(value), 0, buf, 0, 4);
				mycamera.sendIOCtrl(0, 16867, buf);
			}
		}

	}

	public void getBodyParmInfo(String uid) {
		if (isNewP2P(uid)) {

		} else {
			Camera mycamera = getexistCamera(uid);
			if (mycamera != null) {
				// Sends four zero bytes under 16869; settakePhotoSnap sends the same body under
				// 20965.
				byte[] buf = new byte[4];
				mycamera.sendIOCtrl(0, 16869, buf);
			}
		}

	}

	public void setBodyTempMeasureTime(String user, int State, int Temperature, int Error) {
		if (isNewP2P(user)) {

		} else {
			Camera mycamera = getexistCamera(user);
			if (mycamera != null) {
				// Builds 12 bytes as three ints, State, Temperature and Error, sent under 16871.
				byte[] buf = new byte[12];
				System.arraycopy(Packet.intToByteArray_Little(State), 0, buf, 0, 4);
				System.arraycopy(Packet.intToByteArray_Little(Temperature), 0, buf, 4, 4);
				System.arraycopy(Packet.intToByteArray_Little(Error), 0, buf, 8, 4);
				mycamera.sendIOCtrl(0, 16871, buf);
			}
		}

	}

	public void setSDCoverSwitch(String user, int value) {
		if (isNewP2P(user)) {

		} else {
			Camera mycamera = getexistCamera(user);
			if (mycamera != null) {
				byte[] buf = new byte[4];
				System.arraycopy(Packet.intToByteArray_Little(value), 0, buf, 0, 4);
				mycamera.sendIOCtrl(0, 20961, buf);
			}
		}

	}

	public void settakePhotoSnap(String uid) {
		if (isNewP2P(uid)) {

		} else {
			Camera mycamera = getexistCamera(uid);
			if (mycamera != null) {
				byte[] buf = new byte[4];
				mycamera.sendIOCtrl(0, 20965, buf);
			}
		}

	}

	public void settakeRecord(String uid, int value) {
		if (isNewP2P(uid)) {

		} else {
			Camera mycamera = getexistCamera(uid);
			if (mycamera != null) {
				byte[] buf = new byte[4];
				System.arraycopy(Packet.intToByteArray_Little(value), 0, buf, 0, 4);
				mycamera.sendIOCtrl(0, 20967, buf);
			}
		}

	}

	public void gettakeRecord(String uid) {
		if (isNewP2P(uid)) {

		} else {
			Camera mycamera = getexistCamera(uid);
			if (mycamera != null) {
				// Sends a single zero byte under 20969.
				byte[] buf = new byte[1];
				mycamera.sendIOCtrl(0, 20969, buf);
			}
		}

	}

	public void delFileinSDCard(String uid, int FileMode, int StartTime, int StopTime, int FileCount) {
		if (isNewP2P(uid)) {

		} else {
			Camera mycamera = getexistCamera(uid);
			if (mycamera != null) {
				// Builds 16 bytes as four ints, FileMode, StartTime, StopTime and FileCount, sent
				// under 20971.
				byte[] buf = new byte[4 * 4];
				System.arraycopy(Packet.intToByteArray_Little(FileMode), 0, buf, 0, 4);
				System.arraycopy(Packet.intToByteArray_Little(StartTime), 0, buf, 4, 4);
				System.arraycopy(Packet.intToByteArray_Little(StopTime), 0, buf, 8, 4);
				System.arraycopy(Packet.intToByteArray_Little(FileCount), 0, buf, 12, 4);

				mycamera.sendIOCtrl(0, 20971, buf);
			}
		}

	}

	public void setDLJPIRdistance(String uid, int value) {
		if (isNewP2P(uid)) {

		} else {
			Camera mycamera = getexistCamera(uid);
			if (mycamera != null) {
				byte[] buf = new byte[4];
				System.arraycopy(Packet.intToByteArray_Little(value), 0, buf, 0, 4);
				mycamera.sendIOCtrl(0, 20973, buf);
			}
		}

	}

}
