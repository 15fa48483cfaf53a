/*
 * Covers room, device-in-room and gateway-camera calls on RoomManager and cm against the gateway,
 * plus the order Category gives IR items. Each test binds its callbacks first and primes list
 * replies with setList. It then makes the call, awaits the callbacks in the order they fire, and
 * reads fields of the requests sent, often through last() for the latest request of a type. Camera
 * listing also checks that no log line holds a camera's key.
 */
package com.dordenex.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.calvanix.bean.Category;
import com.calvanix.bean.DeviceWithState;
import com.calvanix.bean.Fixation;
import com.calvanix.callback.AddRoomCtlInterface;
import com.calvanix.callback.CameraInRoomInterface;
import com.calvanix.callback.DevicebackInterface;
import com.calvanix.pushManager.AddRoomCtlCallback_Manager;
import com.calvanix.pushManager.CameraInRoomInfoCallback_Manager;
import com.calvanix.pushManager.DeviceCallback_Manager;
import com.dordenex.bean.Room;
import com.dordenex.callback.RoomImplement;
import com.dordenex.callback.iface.RoomInterface;
import com.sylato.calvanix.bean.DeviceInfo;
import com.sylato.calvanix.bean.RoomInfo;
import com.tutk.IOTC.AVIOCTRLDEFs.sSensorInfoType;
import com.tutk.IOTC.GatewayCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Rooms, devices in rooms and the gateway's cameras. */
@RunWith(RobolectricTestRunner.class)
public class RoomManagerTest extends GatewayCase {

    /** List, rename, delete and add rooms with RoomManager. */
    @Test
    @SuppressWarnings("unchecked")
    public void rooms() throws Exception {
        RoomImplement.getInstance().setmCallback(app.as(RoomInterface.class));
        // Two records: Kitchen with index 1, and Hall with index 254.
        f.gateway.setList(8528, 3, rec(36, 0, "Kitchen", 32, 1), rec(36, 0, "Hall", 32, 254));
        RoomManager.getInstance().getRoomList(f.uid);
        List<Room> rooms = (List<Room>) app.await("getRoomListCallback")[0];
        assertEquals(3, rooms.size());
        // Three rooms come back from two records, and the extra third room has index -1.
        assertEquals("Kitchen 254 -1", rooms.get(0).getRoomName() + " " + rooms.get(1).getRoomIndex() + " " + rooms.get(2).getRoomIndex());

        RoomManager.getInstance().editRoom(f.uid, new Room(2, "Lounge"));
        assertEquals(true, app.await("editRoomCallback")[0]);
        byte[] edit = last(f.gateway, 8528);
        // The edit request holds 2 at offset 4, the name from byte 16 and the room index 2 at byte
        // 48.
        assertEquals("2 Lounge 2", le(edit, 4) + " " + new String(edit, 16, 6) + " " + edit[48]);
        RoomManager.getInstance().delRoom(f.uid, 1);
        assertEquals(true, app.await("delRoomCallback")[0]);
        // The deleted room's index 1 goes out at offset 12.
        assertEquals(1, le(last(f.gateway, 8528), 12));
        AddRoomCtlCallback_Manager.getInstance().setmCallback(app.as(AddRoomCtlInterface.class));
        RoomManager.getInstance().addRoom(f.uid, "Study");
        assertEquals(true, app.await("addRoomCallback")[0]);
        // Adding a room fires two callbacks with names that differ only in case: RoomInterface's
        // addRoomCallback with a flag, and AddRoomCtlInterface's addRoomCallBack with the flag and
        // a RoomInfo.
        Object[] added = app.await("addRoomCallBack");
        assertEquals("true Study", added[0] + " " + ((RoomInfo) added[1]).getRoomName());
        assertEquals("Study", new String(last(f.gateway, 8528), 16, 5));
    }

    /** Put devices into a room, take them out, list the room's devices with their states. */
    @Test
    public void devicesInRooms() throws Exception {
        DeviceCallback_Manager.getInstance().setmCallback(app.as(DevicebackInterface.class));
        // Four 8528 requests go out in call order: add, delete one, delete all, then the list
        // request. Their commands are checked below.
        cm.addDeviceToRoom(f.uid, 2, 7);
        cm.delDeviceFromRoom(f.uid, 2, 6);
        cm.delAllDeviceFromRoom(f.uid, 3);
        f.gateway.setList(8528, 8, rec(40, 0, "Lamp", 32, 7, 34, 1), rec(40, 0, "Plug", 32, 6));
        cm.getAllDeviceFromRoom(f.uid, 2);
        DeviceWithState lamp = (DeviceWithState) app.await("getDeviceWithStatuecallback")[0];
        assertEquals("Lamp 1", lamp.getcDeviceName() + " " + lamp.getDeviceState());
        assertEquals(6, ((DeviceWithState) app.await("getDeviceWithStatuecallback")[0]).getDeviceIndex());
        assertNull(app.await("getDeviceWithStatuecallback")[0]);
        // The first request is the add: command 5 at offset 4, room 2 at byte 16 and device index
        // 7 at byte 20.
        byte[] add = await(f.gateway, 8528, 1);
        assertEquals("5 2 7", le(add, 4) + " " + le(add, 16) + " " + le(add, 20));
        // The next three requests carry commands 6, 7 and 8, one per call in order.
        assertEquals("6 7 8", le(await(f.gateway, 8528, 2), 4) + " " + le(await(f.gateway, 8528, 3), 4) + " " + le(last(f.gateway, 8528), 4));

        Category items = new Category(new Fixation(2)); // a room's items: each IR parent moves to the end, before its keys
        sSensorInfoType key = new sSensorInfoType(rec(40, 0, "Key", 32, 9), false);
        key.isIRkey = true;
        items.addItem(key);
        items.addItem(new sSensorInfoType(rec(40, 0, "IR", 32, 9, 34, 0x14), false));
        items.addItem(new sSensorInfoType(rec(40, 0, "Lamp", 32, 7), false));
        // A second getAllIRP must neither duplicate nor reorder items: the count stays 4 and items
        // 1 to 3 read Lamp, IR, Key. Item 0 is not checked.
        items.getAllIRP();
        items.getAllIRP(); // again, as on a refresh
        assertEquals(4, items.getItemCount());
        assertEquals("Lamp IR Key", ((sSensorInfoType) items.getItem(1)).getNameStr() + " " + ((sSensorInfoType) items.getItem(2)).getNameStr()
                + " " + ((sSensorInfoType) items.getItem(3)).getNameStr());
    }

    private static byte[] cam(String uid, String alias, int saveIndex) {
        // The 132-byte camera record holds the uid at byte 0, the alias at 32, the user at 64 and
        // the key at 96. Byte 128 is 2 and byte 129 is the save index.
        return rec(132, 0, uid, 32, alias, 64, "admin", 96, "CamKey7", 128, 2, 129, saveIndex);
    }

    /** Add a camera to the gateway, list (all, and by room), rename, delete and clear. */
    @Test
    public void gatewayCameras() throws Exception {
        CameraInRoomInfoCallback_Manager.getInstance().setmCallback(app.as(CameraInRoomInterface.class));
        DeviceCallback_Manager.getInstance().setmCallback(app.as(DevicebackInterface.class));
        cm.addCameraToRoom(f.uid, "Door", 3, "CAMUID1", "admin", "pw");
        assertEquals(true, app.await("addCameraInRoomback")[0]);
        // The camera uid is written from byte 16 of the 8528 request.
        assertEquals("CAMUID1", new String(f.awaitRequest(8528), 16, 7));
        f.gateway.setList(8450, 7, cam("CAMUID1", "Door", 0), cam("CAMUID2", "Yard", 1));
        cm.getAllCameraInGateway(f.uid);
        DeviceInfo door = (DeviceInfo) app.await("getCameraInRoomListback")[0];
        // Each camera arrives in its own callback, Door first and then CAMUID2, and a third call
        // with true closes the list.
        assertEquals("Door CAMUID2", door.alias + " " + ((DeviceInfo) app.await("getCameraInRoomListback")[0]).uid);
        assertEquals(true, app.await("getCameraInRoomListback")[1]);
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) {
            assertFalse(l.msg, l.msg.contains("CamKey7")); // the cameras' keys stay out of the log
        }
        f.gateway.setList(8528, 12, cam("CAMUID2", "Yard", 1));
        cm.getCameraInRoom(f.uid, 2);
        assertEquals("Yard", ((DeviceInfo) app.await("getCameraInRoomListback")[0]).alias);
        assertEquals(true, app.await("getCameraInRoomListback")[1]);

        // door was listed with save index 0, and its new alias goes out from byte 48 of an 8450
        // request.
        cm.setNewCameraNikeName(f.uid, door, "Porch");
        assertEquals(true, app.await("setDevicecallback")[0]);
        assertEquals("Porch", new String(last(f.gateway, 8450), 48, 5));
        // Deleting by index 1 and deleting camera 0 from room 2 both answer through
        // delCameraInRoom.
        cm.delOneCamerabyIndex(f.uid, 1);
        assertEquals(true, app.await("delCameraInRoom")[0]);
        cm.delOneCameraFromRoom(f.uid, 2, 0);
        assertEquals(true, app.await("delCameraInRoom")[0]);
        cm.clearCameraInGateway(f.uid);
        assertEquals(true, app.await("clearCameraInRoom")[0]);
    }
}
