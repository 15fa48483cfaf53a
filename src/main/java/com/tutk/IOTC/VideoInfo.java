/*
 * A plain mutable holder; every field stays zero until a caller sets it.
 */
package com.tutk.IOTC;

/**
 * The properties of a video stream that a recording needs.
 */
public class VideoInfo {
  public int fps;

  /** 1 for H.265, 0 for H.264. */
  public int isH265;

  public int videoWidth;

  public int videoHeight;
}
