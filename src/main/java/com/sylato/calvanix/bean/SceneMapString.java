package com.sylato.calvanix.bean;

import java.io.Serializable;

public class SceneMapString implements Serializable, Comparable {
    private static final long serialVersionUID = 1L;
    public RoomDeviceInfo roomDevice;
    public Integer sortId = 0;
    public boolean visible = true;
    public String label = "";

    public int compareSortId(SceneMapString o) {
        return this.sortId.compareTo(o.sortId);
    }

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException for any other type, and NullPointerException if either sortId
        // is null.
        return compareSortId((SceneMapString)o);
    }
}
