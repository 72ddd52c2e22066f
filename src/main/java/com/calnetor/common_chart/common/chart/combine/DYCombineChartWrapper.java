/*
 * Supplies its DYChartWrapper base with a DYCombineChart built from the wrapper's context and the
 * given theme. It also forwards each request to show a manager's data to that chart.
 */
package com.calnetor.common_chart.common.chart.combine;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.common.chart.DYChartWrapper;
import com.calnetor.common_chart.common.components.manager.BaseChartManager;

/**
 * Wrapper of a DYCombineChart.
 */
public class DYCombineChartWrapper extends DYChartWrapper<DYCombineChart> {

    public DYCombineChartWrapper(Context context) {
        super(context);
    }

    public DYCombineChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DYCombineChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public DYCombineChart setChartView(ChartTheme theme) {
        // A new chart is made on every call. The theme goes to the chart's constructor, which
        // decides how it is used.
        return new DYCombineChart(getContext(), theme);
    }

    @Override
    protected void show(DYCombineChart chart, BaseChartManager<?> manager) {
        // Only delegates, so every step of turning the manager's data into drawn series lives in
        // DYCombineChart.show.
        chart.show(manager);
    }
}
