package com.calnetor.common_chart;

import com.github.mikephil.charting.utils.Utils;

/**
 * Small helpers of the charts: gongyong's mpcharts ChartTool (which axis an index means, label
 * positions, padded ranges, numbers from text), plus sizes in pixels.
 */
public class ChartTool extends com.calnetor.irr.gongyong.comm.view.mpcharts.ChartTool {

    public static int dp2px(float dp) {
        return (int) (Utils.convertDpToPixel(dp) + 0.5f);
    }
}
