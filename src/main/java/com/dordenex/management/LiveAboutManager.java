/*
 * Starts and stops live video, audio listening and two-way talk for a device id, and also changes
 * quality and sends pan-tilt commands, all through ChannelManagement. Audio start and stop each
 * take two steps with a 300 ms pause between them. Start launches the audio thread before the
 * audio command; stop sends the stop command before ending the thread.
 */
package com.dordenex.management;

import android.os.SystemClock;

import com.tutk.IOTC.ChannelManagement;
import com.dordenex.utils.LogHelper;

public class LiveAboutManager {
	private ChannelManagement mChannelManagement;
	private LiveAboutManager(){
		mChannelManagement = ChannelManagement.getInstance();
	}
	private static LiveAboutManager manager = null;
	public static synchronized LiveAboutManager getInstance(){
		if(manager == null){
			synchronized (LiveAboutManager.class) {
				manager = new LiveAboutManager();
			}
		}
		return manager;
	}
	public void playLive(String did,int videoQuality){
		LogHelper.d("开启直播");
		mChannelManagement.StartPPPPLivestream(did, videoQuality);
	}
	
	public void playNVRLive(String did,int channelIndex){
		mChannelManagement.StartPPPPLivestreamFromNvr(did, channelIndex);
	}

	/**
	 * Both stop calls are issued in turn for the same did, the single-stream stop first and then
	 * the stop for all streams.
	 */
	public void stopLive(String did){
		LogHelper.d("关闭直播");
		mChannelManagement.StopPPPPLivestream(did);
		mChannelManagement.StopAllPPPPLivestream(did);
	}
	public void startAudio(String did){
		// Locking on the singleton keeps two startAudio calls from interleaving their
		// thread-start, pause and command steps. stopAudio takes no lock, so it can run during
		// that 300 ms wait.
		synchronized (this) {
			ChannelManagement.getInstance().PPPPStartAudio_Thread(did);
			SystemClock.sleep(300);
			ChannelManagement.getInstance().PPPPStartAudio_CMD_Live(did);
		}
	}
	public void stopAudio(String did){
		ChannelManagement.getInstance().PPPPStopAudio_CMD_Live(did);
		SystemClock.sleep(300);
		ChannelManagement.getInstance().PPPPStopAudioThread_Audio(did);
	}
	public void startTalk(String did){
		ChannelManagement.getInstance().PPPPStartTalk(did);
	}
	public void stopTalk(String did){
		ChannelManagement.getInstance().PPPPStopTalk(did);
	}
	/**
	 * Quality changes reuse the stream-start call with the new quality value rather than a
	 * separate setting command.
	 */
	public void setClarity(String did,int videoQuality){
		ChannelManagement.getInstance().StartPPPPLivestream(did, videoQuality);
	}
	/**
	 * @param searchIpcChannel  是否是nvr的ipc
	 */
	public void setClarityPlus(String did,int videoQuality,boolean searchIpcChannel){
		if(searchIpcChannel){
			// The quality goes out as for a camera (512 on the NVR's session); the channel that
			// playNVRLive chose stays.
			ChannelManagement.getInstance().StartPPPPLivestream(did, videoQuality);
		}else{
			ChannelManagement.getInstance().StartPPPPLivestream(did, videoQuality);
		}
	}
	/**
	 * The command value passes through unchanged to setPPPPPTZControl.
	 */
	public void steeringControl(String did,int PTZ_Hitachi_controlcmd){
		ChannelManagement.getInstance().setPPPPPTZControl(did, PTZ_Hitachi_controlcmd);
	}
}
