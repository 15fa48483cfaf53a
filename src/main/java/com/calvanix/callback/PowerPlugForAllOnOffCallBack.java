/*
 * Keeps one lazily created instance that relays power-plug state results to a single registered
 * PowerPlugForAllOnOffInterface listener. Both getState and setState are forwarded unchanged, and
 * both are dropped when no listener is set.
 */
package com.calvanix.callback;

public class PowerPlugForAllOnOffCallBack implements PowerPlugForAllOnOffInterface{
	
	private static PowerPlugForAllOnOffCallBack mPowerPlugForAllOnOffCallBack = null;
	private PowerPlugForAllOnOffInterface mPowerPlugForAllOnOffInterface = null;
	private PowerPlugForAllOnOffCallBack() {}
	public static PowerPlugForAllOnOffCallBack getInstance(){
		if(mPowerPlugForAllOnOffCallBack == null){
			mPowerPlugForAllOnOffCallBack = new PowerPlugForAllOnOffCallBack();
		}
		return mPowerPlugForAllOnOffCallBack;
	}
	
	/**
	 * Only one listener is kept: a new registration replaces the old one, and null silences both
	 * events.
	 */
	public void setCallBack(PowerPlugForAllOnOffInterface PowerPlugForAllOnOffInterface){
		this.mPowerPlugForAllOnOffInterface = PowerPlugForAllOnOffInterface;
	}

	@Override
	public void getState(int did, int response, byte[] PowerPlugForAllState,int IsTimeout) {
		if(mPowerPlugForAllOnOffInterface != null)mPowerPlugForAllOnOffInterface.getState(did, response, PowerPlugForAllState, IsTimeout);
	}

	@Override
	public void setState(int did, int response) {
		if(mPowerPlugForAllOnOffInterface != null)mPowerPlugForAllOnOffInterface.setState(did,response);
	}

}
