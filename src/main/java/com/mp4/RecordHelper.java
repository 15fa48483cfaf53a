/*
 * Records a live stream by handing stream settings and audio bytes to a SurfaceDecoder, and keeps
 * the state of the recording. startRecord has to run first. It stores the decoder, empties the
 * audio queue, resets the timers, fills in default size and frame rate, then calls the decoder's
 * onStartRecord. saveAudioFrame sends each frame's bytes straight to the decoder. stopRecord calls
 * onStopRecord, clears the state and, when a context and file path are set, broadcasts a media
 * scan of the file.
 */
package com.mp4;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.VideoInfo;
import com.sylato.vr.SurfaceDecoder;
import com.dordenex.utils.LogHelper;

import java.io.File;
import java.util.LinkedList;

public class RecordHelper {

    /**
     * Set to true by startRecord and to false by stopRecord; isSavingVideo reports it, and the
     * audio thread's loop runs only while it is true.
     */
    private boolean recording = false;
    private String recordfilePath;
    private int mStreamWidth = 0;
    private int mStreamHeight = 0;
    int mStreamFrameRate = 0;
    private long lastVideoTimestamp=0;
    long writeVideoTime = 0;
    long writeAudioLocalTimeMs = 0;
    private long writeVideoLocalTimeMs = 0;
    public RecordAudioQueue audioFrameQueue;
    private Context mContext;
    private String filePath;

    public String getRecordfilePath() {
        return recordfilePath;
    }
    public void setRecordfilePath(String recordfilePath) {
        this.recordfilePath = recordfilePath;
    }
    public String getFilePath() {
        return filePath;
    }
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

   public boolean isSavingVideo() {
        return recording;
    }


   boolean startIsIframe = true;
    private int isH265 = 0;
    SurfaceDecoder SDecoder ;

    /**
     * vi must not be null because its fields are read directly; s may be null, and then no decoder
     * callback runs and saveAudioFrame writes nothing.
     */
    public void startRecord(String filepath,VideoInfo vi,SurfaceDecoder s) {
        SDecoder = s;
       this.filePath = filepath;
        recording = true;
        if (audioFrameQueue==null) {
            audioFrameQueue = new RecordAudioQueue();
        }
        audioFrameQueue.clear();
        recordfilePath = filepath;
        mStreamFrameRate = vi.fps;
        mStreamWidth = vi.videoWidth;
        mStreamHeight = vi.videoHeight;
        lastVideoTimestamp=0;
        writeAudioLocalTimeMs = 0;
        writeVideoLocalTimeMs = 0;
        // Zero width or height becomes 640x360 before the frame-rate default is chosen, so a 0x0
        // stream with fps 0 gets 15 fps.
        if(mStreamWidth== 0|| mStreamHeight == 0){
            mStreamWidth = 640;
            mStreamHeight = 360;
        }
        isH265 = vi.isH265;
        // Example: 1280 wide with fps 0 gets 12, 640 wide with fps 0 gets 15; a nonzero fps is
        // kept.
        if (mStreamWidth >= 1000 && mStreamFrameRate == 0) {
            mStreamFrameRate = 12;
        } else if (mStreamWidth < 1000 && mStreamFrameRate == 0) {
            mStreamFrameRate = 15;
        }
        // Integer milliseconds per frame, e.g. 15 fps gives 1000/15 = 66.
        int duration = mStreamFrameRate==0?100:1000/mStreamFrameRate;
        if(mStreamWidth== 0|| mStreamHeight == 0){
            mStreamWidth = 640;
            mStreamHeight = 360;
        }
        LogHelper.d("duration:" + duration + "    mStreamWidth:" + mStreamWidth + "   mStreamHeight:" + mStreamHeight + "  mStreamFrameRate:" + mStreamFrameRate);
        if(s!=null){
            s.onStartRecord(recordfilePath,vi);
        }
    }

    /**
     * Skips the queue; the frame is dropped when startRecord gave no decoder.
     */
    public void saveAudioFrame(AVFrame avFrame){
        if(SDecoder!=null){
            SDecoder.getDecoder().writeAudioDatav(avFrame.frmData);
        }
    }

    /**
     * Reads from audioFrameQueue, polling every 2 ms while it is empty, then writes one frame to
     * the decoder, adds its length to writeAudioLocalTimeMs and sleeps for about 90% of that
     * length before leaving the loop.
     */
    private class WriteAudioThread extends Thread {
        @Override
        public void run() {
            while (isSavingVideo()) {
                if(!startIsIframe){
                    continue;
                }
                AVFrame audioframe = audioFrameQueue.dequeue();
                if(audioframe == null){
                    SystemClock.sleep(2);
                    continue;
                }
                LogHelper.d("","   mStreamFrameRate:"+mStreamFrameRate
                        +"  audioframetimeStamp:"+audioframe.getTimeStamp()
                        +"writeVideoTime:"+writeVideoTime
                        +" audioframe.getTimeStamp():"+audioframe.getTimeStamp());
                // Integer division comes first: a 320-byte frame gives 320/32*20 = 200 ms and a
                // sleep of 180 ms, while a 40-byte frame gives 1*20 = 20 ms.
                int duration = audioframe.frmData.length/32*20;//当前帧占时长 毫秒
                SDecoder.getDecoder().writeAudioDatav(audioframe.frmData);
                writeAudioLocalTimeMs+=duration;
                SystemClock.sleep((long) (duration*0.9));
                break;
            }
            LogHelper.e("","   WriteAudioThread   Out:");
        }
    }

    /**
     * The decoder is told to stop before the flag and timers are reset.
     */
    public void stopRecord() {
        if(SDecoder!=null){
            SDecoder.onStopRecord();
        }
        writeVideoTime=0;
        writeAudioLocalTimeMs=0;
        writeVideoLocalTimeMs=0;
        recording = false;
        // The scan broadcast needs setContext to have been called and a path set by startRecord or
        // setFilePath.
        if(filePath!=null&&mContext!=null){
            Log.i("video","Scan video = "+filePath);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(filePath));
            intent.setData(uri);
            mContext.sendBroadcast(intent);
        }
        isH265=0;
    }




    /**
     * FIFO of frames; frameCount tracks the list size on every add and remove, so size() reads it
     * without locking.
     */
    class RecordAudioQueue {
        public volatile LinkedList<AVFrame> frames = new LinkedList<>();
        private volatile int frameCount = 0;

        public synchronized void enqueue(AVFrame frame) {
            boolean remove = false;
            // Past 1500 frames, leading I-frames are removed one by one until a non-I frame is
            // dropped, which ends the trimming; it also stops when the queue empties.
            if (frameCount > 1500) {
                remove = true;
            }
            while (remove) {
                if (frames.get(0).isIFrame()) {
                    System.out.println("RecordAudioQueue drop I frame");
                    frames.removeFirst();
                    frameCount--;
                } else {
                    System.out.println("RecordAudioQueue drop p frame");
                    frames.removeFirst();
                    frameCount--;
                    remove = false;
                }
                if (frameCount == 0) break;
            }
            frames.addLast(frame);
            frameCount++;
        }

        /**
         * Puts the frame at the head with no 1500-frame cap check.
         */
        public synchronized void enqueueFirst(AVFrame frame) {
            frames.addFirst(frame);
            frameCount++;
        }


        public int size() {
            return frameCount;
        }

        /**
         * True only when the queue is not empty and its head frame reports isIFrame.
         */
        public boolean startsWithIFrame() {
            if (frames != null && !frames.isEmpty()) {
                if (frames.get(0).isIFrame()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * frameCount is reset to zero even when the list was already empty.
         */
        public void clear() {
            if (!frames.isEmpty()) {
                frames.clear();
            }
            frameCount = 0;
        }
        /**
         * Removes and returns the first frame of the queue, or null if the queue is empty.
         */
        public synchronized AVFrame dequeue() {
            // An exception during removal returns null, just like an empty queue, so callers
            // handle both the same way.
            try {
                if (frameCount == 0) {
                    return null;
                } else {
                    AVFrame ret = frames.removeFirst();
                    frameCount--;
                    return ret;
                }
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * The context is used only by stopRecord for the media-scan broadcast.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }
}
