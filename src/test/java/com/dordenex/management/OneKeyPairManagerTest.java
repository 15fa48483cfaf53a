package com.dordenex.management;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sylato.IOTC.StandInGateway;
import com.sylato.calvanix.util.AppHandler;
import com.sylato.calvanix.util.UDPHelper;
import com.weldarel.MultiCast;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;

/** One-key Wi-Fi provisioning against the stand-in device's LAN side on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyPairManagerTest {
    private final BlockingQueue<byte[]> tones = new LinkedBlockingQueue<>();
    /**
     * Every PCM buffer written to any AudioTrack lands in this queue, so the tone check reads the
     * first buffer played.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener toneListener = (track, pcm, format) -> tones.add(pcm);
    private final AppHandler app = new AppHandler();
    private StandInGateway gateway;

    @Before
    public void setUp() throws Exception {
        for (String host : new String[] {"wifidirectconfig.host", "aphelper.host", "lan.bind"}) {
            System.setProperty(host, "127.0.0.1");
        }
        System.setProperty("configmulticast.send", "false");
        gateway = new StandInGateway("PAIRDEV-1", "admin", "pw");
        ShadowAudioTrack.addAudioDataListener(toneListener);
    }

    @After
    public void tearDown() {
        // Stopping here as well covers a test that failed before its own stopConnect, so its
        // threads do not carry into the next test.
        OneKeyPairManager.getInstance().stopConnect();
        gateway.close();
        ShadowAudioTrack.removeAudioDataListener(toneListener);
    }

    @Test
    public void credentialsReachTheDeviceTonesPlayAndItsReplyComesBack() throws Exception {
        OneKeyPairManager.getInstance().connectionDevice(RuntimeEnvironment.getApplication(), "homeNet", "pass1234", app);
        Thread.sleep(1000); // the device listens only a second after the app starts sending
        gateway.startLan(24222);
        // Each field is preceded by one char holding its length: "homeNet" has 7 characters and
        // "pass1234" has 8.
        assertEquals((char) 7 + "homeNet" + (char) 8 + "pass1234", new String(gateway.awaitLanPacket(StandInGateway.CONFIG_PORT, 5000)));
        // The device answers with its own uid, PAIRDEV-1, which reaches the AppHandler as a
        // receive message.
        assertEquals("PAIRDEV-1", app.await(UDPHelper.HANDLER_MESSAGE_RECEIVE_MSG).obj);
        // idleFor advances the main looper's clock, so the delayed tone start runs without waiting
        // two real seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2)); // the tones start 2 s in
        byte[] first = tones.poll(10, TimeUnit.SECONDS);
        assertNotNull("tones played", first);
        // the first symbol is the start tone, 4000 Hz + 16 * 150 Hz: 320 periods in its 50 ms
        int crossings = 0;
        // Samples are 16-bit little-endian, so byte i+1 is the sign-carrying high byte of one
        // sample and byte i-1 that of the sample before. A sign change is a zero crossing, and two
        // crossings per period give 2 × 320 = 640, with 4 allowed either way.
        for (int i = 2; i + 1 < first.length; i += 2) {
            crossings += (first[i + 1] < 0) != (first[i - 1] < 0) ? 1 : 0;
        }
        assertEquals(640, crossings, 4);

        OneKeyPairManager.getInstance().stopConnect();
        assertEnded("WiFiDirectConfig", "UDPHelper", "VoicePlayer");
        assertFalse("multicast stopped", MultiCast.running);
    }

    @Test
    public void apModeSendsAccountPasswordAndAddressToTheDevice() throws Exception {
        gateway.startLan(24222);
        OneKeyPairManager.getInstance().connectionDeviceAPmode(RuntimeEnvironment.getApplication(), "homeNet", "pass1234", app);
        // '0' + length, account, '0' + length, password, this phone's address 127.0.0.1 in network order
        assertEquals("7homeNet8pass12340100007f", new String(gateway.awaitLanPacket(StandInGateway.LAN_PORT, 5000)));
        assertEquals("PAIRDEV-1", app.await(UDPHelper.HANDLER_MESSAGE_RECEIVE_MSG).obj);
        OneKeyPairManager.getInstance().stopConnect();
        assertEnded("APHelper", "WiFiDirectConfig", "UDPHelper");
    }

    private static void assertEnded(String... names) throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (Arrays.asList(names).contains(thread.getName())) {
                // Each matching thread gets up to 5 s to end. Threads with other names are
                // ignored, and if no thread has a listed name the check passes.
                thread.join(5000);
                assertFalse(thread.getName() + " still runs", thread.isAlive());
            }
        }
    }
}
