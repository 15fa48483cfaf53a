/*
 * A Handler on the main looper that keeps a copy of every message it handles, so tests can wait
 * for one by its what code.
 */
package com.sylato.calvanix.util;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Test support: the app's Handler on the main looper, queueing a copy of each message it handles. */
public class AppHandler extends Handler {
    private final BlockingQueue<Message> messages = new LinkedBlockingQueue<>();

    public AppHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        // A copy is kept because the looper recycles msg once handleMessage returns, which would
        // clear its fields.
        messages.add(Message.obtain(msg));
    }

    /** Runs the main looper until a message with this what is handled (10 s at most); null if none. */
    public Message await(int what) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling the main looper is what runs handleMessage here; messages with another what
            // are dropped while waiting.
            shadowOf(Looper.getMainLooper()).idle();
            Message msg = messages.poll(20, TimeUnit.MILLISECONDS);
            if (msg != null && msg.what == what) {
                return msg;
            }
        }
        return null;
    }
}
