package com.calnetor.common_chart;

import android.graphics.Color;

/**
 * Colours and sizes shared by the charts: gongyong's mpcharts ChartConstant (the app palette's
 * lettered colours, H greys, B blues, R reds, G greens, Y yellow, P purple), plus the greys and
 * the blue it lacks.
 */
public class ChartConstant extends com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant {

    public static final int COLOR_B14 = Color.parseColor("#4A90E2");
    public static final int COLOR_H3 = Color.parseColor("#E5E5E5");
    public static final int COLOR_H7 = Color.parseColor("#AAAAAA");
}
