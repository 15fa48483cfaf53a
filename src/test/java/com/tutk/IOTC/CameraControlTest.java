/*
 * Drives ChannelManagement (cm) and related managers against the gateway fixture f for uid, then
 * checks both sides. The listener calls that reach the app recorder are taken in order with
 * app.await. The request payloads the gateway logged are read little-endian through sent(type).
 * Gateway replies and lists are primed with setList or setReplies before the call that triggers
 * them. Each await takes the next untaken call of its name, so consecutive awaits read successive
 * calls.
 */
package com.tutk.IOTC;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.calvanix.callback.BridgeService.CallBack_GSetSystemParmCallbackResult;
import com.calvanix.callback.BridgeService.PlayInterface;
import com.calvanix.callback.SDCardInfoCallBck_Manager;
import com.calvanix.callback.SDCardInfoInterface;
import com.calvanix.callback.SensorCtlInterface;
import com.calvanix.pushManager.SensorCtlCallback_Manager;
import com.dordenex.callback.DeviceTemperatureInfoManagerImplement;
import com.dordenex.callback.iface.DeviceTemperatureInfoManagerInterface;
import com.dordenex.management.LiveAboutManager;
import com.sylato.calvanix.bean.RoomDeviceInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Camera control through ChannelManagement and the camera listeners,
 * registered as an app does once the camera exists, against the stand-in gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraControlTest extends GatewayCase {

    @Before
    public void setUp() {
        // Listeners are registered before each test so that replies arriving during it have a
        // target.
        cm.setPlayInterface(app.as(PlayInterface.class));
        cm.setCallBack_GSetSystemParmCallbackResult(app.as(CallBack_GSetSystemParmCallbackResult.class));
        DeviceTemperatureInfoManagerImplement.getInstance().setmCallback(app.as(DeviceTemperatureInfoManagerInterface.class));
    }

    private List<ByteBuffer> sent(int type) {
        // Keeps only requests of one type, in the order they were sent, wrapped for absolute
        // little-endian reads.
        return f.gateway.requests().stream().filter(m -> m.type == type)
                .map(m -> ByteBuffer.wrap(m.data).order(ByteOrder.LITTLE_ENDIAN)).collect(Collectors.toList());
    }

    @Test
    public void panTiltPresetsCruiseAndSelfCheck() throws Exception {
        SensorCtlCallback_Manager.getInstance().setmCallback(app.as(SensorCtlInterface.class));
        LiveAboutManager.getInstance().steeringControl(uid, 1);
        cm.addPreset(uid, "door", 3);
        assertEquals(true, app.await("callback_presetAddSuccess")[0]);
        cm.goPreset(uid, 3);
        cm.delPresetOne(uid, 5);
        assertEquals(true, app.await("callback_presetDelOneSuccess")[0]);
        cm.replacePreset(uid, "door", 3);
        assertEquals(true, app.await("callback_presetReSuccess")[0]);
        cm.addPresetGuards(uid, "tour", 2, 4, 30);
        assertEquals(true, app.await("callback_presetAddSuccess")[0]);
        // Two records are primed for the 8496 list: "door", and "gate" with 7 at offset 36 of its
        // 40 bytes.
        f.gateway.setList(8496, 2, rec(40, 0, "door", 36, 3), rec(40, 0, "gate", 36, 7));
        cm.getPresetList(uid);
        // These three lines take three successive Callback_GetPresetList calls: door's name, 7
        // from the second record, and true in the third.
        assertEquals("door", ((String) app.await("Callback_GetPresetList")[0]).trim());
        assertEquals(7, app.await("Callback_GetPresetList")[1]);
        assertEquals(true, app.await("Callback_GetPresetList")[2]);
        RoomDeviceInfo door = (RoomDeviceInfo) app.await("getAllPreset")[0];
        assertEquals("door-Preset 3", door.deviceName + " " + door.itemIndex);

        f.gateway.setList(8496, 10, rec(36, 0, 1, 1, 1, 2, 20, 4, "tour"), rec(36, 0, 2, 2, 45, 4, "yard"));
        cm.getPresetGuards(uid);
        // The second record yields "yard", with 0 in the byte that is 1 for "tour".
        assertArrayEquals(new Object[] {uid, "tour", (byte) 1, (byte) 1, (short) 20}, app.await("callback_GetPresetGuradsInfo"));
        assertArrayEquals(new Object[] {uid, "yard", (byte) 2, (byte) 0, (short) 45}, app.await("callback_GetPresetGuradsInfo"));
        cm.rePresetGuards(uid, "tour", 2, 6, 40);
        assertEquals(true, app.await("callback_presetReSuccess")[0]);
        cm.rePreset(uid, "door", 3);
        assertEquals(true, app.await("callback_presetReSuccess")[0]);
        cm.ptzCheckSelf(uid);
        assertArrayEquals(new Object[] {uid, 0, true}, app.await("operatingResult"));

        // The first 4097 request carries 1 in byte 0 and the second carries 3 in byte 2.
        assertEquals("1 3", sent(4097).get(0).get(0) + " " + sent(4097).get(1).get(2));
        List<ByteBuffer> presets = sent(8496);
        // The first 8496 request holds 6 at offset 4, the name at bytes 16 to 19, and addPreset's
        // index 3 at offset 48.
        assertEquals("6 door 3", presets.get(0).getInt(4) + " " + new String(presets.get(0).array(), 16, 4) + " " + presets.get(0).getInt(48));
        // The second request carries delPresetOne's 5 at offset 12. The fourth carries
        // addPresetGuards' last argument, 30, as a short at offset 18.
        assertEquals("5 30", presets.get(1).getInt(12) + " " + presets.get(3).getShort(18));
    }

    @Test
    public void linkAlarmSensorsToPresets() throws Exception {
        SensorCtlCallback_Manager.getInstance().setmCallback(app.as(SensorCtlInterface.class));
        // One add reports through two listeners, addSensorInPresetCallback and
        // CallBack_SetSensorAddPreset.
        cm.sensorAddPreset(uid, 3, 7, 1);
        assertEquals(true, app.await("addSensorInPresetCallback")[0]);
        assertEquals(true, app.await("CallBack_SetSensorAddPreset")[0]);
        cm.sensorDelPreset(uid, 3, 9, 1);
        assertEquals(true, app.await("delSensorInPresetCallback")[0]);
        f.gateway.setList(8498, 2, rec(40, 0, "smoke", 32, 7, 34, 4), rec(40, 0, "door", 32, 9, 34, 2));
        cm.getSensorsForPreset(uid, 3);
        AVIOCTRLDEFs.sSensorInfoType first = (AVIOCTRLDEFs.sSensorInfoType) app.await("getSensorInPresetCallback")[0];
        assertEquals("smoke 7 4", first.getNameStr() + " " + first.getbSensorIndex() + " " + first.getbSensorType());
        assertEquals("door", ((AVIOCTRLDEFs.sSensorInfoType) app.await("getSensorInPresetCallback")[0]).getNameStr());
        assertEquals(true, app.await("getSensorInPresetCallback")[1]);

        List<ByteBuffer> links = sent(8498);
        // The add request holds 6 at offset 4 and the bytes 7, 3 and 1 at 16 to 18, the sensor,
        // preset and last argument given to sensorAddPreset.
        assertEquals("6 7 3 1", links.get(0).getInt(4) + " " + links.get(0).get(16) + " " + links.get(0).get(17) + " " + links.get(0).get(18));
        assertEquals("0 9", links.get(1).getInt(4) + " " + links.get(1).get(16));
        // The third request, the query, carries 2 at offset 4 and the preset 3 at offset 12.
        assertEquals("2 3", links.get(2).getInt(4) + " " + links.get(2).getInt(12));
    }

    @Test
    public void filePlaybackByTime() throws Exception {
        cm.StartPlayBack(uid, 1700000000L);
        cm.PausePlayPlayBack(uid, 1700000010L);
        cm.PauseResumePlayBack(uid, 1700000010L);
        cm.SeekPlayBack(uid, 1700000600L, 600);
        cm.StopPlayBack(uid, 1700000700L);
        for (int i = 0; i < 5; i++) {
            // Each of the five playback calls yields exactly one result, all {uid, 0, 0}.
            assertArrayEquals(new Object[] {uid, 0, 0}, app.await("callBack_PlayBackControlResult"));
        }
        List<ByteBuffer> control = sent(796);
        int[] commands = {16, 0, 8, 6, 1};
        int[] times = {1700000000, 1700000010, 1700000010, 1700000600, 1700000700};
        for (int i = 0; i < 5; i++) {
            // Request i must carry commands[i] at offset 4 and times[i] at offset 12.
            assertEquals(commands[i] + "@" + times[i], control.get(i).getInt(4) + "@" + control.get(i).getInt(12));
        }
        assertEquals(1, sent(767).size());
    }

    @Test
    public void sdEventListSearch() throws Exception {
        // Two 16-byte entries start at offsets 12 and 28: a time, a size, a byte and an int.
        ByteBuffer reply = le(44).put(9, (byte) 2).put(10, (byte) 2);
        reply.putInt(12, 1700000100).putInt(16, 2048).put(20, (byte) 4).putInt(24, 11);
        reply.putInt(28, 1700000200).putInt(32, 4096).put(36, (byte) 5).putInt(40, 12);
        f.gateway.setReplies(8480, reply.array());
        cm.GetEventList(uid, 1700000000L, 1700086400L, 0, 0);
        // In each callback the entry's time comes back as a long, then its byte, size and int,
        // between two 2s.
        assertArrayEquals(new Object[] {2, 1700000100L, 4, 2048, 11, 2}, java.util.Arrays.copyOfRange(app.await("callBackRecordFileSearchResult"), 2, 8));
        assertArrayEquals(new Object[] {2, 1700000200L, 5, 4096, 12, 2}, java.util.Arrays.copyOfRange(app.await("callBackRecordFileSearchResult"), 2, 8));
        // A closing callback with zeros and a final 1, 1 follows the last entry.
        assertArrayEquals(new Object[] {2, 0L, 0, 0, 1, 1}, java.util.Arrays.copyOfRange(app.await("callBackRecordFileSearchResult"), 2, 8));
        // The end time is sent as a 64-bit value at offset 12.
        assertEquals(1700086400L, sent(8480).get(0).getLong(12));
    }

    @Test
    public void actionCameraCaptureAndRecordOptions() throws Exception {
        cm.setcameraMode(uid, 2);
        cm.setCaptureResolution(uid, 3);
        cm.setCaptureNs(uid, 16000, 16);
        cm.setRecordResolution(uid, 1, 4);
        cm.setDateFormateMode(uid, 1, 2);
        cm.setRecordOnOff(uid, 1, 60, 1, 0, 2);
        cm.setShootingGap(uid, 1, 5);
        cm.setWIFIAutoOff(uid, 1);
        for (int i = 0; i < 8; i++) {
            // One operatingResult for each of the eight setters above.
            assertArrayEquals(new Object[] {uid, 0, true}, app.await("operatingResult"));
        }
        cm.delFileinSDCard(uid, 2, 1700000000, 1700003600, 3);
        // Waits until the delete request reaches the gateway before the logged requests are read.
        f.awaitRequest(20971);
        assertEquals(2, sent(16839).get(0).getInt(0));
        assertEquals("16000 16", sent(16843).get(0).getInt(0) + " " + sent(16843).get(0).getInt(4));
        assertEquals(2, sent(20953).get(0).getInt(16));
        ByteBuffer delete = sent(20971).get(0);
        assertEquals("2 1700000000 1700003600 3", delete.getInt(0) + " " + delete.getInt(4) + " " + delete.getInt(8) + " " + delete.getInt(12));
    }

    @Test
    public void sdCardAndDiskStatus() throws Exception {
        SDCardInfoCallBck_Manager.getInstance().setmCallback(app.as(SDCardInfoInterface.class));
        f.gateway.setReplies(8690, new byte[] {0x45, 0, 0, 0});
        cm.getSDCardInfo(uid);
        // The seven values after uid are bits 0 to 6 of 0x45 (binary 1000101), lowest bit first.
        assertArrayEquals(new Object[] {uid, 1, 0, 1, 0, 0, 0, 1}, app.await("getSDCardInfo"));
        assertEquals(4, sent(8690).get(0).capacity());
    }

    @Test
    public void presetAndSelfCheckRepliesReportFailureAndDropShortOrLongReplies() throws Exception {
        // Four 8496 replies are queued with differing lengths and results. rePreset must then
        // produce one presetReSuccess true and one presetDelOneSuccess false. The assertNone below
        // shows the remaining replies gave no further presetReSuccess.
        f.gateway.setReplies(8496, head(5, 1, 0, new byte[36]), head(5, 1, 0), head(0, 1, -1),
                head(10, 0, 0, new byte[30]));
        cm.rePreset(uid, "door", 3);
        assertEquals(true, app.await("callback_presetReSuccess")[0]);
        assertEquals(false, app.await("callback_presetDelOneSuccess")[0]);
        f.gateway.setReplies(16825, le(4).putInt(-3).array());
        cm.ptzCheckSelf(uid);
        // A negative result from the device is passed on unchanged with success false.
        assertArrayEquals(new Object[] {uid, -3, false}, app.await("operatingResult"));
        f.gateway.setReplies(8480, new byte[12]);
        cm.GetEventList(uid, 0, 1, 0, 0);
        // A 12-byte reply of zeros yields only the closing callback, with a 0 where a normal
        // search has its entry count.
        assertArrayEquals(new Object[] {0, 0L, 0, 0, 1, 1}, java.util.Arrays.copyOfRange(app.await("callBackRecordFileSearchResult"), 2, 8));
        // None of these calls is left untaken, so each reply above produced only the calls that
        // were awaited.
        app.assertNone("callback_presetReSuccess", "callback_GetPresetGuradsInfo", "callBackRecordFileSearchResult");
    }

    @Test
    public void flowInfoRequestIsAnsweredOnce() throws Exception {
        // The device pushes a 912 message holding 0 and 768, and the app answers with a 913
        // request.
        f.gateway.push(912, le(8).putInt(0).putInt(768).array());
        f.awaitRequest(913);
        // A later full round trip gives any second answer time to be logged before the count is
        // checked.
        cm.ptzCheckSelf(uid);
        app.await("operatingResult");
        assertEquals(1, sent(913).size());
        // The answer echoes the pushed 768 at offset 4.
        assertEquals(768, sent(913).get(0).getInt(4));
    }
}
