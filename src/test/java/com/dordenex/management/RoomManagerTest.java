package com.dordenex.management;

import static com.tutk.IOTC.Wire.head;
import static com.tutk.IOTC.Wire.last;
import static com.tutk.IOTC.Wire.le;
import static com.tutk.IOTC.Wire.rec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calvanix.bean.DeviceWithState;
import com.calvanix.callback.CameraInRoomInterface;
import com.calvanix.callback.DevicebackInterface;
import com.calvanix.pushManager.CameraInRoomInfoCallback_Manager;
import com.calvanix.pushManager.DeviceCallback_Manager;
import com.dordenex.bean.Room;
import com.sylato.calvanix.bean.DeviceInfo;
import com.tutk.IOTC.ChannelManagement;
import com.dordenex.callback.RoomImplement;
import com.dordenex.callback.iface.RoomInterface;
import com.tutk.IOTC.CallRecorder;
import com.tutk.IOTC.GatewayFixture;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Jobs 31, 32 and 43: rooms, devices in rooms and the gateway's cameras, through the stand-in gateway. */
@RunWith(RobolectricTestRunner.class)
public class RoomManagerTest {
    private GatewayFixture f;
    private final CallRecorder app = new CallRecorder();

    @After
    public void close() {
        f.close();
    }

    private static byte[] room(String name, int index) {
        return rec(36, 0, name, 32, index);
    }

    /** Job 31: list, rename, delete and add rooms with RoomManager. */
    @Test
    @SuppressWarnings("unchecked")
    public void roomsListRenameDeleteAdd() throws Exception {
        f = GatewayFixture.connected();
        RoomImplement.getInstance().setmCallback(app.as(RoomInterface.class));
        f.gateway.setList(8528, 3, room("Kitchen", 1), room("Hall", 2));
        RoomManager.getInstance().getRoomList(f.uid);
        List<Room> rooms = (List<Room>) app.await("getRoomListCallback")[0];
        assertEquals(3, rooms.size());
        assertEquals("Kitchen", rooms.get(0).getRoomName());
        assertEquals(2, rooms.get(1).getRoomIndex());
        assertEquals(-1, rooms.get(2).getRoomIndex()); // the catch-all room for devices in no room
        assertEquals(3, le(last(f.gateway, 8528), 4));

        RoomManager.getInstance().editRoom(f.uid, new Room(2, "Lounge"));
        assertEquals(true, app.await("editRoomCallback")[0]);
        byte[] edit = last(f.gateway, 8528);
        assertEquals(2, le(edit, 4));
        assertEquals("Lounge", new String(edit, 32, 6));
        assertEquals(2, edit[64]);

        RoomManager.getInstance().delRoom(f.uid, 1);
        assertEquals(true, app.await("delRoomCallback")[0]);
        assertEquals(1, le(last(f.gateway, 8528), 12));

        f.gateway.setReplies(8528, head(0, 0, 0, room("Study", 5)));
        RoomManager.getInstance().addRoom(f.uid, "Study");
        assertEquals(true, app.await("addRoomCallback")[0]);
        assertEquals("Study", new String(last(f.gateway, 8528), 32, 5));
    }

    /** Job 32: put devices into a room, take them out, and list the room's devices with their states. */
    @Test
    public void devicesInRooms() throws Exception {
        f = GatewayFixture.connected();
        DeviceCallback_Manager.getInstance().setmCallback(app.as(DevicebackInterface.class));
        ChannelManagement cm = ChannelManagement.getInstance();
        cm.addDeviceToRoom(f.uid, 2, 7);
        cm.delDeviceFromRoom(f.uid, 2, 6);
        cm.delAllDeviceFromRoom(f.uid, 3);
        f.gateway.setList(8528, 8, rec(40, 0, "Lamp", 32, 7, 33, 11, 34, 1, 38, 2), rec(40, 0, "Plug", 32, 6, 33, 16, 38, 2));
        cm.getAllDeviceFromRoom(f.uid, 2);
        DeviceWithState lamp = (DeviceWithState) app.await("getDeviceWithStatuecallback")[0];
        assertEquals("Lamp", lamp.getcDeviceName());
        assertEquals(1, lamp.getDeviceState());
        assertEquals(6, ((DeviceWithState) app.await("getDeviceWithStatuecallback")[0]).getDeviceIndex());
        assertNull(app.await("getDeviceWithStatuecallback")[0]);
        int[] subs = new int[4];
        int n = 0;
        for (com.sylato.IOTC.StandInGateway.Msg m : f.gateway.requests()) {
            if (m.type == 8528) {
                subs[n++] = le(m.data, 4);
            }
        }
        assertEquals("[5, 6, 7, 8]", java.util.Arrays.toString(subs));
        byte[] add = f.awaitRequest(8528);
        assertEquals(2, le(add, 32));
        assertEquals(7, le(add, 36));
    }

    private static byte[] cam(String uid, String alias, int room, int saveIndex) {
        return rec(132, 0, uid, 32, alias, 64, "admin", 96, "pw", 128, room, 129, saveIndex);
    }

    /** Job 43: add a camera to the gateway, list, rename, delete and clear the gateway's cameras. */
    @Test
    public void gatewayCameras() throws Exception {
        f = GatewayFixture.connected();
        CameraInRoomInfoCallback_Manager.getInstance().setmCallback(app.as(CameraInRoomInterface.class));
        DeviceCallback_Manager.getInstance().setmCallback(app.as(DevicebackInterface.class));
        ChannelManagement cm = ChannelManagement.getInstance();
        cm.addCameraToRoom(f.uid, "Door", 3, "CAMUID1", "admin", "pw");
        assertEquals(true, app.await("addCameraInRoomback")[0]);
        assertEquals("CAMUID1", new String(f.awaitRequest(8528), 32, 7));

        f.gateway.setList(8450, 7, cam("CAMUID1", "Door", 2, 0), cam("CAMUID2", "Yard", 2, 1));
        cm.getAllCameraInGateway(f.uid);
        DeviceInfo door = (DeviceInfo) app.await("getCameraInRoomListback")[0];
        assertEquals("Door", door.alias);
        assertEquals("CAMUID2", ((DeviceInfo) app.await("getCameraInRoomListback")[0]).uid);
        assertEquals(true, app.await("getCameraInRoomListback")[1]);
        f.gateway.setList(8528, 12, cam("CAMUID2", "Yard", 2, 1));
        cm.getCameraInRoom(f.uid, 2);
        assertEquals("Yard", ((DeviceInfo) app.await("getCameraInRoomListback")[0]).alias);
        assertEquals(true, app.await("getCameraInRoomListback")[1]);

        cm.setNewCameraNikeName(f.uid, door, "Porch");
        assertEquals(true, app.await("setDevicecallback")[0]);
        assertEquals("Porch", new String(last(f.gateway, 8450), 64, 5));
        cm.delOneCamerabyIndex(f.uid, 1);
        assertEquals(true, app.await("delCameraInRoom")[0]);
        cm.delOneCameraFromRoom(f.uid, 2, 0);
        assertEquals(true, app.await("delCameraInRoom")[0]);
        cm.clearCameraInGateway(f.uid);
        assertEquals(true, app.await("clearCameraInRoom")[0]);
        assertEquals(8, le(last(f.gateway, 8450), 4));
    }
}
