/*
 * Runs the infrared appliance calls of HomeApplianceManager and HomeApplianceInfraredDeviceManager
 * through GatewayCase's fixture and app recorder. List replies are queued with setList and single
 * replies with setReplies. The managers decode the fixed-offset records into beans and report
 * through the listeners each test sets. The tests then use last to read the most recent request of
 * a type and check the fields the managers wrote. The hub test builds its records with sensor,
 * shared with PanelDeviceManagerTest.
 */
package com.dordenex.management;

import static com.dordenex.management.PanelDeviceManagerTest.sensor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calvanix.callback.RemoteControlerListInterface;
import com.calvanix.pushManager.RemoteControlerInfoCallback_Manager;
import com.dordenex.bean.HomeApplianceDevice;
import com.dordenex.bean.HomeApplianceInfraredDevice;
import com.dordenex.bean.HomeApplianceKeyInfo;
import com.dordenex.callback.HomeApplianceDeviceImplement;
import com.dordenex.callback.HomeApplianceDeviceLearnImplement;
import com.dordenex.callback.HomeApplianceInfraredImplement;
import com.dordenex.callback.iface.HomeApplianceDeviceInterface;
import com.dordenex.callback.iface.HomeApplianceDeviceLearnInterface;
import com.dordenex.callback.iface.HomeApplianceInfraredInterface;
import com.tutk.IOTC.GatewayCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Infrared appliances, their keys and the infrared hubs. */
@RunWith(RobolectricTestRunner.class)
public class HomeApplianceManagerTest extends GatewayCase {
    /**
     * This is the shared singleton; its listeners are set by each test before use.
     */
    private final HomeApplianceManager hm = HomeApplianceManager.getInstance();

    /** List, rename, delete, clear and add infrared appliances. */
    @Test
    @SuppressWarnings("unchecked")
    public void appliances() throws Exception {
        HomeApplianceDeviceImplement.getInstance().setmCallback(app.as(HomeApplianceDeviceInterface.class));
        RemoteControlerInfoCallback_Manager.getInstance().setmCallback(app.as(RemoteControlerListInterface.class));
        // Each 40-byte record holds bytes at 0, 1, 3 and 4 and a name at 8. TV's distinct values
        // show the mapping: infrared index 9 at 0, table index 1 at 1, type 2 at 3, room 3 at 4.
        f.gateway.setList(8548, 5, rec(40, 0, 9, 1, 1, 3, 2, 4, 3, 8, "TV"), rec(40, 0, 9, 1, 2, 3, 5, 8, "Fan"));
        hm.getHomeApplianceDeviceList(f.uid);
        List<HomeApplianceDevice> list = (List<HomeApplianceDevice>) app.await("getHomeApplianceDeviceListCallback")[0];
        HomeApplianceDevice tv = list.get(0);
        assertEquals("TV 1 2 3 9 Fan", tv.getTableName() + " " + tv.getTableIndex() + " " + tv.getTableType() + " "
                + tv.getRoomIndex() + " " + tv.getHomeApplianceInfraredIndex() + " " + list.get(1).getTableName());

        hm.editHomeApplianceDevice(f.uid, 1, "Telly");
        assertEquals(true, app.await("editHomeApplianceDevice")[0]);
        // The rename rewrites the name at offset 20 of the last 8548 request.
        assertEquals("Telly", new String(last(f.gateway, 8548), 20, 5));
        hm.deleteHomeApplianceDevice(f.uid, 2);
        assertEquals(true, app.await("deleteHomeApplianceDevice")[0]);
        cm.clearRemoteControler(f.uid);
        // Clearing reports through the RemoteControlerListInterface listener set at the start.
        assertEquals(true, app.await("ClearRemoteControler_callback")[0]);

        byte[] created = head(0, 1, 0);
        created[12] = 4; // the new appliance's index
        f.gateway.setReplies(8548, created);
        // Name, room and type go out in a new 8548 request, whose name field again sits at offset
        // 20.
        hm.addHomeApplianceDevice(f.uid, "Radio", 3, 7);
        // The new index is read from byte 12 of the reply and is the first callback argument.
        assertEquals(4, app.await("addHomeApplianceDevice")[0]);
        assertEquals("Radio", new String(last(f.gateway, 8548), 20, 5));
    }

    /** Read an appliance's keys, learn one (with the learn-result push 8196), stop, send, rename. */
    @Test
    public void keys() throws Exception {
        HomeApplianceDeviceLearnImplement.getInstance().setmCallback(app.as(HomeApplianceDeviceLearnInterface.class));
        // The byte 5 at offset 0 is binary 101, which becomes the isLearn flags true, false, true.
        // The custom names are at 8 and 24.
        f.gateway.setList(8548, 6, rec(40, 0, 5, 8, "Mute", 24, "Sleep"));
        hm.getHomeApplianceDeviceKeyInfo(f.uid, 1);
        HomeApplianceKeyInfo info = (HomeApplianceKeyInfo) app.await("getHomeApplianceDeviceKeyInfoCallback")[0];
        assertEquals("Mute Sleep true false true", info.getCustomName1() + " " + info.getCustomName2() + " "
                + info.getIsLearn()[0] + " " + info.getIsLearn()[1] + " " + info.getIsLearn()[2]);
        // A second key-info callback follows with null after the one carrying the record.
        assertNull(app.await("getHomeApplianceDeviceKeyInfoCallback")[0]);

        hm.startLearn(f.uid, 1, 7);
        assertEquals(true, app.await("startLearnCallback")[0]);
        byte[] learn = last(f.gateway, 8548);
        // The learn request has 7 as its int at 4, then the appliance 1 and key 7 as bytes 16 and
        // 17.
        assertEquals("7 1 7", le(learn, 4) + " " + learn[16] + " " + learn[17]);
        f.gateway.push(8196, rec(8, 4, 0));
        app.await("push_learnSuccess");
        f.gateway.push(8196, rec(8, 4, 1));
        // A 0 at offset 4 of push 8196 means success, and a 1 means timeout.
        app.await("push_learnTimeout");
        hm.stopLearn(f.uid, 1, 7);
        assertEquals(true, app.await("stopLearnCallback")[0]);
        hm.sendRemoteControlerKeyInfo(f.uid, 1, 7);
        assertEquals(true, app.await("sendRemoteControlerKeyInfoCallback")[0]);
        hm.setCustomerName(f.uid, 1, 9, "Quiet");
        assertEquals(true, app.await("setCustomerNameCallback")[0]);
        byte[] rename = last(f.gateway, 8548);
        // The rename-key request has 11 as its int at 4, the appliance and key at bytes 16 and 17,
        // and the name at 20.
        assertEquals("11 1 9 Quiet", le(rename, 4) + " " + rename[16] + " " + rename[17] + " " + new String(rename, 20, 5));
    }

    /** List the infrared hubs (type 20 only), edit and delete one. */
    @Test
    @SuppressWarnings("unchecked")
    public void infraredHubs() throws Exception {
        HomeApplianceInfraredImplement.getInstance().setmCallback(app.as(HomeApplianceInfraredInterface.class));
        HomeApplianceInfraredDeviceManager im = HomeApplianceInfraredDeviceManager.getInstance();
        // Both hub records have type 20; two of them come back as hubs.
        f.gateway.setList(8450, 11, sensor("Hub A", 9, 1, 20), sensor("Hub B", 10, 2, 20));
        im.getHomeApplianceInfraredDeviceList(f.uid);
        List<HomeApplianceInfraredDevice> hubs = (List<HomeApplianceInfraredDevice>) app.await("getHomeApplianceInfraredDeviceListCallback")[0];
        HomeApplianceInfraredDevice hub = hubs.get(1);
        assertEquals("2 Hub B 10 2", hubs.size() + " " + hub.getName() + " " + hub.getDeviceIndex() + " " + hub.getRoomIndex());
        // The list request asks for type 20 at byte 16.
        assertEquals(20, last(f.gateway, 8450)[16]);
        hub.setName("Hub C");
        im.editHomeApplianceInfraredDevice(f.uid, hub);
        assertEquals(true, app.await("setHomeApplianceInfraredDeviceCallback")[0]);
        // The edited name goes out at offset 16 of the last 8450 request.
        assertEquals("Hub C", new String(last(f.gateway, 8450), 16, 5));
        im.delHomeApplianceInfraredDevice(f.uid, hub);
        // The delete callback reports success together with the deleted hub's device index 10.
        assertEquals("[true, 10]", Arrays.toString(app.await("delHomeApplianceInfraredDevicesListCallback")));
    }
}
