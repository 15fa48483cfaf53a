/*
 * Parses a 36-byte security-device status record: a 32-byte name, then device index at byte 32,
 * room index at 33 and state at 34. If the data is shorter than Size, the constructor returns
 * early, leaving cDeviceName null, the indexes and state at 0 and only a zero-filled name buffer
 * allocated. idindex is never set here and starts at -1.
 */
package com.calvanix.bean;

import com.sylato.calvanix.util.StringUtils;
import com.dordenex.utils.LogHelper;

public class AlarmSensorDefenceState {
    private byte []cDeviceNamebyteA;
    private String cDeviceName;
    private byte DeviceIndex;
    private byte RoomIndex;
    public int idindex=-1;
    /**
     * Size and isLog are mutable statics, so changing either one affects every later parse.
     */
    public static int Size=36;
    private int DeviceState;
    public static boolean isLog=true;
    
	public AlarmSensorDefenceState(byte[] data){
    	cDeviceNamebyteA=new byte[32];
    	 if (data.length < Size) {
             return;
         }
    	 System.arraycopy(data, 0, cDeviceNamebyteA, 0, 32);
    	 cDeviceName=StringUtils.getStringFromByte(cDeviceNamebyteA);
    	 DeviceIndex=data[32];
    	 // The state byte is sign-extended into an int, so raw values 128 to 255 read back as
    	 // negative, and getDeviceStateBoolean reports them as false.
    	 DeviceState=data[34];
    	 RoomIndex = data[33];
    	 if(isLog){
    		 LogHelper.d(this.getClass().getSimpleName(),"返回安防类设备状态信息:  cDeviceName="+cDeviceName+"  DeviceIndex:"+DeviceIndex+"  RoomIndex:"+RoomIndex+
 				    "  DeviceState:"+DeviceState);
    	 }
	    	 
    	 // This second log line is written on every parse, whatever isLog says.
    	 LogHelper.i("vv","返回安防类设备状态信息:  cDeviceName="+cDeviceName+"  DeviceIndex:"+DeviceIndex+"  RoomIndex:"+RoomIndex+
				    "=="+RoomIndex+"  DeviceState:"+DeviceState);
    }
    
    
    public byte getRoomIndex() {
        return RoomIndex;
    }
    public void setRoomIndex(byte roomIndex) {
        RoomIndex = roomIndex;
    }

    public String getcDeviceName() {
        return cDeviceName;
    }
    public void setcDeviceName(String cDeviceName) {
        this.cDeviceName = cDeviceName;
    }
    public byte[] getcDeviceNamebyteA() {
        return cDeviceNamebyteA;
    }
    public void setcDeviceNamebyteA(byte[] cDeviceNamebyteA) {
        this.cDeviceNamebyteA = cDeviceNamebyteA;
    }
    public  byte getDeviceIndex() {
        return DeviceIndex;
    }
    public void setDeviceIndex(byte deviceIndex) {
        DeviceIndex = deviceIndex;
    }
    public int getDeviceState() {
        return DeviceState;
    }
    public boolean getDeviceStateBoolean() {
    	// Only a strictly positive state counts as true; 0 and negative values give false.
    	if(DeviceState>0){
    		return true;
    	}else{
    		return false;
    	}
       
    }
    /**
     * The Short is unboxed, so passing null throws NullPointerException.
     */
    public void setDeviceState(Short deviceState) {
        DeviceState = deviceState;
    }
    
}
