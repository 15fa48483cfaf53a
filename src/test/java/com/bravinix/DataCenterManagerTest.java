/*
 * Runs DataCenterManager against the fixture's gateway f.gateway. Each test loads answers with
 * setList, setReplies or push, starts a pull or push, and then runs the main looper until the
 * cache's handlers have sent the expected what codes. Only then does it read the getters. The
 * helpers build version and scene-table answers byte by byte, count the requests the gateway saw
 * by type and list byte, and match handler messages as a multiset. Every test starts from an empty
 * singleton with the fixture's UID as the current gateway.
 */
package com.bravinix;

import static com.tutk.IOTC.SceneTablesTest.scene;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.calvanix.bean.SceneTabInfo;
import com.sylato.IOTC.StandInGateway;
import com.sylato.calvanix.bean.SceneOrDevDistinguish;
import com.sylato.db.Constants;
import com.tutk.IOTC.ChannelManagement;
import com.tutk.IOTC.GatewayCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The local cache of one gateway's data, kept in step by version pulls and pushes. */
@RunWith(RobolectricTestRunner.class)
public class DataCenterManagerTest extends GatewayCase {
    /**
     * Re-read from getInstance after each setInstance, since setInstance changes the singleton
     * that getInstance returns.
     */
    private DataCenterManager dcm;
    /**
     * The what codes in arrival order; only whats.clear() empties it, so a later awaitMessages
     * also counts messages that came before it.
     */
    private final List<Integer> whats = new ArrayList<>();
    /** The app's handler: it notes each message; the test then reads the getters, as the app would. */
    private final Handler handler = new Handler(Looper.getMainLooper(), m -> whats.add(m.what));

    @Before
    public void setUp() {
        Constants.currentGatewayInfoUID = f.uid;
        DataCenterManager.getInstance().setInstance(null); // no saved cache: start from an empty one
        dcm = DataCenterManager.getInstance();
    }

    @After
    public void dropCache() {
        dcm.setInstance(null); // the app's handlers go with this cache
    }

    /** The 8981/8982 answer: versions of rooms, sensors, cameras, IR keys and presets, then (scene, version) pairs. */
    private static byte[] versions(int room, int sensor, int camera, int ir, int preset, int... scenes) {
        // For versions(1, 1, 1, 1, 1, 5, 1, 6, 1): a 64-byte array whose size field is 40 (the
        // bytes after a 24-byte head), the five versions at 24 to 40, the pair count 2 at 44, and
        // the bytes 5, 1, 6, 1 at 48, 52, 56 and 60.
        byte[] r = ints(48 + 4 * scenes.length, 0, 24 + 4 * scenes.length, 24, room, 28, sensor, 32, camera, 36, ir, 40, preset, 44, scenes.length / 2);
        for (int i = 0; i < scenes.length; i++) {
            // Only the low byte of each 4-byte slot is set.
            r[48 + 4 * i] = (byte) scenes[i];
        }
        return r;
    }

    /** An 8961 answer: size, serial, list index, send state, then the data. */
    private static byte[] tables(int serial, int index, int state, byte[]... parts) {
        // Joins the parts in order, so a scene record followed by its responses forms one data
        // block.
        byte[] data = new byte[0];
        for (byte[] part : parts) {
            byte[] joined = new byte[data.length + part.length];
            System.arraycopy(data, 0, joined, 0, data.length);
            System.arraycopy(part, 0, joined, data.length, part.length);
            data = joined;
        }
        // The size field holds only the data length; the serial number goes at 8, the index at 12,
        // the state at 16 and the data at 24.
        byte[] r = ints(24 + data.length, 0, data.length, 8, serial, 12, index);
        r[16] = (byte) state;
        System.arraycopy(data, 0, r, 24, data.length);
        return r;
    }

    private static String links(SceneTabInfo tab) {
        StringBuilder s = new StringBuilder();
        for (SceneOrDevDistinguish l : tab.LinkSceneList) {
            // Fixed field order with no separator between links, so two tabs' links can be
            // compared in one assertEquals.
            s.append(l.bIndex + " " + l.type + " " + l.channel + " " + l.delayTime + " " + l.sceneOption + " " + l.deviceOption
                    + " " + l.sceneFlag + " " + l.holdTime + " " + l.repeatCount);
        }
        return s.toString();
    }

    private int count(int type, int sub) {
        int n = 0;
        for (StandInGateway.Msg m : f.gateway.requests()) {
            // A negative sub counts every request of the type; otherwise byte 4 must match, which
            // keeps count(8450, 3) and count(8450, 7) apart.
            n += m.type == type && (sub < 0 || m.data[4] == sub) ? 1 : 0;
        }
        return n;
    }

    /** Runs the main looper until the app's handler got these messages (one given twice must come twice). */
    private void awaitMessages(Integer... expected) {
        // The main looper is paused under Robolectric, so messages that worker threads post there
        // run only when the test polls it.
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        // The 10-second cap makes a missing message fail, with the list of messages received so
        // far, rather than hang.
        long end = System.currentTimeMillis() + 10000;
        while (!received(expected) && System.currentTimeMillis() < end) {
            // poll waits up to 100 ms for a message posted from another thread, and idle runs
            // everything already due.
            looper.poll(100);
            looper.idle();
        }
        assertTrue("handler messages " + whats, received(expected));
    }

    private boolean received(Integer[] expected) {
        // Works on a copy so whats is left as it was. Because e is an Integer, remove(Object) is
        // called rather than remove(int index); expecting (110, 110) when whats is [110] returns
        // false.
        List<Integer> left = new ArrayList<>(whats);
        for (Integer e : expected) {
            if (!left.remove(e)) {
                return false;
            }
        }
        return true;
    }

    /** A version pull fills every list from the gateway, tells the app's handlers, and the saved cache loads back. */
    @Test
    public void pullFillsTheListsSavesAndLoads() throws Exception {
        // One handler for all six lists, so every message the pull sends lands in whats.
        dcm.roomHandler = dcm.deviceHandler = dcm.irKeyHandler = dcm.sceneMapHandler = dcm.cameraHandler = dcm.presetHandler = handler;
        f.gateway.setList(8528, 3, rec(36, 0, "Kitchen", 32, 1), rec(36, 0, "Hall", 32, 2));
        f.gateway.setList(8450, 3, rec(40, 0, "Lamp", 32, 3, 33, 1, 34, 11), rec(40, 0, "Door", 32, 4, 33, 2, 34, 3));
        f.gateway.setList(8548, 5, rec(40, 0, 9, 1, 2, 8, "Power"));
        f.gateway.setList(8450, 7, rec(132, 0, "CAMUID1", 32, "Porch", 128, 1));
        f.gateway.setList(8496, 2, rec(40, 0, "Gate", 36, 1), rec(40, 0, "Pool", 36, 2));
        byte[] response = ints(20, 0, 1, 12, 1, 14, 2); // item 1, state 1, delay 2
        // Scene 5 comes in one packet; scene 6 comes in two, and its responses finish in the
        // second.
        f.gateway.setReplies(8960, tables(6, 5, 1, scene(5, 0, "Evening"), response), // one packet
                tables(6, 6, 3, scene(6, 1, "Away")), tables(6, 6, 3, response, ints(20, 0, 2))); // responses follow
        // Every list version and both scene versions are 1, different from the empty cache's, so
        // the pull asks for all of them.
        f.gateway.setReplies(8980, versions(1, 1, 1, 1, 1, 5, 1, 6, 1));
        ChannelManagement.getInstance().getGateWayDataChangeInfo(f.uid);
        // 100 is sent for rooms and 108 for presets; 110 is the scene-map handler's code.
        awaitMessages(100, 101, 103, 108, 11122, 110, 110, 110);

        assertEquals("Kitchen", dcm.getRoomInfos().get(0).getRoomName());
        assertEquals(2, dcm.getRoomInfos().get(1).getRoomIndex());
        assertEquals("Lamp", dcm.getRoomDevicesNoStateByHandler().get(0).name);
        assertEquals("Door", dcm.getAlarmRoomDevicesByHandler().get(0).name);
        assertEquals(2, dcm.getSensorDevicesByHandler().size());
        assertEquals("Power", dcm.getIrKeysByHandler().get(0).getNameStr());
        assertEquals("Porch", dcm.findCameraByUid("CAMUID1").alias);
        assertEquals(2, dcm.getPresetsByHandler().size());
        assertEquals(1, dcm.getSceneTab(5).sceneReponse.size());
        assertEquals("Away", dcm.getSceneTab(6).getName());
        // The two items are response from the first packet of scene 6 and ints(20, 0, 2) from the
        // second.
        assertEquals(2, dcm.getSceneMapItemByHandler(6).size());
        // Each list is asked for exactly once, and both scenes share a single 8960 request.
        assertArrayEquals(new int[] {1, 1, 1, 1, 1, 1}, new int[] {count(8528, 3), count(8450, 3), count(8450, 7),
            count(8548, 5), count(8496, 2), count(8960, -1)});
        // Bytes 8 to 11 of that request hold scene indexes 5 and 6 as two-byte values, low byte
        // first.
        assertArrayEquals(new byte[] {5, 0, 6, 0}, Arrays.copyOfRange(f.awaitRequest(8960), 8, 12));

        // The pull saved the cache; loading it gives an equal but separate object.
        DataCenterManager loaded = (DataCenterManager) SerializableDataUtil.loadObject();
        assertNotSame(dcm, loaded);
        dcm.setInstance(loaded); // as an app does in a new process: load the cache, then hand it over
        dcm = DataCenterManager.getInstance();
        assertSame(loaded, dcm);
        assertEquals("Hall", dcm.getRoomInfos().get(1).getRoomName());
        assertEquals("Porch", dcm.findCameraByUid("CAMUID1").alias);
        // Scene 6's two responses from the two packets survive saving and loading.
        assertEquals(2, dcm.getSceneTab(6).sceneReponse.size());
        assertEquals(1, dcm.localData.roomListVersion);

        // a fresh cache asks for chain tables before any version answer: one in one packet, one
        // whose targets follow in a second; both give the same links, and the gateway goes on answering
        dcm.setInstance(null);
        dcm = DataCenterManager.getInstance();
        dcm.sceneMapHandler = handler;
        whats.clear();
        // ints builds the link with the value at each offset: item at 0, list at 4, scene at 8,
        // state at 12 and delay at 14.
        byte[] link = ints(20, 0, 1, 4, 2, 8, 7, 12, 1, 14, 3); // item 1, list 2, scene 7, state 1, delay 3
        f.gateway.setReplies(8960, tables(9, 8, 1, scene(8, 2, "Chain"), link), tables(9, 9, 3, scene(9, 2, "Chain too")), tables(9, 9, 3, link));
        // Asks for scenes 8 and 9 directly, with no version answer first.
        ChannelManagement.getInstance().getAllSceneTableWithRespone(f.uid, 2, new short[] {8, 9}, 0);
        awaitMessages(110, 110);
        // Scene 7 from offset 8 becomes bIndex 7, and delay 3 from offset 14 becomes delayTime 3.
        assertEquals("7 0 1 3 2 0 0 1 0", links(dcm.getSceneTab(8)));
        assertEquals(links(dcm.getSceneTab(8)), links(dcm.getSceneTab(9)));
        f.gateway.setList(8528, 3, rec(36, 0, "Den", 32, 4));
        dcm.roomHandler = handler;
        ChannelManagement.getInstance().getAllRoom(f.uid);
        // whats still holds the two 110s, so this waits only for the 100 of the new room list.
        awaitMessages(110, 110, 100);
    }

    /** A push asks again for a changed list whose handler is set and only marks the others; a current list is not asked again. */
    @Test
    public void pushRequestsChangedListsAndMarksTheRest() throws Exception {
        dcm.roomHandler = dcm.presetHandler = handler;
        f.gateway.setList(8528, 3, rec(36, 0, "Kitchen", 32, 1));
        // Rooms go to 1 and have a handler, so they are asked for. Sensors go to 2 without a
        // handler and are only marked. Presets stay at 0, so they count as current.
        f.gateway.push(8982, versions(1, 2, 0, 0, 0));
        awaitMessages(100);
        assertArrayEquals(new boolean[] {false, true, false}, new boolean[] {dcm.changedRoomData, dcm.changedDeviceData, dcm.changedPresetData});
        // Only the preset version moves, to 3.
        f.gateway.push(8982, versions(1, 2, 0, 0, 3));
        // The earlier 100 is still in whats, so this waits only for 108.
        awaitMessages(100, 108);
        // Devices were never asked for, and rooms were not asked for again because their version
        // did not change.
        assertArrayEquals(new int[] {1, 0, 1}, new int[] {count(8528, 3), count(8450, 3), count(8496, 2)});
        assertEquals("Kitchen", dcm.getAllRoom2().get(0).getRoomName()); // a current list comes from the cache
        assertEquals(1, count(8528, 3));
    }

    /** A scene no longer in the push is dropped; each tab, built-in ones too, is found under its own index. */
    @Test
    public void scenePushDropsRemovedScenes() throws Exception {
        dcm.sceneMapHandler = handler;
        f.gateway.setReplies(8960, tables(5, 5, 1, scene(5, 0, "Evening")));
        // The push lists only scene 5, at version 1, so its table is asked for.
        f.gateway.push(8982, versions(0, 0, 0, 0, 0, 5, 1));
        awaitMessages(110);
        assertEquals("Evening", dcm.getSceneTab(5).getName());
        f.gateway.setReplies(8960, tables(6, 6, 1, scene(6, 1, "Away")));
        // Scene 5 is gone from this push, so it leaves the cache while scene 6 is fetched.
        f.gateway.push(8982, versions(0, 0, 0, 0, 0, 6, 1));
        awaitMessages(110, 110);
        assertNull(dcm.getSceneTab(5));
        List<SceneTabInfo> tabs = dcm.getLifeAndSecurityScenes();
        assertEquals(5, tabs.size()); // all on and all off for life and for security, and "Away"
        for (SceneTabInfo tab : tabs) {
            // getSceneTab returns the same object the list holds, for built-in and gateway scenes
            // alike.
            assertSame(tab, dcm.getSceneTab(tab.getbIndex()));
        }
        dcm.sceneMapHandler = null; // a new version of "Away" is only noted; a check then asks for it
        dcm.roomHandler = handler;
        // With no scene handler set, the new version of scene 6 sends no message; the 100 from the
        // room version shows the push was handled.
        f.gateway.push(8982, versions(1, 0, 0, 0, 0, 6, 2));
        awaitMessages(110, 110, 100);
        // The check finds scene 6's version out of date and asks for its table.
        dcm.checkLifeSceneTarget(6);
        assertTrue(com.tutk.IOTC.Wire.await(f.gateway, 8960, 3) != null);
    }

    /** A loaded cache takes the next lists; a cache written by another version of the class is deleted on load. */
    @Test
    public void savedCacheLoadsOnlyForItsVersion() throws Exception {
        // Saves and loads the empty cache, then makes the loaded copy the live one.
        SerializableDataUtil.saveObject(dcm);
        DataCenterManager loaded = (DataCenterManager) SerializableDataUtil.loadObject();
        dcm.setInstance(loaded);
        loaded.roomHandler = handler; // handlers are not saved: the app sets them again
        f.gateway.setList(8528, 3, rec(36, 0, "Hall", 32, 2));
        f.gateway.push(8982, versions(1, 0, 0, 0, 0));
        awaitMessages(100);
        // The push reached the loaded object, so the loaded copy is now the live cache.
        assertEquals("Hall", DataCenterManager.getInstance().getRoomInfos().get(0).getRoomName());

        // A syncVersion that does not match marks the file as written by another version of the
        // class.
        loaded.syncVersion = 8;
        SerializableDataUtil.saveObject(loaded);
        File file = new File(SerializableDataUtil.dataDirPath + f.uid + ".dat");
        assertTrue(file.exists());
        // The load gives null and deletes the file.
        assertNull(SerializableDataUtil.loadObject());
        assertFalse(file.exists());
        SerializableDataUtil.saveObject(loaded);
        // deleteObject works by gateway UID and returns false when there is no file for it.
        assertFalse("another gateway's file", SerializableDataUtil.deleteObject("OTHER-UID"));
        assertTrue(SerializableDataUtil.deleteObject(f.uid));
        assertFalse(file.exists());
        SerializableDataUtil.saveObject(new Foreign()); // a file that holds another class is not read
        assertNull(SerializableDataUtil.loadObject());
        // Foreign.read is still false, so the file was turned away before Foreign's readObject
        // ran.
        assertFalse(Foreign.read);
    }

    /** A class that is no part of the cache; it notes when it is read. */
    static class Foreign implements java.io.Serializable {
        /**
         * Set only by readObject, and never reset; no other test writes a Foreign.
         */
        static boolean read;

        /**
         * Reads no fields and only records that it was called.
         */
        private void readObject(java.io.ObjectInputStream in) {
            read = true;
        }
    }
}
