/*
 * Gives its DYChartWrapper base a DYLineChart built from the context and theme, and passes each
 * manager to that chart's show. The chart keeps the manager there for its axis hooks.
 */
package com.calnetor.common_chart.common.chart.line;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.common.chart.DYChartWrapper;
import com.calnetor.common_chart.common.components.manager.BaseChartManager;

/**
 * Wrapper of a DYLineChart.
 */
public class DYLineChartWrapper extends DYChartWrapper<DYLineChart> {

    public DYLineChartWrapper(Context context) {
        super(context);
    }

    public DYLineChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DYLineChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public DYLineChart setChartView(ChartTheme theme) {
        // A fresh chart is created for each call, with the theme going to the DYLineChart
        // constructor.
        return new DYLineChart(getContext(), theme);
    }

    @Override
    protected void show(DYLineChart chart, BaseChartManager<?> manager) {
        // Only delegates to DYLineChart.show, which does all the data and axis work.
        chart.show(manager);
    }
}
