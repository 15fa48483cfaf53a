/*
 * Plays queued frames whose samples are already 16-bit shorts and returns the processed microphone
 * frames as shorts through its own callback interface. Unlike the shared player, each instance is
 * built directly and opens no devices in its constructor. The worker thread opens the track and
 * the recorder when it starts, resets the volume to exactly 3/5 of its maximum on every pass, and
 * reads the microphone only after a frame has been played. Each processed frame goes to
 * AudioEchoShortData. stopPlay joins the worker, which stops and releases the track itself, and
 * then releases the recorder and resets the native state.
 */
package com.elneren.echo;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

import com.sylato.calvanix.util.CustomBufferData;

public class AudioPlayerOrRecorderShort {
    CustomBuffer buffer = null;
    boolean playing = false;
    private Thread playThread = null;
    AudioTrack audioTrack = null;
    AudioPlayerOrRecorderShort.AudioEchoShortResult echoResult;
    AudioManager audioManager;
    int maxVolume;
    private int recordBufferSize = 0;
    AudioRecord audioRecord = null;
    short[] recordBuffer = null;
    boolean debug;
    /**
     * Receives each processed frame of 160 samples, with nLen equal to that sample count.
     */
    public interface AudioEchoShortResult {
        void AudioEchoShortData(short[] audioData, int nLen);
    }

    public AudioPlayerOrRecorderShort(CustomBuffer buffer, AudioPlayerOrRecorderShort.AudioEchoShortResult result, Context context) {
        this.buffer = buffer;
        this.echoResult = result;
        SHIXEcho.open(0);
        SHIXEcho.openInit(160, 4000, 8000);
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // 获取系统最大音量
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The volume is set to 3/5 of the maximum even when the current volume is lower, for
        // example 9 when the maximum is 15.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, ((maxVolume/5)*3), 0);
        debug=false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean startPlay() {
        synchronized (this) {
            if (playing)
                return true;

            playing = true;
            // stopPlay nulls the thread, so every start after a stop creates a new worker.
            if (playThread == null) {
                playThread = new Thread(new AudioPlayThread());
                playThread.start();
            }
        }

        return true;
    }

    public void stopPlay() {
        synchronized (this) {
            if (!playing)
                return;
            if (playThread == null)
                return;

            playing = false;
            try {
                playThread.join();
            } catch (Exception e) {
            }

            playThread = null;

            releaseRecord();
        }
    }

    /**
     * Besides dropping the recorder, this clears the native state so that the next run starts from
     * fresh processing.
     */
    public void releaseRecord() {
        if(debug)
          Log.d("tag", "releaseRecord");
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        SHIXEcho.Reset();
    }

    private class AudioPlayThread implements Runnable {
        public void run() {
            if (!initAudioTrack())
                return;

            if (!initAudioRecord())
                return;

            // Capture starts here rather than in initAudioRecord, so the recorder runs only while
            // the worker is alive.
            audioRecord.startRecording();
            while (playing) {
                // 保持音量为最大音量的3/5
                if (audioManager != null&&audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)!=((maxVolume/5)*3))
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, ((maxVolume/5)*3), 0);

                CustomBufferData st = buffer.poll();

                if (st != null) {
                    // head.length is taken as a sample count here, so 160 samples become 320
                    // bytes.
                    audioTrack.write( BytesTransUtil.getInstance().shortsToBytes(st.shorts), 0, st.head.length*2);

                } else {
                    try {
                        Thread.sleep(10);
                    }catch (Exception ex){
                        // An interrupted sleep stops the track and ends the worker.
                        audioTrack.stop();
                        return;
                    }

                       continue;
                }
                    // Only the first 160 entries of recordBuffer are filled, even though its
                    // length is the recorder's minimum buffer size.
                    int samplesRead = audioRecord.read(recordBuffer, 0, 160);
                    if (samplesRead == 0) {
                        continue;
                    }

                        short[] out = new short[160];
                        if(debug)
                            Log.d("","SHIXEcho.DataEcho ==== start ");
                          // The played frame's shorts are passed as the second array, with the
                          // same offset of 2 that the byte-based player uses.
                          SHIXEcho.DataEcho(recordBuffer, st.shorts, out, 2);
                        if(debug)
                            Log.d("","SHIXEcho.DataEcho ==== end ");

                        if (out != null) {
                        if(debug)
                            Log.d("", "AudioRecordData ==== out1.len: " + out.length);
                            if (echoResult != null)
                                echoResult.AudioEchoShortData(out, out.length);
                        }else {
                            if(debug)
                            Log.d("", "AudioRecordData ==== out1.len:====null ");
                        }
            }

            if(debug)
             Log.d("tag", "stop/release Audio");
            // The track is released here. The recorder is only stopped, and its release is left to
            // releaseRecord after stopPlay's join.
            audioTrack.stop();
            audioTrack.release();
            audioTrack=null;
            audioRecord.stop();

        }
    }

    public boolean initAudioTrack() {

        int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        int sampleSizeInBits = AudioFormat.ENCODING_PCM_16BIT;
        int mMinBufSize = AudioTrack.getMinBufferSize(8000, channelConfig, sampleSizeInBits);
        if(debug)
          System.out.println("--audio, mMinBufSize=" + mMinBufSize);
        if (mMinBufSize == AudioTrack.ERROR_BAD_VALUE || mMinBufSize == AudioTrack.ERROR) {
            return false;
        }
        try {

            audioTrack = new
                    AudioTrack(AudioManager.STREAM_MUSIC, 8000,//设置流类型
                    channelConfig,//设置音频通道
                    sampleSizeInBits,//采样位数设置
                    mMinBufSize*2,//播放器每一次播放希望读取的音频数据大小
                    AudioTrack.MODE_STREAM);//以流的模式输入数据，此模式下可以实现PCM数据的连续写入
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
           try{
            audioTrack.play();
           }catch (Exception ex){
               return false;
           }
        return true;

    }

    /**
     * Creates a new recorder on every call and leaves capture to the worker. The buffer is
     * allocated only if the recorder reports STATE_INITIALIZED.
     */
    public boolean initAudioRecord() {
        recordBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(
                MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT, recordBufferSize);

        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            return false;
        }
        recordBuffer = new short[recordBufferSize];

        return true;
    }
}
