/*
 * Captures microphone audio as 8000 Hz mono 16-bit PCM on a worker thread, encodes it to AMR and
 * passes each batch of ten encoded frames to the AudioRecordResult callback. StartRecord and
 * StopRecord lock the instance and check bRecordThreadRuning, so a repeated start or stop just
 * returns. StartRecord creates m_in_rec and initializes the encoder before it starts the thread.
 * The thread uses m_in_rec and audioCodec and loops while the flag stays set. StopRecord clears
 * the flag, joins the thread, then releases the recorder and the encoder.
 */
package com.sylato.calvanix.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.elneren.echo.AudioRecordResult;

import com.pellalia.media.amr.AmrEncoder;

import java.util.Arrays;

public class CustomAudioRecorder {
	
	
	/**
	 * While this is null, the per-frame encode step is skipped.
	 */
	AudioRecordResult audioResult = null;

	/** result receives each batch of ten encoded frames. */
	public CustomAudioRecorder(AudioRecordResult result) {
		audioResult = result;
	}
	
	private Thread recordThread = null;
	
	/**
	 * Set and cleared under the instance lock by StartRecord and StopRecord. The worker loop
	 * checks it before capturing each batch.
	 */
	boolean bRecordThreadRuning = false;
	
	private int m_in_buf_size = 0;
	
	AudioRecord m_in_rec = null;

	// 144: AMR, 143: G726
	int audioCodec = 144;
	
	public int getAudioCodec(){
		return audioCodec;
	}
	
	public void setAudioCodec(int i){
		Log.v("main", "CustomAudioRecorder setAudioCodec ="+i);
		// the requested codec is ignored, AMR is always used
		audioCodec = 144;
	}
	
	public void StartRecord() {
		 synchronized (this) {
			Log.d("tag","startRecord");

			if(bRecordThreadRuning == true)
			{
				 Log.d("tag","is startRecord");
				return;
			}
			
			 Log.d("tag","begin startRecord");

			bRecordThreadRuning = true;
			
			initRecorder();
			recordThread = new Thread(new RecordThread(this));

			// State 0 means the AudioRecord could not be initialized, as happens without
			// microphone permission. The thread is then never started; the recorder and encoder
			// are released and the flag cleared, so a later start tries again.
			if (m_in_rec.getState() == 0) {
				Log.e(
						"",
						"未授权,录音初始化失败");
				
				recordThread = null;
				m_in_rec.release();
				m_in_rec = null;
				AmrEncoder.exit();
				bRecordThreadRuning = false;
			    return;
				
			}		
			recordThread.start();

	        }

	}
	
	public void StopRecord() {
		
		synchronized(this)  {
			
			if(bRecordThreadRuning == false)
			return;
		
		bRecordThreadRuning = false;
			
		try {
			// The lock stays held during the join, so a concurrent StartRecord waits until the old
			// worker has stopped its AudioRecord. Exceptions from the join or the release are
			// swallowed.
			recordThread.join();
			releaseRecord();
			Log.d("tag","stopRecord()");
		} catch (Exception e) {
		}
		
		}
		
		
}
	
	
	 /**
	  * Does nothing once m_in_rec is null; otherwise it stops and releases the recorder and calls
	  * AmrEncoder.exit, the counterpart of the init in initRecorder.
	  */
	 public void releaseRecord() {
	    	
	    	Log.d("tag","releaseRecord");

	        if (m_in_rec != null) {
	            m_in_rec.stop();
	            m_in_rec.release();
	            m_in_rec = null;
	            AmrEncoder.exit();
	        }
	        
	 }
	    
	 
	 public boolean initRecorder(){

	        //用于读取的 buffer 的最小尺寸    
		 m_in_buf_size = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
		 
		 // The AMR encoder is initialized here and must be ready before the worker calls encode.
		 m_in_rec = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000,AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, m_in_buf_size);

	        //初始化 AMR 编码器
	        AmrEncoder.init(0);
	        Log.i("IOTCamera", "G726 encoder init nMinBufSize:"+m_in_buf_size);

			 if(m_in_rec==null)
		        {
		        	return false;
		        }

	        return true;
	    }
	    
	 static class RecordThread implements Runnable {

		final CustomAudioRecorder recorder ;

		RecordThread(CustomAudioRecorder cutomRecorder){
			recorder = cutomRecorder;
		}
		
		@Override
		public void run() {
	        try {
	        	
	        	// 160 samples at 8000 Hz is 20 ms of audio. Ten frames of 32 encoded bytes fill
	        	// offsets 0 to 319 of bData; for example, frame i=9 lands at offset 288.
	        	short[] AudioBuffer2= new short[160];
	        	byte[] encodedata2= new byte[1280];
	        	byte[] encodedata = new byte[320];
	        	byte bData[] = new byte[512]; 
	        	long[] timeStamp= new long[1];
	        	
	         	Arrays.fill(encodedata, (byte)0);
	        	Arrays.fill(bData, (byte)0);
	        	Arrays.fill(AudioBuffer2, (short)0);
	        	
	        	int TargetFPS =  10;
	        	// size of one encoded AMR MR122 frame
	        	int frameBytes = 32;

	        	int nRet=0;
	        	 recorder.m_in_rec.startRecording();

	             while (recorder.bRecordThreadRuning) {            	

	             	int i = 0;
	             	while(i < TargetFPS){
	             		
	             		if(143 == recorder.audioCodec)
	             		{
	             			nRet = recorder.m_in_rec.read(encodedata2,0,encodedata2.length); 
	             		}
	             		else  if(144 == recorder.audioCodec)
	             		{
	             			nRet = recorder.m_in_rec.read(AudioBuffer2,0,AudioBuffer2.length); 
	             		}
	             		// nothing read, retry the same frame slot
	             		if(nRet == 0)
	             			continue;
	             		
	             		// A negative read result still advances i but skips encoding, so that slot
	             		// keeps the bytes from an earlier batch.
	             		if((recorder.audioResult != null) && (nRet > 0) && (144 == recorder.audioCodec))
	             		{
	             			AmrEncoder.encode(7 /* AMR-NB mode MR122 */, AudioBuffer2, encodedata);

	             			//src:源数组； srcPos:源数组要复制的起始位置；dest:目的数组；destPos:目的数组放置的起始位置；length:复制的长度。 
	             			//注意：src and dest都必须是同类型或者可以进行转换类型的数组．
	             			System.arraycopy(encodedata,0,bData,i*(frameBytes), frameBytes);
	             		}

	             		i++;
	             		// Each frame slot waits 15 ms after its read, and each batch waits 5 ms
	             		// more.
	             		Thread.sleep(15);
	             	}
	                
					if(144 == recorder.audioCodec)
					{ 
						// Only the first 320 of bData's 512 bytes are passed, which is the ten
						// 32-byte frames.
						recorder.audioResult.AudioRecordData(bData, 320);
					} 
					
	                Thread.sleep(5);
	             }
	            
	        } catch (Exception e) {
	              e.printStackTrace();
	          } 

	          // This runs both after the flag is cleared and after an exception, so recording has
	          // stopped before StopRecord's join returns.
	          recorder.m_in_rec.stop();       
	  	}
	 }

}
