/*
 * Runs one configuration session. start2 builds a ConfigMulticast, and after 200 ms starts two
 * threads that each call its sendBroadcastSafely every 100 ms. A third thread listens on UDP port
 * 6830 for a reply. The static volatile running flag is the only stop signal the threads share: a
 * matching reply, the monitor's time limit or stop clears it. Only stop closes the socket.
 */
package com.weldarel;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;

public class MultiCast {
	
	/**
	 * Multi cast property
	 */
	private InetAddress address;
	private DatagramSocket socket;
	private DatagramPacket packet;

	/**
	 * Static, so every MultiCast instance shares it. start2 on one instance sets it for all of
	 * them.
	 */
	public static volatile Boolean running = false;
	private Thread workerThread;

	private final int bufferSize = 40000;
	private final int listenPort = 6830;
	private final int interval = 2000;
	private final int timeout = 5000;
	private byte[] buffer;
	
	ConfigMulticast config; 
	/**
	 * Never assigned in this class, so ConfigMulticast always receives 0 for all three.
	 */
	private static int firstOctet = 0;
	private static int secondOctet = 0;
	private static int thirdOctet = 0;
	
	Thread sendThread;
	Thread monitorThread;

	
	public void start2(String deviceId,String passKey)
	{

		running = true;
        config = new ConfigMulticast(deviceId,passKey,firstOctet,secondOctet,thirdOctet);
        running = true; 

       new Thread(new Runnable()
       {
       	public void run(){
       		try {
				Log.i("fr", "启动线程");
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			sendThread = new Thread(sendRunnable);
			monitorThread = new Thread(monitorRunnable);
			sendThread.start();
			monitorThread.start();
       	}
       }).start();

		buffer = new byte[bufferSize];
		address = null;
		packet = null;
		try {
			// The socket is created unbound so that setReuseAddress runs before bind. The receive
			// thread starts only after buffer and socket exist.
			socket = new DatagramSocket(null);
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress(System.getProperty("lan.bind", "0.0.0.0"), listenPort));
			socket.setBroadcast(true);
		} catch (SocketException e) {
			e.printStackTrace();
		}
		new Thread(receiveRunnable).start();
	}
	Runnable sendRunnable = new Runnable() 
	{
				public void run() 
				{
			while (running)
			{
				try
				{
					Thread.sleep(100);// Broadcast address update interval

					if (running)
					{

						config.sendBroadcastSafely();

					}
					else
					{
						break;
					}
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
	};
	Runnable monitorRunnable = new Runnable() 
	{
				public void run() 
				{
			int passingTime = 0;
			int step = 0;
			while (running)
			{
				// passingTime grows once per ten 100 ms sleeps, about once a second. The loop ends
				// once it passes 240, about four minutes plus send time.
				if (passingTime > (60*8/2))
				{
					Log.i("WQ", "----------结束发送线程-----------");
					running = false;
					break;

				}

				try
				{
					Thread.sleep(100);// Broadcast address update interval

					++step;
					if (step % 10 == 0)
					{
						++passingTime;
					}
					if (running)
					{
						Log.i("fr", "--------------进入线程-------------");
						config.sendBroadcastSafely();

					}
					else
					{
						break;
					}
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			Log.i("fr", "结束发送线程");
		}
	};
	public void stop()
	{
		running = false;
		if (sendThread != null)
		{
			sendThread.interrupt();
		}
		if (monitorThread != null)
		{
			monitorThread.interrupt();
		}
		if (null != socket)
		{
			socket.close();
			socket = null;
		}
		
		buffer = null;
	}
	final byte[] receive()
	{
		clearBuffer();
		DatagramPacket packet = new DatagramPacket(buffer, buffer.length);

		try
		{
			// Blocks until a datagram arrives. Once running is cleared, the thread waits here
			// until the next packet or until stop closes the socket, which throws an IOException
			// and returns null.
			socket.receive(packet);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}

		byte[] data = new byte[packet.getLength()];
		if (data.length == 0)
		{
			return null;
		}
		for (int i = 0; i < packet.getLength(); i++)
		{
			data[i] = packet.getData()[i];
		}

		return data;
	}

	private void clearBuffer()
	{
		for (int i = 0; i < buffer.length; i++)
		{
			buffer[i] = 0;
		}
	}




	

	private Runnable receiveRunnable = new Runnable()
	{

                public void run()
				{
			while (running)
			{
				byte[] data = receive();
				if (null != data)
				{
					// Each datagram is checked against a fixed 9-byte prefix. One shorter than 9
					// bytes makes these index checks throw, which ends this thread.
					if (data[0] == 0x06)
					{
						if (data[1] == 0x64)
						{
							if (data[2] == 0x04)
							{
								if (data[3] == 0x18)
								{
									if (data[4] == 0x4c)
									{
										if (data[5] == 0x4b)
										{
											// The mask is needed because 0x94 exceeds 127: a Java
											// byte holding it is negative, so comparing the raw
											// byte with 0x94 would never match.
											if ((data[6] & 0xff) == 0x94)
											{
												if (data[7] == 0x01)
												{
													if (data[8] == 0x00)
													{
														running = false;
														Log.i("fr","收到回复");
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	};

}
