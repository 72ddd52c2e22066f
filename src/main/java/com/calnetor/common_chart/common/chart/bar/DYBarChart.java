package com.calnetor.common_chart.common.chart.bar;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.common.chart.combine.DYCombineChart;

/**
 * Bar chart of a chart manager: a combined chart that holds the manager's bars (and lines, if it
 * has any).
 */
public class DYBarChart extends DYCombineChart {

    public DYBarChart(Context context) {
        super(context);
    }

    public DYBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DYBarChart(Context context, ChartTheme theme) {
        super(context, theme);
    }
}
