/*
 * Runs one session against an in-process gateway object and prints every listener event. Each
 * request is followed by print, which blocks on the shared heard queue until the expected reply
 * line arrives; all three listeners fill that queue. The order of calls matters: BridgeService
 * comes first, listeners are set before startClient, the room calls follow login, and stopClient
 * comes last.
 */
package com.dordenex.example;

import com.calvanix.callback.BridgeService;
import com.calvanix.pushManager.AddRoomCtlCallback_Manager;
import com.dordenex.bean.Room;
import com.dordenex.callback.ConnectionImplement;
import com.dordenex.callback.RoomImplement;
import com.dordenex.callback.iface.RoomInterface;
import com.dordenex.management.ConnectionManager;
import com.dordenex.management.RoomManager;
import com.sylato.IOTC.StandInGateway;
import com.tutk.IOTC.AVIOCTRLDEFs;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's part, run under Robolectric (the Android host here): starts BridgeService, registers
 * listeners, connects and logs in to a stand-in gateway, lists its rooms, adds one, and prints
 * what the listeners received. Not a test: README's "Example" command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayExample {
    /**
     * One UID ties the gateway object to every manager call below.
     */
    private static final String UID = "EXAMPLE-GW-0001";
    /**
     * Listeners may run on other threads; the blocking queue hands their lines to the test thread,
     * which waits in poll.
     */
    private final BlockingQueue<String> heard = new LinkedBlockingQueue<>();

    @Test
    public void run() throws InterruptedException {
        // buildService(...).create() runs the service's onCreate under Robolectric before any
        // manager is touched.
        Robolectric.buildService(BridgeService.class).create();

        // The device: a gateway with its UID, view account and password, and two rooms. It answers
        // an added room with the room as it stored it.
        StandInGateway gateway = new StandInGateway(UID, "admin", "123456");
        gateway.setList(8528, 3, AVIOCTRLDEFs.Room.getRoomData("Kitchen", 1), AVIOCTRLDEFs.Room.getRoomData("Bedroom", 2));
        // Garage is the name addRoom sends later.
        gateway.setList(8528, 0, AVIOCTRLDEFs.Room.getRoomData("Garage", 3));

        // Only uid and message are printed. If several connection lines arrive,
        // print("connection") stops at the first one, and the next print call prints the rest
        // before the room list.
        ConnectionImplement.getInstance().setmCallback((message, uid, lock, nvr) -> heard.add("connection " + uid + ": message " + message));
        RoomImplement.getInstance().setmCallback(new RoomInterface() {
            public void getRoomListCallback(List<Room> rooms) {
                StringBuilder names = new StringBuilder();
                for (Room room : rooms) {
                    names.append(" [").append(room.getRoomIndex()).append(' ').append(room.getRoomName()).append(']');
                }
                heard.add("rooms:" + names);
            }

            public void delRoomCallback(boolean ok) {
                heard.add("room deleted: " + ok);
            }

            public void editRoomCallback(boolean ok) {
                heard.add("room edited: " + ok);
            }

            public void addRoomCallback(boolean ok) {
                heard.add("room added: " + ok);
            }
        });
        // print waits for the prefix "added room:", which only this listener produces;
        // RoomImplement's "room added:" line does not match it.
        AddRoomCtlCallback_Manager.getInstance().setmCallback((ok, room) -> heard.add("added room: " + room.getRoomIndex() + " " + room.getRoomName()));

        ConnectionManager.getInstance().startClient(UID, "Home", "admin", "123456");
        print("connection");
        RoomManager.getInstance().getRoomList(UID);
        print("rooms:");
        RoomManager.getInstance().addRoom(UID, "Garage");
        print("added room:");
        ConnectionManager.getInstance().stopClient(UID);
        System.out.println("gateway received request types: " + gateway.requests().stream().map(m -> m.type).toList());
    }

    /** Prints what the listeners received, up to the first line starting with last (10 s at most). */
    private void print(String last) throws InterruptedException {
        String line;
        do {
            // Each poll waits up to 10 s on its own. A null result ends the loop after the timeout
            // notice is printed.
            line = heard.poll(10, TimeUnit.SECONDS);
            System.out.println(line == null ? "(no answer within 10 s)" : line);
        } while (line != null && !line.startsWith(last));
    }
}
