/*
 * One static factory draws a filled, anti-aliased rounded rectangle onto a new ARGB_8888 bitmap
 * and returns it.
 */
package com.calnetor.iia.module_common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A bitmap of one colour with rounded corners (banner indicators).
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static Bitmap createRoundedCornerBitmap(int width, int height, int color, int radius) {
        // Sizes below 1 are raised to 1 because createBitmap rejects zero or negative sizes. The
        // rectangle still uses the width and height as given.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        new Canvas(bitmap).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return bitmap;
    }
}
