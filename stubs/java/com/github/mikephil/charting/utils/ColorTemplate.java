/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Colour constants. */
public class ColorTemplate {

    /** Marks a colour as "use the data set's colour". */
    public static final int COLOR_SKIP = 0x00112234;

    /** Marks a colour as not set, so the data set's colour is used (a neutral candle's 0x112233). */
    public static final int COLOR_NONE = 0x00112233;

    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        return Color.rgb(r, g, b);
    }
}
