/*
 * Takes frames from the channel's avFrameQueue, filters and paces them, and hands each kept frame
 * with data to both listener sets and to LiveAboutImplement. On first start it launches a
 * Camera$ThreadTimeTick, whose TimeTick value paces non-live playback: a frame behind the tick
 * gets a 1 ms interval, and a frame ahead of it waits for up to five 10 ms sleeps. The header type
 * sets the timestamp scale and decides which frames are dropped in live and in non-live mode.
 * Non-key frames are also dropped after a gap in the cam index or while waiting for a key frame.
 * On exit it resets the shared tick and live flags, empties the queue and calls setShowing(false).
 */
package com.tutk.IOTC;

import android.os.SystemClock;
import android.util.Log;

import com.dordenex.callback.LiveAboutImplement;
import com.dordenex.utils.LogHelper;

class Camera$ThreadDecodeVideo2
  extends Thread
{
  static final int FRAME_BUFFER_SIZE = 3686400;
  private Camera$AVChannel avChannel;
  private int frameNo = 0;
  private volatile boolean keepRunning;
  final Camera camera;
  
  public Camera$ThreadDecodeVideo2(Camera camera, Camera$AVChannel avChannel)
  {
    this.camera = camera;
    // Clearing TimeTickinit here lets run start a new tick thread for this decoder.
    this.camera.TimeTickinit = false;
    this.camera.TimeTick = 0L;
    this.keepRunning = true;
    this.avChannel = avChannel;
    this.frameNo = 0;
  }
  
  public void requestStop()
  {
    this.keepRunning = false;
  }
  
  @Override
  public void run()
  {
    System.gc();
    this.camera.nDispFrmPreSec = 0;
    long lastTimeStamp = 0L;
    long skipDuration = 0L;
    this.avChannel.frameCounter = 0;
    System.gc();
    int skipUntilIFrame = 0;
    if (!this.camera.TimeTickinit)
    {
      Camera$ThreadTimeTick tick = new Camera$ThreadTimeTick(this.camera);
      this.camera.TimeTickinit = true;
      this.camera.TimeTick = 0L;
      LogHelper.d("test", "Call VideoDatmAVChannel.VideoFrameQu lost ThreadTimeTick tick = new ThreadTimeTick(); frameno= " + this.frameNo);
      tick.start();
    }
    long playoutCount = 0L;
    long startTime = System.currentTimeMillis();
    while ((this.keepRunning) && (!Thread.interrupted()))
    {
      // While camera.Stop is set, the loop sleeps in 100 ms steps and leaves queued frames
      // untouched.
      if (this.camera.Stop)
      {
        try
        {
          sleep(100L);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        continue;
      }
      int frameTime = 0;
      // When this test fails, control falls to the 30 ms sleep at the bottom of the loop.
      if ((this.avChannel != null) && (this.avChannel.avFrameQueue != null) && (this.avChannel.avFrameQueue.getCount() >= 0))
      {
        AVFrame frame = this.avChannel.avFrameQueue.removeHead();
        // A null head restarts the loop at once, with no sleep in this method.
        if (frame == null) {
          continue;
        }
        startTime = System.currentTimeMillis();
        int frmSize = frame.getFrmSize();
        if (this.camera.isStartLiveStream) {
          frame.getChannel();
        }
        // Types 130 and 12 divide the timestamp by 1000, so 5,000,000 becomes 5000. Types 132, 10,
        // 128, 16 and 14 use it unchanged. Any other type leaves frameTime at 0.
        if ((frame.getbHeadType() != 130) && (frame.getbHeadType() != 12))
        {
          if ((frame.getbHeadType() == 132) || (frame.getbHeadType() == 10) || (frame.getbHeadType() == 128) || (frame.getbHeadType() == 16) || (frame.getbHeadType() == 14)) {
            frameTime = (int)frame.getTimeStamp();
          }
        }
        else
        {
          frameTime = (int)(frame.getTimeStamp() / 1000L);
        }
        // In live mode, frames of types 130, 132, 12, 14 and 16 are discarded; outside live mode,
        // types 10 and 128 are discarded.
        if (this.camera.isStartLiveStream)
        {
          if ((frame.getbHeadType() == 130) || (frame.getbHeadType() == 132) || (frame.getbHeadType() == 12) || (frame.getbHeadType() == 14) || (frame.getbHeadType() == 16))
          {
            Log.e("test", frame.getbHeadType() + "   \u6e05\u9664\u6570\u636e \u6536\u5230\u76f4\u64ad\u6570\u636e\u6d41Call VideoDatmAVChannel.VideoFrameQu lost frameno= " + this.frameNo + "   avFrame.avFrame.getbOptionIdex() =" + frame.getbOptionIdex() + "   avFrame.isIFrame()=" + frame.isIFrame() + "   avFrame.getbHeadType()=" + frame.getbHeadType());
            continue;
          }
        }
        else if ((frame.getbHeadType() == 10) || (frame.getbHeadType() == 10) || (frame.getbHeadType() == 128))
        {
          LogHelper.e("test", frame.getbHeadType() + "   \u6e05\u9664\u6570\u636e \u6536\u5230\u76f4\u64ad\u6570\u636e\u6d41Call VideoDatmAVChannel.VideoFrameQu lost frameno= " + this.frameNo + "   avFrame.avFrame.getbOptionIdex() =" + frame.getbOptionIdex() + "   avFrame.isIFrame()=" + frame.isIFrame() + "   avFrame.getbHeadType()=" + frame.getbHeadType());
          continue;
        }
        // A non-key frame that does not follow the previous one is dropped
        if ((!frame.isIFrame()) && (frame.getCam_index() != 0) && (frame.getCam_index() - this.frameNo != 1))
        {
          try
          {
            SystemClock.sleep(10L);
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
          Log.e("test", "\u89e3\u7801\u4e22\u5f03 \u6536\u5230\u76f4\u64ad\u6570\u636e\u6d41Call VideoDatmAVChannel.VideoFrameQu lost frameno= " + this.frameNo + "   avFrame.getCam_index()=" + frame.getCam_index() + "   avFrame.isIFrame()=" + frame.isIFrame() + "   avFrame.getbHeadType()=" + frame.getbHeadType());
          continue;
        }
        // frameNo moves forward for every kept frame, key frames included. For example, with
        // frameNo 7, a non-key frame with index 9 is dropped, while index 8 is kept and sets
        // frameNo to 8. A cam index of 0 bypasses the check.
        this.frameNo = frame.getCam_index();
        int frameInterval;
        // A frame rate of 25 gives a 40 ms interval; a rate of 0 uses the 40 ms default.
        if (frame.getbFramesradio() != 0) {
          frameInterval = 1000 / frame.getbFramesradio();
        } else {
          frameInterval = 40;
        }
        // Outside live mode, a frame behind TimeTick is played with a 1 ms interval so playback
        // catches up. A frame ahead of TimeTick waits up to about 50 ms for the tick.
        if ((!this.camera.isStartLiveStream) && (frameTime < this.camera.TimeTick))
        {
          frameInterval = 1;
        }
        else if ((!this.camera.isStartLiveStream) && (frameTime > this.camera.TimeTick))
        {
          int waitCount = 0;
          while ((frameTime > this.camera.TimeTick) && (waitCount < 5))
          {
            try
            {
              SystemClock.sleep(10L);
              waitCount++;
            }
            catch (Exception e) {}
          }
        }
        if ((!frame.isIFrame()) && (skipDuration > 2000L))
        {
          long timeDelta = frame.getTimeStamp() - lastTimeStamp;
          lastTimeStamp = frame.getTimeStamp();
          skipDuration -= timeDelta;
          skipUntilIFrame = 1;
          continue;
        }
        // While skipUntilIFrame is set, non-key frames are skipped; the next frame that reaches
        // the frmSize check with data clears it.
        if ((!frame.isIFrame()) && (skipUntilIFrame != 0))
        {
          long timeDelta = frame.getTimeStamp() - lastTimeStamp;
          lastTimeStamp = frame.getTimeStamp();
          skipDuration -= timeDelta;
          continue;
        }
        if (frmSize > 0)
        {
          skipUntilIFrame = 0;
          this.camera.setShowing(true);
          playoutCount += 1L;
          // Counts delivered frames starting at 1 and stamps the count on the frame before the
          // callbacks see it.
          frame.playoutBufferFramesCount = playoutCount;
          if (this.camera.mIOTCListeners != null) {
            this.camera.mIOTCListeners.callBackH264Data(this.camera.mDevUID, frame.frmData, frame.isIFrame() ? 1 : 0, frmSize, frame.getOnlineNum(), frameTime, frame);
          }
          if (this.camera.MainListeners != null) {
            this.camera.MainListeners.callBackH264Data(this.camera.mDevUID, frame.frmData, frame.isIFrame() ? 1 : 0, frmSize, frame.getOnlineNum(), frameTime, frame);
          }
          LiveAboutImplement.getInstance().getVideoDataCallback(this.camera.mDevUID, frame.frmData, frame.isIFrame() ? 1 : 0, frmSize, frame.getOnlineNum(), frameTime, frame);
          if (this.camera.mgetCountBack != null) {
            // Reports how many frames are still queued after each delivery.
            this.camera.mgetCountBack.countback(this.avChannel.avFrameQueue.getCount());
          }
          if (frame != null) {
            // Runs after all three callbacks have received the array. A callback that keeps the
            // frame object will find frmData null afterwards.
            frame.frmData = null;
          }
          // startTime is set when the frame is taken, so elapsed is this frame's own handling time.
          // With a 40 ms interval and 20 ms elapsed the delay is 15 ms; past 35 ms it sleeps 5 ms.
          long elapsed = System.currentTimeMillis() - startTime;
          try
          {
            int delay = (int)(frameInterval - elapsed - 5L);
            if (delay > 0)
            {
              SystemClock.sleep(delay);
              continue;
            }
            SystemClock.sleep(5L);
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
        continue;
      }
      try
      {
        SystemClock.sleep(30L);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    // These camera fields are shared, so a following decoder starts with live mode off, a fresh
    // tick thread and an empty frame queue.
    this.camera.isStartLiveStream = false;
    this.camera.TimeTickinit = false;
    this.camera.TimeTick = 0L;
    this.frameNo = 0;
    this.avChannel.avFrameQueue.removeAll();
    this.camera.setShowing(false);
    System.gc();
    LogHelper.i("IOTCamera", "===ThreadDecodeVideo exit===");
  }
}
