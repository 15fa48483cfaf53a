/*
 * Keeps the payload by reference and only a copy of the head, and reads each head field on demand
 * in little-endian order through Packet. Width, height and colour format are not in the head and
 * are set separately.
 */
package com.tutk.IOTC;

/**
 * One received audio or video frame and its 24-byte frame-info head: codec id (short) at 0, flags
 * 2 (video: bit 0 key frame; audio: bit 0 stereo, bit 1 16-bit, bits 2 to 5 sample-rate index),
 * channel 3, viewers online 4, head type 5, frames per second 6, option index 7, frame number
 * (int) 8, timestamp (long; ms for head types 130 and 12, else as the head type uses it) 16.
 */
public class AVFrame {
  public static final int INFO_SIZE = 24;

  /**
   * Indexed by flags bits 2 to 5; indexes 9 to 15 fall back to 8000 in getSamplerate.
   */
  private static final int[] SAMPLE_RATES = {8000, 11025, 12000, 16000, 22050, 24000, 32000, 44100, 48000};

  private final byte[] info = new byte[INFO_SIZE];

  private final int frmSize;

  public byte[] frmData;

  public long playoutBufferFramesCount;

  private int videoWidth;

  private int videoHeight;

  private int colorFormat;

  /** frameInfo is copied, since the receive threads reuse their buffer. */
  public AVFrame(long frmNo, byte frmState, byte[] frameInfo, byte[] data, int size) {
    // A shorter frameInfo leaves the rest of the head zero; a longer one is cut at 24 bytes.
    System.arraycopy(frameInfo, 0, this.info, 0, Math.min(frameInfo.length, INFO_SIZE));
    this.frmData = data;
    this.frmSize = size;
  }

  /** A decoded picture, without a frame-info head. */
  public AVFrame(byte[] data, int size) {
    // The head stays all zero, so every head getter returns 0 or false.
    this.frmData = data;
    this.frmSize = size;
  }

  public short getCodecId() {
    return Packet.byteArrayToShort_Little(this.info, 0);
  }

  public int getFlags() {
    return this.info[2] & 0xff;
  }

  public boolean isIFrame() {
    return (this.info[2] & 1) == 1;
  }

  /** The sample rate that bits 2 to 5 of the audio flags select; 8000 for an unknown index. */
  public int getSamplerate(int flags) {
    // Example: flags 0x0E give index 3, which is 16000 Hz; flags 0x22 give index 8, which is 48000
    // Hz.
    int index = (flags >> 2) & 0xf;
    return index < SAMPLE_RATES.length ? SAMPLE_RATES[index] : 8000;
  }

  public int getChannel() {
    return this.info[3] & 0xff;
  }

  public int getOnlineNum() {
    return this.info[4] & 0xff;
  }

  public int getbHeadType() {
    return this.info[5] & 0xff;
  }

  public int getbFramesradio() {
    return this.info[6] & 0xff;
  }

  /**
   * Returned as a signed byte, unlike the other one-byte fields, so values over 127 read as
   * negative.
   */
  public byte getbOptionIdex() {
    return this.info[7];
  }

  public int getCam_index() {
    return Packet.byteArrayToInt_Little(this.info, 8);
  }

  public long getTimeStamp() {
    return Packet.byteArrayToLong_Little(this.info, 16);
  }

  public int getFrmSize() {
    return this.frmSize;
  }

  public int getVideoWidth() {
    return this.videoWidth;
  }

  public void setVideoWidth(int videoWidth) {
    this.videoWidth = videoWidth;
  }

  public int getVideoHeight() {
    return this.videoHeight;
  }

  public void setVideoHeight(int videoHeight) {
    this.videoHeight = videoHeight;
  }

  public void setColorFormat(int colorFormat) {
    this.colorFormat = colorFormat;
  }
}
