package com.calnetor.common_view.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import skin.support.content.res.SkinCompatResources;
import skin.support.utils.SkinPreference;

/**
 * Colours and pictures of the current skin, looked up by resource name ("tc_title",
 * "common_ic_sort_up"), so one name serves every skin.
 */
public final class SkinColorUtils {

    /** The name of the light skin; "" is the default (dark) one. */
    private static final String LIGHT_SKIN = "light";

    private SkinColorUtils() {
    }

    /**
     * The colour named {@code name} in the current skin; transparent when the app has no colour of
     * that name.
     */
    public static int getSkinColor(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "color", context.getPackageName());
        if (id == 0) {
            return Color.TRANSPARENT;
        }
        return SkinCompatResources.getColor(context, id);
    }

    /**
     * The drawable named {@code name} in the current skin, or null when the app has none.
     */
    public static Drawable getSkinDrawable(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        if (id == 0) {
            return null;
        }
        return SkinCompatResources.getDrawable(context, id);
    }

    /**
     * Whether the light skin is in use.
     */
    public static boolean isLight() {
        return LIGHT_SKIN.equals(SkinPreference.getInstance().getSkinName());
    }
}
