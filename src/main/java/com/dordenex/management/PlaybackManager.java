/*
 * Drives playback audio for one device at a time. SeekBitMapPlayBack asks ChannelManagement to
 * start playback and registers this object for buffer-clear and count callbacks. It also installs
 * a PlaybackImplement callback that wraps each incoming audio frame in a headed record and writes
 * it into the shared AudioBuffer handed to audioPlayer. playbackInit must run first, because
 * SeekBitMapPlayBack calls AudioBuffer.clear() and audioPlayer.startPlay() directly. countback
 * turns reported counts into pause and resume requests, and playbackUninit releases the buffer,
 * player and encoder and unregisters the three callbacks SeekBitMapPlayBack set.
 */
package com.dordenex.management;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.calvanix.pushManager.ShouldClearBuffer;
import com.elneren.echo.AudioEchoResult;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.AudioRecordResult;
import com.elneren.echo.CustomBuffer;
import com.sylato.calvanix.util.CustomBufferData;
import com.sylato.calvanix.util.CustomBufferHead;
import com.tutk.IOTC.ChannelManagement;
import com.tutk.IOTC.MyCamera;
import com.tutk.IOTC.getCountBack;
import com.sylato.calvanix.util.AudioEncoder;
import com.dordenex.callback.PlaybackImplement;
import com.dordenex.callback.iface.PlaybackInterface;
import com.dordenex.utils.LogHelper;

import java.util.Date;

public class PlaybackManager implements ShouldClearBuffer, AudioEchoResult, AudioRecordResult ,getCountBack{

	private ChannelManagement mChannelManagement = ChannelManagement.getInstance();
	private static PlaybackManager manager =  null;
	//audioplayback
	static CustomBuffer AudioBuffer = null;//音频码流数据缓存
	private static final int AUDIO_BUFFER_START_CODE = 0x00FF00FF;//音频码流数据标识
	AudioPlayerOrRecorder audioPlayer = null;//音频播放
	private AudioEncoder audioEncoder=null;
	private String uid;
	/**
	 * Read in countback; while true, crossing a threshold still updates the counters but sends no
	 * pause or resume.
	 */
	private boolean isPlayend ;
	/**
	 * Low byte of the height from the last SeekBitMapPlayBack, sent again with each pause and
	 * resume request.
	 */
	byte   bPlayType ;

	private PlaybackManager(){
	}
	
	
	/**
	 * The method itself is synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized PlaybackManager getInstance(){
		if(manager == null){
			synchronized (PlaybackManager.class) {
				manager = new PlaybackManager();
			}
		}
		
		return manager;
	}
		
	/**
	 * 回放声音初始化
	 */
	public void playbackInit(Context context){
		// Each call replaces the shared buffer, and the player built next is given this new
		// buffer; StartEcho then starts it and empties the buffer.
		AudioBuffer = CustomBuffer.create();
        audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer,this,context);
        audioEncoder=new AudioEncoder(this);
        StartEcho();
	}
		
	
	
	/**
	 * 回放声音去初始化
	 */
	public void playbackUninit(){
		if (AudioBuffer != null){
			AudioBuffer.clear();
			AudioBuffer = null;
		}		
		if (audioPlayer != null){        	
        	audioPlayer.stopPlay();
        	audioPlayer = null;
		}
		if (audioEncoder!=null) {
			audioEncoder.clearAllBuffer();
			audioEncoder.StopRecord();
			audioEncoder=null;
		}
		// Clearing these registrations keeps ChannelManagement and the audio callback from
		// reaching this object after its buffer and player are released.
		PlaybackImplement.getInstance().setmCallback(null);
		ChannelManagement.getInstance().setgetCountBack(null);
		ChannelManagement.getInstance().setShouldClearBufferBack(null);
    }
	
	/**
	 * 停止回放
	 * @param uid 设备的唯一标识
	 */
	public void stopPlayback(String uid){
		mChannelManagement.StopAllPPPPLivestream(uid);
	    // The audio command is stopped before its thread, with the calling thread blocked 200 ms
	    // in between; the lock keeps this from interleaving with the locked parts of startAudio
	    // and stopAudio.
	    synchronized (this) {
			mChannelManagement.PPPPStopAudio_CMD_Live(uid);//停止音频
			SystemClock.sleep(200);
			mChannelManagement.PPPPStopAudioThread_Audio(uid);//停止音频线程
		}
	}
	
	/**
	 * 获取回放视频
	 * @param uid 设备的唯一标识
	 * @param currdate  开始时间
	 * @param endtime	结束时间
	 * @param height	回放类型
	 */
	public void SeekBitMapPlayBack(final String uid,long currdate,long endtime,int width,int height){
		this.uid=uid;
		// Only the low 8 bits survive, so a height of 258 becomes 2.
		bPlayType= (byte)(height &0xFF);
		mChannelManagement.SeekBitMapPlayBack(uid, currdate, endtime, (byte)(width&0xFF), (byte)(height&0xFF));
		ChannelManagement.getInstance().setgetCountBack(this);
		ChannelManagement.getInstance().setShouldClearBufferBack(this);
		 StartEcho();
		 AudioBuffer.clear();
		 audioPlayer.startPlay();//打开播放
		 // The device audio thread starts only after the local player is running.
		 ChannelManagement.getInstance().PPPPStartAudio_Thread(uid);//开启音频线程
		 PlaybackImplement.getInstance().setmCallback(new PlaybackInterface() {
			
			 @Override
			public void callBackAudioData(byte[] pcm, int size, int codec, long timeStamp) {
				// Frames arriving while audioPlayer is null or stopped are dropped instead of
				// queued.
				if (audioPlayer == null || !audioPlayer.isPlaying()) {
					return ;
				}
				if (AudioBuffer == null || audioPlayer == null || !audioPlayer.isPlaying())return;
				CustomBufferHead head = new CustomBufferHead();
				CustomBufferData bufferData = new CustomBufferData();
				head.length = size;
				head.timestamp = timeStamp;
				head.startCode = AUDIO_BUFFER_START_CODE;
				bufferData.head = head;
				bufferData.data = pcm;
				AudioBuffer.write(bufferData);
			}
		});
	}
	
	/**
	 * 开启音频
	 * @param uid 设备的唯一标识
	 */
	public void startAudio(final String uid) {
		synchronized (this) {
			ChannelManagement.getInstance().PPPPStartAudio_Thread(uid);
			// new Handler() binds to the calling thread's Looper, so this needs a thread that has
			// one; the live-audio command follows the thread start by 300 ms.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					ChannelManagement.getInstance().PPPPStartAudio_CMD_Live(uid);
				}
			}, 300);
			
		}
	}
	
	/**
	 * 停止音频
	 * @param uid 设备的唯一标识
	 */
	public void stopAudio(final String uid) {
		synchronized (this) {
			ChannelManagement.getInstance().PPPPStopAudio_CMD_Live(uid);
	        // Reverses startAudio's order: the command stops first, and the thread is stopped 300
	        // ms later.
	        new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					ChannelManagement.getInstance().PPPPStopAudioThread_Audio(uid);
				}
			}, 300);
	        
		}	
	}
	
	/**
	 * 获取时间轴图片
	 * @param uid 设备的唯一标识
	 * @param starttime   start of the span, epoch seconds
	 * @param endtime   end of the span, epoch seconds
	 * @param type   类型: 2 recordings, 13 alarms, -1 both, 0 all
	 */
	public void getTimelineBitmap(String uid,int starttime,int endtime,byte type) {
		ChannelManagement.getInstance().userIPCRecordBitmap(uid, starttime, endtime, type);
	}
	
	
	public void getTimelineMonthBitmap(String uid ,Date date) {
        ChannelManagement.getInstance().getTimelineMonthBitmap(uid, date);
	 }
	
	
	

	@Override
	public void AudioRecordData(byte[] recordDate, int length) {
	}


	@Override
	public void AudioEchoData(byte[] tempPCMBuff, int nLength) {
		// When no encoder exists, this frame is dropped and only a new encoder is made; frames
		// from the next call on are encoded.
		if (audioEncoder==null) {
			Log.v("main", "audioEncoder ==null");
			audioEncoder=new AudioEncoder(this);
		}else {
			audioEncoder.callBackAudioData(tempPCMBuff, nLength);
		}
	}


	@Override
	public void PlayDataTime(long timetick) {
		// Uses the uid stored by the last SeekBitMapPlayBack; if no camera matches, the tick is
		// only logged.
		MyCamera tempCamera = ChannelManagement.getInstance().getexistCamera(uid);
		  Log.v("main", "PlayDataTime  timetick =  "+timetick);
		if( tempCamera != null ){
			tempCamera.setTimeTick(timetick);
		}
		
	}
	
	/** 打开音频播放,清除音频BUFFER **/
    private void StartEcho() {
		// Each step skips a null player or buffer, so the call is harmless after playbackUninit.
		synchronized (this) {
			if (audioPlayer != null) {
				audioPlayer.startPlay();
			}
			if (AudioBuffer != null) {
				AudioBuffer.clear();
			}
		}
	}
    
    
	@Override
	public void shouldClearBuffer() {
    	LogHelper.i("AudioBuffer","shouldClearBuffer.AudioBuffer.ClearAll");	    	
    	if (AudioBuffer != null){
			AudioBuffer.clear();
		}
     		
	}
	
	
	 /**
	  * Count at which the last pause or resume was sent; starts at 0.
	  */
	 int pauseCount=0;
     /**
      * Qualifying reports since the last pause or resume; one counter serves both directions and
      * is not reset by a non-qualifying report.
      */
     int dirCount=0;
     
     @Override
     public void countback(int count) {
     	// A count above 300 and above pauseCount moves toward a pause; one below 150 and below
     	// pauseCount moves toward a resume. The 11th such report acts. From pauseCount 0, eleven
     	// reports of 320 send a pause and set pauseCount to 320 and dirCount to 0. Further pauses
     	// then need counts above 320, while eleven reports under 150 send a resume. Counts from
     	// 150 to 300 change nothing.
     	if (count>300) {
     		if (count>pauseCount) {
     				dirCount ++;
     				if (dirCount > 10) {
     					pauseCount=count;
     					dirCount=0;
     					if (!isPlayend) {
     						setPausePlay();
						}
     				}
			}
			
		}else {
			if (count<150) {
				if (count<pauseCount) {
					dirCount ++;
					if (dirCount > 10) {
						pauseCount=count;
						dirCount=0;
						if (!isPlayend) {
     						setResumePlay();
						}
					}
				}
			}
		}
     }
     
     /**
      * Pause and resume both reuse the uid and bPlayType saved by the last SeekBitMapPlayBack.
      */
     private void setPausePlay() {

     	LogHelper.i("onTouch", "button_say.StartAudio setPausePlay");
     	ChannelManagement.getInstance().PauseBitMapPlayPlayBack(uid,bPlayType);
     }
     private void setResumePlay() {

     	LogHelper.i("onTouch", "button_say.StartAudio setResumePlay");
     	ChannelManagement.getInstance().PauseBitMapResumePlayBack(uid,bPlayType);
     }

}
