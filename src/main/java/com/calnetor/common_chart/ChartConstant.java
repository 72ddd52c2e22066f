package com.calnetor.common_chart;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

/**
 * Colours and sizes shared by the charts. The lettered colours are the app palette's values
 * (H greys, B blues, R reds, G greens, Y yellow, P purple).
 */
public class ChartConstant {

    public static final int COLOR_B1 = Color.parseColor("#3D7DFF");
    public static final int COLOR_B9 = Color.parseColor("#99C9FF");
    public static final int COLOR_B14 = Color.parseColor("#4A90E2");
    public static final int COLOR_BASE = Color.parseColor("#1F4FB8");
    public static final int COLOR_G1 = Color.parseColor("#1AAD19");
    public static final int COLOR_H3 = Color.parseColor("#E5E5E5");
    public static final int COLOR_H7 = Color.parseColor("#AAAAAA");
    public static final int COLOR_H9 = Color.parseColor("#666666");
    public static final int COLOR_H13 = Color.parseColor("#555555");
    public static final int COLOR_P1 = Color.parseColor("#7B61FF");
    public static final int COLOR_R1 = Color.parseColor("#E53935");
    public static final int COLOR_Y3 = Color.parseColor("#FFB800");
    public static final int COLOR_WHITE = Color.parseColor("#FFFFFF");
    public static final int COLOR_HIGHLIGHT = Color.parseColor("#7E7E7E");

    /** Default stroke width of borders, in dp. */
    public static final float DP_STROKE_DEFAULT = Utils.convertPixelsToDp(2f);
}
