package com.elneren.echo;

import com.sylato.calvanix.util.CustomBufferData;

import java.util.LinkedList;
import java.util.List;

/**
 * FIFO of frames shared between producer and playback thread, guarded by this object's lock. add
 * and write both append at the tail, and poll takes the head or returns null when empty.
 */
public class CustomBuffer {
    private static CustomBuffer instance;

    private List<CustomBufferData> queue = new LinkedList<CustomBufferData>();

    public static CustomBuffer create() {
        if (instance == null)
            instance = new CustomBuffer();

        return instance;
    }

    public boolean add(CustomBufferData st) {
        synchronized (this) {
            queue.add(st);
        }

        return true;
    }

    public boolean write(CustomBufferData st) {
        synchronized (this) {
            queue.add(st);
        }

        return true;
    }

    public CustomBufferData poll() {
        synchronized (this) {
            if (queue.isEmpty())
                return null;

            return queue.remove(0);
        }
    }

    public void clear() {
        synchronized (this) {
            queue.clear();
        }
    }
}
