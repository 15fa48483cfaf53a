/*
 * Starts LogcatHelper, logs one line made unique by System.nanoTime, then polls the files in the
 * external storage folder "-Log" until that line appears or ten seconds pass, and stops the
 * helper.
 */
package com.jaldevex.logserver;

import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app's log lines land in the dump file. On this host the app's process is the JVM,
 * its log buffer Robolectric's log file, and logcat the stand-in in stubs/bin (see the pom).
 */
@RunWith(RobolectricTestRunner.class)
public class LogcatHelperTest {

    @Test
    public void appLogLinesOfItsProcessLandInTheFile() throws Exception {
        int pid = android.os.Process.myPid();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LogcatHelper logcat = LogcatHelper.getInstance(RuntimeEnvironment.getApplication());
        logcat.start();
        // The expected text is the full logcat line: priority, tag and the pid padded to five
        // columns. Only the part from "dumped" on is logged, so the file must hold the line with
        // that prefix added.
        String line = String.format("I/LogcatHelperTest(%5d): dumped %d", pid, System.nanoTime());
        Log.i("LogcatHelperTest", line.substring(line.indexOf("dumped")));
        File dir = new File(Environment.getExternalStorageDirectory(), "-Log");
        String dumped = "";
        // Every file in the folder is reread on each pass, so the line is found whichever file
        // holds it.
        for (long end = System.currentTimeMillis() + 10000; !dumped.contains(line) && System.currentTimeMillis() < end; Thread.sleep(50)) {
            dumped = "";
            for (File file : dir.listFiles()) {
                dumped += new String(Files.readAllBytes(file.toPath()));
            }
        }
        logcat.stop();
        // dumped is the failure message, showing what the files held if the line is missing.
        assertTrue(dumped, dumped.contains(line));
    }
}
