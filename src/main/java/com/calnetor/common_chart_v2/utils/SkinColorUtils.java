package com.calnetor.common_chart_v2.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import skin.support.content.res.SkinCompatResources;

/**
 * Colours and drawables of the charts looked up by resource name in the current skin, so a chart
 * follows the skin without holding resource ids.
 */
public class SkinColorUtils {

    /** The colour named name in the current skin; 0 (transparent) when there is none. */
    public static int getSkinColor(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "color", context.getPackageName());
        if (id == 0) {
            return 0;
        }
        return SkinCompatResources.getColor(context, id);
    }

    /** The drawable named name in the current skin; null when there is none. */
    public static Drawable getSkinDrawable(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            return null;
        }
        return SkinCompatResources.getDrawable(context, id);
    }
}
