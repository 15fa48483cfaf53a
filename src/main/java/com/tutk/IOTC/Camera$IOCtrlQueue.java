/*
 * Keeps a first-in, first-out list of IOCtrl entries, each a type plus a byte payload. Every
 * method synchronizes on the queue, so adds, polls and clears from different threads do not
 * interleave. New entries go to the tail and pollIOCtrl takes from the head; on an empty queue it
 * returns null instead of blocking.
 */
package com.tutk.IOTC;

import java.util.LinkedList;

class Camera$IOCtrlQueue
{
  LinkedList<IOCtrlSet> ioCtrlList;
  final Camera camera;
  
  public synchronized boolean isEmpty()
  {
    return this.ioCtrlList.isEmpty();
  }
  
  public synchronized void addIOCtrl(int type, byte[] data)
  {
    this.ioCtrlList.addLast(new IOCtrlSet(this, type, data));
  }
  
  /**
   * avIndex is accepted, but the IOCtrlSet constructor does not store it, so entries from both add
   * methods look the same to the consumer.
   */
  public synchronized void addIOCtrlWithType(int avIndex, int type, byte[] data)
  {
    this.ioCtrlList.addLast(new IOCtrlSet(this, avIndex, type, data));
  }
  
  public synchronized IOCtrlSet pollIOCtrl()
  {
    return this.ioCtrlList.isEmpty() ? null : this.ioCtrlList.removeFirst();
  }
  
  public synchronized void clear()
  {
    if (!this.ioCtrlList.isEmpty()) {
      this.ioCtrlList.clear();
    }
  }
  
  private Camera$IOCtrlQueue(Camera camera)
  {
    this.camera = camera;
    this.ioCtrlList = new LinkedList<IOCtrlSet>();
  }
  
  /**
   * The second parameter is ignored; this constructor only gives package code a way to reach the
   * private one.
   */
  Camera$IOCtrlQueue(Camera camera, Camera$IOCtrlQueue unused)
  {
    this(camera);
  }
  
  public static class IOCtrlSet
  {
    /**
     * The array is stored as given, so later changes the caller makes to it show through in the
     * queued entry.
     */
    public byte[] IOCtrlBuf;
    public int IOCtrlType;
    final Camera$IOCtrlQueue ioCtrlQueue;
  
    public IOCtrlSet(Camera$IOCtrlQueue queue, int avIndex, int type, byte[] data)
    {
      this.ioCtrlQueue = queue;
      this.IOCtrlType = type;
      this.IOCtrlBuf = data;
    }
  
    public IOCtrlSet(Camera$IOCtrlQueue queue, int type, byte[] data)
    {
      this.ioCtrlQueue = queue;
      this.IOCtrlType = type;
      this.IOCtrlBuf = data;
    }
  }
}
