/*
 * Holds one lazily created instance that stores at most one MultiSensorChannelStatusInterface
 * listener. Callers register via setCallBack, and the event source calls getAllSensorChannelName
 * on the instance, which forwards it.
 */
package com.calvanix.callback;

import com.tutk.IOTC.AVIOCTRLDEFs.sSensorInfoType;

public class MultiSensorChannelStatusCallBack implements MultiSensorChannelStatusInterface{
	private static MultiSensorChannelStatusCallBack mMultiSensorChannelStatusCallBack = null;
	private MultiSensorChannelStatusInterface mMultiSensorChannelStatusInterface = null;
	private MultiSensorChannelStatusCallBack() {}
	
	/**
	 * The instance is created on the first call and reused afterwards.
	 */
	public static MultiSensorChannelStatusCallBack getInstance(){
		if(mMultiSensorChannelStatusCallBack == null){
			mMultiSensorChannelStatusCallBack = new MultiSensorChannelStatusCallBack();
		}
		return mMultiSensorChannelStatusCallBack ;
	}

	/**
	 * Replaces any earlier listener; passing null stops forwarding.
	 */
	public void setCallBack(MultiSensorChannelStatusInterface MultiSensorChannelStatusInterface){
		this.mMultiSensorChannelStatusInterface = MultiSensorChannelStatusInterface;
	}
	
	public MultiSensorChannelStatusInterface getCallback(){
		if(mMultiSensorChannelStatusInterface != null)return mMultiSensorChannelStatusInterface;
		return null;
	}
	
	@Override
	public void getAllSensorChannelName(sSensorInfoType mSensor,boolean IsTimeout) {
		// Without a listener the sensor data is dropped.
		if(mMultiSensorChannelStatusInterface != null){
			this.mMultiSensorChannelStatusInterface.getAllSensorChannelName(mSensor, IsTimeout);
		}
	}
}
