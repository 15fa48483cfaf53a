package com.tutk.IOTC;

import java.util.LinkedList;

/**
 * FIFO of pending I/O control commands. Every method locks the queue, so several threads can add
 * and poll at once.
 */
class Camera$IOCtrlQueue
{
  LinkedList ioCtrlList;
  final Camera camera;
  
  public synchronized boolean isEmpty()
  {
    return this.ioCtrlList.isEmpty();
  }
  
  public synchronized void addIOCtrl(int paramInt, byte[] paramArrayOfByte)
  {
    this.ioCtrlList.addLast(new Camera$IOCtrlQueue$IOCtrlSet(this, paramInt, paramArrayOfByte));
  }
  
  public synchronized void addIOCtrlWithType(int paramInt1, int paramInt2, byte[] paramArrayOfByte)
  {
    this.ioCtrlList.addLast(new Camera$IOCtrlQueue$IOCtrlSet(this, paramInt1, paramInt2, paramArrayOfByte));
  }
  
  /**
   * Returns null rather than throwing when the queue is empty, so callers must check for null.
   */
  public synchronized Camera$IOCtrlQueue$IOCtrlSet pollIOCtrl()
  {
    return this.ioCtrlList.isEmpty() ? null : (Camera$IOCtrlQueue$IOCtrlSet)this.ioCtrlList.removeFirst();
  }
  
  public synchronized void clear()
  {
    if (!this.ioCtrlList.isEmpty()) {
      this.ioCtrlList.clear();
    }
  }
  
  private Camera$IOCtrlQueue(Camera paramCamera)
  {
    this.camera = paramCamera;
    this.ioCtrlList = new LinkedList();
  }
  
  Camera$IOCtrlQueue(Camera paramCamera, Camera$IOCtrlQueue paramQueue)
  {
    this(paramCamera);
  }
}
