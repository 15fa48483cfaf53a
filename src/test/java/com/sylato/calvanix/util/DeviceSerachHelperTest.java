package com.sylato.calvanix.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Message;

import com.sylato.IOTC.StandInGateway;
import com.sylato.calvanix.bean.DeviceInfo;
import com.tutk.IOTC.LanSearchResult;

import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LAN search through the stand-in devices' LAN side, all on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSerachHelperTest {
    private static final int PORT = 24222;
    private final List<StandInGateway> gateways = new ArrayList<>();
    private DeviceSerachHelper helper;

    @Before
    public void setUp() {
        System.setProperty("devicesearch.host", "127.0.0.1");
        System.setProperty("lan.bind", "127.0.0.1");
    }

    @After
    public void tearDown() {
        if (helper != null) {
            helper.StopListen();
        }
        gateways.forEach(StandInGateway::close);
    }

    private void device(String uid, int replyPort) throws Exception {
        StandInGateway gateway = new StandInGateway(uid, "admin", "pw");
        // The first test passes PORT for both devices; the second passes 24220, the port the
        // helper falls back to.
        gateway.startLan(replyPort);
        gateways.add(gateway);
    }

    @Test
    public void searchReportsEveryDeviceOnTheLan() throws Exception {
        device("LANDEV-A", PORT);
        device("LANDEV-B", PORT);
        AppHandler app = new AppHandler();
        helper = new DeviceSerachHelper(PORT);
        helper.setCallBackAndStartListenSearch(app);
        Map<String, String> found = new TreeMap<>();
        // Results are keyed by UID in a TreeMap, so repeat answers from one device count once and
        // the printed order is fixed.
        while (found.size() < 2) {
            Message msg = app.await(DeviceSerachHelper.HANDLER_MESSAGE_RECEIVE_MSG);
            assertNotNull("a search result", msg);
            DeviceInfo device = ((LanSearchResult) msg.obj).device;
            found.put(device.devUidText, device.getIpString() + ":" + device.portRaw);
        }
        assertEquals("{LANDEV-A=127.0.0.1:24218, LANDEV-B=127.0.0.1:24218}", found.toString());
        // The first packet the first gateway received must equal the search request from
        // sUdpMesgType.SearchData.
        assertArrayEquals(DeviceSerachHelper.sUdpMesgType.SearchData(), gateways.get(0).awaitLanPacket(0, 1000));
    }

    @Test
    public void busyPortFallsBackTo24220OrReportsBindError() throws Exception {
        device("LANDEV-C", 24220);
        AppHandler app = new AppHandler();
        helper = new DeviceSerachHelper(PORT);
        // Holding both PORT and 24220 makes the first start fail to bind and report an error;
        // freeing 24220 lets Research bind there and reach LANDEV-C.
        try (DatagramSocket busy = new DatagramSocket(new InetSocketAddress("127.0.0.1", PORT));
                DatagramSocket fallbackBusy = new DatagramSocket(new InetSocketAddress("127.0.0.1", 24220))) {
            helper.setCallBackAndStartListenSearch(app);
            assertNotNull("bind error", app.await(DeviceSerachHelper.HANDLER_MESSAGE_BIND_ERROR));
            fallbackBusy.close();
            helper.Research();
            Message msg = app.await(DeviceSerachHelper.HANDLER_MESSAGE_RECEIVE_MSG);
            assertEquals("LANDEV-C", ((LanSearchResult) msg.obj).device.devUidText);
            assertEquals(24220, helper.port);
        }
    }
}
