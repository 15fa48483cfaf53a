/*
 * Implementers take pan and zoom touches through onTouch and give back the last shown frame as a
 * Bitmap.
 */
package com.tutk.IOTC;

import android.graphics.Bitmap;
import android.view.View;

/**
 * A live-view surface: it takes touches (pan and zoom) and hands out the last picture it showed.
 */
public interface IRegisterIOTCListener extends View.OnTouchListener {
  Bitmap getRenderLastPlayView();
}
