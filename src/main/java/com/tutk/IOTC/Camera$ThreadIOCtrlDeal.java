/*
 * Drains the IOCTRL replies queued on one AV channel of a Camera and turns each one into listener
 * and callback-manager calls. run() first blocks on camera.mWaitObjectForConnected, checking again
 * every second, until camera.mSID and the channel state are both non-negative. It then polls
 * avChannel.cmdBufferQueue, copies each buffer's data and switches on its cmd. Payload fields are
 * read little-endian through Packet at fixed offsets: many list replies carry a 32-byte head
 * followed by fixed-size records, and others carry a 24-byte header. Work continues until
 * requestStop() clears running or the thread is interrupted.
 */
package com.tutk.IOTC;

import android.os.SystemClock;
import android.util.Log;

import com.bravinix.DataCenterManager;
import com.calvanix.bean.AlarmLogInfo;
import com.calvanix.bean.AlarmMessage;
import com.calvanix.bean.AlarmSensorDefenceState;
import com.calvanix.bean.CameraInRoom;
import com.calvanix.bean.DeviceLogInfo;
import com.calvanix.bean.DeviceStateByIndex;
import com.calvanix.bean.DeviceWithState;
import com.calvanix.bean.Env_Info;
import com.calvanix.bean.LinkSceneData;
import com.calvanix.bean.RemoteControlerKeyInfo;
import com.calvanix.bean.SceneTabInfo;
import com.calvanix.bean.SceneTargetData;
import com.calvanix.bean.Scene_Chain_Time;
import com.calvanix.bean.SmartHomeUserInfo;
import com.calvanix.bean.UserInfoCallbackManager;
import com.calvanix.bean.sIrkeyTabInfoType;
import com.calvanix.bean.sSensorMatchCodeInfoType;
import com.calvanix.bean.tempUser;
import com.calvanix.callback.BlueToothCallback;
import com.calvanix.callback.PowerPlugForAllOnOffCallBack;
import com.calvanix.callback.SDCardInfoCallBck_Manager;
import com.calvanix.pushManager.AddRoomCtlCallback_Manager;
import com.calvanix.pushManager.AlarmLogInfoCallback_Manager;
import com.calvanix.pushManager.AlarmSensorStateCallback_Manager;
import com.calvanix.pushManager.CameraInRoomInfoCallback_Manager;
import com.calvanix.pushManager.ControlSwitchAndColorCallback_manager;
import com.calvanix.pushManager.DataChangeToSaveInterfaceCallback_Manager;
import com.calvanix.pushManager.DelallDataCallback_Manager;
import com.calvanix.pushManager.DevIpAddressCallback_Manager;
import com.calvanix.pushManager.DeviceCallback_Manager;
import com.calvanix.pushManager.EnvDeviceStateCallback_Manager;
import com.calvanix.pushManager.ErrorStateCallback_Manager;
import com.calvanix.pushManager.GetDeviceStateCallback_Manager;
import com.calvanix.pushManager.GetProtectStateCallback_Manager;
import com.calvanix.pushManager.LoginDeviceCallback_Manager;
import com.calvanix.pushManager.LoginDeviceForSettingInfoCallback_Manager;
import com.calvanix.pushManager.PushCallback_Manager;
import com.calvanix.pushManager.PushMatchCode_Manager;
import com.calvanix.pushManager.PushWifiStateCallback_Manager;
import com.calvanix.pushManager.Push_AlarmInfoCallback_Manager;
import com.calvanix.pushManager.Push_DeviceStateChange_Manager;
import com.calvanix.pushManager.Push_EnvDeviceStateCallback_Manager;
import com.calvanix.pushManager.Push_ErrorMessageCallback_Manager;
import com.calvanix.pushManager.Push_LearnIRKeyPushCallback_Manager;
import com.calvanix.pushManager.Push_LogOutCallback_Manager;
import com.calvanix.pushManager.Push_SDFormatInfoCallback_Manager;
import com.calvanix.pushManager.Push_UserInfoChangeCallback_Manager;
import com.calvanix.pushManager.RemoteControlerInfoCallback_Manager;
import com.calvanix.pushManager.RoomCtlCallback_Manager;
import com.calvanix.pushManager.SceneTableCallback_Manager;
import com.calvanix.pushManager.SceneTableItemInterface_Manager;
import com.calvanix.pushManager.SensorChangeDataCallback_Manager;
import com.calvanix.pushManager.SensorCtlCallback_Manager;
import com.calvanix.pushManager.SetSecurityPushCallback_Manager;
import com.calvanix.pushManager.SystemParmCallback_Manager;
import com.calvanix.pushManager.TaskSceneItemCallback_Manager;
import com.calvanix.pushManager.TaskSceneSourceCallback_Manager;
import com.calvanix.pushManager.WifiApCallbackManager;
import com.calvanix.pushManager.setDeviceStatueCallback_Manager;
import com.timeline.listenview.GetTimelineBitMapCallback_Manager;
import com.sylato.calvanix.bean.BitMapTimeData;
import com.sylato.calvanix.bean.DevIpInfo;
import com.sylato.calvanix.bean.DeviceInfo;
import com.sylato.calvanix.bean.RoomDeviceInfo;
import com.sylato.calvanix.bean.RoomInfo;
import com.sylato.calvanix.bean.SceneOrDevDistinguish;
import com.sylato.calvanix.bean.SensorChangeData;
import com.sylato.calvanix.bean.UpdateType;
import com.sylato.calvanix.util.StringUtils;
import com.dordenex.bean.TemperatureInfo;
import com.dordenex.bean.TemperatureWorkInfo;
import com.dordenex.callback.DeviceAdvancedInfoImplement;
import com.dordenex.callback.DeviceLogInfoImplement;
import com.dordenex.callback.DeviceTemperatureInfoManagerImplement;
import com.dordenex.callback.LowPowerInfoImplement;
import com.dordenex.callback.PushInfoImplement;
import com.dordenex.callback.UpdateFileInfoImplement;
import com.dordenex.management.DeviceAdvancedInfoManager;
import com.dordenex.management.DeviceTemperatureInfoManager;
import com.dordenex.management.LowPowerInfoManager;
import com.dordenex.utils.LogHelper;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;

/**
 * One instance serves one channel: it reads replies from that channel's queue and reports them
 * under camera.mDevUID. The constructor only stores references, so the owner must call start() and
 * later stop it with requestStop(); nothing here joins the thread. Every callback runs on this
 * thread, so a listener that blocks holds up every later reply on the channel.
 */
class Camera$ThreadIOCtrlDeal extends Thread {
    /**
     * Channel this thread drains. Its getState() gates processing and its cmdBufferQueue supplies
     * the replies. Its ioCtrlQueue carries the one request this class sends itself, in the 8194
     * subtype 0 branch.
     */
    private Camera$AVChannel avChannel;
    /**
     * Volatile, so a requestStop() call from another thread is seen without any lock by three
     * loops: the connection wait, the main loop and the inner wait for a follow-up 8961 packet.
     */
    private volatile boolean running = true;
    /**
     * Owner whose shared fields are read on every reply: mSID, mDevUID, the three listener fields
     * and mAVChannels. versionData is written here by the 8495 reply and read later by the 16755
     * reply, so 16755 payloads are sized by the most recent 8495 seen on this camera.
     */
    final Camera camera;

    /**
     * Only keeps the two references; no queue or connection state is touched until run() starts.
     */
    public Camera$ThreadIOCtrlDeal(Camera camera, Camera$AVChannel ch) {
        super();
        this.camera = camera;
        this.avChannel = ch;
    }

    /**
     * Clears the flag without interrupting. The thread ends after the reply it is handling, after
     * at most one more 100 ms sleep in the main loop, or when the current 1 s wait in the
     * connection loop times out.
     */
    public void requestStop() {
        this.running = false;
    }

    @Override
    public void run() {
        // Connection gate: camera.mSID and the channel state must both be non-negative before any
        // reply is read. wait(1000) returns on a notify or after one second, so the test runs
        // again at least once a second even if nobody notifies the monitor. An
        // InterruptedException thrown here is caught and printed; this also clears the interrupt
        // status, so that interrupt does not end the later loop.
        while (this.running && (this.camera.mSID < 0 || this.avChannel.getState() < 0)) {
            try {
                // wait() must be called while holding the monitor of the same object, or it throws
                // IllegalMonitorStateException.
                synchronized (this.camera.mWaitObjectForConnected) {
                    this.camera.mWaitObjectForConnected.wait(1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Thread.interrupted() both tests and clears the interrupt flag, so an interrupt ends this
        // loop once. running is tested first, so after requestStop() the interrupt flag is left as
        // it is.
        while (this.running && !Thread.interrupted()) {
            // If the session or channel drops after the gate, the loop goes straight back to its
            // test without dequeuing. Buffers then stay queued until both values are non-negative
            // again or the thread is stopped.
            if (this.camera.mSID < 0 || this.avChannel.getState() < 0) {
                continue;
            }
            // One-element holder for the command of the buffer being handled. The 8961 branch
            // overwrites it with the command of the follow-up buffer it pulls from the queue.
            int[] ioType = new int[1];
            // dequeue() yields null when nothing is waiting; that case is handled right below.
            IotcCmdBuffer tempCmdBuffer = this.avChannel.cmdBufferQueue.dequeue();
            // Empty queue: sleep 100 ms before polling again, so a reply can wait up to about that
            // long after being queued before it is handled.
            if (tempCmdBuffer == null) {
                try {
                    SystemClock.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                continue;
            }
            byte[] ioCtrlBuf = tempCmdBuffer.data;
            ioType[0] = tempCmdBuffer.cmd;
            // A buffer that carries a command but no data is dropped. It has already been removed
            // from the queue, so it is not seen again.
            if (ioCtrlBuf == null) {
                try {
                    SystemClock.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                continue;
            }
            int length = ioCtrlBuf.length;
            if (length < 0) {
                try {
                    SystemClock.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                continue;
            }
            // The whole log line, including Camera.getHex over the payload, is built only when
            // logging is enabled.
            if (LogHelper.isLog) {
                LogHelper.i("IOTCamera", "取出数据队列   ioCtrlBuf.length = " + length + "   " + ("UId = " + this.camera.mDevUID + "   avRecvIOCtrl(") + this.avChannel.getState() + ", 0x" + Integer.toHexString(ioType[0]) + ", " + Camera.getHex(ioCtrlBuf, length) + ")");
            }
            // Every branch below reads sData, a copy of exactly length bytes, so all offsets count
            // from the start of the reply payload. Branches that test sData.length or length first
            // ignore payloads too short for the fields they read.
            byte[] sData = new byte[length];
            System.arraycopy(ioCtrlBuf, 0, sData, 0, length);
            // Handled before the switch, which has no 811 case. Int 0 is a channel index and int 4
            // a media type, stored on the first channel in camera.mAVChannels whose index matches.
            // Example: bytes 01 00 00 00 02 00 00 00 give chid 1 and mt 2, so channel 1 gets media
            // type 2. With no matching channel nothing changes.
            if (ioType[0] == 811) {
                int chid = Packet.byteArrayToInt_Little(sData, 0);
                int mt = Packet.byteArrayToInt_Little(sData, 4);
                Iterator<Camera$AVChannel> it = this.camera.mAVChannels.iterator();
                while (it.hasNext()) {
                    Camera$AVChannel ch = it.next();
                    if (ch.getChannelIndex() == chid) {
                        ch.setMediaType(mt);
                        break;
                    }
                }
            }
            // Same lookup as above, but int 4 is written straight into the matching channel's
            // bitrate field. 912 likewise has no case in the switch and ends at default.
            if (ioType[0] == 912) {
                int chid = Packet.byteArrayToInt_Little(sData, 0);
                int bitrate_value = Packet.byteArrayToInt_Little(sData, 4);
                Iterator<Camera$AVChannel> it = this.camera.mAVChannels.iterator();
                while (it.hasNext()) {
                    Camera$AVChannel ch = it.next();
                    if (ch.getChannelIndex() == chid) {
                        ch.bitrate = bitrate_value;
                        break;
                    }
                }
            }
            // Dispatch on the command. Each branch decodes its own layout. Most branches end in
            // two calls: one on an optional camera listener, skipped when that field is null, and
            // one on a singleton callback manager, made regardless.
            switch (ioType[0]) {
                // Int 0 is the error value. It goes to mIOTCListeners when set and always to
                // ErrorStateCallback_Manager.
                case 514:
                    if (this.camera.mIOTCListeners != null) {
                        this.camera.mIOTCListeners.playStartError(Packet.byteArrayToInt_Little(sData, 0));
                    }
                    ErrorStateCallback_Manager.getInstance().playStartError(Packet.byteArrayToInt_Little(sData, 0));
                    break;
                // Playback control result: the ints at offsets 0 and 4 are forwarded unchanged
                // with the device UID; nothing else is notified.
                case 797:
                    if (this.camera.mIOTCListeners != null) {
                        this.camera.mIOTCListeners.callBack_PlayBackControlResult(this.camera.mDevUID, Packet.byteArrayToInt_Little(sData, 0), Packet.byteArrayToInt_Little(sData, 4));
                    }
                    break;
                // Set-parameter reply pattern, shared with 835, 865, 881, 903, 907, 4690, 8485,
                // 8487 and 8491, where int 0 is the result. mGSListeners receives the raw value
                // plus the command number. DeviceAdvancedInfoImplement receives a boolean that is
                // true only when the value is 0, so any non-zero value, positive or negative,
                // counts as failure there.
                case 805:
                    if (this.camera.mGSListeners != null) {
                        this.camera.mGSListeners.CallBack_SetMotiondetectParamCallback(this.camera.mDevUID, Packet.byteArrayToInt_Little(sData, 0), 805);
                    }
                    DeviceAdvancedInfoImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceAdvancedInfoManager.SETMOTIONEVALUE, Packet.byteArrayToInt_Little(sData, 0) == 0);
                    break;
                // Password change result: true when int 0 equals 0. Only
                // SystemParmCallback_Manager is told.
                case 819:
                    SystemParmCallback_Manager.getInstance().CallBack_SetNewPasswordParam(this.camera.mDevUID, Packet.byteArrayToInt_Little(sData, 0) == 0);
                    break;
                // The Wi-Fi list is not decoded here. The whole payload and its length go to both
                // listener sets, each skipped when null.
                case 833:
                    if (this.camera.mIOTCListeners != null) {
                        this.camera.mIOTCListeners.callBackGetWIFIList(this.camera.mDevUID, sData, sData.length);
                    }
                    if (this.camera.mGSListeners != null) {
                        this.camera.mGSListeners.CallBackGetWIFIList(this.camera.mDevUID, sData, sData.length);
                    }
                    break;
                case 835:
                    if (this.camera.mGSListeners != null) {
                        this.camera.mGSListeners.CallBack_SetWifiParamCallback(this.camera.mDevUID, Packet.byteArrayToInt_Little(sData, 0), 835);
                    }
                    DeviceAdvancedInfoImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceAdvancedInfoManager.SETWIFICONNECTION, Packet.byteArrayToInt_Little(sData, 0) == 0);
                    break;
                case 865:
                    if (this.camera.mGSListeners != null) {
                        this.camera.mGSListeners.CallBack_SetEnvironmentModeParamCallback(this.camera.mDevUID, Packet.byteArrayToInt_Little(sData, 0), 865);
                    }
                    DeviceAdvancedInfoImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceAdvancedInfoManager.SETENVMODE, Packet.byteArrayToInt_Little(sData, 0) == 0);
                    break;
                case 881:
                    if (this.camera.mGSListeners != null) {
                        this.camera.mGSListeners.CallBack_SetVideoModeParamCallback(this.camera.mDevUID, Packet.byteArrayToInt_Little(sData, 0), 881);
                    }
                    DeviceAdvancedInfoImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceAdvancedInfoManager.SETVIDEOFLIP, Packet.byteArrayToInt_Little(sData, 0) == 0);
                    break;
                // Unlike its neighbours, this result is the single byte at offset 4, not int 0.
                // The listener gets the byte and the manager gets true when it is 0.
                case 897:
                    if (this.camera.mGSListeners != null) {
                        this.camera.mGSListeners.CallBack_SetFormatSDParamCallback(this.camera.mDevUID, sData[4], 897);
                    }
                    DeviceAdvancedInfoImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceAdvancedInfoManager.SETFORMATSDCARD, sData[4] == 0);
                    break;
                case 903:
                    if (this.camera.mGSListeners != null) {
                        this.camera.mGSListeners.CallBack_SetSpeakParamCallback(this.camera.mDevUID, Packet.byteArrayToInt_Little(sData, 0), 903);
                    }
                    DeviceAdvancedInfoImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceAdvancedInfoManager.SETVOLUMEVALUE, Packet.byteArrayToInt_Little(sData, 0) == 0);
                    break;
                case 907:
                    if (this.camera.mGSListeners != null) {
                        this.camera.mGSListeners.CallBack_SetMICParamCallback(this.camera.mDevUID, Packet.byteArrayToInt_Little(sData, 0), 907);
                    }
                    DeviceAdvancedInfoImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceAdvancedInfoManager.SETMICVALUE, Packet.byteArrayToInt_Little(sData, 0) == 0);
                    break;
                // The result is int 4 here rather than int 0; offsets 0..3 are not read.
                case 949:
                    if (this.camera.mGSListeners != null) {
                        this.camera.mGSListeners.CallBack_SetOSDItemParamCallback(this.camera.mDevUID, Packet.byteArrayToInt_Little(sData, 4), 949);
                    }
                    DeviceAdvancedInfoImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceAdvancedInfoManager.SETOSDENABLE, Packet.byteArrayToInt_Little(sData, 4) == 0);
                    break;
                // Two 16-byte fields at 0 and 16 become Strings in the platform charset, and new
                // String keeps trailing zero bytes, so the text can end in NUL characters. The
                // other arguments are ints at 32, 40 and 44, bytes 48..59, bytes 70..72 and bit 7
                // of byte 105, so the payload must reach offset 105. temp fills the int slots this
                // reply has no data for with 0, and the five empty strings fill its text slots.
                case 961: {
                    byte[] cUsername = new byte[16];
                    System.arraycopy(sData, 0, cUsername, 0, 16);
                    byte[] pbuffer_password = new byte[16];
                    System.arraycopy(sData, 16, pbuffer_password, 0, 16);
                    int temp = 0;
                    String getCharacter = "";
                    String getLanguage = "";
                    String getModel = "";
                    String getTime = "";
                    String getSDCheckState = "";
                    if (this.camera.mIOTCListeners != null) {
                        this.camera.mIOTCListeners.callBackCameraAdvanceInfo(this.camera.mDevUID, new String(cUsername), new String(pbuffer_password), Packet.byteArrayToInt_Little(sData, 32), temp, Packet.byteArrayToInt_Little(sData, 40), Packet.byteArrayToInt_Little(sData, 44), sData[48], sData[49], sData[50], sData[51], sData[52], sData[53], sData[54], sData[55], sData[56], sData[57], sData[58], sData[59], temp, temp, temp, temp, temp, sData[72], sData[70], sData[71], sData[72], temp, sData, getCharacter, getLanguage, getModel, getTime, getSDCheckState, (sData[105] >> 7) & 1);
                    }
                    if (this.camera.mGSListeners != null) {
                        this.camera.mGSListeners.CallBackCameraAdvanceInfo(this.camera.mDevUID, new String(cUsername), new String(pbuffer_password), Packet.byteArrayToInt_Little(sData, 32), temp, Packet.byteArrayToInt_Little(sData, 40), Packet.byteArrayToInt_Little(sData, 44), sData[48], sData[49], sData[50], sData[51], sData[52], sData[53], sData[54], sData[55], sData[56], sData[57], sData[58], sData[59], temp, temp, temp, temp, temp, sData[72], sData[70], sData[71], sData[72], temp, sData, getCharacter, getLanguage, getModel, getTime, getSDCheckState, (sData[105] >> 7) & 1);
                    }
                    break;
                }
                // Alarm-mode set result goes only to mGSListeners; no manager is notified for this
                // command.
                case 1031:
                    if (this.camera.mGSListeners != null) {
                        this.camera.mGSListeners.CallBack_SetAlarmModeParamCallback(this.camera.mDevUID, Packet.byteArrayToInt_Little(sData, 0), 1031);
                    }
                    break;
                // PIR enable set result: the raw int 0 goes to mGSListeners, and
                // LowPowerInfoImplement gets SETPIRENABLE with true when the value is 0.
                case 4674:
                    if (this.camera.mGSListeners != null) {
                        this.camera.mGSListeners.CallBack_SetPIRParamCallback(this.camera.mDevUID, Packet.byteArrayToInt_Little(sData, 0), 4674);
                    }
                    LowPowerInfoImplement.getInstance().operatingResult(this.camera.mDevUID, LowPowerInfoManager.SETPIRENABLE, Packet.byteArrayToInt_Little(sData, 0) == 0);
                    break;
                case 4690:
                    if (this.camera.mGSListeners != null) {
                        this.camera.mGSListeners.CallBack_SetIRParamCallback(this.camera.mDevUID, Packet.byteArrayToInt_Little(sData, 0), 4690);
                    }
                    DeviceAdvancedInfoImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceAdvancedInfoManager.SETIRCUTMODE, Packet.byteArrayToInt_Little(sData, 0) == 0);
                    break;
                // Pushed event. All three listener sets get the raw payload, with byte 12 as the
                // event type and byte 16 as the next argument. The long at 0 (eight little-endian
                // bytes) is the event time and is multiplied by 1000 for
                // StringUtils.getLocalTimefromSec. Byte 12 then decides which manager gets the
                // AlarmMessage and with which type.
                case 8192: {
                    if (this.camera.MainListeners != null) {
                        this.camera.MainListeners.callBack_PushEventData(this.camera.mDevUID, sData, 8192, sData[12], 0, sData[16], 1, sData.length, 0);
                    }
                    if (this.camera.mGSListeners != null) {
                        this.camera.mGSListeners.callBack_PushEventData(this.camera.mDevUID, sData, 8192, sData[12], 0, sData[16], 1, sData.length, 0);
                    }
                    if (this.camera.mIOTCListeners != null) {
                        this.camera.mIOTCListeners.callBack_PushEventData(this.camera.mDevUID, sData, 8192, sData[12], 0, sData[16], 1, sData.length, 0);
                    }
                    long eventTime = Packet.byteArrayToLong_Little(sData, 0);
                    String localtime = StringUtils.getLocalTimefromSec(eventTime * 1000L);
                    AlarmMessage alarmMessage;
                    // Types 36 and 35 go to Push_SDFormatInfoCallback_Manager as types 244 and
                    // 243, without setting alarmMessage.time. Every other event goes to
                    // Push_AlarmInfoCallback_Manager with its time set.
                    if (sData[12] == 36) {
                        alarmMessage = new AlarmMessage(this.camera.mDevUID, localtime, sData[16], "", "", 244, 0);
                        Push_SDFormatInfoCallback_Manager.getInstance().push_SensorAlarm(alarmMessage);
                    } else if (sData[12] == 35) {
                        alarmMessage = new AlarmMessage(this.camera.mDevUID, localtime, sData[16], "", "", 243, 0);
                        Push_SDFormatInfoCallback_Manager.getInstance().push_SensorAlarm(alarmMessage);
                    } else if (sData[12] == 56) {
                        alarmMessage = new AlarmMessage(this.camera.mDevUID, localtime, sData[16], "", "", 56, 0);
                        short value = Packet.byteArrayToShort_Little(sData, 18);
                        // low 15 bits: temperature in hundredths, top bit: high-temperature flag
                        float temperature = ((float) (value & 32767)) / 100.0f;
                        // value is a short, so it is sign-extended to int before the shift; with
                        // the top bit set, >>> 15 gives 0x1FFFF and & 1 still gives 1. Example:
                        // raw 0x0E74 (3700) gives 37.00 and false, while raw 0x8E74 gives the same
                        // 37.00 after masking with 32767, and true.
                        if (((value >>> 15) & 1) > 0) {
                            alarmMessage.isHighTemperature = true;
                        } else {
                            alarmMessage.isHighTemperature = false;
                        }
                        alarmMessage.time = eventTime;
                        alarmMessage.temperature = temperature;
                        Push_AlarmInfoCallback_Manager.getInstance().push_SensorAlarm(alarmMessage);
                    } else {
                        // Other event types keep byte 12 as their own type code.
                        alarmMessage = new AlarmMessage(this.camera.mDevUID, localtime, sData[16], "", "", sData[12], 0);
                        alarmMessage.time = eventTime;
                        Push_AlarmInfoCallback_Manager.getInstance().push_SensorAlarm(alarmMessage);
                    }
                    break;
                }
                // Sensor report. At least 92 bytes are required because the deepest field read is
                // byte 88. Both listener sets get the payload, with byte 12 as the event type and
                // the low 32 bits of the long at 0 as the time. Only event types 3 and 7 also
                // produce an AlarmMessage.
                case 8193: {
                    if (sData.length < 92) {
                        break;
                    }
                    if (this.camera.mIOTCListeners != null) {
                        this.camera.mIOTCListeners.CallBack_ProcessEventSensorReport(this.camera.mDevUID, sData, 8193, sData[12], (int) Packet.byteArrayToLong_Little(sData, 0), 1, sData.length, 1);
                    }
                    if (this.camera.mGSListeners != null) {
                        this.camera.mGSListeners.CallBack_ProcessEventSensorReport(this.camera.mDevUID, sData, 8193, sData[12], (int) Packet.byteArrayToLong_Little(sData, 0), 1, sData.length, 1);
                    }
                    byte sensorEventType = sData[12];
                    LogHelper.tipOutPut(getClass().getSimpleName(), " sensorEvent out = " + sensorEventType + " , sensorEventType in = " + sData[18]);
                    switch (sensorEventType) {
                        case 3:
                        case 7:
                            // For types 3 and 7, the 32-byte fields at 24 and 56 become text, with
                            // the field at 56 passed first. Bytes 88, 18 and 17 complete the
                            // message. The long at 0 becomes both the formatted local time (after
                            // multiplying by 1000) and alarmMessage.time. Any exception is caught
                            // and printed, so one malformed report does not end the thread.
                            try {
                                byte[] cUsername = new byte[32];
                                System.arraycopy(sData, 24, cUsername, 0, 32);
                                byte[] pbuffer_password = new byte[32];
                                System.arraycopy(sData, 56, pbuffer_password, 0, 32);
                                String localtime = AVIOCTRLDEFs.STimeDay.getLocalTime(Packet.byteArrayToLong_Little(sData, 0) * 1000L);
                                AlarmMessage alarmMessage = new AlarmMessage(this.camera.mDevUID, localtime, sData[88], StringUtils.getStringFromByte(pbuffer_password), StringUtils.getStringFromByte(cUsername), sData[18], sData[17]);
                                alarmMessage.time = Packet.byteArrayToLong_Little(sData, 0);
                                Push_AlarmInfoCallback_Manager.getInstance().push_SensorAlarm(alarmMessage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                }
                // The subtype is int 8. Subtype 1 is only logged and unknown values are ignored;
                // subtypes 2 to 4 each fire one UserInfoCallbackManager event with no payload.
                case 8194:
                    switch (Packet.byteArrayToInt_Little(sData, 8)) {
                        // Subtype 0 is the one branch that answers the device. It reports the
                        // requesting name, then queues command 8506 on the channel's ioCtrlQueue
                        // with a SmartHomeUserInfo built here.
                        case 0: {
                            LogHelper.d(getClass().getSimpleName(), "   局域网内用户申请推送到管理员 ");
                            byte[] userNameData = new byte[44];
                            // The name is 32 bytes at offset 12, so 44 = 12 + 32 is the smallest
                            // length that keeps the copy in range. The last 12 bytes of the
                            // 44-byte buffer stay zero.
                            if (sData.length < 44) {
                                break;
                            }
                            System.arraycopy(sData, 12, userNameData, 0, 32);
                            PushCallback_Manager.getInstance().push_admin_registerUser(StringUtils.getStringFromByte(userNameData));
                            // The new user name is the current epoch seconds minus a fixed offset,
                            // written as decimal text, paired with a fixed key. Its list index
                            // comes from getSaveInListIndex() and is narrowed to a byte.
                            SmartHomeUserInfo newUserInfo = new SmartHomeUserInfo(Long.toString(System.currentTimeMillis() / 1000L - 144239L), "<DEFAULT_USER_KEY>");
                            // The request is tagged with the channel's current state and queued
                            // rather than sent inline, so it goes out through whatever drains
                            // ioCtrlQueue.
                            this.avChannel.ioCtrlQueue.addIOCtrlWithType(this.avChannel.getState(), 8506, AVIOCTRLDEFs.SMsguserInfo.getData(newUserInfo.getcUserName(), newUserInfo.getcUserKey(), (byte) 0, (byte) 1, (byte) 0, (byte) newUserInfo.getSaveInListIndex()));
                            break;
                        }
                        case 1:
                            LogHelper.d(getClass().getSimpleName(), "   局域网内用户申请推送到用户 ");
                            break;
                        case 2:
                            LogHelper.tipOutPut(getClass().getSimpleName(), " qrCode timeOut ~~~");
                            UserInfoCallbackManager.getInstance().qrCodeTimeOut(true);
                            break;
                        case 3:
                            LogHelper.tipOutPut(getClass().getSimpleName(), " newUser login success ~~~");
                            UserInfoCallbackManager.getInstance().newUserLoginSuccess();
                            break;
                        case 4:
                            LogHelper.tipOutPut(getClass().getSimpleName(), " applicationCovered ~~~");
                            UserInfoCallbackManager.getInstance().applicationCovered();
                            break;
                        default:
                            break;
                    }
                    break;
                // Only a payload of exactly 24 bytes is accepted. Bytes 12, 13, 14, 16 and 17 are
                // passed on; byte 15 and the bytes before 12 are not read.
                case 8195:
                    if (sData.length != 24) {
                        break;
                    }
                    Push_DeviceStateChange_Manager.getInstance().push_DeviceStateChange(sData[12], sData[13], sData[14], sData[16], sData[17]);
                    break;
                // Int 4 gives the IR learning outcome: 0 is success and 1 is timeout; any other
                // value is ignored.
                case 8196:
                    switch (Packet.byteArrayToInt_Little(sData, 4)) {
                        case 0:
                            Push_LearnIRKeyPushCallback_Manager.getInstance().push_learnSuccess();
                            break;
                        case 1:
                            Push_LearnIRKeyPushCallback_Manager.getInstance().push_learnTimeout();
                            break;
                        default:
                            break;
                    }
                    break;
                // Logout push: no payload field is read.
                case 8197:
                    Push_LogOutCallback_Manager.getInstance().push_LogOut();
                    break;
                // Int 4 needs 8 bytes, which the length test guarantees; shorter payloads are
                // dropped silently.
                case 8198:
                    if (sData.length >= 8) {
                        Push_UserInfoChangeCallback_Manager.getInstance().push_UserInofChange(Packet.byteArrayToInt_Little(sData, 4));
                    }
                    break;
                // Wi-Fi state is int 4, reported with the device UID.
                case 8199:
                    PushWifiStateCallback_Manager.getInstance().PushWifiStatecallback(this.camera.mDevUID, Packet.byteArrayToInt_Little(sData, 4));
                    break;
                // List-edit reply. The 32-byte head is read both through
                // SMsgAVIoctrl_ReturnDataHead and directly as eight ints at offsets 0..28. iRet is
                // pushed to Push_ErrorMessageCallback_Manager for every reply, including
                // successes. EndFlag 1 marks a completion or the end of a listing; otherwise
                // AllCounts records start at offset 32, and with EndFlag 2 the first record of the
                // packet is flagged. Success here means iRet != -1, so other negative values are
                // reported as success.
                case 8451: {
                    if (length < 32) {
                        break;
                    }
                    AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead msgAVIoctrl_ReturnDataHead = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead(sData);
                    int DataSize = Packet.byteArrayToInt_Little(sData, 0);
                    int EditCmd = Packet.byteArrayToInt_Little(sData, 4);
                    int EditType = Packet.byteArrayToInt_Little(sData, 8);
                    int CurIndex = Packet.byteArrayToInt_Little(sData, 12);
                    int AllCounts = Packet.byteArrayToInt_Little(sData, 16);
                    int SaveIndex = Packet.byteArrayToInt_Little(sData, 20);
                    int EndFlag = Packet.byteArrayToInt_Little(sData, 24);
                    int iRet = Packet.byteArrayToInt_Little(sData, 28);
                    LogHelper.d(getClass().getSimpleName(), "     AllCounts=" + AllCounts + "     EndFlag=" + EndFlag + "     EditCmd=" + EditCmd + "     CurIndex=" + CurIndex + "     result=" + iRet);
                    Push_ErrorMessageCallback_Manager.getInstance().push_ErrorMessage(iRet);
                    switch (EditCmd) {
                        // Single-result commands such as 0, 1, 2, 17 and 18 report only when
                        // EndFlag is 1; packets with any other EndFlag are ignored.
                        case 0:
                            if (EndFlag == 1) {
                                DeviceCallback_Manager.getInstance().addDevicecallback(iRet != -1);
                            }
                            break;
                        case 1:
                            if (EndFlag == 1) {
                                Packet.byteArrayToInt_Little(sData, 28);
                                DeviceCallback_Manager.getInstance().delDevicecallback(iRet != -1, CurIndex);
                            }
                            break;
                        case 2:
                        case 18:
                            if (EndFlag == 1) {
                                DeviceCallback_Manager.getInstance().setDevicecallback(iRet != -1);
                            }
                            break;
                        // Sensor list without states. Record i starts at 32 + i * thissize. The
                        // bound test stops at the first record that would run past the payload, so
                        // a short packet yields only its whole records. Example, if thissize were
                        // 40 with a 112-byte payload: records 0 and 1, ending at 72 and 112, are
                        // sent; record 2 would need 152 bytes and stops the loop.
                        case 3:
                            if (EndFlag == 1) {
                                DeviceCallback_Manager.getInstance().getDeviceNoStatuecallback(null, true);
                                DataChangeToSaveInterfaceCallback_Manager.getInstance().getDeviceNoStatuecallback(null, true);
                                break;
                            }
                            for (int i = 0; i < AllCounts; i++) {
                                byte[] newbuff = new byte[AVIOCTRLDEFs.sSensorInfoType.thissize];
                                if (32 + i * AVIOCTRLDEFs.sSensorInfoType.thissize + newbuff.length > sData.length) {
                                    break;
                                }
                                System.arraycopy(sData, 32 + i * AVIOCTRLDEFs.sSensorInfoType.thissize, newbuff, 0, newbuff.length);
                                AVIOCTRLDEFs.sSensorInfoType sensorInfoType = new AVIOCTRLDEFs.sSensorInfoType(newbuff);
                                // Only the first record of an EndFlag 2 packet gets backid = 1;
                                // all other records keep the value the constructor gave them.
                                if (EndFlag == 2 && i == 0) {
                                    sensorInfoType.backid = 1;
                                }
                                DeviceCallback_Manager.getInstance().getDeviceNoStatuecallback(sensorInfoType, false);
                                DataChangeToSaveInterfaceCallback_Manager.getInstance().getDeviceNoStatuecallback(sensorInfoType, false);
                            }
                            break;
                        // Single device with state: exactly one DeviceWithState.Size record is
                        // read from offset 32, whatever AllCounts says.
                        case 5: {
                            if (EndFlag == 1) {
                                DeviceCallback_Manager.getInstance().getDeviceWithStatuecallback(null, true);
                                break;
                            }
                            byte[] stateData = new byte[DeviceWithState.Size];
                            System.arraycopy(sData, 32, stateData, 0, DeviceWithState.Size);
                            DeviceWithState deviceWithState = new DeviceWithState(stateData);
                            DeviceCallback_Manager.getInstance().getDeviceWithStatuecallback(deviceWithState, false);
                            break;
                        }
                        // Same record type as case 5, but AllCounts records lie back to back from
                        // offset 32.
                        case 6:
                            if (EndFlag == 1) {
                                DeviceCallback_Manager.getInstance().getDeviceWithStatuecallback(null, true);
                                break;
                            }
                            for (int i = 0; i < AllCounts; i++) {
                                byte[] stateData = new byte[DeviceWithState.Size];
                                System.arraycopy(sData, 32 + i * DeviceWithState.Size, stateData, 0, DeviceWithState.Size);
                                DeviceWithState deviceWithState = new DeviceWithState(stateData);
                                DeviceCallback_Manager.getInstance().getDeviceWithStatuecallback(deviceWithState, false);
                            }
                            break;
                        // Cameras in rooms. Each CameraInRoom record is mapped to a DeviceInfo
                        // (save index, UID, two names, key and room index) and sent to two
                        // managers. On the first record of an EndFlag 2 packet the DeviceInfo's
                        // channel field is set to 1 as the start mark.
                        case 7:
                            if (EndFlag == 1) {
                                CameraInRoomInfoCallback_Manager.getInstance().getCameraInRoomListback(null, true);
                                DataChangeToSaveInterfaceCallback_Manager.getInstance().getCameraInRoomListback(null, true);
                                break;
                            }
                            for (int i = 0; i < AllCounts; i++) {
                                byte[] newbuff = new byte[CameraInRoom.Size];
                                System.arraycopy(sData, (i * CameraInRoom.Size) + 32, newbuff, 0, newbuff.length);
                                CameraInRoom sCameraInRoom = new CameraInRoom(newbuff);
                                DeviceInfo cameraInfo = new DeviceInfo(sCameraInRoom.getSaveIndex(), sCameraInRoom.getUid(), sCameraInRoom.getIpcname(), sCameraInRoom.getName(), sCameraInRoom.getKey(), sCameraInRoom.getuRoomIndex());
                                if (EndFlag == 2 && i == 0) {
                                    cameraInfo.channel = 1;
                                }
                                CameraInRoomInfoCallback_Manager.getInstance().getCameraInRoomListback(cameraInfo, false);
                                DataChangeToSaveInterfaceCallback_Manager.getInstance().getCameraInRoomListback(cameraInfo, false);
                            }
                            break;
                        case 8:
                            if (EndFlag == 1) {
                                CameraInRoomInfoCallback_Manager.getInstance().clearCameraInRoom(iRet != -1);
                            }
                            break;
                        // The result at 28 is the same field that iRet was read from.
                        case 9:
                            if (EndFlag == 1) {
                                int result = Packet.byteArrayToInt_Little(sData, 28);
                                if (EndFlag == 1) {
                                    DeviceCallback_Manager.getInstance().setDevicecallback(result != -1);
                                }
                            }
                            break;
                        case 10:
                            if (EndFlag == 1) {
                                int result = Packet.byteArrayToInt_Little(sData, 28);
                                CameraInRoomInfoCallback_Manager.getInstance().delCameraInRoom(result != -1);
                            }
                            break;
                        // Devices with type: the same sensor records and layout as case 3, sent to
                        // getDeviceWithTypeCallback without any start mark.
                        case 11:
                            if (EndFlag == 1) {
                                DeviceCallback_Manager.getInstance().getDeviceWithTypeCallback(null, true);
                                break;
                            }
                            for (int i = 0; i < AllCounts; i++) {
                                byte[] newbuff = new byte[AVIOCTRLDEFs.sSensorInfoType.thissize];
                                System.arraycopy(sData, (i * AVIOCTRLDEFs.sSensorInfoType.thissize) + 32, newbuff, 0, newbuff.length);
                                AVIOCTRLDEFs.sSensorInfoType sensorInfoType = new AVIOCTRLDEFs.sSensorInfoType(newbuff);
                                DeviceCallback_Manager.getInstance().getDeviceWithTypeCallback(sensorInfoType, false);
                            }
                            break;
                        // Alarm defence states. The packet is dropped unless the head's DataSize
                        // is a whole multiple of the record size. idindex is the record's position
                        // within this packet, so it restarts at 0 in every packet.
                        case 12:
                            if (EndFlag == 1) {
                                AlarmSensorStateCallback_Manager.getInstance().getsAlarmSensorDefenceStatuscallback(null, true);
                                break;
                            }
                            if (msgAVIoctrl_ReturnDataHead.DataSize % AlarmSensorDefenceState.Size != 0) {
                                break;
                            }
                            for (int i = 0; i < AllCounts; i++) {
                                byte[] newbuff = new byte[AlarmSensorDefenceState.Size];
                                System.arraycopy(sData, 32 + (AlarmSensorDefenceState.Size * i), newbuff, 0, AlarmSensorDefenceState.Size);
                                AlarmSensorDefenceState alarmSensorDefenceState = new AlarmSensorDefenceState(newbuff);
                                alarmSensorDefenceState.idindex = i;
                                AlarmSensorStateCallback_Manager.getInstance().getsAlarmSensorDefenceStatuscallback(alarmSensorDefenceState, false);
                            }
                            break;
                        // Actions 13 and 14 are completions, reported when EndFlag is 1 with the
                        // iRet != -1 test.
                        case 13:
                            if (EndFlag == 1) {
                                DelallDataCallback_Manager.getInstance().delallDataCallBack(iRet != -1);
                            }
                            break;
                        case 14:
                            if (EndFlag == 1) {
                                AlarmSensorStateCallback_Manager.getInstance().setsAlarmSensorDefenceStatuscallback(iRet != -1);
                            }
                            break;
                        case 15:
                            // Device states by index, with the same multiple-of-size rule as case
                            // 12. Case 16 differs only in writing CurIndex into each record's
                            // getstate_sec.
                            if (EndFlag == 1) {
                                GetDeviceStateCallback_Manager.getInstance().getDeviceStatecallback(null, true);
                                break;
                            }
                            if (msgAVIoctrl_ReturnDataHead.DataSize % DeviceStateByIndex.Size != 0) {
                                break;
                            }
                            for (int i = 0; i < AllCounts; i++) {
                                byte[] getDevstate = new byte[DeviceStateByIndex.Size];
                                System.arraycopy(sData, 32 + (i * DeviceStateByIndex.Size), getDevstate, 0, DeviceStateByIndex.Size);
                                DeviceStateByIndex ds = new DeviceStateByIndex(getDevstate);
                                GetDeviceStateCallback_Manager.getInstance().getDeviceStatecallback(ds, false);
                            }
                            break;
                        case 16:
                            if (EndFlag == 1) {
                                GetDeviceStateCallback_Manager.getInstance().getDeviceStatecallback(null, true);
                                break;
                            }
                            if (msgAVIoctrl_ReturnDataHead.DataSize % DeviceStateByIndex.Size != 0) {
                                break;
                            }
                            for (int i = 0; i < AllCounts; i++) {
                                byte[] getDevstate = new byte[DeviceStateByIndex.Size];
                                System.arraycopy(sData, 32 + (i * DeviceStateByIndex.Size), getDevstate, 0, DeviceStateByIndex.Size);
                                DeviceStateByIndex ds = new DeviceStateByIndex(getDevstate);
                                ds.getstate_sec = CurIndex;
                                LogHelper.d(getClass().getSimpleName(), "返回设备状态信息 CurIndex:" + CurIndex);
                                GetDeviceStateCallback_Manager.getInstance().getDeviceStatecallback(ds, false);
                            }
                            break;
                        case 17:
                            if (EndFlag == 1) {
                                DeviceCallback_Manager.getInstance().addDevicecallback(iRet != -1);
                            }
                            break;
                        // Multi-channel sensor list whose entries vary in size. lastData is the
                        // running offset of the current entry past byte 32, and each entry's
                        // channel count is the short two bytes into the entry.
                        case 19: {
                            if (EndFlag == 1) {
                                DeviceCallback_Manager.getInstance().getMultiChannelDeviceNoStatuecallback(null, true);
                                DataChangeToSaveInterfaceCallback_Manager.getInstance().getMultiChannelDeviceNoStatuecallback(null, true);
                                break;
                            }
                            // entries have variable size: 4 header bytes plus 32 bytes per channel
                            int lastData = 0;
                            int myData = 0;
                            for (int i = 0; i < AllCounts; i++) {
                                lastData += myData;
                                // Trace: if the first entry has num 2, myData is 4 + 64 = 68 and
                                // the entry covers bytes 32..99. The next iteration adds 68 to
                                // lastData and reads its count at 34 + 68 = 102. A count below 1,
                                // or an entry running past the payload, ends the loop and drops
                                // the rest of the packet.
                                short num = Packet.byteArrayToShort_Little(sData, 34 + lastData);
                                myData = 4 + 32 * num;
                                if (myData < 0 || num < 1) {
                                    LogHelper.d(getClass().getSimpleName(), "获取多通道  通道名称   eP2P_MISC_SENSOR_LIST_EDIT_CMD_GET_ALL_SENSOR_MULTI_CHANNEL_NAME");
                                    break;
                                }
                                LogHelper.d(getClass().getSimpleName(), "     lastData=" + lastData + "     num=" + num + "     EditCmd=" + EditCmd + "     AllCounts=" + AllCounts + "     myData=" + myData + "    i ＝ " + i);
                                byte[] newbuff = new byte[myData];
                                if (32 + lastData + newbuff.length > sData.length) {
                                    break;
                                }
                                System.arraycopy(sData, 32 + lastData, newbuff, 0, newbuff.length);
                                AVIOCTRLDEFs.sSensorInfoType multi_channel_Info = new AVIOCTRLDEFs.sSensorInfoType(newbuff, num);
                                if (EndFlag == 2 && i == 0) {
                                    multi_channel_Info.backid = 1;
                                }
                                DeviceCallback_Manager.getInstance().getMultiChannelDeviceNoStatuecallback(multi_channel_Info, false);
                                DataChangeToSaveInterfaceCallback_Manager.getInstance().getMultiChannelDeviceNoStatuecallback(multi_channel_Info, false);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                // Raw data reply. Eight ints form the head, and lenData (int 8) bytes from offset
                // 32 go to mGSListeners only. A lenData outside 0..length-32 drops the reply,
                // which keeps the copy in range.
                case 8455: {
                    if (length < 32) {
                        break;
                    }
                    int lenChannel = Packet.byteArrayToInt_Little(sData, 0);
                    int ChType = Packet.byteArrayToInt_Little(sData, 4);
                    int lenData = Packet.byteArrayToInt_Little(sData, 8);
                    int bOnOff = Packet.byteArrayToInt_Little(sData, 12);
                    int countFlag = Packet.byteArrayToInt_Little(sData, 16);
                    int index = Packet.byteArrayToInt_Little(sData, 20);
                    int endFlag = Packet.byteArrayToInt_Little(sData, 24);
                    int reserved = Packet.byteArrayToInt_Little(sData, 28);
                    if (lenData < 0 || lenData > sData.length - 32) {
                        break;
                    }
                    byte[] personalCtlMsg = new byte[lenData];
                    System.arraycopy(sData, 32, personalCtlMsg, 0, lenData);
                    if (this.camera.mGSListeners != null) {
                        this.camera.mGSListeners.callBack433Data(this.camera.mDevUID, personalCtlMsg, lenChannel, ChType, countFlag, index, endFlag, lenData, reserved);
                    }
                    break;
                }
                // The same 32-byte head, decoded through SMsgAVIoctrl_ReturnDataHead; its fields
                // are moved into locals named after the 8455 layout. The head's DataSize gives the
                // payload length and EditCmd gives the type. The payload goes to both listener
                // sets only when EndFlag is not 1 and the size lies in 1..length-32. Only in that
                // case is iRet pushed as an error message.
                case 8459: {
                    if (length < 32) {
                        break;
                    }
                    AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead pMsgAVIoctrl_ReturnDataHead = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead(sData);
                    int lenChannel = Packet.byteArrayToInt_Little(sData, 0);
                    int ChType = pMsgAVIoctrl_ReturnDataHead.EditCmd;
                    int bOnOff = pMsgAVIoctrl_ReturnDataHead.DataSize;
                    int countFlag = pMsgAVIoctrl_ReturnDataHead.CurIndex;
                    int index = pMsgAVIoctrl_ReturnDataHead.AllCounts;
                    int saveIndex = pMsgAVIoctrl_ReturnDataHead.SaveIndex;
                    int flagBackStatus = pMsgAVIoctrl_ReturnDataHead.EndFlag;
                    int iRet = pMsgAVIoctrl_ReturnDataHead.iRet;
                    if (flagBackStatus != 1 && bOnOff > 0 && bOnOff <= sData.length - 32) {
                        byte[] personalCtlMsg = new byte[bOnOff];
                        System.arraycopy(sData, 32, personalCtlMsg, 0, bOnOff);
                        if (this.camera.mGSListeners != null) {
                            this.camera.mGSListeners.callBack433Data(this.camera.mDevUID, personalCtlMsg, lenChannel, ChType, index, saveIndex, flagBackStatus, bOnOff, iRet);
                        }
                        if (this.camera.MainListeners != null) {
                            this.camera.MainListeners.callBack433Data(this.camera.mDevUID, personalCtlMsg, lenChannel, ChType, index, saveIndex, flagBackStatus, bOnOff, iRet);
                        }
                        Packet.byteArrayToInt_Little(personalCtlMsg, 0);
                        Push_ErrorMessageCallback_Manager.getInstance().push_ErrorMessage(iRet);
                    }
                    break;
                }
                // Same layout and checks as 8455, forwarded to mGSListeners only.
                case 8460: {
                    if (length < 32) {
                        break;
                    }
                    int lenChannel = Packet.byteArrayToInt_Little(sData, 0);
                    int ChType = Packet.byteArrayToInt_Little(sData, 4);
                    int lenData = Packet.byteArrayToInt_Little(sData, 8);
                    int bOnOff = Packet.byteArrayToInt_Little(sData, 12);
                    int countFlag = Packet.byteArrayToInt_Little(sData, 16);
                    int index = Packet.byteArrayToInt_Little(sData, 20);
                    int endFlag = Packet.byteArrayToInt_Little(sData, 24);
                    int reserved = Packet.byteArrayToInt_Little(sData, 28);
                    if (lenData < 0 || lenData > sData.length - 32) {
                        break;
                    }
                    byte[] personalCtlMsg = new byte[lenData];
                    System.arraycopy(sData, 32, personalCtlMsg, 0, lenData);
                    if (this.camera.mGSListeners != null) {
                        this.camera.mGSListeners.callBack433Data(this.camera.mDevUID, personalCtlMsg, lenChannel, ChType, countFlag, index, endFlag, lenData, reserved);
                    }
                    break;
                }
                // Record search result. Byte 9 is the event type and byte 10 the record count,
                // both read unsigned. Record j starts at 12 + j * SAvEvent.getTotalSize() and
                // holds the time int at +0, the size int at +4, the index byte at +8 and another
                // int at +12. Example, with a record size of 16: record 2 has its time at 44 and
                // its index at 52.
                case 8481: {
                    int eventType = sData[9] & 255;
                    int EventState = sData[10] & 255;
                    if (EventState > 0) {
                        int eventSize = AVIOCTRLDEFs.SAvEvent.getTotalSize();
                        for (int j = 0; j < EventState; j++) {
                            byte[] eTime = new byte[8];
                            System.arraycopy(sData, (j * eventSize) + 12, eTime, 0, 8);
                            int evttime = Packet.byteArrayToInt_Little(eTime, 0);
                            int fileSize = Packet.byteArrayToInt_Little(eTime, 4);
                            byte eventIndex = sData[20 + (j * eventSize)];
                            byte eventOption = sData[21 + (j * eventSize)];
                            byte[] bb = new byte[4];
                            System.arraycopy(sData, 24 + (j * eventSize), bb, 0, 4);
                            if (this.camera.mIOTCListeners != null) {
                                this.camera.mIOTCListeners.callBackRecordFileSearchResult(this.camera.mDevUID, sData, EventState, evttime, eventIndex, fileSize, Packet.byteArrayToInt_Little(bb, 0), eventType);
                            }
                        }
                    }
                    // After the records, one more call is made with zero time, index and size and
                    // the trailing values 1 and 1. It is made even when the count is 0, so every
                    // result packet ends with this call.
                    if (this.camera.mIOTCListeners != null) {
                        this.camera.mIOTCListeners.callBackRecordFileSearchResult(this.camera.mDevUID, sData, EventState, 0L, 0, 0, 1, 1);
                    }
                    break;
                }
                case 8485:
                    if (this.camera.mGSListeners != null) {
                        this.camera.mGSListeners.CallBack_SetTimeZoneParamCallback(this.camera.mDevUID, Packet.byteArrayToInt_Little(sData, 0), 8485);
                    }
                    DeviceAdvancedInfoImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceAdvancedInfoManager.SETTIMEZONE, Packet.byteArrayToInt_Little(sData, 0) == 0);
                    break;
                case 8487:
                    if (this.camera.mGSListeners != null) {
                        this.camera.mGSListeners.CallBack_SetRecordTypeParamCallback(this.camera.mDevUID, Packet.byteArrayToInt_Little(sData, 0), 8487);
                    }
                    DeviceAdvancedInfoImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceAdvancedInfoManager.SETRECORDMODE, Packet.byteArrayToInt_Little(sData, 0) == 0);
                    break;
                // The weekly record schedule is forwarded raw to mGSListeners and to
                // DeviceAdvancedInfoImplement.getRecordTime.
                case 8489:
                    if (this.camera.mGSListeners != null) {
                        this.camera.mGSListeners.CallBack_GetRecordTimeWeekResult(this.camera.mDevUID, sData, sData.length);
                    }
                    DeviceAdvancedInfoImplement.getInstance().getRecordTime(this.camera.mDevUID, sData, sData.length);
                    break;
                case 8491:
                    if (this.camera.mGSListeners != null) {
                        this.camera.mGSListeners.CallBack_SetIRLedParamCallback(this.camera.mDevUID, Packet.byteArrayToInt_Little(sData, 0), 8491);
                    }
                    DeviceAdvancedInfoImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceAdvancedInfoManager.SETIRLEDMODE, Packet.byteArrayToInt_Little(sData, 0) == 0);
                    break;
                // Device information. Two 32-byte version strings sit at 108 and 140. Byte 79 is
                // stored in camera.versionData, which decides how the 16755 reply reads its
                // length. Five optional ints from offset 240 are formatted by camera.getVersion
                // only when the payload is longer than 240 bytes; otherwise those strings stay
                // empty. Most single-byte settings are masked with 255, so they arrive as 0..255
                // instead of negative values.
                case 8495: {
                    byte[] version36 = new byte[32];
                    System.arraycopy(sData, 108, version36, 0, 32);
                    byte[] version38 = new byte[32];
                    System.arraycopy(sData, 140, version38, 0, 32);
                    byte[] sTutkm = new byte[1];
                    System.arraycopy(sData, 79, sTutkm, 0, 1);
                    String osd_tutkm = "";
                    String audioFormat = "";
                    String firmVersion = "";
                    String devMajor = "";
                    int temp = 0;
                    // versionData is written on the shared camera object and read back by the
                    // 16755 branch, so its value persists between replies.
                    this.camera.versionData = Packet.byteArrayToInt_Little(sTutkm);
                    Log.i("lu", this.camera.versionData + "=====versionData uid:" + this.camera.mDevUID);
                    String extVersion = "";
                    if (sData.length > 240) {
                        osd_tutkm = this.camera.getVersion(Packet.byteArrayToInt_Little(sData, 240));
                        audioFormat = this.camera.getVersion(Packet.byteArrayToInt_Little(sData, 244));
                        firmVersion = this.camera.getVersion(Packet.byteArrayToInt_Little(sData, 248));
                        devMajor = this.camera.getVersion(Packet.byteArrayToInt_Little(sData, 252));
                        extVersion = this.camera.getVersion(Packet.byteArrayToInt_Little(sData, 256));
                    }
                    // devCapability is a bit field at offset 100. Its bits are split out for the
                    // capability callbacks further down.
                    int devCapability = Packet.byteArrayToInt_Little(sData, 100);
                    DeviceAdvancedInfoImplement.getInstance().getDeviceFirmwareInfo(this.camera.mDevUID, new String(version38), new String(version36), osd_tutkm, firmVersion, devMajor, extVersion);
                    // Bit 0 of byte 105 becomes the first boolean passed to getMotionDetecting,
                    // together with bytes 71 and 52. Bit 1 of byte 75 is the DST flag passed
                    // below.
                    boolean SetTimeZoneResult = (sData[105] & 1) == 1;
                    int getVideoFlipResult = sData[71] & 255;
                    int getPTZResult = sData[52] & 255;
                    DeviceAdvancedInfoImplement.getInstance().getMotionDetecting(this.camera.mDevUID, SetTimeZoneResult, getVideoFlipResult, getPTZResult);
                    DeviceAdvancedInfoImplement.getInstance().getRecordModel(this.camera.mDevUID, sData[54] & 255);
                    DeviceAdvancedInfoImplement.getInstance().getVideoFlipModel(this.camera.mDevUID, sData[50] & 255);
                    DeviceAdvancedInfoImplement.getInstance().getEnvMode(this.camera.mDevUID, sData[51] & 255);
                    DeviceAdvancedInfoImplement.getInstance().getIRCutMode(this.camera.mDevUID, sData[57] & 255);
                    DeviceAdvancedInfoImplement.getInstance().getIRLedMode(this.camera.mDevUID, sData[74] & 255);
                    DeviceAdvancedInfoImplement.getInstance().getOSDEnable(this.camera.mDevUID, sData[70] & 255);
                    DeviceAdvancedInfoImplement.getInstance().getDSTEnable(this.camera.mDevUID, (sData[75] >>> 1) & 1);
                    LowPowerInfoImplement.getInstance().getPirEnable(this.camera.mDevUID, sData[56] & 255);
                    DeviceAdvancedInfoImplement.getInstance().getAudioInfo(this.camera.mDevUID, sData[58] & 255, sData[59] & 255);
                    // The SD card sizes are passed with int 44 before int 40, the reverse of the
                    // order used in the listener calls.
                    DeviceAdvancedInfoImplement.getInstance().getSDCardSizeInfo(this.camera.mDevUID, Packet.byteArrayToInt_Little(sData, 44), Packet.byteArrayToInt_Little(sData, 40));
                    DeviceAdvancedInfoImplement.getInstance().getTimeZone(this.camera.mDevUID, sData[72] & 255);
                    // The matching DeviceInfo in the DataCenterManager camera list is updated in
                    // place. The loop stops at the first entry whose uid equals this camera's UID;
                    // a null list or no match changes nothing.
                    List cList = DataCenterManager.getInstance().getCameraListByHandler();
                    if (cList != null) {
                        for (int i = 0; i < cList.size(); i++) {
                            DeviceInfo cMessage = (DeviceInfo) cList.get(i);
                            if (cMessage.uid.equals(this.camera.mDevUID)) {
                                cMessage.applyDeviceSettings(this.camera.mDevUID, new String(version36), new String(version38), Packet.byteArrayToInt_Little(sData, 32), temp, Packet.byteArrayToInt_Little(sData, 40), Packet.byteArrayToInt_Little(sData, 44), sData[48], sData[49] & 255, sData[50] & 255, sData[51] & 255, sData[52] & 255, sData[53] & 255, sData[54] & 255, sData[55] & 255, sData[56] & 255, sData[57] & 255, sData[58] & 255, sData[59] & 255, temp, temp, temp, temp, temp, sData[72] & 255, sData[70] & 255, sData[71] & 255, sData[74] & 255, temp, sData, osd_tutkm, audioFormat, firmVersion, devMajor, extVersion);
                                break;
                            }
                        }
                    }
                    if (this.camera.mIOTCListeners != null) {
                        this.camera.mIOTCListeners.callBackCameraAdvanceInfo(this.camera.mDevUID, new String(version36), new String(version38), Packet.byteArrayToInt_Little(sData, 32), temp, Packet.byteArrayToInt_Little(sData, 40), Packet.byteArrayToInt_Little(sData, 44), sData[48], sData[49] & 255, sData[50] & 255, sData[51] & 255, sData[52] & 255, sData[53] & 255, sData[54] & 255, sData[55] & 255, sData[56] & 255, sData[57] & 255, sData[58] & 255, sData[59] & 255, temp, temp, temp, temp, temp, sData[72] & 255, sData[70] & 255, sData[71] & 255, sData[74] & 255, devCapability, sData, osd_tutkm, audioFormat, firmVersion, devMajor, extVersion, (sData[105] >> 7) & 1);
                        // Capability split: bits 0..11 and 16..17 are single flags, bits 18..19
                        // form one two-bit value, and bits 20..29 are single flags again; bits
                        // 12..15 are not passed. Example: 0x000C0005 gives 1 for bits 0 and 2, 0
                        // for the other single flags, and 3 for the two-bit field.
                        this.camera.mIOTCListeners.CallBack_CameraCapabilityInfo(this.camera.mDevUID, "", "", devCapability & 1, (devCapability >> 1) & 1, (devCapability >> 2) & 1, (devCapability >> 3) & 1, (devCapability >> 4) & 1, (devCapability >> 5) & 1, (devCapability >> 6) & 1, (devCapability >> 7) & 1, (devCapability >> 8) & 1, (devCapability >> 9) & 1, (devCapability >> 10) & 1, (devCapability >> 11) & 1, (devCapability >> 16) & 1, (devCapability >> 17) & 1, (devCapability >> 18) & 3, (devCapability >> 20) & 1, (devCapability >> 21) & 1, (devCapability >> 22) & 1, (devCapability >> 23) & 1, (devCapability >> 24) & 1, (devCapability >> 25) & 1, (devCapability >> 26) & 1, (devCapability >> 27) & 1, (devCapability >> 28) & 1, sData[105], sData[105], (devCapability >> 29) & 1);
                        LogHelper.v("IOTCamera", "IOTCamera capability  = " + devCapability);
                    }
                    if (this.camera.mGSListeners != null) {
                        this.camera.mGSListeners.CallBackCameraAdvanceInfo(this.camera.mDevUID, new String(version36), new String(version38), Packet.byteArrayToInt_Little(sData, 32), temp, Packet.byteArrayToInt_Little(sData, 40), Packet.byteArrayToInt_Little(sData, 44), sData[48], sData[49] & 255, sData[50] & 255, sData[51] & 255, sData[52] & 255, sData[53] & 255, sData[54] & 255, sData[55] & 255, sData[56] & 255, sData[57] & 255, sData[58] & 255, sData[59] & 255, temp, temp, temp, temp, temp, sData[72] & 255, sData[70] & 255, sData[71] & 255, sData[74] & 255, devCapability, sData, osd_tutkm, audioFormat, firmVersion, devMajor, extVersion, (sData[105] >> 7) & 1);
                        // The mGSListeners call takes the same fields with one argument fewer: it
                        // ends at byte 105 and does not get bit 29.
                        this.camera.mGSListeners.CallBack_CameraCapabilityInfo(this.camera.mDevUID, "", "", devCapability & 1, (devCapability >> 1) & 1, (devCapability >> 2) & 1, (devCapability >> 3) & 1, (devCapability >> 4) & 1, (devCapability >> 5) & 1, (devCapability >> 6) & 1, (devCapability >> 7) & 1, (devCapability >> 8) & 1, (devCapability >> 9) & 1, (devCapability >> 10) & 1, (devCapability >> 11) & 1, (devCapability >> 16) & 1, (devCapability >> 17) & 1, (devCapability >> 18) & 3, (devCapability >> 20) & 1, (devCapability >> 21) & 1, (devCapability >> 22) & 1, (devCapability >> 23) & 1, (devCapability >> 24) & 1, (devCapability >> 25) & 1, (devCapability >> 26) & 1, (devCapability >> 27) & 1, (devCapability >> 28) & 1, sData[105]);
                        LogHelper.v("IOTCamera", "IOTCamera capability  = " + devCapability);
                    }
                    break;
                }
                // Preset reply with the usual head. EditCmd selects the action, and iRet is pushed
                // for every reply. Result-only actions compare int 28, the iRet field, with -1.
                case 8497: {
                    AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead mPresetHead = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead(sData);
                    int EditType = mPresetHead.EditCmd;
                    int AllCounts = mPresetHead.AllCounts;
                    int CurIndex = mPresetHead.CurIndex;
                    int EndFlag = mPresetHead.EndFlag;
                    int iRet = mPresetHead.iRet;
                    Push_ErrorMessageCallback_Manager.getInstance().push_ErrorMessage(iRet);
                    switch (EditType) {
                        case 0: {
                            int OnePresetIdNo = Packet.byteArrayToInt_Little(sData, 28);
                            if (this.camera.mIOTCListeners != null) {
                                this.camera.mIOTCListeners.callback_presetDelOneSuccess(OnePresetIdNo != -1);
                            }
                            break;
                        }
                        // Preset list. Records are 40 bytes from offset 32: a 32-byte name, then
                        // the preset id at +36. Example: record 1 has its name at 72..103 and its
                        // id at 108. The listener gets every name and id, or an end call on
                        // EndFlag 1. The managers get RoomDeviceInfo entries typed as presets.
                        case 2:
                            if (this.camera.mIOTCListeners != null) {
                                if (EndFlag != 1) {
                                    for (int i = 0; i < AllCounts; i++) {
                                        byte[] m_presetName = new byte[32];
                                        System.arraycopy(sData, (i * 40) + 32, m_presetName, 0, 32);
                                        int presetIdNo = Packet.byteArrayToInt_Little(sData, (i * 40) + 68);
                                        if (this.camera.mIOTCListeners != null) {
                                            this.camera.mIOTCListeners.Callback_GetPresetList(new String(m_presetName), presetIdNo, false);
                                        }
                                    }
                                } else {
                                    this.camera.mIOTCListeners.Callback_GetPresetList("", 0, true);
                                }
                            }
                            if (EndFlag == 1) {
                                SensorCtlCallback_Manager.getInstance().getAllPreset(null, true);
                                DataChangeToSaveInterfaceCallback_Manager.getInstance().getAllPreset(null, true);
                                break;
                            }
                            for (int i = 0; i < AllCounts; i++) {
                                byte[] presetNameByte = new byte[32];
                                System.arraycopy(sData, (i * 40) + 32, presetNameByte, 0, 32);
                                int presetId = Packet.byteArrayToInt_Little(sData, (i * 40) + 68);
                                RoomDeviceInfo roomDeviceInfo = new RoomDeviceInfo();
                                roomDeviceInfo.deviceName = StringUtils.getStringFromByte(presetNameByte) + "-" + "Preset";
                                roomDeviceInfo.deviceTypeName = "Preset";
                                roomDeviceInfo.sensorType = 254;
                                roomDeviceInfo.isPreset = true;
                                roomDeviceInfo.itemIndex = 0;
                                roomDeviceInfo.itemIndex = presetId;
                                // The condition holds for i == 0 whatever EndFlag is, so the first
                                // record of every packet carries beginFlag = 1.
                                if ((EndFlag == 2 && i == 0) || i == 0) {
                                    LogHelper.d("预置位获取返回表示开始");
                                    roomDeviceInfo.beginFlag = 1;
                                }
                                DataChangeToSaveInterfaceCallback_Manager.getInstance().getAllPreset(roomDeviceInfo, false);
                                SensorCtlCallback_Manager.getInstance().getAllPreset(roomDeviceInfo, false);
                            }
                            break;
                        // Actions 5 and 9 report through callback_presetReSuccess only when the
                        // payload is at most 32 bytes, the bare head; longer replies are ignored
                        // here.
                        case 5:
                        case 9: {
                            int TakePreset = Packet.byteArrayToInt_Little(sData, 28);
                            if (this.camera.mIOTCListeners != null && sData.length <= 32) {
                                this.camera.mIOTCListeners.callback_presetReSuccess(TakePreset != -1);
                            }
                            break;
                        }
                        // Actions 6 and 8 report through callback_presetAddSuccess, true unless
                        // int 28 is -1.
                        case 6:
                        case 8: {
                            int TakePreset = Packet.byteArrayToInt_Little(sData, 28);
                            if (this.camera.mIOTCListeners != null) {
                                this.camera.mIOTCListeners.callback_presetAddSuccess(TakePreset != -1);
                            }
                            break;
                        }
                        // Action 7 reports through callback_presetReSuccess with no length
                        // condition, unlike actions 5 and 9.
                        case 7: {
                            int TakePreset = Packet.byteArrayToInt_Little(sData, 28);
                            if (this.camera.mIOTCListeners != null) {
                                this.camera.mIOTCListeners.callback_presetReSuccess(TakePreset != -1);
                            }
                            break;
                        }
                        // Preset guard info needs 68 bytes: the index byte at 32, the switch byte
                        // at 33, a short delay at 34 and a 32-byte name at 36..67.
                        case 10:
                            if (EndFlag != 1 && sData.length >= 68) {
                                byte bIndex = sData[32];
                                byte fgSwitch = sData[33];
                                short wDelaySec = Packet.byteArrayToShort_Little(sData, 34);
                                byte[] presetGuradsInfoNameByte = new byte[32];
                                System.arraycopy(sData, 36, presetGuradsInfoNameByte, 0, 32);
                                if (this.camera.mIOTCListeners != null) {
                                    this.camera.mIOTCListeners.callback_GetPresetGuradsInfo(this.camera.mDevUID, StringUtils.getStringFromByte(presetGuradsInfoNameByte), bIndex, fgSwitch, wDelaySec);
                                }
                                LogHelper.tipOutPut(getClass().getSimpleName(), "getPresetGuradsInfo bIndex = " + bIndex + ", fgSwitch = " + fgSwitch + ", wDelaySec = " + wDelaySec + ", nameByte = " + StringUtils.getStringFromByte(presetGuradsInfoNameByte));
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                }
                // Sensor-in-preset reply. EditType is read straight from int 4, while EndFlag and
                // iRet come from the parsed head.
                case 8499: {
                    int EditType = Packet.byteArrayToInt_Little(sData, 4);
                    AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead pletectPreset = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead(sData);
                    int EndFlag = pletectPreset.EndFlag;
                    Push_ErrorMessageCallback_Manager.getInstance().push_ErrorMessage(pletectPreset.iRet);
                    switch (EditType) {
                        // The removal result, true unless int 28 is -1, goes to mGSListeners when
                        // set and to SensorCtlCallback_Manager.
                        case 0: {
                            int OnePresetIdNo = Packet.byteArrayToInt_Little(sData, 28);
                            if (this.camera.mGSListeners != null) {
                                this.camera.mGSListeners.CallBack_DelSensorToPreset(OnePresetIdNo != -1);
                            }
                            SensorCtlCallback_Manager.getInstance().delSensorInPresetCallback(OnePresetIdNo != -1);
                            break;
                        }
                        case 2: {
                            if (EndFlag == 1) {
                                LogHelper.tipOutPut(getClass().getSimpleName(), "getSensorInPreser --- > isEnd");
                                SensorCtlCallback_Manager.getInstance().getSensorInPresetCallback(null, true);
                                break;
                            }
                            // A single sensor record follows the head. Arrays.copyOfRange pads
                            // with zeros when the payload ends before 32 + thissize, and throws
                            // only when the payload is shorter than 32 bytes.
                            AVIOCTRLDEFs.sSensorInfoType sensorinfo = new AVIOCTRLDEFs.sSensorInfoType(java.util.Arrays.copyOfRange(sData, 32, 32 + AVIOCTRLDEFs.sSensorInfoType.thissize), false);
                            SensorCtlCallback_Manager.getInstance().getSensorInPresetCallback(sensorinfo, false);
                            break;
                        }
                        // Adding a sensor to a preset uses the same -1 test and the same two
                        // receivers.
                        case 6: {
                            int TakePreset = Packet.byteArrayToInt_Little(sData, 28);
                            if (this.camera.mGSListeners != null) {
                                this.camera.mGSListeners.CallBack_SetSensorAddPreset(TakePreset != -1);
                            }
                            SensorCtlCallback_Manager.getInstance().addSensorInPresetCallback(TakePreset != -1);
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                // Update check. camera.getVersion turns int 8 into a version string, which
                // UpdateType gets together with the whole payload. checkUpdate receives
                // hasAnyUpdate(), int 4 and the UID returned by getUid().
                case 8501: {
                    UpdateType updateManager_GetUpdateInfo = new UpdateType(sData, this.camera.getVersion(Packet.byteArrayToInt_Little(sData, 8)));
                    updateManager_GetUpdateInfo.setVersion(this.camera.mDevUID);
                    UpdateFileInfoImplement.getInstance().checkUpdate(this.camera.mDevUID, updateManager_GetUpdateInfo.hasAnyUpdate(), Packet.byteArrayToInt_Little(sData, 4), updateManager_GetUpdateInfo.getUid());
                    break;
                }
                // The update result code at int 0 is passed through unchanged.
                case 8503:
                    UpdateFileInfoImplement.getInstance().checkUpdateResult(this.camera.mDevUID, Packet.byteArrayToInt_Little(sData, 0));
                    break;
                // User management reply with the usual head. iRet is pushed for every reply, and
                // single results compare int 28 with -1.
                case 8505: {
                    AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead loginHead = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead(sData);
                    int EditType = loginHead.EditCmd;
                    int AllCounts = loginHead.AllCounts;
                    int CurIndex = loginHead.CurIndex;
                    int EndFlag = loginHead.EndFlag;
                    int iRet = loginHead.iRet;
                    Push_ErrorMessageCallback_Manager.getInstance().push_ErrorMessage(iRet);
                    switch (EditType) {
                        // Edit, delete and exit results (actions 1, 2 and 5) are each one boolean,
                        // true unless int 28 is -1.
                        case 1: {
                            int getResult = Packet.byteArrayToInt_Little(sData, 28);
                            UserInfoCallbackManager.getInstance().editUserback(getResult != -1);
                            break;
                        }
                        case 2: {
                            int getResult = Packet.byteArrayToInt_Little(sData, 28);
                            UserInfoCallbackManager.getInstance().delUserback(getResult != -1);
                            break;
                        }
                        // User list. Each packet that is not the end clears the shared static
                        // Camera.SmartHomeUserInfoList and refills it with that packet's
                        // SmartHomeUserInfoSize records from offset 32. After a listing spread
                        // over several packets, the list therefore holds the last packet's users.
                        // The callback manager receives every user.
                        case 4:
                            if (EndFlag == 1) {
                                UserInfoCallbackManager.getInstance().getUserListback(null, true);
                                break;
                            }
                            Camera.SmartHomeUserInfoList.clear();
                            for (int i = 0; i < AllCounts; i++) {
                                byte[] login_data = new byte[SmartHomeUserInfo.SmartHomeUserInfoSize];
                                System.arraycopy(sData, (i * SmartHomeUserInfo.SmartHomeUserInfoSize) + 32, login_data, 0, SmartHomeUserInfo.SmartHomeUserInfoSize);
                                SmartHomeUserInfo login_smarthomeuserinfo = new SmartHomeUserInfo(login_data);
                                UserInfoCallbackManager.getInstance().getUserListback(login_smarthomeuserinfo, false);
                                Camera.SmartHomeUserInfoList.add(login_smarthomeuserinfo);
                            }
                            break;
                        case 5: {
                            int getResult = Packet.byteArrayToInt_Little(sData, 28);
                            UserInfoCallbackManager.getInstance().exitUser(getResult != -1);
                            break;
                        }
                        // Create-user result. The same boolean goes to the listener's
                        // callback_presetAddSuccess and to createUserback, followed by a
                        // getUserListback end call.
                        case 6: {
                            int getResult = Packet.byteArrayToInt_Little(sData, 28);
                            if (this.camera.mIOTCListeners != null) {
                                this.camera.mIOTCListeners.callback_presetAddSuccess(getResult != -1);
                            }
                            UserInfoCallbackManager.getInstance().createUserback(getResult != -1);
                            UserInfoCallbackManager.getInstance().getUserListback(null, true);
                            break;
                        }
                        // Action 7 reports only through the listener's callback_presetReSuccess.
                        case 7: {
                            int getResult = Packet.byteArrayToInt_Little(sData, 28);
                            if (this.camera.mIOTCListeners != null) {
                                this.camera.mIOTCListeners.callback_presetReSuccess(getResult != -1);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                // Temporary-user creation: int 8 equal to 0 means success, and the first 8 bytes
                // are decoded as UTF-8 into the code string.
                case 8507:
                    if (Packet.byteArrayToInt_Little(sData, 8) == 0) {
                        LogHelper.d(getClass().getSimpleName(), "   创建临时用户成功 二维码扫描登陆 ");
                        byte[] b_twoDCodeData = new byte[8];
                        System.arraycopy(sData, 0, b_twoDCodeData, 0, 8);
                        String twoDCode = "";
                        try {
                            twoDCode = new String(b_twoDCodeData, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        UserInfoCallbackManager.getInstance().temporaryAuthenticationCode(twoDCode);
                        break;
                    }
                    LogHelper.d(getClass().getSimpleName(), "   创建临时用户失败 ");
                    break;
                // Login reply for two commands. Int 0 at or above 0 is success: it is reported
                // with state 2, byte 70 == 1 as a flag and the value itself, and both listener
                // sets get a 0, 2 notification. -5 is reported as state 12 with the same flag. Any
                // other value is reported as state 7 with false and -1. Both login managers get
                // the matching call in every branch.
                case 8509:
                case 16403: {
                    LogHelper.i("IOTYPE_USER_IPCAM_CMD_LOGIN_DEVICE_RESP", "IOTYPE_USER_IPCAM_CMD_LOGIN_DEVICE_RESP");
                    int getResult = Packet.byteArrayToInt_Little(sData, 0);
                    if (Packet.byteArrayToInt_Little(sData, 0) >= 0) {
                        LoginDeviceCallback_Manager.getInstance().loginDevicecallback(2, this.camera.mDevUID, sData[70] == 1, getResult);
                        LoginDeviceForSettingInfoCallback_Manager.getInstance().loginDevicecallback(2, this.camera.mDevUID, sData[70] == 1, getResult);
                        if (this.camera.MainListeners != null) {
                            this.camera.MainListeners.callBackMessageNotify(this.camera.mDevUID, 0, 2);
                        }
                        if (this.camera.mIOTCListeners != null) {
                            this.camera.mIOTCListeners.callBackMessageNotify(this.camera.mDevUID, 0, 2);
                        }
                    } else if (Packet.byteArrayToInt_Little(sData, 0) == -5) {
                        LoginDeviceCallback_Manager.getInstance().loginDevicecallback(12, this.camera.mDevUID, sData[70] == 1, -1);
                        LoginDeviceForSettingInfoCallback_Manager.getInstance().loginDevicecallback(12, this.camera.mDevUID, sData[70] == 1, -1);
                    } else {
                        LoginDeviceCallback_Manager.getInstance().loginDevicecallback(7, this.camera.mDevUID, false, -1);
                        LoginDeviceForSettingInfoCallback_Manager.getInstance().loginDevicecallback(7, this.camera.mDevUID, false, -1);
                    }
                    break;
                }
                // Temporary login: int 64 equal to 0 means success, and the first 68 bytes, up to
                // and including that int, become a tempUser with result 0. Otherwise an empty
                // tempUser with result -1 is sent.
                case 8511:
                    if (Packet.byteArrayToInt_Little(sData, 64) == 0) {
                        LogHelper.d(getClass().getSimpleName(), "   局域网临时用户申请登陆成功 ");
                        byte[] login_data = new byte[68];
                        System.arraycopy(sData, 0, login_data, 0, 68);
                        tempUser login_temp_smartUser = new tempUser(login_data);
                        login_temp_smartUser.setResult((byte) 0);
                        UserInfoCallbackManager.getInstance().applyforLoginback(login_temp_smartUser);
                        break;
                    } else {
                        tempUser login_temp_smartUser = new tempUser();
                        login_temp_smartUser.setResult((byte) -1);
                        UserInfoCallbackManager.getInstance().applyforLoginback(login_temp_smartUser);
                        LogHelper.d(getClass().getSimpleName(), "   局域网临时用户申请登陆失败 ");
                        break;
                    }
                // Int 0 equal to 0 means success, and the SmartHomeUserInfo record follows at
                // offset 4. Failure is reported with null.
                case 8513:
                    if (Packet.byteArrayToInt_Little(sData, 0) == 0) {
                        byte[] login_data = new byte[SmartHomeUserInfo.SmartHomeUserInfoSize];
                        System.arraycopy(sData, 4, login_data, 0, SmartHomeUserInfo.SmartHomeUserInfoSize);
                        SmartHomeUserInfo newsmarthomeuserinfo = new SmartHomeUserInfo(login_data);
                        UserInfoCallbackManager.getInstance().applyforLoginbackSHUI(newsmarthomeuserinfo);
                        LogHelper.d(getClass().getSimpleName(), "    临时用户登陆成功 Name:" + newsmarthomeuserinfo.getcUserName());
                        break;
                    }
                    UserInfoCallbackManager.getInstance().applyforLoginbackSHUI(null);
                    LogHelper.d(getClass().getSimpleName(), "   临时用户登陆失败 ");
                    break;
                // Byte 0 equal to 0 means success; any other value reports false.
                case 8519:
                    if (sData[0] == 0) {
                        setDeviceStatueCallback_Manager.getInstance().setDevicecallback(true);
                        break;
                    }
                    setDeviceStatueCallback_Manager.getInstance().setDevicecallback(false);
                    break;
                // Scene table reply with the usual head. Here success means iRet == 0 rather than
                // iRet != -1, and iRet is pushed as an error message first. CurIndex carries the
                // table index for most actions.
                case 8521: {
                    AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead msgsmartHomeuserAVIoctrl_ReturnDataHead = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead(sData);
                    int EditType = msgsmartHomeuserAVIoctrl_ReturnDataHead.EditCmd;
                    int AllCounts = msgsmartHomeuserAVIoctrl_ReturnDataHead.AllCounts;
                    int CurIndex = msgsmartHomeuserAVIoctrl_ReturnDataHead.CurIndex;
                    int EndFlag = msgsmartHomeuserAVIoctrl_ReturnDataHead.EndFlag;
                    int iRet = msgsmartHomeuserAVIoctrl_ReturnDataHead.iRet;
                    Push_ErrorMessageCallback_Manager.getInstance().push_ErrorMessage(iRet);
                    switch (EditType) {
                        case 0:
                            if (iRet == 0) {
                                SceneTableCallback_Manager.getInstance().createTablecallback(true, CurIndex);
                                break;
                            }
                            SceneTableCallback_Manager.getInstance().createTablecallback(false, CurIndex);
                            break;
                        // Table delete: CurIndex is reported with the boolean in both outcomes.
                        case 1:
                            if (iRet == 0) {
                                SceneTableCallback_Manager.getInstance().delTablecallback(true, CurIndex);
                                break;
                            }
                            SceneTableCallback_Manager.getInstance().delTablecallback(false, CurIndex);
                            break;
                        case 2:
                            if (iRet == 0) {
                                SceneTableCallback_Manager.getInstance().setTablecallback(true);
                                break;
                            }
                            SceneTableCallback_Manager.getInstance().setTablecallback(false);
                            break;
                        case 3: // the scene tables of one type: 60-byte scene heads
                            if (EndFlag == 1) {
                                SceneTableCallback_Manager.getInstance().getTablecallback(null, true, CurIndex);
                                break;
                            }
                            // Only whole heads inside the payload are read. With 60-byte heads,
                            // record 2 needs 32 + 3 * 60 = 212 bytes, so a 200-byte payload stops
                            // after records 0 and 1. Each head is wrapped with an empty body.
                            for (int i = 0; i < AllCounts && 32 + (i + 1) * SceneTabInfo.sSceneHeadInfoTypeSize_Get <= sData.length; i++) {
                                byte[] sceneHead = new byte[SceneTabInfo.sSceneHeadInfoTypeSize_Get];
                                System.arraycopy(sData, 32 + i * sceneHead.length, sceneHead, 0, sceneHead.length);
                                SceneTableCallback_Manager.getInstance().getTablecallback(new SceneTabInfo(sceneHead, new byte[0]), false, CurIndex);
                            }
                            break;
                        case 10: // the targets of one table: 20-byte records as in the 8961 responses
                            if (EndFlag == 1) {
                                SceneTableItemInterface_Manager.getInstance().getSceneItemcallback(null, CurIndex, true);
                                break;
                            }
                            // Same bound for the 20-byte targets: record i needs 32 + (i + 1) * 20
                            // bytes, so a 100-byte payload gives records 0..2. Each target is
                            // tagged with CurIndex as its table.
                            for (int i = 0; i < AllCounts && 32 + (i + 1) * SceneTabInfo.sceneReponseSize <= sData.length; i++) {
                                byte[] target = new byte[SceneTabInfo.sceneReponseSize];
                                System.arraycopy(sData, 32 + i * target.length, target, 0, target.length);
                                SceneTableItemInterface_Manager.getInstance().getSceneItemcallback(new RoomDeviceInfo(new SceneTargetData(CurIndex, target, true)), CurIndex, false);
                            }
                            break;
                        // Adding a scene item. On EndFlag 1 the call reports true whatever iRet
                        // is, with table -1 when iRet is non-zero and CurIndex otherwise.
                        // Intermediate packets that carry data report bytes 32 and 33. iRet -1
                        // reports -1 for every value.
                        case 8:
                            if (EndFlag == 1) {
                                int sceneTableId = -1;
                                byte sceneNum = (byte) 0;
                                byte sReday = (byte) 0;
                                if (msgsmartHomeuserAVIoctrl_ReturnDataHead.iRet != 0) {
                                    SceneTableItemInterface_Manager.getInstance().addSceneItemcallback(true, sceneTableId, sceneNum, sReday);
                                    break;
                                }
                                SceneTableItemInterface_Manager.getInstance().addSceneItemcallback(true, CurIndex, sceneNum, sReday);
                                break;
                            }
                            if (iRet == 0 && msgsmartHomeuserAVIoctrl_ReturnDataHead.DataSize > 0) {
                                SceneTableItemInterface_Manager.getInstance().addSceneItemcallback(false, CurIndex, sData[32], sData[33]);
                            }
                            if (iRet == -1) {
                                SceneTableItemInterface_Manager.getInstance().addSceneItemcallback(false, -1, (byte) -1, (byte) -1);
                            }
                            break;
                        // Item delete: true only on iRet 0, with CurIndex as the table.
                        case 9:
                            if (iRet == 0) {
                                SceneTableItemInterface_Manager.getInstance().delSceneItemcallback(true, CurIndex);
                                break;
                            }
                            SceneTableItemInterface_Manager.getInstance().delSceneItemcallback(false, CurIndex);
                            break;
                        // Actions 11 and 12 report on CurIndex with the iRet == 0 test.
                        case 11:
                            if (iRet != 0) {
                                SceneTableCallback_Manager.getInstance().switchScenarioTableCallback(CurIndex, false);
                                break;
                            }
                            SceneTableCallback_Manager.getInstance().switchScenarioTableCallback(CurIndex, true);
                            break;
                        case 12:
                            if (iRet != 0) {
                                SceneTableItemInterface_Manager.getInstance().editSceneItemcallback(false, CurIndex);
                                break;
                            }
                            SceneTableItemInterface_Manager.getInstance().editSceneItemcallback(true, CurIndex);
                            break;
                        // Actions 13 and 16 report on table 254, and actions 14 and 17 on table
                        // 253, with the same iRet == 0 test as action 11.
                        case 13:
                            if (iRet != 0) {
                                SceneTableCallback_Manager.getInstance().switchScenarioTableCallback(254, false);
                                break;
                            }
                            SceneTableCallback_Manager.getInstance().switchScenarioTableCallback(254, true);
                            break;
                        case 14:
                            if (iRet != 0) {
                                SceneTableCallback_Manager.getInstance().switchScenarioTableCallback(253, false);
                                break;
                            }
                            SceneTableCallback_Manager.getInstance().switchScenarioTableCallback(253, true);
                            break;
                        case 16:
                            if (iRet != 0) {
                                SceneTableCallback_Manager.getInstance().switchScenarioTableCallback(254, false);
                                break;
                            }
                            SceneTableCallback_Manager.getInstance().switchScenarioTableCallback(254, true);
                            break;
                        case 17:
                            if (iRet != 0) {
                                SceneTableCallback_Manager.getInstance().switchScenarioTableCallback(253, false);
                                break;
                            }
                            SceneTableCallback_Manager.getInstance().switchScenarioTableCallback(253, true);
                            break;
                        // Adding a task. EndFlag 1 reports completion with -1 for the index, save
                        // index and random number. Otherwise, a successful packet that carries
                        // data is parsed as LinkSceneData from the head's data, and its scene
                        // index, save index and random number are reported. iRet -1 reports
                        // failure.
                        case 18:
                            if (EndFlag == 1) {
                                int scene_bIndex = -1;
                                byte scene_bSaveIndex = (byte) -1;
                                byte scene_bRandNums = (byte) -1;
                                if (msgsmartHomeuserAVIoctrl_ReturnDataHead.iRet != 0) {
                                    TaskSceneItemCallback_Manager.getInstance().addTableTaskcallback(false, true, CurIndex, scene_bIndex, scene_bSaveIndex, scene_bRandNums);
                                    break;
                                }
                                TaskSceneItemCallback_Manager.getInstance().addTableTaskcallback(true, true, CurIndex, scene_bIndex, scene_bSaveIndex, scene_bRandNums);
                                break;
                            } else if (iRet == 0 && msgsmartHomeuserAVIoctrl_ReturnDataHead.DataSize > 0) {
                                LinkSceneData linkSceneData = new LinkSceneData(msgsmartHomeuserAVIoctrl_ReturnDataHead.data);
                                TaskSceneItemCallback_Manager.getInstance().addTableTaskcallback(true, true, CurIndex, linkSceneData.bSceneIndex, linkSceneData.bSaveIndex, linkSceneData.bRandNums);
                            } else if (iRet == -1) {
                                TaskSceneItemCallback_Manager.getInstance().addTableTaskcallback(false, false, CurIndex, -1, (byte) -1, (byte) -1);
                            }
                            break;
                        // Task delete and set (actions 19 and 20) are true only on iRet 0.
                        case 19:
                            if (iRet != 0) {
                                TaskSceneItemCallback_Manager.getInstance().delTableTaskcallback(false, CurIndex);
                                break;
                            }
                            TaskSceneItemCallback_Manager.getInstance().delTableTaskcallback(true, CurIndex);
                            break;
                        case 20:
                            if (iRet != 0) {
                                TaskSceneItemCallback_Manager.getInstance().setTableTaskcallback(false);
                                break;
                            }
                            TaskSceneItemCallback_Manager.getInstance().setTableTaskcallback(true);
                            break;
                        // Task list. Scene_Chain_Time records from offset 32 give each task's
                        // scene index and type under CurIndex. EndFlag 1 sends the end call with
                        // -1 values.
                        case 21:
                            if (EndFlag != 1) {
                                for (int i = 0; i < AllCounts; i++) {
                                    byte[] data_Scene_Chain = new byte[Scene_Chain_Time.Size];
                                    System.arraycopy(sData, (i * Scene_Chain_Time.Size) + 32, data_Scene_Chain, 0, Scene_Chain_Time.Size);
                                    Scene_Chain_Time scene_chain_time = new Scene_Chain_Time(data_Scene_Chain);
                                    TaskSceneItemCallback_Manager.getInstance().getTableTaskcallback(CurIndex, scene_chain_time.getbSceneIndex(), false, scene_chain_time.getbSceneType());
                                }
                                break;
                            }
                            TaskSceneItemCallback_Manager.getInstance().getTableTaskcallback(-1, -1, true, -1);
                            break;
                        default:
                            break;
                    }
                    break;
                }
                // Room reply with the usual head. Rooms are 36-byte records, and iRet is pushed
                // for every reply.
                case 8529: {
                    AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead msgRoomAVIoctrl_ReturnDataHead = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead(sData);
                    int EditType = msgRoomAVIoctrl_ReturnDataHead.EditCmd;
                    int AllCounts = msgRoomAVIoctrl_ReturnDataHead.AllCounts;
                    int CurIndex = msgRoomAVIoctrl_ReturnDataHead.CurIndex;
                    int EndFlag = msgRoomAVIoctrl_ReturnDataHead.EndFlag;
                    int iRet = msgRoomAVIoctrl_ReturnDataHead.iRet;
                    Push_ErrorMessageCallback_Manager.getInstance().push_ErrorMessage(iRet);
                    switch (EditType) {
                        // Adding a room. iRet -1 reports failure to both managers whether or not
                        // EndFlag is 1. Otherwise, the first 36-byte room at offset 32 of a
                        // non-final packet is reported as the new room. A successful EndFlag 1
                        // packet sends nothing.
                        case 0:
                            if (EndFlag == 1) {
                                if (iRet == -1) {
                                    RoomCtlCallback_Manager.getInstance().addRoomcallback(false);
                                    AddRoomCtlCallback_Manager.getInstance().addRoomCallBack(false, null);
                                }
                                break;
                            }
                            if (iRet == -1) {
                                RoomCtlCallback_Manager.getInstance().addRoomcallback(false);
                                AddRoomCtlCallback_Manager.getInstance().addRoomCallBack(false, null);
                                break;
                            } else {
                                byte[] room_data = new byte[36];
                                System.arraycopy(sData, 32, room_data, 0, 36);
                                RoomInfo sRoomInfo = new RoomInfo(room_data);
                                RoomCtlCallback_Manager.getInstance().addRoomcallback(true);
                                AddRoomCtlCallback_Manager.getInstance().addRoomCallBack(true, sRoomInfo);
                                break;
                            }
                        // Room delete (actions 1 and 4) and edit (action 2) are reported on
                        // EndFlag 1 with the iRet != -1 test.
                        case 1:
                            if (EndFlag == 1) {
                                RoomCtlCallback_Manager.getInstance().delRoomcallback(iRet != -1);
                            }
                            break;
                        case 2:
                            if (EndFlag == 1) {
                                RoomCtlCallback_Manager.getInstance().setRoomcallback(iRet != -1);
                            }
                            break;
                        // Room list. The end packet sends an empty RoomInfo before the end call to
                        // both managers, so receivers get one blank room after the real ones. The
                        // list is dropped unless DataSize is a multiple of 36. Example: DataSize
                        // 108 with AllCounts 3 gives rooms at 32, 68 and 104.
                        case 3:
                            if (EndFlag == 1) {
                                RoomInfo emptyRoomInfo = new RoomInfo();
                                RoomCtlCallback_Manager.getInstance().getRoomcallback(emptyRoomInfo, false);
                                RoomCtlCallback_Manager.getInstance().getRoomcallback(null, true);
                                DataChangeToSaveInterfaceCallback_Manager.getInstance().getRoomcallback(emptyRoomInfo, false);
                                DataChangeToSaveInterfaceCallback_Manager.getInstance().getRoomcallback(null, true);
                                break;
                            }
                            if (msgRoomAVIoctrl_ReturnDataHead.DataSize % 36 != 0) {
                                break;
                            }
                            for (int i = 0; i < AllCounts; i++) {
                                byte[] room_data = new byte[36];
                                System.arraycopy(sData, (i * 36) + 32, room_data, 0, 36);
                                RoomInfo sRoomInfo = new RoomInfo(room_data);
                                if (EndFlag == 2 && i == 0) {
                                    sRoomInfo.backid = 1;
                                }
                                RoomCtlCallback_Manager.getInstance().getRoomcallback(sRoomInfo, false);
                                DataChangeToSaveInterfaceCallback_Manager.getInstance().getRoomcallback(sRoomInfo, false);
                            }
                            break;
                        case 4:
                            if (EndFlag == 1) {
                                RoomCtlCallback_Manager.getInstance().delRoomcallback(iRet != -1);
                            }
                            break;
                        // Device-with-state list carried by the room command. It is decoded like
                        // case 6 of 8451 but adds the multiple-of-size check.
                        case 8:
                            if (EndFlag == 1) {
                                DeviceCallback_Manager.getInstance().getDeviceWithStatuecallback(null, true);
                                break;
                            }
                            if (msgRoomAVIoctrl_ReturnDataHead.DataSize % DeviceWithState.Size != 0) {
                                break;
                            }
                            for (int i = 0; i < AllCounts; i++) {
                                byte[] room_data = new byte[DeviceWithState.Size];
                                System.arraycopy(sData, (DeviceWithState.Size * i) + 32, room_data, 0, DeviceWithState.Size);
                                DeviceWithState deviceWithState = new DeviceWithState(room_data);
                                DeviceCallback_Manager.getInstance().getDeviceWithStatuecallback(deviceWithState, false);
                            }
                            break;
                        // Completions for camera-in-room add, delete and clear. Actions 10 and 11
                        // read int 28, the iRet field, directly.
                        case 9:
                            if (EndFlag == 1) {
                                CameraInRoomInfoCallback_Manager.getInstance().addCameraInRoomback(iRet != -1);
                            }
                            break;
                        case 10:
                            if (EndFlag == 1) {
                                CameraInRoomInfoCallback_Manager.getInstance().delCameraInRoom(Packet.byteArrayToInt_Little(sData, 28) != -1);
                            }
                            break;
                        case 11:
                            if (EndFlag == 1) {
                                CameraInRoomInfoCallback_Manager.getInstance().clearCameraInRoom(Packet.byteArrayToInt_Little(sData, 28) != -1);
                            }
                            break;
                        // Camera-in-room list, decoded as in case 7 of 8451 but sent to one
                        // manager only and without a start mark.
                        case 12:
                            if (EndFlag == 1) {
                                CameraInRoomInfoCallback_Manager.getInstance().getCameraInRoomListback(null, true);
                                break;
                            }
                            if (msgRoomAVIoctrl_ReturnDataHead.DataSize % CameraInRoom.Size != 0) {
                                break;
                            }
                            for (int i = 0; i < AllCounts; i++) {
                                byte[] bb = new byte[CameraInRoom.Size];
                                System.arraycopy(sData, (i * CameraInRoom.Size) + 32, bb, 0, CameraInRoom.Size);
                                CameraInRoom sCameraInRoom = new CameraInRoom(bb);
                                CameraInRoomInfoCallback_Manager.getInstance().getCameraInRoomListback(new DeviceInfo(sCameraInRoom.getSaveIndex(), sCameraInRoom.getUid(), sCameraInRoom.getIpcname(), sCameraInRoom.getName(), sCameraInRoom.getKey(), sCameraInRoom.getuRoomIndex()), false);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                }
                // Alarm log reply. Action 0 lists AlarmLogInfo records from offset 32 under the
                // multiple-of-size rule. Action 1 reports clearing when EndFlag is 1.
                case 8535: {
                    AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead msgLogAVIoctrl_ReturnDataHead = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead(sData);
                    int EditType = msgLogAVIoctrl_ReturnDataHead.EditCmd;
                    int AllCounts = msgLogAVIoctrl_ReturnDataHead.AllCounts;
                    int CurIndex = msgLogAVIoctrl_ReturnDataHead.CurIndex;
                    int EndFlag = msgLogAVIoctrl_ReturnDataHead.EndFlag;
                    int iRet = msgLogAVIoctrl_ReturnDataHead.iRet;
                    Push_ErrorMessageCallback_Manager.getInstance().push_ErrorMessage(iRet);
                    switch (EditType) {
                        case 0:
                            if (EndFlag == 1) {
                                AlarmLogInfoCallback_Manager.getInstance().getAlarmLogInfocallback(null, true);
                                break;
                            }
                            if (msgLogAVIoctrl_ReturnDataHead.DataSize % AlarmLogInfo.Size != 0) {
                                break;
                            }
                            for (int i = 0; i < AllCounts; i++) {
                                byte[] room_data = new byte[AlarmLogInfo.Size];
                                System.arraycopy(sData, (i * AlarmLogInfo.Size) + 32, room_data, 0, AlarmLogInfo.Size);
                                AlarmLogInfoCallback_Manager.getInstance().getAlarmLogInfocallback(new AlarmLogInfo(room_data), false);
                            }
                            break;
                        case 1:
                            if (EndFlag == 1) {
                                AlarmLogInfoCallback_Manager.getInstance().clearAlarmLogInfocallback(Packet.byteArrayToInt_Little(sData, 28) != -1);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                }
                // Environment device reply. Actions 1 and 2 both list Env_Info records. Action 0
                // reports the clear result on packets whose EndFlag is not 1.
                case 8537: {
                    AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead msgDevPushAVIoctrl_ReturnDataHead = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead(sData);
                    int EditType = msgDevPushAVIoctrl_ReturnDataHead.EditCmd;
                    int AllCounts = msgDevPushAVIoctrl_ReturnDataHead.AllCounts;
                    int CurIndex = msgDevPushAVIoctrl_ReturnDataHead.CurIndex;
                    int EndFlag = msgDevPushAVIoctrl_ReturnDataHead.EndFlag;
                    int iRet = msgDevPushAVIoctrl_ReturnDataHead.iRet;
                    Push_ErrorMessageCallback_Manager.getInstance().push_ErrorMessage(iRet);
                    switch (EditType) {
                        case 0:
                            if (EndFlag != 1) {
                                AlarmLogInfoCallback_Manager.getInstance().clearAlarmLogInfocallback(Packet.byteArrayToInt_Little(sData, 28) != -1);
                            }
                            break;
                        case 2:
                        case 1:
                            if (EndFlag == 1) {
                                EnvDeviceStateCallback_Manager.getInstance().getEnvDeviceiStateback(null, true);
                                break;
                            }
                            if (msgDevPushAVIoctrl_ReturnDataHead.DataSize % Env_Info.Size != 0) {
                                break;
                            }
                            for (int i = 0; i < AllCounts; i++) {
                                byte[] room_data = new byte[Env_Info.Size];
                                System.arraycopy(sData, (i * Env_Info.Size) + 32, room_data, 0, Env_Info.Size);
                                EnvDeviceStateCallback_Manager.getInstance().getEnvDeviceiStateback(new Env_Info(room_data), false);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                }
                // Security password result: byte 0 equal to 0 means success.
                case 8545:
                    SystemParmCallback_Manager.getInstance().CallBack_SetNewSecurityPassword(this.camera.mDevUID, sData[0] == 0);
                    break;
                case 8547:
                    SetSecurityPushCallback_Manager.getInstance().push_admin_setSecurity(sData[0] == 0);
                    break;
                // Remote controller reply; iRet is pushed for every reply. Creation reports
                // CurIndex as the new controller index on iRet 0, and -1 on any other value.
                case 8549: {
                    AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead msgRemoteControlerAVIoctrl_ReturnDataHead = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead(sData);
                    int EditType = msgRemoteControlerAVIoctrl_ReturnDataHead.EditCmd;
                    int AllCounts = msgRemoteControlerAVIoctrl_ReturnDataHead.AllCounts;
                    int CurIndex = msgRemoteControlerAVIoctrl_ReturnDataHead.CurIndex;
                    int EndFlag = msgRemoteControlerAVIoctrl_ReturnDataHead.EndFlag;
                    int iRet = msgRemoteControlerAVIoctrl_ReturnDataHead.iRet;
                    Push_ErrorMessageCallback_Manager.getInstance().push_ErrorMessage(iRet);
                    switch (EditType) {
                        case 0:
                            if (msgRemoteControlerAVIoctrl_ReturnDataHead.iRet != 0) {
                                RemoteControlerInfoCallback_Manager.getInstance().CreateRemoteControler_callback(-1);
                                break;
                            }
                            RemoteControlerInfoCallback_Manager.getInstance().CreateRemoteControler_callback(msgRemoteControlerAVIoctrl_ReturnDataHead.CurIndex);
                            break;
                        // Actions 1, 2, 3, 7, 8 and 9 are completions. They are reported only when
                        // EndFlag is 1, true unless iRet is -1.
                        case 1:
                            if (EndFlag == 1) {
                                RemoteControlerInfoCallback_Manager.getInstance().DeloneRemoteControler(msgRemoteControlerAVIoctrl_ReturnDataHead.iRet != -1);
                            }
                            break;
                        case 2:
                            if (EndFlag == 1) {
                                RemoteControlerInfoCallback_Manager.getInstance().ClearRemoteControler_callback(msgRemoteControlerAVIoctrl_ReturnDataHead.iRet != -1);
                            }
                            break;
                        case 3:
                            if (EndFlag == 1) {
                                RemoteControlerInfoCallback_Manager.getInstance().EditRemoteControler_callback(msgRemoteControlerAVIoctrl_ReturnDataHead.iRet != -1);
                            }
                            break;
                        // Controller list. As for rooms, the first record of an EndFlag 2 packet
                        // gets beginFlag, and each entry is also sent to the data-save manager.
                        case 5:
                            if (EndFlag == 1) {
                                RemoteControlerInfoCallback_Manager.getInstance().GetAllRemoteControler_callback(null, true);
                                DataChangeToSaveInterfaceCallback_Manager.getInstance().GetAllRemoteControler_callback(null, true);
                                break;
                            }
                            if (msgRemoteControlerAVIoctrl_ReturnDataHead.DataSize % sIrkeyTabInfoType.Size != 0) {
                                break;
                            }
                            for (int i = 0; i < AllCounts; i++) {
                                byte[] bb = new byte[sIrkeyTabInfoType.Size];
                                System.arraycopy(sData, (i * sIrkeyTabInfoType.Size) + 32, bb, 0, sIrkeyTabInfoType.Size);
                                sIrkeyTabInfoType sIR = new sIrkeyTabInfoType(bb);
                                RoomDeviceInfo mIr = new RoomDeviceInfo(sIR);
                                if (EndFlag == 2 && i == 0) {
                                    mIr.beginFlag = 1;
                                }
                                RemoteControlerInfoCallback_Manager.getInstance().GetAllRemoteControler_callback(mIr, false);
                                DataChangeToSaveInterfaceCallback_Manager.getInstance().GetAllRemoteControler_callback(mIr, false);
                            }
                            break;
                        // Key list: RemoteControlerKeyInfo records under the multiple-of-size
                        // rule. The end of the list is sent as (null, false).
                        case 6:
                            if (EndFlag == 1) {
                                RemoteControlerInfoCallback_Manager.getInstance().GetRemoteControlerKeyInfo_callback(null, false);
                                break;
                            }
                            if (msgRemoteControlerAVIoctrl_ReturnDataHead.DataSize % RemoteControlerKeyInfo.Size != 0) {
                                break;
                            }
                            for (int i = 0; i < AllCounts; i++) {
                                byte[] bb = new byte[RemoteControlerKeyInfo.Size];
                                System.arraycopy(sData, (i * RemoteControlerKeyInfo.Size) + 32, bb, 0, RemoteControlerKeyInfo.Size);
                                RemoteControlerKeyInfo mKey = new RemoteControlerKeyInfo(bb);
                                RemoteControlerInfoCallback_Manager.getInstance().GetRemoteControlerKeyInfo_callback(mKey, false);
                            }
                            break;
                        case 7:
                            if (EndFlag == 1) {
                                RemoteControlerInfoCallback_Manager.getInstance().LearnRemoteControlerKeyInfo_callback(msgRemoteControlerAVIoctrl_ReturnDataHead.iRet != -1);
                            }
                            break;
                        case 8:
                            if (EndFlag == 1) {
                                RemoteControlerInfoCallback_Manager.getInstance().RemoteControlerKeyInfoSend_callback(msgRemoteControlerAVIoctrl_ReturnDataHead.iRet != -1);
                            }
                            break;
                        case 9:
                            if (EndFlag == 1) {
                                RemoteControlerInfoCallback_Manager.getInstance().StopLearnRemoteControlerKeyInfo_callback(msgRemoteControlerAVIoctrl_ReturnDataHead.iRet != -1);
                            }
                            break;
                        // Custom key name result: true only when iRet is 0.
                        case 11:
                            if (iRet == 0) {
                                RemoteControlerInfoCallback_Manager.getInstance().RemoteCustomKeyName_callback(true);
                                break;
                            } else {
                                RemoteControlerInfoCallback_Manager.getInstance().RemoteCustomKeyName_callback(false);
                                break;
                            }
                        default:
                            break;
                    }
                    break;
                }
                // Byte 0 equal to 0 reports true; any other value reports false. 8553 follows the
                // same rule.
                case 8551:
                    if (sData[0] != 0) {
                        ControlSwitchAndColorCallback_manager.getInstance().getSwitchColorStatus(false);
                        break;
                    }
                    ControlSwitchAndColorCallback_manager.getInstance().getSwitchColorStatus(true);
                    break;
                case 8553:
                    if (sData[0] != 0) {
                        ControlSwitchAndColorCallback_manager.getInstance().getVoiceSwitchStatus(false);
                        break;
                    }
                    ControlSwitchAndColorCallback_manager.getInstance().getVoiceSwitchStatus(true);
                    break;
                // Match-code push. Byte 0 selects success, timeout, already-present or invalid.
                // Success and already-present parse the whole payload as sSensorMatchCodeInfoType.
                // Each call is wrapped in try/catch, so a parse failure is only printed.
                case 8560: {
                    byte EditType = sData[0];
                    LogHelper.d(getClass().getSimpleName(), "     EditCmd=" + sData[0]);
                    switch (EditType) {
                        case 0:
                            try {
                                PushMatchCode_Manager.getInstance().push_MatchcodeSuccess(new sSensorMatchCodeInfoType(sData));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            try {
                                PushMatchCode_Manager.getInstance().push_MatchcodeTimeout();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            try {
                                PushMatchCode_Manager.getInstance().push_MatchcodeExist(new sSensorMatchCodeInfoType(sData));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3:
                            try {
                                PushMatchCode_Manager.getInstance().push_MatchcodeInvalid();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                }
                // Protect state from byte 0, remapped before reporting: 3 becomes 0, 4 becomes 1,
                // 2 stays 2, and any other value passes unchanged. It is reported with true,
                // whereas the 8657 reply uses false.
                case 8561: {
                    byte getHomehealthyState = sData[0];
                    if (getHomehealthyState == 3) {
                        getHomehealthyState = 0;
                    } else if (getHomehealthyState == 4) {
                        getHomehealthyState = 1;
                    } else if (getHomehealthyState == 2) {
                        getHomehealthyState = 2;
                    }
                    GetProtectStateCallback_Manager.getInstance().getAlarmProtectcallback(this.camera.mDevUID, getHomehealthyState, true);
                    break;
                }
                // Device address: int 0 is the result and int 4 is the address, printed highest
                // byte first. Example: bytes 01 02 A8 C0 at offset 4 read as 0xC0A80201 and give
                // 192.168.2.1. Failure sends false and an empty string.
                case 8577: {
                    byte[] temp_Sonserdata = new byte[4];
                    System.arraycopy(sData, 0, temp_Sonserdata, 0, 4);
                    int ret = Packet.byteArrayToInt_Little(temp_Sonserdata);
                    byte[] addressData = new byte[4];
                    System.arraycopy(sData, 4, addressData, 0, 4);
                    int address = Packet.byteArrayToInt_Little(addressData);
                    String string_devAddress = ((address >> 24) & 255) + "." + ((address >> 16) & 255) + "." + ((address >> 8) & 255) + "." + (address & 255);
                    if (ret == 0) {
                        DevIpAddressCallback_Manager.getInstance().getDevIpAddress(this.camera.mDevUID, true, string_devAddress);
                        break;
                    }
                    DevIpAddressCallback_Manager.getInstance().getDevIpAddress(this.camera.mDevUID, false, "");
                    break;
                }
                // Password check result: byte 0 equal to 0 means success, sent to both login
                // managers.
                case 8641:
                    if (sData[0] == 0) {
                        LoginDeviceCallback_Manager.getInstance().charmPassword(true);
                        LoginDeviceForSettingInfoCallback_Manager.getInstance().charmPassword(true);
                        break;
                    }
                    LoginDeviceCallback_Manager.getInstance().charmPassword(false);
                    LoginDeviceForSettingInfoCallback_Manager.getInstance().charmPassword(false);
                    break;
                // Byte 0 is the result and byte 1 the state. A non-zero result reports -1 instead
                // of the state.
                case 8657: {
                    byte getResult = sData[0];
                    byte getHomehealthyState = sData[1];
                    if (getResult == 0) {
                        GetProtectStateCallback_Manager.getInstance().getAlarmProtectcallback(this.camera.mDevUID, getHomehealthyState, false);
                        break;
                    }
                    GetProtectStateCallback_Manager.getInstance().getAlarmProtectcallback(this.camera.mDevUID, -1, false);
                    break;
                }
                // Current Wi-Fi. The 32-byte name is decoded as UTF-8, and any zero padding stays
                // in the String. Bytes 32 and 33 are then passed as the time and mode values.
                case 8673: {
                    byte[] str_wifiName = new byte[32];
                    System.arraycopy(sData, 0, str_wifiName, 0, 32);
                    byte getTime = sData[32];
                    byte wifiMode = sData[33];
                    String wifiname = "";
                    try {
                        wifiname = new String(str_wifiName, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (this.camera.mGSListeners != null) {
                        this.camera.mGSListeners.getWifiState(wifiname, getTime, wifiMode);
                    }
                    DeviceAdvancedInfoImplement.getInstance().getCurrentWifiState(this.camera.mDevUID, wifiname, getTime, wifiMode);
                    break;
                }
                // Byte 0 equal to 0 and byte 1 equal to 1 become the two booleans.
                case 8689:
                    DeviceCallback_Manager.getInstance().getNetGateLastUpdateState(sData[0] == 0, sData[1] == 1);
                    break;
                // SD card state: bits 0..6 of byte 0 become seven 0/1 flags in bit order. Example:
                // byte 0x05 gives 1, 0, 1, 0, 0, 0, 0.
                case 8691: {
                    byte[] temp_Smsg = new byte[4];
                    System.arraycopy(sData, 0, temp_Smsg, 0, 4);
                    SDCardInfoCallBck_Manager.getInstance().getSDCardInfo(this.camera.mDevUID, (temp_Smsg[0] >>> 0) & 1, (temp_Smsg[0] >>> 1) & 1, (temp_Smsg[0] >>> 2) & 1, (temp_Smsg[0] >>> 3) & 1, (temp_Smsg[0] >>> 4) & 1, (temp_Smsg[0] >>> 5) & 1, (temp_Smsg[0] >>> 6) & 1);
                    break;
                }
                // Scene table transfer. The 24-byte header is parsed by P2P_RESP_HEAD_INFO_STRUCT,
                // and the data follows at offset 24. Replies with iRet below -1 are dropped, as
                // are state 1 packets whose packet index is not 0. State 1 with index 0 carries a
                // whole table in one packet. State 3 with index 0 carries the table and expects
                // its responses in the next 8961 buffer. Other states are ignored.
                case 8961: {
                    AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT responceInfo = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT(sData, ioType[0]);
                    int uDataSize = responceInfo.uDataSize;
                    int uSendPacketIndex = responceInfo.uSendPacketIndex;
                    int uCmdSerial = responceInfo.uCmdSerial;
                    int uListIndex = responceInfo.uListIndex;
                    byte bSendState = responceInfo.bSendState;
                    if (responceInfo.iRet < -1 || bSendState == 1 && uSendPacketIndex != 0) {
                        break;
                    }
                    // One-packet table: the head comes first and the body follows, both copied
                    // from offset 24 on.
                    if (bSendState == 1 && uSendPacketIndex == 0) {
                        byte[] sceneHead = new byte[SceneTabInfo.sSceneHeadInfoTypeSize_Get];
                        // The body is whatever follows the head within uDataSize. With a 60-byte
                        // head and uDataSize 100, the body is 40 bytes at 84..123.
                        byte[] sceneBody = new byte[responceInfo.uDataSize - SceneTabInfo.sSceneHeadInfoTypeSize_Get];
                        System.arraycopy(sData, 24, sceneHead, 0, SceneTabInfo.sSceneHeadInfoTypeSize_Get);
                        System.arraycopy(sData, 24 + SceneTabInfo.sSceneHeadInfoTypeSize_Get, sceneBody, 0, sceneBody.length);
                        SceneTabInfo sceneTabInfo = new SceneTabInfo(sceneHead, sceneBody);
                        // When uCmdSerial equals uListIndex the table is reported with true,
                        // otherwise with false. Both calls use uListIndex as the index.
                        if (uCmdSerial == uListIndex) {
                            DataChangeToSaveInterfaceCallback_Manager.getInstance().getAllTablecallbackWithRespone(sceneTabInfo, true, uListIndex);
                            break;
                        }
                        DataChangeToSaveInterfaceCallback_Manager.getInstance().getAllTablecallbackWithRespone(sceneTabInfo, false, uListIndex);
                        break;
                    }
                    // Two-part table: the head and body come from this packet, and the responses
                    // come from the next 8961 buffer.
                    if (bSendState == 3 && uSendPacketIndex == 0) {
                        byte[] sceneHead = new byte[SceneTabInfo.sSceneHeadInfoTypeSize_Get];
                        byte[] sceneBody = new byte[responceInfo.uDataSize - SceneTabInfo.sSceneHeadInfoTypeSize_Get];
                        System.arraycopy(sData, 24, sceneHead, 0, SceneTabInfo.sSceneHeadInfoTypeSize_Get);
                        System.arraycopy(sData, 24 + SceneTabInfo.sSceneHeadInfoTypeSize_Get, sceneBody, 0, sceneBody.length);
                        SceneTabInfo sceneTabInfo = new SceneTabInfo(sceneHead, sceneBody);
                        // the scene responses arrive in the next 8961 packet; other replies stay queued until it comes
                        IotcCmdBuffer nextCmdBuffer;
                        // Only a buffer with command 8961 is taken, polled every 10 ms for as long
                        // as running stays true. If requestStop() arrives first, the loop ends
                        // with null and the table is not reported.
                        for (nextCmdBuffer = this.avChannel.cmdBufferQueue.dequeue(8961); nextCmdBuffer == null && this.running; nextCmdBuffer = this.avChannel.cmdBufferQueue.dequeue(8961)) {
                            try {
                                SystemClock.sleep(10);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (nextCmdBuffer == null) {
                            break;
                        }
                        byte[] nextBuf = nextCmdBuffer.data;
                        // From here on, ioType and length describe the follow-up buffer, not the
                        // one the switch was entered with.
                        ioType[0] = nextCmdBuffer.cmd;
                        if (nextBuf != null) {
                            length = nextBuf.length;
                        }
                        if (length >= 0) {
                            if (LogHelper.isLog) {
                                LogHelper.i("IOTCamera", "取出数据队列   ioCtrlBuf.length = " + length + "   " + ("UId = " + this.camera.mDevUID + "   avRecvIOCtrl(") + this.avChannel.getState() + ", 0x" + Integer.toHexString(ioType[0]) + ", " + Camera.getHex(nextBuf, length) + ")");
                            }
                            byte[] respData = new byte[length];
                            System.arraycopy(nextBuf, 0, respData, 0, length);
                            // The follow-up's own header gives the response count as uDataSize /
                            // sceneReponseSize. With 20-byte responses, a uDataSize of 60 gives
                            // three responses at offsets 24, 44 and 64; any remainder is ignored.
                            int responseCount = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT(respData, ioType[0]).uDataSize / SceneTabInfo.sceneReponseSize;
                            for (int i = 0; i < responseCount; i++) {
                                byte[] responseBuf = new byte[SceneTabInfo.sceneReponseSize];
                                System.arraycopy(respData, 24 + i * SceneTabInfo.sceneReponseSize, responseBuf, 0, SceneTabInfo.sceneReponseSize);
                                SceneTargetData targetData = new SceneTargetData(sceneTabInfo.bIndex, responseBuf, true);
                                RoomDeviceInfo responseInfo = new RoomDeviceInfo(targetData);
                                sceneTabInfo.sceneReponse.add(responseInfo);
                                // bResponseNs is updated after each add, so it equals the list
                                // size when the loop ends.
                                sceneTabInfo.bResponseNs = sceneTabInfo.sceneReponse.size();
                            }
                            // For table types 2 and 3, LinkSceneList is also rebuilt from scratch:
                            // one SceneOrDevDistinguish per response, carrying its link index,
                            // response type, status, delay and action fields.
                            if (sceneTabInfo.bTabType == 2 || sceneTabInfo.bTabType == 3) {
                                sceneTabInfo.LinkSceneList.clear();
                                for (RoomDeviceInfo responseInfo : sceneTabInfo.sceneReponse) {
                                    SceneOrDevDistinguish distinguish = new SceneOrDevDistinguish(responseInfo.linkIndex, responseInfo.responseType, responseInfo.bStatus, responseInfo.getDelaySec());
                                    distinguish.setAction(responseInfo.listIndex, responseInfo.endTime, responseInfo.enableEndTime, responseInfo.itemIndex, responseInfo.irListType);
                                    sceneTabInfo.LinkSceneList.add(distinguish);
                                    LogHelper.d("第二个场景：" + sceneTabInfo.bIndex + " -场景联动 ：" + responseInfo.linkIndex);
                                }
                            }
                        }
                        if (uCmdSerial == uListIndex) {
                            DataChangeToSaveInterfaceCallback_Manager.getInstance().getAllTablecallbackWithRespone(sceneTabInfo, true, uListIndex);
                        } else {
                            DataChangeToSaveInterfaceCallback_Manager.getInstance().getAllTablecallbackWithRespone(sceneTabInfo, false, uListIndex);
                        }
                    }
                    break;
                }
                // Table create result. On iRet 0 the new index uListIndex is reported; on failure,
                // iRet itself is passed as the index. Values below -1 are also pushed as error
                // messages, as in 8965, 8967, 8977 and 8979.
                case 8963: {
                    AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT responceInfo = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT(sData, ioType[0]);
                    if (responceInfo.iRet < -1) {
                        Push_ErrorMessageCallback_Manager.getInstance().push_ErrorMessage(responceInfo.iRet);
                    }
                    if (responceInfo.iRet == 0) {
                        SceneTableCallback_Manager.getInstance().createTablecallback(true, responceInfo.uListIndex);
                        break;
                    }
                    SceneTableCallback_Manager.getInstance().createTablecallback(false, responceInfo.iRet);
                    break;
                }
                case 8965: {
                    AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT responceInfo = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT(sData, ioType[0]);
                    if (responceInfo.iRet < -1) {
                        Push_ErrorMessageCallback_Manager.getInstance().push_ErrorMessage(responceInfo.iRet);
                    }
                    if (responceInfo.iRet == 0) {
                        SceneTableCallback_Manager.getInstance().setTablecallback(true);
                        break;
                    }
                    SceneTableCallback_Manager.getInstance().setTablecallback(false);
                    break;
                }
                // Delete result. On success the data-save manager is first told that the table at
                // uListIndex is gone (null with true), then the table manager gets the result.
                case 8967: {
                    AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT responceInfo = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT(sData, ioType[0]);
                    if (responceInfo.iRet < -1) {
                        Push_ErrorMessageCallback_Manager.getInstance().push_ErrorMessage(responceInfo.iRet);
                    }
                    if (responceInfo.iRet == 0) {
                        DataChangeToSaveInterfaceCallback_Manager.getInstance().getAllTablecallbackWithRespone(null, true, responceInfo.uListIndex);
                        SceneTableCallback_Manager.getInstance().delTablecallback(true, responceInfo.uListIndex);
                        break;
                    }
                    SceneTableCallback_Manager.getInstance().delTablecallback(false, responceInfo.uListIndex);
                    break;
                }
                // Item add result. Unlike the neighbouring replies, iRet is pushed as an error
                // message whatever its value. The two byte arguments are 0.
                case 8975: {
                    AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT responceInfo = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT(sData, ioType[0]);
                    Push_ErrorMessageCallback_Manager.getInstance().push_ErrorMessage(responceInfo.iRet);
                    if (responceInfo.iRet == 0) {
                        SceneTableItemInterface_Manager.getInstance().addSceneItemcallback(true, responceInfo.uListIndex, (byte) 0, (byte) 0);
                        break;
                    }
                    SceneTableItemInterface_Manager.getInstance().addSceneItemcallback(false, responceInfo.uListIndex, (byte) 0, (byte) 0);
                    break;
                }
                case 8977: {
                    AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT responceInfo = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT(sData, ioType[0]);
                    if (responceInfo.iRet < -1) {
                        Push_ErrorMessageCallback_Manager.getInstance().push_ErrorMessage(responceInfo.iRet);
                    }
                    if (responceInfo.iRet == 0) {
                        SceneTableItemInterface_Manager.getInstance().delSceneItemcallback(true, responceInfo.uListIndex);
                        break;
                    }
                    SceneTableItemInterface_Manager.getInstance().delSceneItemcallback(false, responceInfo.uListIndex);
                    break;
                }
                case 8979: {
                    AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT responceInfo = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT(sData, ioType[0]);
                    if (responceInfo.iRet < -1) {
                        Push_ErrorMessageCallback_Manager.getInstance().push_ErrorMessage(responceInfo.iRet);
                    }
                    if (responceInfo.iRet == 0) {
                        SceneTableItemInterface_Manager.getInstance().editSceneItemcallback(true, responceInfo.uListIndex);
                        break;
                    }
                    SceneTableItemInterface_Manager.getInstance().editSceneItemcallback(false, responceInfo.uListIndex);
                    break;
                }
                // Sensor change data, accepted only when header plus data exactly matches the
                // payload length; for example, uDataSize 16 requires a 40-byte payload. The two
                // commands differ only in this false flag with getChangeData versus true with
                // pushChangeData in 8982.
                case 8981: {
                    AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT responceInfo = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT(sData, 8981);
                    byte[] changeData = new byte[responceInfo.uDataSize];
                    if (responceInfo.uDataSize + 24 != sData.length) {
                        LogHelper.d("收到异常数据，log搜索下 信息头，");
                        break;
                    }
                    System.arraycopy(sData, 24, changeData, 0, responceInfo.uDataSize);
                    SensorChangeData sensorChangeData = new SensorChangeData(changeData, false);
                    SensorChangeDataCallback_Manager.getInstance().getChangeData(sensorChangeData, null);
                    break;
                }
                case 8982: {
                    AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT responceInfo = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT(sData, 8982);
                    byte[] changeData = new byte[responceInfo.uDataSize];
                    if (responceInfo.uDataSize + 24 != sData.length) {
                        LogHelper.d("收到异常数据，log搜索下 信息头，");
                        break;
                    }
                    System.arraycopy(sData, 24, changeData, 0, responceInfo.uDataSize);
                    SensorChangeData sensorChangeData = new SensorChangeData(changeData, true);
                    SensorChangeDataCallback_Manager.getInstance().pushChangeData(sensorChangeData, null);
                    break;
                }
                // Environment push: one Env_Info record at offset 24, with iRet pushed first.
                case 8983: {
                    AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT responceInfo = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT(sData, ioType[0]);
                    Push_ErrorMessageCallback_Manager.getInstance().push_ErrorMessage(responceInfo.iRet);
                    byte[] envData = new byte[Env_Info.Size];
                    System.arraycopy(sData, 24, envData, 0, Env_Info.Size);
                    Env_Info envInfo = new Env_Info(envData);
                    Push_EnvDeviceStateCallback_Manager.getInstance().push_EvnInfot(envInfo);
                    break;
                }
                // Accepted only as exactly 4 bytes; int 0 equal to 0 means success.
                case 8985:
                    if (sData.length == 4) {
                        DeviceAdvancedInfoImplement.getInstance().loginDeviceRegeditResult(this.camera.mDevUID, Packet.byteArrayToInt_Little(sData, 0) == 0);
                    }
                    break;
                // Access point list. Records of SWifiAp.getTotalSize() bytes start at offset 24: a
                // 32-byte SSID followed by mode, encryption, signal and status bytes at +32..+35.
                // Each AP is numbered uSendPacketIndex + i, and after the loop a null entry with
                // true carries the next number. Example: packet index 10 with 3 APs sends 10, 11
                // and 12, then the end call with 13.
                case 10241: {
                    AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT responceInfo = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT(sData, ioType[0]);
                    int apCount = responceInfo.uDataSize / AVIOCTRLDEFs.SWifiAp.getTotalSize();
                    int totalSize = AVIOCTRLDEFs.SWifiAp.getTotalSize();
                    int i = 0;
                    byte[] ssid = new byte[32];
                    for (; i < apCount; i++) {
                        System.arraycopy(sData, 24 + i * totalSize, ssid, 0, 32);
                        byte mode = sData[24 + (32 + i * totalSize)];
                        byte enctype = sData[24 + (33 + i * totalSize)];
                        byte signal = sData[24 + (34 + i * totalSize)];
                        byte status = sData[24 + (35 + i * totalSize)];
                        AVIOCTRLDEFs.SWifiAp wifiAp = new AVIOCTRLDEFs.SWifiAp(ssid, mode, enctype, signal, status);
                        WifiApCallbackManager.getInstance().getSWifiApCallback(this.camera.mDevUID, wifiAp, responceInfo.bSendState, responceInfo.uSendPacketIndex + i, false);
                    }
                    WifiApCallbackManager.getInstance().getSWifiApCallback(this.camera.mDevUID, null, responceInfo.bSendState, responceInfo.uSendPacketIndex + i, true);
                    break;
                }
                // All-plug state results: byte 4 for set, and for get bytes 4 and 8 with an empty
                // byte array between them.
                case 10245:
                    PowerPlugForAllOnOffCallBack.getInstance().setState(0, sData[4]);
                    break;
                case 10247:
                    PowerPlugForAllOnOffCallBack.getInstance().getState(0, sData[4], "".getBytes(), sData[8]);
                    break;
                // Push name: 32 bytes at offset 4, decoded with the platform charset, including
                // any zero padding.
                case 10249: {
                    byte[] deviceloginpushID = new byte[32];
                    System.arraycopy(sData, 4, deviceloginpushID, 0, 32);
                    DeviceAdvancedInfoImplement.getInstance().getLoginDevicePushName(this.camera.mDevUID, new String(deviceloginpushID));
                    break;
                }
                // The device name result is int 4, not int 0.
                case 10251:
                    DeviceAdvancedInfoImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceAdvancedInfoManager.SETDEVICENAME, Packet.byteArrayToInt_Little(sData, 4) == 0);
                    break;
                // Timeline bitmap: BitMapTimeData parses the whole payload, and the result is
                // tagged with this camera's UID before it is sent.
                case 10260:
                case 16657: {
                    int bitMapDataLen = Packet.byteArrayToInt_Little(sData, 0);
                    int bitMapDataLen1 = Packet.byteArrayToInt_Little(sData, 4);
                    BitMapTimeData bitMapTimeData = new BitMapTimeData(sData);
                    bitMapTimeData.mDevUid = this.camera.mDevUID;
                    GetTimelineBitMapCallback_Manager.getInstance().GetPushNoteStatecallback(bitMapTimeData, true);
                    break;
                }
                case 10268: {
                    DevIpInfo devIpInfoSearchResult_info = new DevIpInfo();
                    devIpInfoSearchResult_info.ipValue = Packet.byteArrayToInt_Little(sData, 0);
                    devIpInfoSearchResult_info.ipOctet1 = (devIpInfoSearchResult_info.ipValue >> 24) & 255;
                    devIpInfoSearchResult_info.ipOctet2 = (devIpInfoSearchResult_info.ipValue >> 16) & 255;
                    devIpInfoSearchResult_info.ipOctet3 = (devIpInfoSearchResult_info.ipValue >> 8) & 255;
                    devIpInfoSearchResult_info.ipOctet4 = devIpInfoSearchResult_info.ipValue & 255;
                    devIpInfoSearchResult_info.ipAddress = devIpInfoSearchResult_info.ipOctet1 + "." + devIpInfoSearchResult_info.ipOctet2 + "." + devIpInfoSearchResult_info.ipOctet3 + "." + devIpInfoSearchResult_info.ipOctet4;

                    devIpInfoSearchResult_info.maskValue = Packet.byteArrayToInt_Little(sData, 4);
                    devIpInfoSearchResult_info.maskOctet1 = (devIpInfoSearchResult_info.maskValue >> 24) & 255;
                    devIpInfoSearchResult_info.maskOctet2 = (devIpInfoSearchResult_info.maskValue >> 16) & 255;
                    devIpInfoSearchResult_info.maskOctet3 = (devIpInfoSearchResult_info.maskValue >> 8) & 255;
                    devIpInfoSearchResult_info.maskOctet4 = devIpInfoSearchResult_info.maskValue & 255;
                    devIpInfoSearchResult_info.maskAddress = devIpInfoSearchResult_info.maskOctet1 + "." + devIpInfoSearchResult_info.maskOctet2 + "." + devIpInfoSearchResult_info.maskOctet3 + "." + devIpInfoSearchResult_info.maskOctet4;

                    devIpInfoSearchResult_info.gatewayValue = Packet.byteArrayToInt_Little(sData, 8);
                    devIpInfoSearchResult_info.gatewayOctet1 = (devIpInfoSearchResult_info.gatewayValue >> 24) & 255;
                    devIpInfoSearchResult_info.gatewayOctet2 = (devIpInfoSearchResult_info.gatewayValue >> 16) & 255;
                    devIpInfoSearchResult_info.gatewayOctet3 = (devIpInfoSearchResult_info.gatewayValue >> 8) & 255;
                    devIpInfoSearchResult_info.gatewayOctet4 = devIpInfoSearchResult_info.gatewayValue & 255;
                    devIpInfoSearchResult_info.gatewayAddress = devIpInfoSearchResult_info.gatewayOctet1 + "." + devIpInfoSearchResult_info.gatewayOctet2 + "." + devIpInfoSearchResult_info.gatewayOctet3 + "." + devIpInfoSearchResult_info.gatewayOctet4;

                    devIpInfoSearchResult_info.dnsValue = Packet.byteArrayToInt_Little(sData, 12);
                    devIpInfoSearchResult_info.dnsOctet1 = (devIpInfoSearchResult_info.dnsValue >> 24) & 255;
                    devIpInfoSearchResult_info.dnsOctet2 = (devIpInfoSearchResult_info.dnsValue >> 16) & 255;
                    devIpInfoSearchResult_info.dnsOctet3 = (devIpInfoSearchResult_info.dnsValue >> 8) & 255;
                    devIpInfoSearchResult_info.dnsOctet4 = devIpInfoSearchResult_info.dnsValue & 255;
                    devIpInfoSearchResult_info.dnsAddress = devIpInfoSearchResult_info.dnsOctet1 + "." + devIpInfoSearchResult_info.dnsOctet2 + "." + devIpInfoSearchResult_info.dnsOctet3 + "." + devIpInfoSearchResult_info.dnsOctet4;

                    devIpInfoSearchResult_info.isDhcp = Packet.byteArrayToInt_Little(sData, 16) == 1;
                    devIpInfoSearchResult_info.netType = Packet.byteArrayToInt_Little(sData, 20);
                    DevIpAddressCallback_Manager.getInstance().getDevIpAndType(devIpInfoSearchResult_info);
                    break;
                }
                // Set network result: int 0 equal to 0 means success.
                case 10270:
                    if (Packet.byteArrayToInt_Little(sData, 0) == 0) {
                        DevIpAddressCallback_Manager.getInstance().setNetWorkInfo(true);
                        break;
                    }
                    DevIpAddressCallback_Manager.getInstance().setNetWorkInfo(false);
                    break;
                // The Bluetooth result needs at least 20 bytes before the header is parsed; iRet 0
                // means success.
                case 10275:
                    if (sData.length >= 20) {
                        AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT responceInfo = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT(sData, ioType[0]);
                        if (responceInfo.iRet == 0) {
                            BlueToothCallback.getInstance().getCallBack(true);
                        } else {
                            BlueToothCallback.getInstance().getCallBack(false);
                        }
                    }
                    break;
                // DST set result: byte 0, forwarded to mGSListeners through the OSD item callback
                // and to DeviceAdvancedInfoImplement as SETDSTENABLE.
                case 10283:
                    if (this.camera.mGSListeners != null) {
                        this.camera.mGSListeners.CallBack_SetOSDItemParamCallback(this.camera.mDevUID, sData[0], 949);
                    }
                    DeviceAdvancedInfoImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceAdvancedInfoManager.SETDSTENABLE, sData[0] == 0);
                    break;
                // Task source list. Unlike the other lists, the records arrive in the EndFlag 1
                // packet, and they are read only when DataSize is a multiple of 8. Each 8-byte
                // record holds the sensor type at 0, the channel at 1 and an int state at 4. The
                // state is parsed with the Packet class named by its full package.
                case 10297: {
                    if (length < 32) {
                        break;
                    }
                    AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead taskSourceHead = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead(sData);
                    int DataSize = Packet.byteArrayToInt_Little(sData, 0);
                    int EditCmd = Packet.byteArrayToInt_Little(sData, 4);
                    int EditType = Packet.byteArrayToInt_Little(sData, 8);
                    int CurIndex = Packet.byteArrayToInt_Little(sData, 12);
                    int AllCounts = Packet.byteArrayToInt_Little(sData, 16);
                    int SaveIndex = Packet.byteArrayToInt_Little(sData, 20);
                    int EndFlag = Packet.byteArrayToInt_Little(sData, 24);
                    int iRet = Packet.byteArrayToInt_Little(sData, 28);
                    LogHelper.d(getClass().getSimpleName(), "     AllCounts=" + AllCounts + "     EndFlag=" + EndFlag + "     EditCmd=" + EditCmd + "     CurIndex=" + CurIndex + "     result=" + iRet);
                    Push_ErrorMessageCallback_Manager.getInstance().push_ErrorMessage(iRet);
                    if (EndFlag == 1 && taskSourceHead.DataSize % 8 == 0) {
                        for (int i = 0; i < AllCounts; i++) {
                            byte[] sourceData = new byte[8];
                            System.arraycopy(sData, 32 + i * 8, sourceData, 0, 8);
                            RoomDeviceInfo sourceInfo = new RoomDeviceInfo();
                            sourceInfo.tableIndex = CurIndex;
                            sourceInfo.sensorType = sourceData[0];
                            sourceInfo.channelIndex = sourceData[1];
                            sourceInfo.isTaskSource = true;
                            sourceInfo.sourceType = 4;
                            sourceInfo.stateValues[0] = com.sylato.calvanix.util.Packet.byteArrayToInt_Little(sourceData, 4);
                            // The state is folded to 0/1: any positive value becomes 1 and on,
                            // while zero or a negative value becomes 0 and off.
                            if (sourceInfo.stateValues[0] > 0) {
                                sourceInfo.stateValues[0] = 1;
                                sourceInfo.isOn = true;
                            } else {
                                sourceInfo.stateValues[0] = 0;
                                sourceInfo.isOn = false;
                            }
                            // The first record gets beginFlag = 1, and one end call with null
                            // follows the records.
                            if (i == 0) {
                                sourceInfo.beginFlag = 1;
                            }
                            TaskSceneSourceCallback_Manager.getInstance().getTableTaskSourcecallback(CurIndex, sourceInfo, false, 0);
                        }
                        TaskSceneSourceCallback_Manager.getInstance().getTableTaskSourcecallback(CurIndex, null, true, 0);
                    }
                    break;
                }
                // Task source add, delete and set results: int 0 equal to 0 means success, and the
                // numeric arguments are 0.
                case 10299:
                    if (Packet.byteArrayToInt_Little(sData, 0) == 0) {
                        TaskSceneSourceCallback_Manager.getInstance().addTableTaskSourcecallback(true, true, 0, 0, 0, 0);
                        break;
                    }
                    TaskSceneSourceCallback_Manager.getInstance().addTableTaskSourcecallback(false, true, 0, 0, 0, 0);
                    break;
                case 10301:
                    if (Packet.byteArrayToInt_Little(sData, 0) == 0) {
                        TaskSceneSourceCallback_Manager.getInstance().delTableTaskSourcecallback(true, 0);
                    } else {
                        TaskSceneSourceCallback_Manager.getInstance().delTableTaskSourcecallback(false, 0);
                    }
                    break;
                case 10303:
                    if (Packet.byteArrayToInt_Little(sData, 0) == 0) {
                        TaskSceneSourceCallback_Manager.getInstance().setTableTaskSourcecallback(true);
                        break;
                    }
                    TaskSceneSourceCallback_Manager.getInstance().setTableTaskSourcecallback(false);
                    break;
                // PIR delay result: true when int 0 is 0.
                case 10494:
                    LowPowerInfoImplement.getInstance().operatingResult(this.camera.mDevUID, LowPowerInfoManager.SETPIRDELAYTIMEGAP, Packet.byteArrayToInt_Little(sData, 0) == 0);
                    break;
                // Log records. getResult is int 0 of the 24-byte header, and a negative value ends
                // the listing with failure. Records are 8 bytes from offset 24, and there are
                // uDataSize / 8 of them. State 1 sends the records and then an end call; state 3
                // sends the records only; other states send nothing.
                case 10509: {
                    AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT responceInfo = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead$P2P_RESP_HEAD_INFO_STRUCT(sData, ioType[0]);
                    int uDataSize = responceInfo.uDataSize;
                    int uSendPacketIndex = responceInfo.uSendPacketIndex;
                    int uCmdSerial = responceInfo.uCmdSerial;
                    int uListIndex = responceInfo.uListIndex;
                    byte bSendState = responceInfo.bSendState;
                    int iRet = responceInfo.iRet;
                    int getResult = Packet.byteArrayToInt_Little(sData, 0);
                    int logOffset = 24;
                    byte[] logData = new byte[8];
                    int logCount = uDataSize / logData.length;
                    if (getResult < 0) {
                        DeviceLogInfoImplement.getInstance().getDoorBellLog(this.camera.mDevUID, false, true, null);
                        break;
                    }
                    if (bSendState == 1) {
                        for (int i = 0; i < logCount; i++) {
                            System.arraycopy(sData, logOffset + i * logData.length, logData, 0, logData.length);
                            DeviceLogInfo devLog_info = new DeviceLogInfo(logData);
                            // Each record's index is i + uSendPacketIndex * 200, so record 5 of
                            // packet 2 gets 405. Record 0 of packet 0 is set to 0, which the
                            // formula also yields.
                            if (uSendPacketIndex == 0 && i == 0) {
                                devLog_info.setLogIndex(0);
                            } else {
                                devLog_info.setLogIndex(i + uSendPacketIndex * 200);
                            }
                            DeviceLogInfoImplement.getInstance().getDoorBellLog(this.camera.mDevUID, true, false, devLog_info);
                        }
                        DeviceLogInfoImplement.getInstance().getDoorBellLog(this.camera.mDevUID, true, true, null);
                        break;
                    }
                    if (bSendState == 3) {
                        for (int i = 0; i < logCount; i++) {
                            System.arraycopy(sData, logOffset + i * logData.length, logData, 0, logData.length);
                            DeviceLogInfo devLog_info = new DeviceLogInfo(logData);
                            if (uSendPacketIndex == 0 && i == 0) {
                                devLog_info.setLogIndex(0);
                            } else {
                                devLog_info.setLogIndex(i + uSendPacketIndex * 200);
                            }
                            DeviceLogInfoImplement.getInstance().getDoorBellLog(this.camera.mDevUID, true, false, devLog_info);
                        }
                    }
                    break;
                }
                case 10517:
                    LoginDeviceCallback_Manager.getInstance().loginDevicecallback(13, this.camera.mDevUID, true, 1);
                    break;
                case 10559:
                    PushInfoImplement.getInstance().setPushInfoCallback(this.camera.mDevUID, Packet.byteArrayToInt_Little(sData, 0));
                    break;
                // Push info: two 128-byte text fields at 8 and 136, so the payload must reach byte
                // 263.
                case 10561: {
                    byte[] firstInfo = new byte[128];
                    System.arraycopy(sData, 8, firstInfo, 0, 128);
                    String stringFromByte = StringUtils.getStringFromByte(firstInfo);
                    byte[] secondInfo = new byte[128];
                    System.arraycopy(sData, 136, secondInfo, 0, 128);
                    String stringFromByte1 = StringUtils.getStringFromByte(secondInfo);
                    PushInfoImplement.getInstance().getPushInfoCallback(this.camera.mDevUID, stringFromByte, stringFromByte1);
                    break;
                }
                // PIR sensitivity result: true when int 0 is 0.
                case 10567:
                    Packet.byteArrayToInt_Little(sData, 0);
                    LowPowerInfoImplement.getInstance().operatingResult(this.camera.mDevUID, LowPowerInfoManager.SETPIRSENSITIVITY, Packet.byteArrayToInt_Little(sData, 0) == 0);
                    break;
                // Low-power status. The data length is byte 5, or the short at 5 when
                // camera.versionData (set by the last 8495 reply) is above 18 and the short lies
                // in 0..1024. It is then capped at length - 8. Example: bytes 5..6 = 50 01 on a
                // 100-byte payload read as the short 336, which fits 0..1024 but exceeds 92, so 92
                // bytes are copied from offset 8.
                case 16755: {
                    int dataLen = sData[5] & 0xff;
                    // newer firmware sends a two-byte length
                    if (this.camera.versionData > 18) {
                        dataLen = Packet.byteArrayToShort_Little(sData, 5);
                        if (dataLen < 0 || dataLen > 1024) {
                            dataLen = sData[5] & 0xff;
                        }
                    }
                    if (dataLen > sData.length - 8 || dataLen < 0) {
                        dataLen = sData.length - 8;
                    }
                    byte[] lowPowerData = new byte[dataLen];
                    System.arraycopy(sData, 8, lowPowerData, 0, dataLen);
                    // Within the copied data: byte 2 is the battery level (unsigned), byte 3 the
                    // PIR sensitivity, and the short at 4 the PIR delay. The short at 6 is a flag
                    // word whose bit 0 is PIR enable and bit 14 is detect enable.
                    int batteries = lowPowerData[2] & 0xff;
                    byte pirSensitivity = lowPowerData[3];
                    short pirDelayTimeGap = Packet.byteArrayToShort_Little(lowPowerData, 4);
                    short switchFlags = Packet.byteArrayToShort_Little(lowPowerData, 6);
                    int pirEnable = switchFlags & 1;
                    int detectEnable = switchFlags >> 14 & 1;
                    // Extended flags at offset 76 of the copied data: bits 23, 24, 26 and 27
                    // become the hint sound, language, volume-and-battery and work-time-plan
                    // flags. These flags and detectEnable are sent only when both length tests
                    // pass.
                    if (lowPowerData.length > 76) {
                        int extFlags = Packet.byteArrayToInt_Little(lowPowerData, 76);
                        if (sData.length >= 80) {
                            int hintSoundEnable = extFlags >> 23 & 1;
                            int languageEnable = extFlags >> 24 & 1;
                            int volumeAndBatteriesEnable = extFlags >> 26 & 1;
                            int mdtWidthTimePlanEnable = extFlags >> 27 & 1;
                            DeviceTemperatureInfoManagerImplement.getInstance().getDetectEnableUid(this.camera.mDevUID, detectEnable);
                            DeviceTemperatureInfoManagerImplement.getInstance().getHintSoundLanguageEnableUid(this.camera.mDevUID, hintSoundEnable, languageEnable);
                            DeviceTemperatureInfoManagerImplement.getInstance().getMdtWidthTimePlanEnableUid(this.camera.mDevUID, mdtWidthTimePlanEnable);
                            DeviceTemperatureInfoManagerImplement.getInstance().getDetectionVolumeAndBatteriesEnableUid(this.camera.mDevUID, volumeAndBatteriesEnable);
                        }
                    }
                    // These four LowPowerInfoImplement calls are made for every 16755 reply,
                    // extended or not.
                    LowPowerInfoImplement.getInstance().getBatteries(this.camera.mDevUID, batteries);
                    LowPowerInfoImplement.getInstance().getPirEnable(this.camera.mDevUID, pirEnable);
                    LowPowerInfoImplement.getInstance().getPirSensitivity(this.camera.mDevUID, pirSensitivity);
                    LowPowerInfoImplement.getInstance().getPirDelayTimeGap(this.camera.mDevUID, pirDelayTimeGap);
                    break;
                }
                // Result int 0 at or above 0 means success. The result value itself is passed
                // where the other setters pass a DeviceTemperatureInfoManager constant. The
                // grouped cases further down and 20960 use the same shape.
                case 16826: {
                    int result = Packet.byteArrayToInt_Little(sData, 0);
                    if (result >= 0) {
                        DeviceTemperatureInfoManagerImplement.getInstance().operatingResult(this.camera.mDevUID, result, true);
                        break;
                    }
                    DeviceTemperatureInfoManagerImplement.getInstance().operatingResult(this.camera.mDevUID, result, false);
                    break;
                }
                // Temperature settings: threshold at int 0, compensation at int 4, and bits 0..4
                // of byte 8 as unit, temperature sound, result hint, prepare hint and alarm
                // output. A payload of exactly 28 bytes also supplies the start minute (int 12)
                // and sensitivity (int 16). Any other length leaves those two fields unset here.
                case 16830: {
                    int threshold = Packet.byteArrayToInt_Little(sData, 0);
                    int compensation = Packet.byteArrayToInt_Little(sData, 4);
                    if (sData.length == 28) {
                        int startCheckMin = Packet.byteArrayToInt_Little(sData, 12);
                        int sensitivity = Packet.byteArrayToInt_Little(sData, 16);
                        TemperatureInfo temperatureInfo = new TemperatureInfo();
                        temperatureInfo.threshold = threshold;
                        temperatureInfo.compensation = compensation;
                        temperatureInfo.unitIsC = (sData[8] >>> 0 & 1) == 1;
                        temperatureInfo.temperatureSound = (sData[8] >>> 1 & 1) == 1;
                        temperatureInfo.resultHintSound = (sData[8] >>> 2 & 1) == 1;
                        temperatureInfo.prepareHintSound = (sData[8] >>> 3 & 1) == 1;
                        temperatureInfo.alarmOutputEnable = (sData[8] >>> 4 & 1) == 1;
                        temperatureInfo.startCheckMin = startCheckMin;
                        temperatureInfo.sensitivity = sensitivity;
                        DeviceTemperatureInfoManagerImplement.getInstance().getTemperatureDetectionInfoBack(this.camera.mDevUID, temperatureInfo);
                        break;
                    }
                    TemperatureInfo temperatureInfo = new TemperatureInfo();
                    temperatureInfo.threshold = threshold;
                    temperatureInfo.compensation = compensation;
                    temperatureInfo.unitIsC = (sData[8] >>> 0 & 1) == 1;
                    temperatureInfo.temperatureSound = (sData[8] >>> 1 & 1) == 1;
                    temperatureInfo.resultHintSound = (sData[8] >>> 2 & 1) == 1;
                    temperatureInfo.prepareHintSound = (sData[8] >>> 3 & 1) == 1;
                    temperatureInfo.alarmOutputEnable = (sData[8] >>> 4 & 1) == 1;
                    DeviceTemperatureInfoManagerImplement.getInstance().getTemperatureDetectionInfoBack(this.camera.mDevUID, temperatureInfo);
                    break;
                }
                // The temperature setters from 16832 to 16872 share one shape: int 0 at or above 0
                // means success, reported with that setter's constant.
                case 16832:
                    if (Packet.byteArrayToInt_Little(sData, 0) >= 0) {
                        DeviceTemperatureInfoManagerImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceTemperatureInfoManager.SETTEMPERATUREDETECTIONTHRESHOLD, true);
                        break;
                    }
                    DeviceTemperatureInfoManagerImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceTemperatureInfoManager.SETTEMPERATUREDETECTIONTHRESHOLD, false);
                    break;
                case 16834:
                    if (Packet.byteArrayToInt_Little(sData, 0) >= 0) {
                        DeviceTemperatureInfoManagerImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceTemperatureInfoManager.SETTEMPERATURECALIBRATECOMPENSATION, true);
                        break;
                    }
                    DeviceTemperatureInfoManagerImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceTemperatureInfoManager.SETTEMPERATURECALIBRATECOMPENSATION, false);
                    break;
                case 16836:
                    if (Packet.byteArrayToInt_Little(sData, 0) >= 0) {
                        DeviceTemperatureInfoManagerImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceTemperatureInfoManager.SETTEMPERATUREDETECTIONINFO, true);
                        break;
                    }
                    DeviceTemperatureInfoManagerImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceTemperatureInfoManager.SETTEMPERATUREDETECTIONINFO, false);
                    break;
                case 16838:
                    if (Packet.byteArrayToInt_Little(sData, 0) >= 0) {
                        DeviceTemperatureInfoManagerImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceTemperatureInfoManager.SETTEMPERATUREDETECTIONALERTTONELANGUAGE, true);
                        break;
                    }
                    DeviceTemperatureInfoManagerImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceTemperatureInfoManager.SETTEMPERATUREDETECTIONALERTTONELANGUAGE, false);
                    break;
                case 16840:
                case 16842:
                case 16844:
                case 16846:
                case 16848:
                case 20954:
                case 20958: {
                    int result = Packet.byteArrayToInt_Little(sData, 0);
                    if (result >= 0) {
                        DeviceTemperatureInfoManagerImplement.getInstance().operatingResult(this.camera.mDevUID, result, true);
                        break;
                    }
                    DeviceTemperatureInfoManagerImplement.getInstance().operatingResult(this.camera.mDevUID, result, false);
                    break;
                }
                case 16854:
                    if (Packet.byteArrayToInt_Little(sData, 0) >= 0) {
                        DeviceTemperatureInfoManagerImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceTemperatureInfoManager.SETTEMPERATUREDETECTIONSENSITIVITY, true);
                        break;
                    }
                    DeviceTemperatureInfoManagerImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceTemperatureInfoManager.SETTEMPERATUREDETECTIONSENSITIVITY, false);
                    break;
                case 16856:
                    if (Packet.byteArrayToInt_Little(sData, 0) >= 0) {
                        DeviceTemperatureInfoManagerImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceTemperatureInfoManager.SETTEMPERATUREDETECTIONSTARTCHECKVALUE, true);
                        break;
                    }
                    DeviceTemperatureInfoManagerImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceTemperatureInfoManager.SETTEMPERATUREDETECTIONSTARTCHECKVALUE, false);
                    break;
                case 16864:
                    if (Packet.byteArrayToInt_Little(sData, 0) >= 0) {
                        DeviceTemperatureInfoManagerImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceTemperatureInfoManager.SETTEMPERATUREDETECTIONVOLUMEVALUE, true);
                        break;
                    }
                    DeviceTemperatureInfoManagerImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceTemperatureInfoManager.SETTEMPERATUREDETECTIONVOLUMEVALUE, false);
                    break;
                // Volume is a short at 0 and is reported only when it lies in 0..255.
                case 16866: {
                    short volume = Packet.byteArrayToShort_Little(sData, 0);
                    if (volume >= 0 && volume <= 255) {
                        DeviceTemperatureInfoManagerImplement.getInstance().getTemperatureDetectionVolumeValueBack(this.camera.mDevUID, volume);
                    }
                    break;
                }
                case 16868:
                    if (Packet.byteArrayToInt_Little(sData, 0) >= 0) {
                        DeviceTemperatureInfoManagerImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceTemperatureInfoManager.SETTEMPERATUREDETECTIONMDTWIDTHLEVEL, true);
                        break;
                    }
                    DeviceTemperatureInfoManagerImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceTemperatureInfoManager.SETTEMPERATUREDETECTIONMDTWIDTHLEVEL, false);
                    break;
                // Work time needs 16 bytes for the four ints at 0, 4, 8 and 12 (enable, start, end
                // and width level); shorter payloads are ignored.
                case 16870:
                    if (sData.length > 15) {
                        int timeEnable = Packet.byteArrayToInt_Little(sData, 0);
                        int secStart = Packet.byteArrayToInt_Little(sData, 4);
                        int secEnd = Packet.byteArrayToInt_Little(sData, 8);
                        int mdtWidthLevel = Packet.byteArrayToInt_Little(sData, 12);
                        TemperatureWorkInfo workInfo = new TemperatureWorkInfo();
                        workInfo.mdtWidthLevel = mdtWidthLevel;
                        workInfo.secStart = secStart;
                        workInfo.secEnd = secEnd;
                        workInfo.timeEnable = timeEnable;
                        DeviceTemperatureInfoManagerImplement.getInstance().getTemperatureDetectionMdtWorkTimeInfoBack(this.camera.mDevUID, workInfo);
                    }
                    break;
                case 16872:
                    if (Packet.byteArrayToInt_Little(sData, 0) >= 0) {
                        DeviceTemperatureInfoManagerImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceTemperatureInfoManager.SETTEMPERATUREDETECTIONMDTWORKTIMEINFO, true);
                        break;
                    }
                    DeviceTemperatureInfoManagerImplement.getInstance().operatingResult(this.camera.mDevUID, DeviceTemperatureInfoManager.SETTEMPERATUREDETECTIONMDTWORKTIMEINFO, false);
                    break;
                case 20960: {
                    int result = Packet.byteArrayToInt_Little(sData, 0);
                    if (result >= 0) {
                        DeviceTemperatureInfoManagerImplement.getInstance().operatingResult(this.camera.mDevUID, result, true);
                        break;
                    }
                    DeviceTemperatureInfoManagerImplement.getInstance().operatingResult(this.camera.mDevUID, result, false);
                    break;
                }
                // Any other command, including 811 and 912 handled above, is dropped after the
                // pre-switch steps.
                default:
                    break;
            }
        }
        // Reached once the main loop ends, whether through requestStop() or an interrupt.
        LogHelper.i("IOTCamera", "===ThreadRecvIOCtrl exit===");
    }
}
