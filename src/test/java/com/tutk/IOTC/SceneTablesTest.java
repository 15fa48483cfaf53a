/*
 * Creates, lists, edits, runs and deletes scene tables on a connected gateway, together with their
 * target devices, scene links and trigger sources. setUp sends every scene callback manager's
 * calls to app. Each test queues gateway replies, calls cm, then awaits the callbacks in order and
 * reads back the requests the gateway received. The last tests check how replies are ordered
 * around a table's targets, and that failures are reported to the app as false.
 */
package com.tutk.IOTC;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.calvanix.bean.SceneTabInfo;
import com.calvanix.callback.SceneItemInterface;
import com.calvanix.callback.SceneTableCallback;
import com.calvanix.callback.TaskSceneBeSetCallback;
import com.calvanix.callback.TaskSceneSourceCallback;
import com.calvanix.pushManager.SceneTableCallback_Manager;
import com.calvanix.pushManager.SceneTableItemInterface_Manager;
import com.calvanix.pushManager.TaskSceneItemCallback_Manager;
import com.calvanix.pushManager.TaskSceneSourceCallback_Manager;
import com.sylato.calvanix.bean.RoomDeviceInfo;
import com.sylato.calvanix.util.DeviceMaxDelayTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

/** Scene tables, their targets, running scenes, links and trigger sources. */
@RunWith(RobolectricTestRunner.class)
public class SceneTablesTest extends GatewayCase {

    @Before
    public void setUp() {
        SceneTableCallback_Manager.getInstance().setmCallback(app.as(SceneTableCallback.class));
        SceneTableItemInterface_Manager.getInstance().setmCallback(app.as(SceneItemInterface.class));
        TaskSceneItemCallback_Manager.getInstance().setmCallback(app.as(TaskSceneBeSetCallback.class));
        TaskSceneSourceCallback_Manager.getInstance().setmCallback(app.as(TaskSceneSourceCallback.class));
    }

    /** A 60-byte scene head: index, type, name. */
    public static byte[] scene(int index, int type, String name) {
        // The name starts at byte 28, so it has 32 bytes; the names here are ASCII, so their
        // length in characters equals their length in bytes.
        byte[] r = ints(60, 0, index);
        r[4] = (byte) type;
        System.arraycopy(name.getBytes(), 0, r, 28, name.length());
        return r;
    }

    private static RoomDeviceInfo device(int sensor, int channel) {
        RoomDeviceInfo d = new RoomDeviceInfo();
        // Using the same number for the ID and the index, and for both channel fields, lets any
        // field the SDK reads give the same value.
        d.deviceId = d.sensorIndex = sensor;
        d.channel = d.channelIndex = channel;
        d.isOn = d.isMultiChannel = true;
        return d;
    }

    /** Create the four kinds of table, read them (8520/3), edit them, delete one. */
    @Test
    public void sceneTablesCreateListEditDelete() throws Exception {
        // Every 8962 reply carries 7 at offset 12, so each of the four creates gets index 7.
        f.gateway.setReplies(8962, ints(24, 12, 7)); // the gateway gives the new table index 7
        cm.createLifeSceneTable(f.uid, "Evening", 2);
        cm.createTimeTaskTable(f.uid, "Wake", (byte) 0x1f, 3);
        cm.createDefenceSceneTable(f.uid, "Away", 1, (byte) 1);
        cm.createChainSceneTable(f.uid, "Door", 0, 4, 1, device(4, 0), 0, 30, 0, (byte) 0x7f);
        for (int i = 0; i < 4; i++) {
            assertArrayEquals(new Object[] {true, 7}, app.await("createTablecallback"));
        }
        // Byte 28 of the four create requests, in call order, gives each kind's number: life 0,
        // time 3, defence 1, chain 2.
        assertArrayEquals(new byte[] {0, 3, 1, 2}, new byte[] {await(f.gateway, 8962, 1)[28], await(f.gateway, 8962, 2)[28],
            await(f.gateway, 8962, 3)[28], await(f.gateway, 8962, 4)[28]});
        // The time table's name is written at offset 52 of its request.
        assertEquals("Wake", new String(await(f.gateway, 8962, 2), 52, 4));

        f.gateway.setList(8520, 3, scene(7, 0, "Evening"), scene(8, 0, "Movie"));
        cm.getLifeSceneTable(f.uid);
        SceneTabInfo evening = (SceneTabInfo) app.await("getTablecallback")[0];
        assertEquals("Movie", ((SceneTabInfo) app.await("getTablecallback")[0]).getName());
        assertEquals(true, app.await("getTablecallback")[1]);
        // This read gets the same type-3 reply again, so its first item has index 7.
        cm.getSecuritySceneTable(f.uid);
        assertEquals(7, ((SceneTabInfo) app.await("getTablecallback")[0]).getIntIndex());
        assertEquals(1, await(f.gateway, 8520, 2)[16]); // the list type asked for

        cm.editLifeSceneTable(f.uid, evening);
        cm.editTimeSceneTable(f.uid, evening);
        cm.editChainSceneTable(f.uid, evening);
        cm.editSecuritySceneTable(f.uid, evening);
        for (int i = 0; i < 4; i++) {
            assertEquals(true, app.await("setTablecallback")[0]);
        }
        // The third edit is the chain edit: table index 7 at offset 12, and kind 2 at byte 28, the
        // same as at creation.
        assertEquals(7, le(await(f.gateway, 8964, 3), 12));
        assertEquals(2, await(f.gateway, 8964, 3)[28]);
        evening.setcName("Night"); // a rename writes the head's name, not its seconds
        byte[] head = evening.getmSceneTabInfo();
        assertEquals("Night 0", new String(head, 28, 32).trim() + " " + le(head, 12));

        cm.delSceneTableByIndex(f.uid, 7);
        assertArrayEquals(new Object[] {true, 7}, app.await("delTablecallback"));
    }

    /** Add, edit, read and delete the devices a scene drives, with their delays. */
    @Test
    public void sceneTargetsAddEditListDelete() throws Exception {
        RoomDeviceInfo first = device(3, 0);
        RoomDeviceInfo second = device(3, 1);
        first.delayTime = 2;
        // getDeviceDelaySec gives 3 here, one past the first device's 2, and that delay goes out
        // next to channel 1.
        second.delayTime = DeviceMaxDelayTime.getDeviceDelaySec(second, Arrays.asList(first)); // after the latest
        cm.addLifeSceneTableTarget(f.uid, 5, Arrays.asList(first, second));
        assertArrayEquals(new Object[] {true, 5, 0, 0}, app.await("addSceneItemcallback"));
        byte[] add = await(f.gateway, 8974, 1);
        assertEquals(5, le(add, 12));
        assertArrayEquals(new byte[] {3, 1, 1, 3}, new byte[] {add[44], add[52], add[53], add[54]}); // sensor, action, channel, delay

        first.itemIndex = 1;
        cm.editSceneRspDev(f.uid, 5, first);
        assertArrayEquals(new Object[] {true, 5}, app.await("editSceneItemcallback"));
        cm.editLifeSceneTableTarget(f.uid, 5, first);
        assertArrayEquals(new Object[] {true, 5}, app.await("editSceneItemcallback"));
        cm.addLifeSceneTableTargetOne(f.uid, 5, second, 3);
        assertArrayEquals(new Object[] {true, 5, 0, 0}, app.await("addSceneItemcallback"));
        // editSceneRspDev sends 8520 with sub-command 12 and table 5, and
        // addLifeSceneTableTargetOne sends the next 8520 with sub-command 8.
        assertArrayEquals(new int[] {12, 5, 8}, new int[] {le(await(f.gateway, 8520, 1), 4), le(await(f.gateway, 8520, 1), 12), le(await(f.gateway, 8520, 2), 4)});

        // A list of type 10 with 20-byte items: the item index at offset 0 and the delay at offset
        // 14.
        f.gateway.setList(8520, 10, ints(20, 0, 1, 14, 2), ints(20, 0, 2, 14, 3)); // item index, delay
        cm.getSceneTableTarget(f.uid, 5);
        assertEquals(2, ((RoomDeviceInfo) app.await("getSceneItemcallback")[0]).getDelaySec());
        Object[] item = app.await("getSceneItemcallback");
        assertEquals("2 5", ((RoomDeviceInfo) item[0]).itemIndex + " " + item[1]); // the table asked about
        assertEquals(true, app.await("getSceneItemcallback")[2]);

        cm.delSceneTableItem(f.uid, 1, 3, 5);
        assertEquals(true, app.await("delSceneItemcallback")[0]);
        // The delete request holds only the two values 1 and 3; table 5 is not part of it.
        assertArrayEquals(ints(8, 0, 1, 4, 3), await(f.gateway, 8976, 1));
    }

    /** Run a scene; all on and all off for life and for security scenes. */
    @Test
    public void runSceneAllOnAllOff() throws Exception {
        cm.callSceneTable(f.uid, 5);
        cm.callLifeSceneTable_AllOn(f.uid);
        cm.callLifeSceneTable_AllOff(f.uid);
        cm.callSecuritySceneTable_AllOn(f.uid);
        cm.callSecuritySceneTable_AllOff(f.uid);
        int[] subs = new int[5];
        for (int i = 0; i < 5; i++) {
            // Running table 5 reports 5; the life all-on/all-off and security all-on/all-off calls
            // report 254, 253, 254, 253.
            assertArrayEquals(new Object[] {new int[] {5, 254, 253, 254, 253}[i], true}, app.await("switchScenarioTableCallback"));
            subs[i] = le(await(f.gateway, 8520, i + 1), 4);
        }
        // The five runs go out as 8520 requests with sub-commands 11, 13, 14, 16 and 17 at offset
        // 4.
        assertArrayEquals(new int[] {11, 13, 14, 16, 17}, subs);
    }

    /** Links from a scene to other scenes, and its trigger sources: add, edit, delete, get. */
    @Test
    public void linksAndTriggerSources() throws Exception {
        SceneTabInfo six = new SceneTabInfo(scene(6, 2, "Lights"), new byte[0]);
        cm.addTableSceneList(f.uid, 5, Arrays.asList(six, new SceneTabInfo(scene(7, 2, "Fan"), new byte[0])));
        assertArrayEquals(new Object[] {true, true, 5, -1, -1, -1}, app.await("addTableTaskcallback"));
        byte[] add = await(f.gateway, 8520, 1);
        // The link request is sub-command 18, with the two scene indexes 6 and 7 written 8 bytes
        // apart, at 17 and 25.
        assertArrayEquals(new int[] {18, 6, 7}, new int[] {le(add, 4), add[17], add[25]});
        cm.editTableLinkScene(f.uid, 2, 5, 0, 7);
        assertEquals(true, app.await("setTableTaskcallback")[0]);
        cm.delTableLinkScene(f.uid, 5, 6);
        assertArrayEquals(new Object[] {true, 5}, app.await("delTableTaskcallback"));
        // A list of type 21 with 8-byte items, where byte 1 is the linked scene index.
        f.gateway.setList(8520, 21, new byte[] {2, 6, 0, 0, 0, 0, 0, 0}, new byte[] {2, 7, 0, 0, 0, 0, 0, 0});
        cm.getTableLinkScene(f.uid, 5);
        assertArrayEquals(new Object[] {5, 6}, Arrays.copyOf(app.await("getTableTaskcallback"), 2));
        assertEquals(7, app.await("getTableTaskcallback")[1]);
        assertEquals(true, app.await("getTableTaskcallback")[2]);

        RoomDeviceInfo door = device(4, 0);
        cm.addTableSourceTriggerSceneListAndDevList(f.uid, 5, Arrays.asList(six), new ArrayList<RoomDeviceInfo>());
        cm.addTableSourceTriggerSceneListAndDevList(f.uid, 5, new ArrayList<SceneTabInfo>(), Arrays.asList(door));
        assertEquals(true, app.await("addTableTaskSourcecallback")[0]);
        assertEquals(true, app.await("addTableTaskSourcecallback")[0]);
        // The scene source carries its index 6 at offset 28, and the device source carries sensor
        // 4 at byte 25.
        assertArrayEquals(new int[] {6, 4}, new int[] {le(await(f.gateway, 10298, 1), 28), await(f.gateway, 10298, 2)[25]}); // a scene, a device
        byte[] sources = ints(48, 0, 16, 12, 5, 16, 2, 24, 1, 36, 1);
        sources[32] = 11;
        sources[40] = 3;
        // A 48-byte reply describing two source entries: the first must read as sensor type 11 and
        // on, the second as off.
        f.gateway.setReplies(10296, sources);
        cm.getTableSourceTriggerList(f.uid, 5);
        RoomDeviceInfo source = (RoomDeviceInfo) app.await("getTableTaskSourcecallback")[1];
        assertEquals(11, source.sensorType);
        assertEquals(true, source.isOn);
        assertEquals(false, ((RoomDeviceInfo) app.await("getTableTaskSourcecallback")[1]).isOn);
        assertEquals(true, app.await("getTableTaskSourcecallback")[2]);
        door.sceneIndex = 5;
        cm.delTableSourceTriggerList(f.uid, door);
        assertEquals(true, app.await("delTableTaskSourcecallback")[0]);
        cm.selTableSourceTriggerList(f.uid, door);
        assertEquals(true, app.await("setTableTaskSourcecallback")[0]);
        // Deleting and setting a source both use door, which holds sensor 4 and now scene 5.
        assertEquals(4, await(f.gateway, 10302, 1)[25]);
    }

    /**
     * A reply between a scene table (8961) and the packet with its targets is handled after
     * them; leaving the gateway while targets are awaited ends the wait.
     */
    @Test
    public void replyBetweenTableAndTargets() throws Exception {
        // Each packet is a 24-byte head followed by its body: 60 bytes of scene, or 20 bytes of
        // targets.
        byte[] table = ints(84, 0, 60, 8, 5, 12, 5), targets = ints(44, 0, 20, 8, 5, 12, 5);
        table[16] = targets[16] = 3;
        System.arraycopy(scene(5, 0, "Evening"), 0, table, 24, 60);
        f.gateway.push(8961, table);
        f.gateway.push(8963, ints(24, 12, 7));
        f.gateway.push(8961, targets);
        // The 8963 reply pushed in between is delivered only once the targets have arrived.
        assertArrayEquals(new Object[] {true, 7}, app.await("createTablecallback"));

        f.gateway.push(8961, table); // its targets never come
        long end = System.currentTimeMillis() + 10000;
        // 0x2301 is 8961 in hex, and three 8961 packets have now been pushed, so this waits until
        // the third is logged.
        while (ShadowLog.getLogsForTag("IOTCamera").stream().filter(l -> l.msg.contains(", 0x2301, ")).count() < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // The deal thread is taken before close; ending the session must end its wait for targets
        // within 5 seconds.
        Thread deal = cm.getexistCamera(uid).mAVChannels.get(0).threadIOCtrlDeal;
        f.close();
        deal.join(5000);
        assertFalse(deal.isAlive());
    }

    /** A failure (iRet below 0, or a result other than 0) reaches the app as false. */
    @Test
    public void failedSceneCommandsReportFalse() throws Exception {
        // -3 at offset 20 counts as a failure, and the create callback passes the -3 on in place
        // of an index.
        f.gateway.setReplies(8962, ints(24, 20, -3));
        f.gateway.setReplies(8964, ints(24, 20, -1));
        f.gateway.setReplies(8974, ints(24, 12, 5, 20, -1));
        f.gateway.setReplies(8520, head(11, 1, -1));
        f.gateway.setReplies(10298, ints(4, 0, -1));
        cm.createLifeSceneTable(f.uid, "Evening", 2);
        assertArrayEquals(new Object[] {false, -3}, app.await("createTablecallback"));
        cm.editLifeSceneTable(f.uid, new SceneTabInfo(scene(7, 0, "Evening"), new byte[0]));
        assertEquals(false, app.await("setTablecallback")[0]);
        cm.addLifeSceneTableTarget(f.uid, 5, Arrays.asList(device(3, 0)));
        assertArrayEquals(new Object[] {false, 5, 0, 0}, app.await("addSceneItemcallback"));
        cm.callSceneTable(f.uid, 5);
        assertEquals(false, app.await("switchScenarioTableCallback")[1]);
        cm.addTableSourceTriggerSceneListAndDevList(f.uid, 5, new ArrayList<SceneTabInfo>(), Arrays.asList(device(4, 0)));
        // The trigger-source add must also fail, because its 10298 reply has -1 at offset 0.
        assertEquals(false, app.await("addTableTaskSourcecallback")[0]);
    }
}
