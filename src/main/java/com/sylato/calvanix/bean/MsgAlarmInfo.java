/*
 * Holds one alarm message with its content, its timestamp as text and a numeric alarmId, and
 * orders messages by alarmId, largest first, through compareTo.
 */
package com.sylato.calvanix.bean;

import java.io.Serializable;

public class MsgAlarmInfo implements Serializable, Comparable {

    private static final long serialVersionUID = 1L;

    private String content;

    private String timestamp;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    private int alarmId;

    public String getLabel(int idx) {
        return "";
    }

    private String formatIndex(int idx) {
        StringBuilder sb = new StringBuilder();
        sb.append(idx);
        return sb.toString();
    }

    public void onIndexChanged(int idx) {

    }

    /**
     * Returns -1 when this id is larger, so sorting puts higher ids first: ids 5 and 3 give -1,
     * ids 3 and 5 give 1, and equal ids give 0.
     */
    public int compareAlarm(MsgAlarmInfo a2) {
        if (this.alarmId - a2.alarmId > 0) {
            return -1;
        } else if (this.alarmId - a2.alarmId < 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Casts its argument, so comparing against anything other than a MsgAlarmInfo throws
     * ClassCastException, and comparing against null throws NullPointerException.
     */
    @Override
    public int compareTo(Object another) {
        return this.compareAlarm((MsgAlarmInfo) another);
    }

}
