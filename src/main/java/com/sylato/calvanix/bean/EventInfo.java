/*
 * Describes one device event by time of day, type, on/off status and length. Each instance gets a
 * random UUID when constructed, so two events with identical fields can still be told apart. The
 * static TYPE_ and STATUS_ bytes give named codes for the type and status fields. toString reads
 * timeDay, so it throws NullPointerException if the event was built with a null time.
 */
package com.sylato.calvanix.bean;

import com.tutk.IOTC.AVIOCTRLDEFs;

import java.io.Serializable;
import java.util.UUID;

public class EventInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String uuid;

    public AVIOCTRLDEFs.STimeDay timeDay;
    public byte type;
    public byte status;
    public short length;
    public static byte TYPE_NONE = 0;
    public static byte TYPE_MOTION = 1;
    public static byte TYPE_PIR = 2;
    public static byte TYPE_SOUND = 3;
    public static byte TYPE_DOOR = 4;
    public static byte TYPE_SMOKE = 5;
    public static byte TYPE_GAS = 6;
    public static byte TYPE_CALL_IN = 0x10;
    public static byte TYPE_CALL_OUT = 0x11;
    public static byte STATUS_ON = 1;
    public static byte STATUS_OFF = 0;

    public EventInfo(AVIOCTRLDEFs.STimeDay timeDay, byte type, byte status, short length) {
        this.uuid = UUID.randomUUID().toString();
        this.timeDay = timeDay;
        this.type = type;
        this.status = status;
        this.length = length;
    }

    @Override
    public String toString() {
        return "Event [time=" + this.timeDay.getTimeInMillis() + ", type="
                + this.type + ", status=" + this.status + ", length="
                + this.length + "]";
    }
}
