/*
 * Runs one pairing exchange at a time. startWork builds the payload, opens a fresh socket, stores
 * it in the volatile socket field and starts a thread that sends and waits on it. That field also
 * marks which run is current: the thread loops only while it still holds the thread's own socket.
 * So stopListen, or a later startWork (which calls stopListen first), ends the old thread by
 * clearing the field and closing its socket. Results go through post, which drops them while no
 * Handler is set.
 */
package com.sylato.calvanix.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;

/**
 * AP-mode pairing: while the phone is joined to the device's own hotspot, sends the Wi-Fi account
 * and password to the device (ipString) once a second until it answers or stopListen is called.
 * The answer is posted as UDPHelper.HANDLER_MESSAGE_RECEIVE_MSG with its text as obj; a network
 * failure as UDPHelper.HANDLER_MESSAGE_NETWORKERROR_MSG. The system property "aphelper.host"
 * replaces ipString as the target.
 */
public class APHelper {

	/** The device's UDP port, the one it answers LAN searches on. */
	public static final int AP_CONFIG_PORT = 24218;
	private static final int RESEND_MS = 1000;

	public String account;
	public String password;
	/** Device address, a.b.c.d. */
	public String ipString;
	/** This phone's address, a.b.c.d as (a<<24)|(b<<16)|(c<<8)|d, told to the device for its answer. */
	public int ipAddress;
	private Handler mHandler;
	private volatile DatagramSocket socket;

	public APHelper(Context context) {
	}

	public void setmHandler(Handler handler) {
		mHandler = handler;
	}

	/**
	 * Starts sending on a background thread. The packet has OneKeyPairManager's tone layout:
	 * '0'+account length, account, '0'+password length, password, 8 hex digits of the phone's
	 * address in network order.
	 */
	public synchronized void startWork() {
		// Ends any earlier run first, so only one resend thread owns the socket field at a time.
		stopListen();
		// Each length is written as one character, 48 plus the length: 5 gives '5', and 12 gives
		// '<' (code 60).
		final byte[] data = String.format("%c%s%c%s%08x", 48 + account.length(), account, 48 + password.length(), password,
				Integer.reverseBytes(ipAddress)).getBytes();
		final String host = System.getProperty("aphelper.host", ipString);
		final DatagramSocket s;
		try {
			// Binds an ephemeral port (0) on the "lan.bind" address, which defaults to every
			// interface; the timeout turns receive into the one-second resend tick.
			s = new DatagramSocket(new InetSocketAddress(System.getProperty("lan.bind", "0.0.0.0"), 0));
			s.setSoTimeout(RESEND_MS);
		} catch (Exception e) {
			post(UDPHelper.HANDLER_MESSAGE_NETWORKERROR_MSG, null);
			return;
		}
		socket = s;
		new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] reply = new byte[1024];
				DatagramPacket in = new DatagramPacket(reply, reply.length);
				try {
					DatagramPacket out = new DatagramPacket(data, data.length, InetAddress.getByName(host), AP_CONFIG_PORT);
					// Stops once stopListen or a newer run has replaced the field; a closed socket
					// instead throws out of send or receive.
					while (socket == s) {
						s.send(out);
						try {
							s.receive(in);
							post(UDPHelper.HANDLER_MESSAGE_RECEIVE_MSG, new String(reply, 0, in.getLength(), "UTF-8").trim());
							break;
						} catch (SocketTimeoutException e) {
							// no answer yet: send again
						}
					}
				} catch (Exception e) {
					// stopListen closes the socket to end the wait; anything else is a network error
					if (socket == s) {
						post(UDPHelper.HANDLER_MESSAGE_NETWORKERROR_MSG, null);
					}
				} finally {
					s.close();
				}
			}
		}, "APHelper").start();
	}

	private void post(int what, Object obj) {
		if (mHandler != null) {
			mHandler.sendMessage(Message.obtain(mHandler, what, obj));
		}
	}

	public synchronized void stopListen() {
		DatagramSocket s = socket;
		socket = null;
		if (s != null) {
			s.close();
		}
	}
}
