/*
 * Exercises ChannelManagement against a connected gateway: alarm-log and environment list reads,
 * alarm and sensor pushes, socket, switch and music-key commands, and the general rules for list
 * replies. Each test registers app's recorder on the push and callback managers, queues replies or
 * pushes on f.gateway, calls cm, and then awaits the recorded callbacks in order. Where a request
 * is checked, its bytes are read back from the gateway.
 */
package com.tutk.IOTC;

import static org.junit.Assert.assertEquals;

import com.calvanix.bean.AlarmLogInfo;
import com.calvanix.bean.AlarmMessage;
import com.calvanix.bean.Env_Info;
import com.calvanix.callback.AlarmLogbackInterface;
import com.calvanix.callback.BlueToothCallback;
import com.calvanix.callback.BlueToothInterface;
import com.calvanix.callback.ControlSwitchAndColorInterface;
import com.calvanix.callback.EnvDeviceiStatenfoInterface;
import com.calvanix.callback.PowerPlugForAllOnOffCallBack;
import com.calvanix.callback.PowerPlugForAllOnOffInterface;
import com.calvanix.callback.Push_ErrorMessageInterface;
import com.calvanix.callback.Push_EvnInfoInterface;
import com.calvanix.callback.Push_SensorAlarmInterface;
import com.calvanix.callback.RoomCtlInterface;
import com.calvanix.pushManager.AlarmLogInfoCallback_Manager;
import com.calvanix.pushManager.ControlSwitchAndColorCallback_manager;
import com.calvanix.pushManager.EnvDeviceStateCallback_Manager;
import com.calvanix.pushManager.Push_AlarmInfoCallback_Manager;
import com.calvanix.pushManager.Push_EnvDeviceStateCallback_Manager;
import com.calvanix.pushManager.Push_ErrorMessageCallback_Manager;
import com.calvanix.pushManager.Push_SDFormatInfoCallback_Manager;
import com.calvanix.pushManager.RoomCtlCallback_Manager;
import com.dordenex.callback.PushEventImplement;
import com.dordenex.callback.iface.PushEventInterface;
import com.sylato.calvanix.bean.RoomInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** ChannelManagement and the gateway's pushes, then the rules of list replies. */
@RunWith(RobolectricTestRunner.class)
public class GatewayEventsTest extends GatewayCase {

    /** Read the gateway's alarm log, then clear it. */
    @Test
    public void alarmLog() throws Exception {
        AlarmLogInfoCallback_Manager.getInstance().setmCallback(app.as(AlarmLogbackInterface.class));
        // Both records go into one 8534 list reply: Door carries index 5, type 3 and time 100, and
        // Window carries index 6.
        f.gateway.setList(8534, 0, rec(72, 0, 5, 1, 3, 4, 100, 8, "Door"), rec(72, 0, 6, 1, 3, 8, "Window"));
        cm.getAllDeviceAlarmInfo(f.uid);
        AlarmLogInfo door = (AlarmLogInfo) app.await("getAlarmLogInfocallback")[0];
        assertEquals("5 3 100", door.getbSensorIndex() + " " + door.getbSensorType() + " " + door.getDwAlarmTime());
        app.await("getAlarmLogInfocallback");
        // After the two records, a third call with true as argument 1 marks the end of the list.
        assertEquals(true, app.await("getAlarmLogInfocallback")[1]);
        cm.clearAllDeviceAlarmInfo(f.uid);
        assertEquals(true, app.await("clearAlarmLogInfocallback")[0]);
        // Clearing reuses request type 8534, and the last such request must carry 1 at offset 4.
        assertEquals(1, le(last(f.gateway, 8534), 4));
    }

    /** A 76-byte environment record of type 7 (temperature 0x09xx, humidity 45). */
    private static byte[] env(String name, int index, int tempLow) {
        // Worked example for tempLow 0x24: bytes 68 and 69 hold 0x24 and 9, which read as the
        // little-endian value 0x0924 = 2340. Byte 70 holds the humidity.
        return rec(76, 0, name, 64, index, 66, 7, 68, tempLow, 69, 9, 70, 45);
    }

    /** Read the environment sensors, read them forced, and the environment push 8983. */
    @Test
    public void environmentSensors() throws Exception {
        EnvDeviceStateCallback_Manager.getInstance().setmCallback(app.as(EnvDeviceiStatenfoInterface.class));
        // Two separate managers are registered: list reads go to getEnvDeviceiStateback, and the
        // 8983 push goes to push_EvnInfot.
        Push_EnvDeviceStateCallback_Manager.getInstance().setmCallback(app.as(Push_EvnInfoInterface.class));
        f.gateway.setList(8536, 1, env("Bedroom", 3, 0x24), env("Hall", 4, 0x25));
        cm.getAllEnvDevState(f.uid);
        Env_Info bed = (Env_Info) app.await("getEnvDeviceiStateback")[0];
        assertEquals("3 2340 45", bed.getbSensorIndex() + " " + bed.getEnvState()[0] + " " + bed.getEnvState()[1]);
        app.await("getEnvDeviceiStateback");
        assertEquals(true, app.await("getEnvDeviceiStateback")[1]);
        f.gateway.setList(8536, 2, env("Bedroom", 3, 0x30));
        cm.getAllEnvDevStateForce(f.uid);
        // The forced read sees the newer list reply: 0x0930 = 2352.
        assertEquals(2352, ((Env_Info) app.await("getEnvDeviceiStateback")[0]).getEnvState()[0]);
        assertEquals(true, app.await("getEnvDeviceiStateback")[1]);
        // The record starts at offset 24, so its bytes 68 and 69 sit at 92 and 93, giving 0x0926 =
        // 2342.
        f.gateway.push(8983, rec(100, 0, 76, 90, 7, 92, 0x26, 93, 9)); // 24-byte head, then the record
        assertEquals(2342, ((Env_Info) app.await("push_EvnInfot")[0]).getEnvState()[0]);
    }

    /** Alarm, temperature and SD-card pushes 8192 and a sensor report 8193 reach the listeners. */
    @Test
    public void alarmAndEventPushes() throws Exception {
        Push_AlarmInfoCallback_Manager.getInstance().setmCallback(app.as(Push_SensorAlarmInterface.class));
        PushEventImplement.getInstance().setmCallback(app.as(PushEventInterface.class));
        CallRecorder sd = new CallRecorder();
        // The SD-card manager has its own recorder, so an SD push is checked apart from the alarm
        // pushes on app.
        Push_SDFormatInfoCallback_Manager.getInstance().setmCallback(sd.as(Push_SensorAlarmInterface.class));
        f.gateway.push(8192, rec(24, 0, 100, 12, 1, 16, 2)); // time (s), event type, alarm mode
        assertEquals(1, ((AlarmMessage) app.await("push_SensorAlarm")[0]).eventtype);
        // The push's 100 seconds reach pushEventCallback as 100000 milliseconds, followed by event
        // 1 and mode 2.
        assertEquals("[" + f.uid + ", 100000, 1, 2, 0, 0, 0]", Arrays.toString(app.await("pushEventCallback")));
        f.gateway.push(8192, rec(24, 0, 120, 12, 56, 18, 0x0A, 19, 0x8F)); // 38.50 degrees, high (0x8F0A)
        AlarmMessage hot = (AlarmMessage) app.await("push_SensorAlarm")[0];
        assertEquals("38.5 true", hot.temperature + " " + hot.isHighTemperature);
        // 0x8F0A with its top bit cleared is 0x0F0A = 3850, which is 38.50 degrees, and the set
        // top bit gives the high flag, reported as 1.
        assertEquals("[" + f.uid + ", 120000, 56, 0, 0, 3850, 1]", Arrays.toString(app.await("pushEventCallback")));
        f.gateway.push(8192, rec(24, 12, 36));
        // A record with only 36 at offset 12 must reach the SD listener alone, with eventtype 244.
        assertEquals(244, ((AlarmMessage) sd.await("push_SensorAlarm")[0]).eventtype);

        f.gateway.push(8193, rec(92, 0, 10, 12, 3, 17, 6, 18, 1, 24, "Door", 56, "Hall", 88, 1));
        AlarmMessage door = (AlarmMessage) app.await("push_SensorAlarm")[0];
        assertEquals("Door Hall 1 6", door.alarmsensor + " " + door.alarmarea + " " + door.eventtype + " " + door.alarmdevicetype);
        // The sensor report's 10 seconds become 10000 milliseconds, and device type 6 reaches the
        // event listener.
        assertEquals("[" + f.uid + ", 10000, 1, 1, 6, 0, 0]", Arrays.toString(app.await("pushEventCallback")));
    }

    /** Socket all-on/off state get and set, switch key sound and colour, Bluetooth music keys. */
    @Test
    public void socketsSwitchesAndMusicKeys() throws Exception {
        PowerPlugForAllOnOffCallBack.getInstance().setCallBack(app.as(PowerPlugForAllOnOffInterface.class));
        ControlSwitchAndColorCallback_manager.getInstance().setmCallback(app.as(ControlSwitchAndColorInterface.class));
        BlueToothCallback.getInstance().setmCallback(app.as(BlueToothInterface.class));
        f.gateway.setReplies(10246, rec(9, 4, 1, 8, 0));
        cm.getSwitchStateInAllOnOff(f.uid, 6);
        // The queued 10246 reply has 1 at offset 4, which getState reports as argument 1.
        assertEquals(1, app.await("getState")[1]);
        cm.setSwitchStateInAllOnOff(f.uid, 6, 1);
        assertEquals("[0, 0]", Arrays.toString(app.await("setState")));
        // The set request 10244 carries switch 6 at byte 5.
        assertEquals(6, f.awaitRequest(10244)[5]);

        cm.setControlerSwitchVoice(f.uid, 2, 1);
        app.await("getVoiceSwitchStatus");
        cm.setControlerSwitchColor(f.uid, 2, 255, 10, 20, 30);
        assertEquals(true, app.await("getSwitchColorStatus")[0]);
        // Colour 255 becomes the signed byte -1 in request 8550, after switch 2 and ahead of the
        // three colour values.
        assertEquals("[2, -1, 10, 20, 30, 0, 0, 0]", Arrays.toString(f.awaitRequest(8550)));
        assertEquals("[2, 1, 0, 0]", Arrays.toString(f.awaitRequest(8552)));
        cm.sendBlueToothMusicKey(f.uid, 3, 40f);
        assertEquals(true, app.await("getCallBack")[0]);
        // The float 40f goes out as the byte 40, after key 3.
        assertEquals("[3, 40, 0, 0]", Arrays.toString(f.awaitRequest(10274)));
    }

    /**
     * Rules of list replies: in a list over several packets only the first item starts the batch,
     * then the end marker; short packets are skipped, later replies still come; iRet -1 is a failure.
     */
    @Test
    public void listRules() throws Exception {
        RoomCtlCallback_Manager.getInstance().setmCallback(app.as(RoomCtlInterface.class));
        Push_ErrorMessageCallback_Manager.getInstance().setmCallback(app.as(Push_ErrorMessageInterface.class));
        byte[][] rooms = new byte[30][];
        for (int i = 0; i < rooms.length; i++) {
            rooms[i] = rec(36, 0, "Room" + i, 32, i);
        }
        // Thirty rooms are sent as one list of type 3, which reaches the SDK split across several
        // packets.
        f.gateway.setList(8528, 3, rooms);
        cm.getAllRoom(f.uid);
        String firsts = "";
        for (int i = 0; i < 30; i++) {
            RoomInfo room = (RoomInfo) app.await("getRoomcallback")[0];
            assertEquals("Room" + i, room.getRoomName());
            // Collects the position of every room whose backid is 1, so "0" means only the first
            // room starts the batch.
            firsts += room.backid == 1 ? i : "";
        }
        assertEquals("0", firsts);
        // After the gateway's rooms, one extra room with index -1 is always delivered, before the
        // end marker.
        assertEquals(-1, ((RoomInfo) app.await("getRoomcallback")[0]).getRoomIndex()); // the catch-all room
        assertEquals("[null, true]", Arrays.toString(app.await("getRoomcallback")));

        f.gateway.push(8195, new byte[20]);
        // Both pushes are too short to parse, so they are dropped, and the 8528 reply that follows
        // must still get through.
        f.gateway.push(8451, new byte[8]);
        // With iRet -1 the delete is reported as false, and the same -1 also reaches
        // push_ErrorMessage.
        f.gateway.setReplies(8528, head(1, 1, -1));
        cm.delAllRoom(f.uid);
        assertEquals(false, app.await("delRoomcallback")[0]);
        assertEquals(-1, app.await("push_ErrorMessage")[0]);
    }
}
