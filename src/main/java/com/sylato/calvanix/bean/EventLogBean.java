/*
 * Carries one event-log entry as a mutable serializable bean; every field is private, starts at
 * zero or null and changes only through its setter.
 */
package com.sylato.calvanix.bean;

import java.io.Serializable;

public class EventLogBean implements Serializable {
    private String message;
    private int eventType;
    /**
     * Held as a 32-bit int, so any time value stored here must fit that range.
     */
    private int eventTime;
    private int duration;
    private int level;
    private int channel;
    private int count;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getEventTime() {
        return eventTime;
    }

    public void setEventTime(int eventTime) {
        this.eventTime = eventTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
