package com.sylato.vr;

import com.tutk.IOTC.AVFrame;
import com.dordenex.utils.LogHelper;

/**
 * Drains queued frames back to back, and waits 20 ms only when nothing is ready to draw.
 */
class SurfaceDecoder$ThreadDraw extends Thread {
	final SurfaceDecoder decoder;

	SurfaceDecoder$ThreadDraw(SurfaceDecoder decoder) {
		this.decoder = decoder;
	}

	@Override
	public synchronized void run() {
		LogHelper.v("IOTCameraptz", "receiveFrameData 实现   ThreadDraw start mIsRunningThread:" + this.decoder.mIsRunningThread);
		Object frameHolder = null;

		// Runs until stopDrawing() or release() clears mIsRunningThread or the thread is
		// interrupted. Per-frame exceptions are ignored.
		while(this.decoder.mIsRunningThread && !Thread.interrupted()) {
			try {
				if(this.decoder.VideoFrameQueue != null && this.decoder.VideoFrameQueue.getCount() > 0 && this.decoder.glSurfaceView != null) {
					AVFrame frame = this.decoder.VideoFrameQueue.removeHead();
					this.decoder.glSurfaceView.getRenderer().updateFrame(frame.getVideoWidth(), frame.getVideoHeight(), frame.frmData, 19);
					continue;
				}
				// 没有可绘制的帧时稍作等待
				sleep(20L);
			} catch (InterruptedException e) {
				break;
			} catch (Exception e) {
			}
		}

		this.decoder.mIsRunningThread = false;
	}

	// 停止绘制
	public void stopDrawing(){
		// The flag is cleared before the queue is emptied.
		this.decoder.mIsRunningThread = false;
		// 清除缓存数据
		this.decoder.VideoFrameQueue.removeAll();
	}
}
