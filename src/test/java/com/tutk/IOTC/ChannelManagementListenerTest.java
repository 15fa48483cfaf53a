/*
 * Registers app listeners on the ChannelManagement singleton, then drives a connected test gateway
 * through a start error push, a login, a motion-detect setting and a short live stream, checking
 * what each listener hears. One CallRecorder per listener records calls, and awaitFor skips calls
 * that belong to other cameras sharing the same singleton listeners.
 */
package com.tutk.IOTC;

import static org.junit.Assert.assertEquals;

import com.calvanix.callback.BridgeService.CallBack_GSetSystemParmCallbackResult;
import com.calvanix.callback.BridgeService.PlayInterface;
import com.calvanix.callback.ErrorStateInterface;
import com.calvanix.pushManager.ErrorStateCallback_Manager;
import com.calvanix.pushManager.ShouldClearBuffer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The listeners an app registers on ChannelManagement receive what the camera delivers. */
@RunWith(RobolectricTestRunner.class)
public class ChannelManagementListenerTest extends GatewayCase {

    @Test
    public void registeredListenersReceiveDeliveries() throws Exception {
        CallRecorder play = new CallRecorder();
        CallRecorder main = new CallRecorder();
        CallRecorder gs = new CallRecorder();
        CallRecorder buffer = new CallRecorder();
        // The two player listeners get separate recorders, so the login notify below is read only
        // from the main listener.
        cm.setPlayInterface(play.as(PlayInterface.class));
        cm.setMainCameraFragmentListener(main.as(PlayInterface.class));
        cm.setCallBack_GSetSystemParmCallbackResult(gs.as(CallBack_GSetSystemParmCallbackResult.class));
        // A single recorder takes both the count and the clear-buffer callbacks, and the stream
        // steps below await each callback by its method name.
        cm.setgetCountBack(buffer.as(getCountBack.class));
        cm.setShouldClearBufferBack(buffer.as(ShouldClearBuffer.class));

        CallRecorder errors = new CallRecorder();
        ErrorStateCallback_Manager.getInstance().setmCallback(errors.as(ErrorStateInterface.class));
        // A 514 push with -3 in four little-endian bytes must reach both the play listener and the
        // error manager's listener with -3 as the first argument.
        f.gateway.push(514, Packet.intToByteArray_Little(-3));
        assertEquals(-3, play.await("playStartError")[0]);
        assertEquals(-3, errors.await("playStartError")[0]);
        cm.loginDevice(f.uid);
        // After login the main listener must hear (uid, 0, 2).
        assertEquals(Arrays.asList(f.uid, 0, 2), Arrays.asList(awaitFor(main, "callBackMessageNotify", f.uid)));
        cm.SetMotiondetectParam(f.uid, 1, 50);
        assertEquals(Arrays.asList(f.uid, 0, 805), Arrays.asList(awaitFor(gs, "CallBack_SetMotiondetectParamCallback", f.uid)));
        f.awaitRequest(804);

        byte[] info = new byte[24];
        info[2] = 1; // key frame
        info[5] = 10; // live
        // The key frame is queued before the stream starts, so StartPPPPLivestream is what makes
        // it get delivered.
        f.gateway.addVideoFrame(info, new byte[] {0, 0, 0, 1, 0x65, 1, 2, 3});
        cm.StartPPPPLivestream(f.uid, 0);
        // Argument 3 is the delivered length: the 8 bytes of the frame above.
        assertEquals(8, awaitFor(play, "callBackH264Data", f.uid)[3]);
        buffer.await("countback");
        cm.StopAllPPPPLivestream(f.uid);
        // Stopping the stream must ask the app to clear its buffer and send request 10263 to the
        // gateway.
        buffer.await("shouldClearBuffer");
        f.awaitRequest(10263);
    }

    /** The next call of method made for uid (cameras of other tests may call the same listener). */
    private static Object[] awaitFor(CallRecorder recorder, String method, String uid) throws InterruptedException {
        Object[] args;
        do {
            args = recorder.await(method);
        } while (!uid.equals(args[0]) || method.equals("callBackMessageNotify") && !Integer.valueOf(0).equals(args[1]));
        return args;
    }
}
