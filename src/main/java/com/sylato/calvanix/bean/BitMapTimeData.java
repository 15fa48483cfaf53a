/*
 * The constructor reads the start time from the head and copies the bitmap into the object's own
 * array; mDevUid is never set here.
 */
package com.sylato.calvanix.bean;

import com.sylato.calvanix.util.Packet;

/**
 * Record bitmap of a timeline (10260 reply, 16657 push). The reply starts with the 12-byte head
 * of the request (AVIOCTRLDEFs.UBIA_IO_RecordBitmapReqRsp: starttime in epoch seconds at 0,
 * endtime at 4, type and month bytes at 8 and 9), then holds one bit per minute from starttime,
 * most significant bit first; a set bit means the minute has a recording.
 */
public class BitMapTimeData {
	private static final int HEAD_SIZE = 12;
	public String mDevUid;
	public int starttime;
	/** Number of bitmap bytes. */
	public int bytes;
	public byte[] dataBitMap = new byte[0];

	public BitMapTimeData() {
	}

	/**
	 * data needs at least the starttime; a reply without bitmap bytes gives an empty bitmap.
	 */
	public BitMapTimeData(byte[] data) {
		starttime = Packet.byteArrayToInt_Little(data, 0);
		// A 20-byte reply gives 8 bitmap bytes, covering 64 minutes. A reply of 12 bytes or fewer
		// gives 0 bitmap bytes, and the copy below then moves nothing.
		bytes = Math.max(0, data.length - HEAD_SIZE);
		dataBitMap = new byte[bytes];
		// Copying starts at data.length - bytes, which is offset 12 whenever there are bitmap
		// bytes. Minute m sits in byte m / 8 under the mask 0x80 >> (m % 8); for example, minute
		// 10 is byte 1 with mask 0x20.
		System.arraycopy(data, data.length - bytes, dataBitMap, 0, bytes);
	}
}
