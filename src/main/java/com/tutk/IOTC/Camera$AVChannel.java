/*
 * Holds the per-channel state of one audio/video channel of a Camera: the channel index, the view
 * credentials, the worker thread handles, the frame and command queues, and the capability and
 * media-type values. The constructor passes the view account and password to the owning camera and
 * creates fresh IOCtrl, command and frame queues, so each channel gets its own queues. State,
 * capability flags and media type are read and written through synchronized accessors.
 * setCapabilityFlags also recomputes the media type, so a later setMediaType call overrides that
 * derived value.
 */
package com.tutk.IOTC;

import android.graphics.Bitmap;

class Camera$AVChannel
{
  public int bitrate;
  public Bitmap bitmap;
  public AVFrameQueue avFrameQueue;
  public CmdBufferQueue cmdBufferQueue;
  public int frameCounter;
  public int videoHeight;
  public int videoWidth;
  /**
   * Starts at -1L, which has every bit set. mediaType is derived from it only inside
   * setCapabilityFlags, so mediaType stays 0 until that method or setMediaType is called.
   */
  private long capabilityFlags = -1L;
  public Camera$IOCtrlQueue ioCtrlQueue;
  private int mediaType;
  /**
   * Volatile and also guarded by the synchronized accessors, so a state set on one thread is seen
   * by the others. The initial value is -1.
   */
  private volatile int state = -1;
  public Camera$ThreadDecodeVideo2 threadDecodeVideo2;
  public Camera$ThreadIOCtrlDeal threadIOCtrlDeal = null;
  public Camera$ThreadRecvAudio threadRecvAudio;
  public Camera$ThreadRecvIOCtrlQueue threadRecvIOCtrlQueue = null;
  public Camera$ThreadRecvVideo2 threadRecvVideo2;
  public Camera$ThreadSendIOCtrl threadSendIOCtrl = null;
  public Camera$ThreadStartDev threadStartDev = null;
  public Camera$ThreadWriteFile threadWriteFile = null;
  volatile int channelIndex;
  String viewAccount = null;
  String viewPassword = null;
  final Camera camera;
  
  public int getChannelIndex()
  {
    return this.channelIndex;
  }
  
  public synchronized int getState()
  {
    return this.state;
  }
  
  public synchronized void setState(int state)
  {
    this.state = state;
  }
  
  public synchronized long getCapabilityFlags()
  {
    return this.capabilityFlags;
  }
  
  public synchronized int getMediaType()
  {
    return this.mediaType;
  }
  
  public synchronized void setMediaType(int mediaType)
  {
    this.mediaType = mediaType;
  }
  
  public synchronized void setCapabilityFlags(long capabilityFlags)
  {
    this.capabilityFlags = capabilityFlags;
    // Only bit 0x1000 decides the result: flags 0x1000 or -1L give 139, and flags 0x0 or 0x0FFF
    // give 141.
    this.mediaType = ((this.capabilityFlags & 0x1000) != 0L ? 139 : 141);
  }
  
  public String getViewAccount()
  {
    return this.viewAccount;
  }
  
  public String getViewPassword()
  {
    return this.viewPassword;
  }
  
  public Camera$AVChannel(Camera camera, int channelIndex, String viewAccount, String viewPassword)
  {
    this.camera = camera;
    this.channelIndex = channelIndex;
    this.viewAccount = viewAccount;
    this.viewPassword = viewPassword;
    
    // Each new channel hands its credentials to the owning camera through these setters, as well
    // as keeping its own copies.
    this.camera.setmViewAcc(viewAccount);
    this.camera.setmViewPwd(viewPassword);
    
    this.capabilityFlags = -1L;
    this.bitrate = 0;
    this.videoHeight = 0;
    this.videoWidth = 0;
    this.frameCounter = 0;
    this.bitmap = null;
    // Passing null selects the package-private constructor, which ignores its second argument and
    // delegates to the private one.
    this.ioCtrlQueue = new Camera$IOCtrlQueue(this.camera, null);
    this.cmdBufferQueue = new CmdBufferQueue();
    this.avFrameQueue = new AVFrameQueue();
  }
}
