/*
 * Installs a plain handler, then a CustomExceptionHandler over it, crashes a new thread, and
 * checks that the save callback runs before the earlier handler receives the exception.
 */
package com.sylato.calvanix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** A crash saves the video, then goes on to the handler that was there before. */
public class CustomExceptionHandlerTest {

    @Test
    public void uncaughtExceptionSavesThenCallsThePreviousHandler() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<String> calls = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        try {
            // This handler is installed first so it is already the default when
            // CustomExceptionHandler is created.
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                calls.add("previous " + e.getMessage());
                done.countDown();
            });
            Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler(() -> calls.add("saveVidio")));
            new Thread(() -> {
                throw new IllegalStateException("crash");
            }).start();
            // Only the previous handler counts the latch down, so the wait ends once the whole
            // chain has run.
            assertTrue(done.await(5, TimeUnit.SECONDS));
            assertEquals(Arrays.asList("saveVidio", "previous crash"), calls);
        } finally {
            // Restores the handler from before the test so the crash chain does not outlive it.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
