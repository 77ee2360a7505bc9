package com.velridex.my.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapUtil {
    /**
     * A new bitmap of the drawable resId, owned by the caller (it may be recycled, as
     * WeiXinShareUtil does). Drawables that are not bitmaps (vectors, shapes) are drawn at their
     * intrinsic size, or 1x1 px when they have none.
     */
    public static Bitmap getDrawableBitmap(Resources res, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
        if (bitmap != null) {
            return bitmap;
        }
        Drawable drawable = res.getDrawable(resId, null);
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
