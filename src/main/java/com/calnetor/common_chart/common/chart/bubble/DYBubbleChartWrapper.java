/*
 * Wraps a DYBubbleChart; showing a manager hands it to the chart, which draws the manager's bubble
 * series on its left axis.
 */
package com.calnetor.common_chart.common.chart.bubble;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.common.chart.DYChartWrapper;
import com.calnetor.common_chart.common.components.manager.BaseChartManager;

/**
 * Wrapper of a DYBubbleChart.
 */
public class DYBubbleChartWrapper extends DYChartWrapper<DYBubbleChart> {

    public DYBubbleChartWrapper(Context context) {
        super(context);
    }

    public DYBubbleChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DYBubbleChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public DYBubbleChart setChartView(ChartTheme theme) {
        // The theme argument is not used: the chart is built from the context alone, and its look
        // comes from the settings given to init.
        return new DYBubbleChart(getContext());
    }

    @Override
    protected void show(DYBubbleChart chart, BaseChartManager<?> manager) {
        chart.show(manager);
    }
}
