/*
 * Serializable holder for one alarm notification: gateway uid, time text, alarm text, area and
 * sensor names, event and device type codes, and temperature data. Each constructor fills a
 * different subset, and any field it does not set keeps its default (null, 0 or false). Its
 * package is on SerializableDataUtil's allowed list, so instances can be read back from the cache
 * file.
 */
package com.calvanix.bean;

import java.io.Serializable;

public class AlarmMessage implements Serializable  {
    /**
     * Set only by the constructors that take an alarminfo argument; the seven-argument constructor
     * leaves it null.
     */
    public String alarminfo;
    public String uid;
    public String alarmTime;
        
    public String alarmEventText() {
		return "";

	}

	public String alarmarea=null;
    public String alarmsensor=null;
    public int eventtype;
    public int senaroEventType;
    public int alarmdevicetype; 
    
    public boolean isHighTemperature=false;
    public float temperature=0f;
    
    /**
     * Builds a tab-separated debug line covering temperature, time, device and event types and
     * uid, but none of the text fields.
     */
    public String toStringLog(){
    	return "\t temperature:"+temperature+"\t isHighTemperature:"+isHighTemperature+
    			"\t isHighTemperature:"+isHighTemperature+"\t time:"+time+"\t alarmdevicetype:"+alarmdevicetype+
    			"\t eventtype:"+eventtype+"\t uid:"+uid;
    }
    
    /**
     * No constructor fills time, so it stays 0 until a caller assigns it directly.
     */
    public long time;
    
    /**
     * Every constructor except the three-argument one stores this value as given.
     */
    public int eventNotification; //是否进行推送
  
    /**
     * senaroEventType starts equal to eventtype, and the two can diverge later through their
     * separate setters.
     */
    public AlarmMessage(String uid,String alarmTime,int eventNotification,String alarmarea,String alarmsensor,int eventtype,int  alarmdevicetype){
        this.uid=uid;        
        this.alarmTime=alarmTime;
        this.eventNotification=eventNotification;
        this.alarmarea=alarmarea;
        this.eventtype=eventtype;
        // The copy keeps senaroEventType filled for callers that read it instead of eventtype.
        this.senaroEventType=eventtype;
        this.alarmsensor=alarmsensor;
        this.alarmdevicetype=alarmdevicetype;
        
        
    }

    public AlarmMessage(String alarminfo,String uid,String alarmTime,int eventNotification,String alarmarea,String alarmsensor,int eventtype,int  alarmdevicetype){
        this.alarminfo=alarminfo;
        this.uid=uid;
        this.alarmTime=alarmTime;
        this.eventNotification=eventNotification;
        this.alarmarea=alarmarea;
        this.eventtype=eventtype;
        this.senaroEventType=eventtype;
        this.alarmsensor=alarmsensor;
        this.alarmdevicetype=alarmdevicetype;
    }
    
    /**
     * Leaves eventNotification, both type codes and the area and sensor names at their defaults.
     */
    public AlarmMessage(String alarminfo,String uid,String alarmTime){
    	this.alarminfo=alarminfo;
    	this.uid=uid;
    	this.alarmTime=alarmTime;  	
    }
    
    public AlarmMessage(String alarminfo,String uid,String alarmTime,int eventNotification){
    	this.alarminfo=alarminfo;
    	this.uid=uid;
    	this.alarmTime=alarmTime;  
    	this.eventNotification=eventNotification;
    }
    
    public String getAlarminfo() {
        return alarminfo;
    }
    public void setAlarminfo(String alarminfo) {
        this.alarminfo = alarminfo;
    }
    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    public String getAlarmTime() {
        return alarmTime;
    }
    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public int getEventNotification() {
        return eventNotification;
    }

    public void setEventNotification(int eventNotification) {
        this.eventNotification = eventNotification;
    }

	public String getAlarmarea() {
		return alarmarea;
	}

	public void setAlarmarea(String alarmarea) {
		this.alarmarea = alarmarea;
	}


    public int getEventtype() {
		return eventtype;
	}

	public void setEventtype(int eventtype) {
		this.eventtype = eventtype;
	}
	
    public String getAlarmsensor() {
        return alarmsensor;
    }

    public void setAlarmsensor(String alarmsensor) {
        this.alarmsensor = alarmsensor;
    }
    
    public int getSenaroEventType() {
		return senaroEventType;
	}

	public void setSenaroEventType(int senaroEventType) {
		this.senaroEventType = senaroEventType;
	}
	
}
