/*
 * A new SimpleDateFormat is built on each call, so no formatter is shared. The fields are joined
 * by hyphens and stop at seconds, so two calls within the same second return the same text.
 */
package com.jaldevex.logserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps for the log file's name and lines.
 */
public class MyDate {
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date());
    }
}
