/*
 * Owns one device connection and hands work to its threads: connect starts the session threads,
 * start(ch) creates a channel with its four command threads, and startShow, startListening and
 * startSpeaking add media threads on demand. Fields are package-visible so the threads read and
 * write them directly; mSID and each channel's state are the gates the threads poll before using
 * the AV API. Threads stop through requestStop flags, with stopShow and stopListening joining
 * briefly; disconnect tears everything down and resets mSID to -1.
 */
package com.tutk.IOTC;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.calvanix.bean.SmartHomeUserInfo;
import com.calvanix.callback.BridgeService.CallBack_GSetSystemParmCallbackResult;
import com.calvanix.callback.BridgeService.PlayInterface;
import com.calvanix.pushManager.ShouldClearBuffer;
import com.dordenex.utils.LogHelper;
import com.mp4.RecordHelper;
import com.sylato.calvanix.util.StringUtils;
import com.sylato.IOTC.AVAPIs;
import com.sylato.IOTC.IOTCAPIs;
import com.syrevio.util.DecADPCM;
import com.syrevio.util.DecMp3;
import com.syrevio.util.DecSpeex;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One device session: the P2P session to a UID (kept by ThreadConnectDev and ThreadCheckDevStatus)
 * and its AV channels, each with its command, video and audio threads. The Camera$* classes are its
 * worker threads and reach its state through their camera field.
 */
public class Camera {

    /** The users of the last user-list answer (8505). */
    public static List<SmartHomeUserInfo> SmartHomeUserInfoList = new CopyOnWriteArrayList<SmartHomeUserInfo>();

    /**
     * -1 means no session; channel threads wait or idle until it is non-negative, and disconnect
     * sets it back to -1.
     */
    volatile int mSID = -1;
    volatile int nGet_SID = -1;
    int mSessionMode = -1;
    String mDevUID;
    public boolean isLowPowerDevice = false;
    /**
     * Lock that ThreadStartDev waits on in 100 ms slices and notifies after a successful
     * avClientStart.
     */
    final Object mWaitObjectForConnected = new Object();
    IOTCAPIs ubia_UBICAPIs = new IOTCAPIs();
    AVAPIs ubia_UBICAVAPIs = new AVAPIs();
    /**
     * Copy-on-write, so sendIOCtrl and the threads can iterate over it without locking while start
     * and disconnect change it.
     */
    final List<Camera$AVChannel> mAVChannels = new CopyOnWriteArrayList<Camera$AVChannel>();
    PlayInterface mIOTCListeners;
    PlayInterface MainListeners;
    CallBack_GSetSystemParmCallbackResult mGSListeners;
    public getCountBack mgetCountBack;
    ShouldClearBuffer mShouldClearBuffer;
    public int versionData = 0;
    int mCamIndex = 0;
    /**
     * True only after audioDev_init has a playing AudioTrack; audioDev_stop sets it back to false.
     */
    volatile boolean mInitAudio = false;
    AudioTrack mAudioTrack;
    RecordHelper recodeHelper = new RecordHelper();
    /**
     * A single talk thread per Camera, not per channel; startSpeaking checks only this field.
     */
    Camera$ThreadSendAudio mThreadSendAudio;
    /** The tick thread now current; an older one still running sees it is no longer and ends. */
    volatile Camera$ThreadTimeTick mThreadTimeTick;
    volatile boolean isStartLiveStream = false;
    /**
     * While true, the tick thread skips its increments, so the playback clock holds still.
     */
    public volatile boolean Stop = false;
    volatile long TimeTick = 0L;
    volatile boolean TimeTickinit = false;
    int nDispFrmPreSec;
    int nRecvFrmPreSec;
    private Camera$ThreadConnectDev mThreadConnectDev;
    private Camera$ThreadCheckDevStatus mThreadChkDevStatus;
    /**
     * Only setShowing sets it; disconnect clears it.
     */
    private volatile boolean mShowing = false;
    private int bOptionIdex;
    private final String mUID;
    private final String mAccount;
    private final String mPassword;
    /**
     * These start as the login account and password; start passes its own view credentials to the
     * channel, so changing these does not affect a running channel.
     */
    private String mViewAcc;
    private String mViewPwd;

    /**
     * mDevUID starts equal to uid, but connect may replace it, while mUID always keeps the
     * constructor's value.
     */
    public Camera(String uid, String account, String password) {
        this.mUID = uid;
        this.mDevUID = uid;
        this.mAccount = account;
        this.mPassword = password;
        this.mViewAcc = account;
        this.mViewPwd = password;
    }

    /** Initialises the P2P library (once per process; ChannelManagement runs it on its own thread). */
    public static void init() {
        IOTCAPIs.IOTC_Initialize2(0);
        AVAPIs.avInitialize(32);
    }

    /**
     * Tears down in the reverse of init's order.
     */
    public static void uninit() {
        AVAPIs.avDeInitialize();
        IOTCAPIs.IOTC_DeInitialize();
    }

    /** The first len bytes of buf as hex pairs separated by spaces. */
    public static String getHex(byte[] buf, int len) {
        return StringUtils.getHex(buf, len);
    }

    /** A version packed one part per byte, high byte first, as "a.b.c.d". */
    public String getVersion(int version) {
        return (version >>> 24) + "." + (version >> 16 & 0xff) + "." + (version >> 8 & 0xff) + "." + (version & 0xff);
    }

    public String getUID() {
        return mUID;
    }

    public String getAccount() {
        return mAccount;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getViewAcc() {
        return mViewAcc;
    }

    public String getViewPwd() {
        return mViewPwd;
    }

    public void setmViewAcc(String viewAcc) {
        this.mViewAcc = viewAcc;
    }

    public void setmViewPwd(String viewPwd) {
        this.mViewPwd = viewPwd;
    }

    /** Starts the connect and status threads for uid, unless the ones started before still run. */
    public synchronized void connect(String uid) {
        // Set before any thread is started, so failure reports, such as ThreadStartDev's, carry
        // the new uid.
        mDevUID = uid;
        // A thread still alive is kept, so a repeated connect while connecting starts nothing new;
        // a finished thread is replaced.
        if (mThreadConnectDev == null || !mThreadConnectDev.isAlive()) {
            mThreadConnectDev = new Camera$ThreadConnectDev(this, 0);
            mThreadConnectDev.start();
        }
        if (mThreadChkDevStatus == null || !mThreadChkDevStatus.isAlive()) {
            mThreadChkDevStatus = new Camera$ThreadCheckDevStatus(this, null);
            mThreadChkDevStatus.start();
        }
    }

    /**
     * Stops every thread, logs the AV clients out and closes the session. Commands still queued are
     * dropped, and the channels go, so later sendIOCtrl calls are dropped until start is called.
     */
    public synchronized void disconnect() {
        // All stop flags are raised first; threads are not joined, so some may still be ending
        // while the clients and session below are closed.
        for (Camera$AVChannel ch : mAVChannels) {
            stopThreads(ch);
        }
        if (mThreadSendAudio != null) {
            mThreadSendAudio.requestStop();
        }
        for (Camera$AVChannel ch : mAVChannels) {
            if (ch.getState() >= 0) {
                AVAPIs.avClientStop(ch.getState());
            }
            // State -1 stops ThreadSendIOCtrl from polling the queue.
            ch.setState(-1);
            ch.ioCtrlQueue.clear();
            ch.avFrameQueue.removeAll();
        }
        // With the list empty, getChannel returns null, so sendIOCtrl drops commands and start can
        // create the channel again.
        mAVChannels.clear();
        if (mThreadConnectDev != null) {
            mThreadConnectDev.requestStop();
        }
        if (mThreadChkDevStatus != null) {
            mThreadChkDevStatus.requestStop();
        }
        // The session is closed only after the AV clients that run on it.
        if (mSID >= 0) {
            IOTCAPIs.IOTC_Session_Close(mSID);
        }
        mSID = -1;
        mShowing = false;
    }

    /**
     * Only raises flags and never joins; the talk thread is not in the channel and is stopped by
     * disconnect itself.
     */
    private void stopThreads(Camera$AVChannel ch) {
        if (ch.threadStartDev != null) {
            ch.threadStartDev.requestStop();
        }
        if (ch.threadSendIOCtrl != null) {
            ch.threadSendIOCtrl.requestStop();
        }
        if (ch.threadRecvIOCtrlQueue != null) {
            ch.threadRecvIOCtrlQueue.requestStop();
        }
        if (ch.threadIOCtrlDeal != null) {
            ch.threadIOCtrlDeal.requestStop();
        }
        if (ch.threadRecvVideo2 != null) {
            ch.threadRecvVideo2.requestStop();
        }
        if (ch.threadDecodeVideo2 != null) {
            ch.threadDecodeVideo2.requestStop();
        }
        if (ch.threadRecvAudio != null) {
            ch.threadRecvAudio.requestStop();
        }
    }

    /**
     * Creates AV channel ch at once (so commands can be queued before the session is up) and starts
     * its threads. Does nothing when the channel already exists.
     */
    public synchronized void start(int ch, String viewAcc, String viewPwd) {
        // Channels are found by index only, so a second start with other credentials keeps the
        // first channel and its credentials.
        if (getChannel(ch) != null) {
            return;
        }
        Camera$AVChannel channel = new Camera$AVChannel(this, ch, viewAcc, viewPwd);
        // Added to the list before its threads start, so sendIOCtrl can queue commands at once;
        // ThreadSendIOCtrl holds them until the session and AV index exist.
        mAVChannels.add(channel);
        channel.threadStartDev = new Camera$ThreadStartDev(this, channel);
        channel.threadRecvIOCtrlQueue = new Camera$ThreadRecvIOCtrlQueue(this, channel);
        channel.threadIOCtrlDeal = new Camera$ThreadIOCtrlDeal(this, channel);
        channel.threadSendIOCtrl = new Camera$ThreadSendIOCtrl(this, channel);
        channel.threadStartDev.start();
        channel.threadRecvIOCtrlQueue.start();
        channel.threadIOCtrlDeal.start();
        channel.threadSendIOCtrl.start();
    }

    /**
     * Linear search that returns the first channel with that index, or null when none exists, as
     * after disconnect.
     */
    private Camera$AVChannel getChannel(int ch) {
        for (Camera$AVChannel channel : mAVChannels) {
            if (channel.getChannelIndex() == ch) {
                return channel;
            }
        }
        return null;
    }

    /** Queues a command on channel ch; dropped when that channel does not exist. */
    public void sendIOCtrl(int ch, int type, byte[] data) {
        // Not synchronized; the lookup reads the copy-on-write list, so it may run while start or
        // disconnect changes it.
        Camera$AVChannel channel = getChannel(ch);
        if (channel != null) {
            channel.ioCtrlQueue.addIOCtrl(type, data);
        } else {
            LogHelper.d("IOTCamera", "sendIOCtrl(" + ch + ", " + type + ") dropped: no channel");
        }
    }

    /** Starts receiving and decoding video on channel ch, unless that already runs. */
    public synchronized void startShow(int ch, boolean syncOnKeyFrame) {
        Camera$AVChannel channel = getChannel(ch);
        if (channel == null) {
            return;
        }
        // A thread that has ended, as after stopShow, is replaced; one still running is kept with
        // its original syncOnKeyFrame.
        if (channel.threadRecvVideo2 == null || !channel.threadRecvVideo2.isAlive()) {
            channel.threadRecvVideo2 = new Camera$ThreadRecvVideo2(this, channel, syncOnKeyFrame);
            channel.threadRecvVideo2.start();
        }
        if (channel.threadDecodeVideo2 == null || !channel.threadDecodeVideo2.isAlive()) {
            channel.threadDecodeVideo2 = new Camera$ThreadDecodeVideo2(this, channel);
            channel.threadDecodeVideo2.start();
        }
    }

    /** Stops both video threads and waits (at most a second each) until they have reset their state. */
    public void stopShow(int ch) {
        Camera$AVChannel channel = getChannel(ch);
        if (channel == null) {
            return;
        }
        // Both flags are raised before either join, so the two threads wind down together; the
        // worst wait is about two seconds.
        if (channel.threadRecvVideo2 != null) {
            channel.threadRecvVideo2.requestStop();
        }
        if (channel.threadDecodeVideo2 != null) {
            channel.threadDecodeVideo2.requestStop();
        }
        // Not synchronized, so the Camera lock is not held while these joins wait.
        join(channel.threadRecvVideo2);
        join(channel.threadDecodeVideo2);
    }

    private static void join(Thread thread) {
        // Skips the current thread, so a video thread that calls stopShow does not wait out a
        // second on itself.
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                // The join is abandoned, but the interrupt flag is restored so the caller can
                // still see it.
                Thread.currentThread().interrupt();
            }
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void setShowing(boolean showing) {
        this.mShowing = showing;
    }

    /** Starts receiving the device's audio on channel ch, unless that already runs. */
    public synchronized void startListening(int ch) {
        Camera$AVChannel channel = getChannel(ch);
        // As with video, a thread still alive is kept and an ended one is replaced.
        if (channel != null && (channel.threadRecvAudio == null || !channel.threadRecvAudio.isAlive())) {
            channel.threadRecvAudio = new Camera$ThreadRecvAudio(this, channel);
            channel.threadRecvAudio.start();
        }
    }

    /** Stops the audio thread and waits (at most a second) until it has sent its stop command. */
    public void stopListening(int ch) {
        Camera$AVChannel channel = getChannel(ch);
        if (channel != null && channel.threadRecvAudio != null) {
            channel.threadRecvAudio.requestStop();
            join(channel.threadRecvAudio);
        }
    }

    /** Starts sending microphone audio to the device on channel ch, unless that already runs. */
    public synchronized void startSpeaking(int ch) {
        Camera$AVChannel channel = getChannel(ch);
        // While the talk thread is alive, a call for any channel, even another one, starts
        // nothing.
        if (channel != null && (mThreadSendAudio == null || !mThreadSendAudio.isAlive())) {
            mThreadSendAudio = new Camera$ThreadSendAudio(this, channel);
            mThreadSendAudio.start();
        }
    }

    public synchronized void stopSpeaking(int ch) {
        // The channel argument is ignored; whichever talk thread exists is told to stop, without a
        // join.
        if (mThreadSendAudio != null) {
            mThreadSendAudio.requestStop();
        }
    }

    /**
     * Sends len bytes of talk audio through the server that startSpeaking opened, with a frame
     * header like ThreadSendAudio's; dropped while no server is open. The third argument is unused.
     */
    public void avSendAudioData(byte[] data, int len, int unused) {
        // Read once into a local, so a concurrent startSpeaking cannot swap the thread between the
        // check and the send.
        Camera$ThreadSendAudio sender = mThreadSendAudio;
        if (sender == null || sender.getAvServIndex() < 0) {
            return;
        }
        // The cast keeps only the low 32 bits of the millisecond clock as the frame timestamp.
        byte[] head = AVIOCTRLDEFs.SFrameInfo.parseContent((short) 0x008f, (byte) 2, (byte) 0, (byte) 0, (int) System.currentTimeMillis());
        ubia_UBICAVAPIs.avSendAudioData(sender.getAvServIndex(), data, len, head, 16);
    }

    /**
     * Opens the AudioTrack for the stream (channelFlag 1 = stereo, bitsFlag 1 = 16-bit) and the
     * decoder that codecId needs (139 ADPCM, 141 Speex, 142 MP3). False when either cannot be had.
     */
    public synchronized boolean audioDev_init(int sampleRate, int channelFlag, int bitsFlag, int codecId) {
        // Example: 8000 Hz with channelFlag 0 and bitsFlag 1 gives mono 16-bit; any flag value
        // other than 1 means mono or 8-bit.
        int channelConfig = channelFlag == 1 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        int encoding = bitsFlag == 1 ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
        int minSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, encoding);
        // AudioTrack.getMinBufferSize returns a negative error code when the rate, layout or
        // encoding is not supported.
        if (minSize <= 0) {
            return false;
        }
        try {
            // Other codec ids open no decoder but still get an AudioTrack.
            if (codecId == 139) {
                DecADPCM.ResetDecoder();
            } else if (codecId == 141) {
                DecSpeex.InitDecoder(0); // narrowband: the receive thread decodes 160-sample frames
            } else if (codecId == 142) {
                DecMp3.InitDecoder(sampleRate, bitsFlag == 1 ? 16 : 8);
            }
            // The track's buffer is twice the reported minimum, which leaves room for uneven
            // writes.
            mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, encoding, minSize * 2, AudioTrack.MODE_STREAM);
            mAudioTrack.play();
        } catch (UnsatisfiedLinkError | IllegalArgumentException | IllegalStateException e) {
            LogHelper.e("IOTCamera", "audioDev_init(" + codecId + ") failed: " + e);
            return false;
        }
        mInitAudio = true;
        return true;
    }

    public synchronized void audioDev_stop(int codecId) {
        if (mAudioTrack != null) {
            // stop throws if the track never started playing; it is caught so that release and the
            // decoder teardown still run.
            try {
                mAudioTrack.stop();
            } catch (IllegalStateException e) {
                LogHelper.e("IOTCamera", "AudioTrack.stop: " + e);
            }
            mAudioTrack.release();
            mAudioTrack = null;
        }
        try {
            // ADPCM (139) has nothing to release here, since audioDev_init only resets it.
            if (codecId == 141) {
                DecSpeex.UninitDecoder();
            } else if (codecId == 142) {
                DecMp3.UninitDecoder();
            }
        } catch (UnsatisfiedLinkError e) {
            LogHelper.e("IOTCamera", "audioDev_stop(" + codecId + "): " + e);
        }
        mInitAudio = false;
    }

    /** Drops the frames queued on channel ch and tells the player to drop its buffered audio. */
    public void ClearBuf(int ch) {
        // The player is told to clear its buffer even when the channel does not exist.
        Camera$AVChannel channel = getChannel(ch);
        if (channel != null) {
            channel.avFrameQueue.removeAll();
        }
        if (mShouldClearBuffer != null) {
            mShouldClearBuffer.shouldClearBuffer();
        }
    }

    public void ClearAllBuf() {
        for (Camera$AVChannel channel : mAVChannels) {
            channel.avFrameQueue.removeAll();
        }
        if (mShouldClearBuffer != null) {
            mShouldClearBuffer.shouldClearBuffer();
        }
    }

    /** The playback clock the decoder paces frames against (seconds in playback). */
    public void setTimeTick(long timeTick) {
        this.TimeTick = timeTick;
    }

    public void setTimeTickinit(boolean timeTickinit) {
        // Setting false ends the tick thread at its next check, within about a second.
        this.TimeTickinit = timeTickinit;
    }

    public void setStartLiveStream(boolean startLiveStream) {
        this.isStartLiveStream = startLiveStream;
    }

    /** The bitmap-playback option of the last seek, sent again with pause and resume. */
    public void setbOptionIdex(int option) {
        this.bOptionIdex = option;
    }

    public int getbOptionIdex() {
        return bOptionIdex;
    }

    public RecordHelper getRecodeHelper() {
        return recodeHelper;
    }

    /** Null keeps a fresh helper, so getRecodeHelper never returns null. */
    public void setRecodeHelper(RecordHelper helper) {
        this.recodeHelper = helper != null ? helper : new RecordHelper();
    }

    public void stopRecode(int ch, boolean stop) {
        // Both arguments are ignored; this stops recording on the shared helper.
        recodeHelper.stopRecord();
    }

    public void setmShouldClearBuffer(ShouldClearBuffer shouldClearBuffer) {
        this.mShouldClearBuffer = shouldClearBuffer;
    }

    public void registerIOTCListener(PlayInterface listener) {
        // One listener per slot: registering replaces the last one, and null unregisters, which
        // ThreadStartDev checks before reporting.
        this.mIOTCListeners = listener;
    }

    public void registerMainListeners(PlayInterface listener) {
        this.MainListeners = listener;
    }

    public void registerGSListener(CallBack_GSetSystemParmCallbackResult listener) {
        this.mGSListeners = listener;
    }
}
