/*
 * Type, alarm mode, sensor index, temperature and high-temperature flag all arrive as ints.
 */
package com.dordenex.callback.iface;

/**
 * Receives a pushed event (alarm) of a device with its time in milliseconds.
 */
public interface PushEventInterface {
	void pushEventCallback(String uid, long millis, int eventType, int alarmMode, int sensorIndex, int termperature, int isHighTemperature);
}
