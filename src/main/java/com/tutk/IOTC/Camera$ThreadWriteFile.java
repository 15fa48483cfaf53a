package com.tutk.IOTC;

/**
 * The channel's file-writing thread slot; nothing in the SDK starts one.
 */
class Camera$ThreadWriteFile extends Thread {
}
