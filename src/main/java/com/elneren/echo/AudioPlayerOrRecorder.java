/*
 * Plays queued 16-bit PCM frames from a shared CustomBuffer at 8000 Hz mono while reading
 * 160-sample microphone frames. Each microphone frame, together with the frame just played, goes
 * to the native SHIXEcho.DataEcho, and the result is handed to an AudioEchoResult as bytes. One
 * static instance is shared: getInstance builds it once and afterwards swaps in the new buffer and
 * callback and rebuilds the track. startPlay runs a worker loop that lasts while the playing flag
 * is set. stopPlay clears that flag, joins the worker and releases both devices, which startPlay
 * reopens. The music stream volume is capped at 3/5 of its maximum whenever devices are set up.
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

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioPlayerOrRecorder {
    CustomBuffer buffer = null;
    /**
     * Set and cleared only under this object's lock in startPlay and stopPlay; the worker loop
     * reads it on every pass to decide whether to continue.
     */
    boolean playing = false;
    private Thread playThread = null;
    AudioTrack audioTrack = null;
    AudioEchoResult echoResult;
    private static AudioPlayerOrRecorder instance;
    private AudioManager audioManager;
    private int maxVolume;

    private int recordBufferSize = 0;
    AudioRecord audioRecord = null;
    /**
     * Holds one 160-sample microphone frame; it is allocated only when a recorder opens
     * successfully.
     */
    short[] recordBuffer = null;
    boolean debug;
    private int mode;
    /**
     * Only the first call uses the constructor, with mode 0. Later calls keep the same object and
     * rebuild its devices around the new buffer and callback.
     */
    public static AudioPlayerOrRecorder getInstance(CustomBuffer buffer, AudioEchoResult result, Context context) {
        if (instance == null)
            instance = new AudioPlayerOrRecorder(buffer, result, context, 0);
        else
            instance.reinitialize(buffer, result, context);
        return instance;
    }

    public void reinitialize(CustomBuffer buffer, AudioEchoResult result, Context context) {
        this.buffer = buffer;
        this.echoResult = result;

        // Integer division rounds the cap down. For example, a maximum of 15 gives 15/5*3 = 9, and
        // a maximum of 7 gives 1*3 = 3. A louder stream is lowered, and a quieter one is left
        // alone.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 获取系统最大音量
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 音量不超过最大音量的3/5
        if (audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > ((maxVolume / 5) * 3))
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, ((maxVolume / 5) * 3), 0);
        // the track it replaces, playing or not, is released
        if (audioTrack != null)
            audioTrack.release();
        // A fresh track is always created and started here. The recorder is reused if it is still
        // initialized.
        initAudioTrack();
        initAudioRecord();
    }

    public AudioPlayerOrRecorder(CustomBuffer buffer, AudioEchoResult result, Context context, int mode) {
        this.mode = mode;
        this.buffer = buffer;
        this.echoResult = result;
        // Configures the native routine before any frame reaches DataEcho. The 160 matches the
        // frame size read and processed in the play loop, and the 8000 matches the sample rate of
        // both devices.
        SHIXEcho.open(0);
        SHIXEcho.openInit(160, 4000, 8000);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 获取系统最大音量
         maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 音量不超过最大音量的3/5
        if (audioManager != null&&audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)>((maxVolume/5)*3))
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, ((maxVolume/5)*3), 0);
        initAudioTrack();
        initAudioRecord();
        debug=false;
    }

    /**
     * A missing recorder reports the same state as one that failed to open, so initAudioRecord
     * rebuilds in both cases.
     */
    public int getRecordState() {
        if (audioRecord != null)
            return audioRecord.getState();
        else
            return AudioRecord.STATE_UNINITIALIZED;
    }

    /**
     * Clearing the static instance makes the next getInstance build a fresh object instead of
     * reinitialising this one. The devices are released even if playback never started.
     */
    public void destroy() {
        // stopPlay joins the worker before the track is released, so the loop cannot still be
        // writing to it. When nothing is playing, stopPlay returns at once and the releases below
        // do the work.
        stopPlay();
        synchronized (this) {
            if (audioTrack != null) {
                audioTrack.release();
                audioTrack = null;
            }
            releaseRecord();
        }
        instance = null;
    }
    public void setDebug(boolean debug){
        this.debug=debug;
    }
    public boolean isPlaying() {
        if (debug)
            Log.d("tag", "isAudioPlaying:" + playing);
        return playing;
    }

    public boolean startPlay() {
        if (debug)
            Log.d("tag", "AudioPlayStart");
        synchronized (this) {
            // A repeated call returns without starting a second worker on the same devices.
            if (playing)
                return true;

            // stopPlay released both devices: reopen them
            if (audioTrack == null) {
                initAudioTrack();
                initAudioRecord();
            }
            // The flag is set before the thread starts, so the loop's first check passes.
            playing = true;
            playThread = new Thread(new AudioPlayThread());
            playThread.start();
        }

        return true;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void stopPlay() {
        if (debug)
            Log.d("tag", "AudioPlayStop");
        synchronized (this) {
            if (!playing)
                return;
            if (playThread == null)
                return;

            // The worker never takes this lock, so joining while holding it lets the current pass
            // finish and the loop exit.
            playing = false;
            try {
                playThread.join();
            } catch (Exception e) {
            }
            if(audioTrack!=null) {
                audioTrack.stop();
                audioTrack.release();
                audioTrack=null;
            }
            playThread = null;

            // Both devices are gone after this; startPlay, reinitialize or a new instance creates
            // them again.
            releaseRecord();
        }
    }

    private void releaseRecord() {
        if (debug)
            Log.d("tag", "releaseRecord");
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    /**
     * Each pass takes at most one queued frame, plays it, reads one microphone frame and, when
     * both exist, sends the processed result to the callback.
     */
    private class AudioPlayThread implements Runnable {
        public void run() {
            while (playing) {
                // Returns null when the queue is empty. The pass then only records.
                CustomBufferData st = buffer.poll();

                if (st != null) {
                    // Here head.length is taken as the byte count of st.data.
                    audioTrack.write(st.data, 0, st.head.length);

                    // The write on a streaming track returns once the data is queued, so the
                    // timestamp is reported after that hand-off.
                    if (echoResult != null) echoResult.PlayDataTime(st.head.timestamp);
                }
                int samplesRead = 0;

                // Without an initialized recorder, samplesRead stays 0 and only the playback goes on.
                if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                    // 160 samples at 8000 Hz is 20 ms of audio per read.
                    samplesRead = audioRecord.read(recordBuffer, 0, 160);
                }

                if (samplesRead == 0) {
                    try {
                        // The 10 ms pause applies only when there was neither a frame nor
                        // microphone data, which keeps an idle loop from spinning. A played frame
                        // skips the pause so that playback keeps pace.
                        if (st == null)
                            Thread.sleep(10);
                    } catch (InterruptedException e) {
                        return;
                    }
                    continue;
                }
                short[] out = new short[160];

                if (debug)
                    Log.d("", "SHIXEcho.DataEcho ==== start ");
                if (st != null) {
                    // the mic frame less the echo of the frame played two passes ago
                    short[] played = new short[160];
                    // Decodes the frame's little-endian bytes into samples, at most 160 of them. A
                    // 320-byte frame fills all 160 samples, and a 100-byte frame fills 50 samples
                    // and leaves the rest zero.
                    ByteBuffer.wrap(st.data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(played, 0, Math.min(160, st.head.length / 2));
                    SHIXEcho.DataEcho(recordBuffer, played, out, 2);
                }
                if (debug)
                    Log.d("", "SHIXEcho.DataEcho ==== end ");

                if (out != null) {
                    if (debug)
                        Log.d("", "AudioRecordData ==== out1.len: " + out.length);
                    // With a played frame, the 160 processed samples go out as 320 bytes. Without
                    // one, the raw microphone frame is sent unprocessed.
                    if (st != null) {
                        if (echoResult != null)
                            echoResult.AudioEchoData(BytesTransUtil.getInstance().shortsToBytes(out), BytesTransUtil.getInstance().shortsToBytes(out).length);
                    } else if (echoResult != null)
                        // 160个采样，每个采样2字节
                        echoResult.AudioEchoData(BytesTransUtil.getInstance().shortsToBytes(recordBuffer), 320);
                } else {
                    if(debug)
                        Log.d("", "AudioRecordData ==== out1.len:====null ");
                }
            }

            if(debug)
             Log.d("tag", "stop/release Audio");

        }
    }

    private boolean initAudioTrack() {

        int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;

        int sampleSizeInBits = AudioFormat.ENCODING_PCM_16BIT;
        // The track below gets twice this minimum so that frames written in 20 ms steps have room
        // to queue.
        int mMinBufSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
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
                    AudioTrack.MODE_STREAM);//STREAM的意思是由用户在应用程序申请数据，然后用户将数据传递给Android系统
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
        try {
            // The track starts playing at once, so each later write is heard as it arrives.
            audioTrack.play();
        } catch (Exception ex) {
            return false;
        }
        return true;

    }

    /**
     * Keeps an existing recorder unless its state is uninitialized. Otherwise it releases it,
     * opens the microphone at 8000 Hz mono 16-bit and starts capture at once if it opened.
     */
    private boolean initAudioRecord() {
        if (audioRecord != null && getRecordState() != AudioRecord.STATE_UNINITIALIZED)
            return true;

        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }

        recordBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(
                MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT, recordBufferSize);

        // e.g. without the microphone permission: playback goes on without it
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            return false;
        }

        audioRecord.startRecording();
        // Sized to the 160 samples read on each pass and to the frame length given to openInit.
        recordBuffer = new short[160];

        return true;
    }
}
