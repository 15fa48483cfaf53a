/*
 * Every method first checks the shared static isLog switch. When it is set, the method passes the
 * text through String.valueOf to android.util.Log. Only d(msg) uses the fixed SDK tag.
 */
package com.dordenex.utils;

import android.util.Log;

/**
 * The SDK's logging: every form goes to android.util.Log while {@link #isLog} is set.
 */
public class LogHelper {
    private static final String TAG = "SDK";

    /** Switches all SDK logging on or off. */
    public static boolean isLog = true;

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null", so a null argument still
        // produces a log line.
        if (isLog) Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (isLog) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (isLog) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isLog) Log.e(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        if (isLog) Log.v(tag, String.valueOf(msg));
    }

    /** A tip for the developer reading the log. */
    public static void tipOutPut(String tag, String msg) {
        // Logs at the same level as i; only the name differs.
        if (isLog) Log.i(tag, String.valueOf(msg));
    }

    /** A tip that warns. */
    public static void tipOutPut_w(String tag, String msg) {
        // Logs at warning level, unlike tipOutPut.
        if (isLog) Log.w(tag, String.valueOf(msg));
    }
}
