/*
 * Gives its DYChartWrapper base a DYHorizontalBarChart and hands each manager to that chart's
 * show. That method clears old highlights, rebuilds the bar data from the manager, reapplies the
 * manager's fixed axis ranges and labels the x positions from its extras.
 */
package com.calnetor.common_chart.common.chart.horizontalbar;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.common.chart.DYChartWrapper;
import com.calnetor.common_chart.common.components.manager.BaseChartManager;

/**
 * Wrapper of a horizontal bar chart: the manager's bars lie across a DYHorizontalBarChart.
 */
public class DYHorizontalBarChartWrapper extends DYChartWrapper<DYHorizontalBarChart> {

    public DYHorizontalBarChartWrapper(Context context) {
        super(context);
    }

    public DYHorizontalBarChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DYHorizontalBarChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public DYHorizontalBarChart setChartView(ChartTheme theme) {
        // The theme is not passed on, because DYHorizontalBarChart has no theme constructor. Its
        // look comes only from what is applied to it after it is made.
        return new DYHorizontalBarChart(getContext());
    }

    @Override
    protected void show(DYHorizontalBarChart chart, BaseChartManager<?> manager) {
        // Pure delegation: all the steps that refresh the chart happen inside the chart's own show
        // method.
        chart.show(manager);
    }
}
