/*
 * Maps a chart value to a semi-transparent color. The value is scaled by the range's largest
 * magnitude. Values above a tenth of it blend toward dark red, values below minus a tenth blend
 * toward dark green, and values in between are flat grey.
 */
package com.calnetor.iia.paper.morning.main.positivestrength.tab01.chart.helper;

import android.graphics.Color;

public class ColorUtil {
    private static final int COLOR_RED_DARK = 0xff2b00;
    private static final int COLOR_RED_LIGHT = 0xff6c4f;
    private static final int COLOR_GREEN_DARK = 0x00b897;
    private static final int COLOR_GREEN_LIGHT = 0x0dd0ad;
    /**
     * Alpha 204 of 255, so every returned color is about 80% opaque.
     */
    private static final int ALPHA = 204;
    private static final float F01 = 0.1f;


    public static int getColor(float y, DataRange dataRange) {

        // min:-1 ~ max:1
        float yRate = y / dataRange.getAbsYMax();

        float redParam;
        float greenParam;
        float blueParam;
        if (yRate > F01) {

            // 适配颜色渐变
            yRate = (0.9f * yRate) + F01;

            // The remap 0.9r + 0.1 raises the dark weight to at least 0.19 and keeps 1 at 1. For
            // example, a rate of 0.5 becomes 0.55, giving red 255, green 0.55*43 + 0.45*108 = 72
            // after truncation, and blue 0.45*79 = 35.
            redParam = yRate * Color.red(COLOR_RED_DARK) + (1 - yRate) * Color.red(COLOR_RED_LIGHT);
            greenParam = yRate * Color.green(COLOR_RED_DARK) + (1 - yRate) * Color.green(COLOR_RED_LIGHT);
            blueParam = yRate * Color.blue(COLOR_RED_DARK) + (1 - yRate) * Color.blue(COLOR_RED_LIGHT);
        } else if (yRate < -F01) {

            // 适配颜色渐变
            yRate = (0.9f * yRate) - F01;

            // The mirrored remap gives a negative weight, which is made positive here before it
            // weights the dark green.
            yRate = Math.abs(yRate);
            redParam = yRate * Color.red(COLOR_GREEN_DARK) + (1 - yRate) * Color.red(COLOR_GREEN_LIGHT);
            greenParam = yRate * Color.green(COLOR_GREEN_DARK) + (1 - yRate) * Color.green(COLOR_GREEN_LIGHT);
            blueParam = yRate * Color.blue(COLOR_GREEN_DARK) + (1 - yRate) * Color.blue(COLOR_GREEN_LIGHT);
        } else {
            redParam = 103;
            greenParam = 103;
            blueParam = 103;
        }

        return Color.argb(ALPHA, (int) redParam, (int) greenParam, (int) blueParam);
    }
}
