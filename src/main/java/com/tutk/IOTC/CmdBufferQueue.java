/*
 * Holds IO-control messages in arrival order for the deal thread: a receiver calls add, and the
 * deal thread takes the oldest with dequeue() or one chosen type with dequeue(int). All three
 * methods lock the same queue, so add's notifyAll ends a waiting dequeue() early.
 */
package com.tutk.IOTC;

import java.util.LinkedList;

/**
 * IO-control messages received on a channel, waiting for the deal thread. dequeue waits up to
 * 100 ms for a message (a real wait, so polling loops do not spin) and then returns null.
 */
public class CmdBufferQueue {
  private final LinkedList<IotcCmdBuffer> buffers = new LinkedList<IotcCmdBuffer>();

  public synchronized void add(IotcCmdBuffer buffer) {
    this.buffers.addLast(buffer);
    notifyAll();
  }

  public synchronized IotcCmdBuffer dequeue() {
    if (this.buffers.isEmpty()) {
      try {
        // wait releases the lock so add can run meanwhile; there is one wait and no loop, so a
        // timeout or early wakeup falls through to pollFirst and returns null.
        wait(100);
      } catch (InterruptedException e) {
        // Sets the interrupt flag again so the caller can still see it; the method then returns
        // whatever is queued, possibly null.
        Thread.currentThread().interrupt();
      }
    }
    return this.buffers.pollFirst();
  }

  /** Takes the first message of this type, leaving the others queued in order; null if none is queued. */
  public synchronized IotcCmdBuffer dequeue(int cmd) {
    for (IotcCmdBuffer buffer : this.buffers) {
      if (buffer.cmd == cmd) {
        // Removing and returning at once keeps the for-each iterator from going on over a changed
        // list.
        this.buffers.remove(buffer);
        return buffer;
      }
    }
    return null;
  }
}
