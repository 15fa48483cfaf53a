/*
 * Checks DeviceAdvancedInfoManager's getters and setters through GatewayCase's fixture f, app
 * recorder and uid. A test first queues replies per request type with setReplies, then calls the
 * manager. The manager parses the reply and calls the DeviceAdvancedInfoInterface proxy set in
 * setUp; app.await returns each call's arguments as an array. Setters report through
 * operatingResult with a per-setting code and a success flag. Afterwards sent reads the request
 * payloads back to check their field offsets. Records are written as a length followed by
 * offset/value pairs, in little-endian order.
 */
package com.dordenex.management;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.calvanix.bean.AlarmMessage;
import com.calvanix.callback.DevIpAddressInterface;
import com.calvanix.callback.PushWifiStatebackInterface;
import com.calvanix.callback.Push_SensorAlarmInterface;
import com.calvanix.pushManager.DevIpAddressCallback_Manager;
import com.calvanix.pushManager.PushWifiStateCallback_Manager;
import com.calvanix.pushManager.Push_SDFormatInfoCallback_Manager;
import com.calvanix.pushManager.WifiApCallbackManager;
import com.dordenex.bean.SWifiAp;
import com.dordenex.callback.DeviceAdvancedInfoImplement;
import com.dordenex.callback.LowPowerInfoImplement;
import com.dordenex.callback.iface.DeviceAdvancedInfoInterface;
import com.dordenex.callback.iface.LowPowerInfoInterface;
import com.sylato.calvanix.bean.DevIpInfo;
import com.tutk.IOTC.GatewayCase;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Device information and settings as an app runs them, through the stand-in gateway. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAdvancedInfoManagerTest extends GatewayCase {
    /**
     * This is the shared singleton, so the callback set in setUp replaces any callback from an
     * earlier test.
     */
    private final DeviceAdvancedInfoManager manager = DeviceAdvancedInfoManager.getInstance();

    @Before
    public void setUp() {
        // Set before every test so the manager's callbacks reach app; tests that need another
        // listener set it themselves.
        DeviceAdvancedInfoImplement.getInstance().setmCallback(app.as(DeviceAdvancedInfoInterface.class));
    }

    private byte[] sent(int type) throws InterruptedException {
        // Returns the raw payload the gateway received for the given request type.
        return f.awaitRequest(type);
    }

    private void assertResults(int... codes) throws InterruptedException {
        for (int code : codes) {
            // Results are matched in call order; every code passed in is positive, so each must
            // arrive with success true, e.g. {uid, 0x10004, true}.
            assertArrayEquals(new Object[] {uid, code, code > 0}, app.await("operatingResult"));
        }
    }

    @Test
    public void deviceInformationAndAllSettings() throws Exception {
        LowPowerInfoImplement.getInstance().setmCallback(app.as(LowPowerInfoInterface.class));
        // The 260-byte reply has one-byte settings from offset 50 to 105 and two strings at 108
        // and 140. Because it is longer than 240 bytes, the fields after offset 240 are parsed
        // too.
        ByteBuffer info = ByteBuffer.wrap(rec(260, 50, 1, 51, 2, 52, 30, 54, 7, 56, 1, 57, 2, 58, 80, 59, 90, 70, 1, 71, 60, 72, 8,
                74, 1, 75, 2, 105, 1, 108, "20240501", 140, "V2.1.7")).order(ByteOrder.LITTLE_ENDIAN);
        f.gateway.setReplies(8494, info.putInt(40, 1500).putInt(44, 30000).putInt(240, 0x01020304).array());
        manager.getDeviceAdvancedInfo(uid);

        Object[] firmware = app.await("getDeviceFirmwareInfo");
        // Both strings are fixed-width fields and are trimmed before comparing; the fourth
        // argument is the dotted form of the int at 240.
        assertEquals("V2.1.7 20240501 1.2.3.4", ((String) firmware[1]).trim() + " " + ((String) firmware[2]).trim() + " " + firmware[3]);
        assertArrayEquals(new Object[] {uid, true, 60, 30}, app.await("getMotionDetecting"));
        String[] settings = {"getRecordModel", "getVideoFlipModel", "getEnvMode", "getIRCutMode", "getIRLedMode", "getOSDEnable", "getDSTEnable",
                "getTimeZone", "getPirEnable"};
        int[] values = {7, 1, 2, 2, 1, 1, 1, 8, 1};
        for (int i = 0; i < settings.length; i++) {
            // Passing the getter name as the assert message shows which setting failed.
            assertArrayEquals(settings[i], new Object[] {uid, values[i]}, app.await(settings[i]));
        }
        assertArrayEquals(new Object[] {uid, 80, 90}, app.await("getAudioInfo"));
        assertArrayEquals(new Object[] {uid, 30000, 1500}, app.await("getSDCardSizeInfo"));
        // The info request carries a payload of exactly 4 bytes.
        assertEquals(4, sent(8494).length);
    }

    @Test
    public void changeImageAudioIrAndOsdSettings() throws Exception {
        manager.setMotionEnableInfo(uid, 1, 80);
        manager.setVedioFlipMode(uid, 3);
        manager.setEnvMode(uid, 2);
        manager.setMicroValue(uid, 70);
        manager.setVolumeValue(uid, 60);
        manager.setOSDEnable(uid, 1);
        manager.setIRCutMode(uid, 2);
        manager.setIRLedMode(uid, 1);
        // There is one result code per setter, in the order the setters were called.
        assertResults(0x10004, 0x10006, 0x1000E, 0x10003, 0x10007, 0x1000B, 0x1000C, 0x1000D);
        // The motion request holds two little-endian ints: the enable flag at offset 4 and the
        // value 80 at offset 8.
        assertEquals("1 80", le(sent(804), 4) + " " + le(sent(804), 8));
        int[] types = {880, 864, 906, 902, 4689, 8490};
        int[] values = {3, 2, 70, 60, 2, 1};
        for (int i = 0; i < types.length; i++) {
            // Each of these setters puts its value as a single byte at offset 4, e.g. flip mode 3
            // in request 880 and IR cut 2 in 4689.
            assertEquals(types[i] + "", values[i], sent(types[i])[4]);
        }
        // The OSD request 948 carries the flag 1, also at byte 4.
        assertEquals(1, sent(948)[4]);
    }

    @Test
    public void timeZoneAndDaylightSaving() throws Exception {
        manager.setTimeZone(uid, 8, 1, 0);
        manager.setDSTEnable(uid, 1);
        assertResults(0x1000A, 0x1000F);
        // The three setTimeZone arguments fill bytes 0 to 2 of a 4-byte payload, and the last byte
        // stays zero.
        assertArrayEquals(new byte[] {8, 1, 0, 0}, sent(8484));
        // The DST flag sits at byte 0 of 10282, not at offset 4 like the image settings.
        assertEquals(1, sent(10282)[0]);
    }

    @Test
    public void recordingModeAndSchedule() throws Exception {
        byte[] schedule = rec(20, 0, 3, 4, 0x7f, 8, 0x0f);
        f.gateway.setReplies(8488, schedule);
        manager.getRecordTime(uid, 0);
        // The schedule reply is passed to the app unchanged, with its length 20; assertArrayEquals
        // compares the bytes deeply.
        assertArrayEquals(new Object[] {uid, schedule, 20}, app.await("getRecordTime"));
        manager.setRecordModelInfo(uid, 1, new byte[64]);
        assertResults(0x10009);
        // The 8486 payload begins with the little-endian int 7, not the mode 1 passed in, and is
        // exactly 64 bytes long.
        assertEquals("7 64", le(sent(8486), 0) + " " + sent(8486).length);
    }

    @Test
    public void formatSdCardWithItsPushes() throws Exception {
        // The format listener is registered as a Push_SensorAlarmInterface, so format progress
        // arrives as push_SensorAlarm.
        Push_SDFormatInfoCallback_Manager.getInstance().setmCallback(app.as(Push_SensorAlarmInterface.class));
        manager.formatSDCard(uid);
        assertResults(0x10002);
        f.gateway.push(8192, rec(24, 12, 35, 16, 1));
        // Two 8192 pushes carry 35 then 36 at offset 12 and 1 then 2 at offset 16; the app
        // receives eventtype 243 then 244, each tagged with the session uid.
        f.gateway.push(8192, rec(24, 12, 36, 16, 2));
        AlarmMessage started = (AlarmMessage) app.await("push_SensorAlarm")[0];
        AlarmMessage done = (AlarmMessage) app.await("push_SensorAlarm")[0];
        assertEquals(uid + " 243 244", started.uid + " " + started.eventtype + " " + done.eventtype);
        // The format request payload is 8 bytes.
        assertEquals(8, sent(896).length);
    }

    @Test
    public void changeAdminPassword() throws Exception {
        manager.setNewPassword(uid, "old-pw", "new-pw");
        assertResults(0x10005);
        // The password request is 64 bytes: two 32-byte string fields, with the old password at 0
        // and the new one at 32.
        assertArrayEquals(rec(64, 0, "old-pw", 32, "new-pw"), sent(818));
    }

    @Test
    public void deviceWifiScanConnectStateAndPush() throws Exception {
        PushWifiStateCallback_Manager.getInstance().setmCallback(app.as(PushWifiStatebackInterface.class));
        // Access point entries are 36 bytes each, starting at offset 24, with the count at 16. The
        // first reply holds two entries (at 24 and 60), and the last reply holds one.
        ByteBuffer first = ByteBuffer.wrap(rec(96, 16, 2, 24, "home", 56, 1, 57, 4, 58, 90, 60, "guest", 92, 1, 93, 0, 94, 40));
        ByteBuffer last = ByteBuffer.wrap(rec(60, 16, 1, 24, "office", 56, 1, 57, 3, 58, 70)).order(ByteOrder.LITTLE_ENDIAN);
        // The first int of each reply equals its entry bytes: 72 = 2×36 and 36 = 1×36. Only the
        // last reply has 2 at offset 4. All three access points reach the app in one list.
        f.gateway.setReplies(10240, first.order(ByteOrder.LITTLE_ENDIAN).putInt(0, 72).array(), last.putInt(0, 36).putInt(4, 2).array());
        manager.getWifiApList(uid);
        // The list is the second argument of getWifiApList.
        @SuppressWarnings("unchecked")
        List<SWifiAp> aps = (List<SWifiAp>) app.await("getWifiApList")[1];
        manager.setWifiConnection(uid, "office", "secret1", 1, 3);
        assertResults(0x10008);
        assertEquals(3, aps.size()); // an app keeps the list it was given
        // Within an entry, byte 33 is the encryption type and byte 34 the signal: home gives 4 and
        // 90, and office's signal is 70.
        assertEquals("home 4 90 guest office 70", aps.get(0).getSsid() + " " + aps.get(0).getEnctype() + " " + aps.get(0).getSignal() + " "
                + aps.get(1).getSsid() + " " + aps.get(2).getSsid() + " " + aps.get(2).getSignal());
        WifiApCallbackManager.getInstance().setmCallback(null);
        WifiApCallbackManager.getInstance().getSWifiApCallback(new ArrayList<>()); // a list with no listener set is dropped quietly
        // The state reply has the SSID at 0 and the bytes 2 and 75 at 32 and 33; they arrive as
        // the second and third callback arguments.
        f.gateway.setReplies(8672, rec(34, 0, "office", 32, 2, 33, 75));
        manager.getCurrentWifiState(uid);
        Object[] state = app.await("getCurrentWifiState");
        assertEquals("office 2 75", ((String) state[1]).trim() + " " + state[2] + " " + state[3]);
        // An 8-byte 8199 push with 3 at offset 4 reaches the app as PushWifiStatecallback(uid, 3).
        f.gateway.push(8199, le(8).putInt(4, 3).array());
        assertArrayEquals(new Object[] {uid, 3}, app.await("PushWifiStatecallback"));
        // This only checks that an 832 request went out.
        sent(832);
        // The connect request is 68 bytes: SSID at 0, password at 32, and the last two
        // setWifiConnection arguments as bytes at 64 and 65.
        assertArrayEquals(rec(68, 0, "office", 32, "secret1", 64, 1, 65, 3), sent(834));
    }

    @Test
    public void deviceIpAndNetworkSettings() throws Exception {
        DevIpAddressCallback_Manager.getInstance().setmCallback(app.as(DevIpAddressInterface.class));
        f.gateway.setReplies(8576, le(8).putInt(4, 0x0A000105).array());
        manager.getIPAddress(uid);
        assertArrayEquals(new Object[] {uid, true, "10.0.1.5"}, app.await("getDevIpAddress"));
        // Six relative ints from offset 0: address, mask, gateway, a second gateway, then 1 and 2,
        // which come back as isDhcp true and netType 2.
        f.gateway.setReplies(10267, le(24).putInt(0x0A000105).putInt(0xFFFFFF00).putInt(0x0A000101).putInt(0x0A000101).putInt(1).putInt(2).array());
        cm.getDevIpAndType(uid);
        DevIpInfo info = (DevIpInfo) app.await("getDevIpAndType")[0];
        assertEquals("10.0.1.5 255.255.255.0 10.0.1.1 true 2", info.ipAddress + " " + info.maskAddress + " " + info.gatewayAddress + " " + info.isDhcp + " " + info.netType);
        info.ipValue = 0x0A000107;
        cm.setNetWorkInfo(uid, info);
        assertEquals(true, app.await("setNetWorkInfo")[0]);
        // After ipValue is changed to 0x0A000107, the set request must start with that value as a
        // little-endian int.
        assertEquals(0x0A000107, le(sent(10269), 0));
    }

    @Test
    public void settingRepliesReportFailureFromTheirOwnResultField() throws Exception {
        f.gateway.setReplies(804, le(4).putInt(-1).array());
        f.gateway.setReplies(896, rec(8, 4, 1));
        f.gateway.setReplies(948, le(8).putInt(4, 2).array());
        f.gateway.setReplies(10282, new byte[] {1, 0, 0, 0});
        // Each reply marks failure in its own place: -1 at 0 for 804, 1 at 4 for 896, 2 at 4 for
        // 948, byte 1 at 0 for 10282, and 1 at 0 for 8576.
        f.gateway.setReplies(8576, le(8).putInt(0, 1).putInt(4, 0x0A000105).array());
        manager.setMotionEnableInfo(uid, 0, 10);
        manager.formatSDCard(uid);
        manager.setOSDEnable(uid, 0);
        manager.setDSTEnable(uid, 0);
        manager.getIPAddress(uid);
        for (int code : new int[] {0x10004, 0x10002, 0x1000B, 0x1000F}) {
            // Failures are reported with the same codes as successes, only with the flag false.
            assertArrayEquals(new Object[] {uid, code, false}, app.await("operatingResult"));
        }
        // The failed address lookup reports false and an empty string, even though offset 4 still
        // holds a valid address.
        assertArrayEquals(new Object[] {uid, false, ""}, app.await("getDevIpAddress"));
    }

    @Test
    public void deviceInformationOfExactly240BytesHasNoExtendedVersions() throws Exception {
        f.gateway.setReplies(8494, rec(240, 140, "V1.0"));
        manager.getDeviceAdvancedInfo(uid);
        Object[] firmware = app.await("getDeviceFirmwareInfo");
        assertEquals("V1.0", ((String) firmware[1]).trim());
        assertArrayEquals(new Object[] {"", "", "", ""}, java.util.Arrays.copyOfRange(firmware, 3, 7));
    }
}
