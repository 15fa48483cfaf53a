/*
 * Exercises the sub-device calls on cm and the panel calls on PanelDeviceManager against the
 * gateway. Each test checks the bytes of the requests sent and the arguments each callback
 * receives. Callbacks are bound through app.as before the call. Each app.await takes the next call
 * of the named callback method, so the awaits must follow the order in which callbacks fire. List
 * replies are primed with setList before the request that reads them. List callbacks arrive one
 * record per call, followed by a closing call that carries either a null record or a true flag.
 */
package com.dordenex.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calvanix.bean.DeviceStateByIndex;
import com.calvanix.bean.DeviceWithState;
import com.calvanix.callback.DeleteAllDataInterface;
import com.calvanix.callback.DevicebackInterface;
import com.calvanix.callback.GetDeviceStateInterface;
import com.calvanix.callback.Push_DeviceStateChangeInterface;
import com.calvanix.pushManager.DelallDataCallback_Manager;
import com.calvanix.pushManager.DeviceCallback_Manager;
import com.calvanix.pushManager.GetDeviceStateCallback_Manager;
import com.calvanix.pushManager.Push_DeviceStateChange_Manager;
import com.dordenex.bean.PanelDevice;
import com.dordenex.bean.PanelDeviceStatus;
import com.dordenex.callback.DeviceAdvancedInfoImplement;
import com.dordenex.callback.PanelDeviceImplement;
import com.dordenex.callback.iface.DeviceAdvancedInfoInterface;
import com.dordenex.callback.iface.PanelDeviceInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.GatewayCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Sub-devices, switching them, and scene/switch panels. */
@RunWith(RobolectricTestRunner.class)
public class PanelDeviceManagerTest extends GatewayCase {

    /** A 40-byte sensor record: name, index, room, type. */
    static byte[] sensor(String name, int index, int room, int type) {
        // The fields sit at byte 0 for the name, 32 for the index, 33 for the room and 34 for the
        // type.
        return rec(40, 0, name, 32, index, 33, room, 34, type);
    }

    /** List sub-devices with and without state, one by index, by type; edit, delete, clear all. */
    @Test
    public void subDevices() throws Exception {
        DeviceCallback_Manager.getInstance().setmCallback(app.as(DevicebackInterface.class));
        DelallDataCallback_Manager.getInstance().setmCallback(app.as(DeleteAllDataInterface.class));
        // Two records: Lamp with index 7 and 1 at byte 34, read back as its state, and Plug with
        // index 6.
        f.gateway.setList(8450, 6, rec(40, 0, "Lamp", 32, 7, 34, 1), rec(40, 0, "Plug", 32, 6));
        cm.getAllDeviceFromAllRoom(f.uid);
        assertEquals(1, ((DeviceWithState) app.await("getDeviceWithStatuecallback")[0]).getDeviceState());
        app.await("getDeviceWithStatuecallback");
        // A third callback with a null device ends the list after its two records.
        assertNull(app.await("getDeviceWithStatuecallback")[0]);
        f.gateway.setList(8450, 5, rec(40, 0, "Plug", 32, 6));
        cm.getOneDeviceFromAllRoom(f.uid, 6);
        assertEquals(6, ((DeviceWithState) app.await("getDeviceWithStatuecallback")[0]).getDeviceIndex());
        // The requested index 6 goes out at byte 12 of the 8450 request.
        assertEquals(6, le(last(f.gateway, 8450), 12));
        assertNull(app.await("getDeviceWithStatuecallback")[0]);

        f.gateway.setList(8450, 3, sensor("Lamp", 7, 2, 11), sensor("Door", 5, 2, 3));
        cm.getAllDeviceFromAllRoom_NoState(f.uid);
        assertEquals("Lamp", ((AVIOCTRLDEFs.sSensorInfoType) app.await("getDeviceNoStatuecallback")[0]).getNameStr());
        app.await("getDeviceNoStatuecallback");
        // The no-state list ends with a separate callback whose second argument is true, after the
        // Lamp and Door records.
        assertEquals(true, app.await("getDeviceNoStatuecallback")[1]);
        f.gateway.setList(8450, 11, sensor("IR hub", 9, 1, 20));
        cm.getDevicesByDType(f.uid, 20);
        assertEquals(9, ((AVIOCTRLDEFs.sSensorInfoType) app.await("getDeviceWithTypeCallback")[0]).getbSensorIndex());
        // The by-type list also closes with a true flag in the call after its single IR hub
        // record.
        assertEquals(true, app.await("getDeviceWithTypeCallback")[1]);

        AVIOCTRLDEFs.sSensorInfoType edit = new AVIOCTRLDEFs.sSensorInfoType();
        edit.setName("Desk".getBytes());
        edit.setbSensorIndex((byte) 7);
        cm.setsSensorInfoTypeDevice(f.uid, edit);
        assertEquals(true, app.await("setDevicecallback")[0]);
        // The new name Desk is written from byte 16 of the edit request.
        assertEquals("Desk", new String(last(f.gateway, 8450), 16, 4));
        DeviceAdvancedInfoImplement.getInstance().setmCallback(app.as(DeviceAdvancedInfoInterface.class));
        f.gateway.setReplies(8494, rec(240, 79, 1)); // a gateway that has multi-channel devices
        cm.PPPPGetDevAdvanceInfoCTL(f.uid);
        // Awaiting getDeviceFirmwareInfo makes sure the advanced-info reply, with byte 79 set, has
        // been handled before the multi-channel edit is sent.
        app.await("getDeviceFirmwareInfo");
        cm.setMultiChannelsSensorInfoTypeDevice(f.uid, edit, "CAMUID1".getBytes(), "admin".getBytes(), "pw".getBytes(), "Porch".getBytes());
        assertEquals(true, app.await("setDevicecallback")[0]);
        // The multi-channel edit goes out as an 8450 request with 18 at offset 4 and the sensor
        // index 7 of edit at byte 16.
        assertEquals("18 7", le(last(f.gateway, 8450), 4) + " " + last(f.gateway, 8450)[16]);
        cm.delOneDeviceByDeviceIndex(f.uid, 6);
        // The delete callback returns the index it removed next to the flag, giving [true, 6].
        assertEquals("[true, 6]", Arrays.toString(app.await("delDevicecallback")));
        cm.delAlldata(f.uid);
        assertEquals(true, app.await("delallDataCallBack")[0]);
    }

    /** Switch a socket on with PanelDeviceManager, then the gateway pushes the state change 8195. */
    @Test
    public void switchSocketAndStatePush() throws Exception {
        PanelDeviceImplement.getInstance().setmCallback(app.as(PanelDeviceInterface.class));
        Push_DeviceStateChange_Manager.getInstance().setmCallback(app.as(Push_DeviceStateChangeInterface.class));
        PanelDeviceManager.getInstance().setPanelDeviceStatus(f.uid, 16, 6, 1, 1, 0);
        assertEquals(true, app.await("setPanelDeviceStatusCallback")[0]);
        byte[] control = f.awaitRequest(8518);
        assertEquals("16 6", le(control, 0) + " " + control[8]); // type and sensor index
        // The 24-byte push sets byte 12 to 6, byte 13 to 16, byte 14 to 1 and byte 16 to 80. The
        // callback hands these on in that order, followed by 0.
        f.gateway.push(8195, rec(24, 12, 6, 13, 16, 14, 1, 16, 80));
        assertEquals("[6, 16, 1, 80, 0]", Arrays.toString(app.await("push_DeviceStateChange")));
    }

    /** Panels listed (a row per channel, named as set), added, edited, deleted; all states read, also as one list. */
    @Test
    @SuppressWarnings("unchecked")
    public void panels() throws Exception {
        PanelDeviceImplement.getInstance().setmCallback(app.as(PanelDeviceInterface.class));
        GetDeviceStateCallback_Manager.getInstance().setmCallback(app.as(GetDeviceStateInterface.class));
        PanelDeviceManager pm = PanelDeviceManager.getInstance();
        // Each panel is listed once per suffix, with the suffix appended to its name.
        pm.setDeviceNameSwitch(Arrays.asList("-L", "-R"), null);
        f.gateway.setList(8450, 3, sensor("Wall", 4, 1, 12), sensor("Door", 5, 1, 3));
        pm.getPanelDeviceList(f.uid);
        List<PanelDevice> rows = (List<PanelDevice>) app.await("getPanelDevicesListCallback")[0];
        // Two records give two rows, and the second is Wall-R on channel 1. This means Wall, with
        // type 12, yields one row per suffix, and Door, with type 3, yields none.
        assertEquals("2 Wall-R 1", rows.size() + " " + rows.get(1).getName() + " " + rows.get(1).getChannel());
        // The master list holds each panel once, under its plain name.
        PanelDevice wall = ((List<PanelDevice>) app.await("getPanelMasterDeviceListCallback")[0]).get(0);
        assertEquals("Wall", wall.getName());

        pm.addPanelDevice(f.uid, 12, "00AB", "Bed");
        assertEquals(true, app.await("addPanelDeviceCallback")[0]);
        // The add request carries the code 00AB from byte 52.
        assertEquals("00AB", new String(last(f.gateway, 8450), 52, 4));
        wall.setName("Hall");
        pm.editPanelDevice(f.uid, wall);
        assertEquals(true, app.await("setDeviceCallback")[0]);
        // The edit request carries the panel's index 4 at byte 48.
        assertEquals(4, last(f.gateway, 8450)[48]);
        pm.delPanelDevice(f.uid, wall);
        assertEquals("[true, 4]", Arrays.toString(app.await("delPanelDevicesListCallback")));

        // Two 8-byte state records: index 4 with status 1, and index 5.
        f.gateway.setList(8450, 16, rec(8, 0, 4, 1, 1), rec(8, 0, 5));
        pm.getAllPanelStatus(f.uid);
        assertEquals(1, ((DeviceStateByIndex) app.await("getDeviceStatecallback")[0]).getbSensorStatusInt());
        app.await("getDeviceStatecallback");
        assertEquals(true, app.await("getDeviceStatecallback")[1]);
        // After the per-record callbacks and the closing one, the same states arrive again as one
        // list through getAllPanelStatus.
        List<PanelDeviceStatus> states = (List<PanelDeviceStatus>) app.await("getAllPanelStatus")[0];
        assertEquals("2 4 1 5", states.size() + " " + states.get(0).getDeviceIndex() + " "
                + states.get(0).getStatus() + " " + states.get(1).getDeviceIndex());
    }
}
