/*
 * Drives SecurityDeviceManager, the arm and password calls and MatchCodeManager against a gateway
 * preloaded with replies or pushes. Each test checks two things: the bytes each call sends, and
 * which callback the app side receives. Before any request, each test hands a callback singleton
 * an object from app.as. The results can then be awaited by method name with app.await, which
 * returns the arguments that callback got. The request checks read the last message sent under a
 * command number and compare bytes at fixed offsets, so any change to a request layout shows up as
 * a mismatch here.
 */
package com.dordenex.management;

import static org.junit.Assert.assertEquals;

import com.calvanix.callback.BridgeService;
import com.calvanix.callback.LoginDeviceCallback;
import com.calvanix.callback.ProtectStatebackInterface;
import com.calvanix.callback.SystemParmInterface;
import com.calvanix.pushManager.GetProtectStateCallback_Manager;
import com.calvanix.pushManager.LoginDeviceCallback_Manager;
import com.calvanix.pushManager.SystemParmCallback_Manager;
import com.dordenex.bean.MatchCodeDevice;
import com.dordenex.bean.SecurityDevice;
import com.dordenex.callback.MatchCodeImplement;
import com.dordenex.callback.SecurityDeviceImplement;
import com.dordenex.callback.iface.MatchCodeInterface;
import com.dordenex.callback.iface.SecurityDeviceInterface;
import com.tutk.IOTC.GatewayCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Security sensors, arming, the security password and pairing. */
@RunWith(RobolectricTestRunner.class)
public class SecurityDeviceManagerTest extends GatewayCase {

    /** List, add, edit and delete security sensors with SecurityDeviceManager. */
    @Test
    @SuppressWarnings("unchecked")
    public void securitySensors() throws Exception {
        // The callback is set before any request so the list, add, edit and delete answers below
        // reach app and can be awaited.
        SecurityDeviceImplement.getInstance().setmCallback(app.as(SecurityDeviceInterface.class));
        SecurityDeviceManager sm = SecurityDeviceManager.getInstance();
        // Preloads two records for command 8450; the door record has one more field pair than the
        // window record, and the assertion below expects the door protected and the window not.
        f.gateway.setList(8450, 12, rec(36, 0, "Door", 32, 5, 33, 1, 34, 1), rec(36, 0, "Window", 32, 6, 33, 1));
        sm.getSecurityDeviceList(f.uid);
        List<SecurityDevice> list = (List<SecurityDevice>) app.await("getSecurityDevicesListCallback")[0];
        SecurityDevice door = list.get(0);
        // Joining the facts into one string lets a single assertion show every mismatch at once:
        // the count, the first name and both protection flags.
        assertEquals("2 Door true false", list.size() + " " + door.getName() + " " + door.isProtection() + " " + list.get(1).isProtection());

        sm.addSecurityDevice(f.uid, 3, "A1B2", "Hall PIR");
        assertEquals(true, app.await("addSecurityDeviceCallback")[0]);
        // The added sensor's code must appear as plain text in four bytes at offset 52 of the last
        // 8450 request.
        assertEquals("A1B2", new String(last(f.gateway, 8450), 52, 4));
        // The listed object is renamed and passed back, so the edit request is built from a sensor
        // the gateway reported, and offset 16 must hold the new name.
        door.setName("Front");
        sm.editSecurityDevice(f.uid, door);
        assertEquals(true, app.await("setSecurityDeviceCallback")[0]);
        assertEquals("Front", new String(last(f.gateway, 8450), 16, 5));
        sm.delSecurityDevice(f.uid, door);
        // The delete answer is a success flag and 5, the value that followed 32 in the door record
        // preloaded above, so the delete goes by that record.
        assertEquals("[true, 5]", Arrays.toString(app.await("delSecurityDevicesCallback")));
    }

    /**
     * Arm one sensor, arm the whole gateway (its answers reach the 433 listener, the end
     * marker does not), read the arm state, and the protect-state push 8561.
     */
    @Test
    public void armAndDisarm() throws Exception {
        SecurityDeviceImplement.getInstance().setmCallback(app.as(SecurityDeviceInterface.class));
        // The defence-state answer and the 8561 push are both checked later through this callback,
        // so it must be set before getAlarmDefenceState runs.
        GetProtectStateCallback_Manager.getInstance().setmCallback(app.as(ProtectStatebackInterface.class));
        cm.setCallBack_GSetSystemParmCallbackResult(app.as(BridgeService.CallBack_GSetSystemParmCallbackResult.class));
        // Arms sensor 5; the request is expected to hold 14 at offset 4, the sensor number 5 at
        // offset 16 and 1 at offset 17.
        SecurityDeviceManager.getInstance().setProtectionStatus(f.uid, 5, true);
        assertEquals(true, app.await("setProtectionStatusCallback")[0]);
        byte[] arm = last(f.gateway, 8450);
        assertEquals("14 5 1", le(arm, 4) + " " + arm[16] + " " + arm[17]);

        byte[] armed = head(3, 2, 0, rec(4, 0, 1));
        armed[20] = 1; // SaveIndex
        // Three replies in order, with payloads 1, 9 and 2; the assertions expect the listener to
        // see the first and then the third, so the middle reply never reaches it.
        f.gateway.setReplies(8458, armed, head(3, 1, 0, rec(4, 0, 9)), head(3, 0, 0, rec(4, 0, 2)));
        cm.SetIsProtectAlarm(f.uid, true);
        Object[] ack = app.await("callBack433Data");
        // The first listener call carries the first reply's payload as four bytes, 1 followed by
        // zeros.
        assertEquals("[1, 0, 0, 0]", Arrays.toString((byte[]) ack[1]));
        assertEquals("3 1 2", ack[3] + " " + ack[5] + " " + ack[6]); // sub-command, save index, end flag
        assertEquals(2, ((byte[]) app.await("callBack433Data")[1])[0]);
        // After the answers, the 8458 request is expected to carry 3 at offset 4, the same number
        // the replies use as sub-command.
        assertEquals(3, le(f.awaitRequest(8458), 4));

        f.gateway.setReplies(8656, new byte[] {0, 1});
        // A reply of 0 then 1 is reported as state 1 with false, while the 8561 push of 3 is
        // reported as 0 with true, so the last argument separates a queried answer from a push.
        cm.getAlarmDefenceState(f.uid);
        assertEquals("[" + f.uid + ", 1, false]", Arrays.toString(app.await("getAlarmProtectcallback")));
        f.gateway.push(8561, new byte[] {3});
        assertEquals("[" + f.uid + ", 0, true]", Arrays.toString(app.await("getAlarmProtectcallback")));
    }

    /** Check the security password (right, then wrong) and change it. */
    @Test
    public void securityPassword() throws Exception {
        LoginDeviceCallback_Manager.getInstance().setmCallback(app.as(LoginDeviceCallback.class));
        SystemParmCallback_Manager.getInstance().setmCallback(app.as(SystemParmInterface.class));
        // No 8640 reply is preloaded for this first check and it is expected to pass; once the
        // reply 1, 0, 0, 0 is set, the next check reports false.
        cm.checkSecurityPassword(f.uid, "1234");
        assertEquals(true, app.await("charmPassword")[0]);
        // The checked password is sent as the first four bytes of the 8640 request.
        assertEquals("1234", new String(f.awaitRequest(8640), 0, 4));
        f.gateway.setReplies(8640, new byte[] {1, 0, 0, 0});
        cm.checkSecurityPassword(f.uid, "9999");
        assertEquals(false, app.await("charmPassword")[0]);
        cm.setNewSecurityPasswordParam(f.uid, "1234", "5678");
        assertEquals("[" + f.uid + ", true]", Arrays.toString(app.await("CallBack_SetNewSecurityPassword")));
        // The new password sits at offset 32 of the 8544 request; setNewSecurityPasswordParam and
        // setSecurePassword both write it there and answer through the same callback.
        assertEquals("5678", new String(f.awaitRequest(8544), 32, 4));
        cm.setSecurePassword(f.uid, "5678", "2468");
        assertEquals("[" + f.uid + ", true]", Arrays.toString(app.await("CallBack_SetNewSecurityPassword")));
        assertEquals("2468", new String(last(f.gateway, 8544), 32, 4));
    }

    /** Pair a sensor with MatchCodeManager; the pairing pushes 8560 success, exists, timeout, invalid. */
    @Test
    public void pairSensor() throws Exception {
        MatchCodeImplement.getInstance().setmCallback(app.as(MatchCodeInterface.class));
        MatchCodeManager.getInstance().startMatchCode(f.uid, true);
        // Starting pairing sends 8458 with 0 at offset 4; disabling it at the end is expected to
        // send 8458 with 2 there.
        assertEquals(0, le(f.awaitRequest(8458), 4));
        // The success record is expected to yield type 3, name Door and signal strength 70, all
        // taken from the pushed record's fields.
        f.gateway.push(8560, rec(38, 0, 0, 1, 9, 2, 3, 3, 1, 4, "Door", 36, 60, 37, 70));
        MatchCodeDevice paired = (MatchCodeDevice) app.await("push_MatchcodeSuccess")[0];
        assertEquals("3 Door 70", paired.getDeviceType() + " " + paired.getAlreadyInSensorName() + " " + paired.getRecvZibeeSignalStrength());
        f.gateway.push(8560, rec(38, 0, 2, 2, 3, 4, "Window"));
        assertEquals("Window", ((MatchCodeDevice) app.await("push_MatchcodeExist")[0]).getAlreadyInSensorName());
        // The one-byte pushes 1 and 3 must reach the timeout and invalid callbacks in that order,
        // after the two record pushes.
        f.gateway.push(8560, new byte[] {1});
        f.gateway.push(8560, new byte[] {3});
        app.await("push_MatchcodeTimeout");
        app.await("push_MatchcodeInvalid");
        MatchCodeManager.getInstance().disableMatchCode(f.uid);
        assertEquals(2, le(await(f.gateway, 8458, 2), 4));
    }
}
