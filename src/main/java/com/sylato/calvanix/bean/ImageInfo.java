/*
 * Describes one saved picture: its file and thumbnail paths, display name, timestamp, a selected
 * flag that has no accessor and is read and written directly, and the DeviceInfo it belongs to,
 * held by reference so later edits to that device show through here.
 */
package com.sylato.calvanix.bean;

public class ImageInfo {
    public String path;
    public String thumbnailPath;
    public String name;
    public long timestamp;
    public boolean selected;
    public DeviceInfo device;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public DeviceInfo getDevice() {
        return device;
    }

    public void setDevice(DeviceInfo device) {
        this.device = device;
    }
}
