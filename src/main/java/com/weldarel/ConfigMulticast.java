/*
 * Encodes a device ID and pass key into a series of IPv4 multicast destination addresses, then
 * sends one 8-byte datagram to each on port 6840. The information travels in the addresses, not in
 * the payload. sendBroadcast builds the list in a fixed order: three constant header addresses,
 * one length address, one address per character position, then one checksum address. Each call
 * opens, uses and closes its own socket and leaves the list in groupAddresses. MultiCast calls
 * sendBroadcastSafely on it again and again.
 */
package com.weldarel;

import android.util.Log;

import com.sylato.calvanix.util.ByteUtil;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class ConfigMulticast
{
    private String deviceId;
    private String passKey;

    private InetAddress groupAddress;
    private final int multicastPort = 6840;
    private final int interval = 2000;
    private final int timeout = 5000;
    private int deviceIdLength = 0;
    private int passKeyLength = 0;
    private int maxLength;
    private int firstOctet = 0;
    private int secondOctet = 0;
    private int thirdOctet = 0;
    private int checksum = 0;
    /** The group addresses of the last sendBroadcast, in sending order. */
    ArrayList<InetAddress> groupAddresses;

    public ConfigMulticast( String deviceId, String passKey, int firstOctet,int secondOctet,int thirdOctet){
        this.deviceId =  deviceId;
        this.passKey = passKey;
        this.firstOctet = firstOctet;
        this.secondOctet = secondOctet;
        this.thirdOctet = thirdOctet;
    }
    public void sendBroadcast() throws UnknownHostException
    {
        MulticastSocket socket = null;

        try
        {
            InetAddress address = InetAddress.getByName("224.0.0.111");
            try
            {
                ArrayList<InetAddress> addressList = new ArrayList<InetAddress>();
                {
                    // The system property "configmulticast.send" set to false computes the group addresses but sends nothing.
                    if (null == socket && Boolean.parseBoolean(System.getProperty("configmulticast.send", "true")))
                    {
                        socket = new MulticastSocket(multicastPort);
                        socket.joinGroup(address);
                    }

                    // The payload is always eight zero bytes, so a receiver can tell packets apart
                    // only by their destination address.
                    byte[] buffer = new byte[8];
                    for (int i = 0; i < 8; ++i)
                    {
                        buffer[i] = 0;
                    }

                    // The ID length counts encoded bytes while the key length counts chars. Each
                    // becomes an octet of the length address, so both must stay within 0..255.
                    deviceIdLength = deviceId.getBytes().length;
                    passKeyLength = passKey.length();

                    //发送组开始报文
                    InetAddress sendGroupAddressStart = InetAddress.getByName(makeAddress(0,72,53));
                    addressList.add(sendGroupAddressStart);
                    //发送第二个组地址
                    InetAddress sendSecondNumberAddress = InetAddress.getByName(makeAddress(1,104,43));
                    addressList.add(sendSecondNumberAddress);
                    //发送第三个组地址
                    InetAddress sendThirdNumberAddress = InetAddress.getByName(makeAddress(2,92,49));
                    addressList.add(sendThirdNumberAddress);
                    //发送长度地址包
                    InetAddress sendFourNumberAddress = InetAddress.getByName(formatGroupAddress(3, deviceIdLength, passKeyLength));
                    addressList.add(sendFourNumberAddress);

                    // With sending on, a call sends 4 + maxLength + 1 datagrams. For example, an
                    // 8-byte ID with a 2-char key gives 13.
                    maxLength = deviceIdLength > passKeyLength ? deviceIdLength : passKeyLength;

                    // The checksum XORs every ID byte and key char position by position, with a
                    // missing side counting as 0. For example, ID "AAAAAAAA" (equal bytes cancel
                    // to 0) with key "ab" (0x61 ^ 0x62 = 0x03) gives 3.
                    checksum = 0;
                    for (int i=0;i<maxLength;++i)
                    {
                        int idValue = 0;
                        int keyValue = 0;

                        if (i < deviceId.getBytes().length)
                        {
                            idValue = deviceId.getBytes()[i] & 0xff;
                        }
                        if (i < passKey.length())
                        {
                            keyValue = passKey.charAt(i);
                        }

                        checksum ^= idValue;
                        checksum ^= keyValue;
                    }

                    String originalDeviceId = deviceId;
                    // Replaces the last 8 chars of the ID with 8 hex digits of
                    // ByteUtil.htonl(checksum). Only the data addresses use this ID; the length
                    // and checksum came from the original one. An ID shorter than 8 chars makes
                    // substring throw, the catch below prints it, and nothing is sent.
                    String newDeviceId = String.format("%s%08x", deviceId.substring(0, deviceId.length() - 8), ByteUtil.htonl(checksum));

                    for (int i=0; i<maxLength; ++i)
                    {
                        int idValue = 0;
                        int keyValue = 0;

                        if (i < newDeviceId.getBytes().length)
                        {
                            idValue = newDeviceId.getBytes()[i] & 0xff;
                        }
                        if (i < passKey.length())
                        {
                            keyValue = passKey.charAt(i);
                        }

                        // Data address i is 224.(i+4).idByte.keyChar. Past the end of the key its
                        // octet is 0, so with key "ab" the third and later data addresses end in
                        // .0.
                        InetAddress dataGroupAddress = InetAddress.getByName(formatAddress(i + 4, idValue, keyValue));
                        addressList.add(dataGroupAddress);
                    }
                    //发送校验地址包
                    InetAddress sendChecksumAddress = InetAddress.getByName(makeChecksumAddress(checksum));
                    addressList.add(sendChecksumAddress);


    	    		deviceId = originalDeviceId;
                    // The list is stored before sending, so it is filled even when the send
                    // property is false and the loop below is skipped for lack of a socket.
                    groupAddresses = addressList;
                    for (int i = 0; socket != null && i<addressList.size();i++)
                    {
                        InetAddress addr = addressList.get(i);
                        DatagramPacket dataPacket = new DatagramPacket(buffer, buffer.length, addr, multicastPort);
                        socket.send(dataPacket);
                        Log.i("fr","发送数据"+i+addr.toString());
                    }

                }

            }
            catch (Exception e)
            {
                // Any failure is only printed, including a send error partway through. The rest of
                // that call's addresses are not sent.
                e.printStackTrace();
            }
        }
        finally
        {
            if (null != socket)
            {
                socket.close();
            }
        }
    }

    /**
     * The fourth octet is the third XORed with fixed values, so it repeats the checksum in another
     * form.
     */
    private String makeChecksumAddress(int checksum) {
        int first = 224;
        int second = 64;
        int third = checksum;
        int forth = checksum ^ 0x01 ^ 0x5e ^ second;
        return first + "." + second + "." + third + "." + forth;
    }

    private String makeAddress(int seq, int value, int fourthOctet) {
        int first = 224;
        int second = seq;
        int third = value;
        int forth = fourthOctet;

        return first+"."+second+"."+third+"."+forth;
    }

    /**
     * Swallows every exception, so the polling threads in MultiCast keep looping after a failed
     * send.
     */
    public void sendBroadcastSafely()
    {
        try
        {
            sendBroadcast();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void reset(){
    }

    /**
     * Unlike formatAddress, the second octet comes from the constructor's secondOctet and seq
     * moves to the third octet.
     */
    public String makeSecondOctetAddress(int seq, int value)
    {
        int first = 224;
        int second = secondOctet;
        int third = seq;
        int forth = value;

        return first+"."+second+"."+third+"."+forth;
    }

    public String makeThirdOctetAddress(int seq, int value)
    {
        int first = 224;
        int second = thirdOctet;
        int third = seq;
        int forth = value;
        return first+"."+second+"."+third+"."+forth;
    }

    /**
     * Same layout as makeAddress. The parameter passKey here is a single octet value, not the key
     * string.
     */
    public String formatAddress(int seq, int value, int passKey)
    {
        int first = 224;
        int second = seq;
        int third = value;
        int forth = passKey;
        return first+"."+second+"."+third+"."+forth;
    }

    public String formatGroupAddress(int seq, int llen, int plen)
    {
        int first = 224;
        int second = seq;
        int third = llen;
        int forth = plen;
        return first+"."+second+"."+third+"."+forth;
    }

}
