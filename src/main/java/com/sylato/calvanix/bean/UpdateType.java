/*
 * Unpacks update flags from a 4-byte value at offset 4 of a reply. It keeps the raw value, one
 * 0-or-1 field per bit for bits 0 through 6, and the uid passed in. hasAnyUpdate reports whether
 * any of those seven per-bit fields adds up above zero. The setters change the per-bit fields
 * without touching the raw flags value.
 */
package com.sylato.calvanix.bean;

import com.tutk.IOTC.Packet;

import java.io.Serializable;

public class UpdateType implements Serializable{
	String uid = "";
	int flag0;
	int flag1;
	int flag2;
	int flag3;
	int flag4;
	int flag5;
	int flag6;
	int flag7;
	int flags;
	/**
	 * The constructor does not set this, so it stays empty until setVersion is called.
	 */
	String version = "";
	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public UpdateType(byte[] data,String uid){
		// Bytes 0 to 3 are skipped, so data needs at least 8 bytes.
		flags = Packet.byteArrayToInt_Little(data,4);
		// Shift binds tighter than &, so this computes (flags >> 0) & 1. Example: flags 0x05 gives
		// flag0 = 1 and flag2 = 1, with the other bits 0.
		flag0 = flags>>0&1;
		flag1 = flags>>1&1;
		flag2 = flags>>2&1;
		flag3 = flags>>3&1;
		flag4 = flags>>4&1;
		flag5 = flags>>5&1;
		flag6 = flags>>6&1;
		this.uid = uid;
	}
	
	public boolean hasAnyUpdate(){
		// Values written through the setters are summed as given, so the result follows their
		// total rather than whether each one is nonzero.
		if(flag0+flag1+flag2+flag3+flag4+flag5+flag6>0){
			return true;
		}else{
			return false;
		}
	}

	public int getFlag0() {
		return flag0;
	}

	public void setFlag0(int flag0) {
		this.flag0 = flag0;
	}

	public int getFlag1() {
		return flag1;
	}

	public void setFlag1(int flag1) {
		this.flag1 = flag1;
	}

	public int getFlag2() {
		return flag2;
	}

	public void setFlag2(int flag2) {
		this.flag2 = flag2;
	}

	public int getFlag3() {
		return flag3;
	}

	public void setFlag3(int flag3) {
		this.flag3 = flag3;
	}

	public int getFlag4() {
		return flag4;
	}

	public void setFlag4(int flag4) {
		this.flag4 = flag4;
	}

	public int getFlag5() {
		return flag5;
	}

	public void setFlag5(int flag5) {
		this.flag5 = flag5;
	}

	public int getFlag6() {
		return flag6;
	}

	public void setFlag6(int flag6) {
		this.flag6 = flag6;
	}

	public int getFlag7() {
		return flag7;
	}

	public void setFlag7(int flag7) {
		this.flag7 = flag7;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}


}
