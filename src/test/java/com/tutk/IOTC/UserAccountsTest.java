/*
 * Drives the client's user-account commands against the test gateway and checks both sides of each
 * exchange: what the command wrote into its request (read back with last) and which app callback
 * answered it. Replies are queued per request type with setList or setReplies before the command
 * runs. Pushes are injected with gateway.push. Callbacks registered on the singleton managers are
 * read back in call order with app.await. Each test covers one group: list and edit, temporary
 * users and login requests, server pushes, and failed answers.
 */
package com.tutk.IOTC;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calvanix.bean.SmartHomeUserInfo;
import com.calvanix.bean.UserInfoCallbackManager;
import com.calvanix.bean.tempUser;
import com.calvanix.callback.Push_UserInfoInterface;
import com.calvanix.callback.Push_UserInofChangeInterface;
import com.calvanix.callback.Push_UserLogOutInterface;
import com.calvanix.callback.UserInfoInterface;
import com.calvanix.pushManager.PushCallback_Manager;
import com.calvanix.pushManager.Push_LogOutCallback_Manager;
import com.calvanix.pushManager.Push_UserInfoChangeCallback_Manager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gateway's user accounts, temporary users, login requests and the user pushes. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountsTest extends GatewayCase {

    @Before
    public void setUp() {
        // Registered before each test so the list, edit, create and delete callbacks awaited below
        // have a listener to reach.
        UserInfoCallbackManager.getInstance().setmCallback(app.as(UserInfoInterface.class));
    }

    /** A 68-byte user record: name, key, enabled, manager, list index. */
    private static byte[] user(String name, String key, int enabled, int manager, int index) {
        // Field offsets in the 68-byte record: name at 0 and key at 32, then the single bytes
        // enabled at 64, manager at 65 and list index at 66; everything else stays zero.
        return rec(68, 0, name, 32, key, 64, enabled, 65, manager, 66, index);
    }

    /** List the users, approve and disapprove, delete, create, upgrade, degrade and log one out. */
    @Test
    public void accountsListEditDeleteCreate() throws Exception {
        f.gateway.setList(8504, 4, user("alice", "k1", 1, 1, 0), user("bob", "k2", 0, 0, 1));
        cm.getUserList(f.uid);
        // The list arrives as one getUserListback call per user, in record order, then a closing
        // call with null and true, so these three awaits must run in this order.
        assertEquals("alice", ((SmartHomeUserInfo) app.await("getUserListback")[0]).getcUserName());
        SmartHomeUserInfo bob = (SmartHomeUserInfo) app.await("getUserListback")[0];
        assertArrayEquals(new Object[] {null, true}, app.await("getUserListback"));
        assertEquals(2, Camera.SmartHomeUserInfoList.size());
        // This is the value placed at byte 66 of bob's record.
        assertEquals(1, bob.getSaveInListIndex());

        cm.approveUser(f.uid, bob);
        assertEquals(true, app.await("editUserback")[0]);
        // The edit request carries its sub-command as an int at offset 4 and the user record from
        // offset 16, as carol's name at 16 shows below, so byte 80 is the record's enabled flag
        // (16 + 64): approving sets it to 1, disapproving to 0.
        assertArrayEquals(new int[] {1, 1, 1}, new int[] {le(last(f.gateway, 8504), 4), le(last(f.gateway, 8504), 12), last(f.gateway, 8504)[80]});
        cm.disapproveUser(f.uid, bob);
        assertEquals(true, app.await("editUserback")[0]);
        assertEquals(0, last(f.gateway, 8504)[80]);
        cm.delUser(f.uid, bob);
        assertEquals(true, app.await("delUserback")[0]);
        // Deleting sends sub-command 2 on the same request type 8504.
        assertEquals(2, le(last(f.gateway, 8504), 4));

        cm.createUser(f.uid, new SmartHomeUserInfo("carol", "k3"));
        assertEquals(true, app.await("createUserback")[0]);
        assertEquals("carol", new String(last(f.gateway, 8504), 16, 5));
        cm.upgradeUserToAdmin(f.uid, bob);
        assertEquals(true, app.await("exitUser")[0]); // sub-command 5 answers upgrade, degrade and log-out
        // Byte 81 is the record's manager flag (16 + 65): 1 after the upgrade, 0 after the
        // degrade.
        assertArrayEquals(new int[] {5, 1}, new int[] {le(last(f.gateway, 8504), 4), last(f.gateway, 8504)[81]});
        cm.degradeUser(f.uid, bob);
        assertEquals(true, app.await("exitUser")[0]);
        assertEquals(0, last(f.gateway, 8504)[81]);
        cm.exitUserLogin(f.uid, bob);
        assertEquals(true, app.await("exitUser")[0]);
    }

    /** A temporary user gets a code, logs in with it; a LAN user asks to log in. */
    @Test
    public void temporaryUsersAndLoginRequests() throws Exception {
        f.gateway.setReplies(8506, rec(12, 0, "QR8C0DE1"));
        cm.createTempUser(f.uid, new SmartHomeUserInfo("guest", "g1"));
        // setReplies keeps answering 8506 with the same record, so both create calls get the code
        // read from the reply's first bytes.
        assertEquals("QR8C0DE1", app.await("temporaryAuthenticationCode")[0]);
        cm.createTempUserNew(f.uid, new SmartHomeUserInfo("guest2", ""));
        assertEquals("QR8C0DE1", app.await("temporaryAuthenticationCode")[0]);
        assertEquals("guest2", new String(last(f.gateway, 8506), 0, 6));

        byte[] login = new byte[72];
        // The login reply is a 4-byte result int (0 here) followed by the 68-byte user record, so
        // the list index 3 sits at reply byte 4 + 66 = 70.
        System.arraycopy(user("guest", "QR8C0DE1", 1, 0, 3), 0, login, 4, 68);
        f.gateway.setReplies(8512, login);
        cm.loginTempUser(f.uid, "QR8C0DE1");
        assertEquals(3, ((SmartHomeUserInfo) app.await("applyforLoginbackSHUI")[0]).getSaveInListIndex());
        assertEquals("QR8C0DE1", new String(last(f.gateway, 8512), 32, 8));

        // Byte 64 is left zero; it is the LAN login's result, read back as getResult 0.
        f.gateway.setReplies(8510, rec(68, 0, "phone", 32, "pk"));
        cm.applyforUserLogin(f.uid, "phone");
        tempUser phone = (tempUser) app.await("applyforLoginback")[0];
        assertArrayEquals(new Object[] {"phone", "pk", (byte) 0}, new Object[] {phone.getcTempUserName(), phone.getcTempUserKey(), phone.getResult()});
        assertEquals("phone", new String(last(f.gateway, 8510), 0, 5));
    }

    /** The user pushes 8194 (sub-types 0, 2, 3, 4), 8197 and 8198 reach their managers' listeners. */
    @Test
    public void userPushesReachTheApp() throws Exception {
        PushCallback_Manager.getInstance().setmCallback(app.as(Push_UserInfoInterface.class));
        Push_LogOutCallback_Manager.getInstance().setmCallback(app.as(Push_UserLogOutInterface.class));
        Push_UserInfoChangeCallback_Manager.getInstance().setmCallback(app.as(Push_UserInofChangeInterface.class));
        // The sub-type is the int at offset 8, left 0 here, which makes this the registration push
        // with the name at offset 12.
        byte[] register = rec(44, 12, "dave");
        f.gateway.push(8194, register);
        assertEquals("dave", app.await("push_admin_registerUser")[0]);
        assertEquals(1, f.awaitRequest(8506)[64]); // the SDK asks for a temporary user for him
        f.gateway.push(8194, ints(12, 8, 2));
        assertEquals(true, app.await("qrCodeTimeOut")[0]);
        f.gateway.push(8194, ints(12, 8, 3));
        app.await("newUserLoginSuccess");
        f.gateway.push(8194, ints(12, 8, 4));
        app.await("applicationCovered");
        f.gateway.push(8197, new byte[4]);
        app.await("push_LogOut");
        // The changed value is the int at offset 4, passed on as 3.
        f.gateway.push(8198, ints(8, 4, 3));
        assertEquals(3, app.await("push_UserInofChange")[0]);
    }

    /** Failed answers: -1 reports false, a failed temporary login null, a refused LAN login result -1. */
    @Test
    public void failedUserCommandsReportFalse() throws Exception {
        // Sub-command 2 (delete), end flag 1 and iRet -1, with no records.
        f.gateway.setReplies(8504, head(2, 1, -1));
        cm.delUser(f.uid, new SmartHomeUserInfo("bob", "k2"));
        assertEquals(false, app.await("delUserback")[0]);
        // A result int of -1 at the head of the 72-byte login reply gives null instead of a user.
        f.gateway.setReplies(8512, ints(72, 0, -1));
        cm.loginTempUser(f.uid, "WRONG");
        assertNull(app.await("applyforLoginbackSHUI")[0]);
        f.gateway.setReplies(8510, ints(68, 64, -1));
        cm.applyforUserLogin(f.uid, "phone");
        assertEquals((byte) -1, ((tempUser) app.await("applyforLoginback")[0]).getResult());
    }
}
