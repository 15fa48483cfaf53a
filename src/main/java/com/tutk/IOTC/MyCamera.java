/*
 * Adds one mutable field to Camera; the constructor hands the UID, view account and password
 * straight to Camera's constructor.
 */
package com.tutk.IOTC;

/**
 * The camera entry ChannelManagement keeps per UID, with the connection state last reported to
 * the app.
 */
public class MyCamera extends Camera {

    /** The last state passed on to the app's connection callback; -1 until one is. */
    public int connectState = -1;

    public MyCamera(String nickName, String uid, String viewAcc, String viewPwd) {
        super(uid, viewAcc, viewPwd);
    }
}
