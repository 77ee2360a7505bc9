package com.velridex.my.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageDispose {
    /**
     * The bitmap compressed to PNG bytes (lossless, keeps transparency); when needRecycle is true
     * the bitmap is recycled afterwards and must not be used again.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
