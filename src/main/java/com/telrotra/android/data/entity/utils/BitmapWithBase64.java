package com.telrotra.android.data.entity.utils;

import android.graphics.Bitmap;

/**
 * A photo the camera took and compressed: the bitmap and its JPEG bytes as Base64 text, which is
 * what is kept and uploaded.
 */
public class BitmapWithBase64 {

    private final Bitmap bitmap;
    private final String base64;

    public BitmapWithBase64(Bitmap bitmap, String base64) {
        this.bitmap = bitmap;
        this.base64 = base64;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getBase64() {
        return base64;
    }
}
