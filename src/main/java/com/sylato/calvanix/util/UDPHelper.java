/*
 * StartListen always restarts: it stops any earlier run, takes the multicast lock, binds a
 * reusable socket on port (at the "lan.bind" address) and starts a thread that loops on receive.
 * StopListen sets IsThreadDisable, closes the socket and releases the lock. Closing the socket is
 * what wakes the thread out of receive, and setting the flag first tells it not to report that as
 * a network error. Results are dropped while no Handler is set.
 */
package com.sylato.calvanix.util;

import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;

/**
 * Listens on a UDP port for the replies of devices being paired and posts each one to the
 * callback Handler: HANDLER_MESSAGE_RECEIVE_MSG with the reply text as obj. A multicast lock is
 * held while listening so that broadcast replies get through.
 */
public class UDPHelper {

	public static final int HANDLER_MESSAGE_RECEIVE_MSG = 20;
	public static final int HANDLER_MESSAGE_BIND_ERROR = 21;
	public static final int HANDLER_MESSAGE_NETWORKERROR_MSG = 22;

	public int port;
	public volatile Boolean IsThreadDisable = true;
	private Handler mHandler;
	private final WifiManager mWifiManager;
	private WifiManager.MulticastLock mLock;
	private DatagramSocket datagramSocket;

	public UDPHelper(int port, WifiManager wifiManager) {
		this.port = port;
		this.mWifiManager = wifiManager;
	}

	public void setCallBack(Handler handler) {
		mHandler = handler;
	}

	/** Starts the listening thread; a bind failure is posted as HANDLER_MESSAGE_BIND_ERROR. */
	public synchronized void StartListen() {
		StopListen();
		IsThreadDisable = false;
		if (mWifiManager != null) {
			mLock = mWifiManager.createMulticastLock("UDPHelper");
			// Not reference-counted, so the single release in StopListen frees it however many
			// times acquire ran.
			mLock.setReferenceCounted(false);
			mLock.acquire();
		}
		try {
			datagramSocket = new DatagramSocket(null);
			// Created unbound because SO_REUSEADDR only takes effect when set before bind.
			datagramSocket.setReuseAddress(true);
			datagramSocket.bind(new InetSocketAddress(System.getProperty("lan.bind", "0.0.0.0"), port));
		} catch (SocketException e) {
			e.printStackTrace();
			post(HANDLER_MESSAGE_BIND_ERROR, null);
			// Releases the lock that was just taken and marks the run disabled.
			StopListen();
			return;
		}
		// The thread keeps its own reference, since StopListen nulls the field.
		final DatagramSocket socket = datagramSocket;
		new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] data = new byte[1024];
				DatagramPacket packet = new DatagramPacket(data, data.length);
				try {
					while (!IsThreadDisable) {
						// Resets the length on each pass, because receive shrinks it to the size
						// of the last packet.
						packet.setLength(data.length);
						socket.receive(packet);
						// the text ends at the first zero byte, if any
						String text = new String(data, 0, packet.getLength(), "UTF-8");
						int end = text.indexOf('\0');
						post(HANDLER_MESSAGE_RECEIVE_MSG, end < 0 ? text : text.substring(0, end));
					}
				} catch (Exception e) {
					// StopListen closes the socket to end the wait; anything else is a network error
					if (!IsThreadDisable) {
						post(HANDLER_MESSAGE_NETWORKERROR_MSG, null);
					}
				} finally {
					socket.close();
				}
			}
		}, "UDPHelper").start();
	}

	private void post(int what, Object obj) {
		if (mHandler != null) {
			mHandler.sendMessage(Message.obtain(mHandler, what, obj));
		}
	}

	public synchronized void StopListen() {
		IsThreadDisable = true;
		if (datagramSocket != null) {
			datagramSocket.close();
			datagramSocket = null;
		}
		if (mLock != null) {
			mLock.release();
			mLock = null;
		}
	}
}
