/*
 * Takes decoded frames through getYuvData on the decoder's thread, turns each into ARGB pixels in
 * a reused bitmap, and asks for a redraw. onDraw then stretches that bitmap over the whole view on
 * the UI thread. Both sides lock the view itself, so a frame is never drawn while it is half
 * written.
 */
package com.tutk.IOTC;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that shows the decoded YUV 4:2:0 planar pictures SurfaceDecoder hands it, converted to
 * RGB and scaled to the view.
 */
public class Monitor extends View {
  private Bitmap bitmap;

  private int[] pixels = new int[0];

  public Monitor(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Takes one picture of width x height (the Y plane, then U and V at a quarter size each). */
  public void getYuvData(byte[] yuv, int width, int height) {
    int frame = width * height;
    synchronized (this) {
      // The pixel array and bitmap are made again only when the pixel count changes; frames of the
      // same size reuse them.
      if (this.pixels.length != frame) {
        this.pixels = new int[frame];
        this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      }
      for (int j = 0; j < height; j++) {
        for (int i = 0; i < width; i++) {
          // Each U and V sample covers a 2x2 block of pixels; with width 640, pixel i=5, j=3 reads
          // chroma index 1*320 + 2 = 322.
          int uv = (j >> 1) * (width >> 1) + (i >> 1);
          int y = yuv[j * width + i] & 0xff;
          int u = (yuv[frame + uv] & 0xff) - 128;
          // The U plane starts right after the Y plane at frame, and the V plane a quarter frame
          // later at frame + frame/4.
          int v = (yuv[frame + frame / 4 + uv] & 0xff) - 128;
          // The coefficients are fixed-point with a scale of 256 (359/256 ≈ 1.402, 454/256 ≈
          // 1.772). Each channel is clamped to 0..255 before it is shifted into place, and alpha
          // is always opaque.
          this.pixels[j * width + i] = 0xff000000 | clamp(y + (359 * v >> 8)) << 16
              | clamp(y - ((88 * u + 183 * v) >> 8)) << 8 | clamp(y + (454 * u >> 8));
        }
      }
      this.bitmap.setPixels(this.pixels, 0, width, 0, 0, width, height);
    }
    // postInvalidate rather than invalidate, because this runs off the UI thread; it schedules
    // onDraw.
    postInvalidate();
  }

  private static int clamp(int c) {
    return c < 0 ? 0 : c > 255 ? 255 : c;
  }

  @Override
  protected synchronized void onDraw(Canvas canvas) {
    if (this.bitmap != null) {
      // A null source rectangle draws the whole bitmap, and it is stretched to the view's size
      // without keeping its aspect ratio.
      canvas.drawBitmap(this.bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
    }
  }
}
