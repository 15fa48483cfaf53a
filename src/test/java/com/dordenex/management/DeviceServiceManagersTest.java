/*
 * Runs the push, firmware, device log, low-power and body-temperature managers through
 * GatewayCase's fixture f, app recorder and uid. Each test sets the managers' callbacks to app
 * proxies, queues replies per request type, and calls the manager. It then awaits the parsed
 * callbacks and reads the request payloads back as little-endian buffers to check field offsets.
 * The last test feeds short, negative and out-of-range replies, and checks for each whether it
 * yields a failure report, a partly filled result or no callback at all.
 */
package com.dordenex.management;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.calvanix.bean.DeviceLogInfo;
import com.calvanix.callback.DevicebackInterface;
import com.calvanix.pushManager.DeviceCallback_Manager;
import com.dordenex.bean.TemperatureInfo;
import com.dordenex.bean.TemperatureSettingInfo;
import com.dordenex.bean.TemperatureWorkInfo;
import com.dordenex.callback.DeviceAdvancedInfoImplement;
import com.dordenex.callback.DeviceLogInfoImplement;
import com.dordenex.callback.DeviceTemperatureInfoManagerImplement;
import com.dordenex.callback.LowPowerInfoImplement;
import com.dordenex.callback.PushInfoImplement;
import com.dordenex.callback.UpdateFileInfoImplement;
import com.dordenex.callback.iface.DeviceAdvancedInfoInterface;
import com.dordenex.callback.iface.DeviceLogInfoInterface;
import com.dordenex.callback.iface.DeviceTemperatureInfoManagerInterface;
import com.dordenex.callback.iface.LowPowerInfoInterface;
import com.dordenex.callback.iface.PushInfoInterface;
import com.dordenex.callback.iface.UpdateFileInfoInterface;
import com.tutk.IOTC.GatewayCase;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Push, firmware, device log, battery/PIR and body-temperature managers through the stand-in gateway. */
@RunWith(RobolectricTestRunner.class)
public class DeviceServiceManagersTest extends GatewayCase {

    private ByteBuffer sent(int type) throws InterruptedException {
        // The buffer is little-endian so that getInt and getShort at absolute offsets read fields
        // the way the managers write them.
        return ByteBuffer.wrap(f.awaitRequest(type)).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Matches operatingResult calls in order, all with the same success flag, e.g. {uid, 0x10012,
     * true}.
     */
    private void assertResults(boolean ok, int... codes) throws InterruptedException {
        for (int code : codes) {
            assertArrayEquals(new Object[] {uid, code, ok}, app.await("operatingResult"));
        }
    }

    /** A log reply: 24-byte head (packet index, send state), then count 8-byte entries. */
    private static byte[] logPacket(int index, int state, int count, int firstTime) {
        // The first int is the entry byte length (8 per entry), the second the packet index, and
        // the int at 16 the send state; two entries give a 40-byte packet with 16 at offset 0.
        ByteBuffer packet = le(24 + 8 * count).putInt(8 * count).putInt(index).putInt(16, state);
        for (int i = 0; i < count; i++) {
            // Each entry is a sensor index byte, alarm type 14 at +1, and a time int at +4 that
            // counts up from firstTime.
            packet.put(24 + 8 * i, (byte) i).put(25 + 8 * i, (byte) 14).putInt(28 + 8 * i, firstTime + i);
        }
        return packet.array();
    }

    @Test
    public void pushTokenNameAndSettings() throws Exception {
        DeviceAdvancedInfoImplement.getInstance().setmCallback(app.as(DeviceAdvancedInfoInterface.class));
        PushInfoImplement.getInstance().setmCallback(app.as(PushInfoInterface.class));
        DeviceAdvancedInfoManager.getInstance().loginDeviceRegeditPush(uid, "pw", "token-123", true);
        assertArrayEquals(new Object[] {uid, true}, app.await("loginDeviceRegeditResult"));
        f.gateway.setReplies(10248, rec(36, 4, "Front door"));
        DeviceAdvancedInfoManager.getInstance().getLoginDevicePushName(uid);
        // The name is a fixed-width field read from offset 4 of the 36-byte reply, so it is
        // trimmed before comparing.
        assertEquals("Front door", ((String) app.await("getLoginDevicePushName")[1]).trim());
        DeviceAdvancedInfoManager.getInstance().setLoginDevicePushName(uid, "Back door");
        // The rename is confirmed through operatingResult with code 0x10001.
        assertResults(true, 0x10001);
        f.gateway.setReplies(10558, le(4).putInt(2).array());
        PushInfoManager.getInstance().setPushInfo(uid, "phone-1", "1");
        // The int in the 10558 reply is passed through unchanged as the callback's second
        // argument.
        assertArrayEquals(new Object[] {uid, 2}, app.await("setPushInfoCallback"));
        f.gateway.setReplies(10560, rec(264, 8, "08:00-20:00", 136, "on"));
        PushInfoManager.getInstance().getPushInfo(uid);
        // The two strings at offsets 8 and 136 of the 264-byte reply come back as separate
        // callback arguments.
        assertArrayEquals(new Object[] {uid, "08:00-20:00", "on"}, app.await("getPushInfoCallback"));
        // The registration payload is 292 bytes: password at 0, token at 32, and the boolean true
        // as byte 1 at 288.
        assertArrayEquals(rec(292, 0, "pw", 32, "token-123", 288, 1), f.awaitRequest(8984));
        // The rename request has the same layout as the name reply: 36 bytes with the name at
        // offset 4.
        assertArrayEquals(rec(36, 4, "Back door"), f.awaitRequest(10250));
        // The push settings request puts the first string at offset 4 and the second at 132.
        assertArrayEquals(rec(292, 4, "phone-1", 132, "1"), f.awaitRequest(10558));
    }

    @Test
    public void firmwareCheckUpgradeAndLastState() throws Exception {
        UpdateFileInfoImplement.getInstance().setmCallback(app.as(UpdateFileInfoInterface.class));
        DeviceCallback_Manager.getInstance().setmCallback(app.as(DevicebackInterface.class));
        f.gateway.setReplies(8500, le(12).putInt(4, 5).putInt(8, 0x02000105).array());
        UpdateFileInfoManager.getInstance().checkUpdate(uid);
        assertArrayEquals(new Object[] {uid, true, 5, "2.0.1.5"}, app.await("checkUpdate"));
        f.gateway.setReplies(8502, le(4).putInt(2).array());
        UpdateFileInfoManager.getInstance().UpdateDevice(uid, 4);
        assertArrayEquals(new Object[] {uid, 2}, app.await("checkUpdateResult"));
        f.gateway.setReplies(8688, new byte[] {0, 1, 0, 0});
        cm.getLastUpdateState(uid);
        // A 4-byte reply with only byte 1 set is reported as two true flags.
        assertArrayEquals(new Object[] {true, true}, app.await("getNetGateLastUpdateState"));
        // The upgrade request holds the argument 4 as its first int and is 8 bytes long.
        assertEquals("4 8", sent(8502).getInt(0) + " " + sent(8502).capacity());
    }

    @Test
    public void doorLockLogLongerThanOneReply() throws Exception {
        DeviceLogInfoImplement.getInstance().setmCallback(app.as(DeviceLogInfoInterface.class));
        // Two replies answer the log request: packet 0 with state 3 and 2 entries, then packet 1
        // with state 1 and 60 entries.
        f.gateway.setReplies(10508, logPacket(0, 3, 2, 1700000000), logPacket(1, 1, 60, 1700000100));
        DeviceLogInfoManager.getInstance().getDeviceLog(uid);
        @SuppressWarnings("unchecked")
        List<DeviceLogInfo> log = (List<DeviceLogInfo>) app.await("getDeviceLog")[1];
        // The list joins both packets: 2 + 60 = 62 entries.
        assertEquals(62, log.size());
        assertEquals("0 14 1700000000", log.get(0).getbSensorIndex() + " " + log.get(0).getbAlarmType() + " " + log.get(0).getDwAlarmTime());
        // The last entry is the 60th of packet 1: 1700000100 + 59 = 1700000159, so the packets are
        // joined in index order.
        assertEquals(1700000159, log.get(61).getDwAlarmTime());
        // The log request starts with its own type 10508, then 0, with 255 at offset 12.
        assertEquals("10508 0 255", sent(10508).getInt(0) + " " + sent(10508).getInt(4) + " " + sent(10508).getInt(12));
    }

    @Test
    public void batteryAndPirSettings() throws Exception {
        LowPowerInfoImplement.getInstance().setmCallback(app.as(LowPowerInfoInterface.class));
        // A 16-byte low-power reply with bytes at 5, 10 and 11 and shorts at 12 and 14. The app
        // gets battery 85, PIR enable 1, sensitivity 3 and delay gap 30.
        f.gateway.setReplies(16754, le(16).put(5, (byte) 8).put(10, (byte) 85).put(11, (byte) 3).putShort(12, (short) 30).putShort(14, (short) 1).array());
        LowPowerInfoManager manager = LowPowerInfoManager.getInstance();
        manager.getLowPowerInfo(uid);
        String[] readings = {"getBatteries", "getPirEnable", "getPirSensitivity", "getPirDelayTimeGap"};
        int[] values = {85, 1, 3, 30};
        for (int i = 0; i < readings.length; i++) {
            assertArrayEquals(readings[i], new Object[] {uid, values[i]}, app.await(readings[i]));
        }
        manager.setPirEnable(uid, 1);
        manager.setPirSensitive(uid, 2);
        manager.setPirDelayTimeGap(uid, 3, 40);
        // The three setters report 0x10010, 0x10011 and 0x10012, in call order.
        assertResults(true, 0x10010, 0x10011, 0x10012);
        assertEquals(1, sent(4673).get(4));
        assertEquals(2, sent(10566).getInt(4));
        // The delay request puts the first argument as a byte at 4 and the gap 40 as a
        // little-endian short at 6.
        assertEquals("3 40", sent(10493).get(4) + " " + sent(10493).getShort(6));
    }

    @Test
    public void bodyTemperatureSettings() throws Exception {
        DeviceTemperatureInfoManagerImplement.getInstance().setmCallback(app.as(DeviceTemperatureInfoManagerInterface.class));
        DeviceTemperatureInfoManager manager = DeviceTemperatureInfoManager.getInstance();
        // An 88-byte reply to the same type 16754 that the low-power read uses, with bits 23, 24
        // and 27 set in the int at 84.
        f.gateway.setReplies(16754, le(88).put(5, (byte) 80).putShort(14, (short) 0x4000).putInt(84, 1 << 23 | 1 << 24 | 1 << 27).array());
        manager.getTemperatureEnableInfo(uid);
        assertArrayEquals(new Object[] {uid, 1}, app.await("getDetectEnableUid"));
        assertArrayEquals(new Object[] {uid, 1, 1}, app.await("getHintSoundLanguageEnableUid"));
        assertArrayEquals(new Object[] {uid, 1}, app.await("getMdtWidthTimePlanEnableUid"));
        assertArrayEquals(new Object[] {uid, 0}, app.await("getDetectionVolumeAndBatteriesEnableUid"));
        // The flags int 0x15 is binary 10101, so bits 0, 2 and 4 give unitIsC, resultHintSound and
        // alarmOutputEnable true, and bits 1 and 3 give the two false flags.
        f.gateway.setReplies(16829, le(28).putInt(3730).putInt(-20).putInt(0x15).putInt(35).putInt(2).array());
        manager.getTemperatureDetectionInfo(uid);
        TemperatureInfo info = (TemperatureInfo) app.await("getTemperatureDetectionInfoBack")[1];
        assertEquals("3730 -20 true false true false true 35 2", info.threshold + " " + info.compensation + " " + info.unitIsC + " " + info.temperatureSound
                + " " + info.resultHintSound + " " + info.prepareHintSound + " " + info.alarmOutputEnable + " " + info.startCheckMin + " " + info.sensitivity);

        TemperatureSettingInfo setting = new TemperatureSettingInfo();
        setting.unitIsCEnableSet = 1;
        setting.alarmOutputEnableEnableSet = 1;
        setting.alarmOutputEnable = 1;
        // Only the two fields whose enable-set flags are 1 are meant to change.
        manager.setTemperatureDetectionInfo(uid, setting);
        manager.setTemperatureDetectionThreshold(uid, 3750);
        manager.setTemperatureCalibrateCompensation(uid, 5);
        manager.setTemperatureDetectionAlertToneLanguage(uid, 2);
        manager.setTemperatureDetectionSensitivity(uid, 3);
        manager.setTemperatureDetectionStartCheckValue(uid, 34);
        manager.setTemperatureDetectionVolumeValue(uid, 80);
        manager.setTemperatureDetectionMdtWidthLevel(uid, 2);
        manager.setTemperatureDetectionMdtWorkTimeInfo(uid, 1, 28800, 72000);
        // Nine setters give nine codes in call order; the compensation setter reports 0x1001C, so
        // the codes do not follow the call order numerically.
        assertResults(true, 0x10014, 0x10015, 0x1001C, 0x10016, 0x10017, 0x10018, 0x10019, 0x1001A, 0x1001B);
        f.gateway.setReplies(16865, le(4).putShort((short) 80).array());
        manager.getTemperatureDetectionVolumeValue(uid);
        // The volume is read as a little-endian short from offset 0.
        assertArrayEquals(new Object[] {uid, 80}, app.await("getTemperatureDetectionVolumeValueBack"));
        f.gateway.setReplies(16869, le(16).putInt(1).putInt(28800).putInt(72000).putInt(2).array());
        manager.getTemperatureDetectionMdtWorkTimeInfo(uid);
        TemperatureWorkInfo work = (TemperatureWorkInfo) app.await("getTemperatureDetectionMdtWorkTimeInfoBack")[1];
        // The four ints of the 16-byte reply fill the work-time fields in order.
        assertEquals("1 28800 72000 2", work.timeEnable + " " + work.secStart + " " + work.secEnd + " " + work.mdtWidthLevel);

        // Byte 0 is the change mask: 17 = 0x11 marks bit 0 (unit) and bit 4 (alarm output). Byte 4
        // holds the values: 16 sets only bit 4, because the unit value was left at 0. This is the
        // same bit order as the 0x15 read above.
        assertEquals("17 16", sent(16835).get(0) + " " + sent(16835).get(4));
        int[] types = {16831, 16833, 16837, 16853, 16855, 16863, 16867};
        int[] values = {3750, 5, 2, 3, 34, 80, 2};
        for (int i = 0; i < types.length; i++) {
            // Each single-value setter sends its argument as the int at offset 0.
            assertEquals(types[i] + "", values[i], sent(types[i]).getInt(0));
        }
        // The work-time request carries the enable flag, start and end seconds as three ints.
        assertEquals("1 28800 72000", sent(16871).getInt(0) + " " + sent(16871).getInt(4) + " " + sent(16871).getInt(8));
    }

    @Test
    public void shortErrorAndOutOfRangeRepliesReportFailureOrNothing() throws Exception {
        DeviceAdvancedInfoImplement.getInstance().setmCallback(app.as(DeviceAdvancedInfoInterface.class));
        DeviceLogInfoImplement.getInstance().setmCallback(app.as(DeviceLogInfoInterface.class));
        DeviceTemperatureInfoManagerImplement.getInstance().setmCallback(app.as(DeviceTemperatureInfoManagerInterface.class));
        LowPowerInfoImplement.getInstance().setmCallback(app.as(LowPowerInfoInterface.class));
        // An 8-byte reply is too short for the registration result, so no callback follows.
        f.gateway.setReplies(8984, new byte[8]);
        // A log reply whose first int is -1 yields an empty list rather than no callback.
        f.gateway.setReplies(10508, le(24).putInt(-1).array());
        // A volume of 300 is outside the accepted range, and no volume callback is sent.
        f.gateway.setReplies(16865, le(4).putShort((short) 300).array());
        // Twelve bytes are fewer than the 16 the work-time reply needs, so nothing is reported.
        f.gateway.setReplies(16869, new byte[12]);
        // A 20-byte detection reply is still parsed: threshold 3700, flags 1 giving unitIsC true,
        // and a start-check of 0.
        f.gateway.setReplies(16829, le(20).putInt(3700).putInt(0).putInt(1).array());
        // A -1 threshold reply is reported as failure with code 0x10015.
        f.gateway.setReplies(16831, le(4).putInt(-1).array());
        DeviceAdvancedInfoManager.getInstance().loginDeviceRegeditPush(uid, "pw", "token", false);
        DeviceLogInfoManager.getInstance().getDeviceLog(uid);
        DeviceTemperatureInfoManager.getInstance().getTemperatureDetectionVolumeValue(uid);
        DeviceTemperatureInfoManager.getInstance().getTemperatureDetectionMdtWorkTimeInfo(uid);
        DeviceTemperatureInfoManager.getInstance().getTemperatureDetectionInfo(uid);
        DeviceTemperatureInfoManager.getInstance().setTemperatureDetectionThreshold(uid, 3900);
        LowPowerInfoManager.getInstance().getLowPowerInfo(uid);
        assertEquals(0, ((List<?>) app.await("getDeviceLog")[1]).size());
        TemperatureInfo info = (TemperatureInfo) app.await("getTemperatureDetectionInfoBack")[1];
        assertEquals("3700 true 0", info.threshold + " " + info.unitIsC + " " + info.startCheckMin);
        assertResults(false, 0x10015);
        // No 16754 reply is queued here, and the delay-gap callback is only awaited, not checked.
        app.await("getPirDelayTimeGap");
        // getDetectEnableUid is also absent, though its reply type 16754 was read above, so the
        // low-power read must not trigger the temperature callbacks.
        app.assertNone("loginDeviceRegeditResult", "getTemperatureDetectionVolumeValueBack", "getTemperatureDetectionMdtWorkTimeInfoBack",
                "getDetectEnableUid");
    }
}
