/*
 * Decodes one 72-byte alarm log record from the gateway and turns it into a display line. The
 * constructor reads fixed offsets: sensor index, type, state and defence area index in bytes 0 to
 * 3, then a little-endian alarm time in seconds at 4, then a 32-byte sensor name at 8. At offset
 * 40 it reads either a 32-byte area name or, for types 30 and 31, a single linked-sensor byte.
 * getMessage picks a layout by sensor type and always starts with the alarm time, shown in the
 * device's default time zone.
 */
package com.calvanix.bean;

import com.tutk.IOTC.AVIOCTRLDEFs.DeviceType;
import com.sylato.calvanix.util.Packet;
import com.sylato.calvanix.util.StringUtils;
import com.dordenex.utils.LogHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class AlarmLogInfo {
    byte bSensorIndex;   //设备索引id
    byte bSensorType;  //传感器类型
    byte bSensorState;  //传感器状态
    byte bDefenceAreaIndex; //防区索引
    int dwAlarmTime ;  //报警时间
    byte[] cSensorName; //设备名称
    byte[] cDefeneAreaName; //防区名称
    /**
     * Record length in bytes. The constructor reads through offset 71 (40 + 32), so data must hold
     * at least 72 bytes, except for types 30 and 31, which need only 41.
     */
    public final static int Size=72;
    public final static boolean isLog=true;
    byte bActSensorType;  //联动用
    
    public AlarmLogInfo(byte[]data){
    	// Both name buffers are always allocated, so for types 30 and 31 cDefeneAreaName stays
    	// zero-filled and bActSensorType is the only value taken past offset 39.
    	cSensorName=new byte[32];
    	cDefeneAreaName=new byte[32];
    	bSensorIndex=data[0];
    	bSensorType=data[1];
    	bSensorState=data[2];
    	bDefenceAreaIndex=data[3];
    	// Four little-endian bytes starting at offset 4 form a count of seconds, which
    	// getDwAlarmDateTimeFormat converts to milliseconds.
    	dwAlarmTime=Packet.byteArrayToInt_Little(data,4);
    	System.arraycopy(data, 8, cSensorName, 0, 32);
    	if(bSensorType==30 || bSensorType==31){
    		
    		bActSensorType=data[40];
    	}else{
    		System.arraycopy(data, 40, cDefeneAreaName, 0, 32);
    	}
    	if(isLog){
    		LogHelper.d(getClass().getSimpleName(),"字节构造报警日志：AlarmLogInfo name:"
    	            +"   bSensorIndex ="+
    	            bSensorIndex+"  cSensorName1 = "+StringUtils.getStringFromByte(cSensorName)+"  cDefeneAreaName = "+
    	        StringUtils.getStringFromByte(cDefeneAreaName)+"  bSensorType = "+bSensorType+"   dwAlarmTime = "+dwAlarmTime+"  bActSensorType = "+bActSensorType);
    	}
    	
    	
    }
    public byte getbSensorIndex() {
        return bSensorIndex;
    }
    public void setbSensorIndex(byte bSensorIndex) {
        this.bSensorIndex = bSensorIndex;
    }
    public byte getbSensorType() {
        return bSensorType;
    }
    public void setbSensorType(byte bSensorType) {
        this.bSensorType = bSensorType;
    }
    public byte getbSensorState() {
        return bSensorState;
    }
    public void setbSensorState(byte bSensorState) {
        this.bSensorState = bSensorState;
    }
    public byte getbDefenceAreaIndex() {
        return bDefenceAreaIndex;
    }
    public void setbDefenceAreaIndex(byte bDefenceAreaIndex) {
        this.bDefenceAreaIndex = bDefenceAreaIndex;
    }
    public int getDwAlarmTime() {
        return dwAlarmTime;
    }
    public String getDwAlarmDateTimeFormat() {
    	// The seconds are widened to long before multiplying by 1000, so the product cannot
    	// overflow an int; for example, 1,700,000,000 becomes 1,700,000,000,000 ms.
    	return getLocalTime((long)dwAlarmTime*1000);
    }
	 public String getLocalTime(long millis){
		 	// The calendar's zone does not change the instant that getTime returns. The
		 	// formatter's default zone decides the wall-clock text, in a 12-hour month-day-year
		 	// pattern with AM/PM.
		 	Calendar  calendar=Calendar.getInstance(TimeZone.getTimeZone("gmt"));//get a calendar
		 	calendar.setTimeInMillis(millis);//设置这个时间戳。
			SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy hh:mm:ss a");
			df.setTimeZone(TimeZone.getDefault());  
			return df.format(calendar.getTime());
	 }
    public void setDwAlarmTime(int dwAlarmTime) {
        this.dwAlarmTime = dwAlarmTime;
    }
    public byte[] getcSensorName() {
        return cSensorName;
    }
    public void setcSensorName(byte[] cSensorName) {
        this.cSensorName = cSensorName;
    }
    public byte[] getcDefeneAreaName() {
        return cDefeneAreaName;
    }
    public void setcDefeneAreaName(byte[] cDefeneAreaName) {
        this.cDefeneAreaName = cDefeneAreaName;
    }
    public static int getSize() {
        return Size;
    }
    public static boolean isIslog() {
        return isLog;
    }
    
    public String getMessage(){
    	// Types 23 and 21 show the area name followed by the device-type name from DeviceType, in
    	// place of the sensor name.
    	if( bSensorType==23 || bSensorType==21){
    		return  this.getDwAlarmDateTimeFormat()+ "  "+
		        StringUtils.getStringFromByte(cDefeneAreaName)+ "  "+
		                DeviceType.getDeviceName(bSensorType);
    	}else if( bSensorType==31){
    		return  this.getDwAlarmDateTimeFormat()+ "  "+"联动场景"
    				+"-"+
    		        StringUtils.getStringFromByte(cSensorName)+ "  "+"被触发";
    	}else if( bSensorType==30){
    		return  this.getDwAlarmDateTimeFormat()+ "  "+"定时场景"
    				+"-"+
    		        StringUtils.getStringFromByte(cSensorName)+ " "+"被触发"+" ";
    	}else{
    		// Every other type shows the area name and then the sensor name, both taken from their
    		// fixed 32-byte fields.
    		return this.getDwAlarmDateTimeFormat()+ "  "+
		        StringUtils.getStringFromByte(cDefeneAreaName)+ "  "+
		                StringUtils.getStringFromByte(cSensorName);
    	}
    	
    }
    
    
}
