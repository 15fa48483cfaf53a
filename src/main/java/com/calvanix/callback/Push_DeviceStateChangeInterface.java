/*
 * Sensor index and type, switch state and two adjustment values come as separate ints.
 */
package com.calvanix.callback;

/**
 * Receives a pushed state change of one sensor.
 */
public interface Push_DeviceStateChangeInterface {
	public void push_DeviceStateChange(int sensorIndex, int SendorType, int SwitchState, int adjvalue1, int adjvalue2);
}
