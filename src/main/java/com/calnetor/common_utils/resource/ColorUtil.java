package com.calnetor.common_utils.resource;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public final class ColorUtil {

    private ColorUtil() {
    }

    public static int getResourcesColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * A colour from "#RRGGBB" or "#AARRGGBB".
     */
    public static int HextoColor(String hex) {
        return Color.parseColor(hex);
    }

    /**
     * The colour with its alpha replaced, alpha from 0 (clear) to 255 (opaque).
     */
    public static int changeAlpha(int color, int alpha) {
        return Color.argb(Math.max(0, Math.min(255, alpha)), Color.red(color), Color.green(color), Color.blue(color));
    }
}
