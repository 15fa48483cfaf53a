/*
 * Pairs a Bitmap with the file path it came from; both start null and are set independently, and
 * setPath also logs the path.
 */
package com.sylato.calvanix.bean;

import android.graphics.Bitmap;

import com.dordenex.utils.LogHelper;

public class MyBitmap {

    private Bitmap bitmap = null;

    private String path = null;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        LogHelper.d("添加图片路径 this.bmppath = " + path);
        this.path = path;
    }

}
