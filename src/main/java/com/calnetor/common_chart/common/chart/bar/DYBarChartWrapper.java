/*
 * Wraps a DYBarChart built with the wrapper's theme; showing a manager hands it to the chart,
 * which fills itself as a combined chart.
 */
package com.calnetor.common_chart.common.chart.bar;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.common.chart.DYChartWrapper;
import com.calnetor.common_chart.common.components.manager.BaseChartManager;

/**
 * Wrapper of a DYBarChart.
 */
public class DYBarChartWrapper extends DYChartWrapper<DYBarChart> {

    public DYBarChartWrapper(Context context) {
        super(context);
    }

    public DYBarChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DYBarChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public DYBarChart setChartView(ChartTheme theme) {
        // The theme is handed to the chart's constructor.
        return new DYBarChart(getContext(), theme);
    }

    @Override
    protected void show(DYBarChart chart, BaseChartManager<?> manager) {
        // Runs once the loading view is hidden; the chart reads its lines, bars, ranges, listener
        // and marker from the manager.
        chart.show(manager);
    }
}
