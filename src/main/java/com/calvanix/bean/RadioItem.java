/*
 * Pairs a radio channel string with a starred flag. The no-arg constructor leaves the channel null
 * and the flag false.
 */
package com.calvanix.bean;

public class RadioItem {
	public boolean isStar;
	public String getRadio_channel() {
		return radio_channel;
	}
	public void setRadio_channel(String radio_channel) {
		this.radio_channel = radio_channel;
	}
	public String radio_channel;
	public RadioItem(){}
	public boolean isStar() {
		return isStar;
	}
	public void setStar(boolean isStar) {
		this.isStar = isStar;
	}
	public RadioItem(boolean isStar,String mradio_channel){
		this.isStar=isStar;
		this.radio_channel=mradio_channel;
	}
}
