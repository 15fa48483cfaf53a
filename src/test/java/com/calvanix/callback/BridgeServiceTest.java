/*
 * Starts BridgeService under Robolectric, registers listener proxies in its static slots and in
 * LoginDeviceCallback_Manager, and calls NativeCaller. Each call's reports reach those listeners
 * in order while the service exists. Every proxy writes its calls to one shared list, and the
 * tests compare that list whole, so both the order and the number of deliveries count. tearDown
 * empties all the static slots, so one test's proxies hear nothing from the next.
 */
package com.calvanix.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.calvanix.pushManager.LoginDeviceCallback_Manager;
import com.obritor.p2pipcam.nativecaller.NativeCaller;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** BridgeService under the host, with the native library's reports reaching its listeners. */
@RunWith(RobolectricTestRunner.class)
public class BridgeServiceTest {
    /**
     * Every call made on a proxy from listener(), in call order.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    /** A listener that writes "name.method[arguments]" for every call. */
    private <T> T listener(Class<T> type, String name) {
        // A dynamic proxy returns null for every method, so only methods that return void or an
        // object can be called; a method with a primitive return type would throw on the null.
        // Arrays.deepToString also prints nested arrays, so a byte[] argument shows as [7, 8, 9].
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            heard.add(name + "." + method.getName() + Arrays.deepToString(args));
            return null;
        }));
    }

    @After
    public void tearDown() {
        // The slots are static and outlive the test, so they are cleared here.
        BridgeService.setPlayInterface(null);
        BridgeService.setMainInterface(null);
        BridgeService.setIpcamClientInterface(null);
        BridgeService.setUserInterface(null);
        BridgeService.setCallBack_GSetSystemParmCallbackResult(null);
        LoginDeviceCallback_Manager.getInstance().setmCallback(null);
    }

    @Test
    public void boundServiceDeliversTheLibrarysReportsUntilDestroyed() {
        // startCommand after create runs the service as a started service.
        ServiceController<BridgeService> controller = Robolectric.buildService(BridgeService.class).create().startCommand(0, 1);
        BridgeService service = controller.get();
        // The binder from onBind hands back the very same service instance.
        assertSame(service, ((ControllerBinder) service.onBind(new Intent())).getBridgeService());
        BridgeService.setPlayInterface(listener(BridgeService.PlayInterface.class, "play"));
        BridgeService.setCallBack_GSetSystemParmCallbackResult(listener(BridgeService.CallBack_GSetSystemParmCallbackResult.class, "set"));
        LoginDeviceCallback_Manager.getInstance().setmCallback(listener(LoginDeviceCallback.class, "login"));

        // Starting the connection returns 0 and reports status 0 and then 2, each to the play
        // listener and then the login callback.
        assertEquals(0, NativeCaller.StartPPPP("CAM1", "", "admin", "pw"));
        assertEquals(0, NativeCaller.SetMICParam("CAM1", 1));
        // -1 before any speaker value is set; the play listener is told that value with 903.
        assertEquals(-1, NativeCaller.GetSpeakParam("CAM1"));
        NativeCaller.SetSpeakParam("CAM1", 5);
        // After SetSpeakParam(5), both the return value and the report carry 5.
        assertEquals(5, NativeCaller.GetSpeakParam("CAM1"));
        NativeCaller.PPPPStartAudio("CAM1");
        NativeCaller.PPPPStartTalk("CAM1");
        // Returns 2, the length passed in, and the play listener gets the whole array with that
        // length.
        assertEquals(2, NativeCaller.PPPPTalkAudioData("CAM1", new byte[] {7, 8, 9}, 2));
        // The order matters: for each status, play hears before login, and each set callback comes
        // before the get report that follows it.
        assertEquals(Arrays.asList("play.callBackMessageNotify[CAM1, 0, 0]", "login.loginDevicecallback[0, CAM1, true, -1]",
                "play.callBackMessageNotify[CAM1, 0, 2]", "login.loginDevicecallback[2, CAM1, true, -1]",
                "set.CallBack_SetMICParamCallback[CAM1, 0, 907]", "play.callBackGetSystemParamsResult[CAM1, 903, -1]",
                "set.CallBack_SetSpeakParamCallback[CAM1, 0, 903]", "play.callBackGetSystemParamsResult[CAM1, 903, 5]",
                "play.callBackAudioData[[7, 8, 9], 2, 144, 0]"), heard);

        // After destroy, the native calls still run but no listener hears them.
        controller.destroy();
        heard.clear();
        NativeCaller.StartPPPP("CAM1", "", "admin", "pw");
        assertEquals("no service, no reports", new ArrayList<String>(), heard);
    }

    @Test
    public void aNullListenerSkipsOnlyItselfAndBothPlaySlotsGetTheEvent() {
        // The service is only created, and the play slot is left null.
        Robolectric.buildService(BridgeService.class).create();
        BridgeService.setIpcamClientInterface(listener(IpcamClientInterface.class, "ipcam"));
        BridgeService.setUserInterface(listener(UserInterface.class, "user"));
        BridgeService.setMainInterface(listener(BridgeService.PlayInterface.class, "main"));
        // With play null, the other three slots still get statuses 0 and 2 in the order ipcam,
        // user, main.
        NativeCaller.StartPPPP("CAM2", "", "admin", "pw");
        // A second start with the right password gives 0 again, and this one then gives 12.
        NativeCaller.StartPPPP("CAM2", "", "admin", "other"); // not the device's password: 12
        List<String> expected = new ArrayList<>();
        // Four statuses, each heard by the three listeners in the same order: 12 entries.
        for (int status : new int[] {0, 2, 0, 12}) {
            expected.addAll(Arrays.asList("ipcam.BSMsgNotifyData[CAM2, 0, " + status + "]",
                    "user.callBackPPPPMsgNotifyData[CAM2, 0, " + status + "]", "main.callBackMessageNotify[CAM2, 0, " + status + "]"));
        }
        assertEquals(expected, heard);

        heard.clear();
        BridgeService.setIpcamClientInterface(null);
        BridgeService.setUserInterface(null);
        BridgeService.PlayInterface both = listener(BridgeService.PlayInterface.class, "both");
        // The same proxy sits in both the play and main slots, so each event reaches it twice.
        BridgeService.setPlayInterface(both);
        BridgeService.setMainInterface(both);
        NativeCaller.StartPPPP("CAM2", "", "admin", "pw");
        NativeCaller.PPPPRebootDevice("CAM2"); // the device goes offline: MessageNotify 7
        // Each of 0, 2 and 7 comes twice in a row, once through each slot.
        assertEquals(Arrays.asList("both.callBackMessageNotify[CAM2, 0, 0]", "both.callBackMessageNotify[CAM2, 0, 0]",
                "both.callBackMessageNotify[CAM2, 0, 2]", "both.callBackMessageNotify[CAM2, 0, 2]",
                "both.callBackMessageNotify[CAM2, 0, 7]", "both.callBackMessageNotify[CAM2, 0, 7]"), heard);
    }
}
