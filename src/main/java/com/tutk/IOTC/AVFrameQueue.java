/*
 * Hands frames between threads under the object lock: addLast appends and wakes waiters,
 * removeHead returns the oldest frame or null after one timed wait.
 */
package com.tutk.IOTC;

import java.util.LinkedList;

/**
 * Frames from a receive thread to its decoder, first in first out. removeHead waits up to 100 ms
 * for a frame (a real wait, so polling loops do not spin) and then returns null.
 */
public class AVFrameQueue {
  private final LinkedList<AVFrame> frames = new LinkedList<AVFrame>();

  public synchronized void addLast(AVFrame frame) {
    this.frames.addLast(frame);
    notifyAll();
  }

  public synchronized AVFrame removeHead() {
    if (this.frames.isEmpty()) {
      try {
        wait(100);
      } catch (InterruptedException e) {
        // Sets the interrupt flag again for the caller, then still returns any frame that is
        // present.
        Thread.currentThread().interrupt();
      }
    }
    return this.frames.pollFirst();
  }

  public synchronized void removeAll() {
    this.frames.clear();
  }

  public synchronized int getCount() {
    return this.frames.size();
  }
}
