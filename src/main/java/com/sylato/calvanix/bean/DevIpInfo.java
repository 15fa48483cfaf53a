/*
 * Only public fields, with no logic. Nothing here derives the octets or the text from the raw int,
 * so keeping the three forms of each address in step is up to whoever fills the object.
 */
package com.sylato.calvanix.bean;

/**
 * A device's network settings (10268 reply, 10269 request): IP address, subnet mask, gateway
 * and DNS, each as the raw int, its four octets (most significant first) and the dotted text;
 * whether DHCP is on, and the network type.
 */
public class DevIpInfo {
	public int ipValue;
	public int ipOctet1, ipOctet2, ipOctet3, ipOctet4;
	public String ipAddress;
	public int maskValue;
	public int maskOctet1, maskOctet2, maskOctet3, maskOctet4;
	public String maskAddress;
	public int gatewayValue;
	public int gatewayOctet1, gatewayOctet2, gatewayOctet3, gatewayOctet4;
	public String gatewayAddress;
	public int dnsValue;
	public int dnsOctet1, dnsOctet2, dnsOctet3, dnsOctet4;
	public String dnsAddress;
	/**
	 * isDhcp defaults to false and netType to 0 until set.
	 */
	public boolean isDhcp;
	public int netType;
}
