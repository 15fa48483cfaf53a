/*
 * Stand-in for the P2P library's session-info struct (com.sylato.IOTC.St_SInfo, outside code),
 * filled by IOTCAPIs.IOTC_Session_Check.
 */
package com.sylato.IOTC;

/**
 * Only Mode is kept, where the library's struct carries more session details.
 */
public class St_SInfo {

    /** How the session reaches the device: 0 direct P2P, 1 relay, 2 local. */
    public int Mode;
}
