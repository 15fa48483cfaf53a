/*
 * Relays device add, delete, set and list results to one optional listener and to the panel,
 * security and infrared implementer singletons. Each callback first forwards its arguments
 * unchanged to the listener set through setmCallback, when there is one. Device lists arrive as a
 * stream of sensor records followed by an isEnd call. Between those calls the records are turned
 * into device entries and held in this object's lists, so a batch needs its records before its end
 * call. Channel names are built from the suffix arrays, which setDeviceNameSwitch can replace
 * before records are parsed.
 */
package com.calvanix.pushManager;

import com.calvanix.bean.DeviceWithState;
import com.calvanix.callback.DevicebackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs.DeviceType;
import com.tutk.IOTC.AVIOCTRLDEFs.sSensorInfoType;
import com.dordenex.bean.HomeApplianceInfraredDevice;
import com.dordenex.bean.PanelDevice;
import com.dordenex.bean.SecurityDevice;
import com.dordenex.callback.HomeApplianceInfraredImplement;
import com.dordenex.callback.PanelDeviceImplement;
import com.dordenex.callback.SecurityDeviceImplement;
import com.dordenex.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class DeviceCallback_Manager implements DevicebackInterface{
	
	/**
	 * When true, each relayed call writes a debug line first; it is only checked when a listener
	 * is set.
	 */
	public static boolean isLog = true;
	
	private static DeviceCallback_Manager manager = null;
	private DevicebackInterface mCallback = null;
	/**
	 * One entry per channel of each panel record in the current batch, emptied at the batch's end
	 * call.
	 */
	private List<PanelDevice> mPanelDevicesList = new ArrayList<PanelDevice>();
	/**
	 * One entry per panel record in the current batch, with no channel set, emptied at the batch's
	 * end call.
	 */
	private List<PanelDevice> mPanelMasterDevicesList = new ArrayList<PanelDevice>();
	private List<SecurityDevice> mSecurityDevicesList = new ArrayList<SecurityDevice>();
	/**
	 * Holds only type 20 records from getDeviceWithTypeCallback, kept apart from the three
	 * no-status lists.
	 */
	private List<HomeApplianceInfraredDevice> mHomeApplianceInfraredDeviceList = new ArrayList<HomeApplianceInfraredDevice>();
	/**
	 * Channel name suffixes indexed by zero-based channel, so channel 2 takes element 2; only the
	 * first four channels can be named this way.
	 */
	private String[] nameSwitch = { "-①", "-②", "-③", "-④" };
	/**
	 * Suffixes for the four channels of a type 15 record, indexed by channel like nameSwitch.
	 */
	private String[] nameSwitch_scene = { "-娱乐", "-就餐", "-会客", "-外出" };
	
	/**
	 * 设置开关别名
	 * @param names
	 */
	public void setDeviceNameSwitch( List<String> names , List<String> sceneName ){
		// A null or empty list keeps the current names, and entries past the fourth are ignored. A
		// list of two replaces elements 0 and 1 and leaves 2 and 3 as they were. Devices built
		// before this call keep their old names.
		if( names != null && names.size() > 0){
			for (int i = 0; i < names.size() && i < 4; i++) {
				nameSwitch[i] = names.get(i);
			}
		}
		
		if( sceneName != null && sceneName.size() > 0){
			for (int i = 0; i < sceneName.size() && i < 4; i++) {
				nameSwitch_scene[i] = sceneName.get(i);
			}
			
		}
	}
	
	public DevicebackInterface getCallback(){  
        if (mCallback != null){  
            return mCallback;  
        }  
        return null;
    }  
      
    public void setmCallback(DevicebackInterface mCallback){  
        this.mCallback = mCallback;  
    }  
    
    /**
     * Creates the single shared instance on first use; because the method is synchronized,
     * concurrent first calls still create only one.
     */
    public static synchronized DeviceCallback_Manager getInstance() {  
        if (manager == null) {  
            synchronized (DeviceCallback_Manager.class) {  
                manager = new DeviceCallback_Manager();  
            }  
        }  
        return manager;
    }  
	  
	/**
	 * Notifies the listener, then the panel and security implementers; the infrared implementer is
	 * not told of adds here, unlike deletes and sets.
	 */
	@Override
	public void addDevicecallback(boolean isSuccess) {
		DevicebackInterface callback = getCallback();  
        if ( callback != null){ 
        	if(isLog)
    			LogHelper.d(getClass().getSimpleName(), "回调 addDevicecallback ");
        	callback.addDevicecallback(isSuccess);
        	
        }
        
        PanelDeviceImplement.getInstance().addPanelDeviceCallback(isSuccess);
		SecurityDeviceImplement.getInstance().addSecurityDeviceCallback(isSuccess);
	}

	/**
	 * The same deviceIndex goes unchanged to the listener and to all three implementers.
	 */
	@Override
	public void delDevicecallback(boolean isSuccess , int deviceIndex) {
		DevicebackInterface callback = getCallback();  
        if ( callback != null){
        	if(isLog)
    			LogHelper.d(getClass().getSimpleName(), "回调 delDevicecallback ");
        	callback.delDevicecallback(isSuccess, deviceIndex);
        	
        }
        
        PanelDeviceImplement.getInstance().delPanelDevicesListCallback(isSuccess, deviceIndex);
		SecurityDeviceImplement.getInstance().delSecurityDevicesCallback(isSuccess, deviceIndex);
		HomeApplianceInfraredImplement.getInstance().delHomeApplianceInfraredDevicesListCallback(isSuccess, deviceIndex);
	}


	@Override
	public void setDevicecallback(boolean isSuccess) {
		
		DevicebackInterface callback = getCallback();  
        if ( callback != null){
        	if(isLog)
    			LogHelper.d(getClass().getSimpleName(), "回调 setDevicecallback ");
        	callback.setDevicecallback(isSuccess);
        	
        }
        
        PanelDeviceImplement.getInstance().setDeviceCallback(isSuccess);
		SecurityDeviceImplement.getInstance().setSecurityDeviceCallback(isSuccess);
		HomeApplianceInfraredImplement.getInstance().setHomeApplianceInfraredDeviceCallback(isSuccess);
	}

	@Override
	public void getDeviceNoStatuecallback(sSensorInfoType deviceinfo, boolean isEnd) {
		// The listener sees every call, the end marker included, before any record is parsed.
		DevicebackInterface callback = getCallback();  
        if ( callback != null){ 
        	if(isLog)
    			LogHelper.d(getClass().getSimpleName(), "回调 getDeviceNoStatuecallback isend= " + isEnd);
        	callback.getDeviceNoStatuecallback(deviceinfo, isEnd);
        	
        }
        
        // An isEnd call closes the batch and does not read deviceinfo. Copies of the collected
        // lists go to the implementers, and the lists are then cleared for the next batch.
        if(isEnd){
			PanelDeviceImplement.getInstance().getPanelDevicesListCallback(new ArrayList<PanelDevice>(mPanelDevicesList));
			
			SecurityDeviceImplement.getInstance().getSecurityDevicesListCallback(new ArrayList<SecurityDevice>(mSecurityDevicesList));
			
			PanelDeviceImplement.getInstance().getPanelMasterDeviceListCallback(new ArrayList<PanelDevice>(mPanelMasterDevicesList));
			
			mPanelDevicesList.clear();
			mSecurityDevicesList.clear();
			mPanelMasterDevicesList.clear();
			
		}
		else{
			initPanelDeviceData(deviceinfo);
		}
	}
	
	/**
	 * Chooses by sensor type: 11 to 14, 15, 16 to 17 and 18 to 19 give panel entries, 3 and 5 give
	 * a security entry, and any other type adds nothing. Each panel record adds one master entry
	 * plus one entry per channel.
	 */
	private synchronized void initPanelDeviceData(sSensorInfoType deviceinfo) {
		if (deviceinfo.getbSensorType() >= 11
				&& deviceinfo.getbSensorType() <= 14) {

			// The channel count is the type minus 10. Type 13 loops i = 11, 12, 13, giving
			// channels 0, 1 and 2 named name plus nameSwitch[0], [1] and [2]. Type 11 gives one
			// channel with the plain name.
			for (int i = 11; i <= deviceinfo.getbSensorType(); i++) {
				PanelDevice panelDevice = new PanelDevice();
				panelDevice.setDeviceIndex(deviceinfo.getbSensorIndex());
				panelDevice.setName(deviceinfo.getNameStr());
				panelDevice.setRoomIndex(deviceinfo.getbDefenceIndex());
				if (deviceinfo.getbSensorType() == 11) {
					panelDevice.setName(deviceinfo.getNameStr());
				} else {
					panelDevice.setName(deviceinfo.getNameStr()
							+ nameSwitch[i - 11]);
				}

				// Channels are zero-based, counted from the first type of the range.
				panelDevice.setChannel(i - 11);

				panelDevice.setDeviceType(deviceinfo.getbSensorType());
				mPanelDevicesList.add(panelDevice);
			}
			
			// The master entry keeps the plain name and has no channel set.
			PanelDevice panelMastereDevice = new PanelDevice();
			panelMastereDevice.setDeviceIndex(deviceinfo.getbSensorIndex());
			panelMastereDevice.setName(deviceinfo.getNameStr());
			panelMastereDevice.setRoomIndex(deviceinfo.getbDefenceIndex());
			panelMastereDevice.setDeviceType(deviceinfo.getbSensorType());
			mPanelMasterDevicesList.add(panelMastereDevice);

		}

		else if (deviceinfo.getbSensorType() >= 18
				&& deviceinfo.getbSensorType() <= 19) {

			// The channel count is the type minus 17. Type 19 gives channels 0 and 1 with suffixes
			// nameSwitch[0] and [1], and type 18 gives one channel with the plain name.
			for (int i = 18; i <= deviceinfo.getbSensorType(); i++) {

				PanelDevice panelDevice = new PanelDevice();
				panelDevice.setDeviceIndex(deviceinfo.getbSensorIndex());
				panelDevice.setName(deviceinfo.getNameStr());
				panelDevice.setRoomIndex(deviceinfo.getbDefenceIndex());

				if (deviceinfo.getbSensorType() == 18) {
					panelDevice.setName(deviceinfo.getNameStr());
				} else {
					panelDevice.setName(deviceinfo.getNameStr()
							+ nameSwitch[i - 18]);
				}

				panelDevice.setChannel(i - 18);

				panelDevice.setDeviceType(deviceinfo.getbSensorType());
				mPanelDevicesList.add(panelDevice);

			}
			PanelDevice panelMastereDevice = new PanelDevice();
			panelMastereDevice.setDeviceIndex(deviceinfo.getbSensorIndex());
			panelMastereDevice.setName(deviceinfo.getNameStr());
			panelMastereDevice.setRoomIndex(deviceinfo.getbDefenceIndex());
			panelMastereDevice.setDeviceType(deviceinfo.getbSensorType());
			mPanelMasterDevicesList.add(panelMastereDevice);

		}

		else if (deviceinfo.getbSensorType() >= 16
				&& deviceinfo.getbSensorType() <= 17) {

			// The channel count comes from DeviceType.getDeviceChannelNum. Type 16 gives every
			// channel the same plain name, and type 17 appends nameSwitch[i].
			for (int i = 0; i < DeviceType
					.getDeviceChannelNum(deviceinfo.getbSensorType()); i++) {

				PanelDevice panelDevice = new PanelDevice();
				panelDevice.setDeviceIndex(deviceinfo.getbSensorIndex());
				panelDevice.setName(deviceinfo.getNameStr());
				panelDevice.setRoomIndex(deviceinfo.getbDefenceIndex());

				if (deviceinfo.getbSensorType() == 16) {
					panelDevice.setName(deviceinfo.getNameStr());
				} else {

					panelDevice.setName(deviceinfo.getNameStr()
							+ nameSwitch[i]);

				}

				panelDevice.setChannel(i);

				panelDevice.setDeviceType(deviceinfo.getbSensorType());
				mPanelDevicesList.add(panelDevice);

			}
			
			PanelDevice panelMastereDevice = new PanelDevice();
			panelMastereDevice.setDeviceIndex(deviceinfo.getbSensorIndex());
			panelMastereDevice.setName(deviceinfo.getNameStr());
			panelMastereDevice.setRoomIndex(deviceinfo.getbDefenceIndex());
			panelMastereDevice.setDeviceType(deviceinfo.getbSensorType());
			mPanelMasterDevicesList.add(panelMastereDevice);

		}

		else if (deviceinfo.getbSensorType() == 15) {

			// Every type 15 channel, channel 0 included, gets a scene suffix from
			// nameSwitch_scene.
			for (int i = 0; i < DeviceType
					.getDeviceChannelNum(deviceinfo.getbSensorType()); i++) {

				PanelDevice panelDevice = new PanelDevice();
				panelDevice.setDeviceIndex(deviceinfo.getbSensorIndex());
				panelDevice.setName(deviceinfo.getNameStr());
				panelDevice.setRoomIndex(deviceinfo.getbDefenceIndex());
				panelDevice.setName(deviceinfo.getNameStr()
						+ nameSwitch_scene[i]);
				panelDevice.setChannel(i);
				panelDevice.setDeviceType(deviceinfo.getbSensorType());
				mPanelDevicesList.add(panelDevice);
			}
			
			PanelDevice panelMastereDevice = new PanelDevice();
			panelMastereDevice.setDeviceIndex(deviceinfo.getbSensorIndex());
			panelMastereDevice.setName(deviceinfo.getNameStr());
			panelMastereDevice.setRoomIndex(deviceinfo.getbDefenceIndex());
			panelMastereDevice.setDeviceType(deviceinfo.getbSensorType());
			mPanelMasterDevicesList.add(panelMastereDevice);

		}

		else if (deviceinfo.getbSensorType() == 3
				|| deviceinfo.getbSensorType() == 5) {
			SecurityDevice securityDevice = new SecurityDevice();
			securityDevice.setDeviceIndex(deviceinfo.getbSensorIndex());
			// Types 3 and 5 are both stored as device type 1, so the sensor type itself is not
			// kept on the entry.
			securityDevice.setDeviceType(1);
			securityDevice.setName(deviceinfo.getNameStr());
			securityDevice.setRoomIndex(deviceinfo.getbDefenceIndex());
			mSecurityDevicesList.add(securityDevice);

		}
	}

	@Override
	public void getDeviceWithStatuecallback(DeviceWithState deviceWithState, boolean isEnd) {
		DevicebackInterface callback = getCallback();  
        if ( callback != null){ 
        	if(isLog)
    			LogHelper.d(getClass().getSimpleName(), "回调 getDeviceWithStatuecallback ");
        	callback.getDeviceWithStatuecallback(deviceWithState, isEnd);
        }
		
	}

	@Override
	public void getDeviceWithTypeCallback(sSensorInfoType deviceinfo, boolean isEnd) {
		// The listener receives every record whatever its type, while only type 20 is kept here.
		DevicebackInterface callback = getCallback();  
        if ( callback != null){ 
        	if(isLog)
    			LogHelper.d(getClass().getSimpleName(), "回调 getDeviceWithTypecallback ");
        	callback.getDeviceWithTypeCallback(deviceinfo, isEnd);
        }
        
        if(isEnd){
        	// Uses the same batching as the no-status list. Type 20 records collect until isEnd,
        	// are delivered as a copy, and are then cleared; other types are dropped.
        	HomeApplianceInfraredImplement.getInstance().getHomeApplianceInfraredDeviceListCallback(new ArrayList<HomeApplianceInfraredDevice>(mHomeApplianceInfraredDeviceList));
        	
        	mHomeApplianceInfraredDeviceList.clear();
        }
		else{
			if( deviceinfo.getbSensorType() == 20 ){
				HomeApplianceInfraredDevice homeApplianceInfraredDevice = new HomeApplianceInfraredDevice();
				homeApplianceInfraredDevice.setDeviceIndex(deviceinfo.getbSensorIndex());
				homeApplianceInfraredDevice.setName(deviceinfo.getNameStr());
				homeApplianceInfraredDevice.setRoomIndex(deviceinfo.getbDefenceIndex());
				homeApplianceInfraredDevice.setDeviceType(deviceinfo.getbSensorType());
				mHomeApplianceInfraredDeviceList.add(homeApplianceInfraredDevice);
			}
		}
	}

	@Override
	public void getNetGateLastUpdateState(boolean reqSuccess , boolean isSuccess) {
		DevicebackInterface callback = getCallback();  
        if ( callback != null){ 
        	if(isLog)
    			LogHelper.d(getClass().getSimpleName(), "回调 getNetGateLastUpdateState reqSuccess = " + reqSuccess + " , updateSuccess = " + isSuccess);
        	callback.getNetGateLastUpdateState( reqSuccess , isSuccess );    
        }
		
	}

	@Override
	public void getMultiChannelDeviceNoStatuecallback(
			sSensorInfoType deviceinfo, boolean isEnd) {
		DevicebackInterface callback = getCallback();  
        if ( callback != null){
        	if(isLog)
    			LogHelper.d(getClass().getSimpleName(), "回调 getDeviceNoStatuecallback isend= " + isEnd);
        	callback.getMultiChannelDeviceNoStatuecallback( deviceinfo , isEnd );
        }
	}
	 
}
