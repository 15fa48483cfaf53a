package com.sylato.calvanix.bean;

import java.io.Serializable;

public class SceneMapString implements Serializable, Comparable {
    private static final long serialVersionUID = 1L;
    public RoomDeviceInfo deviceInfo;
    public Integer sortIndex = 0;
    public boolean visible = true;
    public String displayText = "";

    public int compareSortId(SceneMapString o) {
        return this.sortIndex.compareTo(o.sortIndex);
    }

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException for any other type, and NullPointerException if either sortIndex
        // is null.
        return compareSortId((SceneMapString)o);
    }
}
