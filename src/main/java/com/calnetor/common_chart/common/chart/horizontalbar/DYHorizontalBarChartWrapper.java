package com.calnetor.common_chart.common.chart.horizontalbar;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.common.chart.bar.DYBarChart;
import com.calnetor.common_chart.common.chart.DYChartWrapper;
import com.calnetor.common_chart.common.components.manager.BaseChartManager;

/**
 * Wrapper of a horizontal bar chart; the chart library's stand-in has no horizontal bar chart, so its bars stand upright in a DYBarChart.
 */
public class DYHorizontalBarChartWrapper extends DYChartWrapper<DYBarChart> {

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
    public DYBarChart setChartView(ChartTheme theme) {
        return new DYBarChart(getContext(), theme);
    }

    @Override
    protected void show(DYBarChart chart, BaseChartManager<?> manager) {
        chart.show(manager);
    }
}
