/*
 * Discovers devices on the local network over UDP. StartSearch broadcasts a 4-byte search request
 * five times. StartListen runs a receive loop that turns matching replies into LanSearchResult
 * messages for mHandler. Each of them runs on its own new thread. The listener and StopListen
 * share datagramSocket and IsThreadDisable. Replies are dropped while mHandler is null, so
 * setCallBackAndStartListenSearch supplies the handler before both start.
 */
package com.sylato.calvanix.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tutk.IOTC.LanSearchResult;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

public class DeviceSerachHelper {
	
	public int port;
	/**
	 * Cleared by StartListen and set by StopListen or by an unexpected error. The receive loop
	 * checks it before each packet.
	 */
	public Boolean IsThreadDisable = false;
	public String ipString;
	public Handler mHandler;
	DatagramSocket datagramSocket = null;
	MulticastSocket multicastSocket;
	InetAddress mInetAddress;
	public static final int HANDLER_MESSAGE_RECEIVE_MSG = 17;
	public static final int HANDLER_MESSAGE_BIND_ERROR = 18;
	public static final int HANDLER_MESSAGE_NETWORKERROR_MSG = 19;
	
	public DeviceSerachHelper(int SerachPort){
		
	    this.port = SerachPort;
	}
	
	
	public void StartListen() {

		IsThreadDisable = false;
		new Thread(new Runnable() {	
			@Override
			public void run() {				
	            byte data[] = new byte[1024]; 
	            
	            try {
	                    try {
	                    	// The socket is created unbound so that address reuse can be set
	                    	// before the bind. The bind address comes from the system property
	                    	// lan.bind and defaults to all interfaces.
	                    	datagramSocket = new DatagramSocket(null);
	                    	datagramSocket.setReuseAddress(true);
	                        datagramSocket.bind(new InetSocketAddress(System.getProperty("lan.bind", "0.0.0.0"), port));
	                    } catch (Exception e) {
	                    	// Fallback when binding fails: listen on port 24220.
	                    	if (datagramSocket != null) {
	                    		datagramSocket.close();
	                    	}
	                    	// If this second bind also fails, its SocketException goes to the
	                    	// outer handler, which reports HANDLER_MESSAGE_BIND_ERROR.
	                    	port = 24220;
	                        datagramSocket = new DatagramSocket(new InetSocketAddress(System.getProperty("lan.bind", "0.0.0.0"), port));
	                    }
	            
	                    datagramSocket.setBroadcast(true);  
	                    
	                    DatagramPacket packet = new DatagramPacket(data, data.length); 
	                	
	                //接收数据包，当没有接收到包的时候，程序将一直等待
	                while (!IsThreadDisable) {                  	
		                   	
	                      // Blocks until a packet arrives; getData returns the same 1024-byte
	                      // array every time.
	                      datagramSocket.receive(packet);
	                      byte[] bData = packet.getData();
	                        
	                        InetAddress inetAddress = packet.getAddress();
	                             		
	                        ipString = inetAddress.getHostAddress();
	                        
	                        // A reply is accepted only when its first two bytes decode to the same
	                        // 0x1234 header that SearchData sends and byte 2 is 0xBB.
	                        short head = Packet.byteArrayToShort_Little(bData, 0);
	                         
	                        if(head == 0x1234)
	                        {
	                        	if(((bData[2]& 0xFF) == 0xBB)&&(mHandler != null))
	                        	{
	                		         // Need to send the data in an object
	                        		 Message msg = new Message();
	                        		 msg.what = HANDLER_MESSAGE_RECEIVE_MSG;
	                		         msg.obj = new LanSearchResult(bData);
	                		         mHandler.sendMessage(msg);                		
	                        	}	                        	
	                        	
	                        }                   
	                        	                          
	                    }
	                }
	                catch (SocketException e1) {
	                	
	                	// Bind failures and a socket closed by StopListen both land here.
	                	if(mHandler != null){
	                		mHandler.sendEmptyMessage(HANDLER_MESSAGE_BIND_ERROR);
	                	}
	                	
	                	
	                }
	                catch(Exception e){
	                	e.printStackTrace();
	                	IsThreadDisable = true;
	                }
	    			finally {
	    				
	    				// The socket is closed and set to null on every exit, which lets Research
	    				// detect a stopped listener.
	    				if(datagramSocket != null)
	    				{
	    					
	    					datagramSocket.close();
	    					datagramSocket = null;
	    				}		
	    			}
			}
		}).start();			
	}
	
	public void StopListen(){
		
		// Setting the flag alone would leave receive blocked; closing the socket makes it throw.
		IsThreadDisable = true;
		
		if(datagramSocket != null)
		{
			datagramSocket.close();
			datagramSocket = null;
		}

	}
	
	
	public void StartSearch() {
		new Thread(new Runnable(){
			@Override
			public void run() {
				try {
					
					try {		
						multicastSocket = new MulticastSocket(new InetSocketAddress(System.getProperty("lan.bind", "0.0.0.0"), 0));
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					multicastSocket.setTimeToLive(60);

					byte[] sendbuf = sUdpMesgType.SearchData();
					InetAddress broadcastAddress = InetAddress.getByName(System.getProperty("devicesearch.host", "255.255.255.255"));
					System.out.println(broadcastAddress.isMulticastAddress());
					DatagramPacket packet = new DatagramPacket(sendbuf,
					sendbuf.length, broadcastAddress, APHelper.AP_CONFIG_PORT);

					Log.v("test" , "发送广播数据..............");

					// 發送廣播数据	
					multicastSocket.send(packet);

					// Five sends in all, 500 ms apart, take about two seconds.
					Thread.sleep(500);
					multicastSocket.send(packet);
					Thread.sleep(500);
					multicastSocket.send(packet);
					Thread.sleep(500);
					multicastSocket.send(packet);
					Thread.sleep(500);
					multicastSocket.send(packet);
					
					multicastSocket.close();


				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (multicastSocket != null) {
						multicastSocket.close();
					}
				}
			}
		}).start();
 	}
	
	/**
	 * Restarts the listener only when its socket is null, then always broadcasts a new search.
	 */
	public void Research(){

		if(datagramSocket == null){
			
			StopListen();
			StartListen();
		}
		
		StartSearch();
	}
	
	public void setCallBackAndStartListenSearch(Handler HandlerMain) {

		mHandler = HandlerMain;

		StartListen();
		StartSearch();
	}

	public static class sUdpMesgType {

	  byte start_byte;
	  byte type;    //byte2
	  short data_len;
	  
	  static int TYPE_APP_SEARCH_DEVICE = 0x3a;      //A->D
	      
	  int TYPE_APP_SEARCH_DEVICE_OK= 0xbb;     //D->A
	 
	  public sUdpMesgType() {    
	  }
	  
	  /**
	   * Byte layout: bytes 0 and 1 hold 0x1234 as Packet.shortToByteArray_Little writes it, byte 2
	   * holds TYPE_APP_SEARCH_DEVICE, and byte 3 stays 0.
	   */
	  public static byte[] SearchData() {	  
		 
		   short sSearchData=0x1234;
		   
		   byte[] bSearch = new byte[4];

		   byte[] bData=Packet.shortToByteArray_Little(sSearchData) ;
		   
		   System.arraycopy(bData, 0, bSearch, 0, 2);    

	       bSearch[2]=(byte)TYPE_APP_SEARCH_DEVICE;
	       
	       return bSearch;
	    }

	}

}
