package com.calnetor.common_chart_v2.renderer.axis;

import com.calnetor.common_chart_v2.utils.SkinColorUtils;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;

/**
 * Renderer of y axis 0 on one side of a chart, with the skin's axis colours. Subclasses set their
 * defaults by overriding initDefault, which the constructor calls.
 */
public class BaseYAxisRenderer2 extends YAxisRenderer {

    protected final BarLineChartBase mChart;

    public BaseYAxisRenderer2(BarLineChartBase chart, YAxis.AxisDependency which) {
        super(chart.getViewPortHandler(), chart.getAxis(which, 0), chart.getTransformer(which, 0));
        mChart = chart;
        initDefault(mYAxis);
    }

    protected void initDefault(YAxis yAxis) {
        yAxis.setTextSize(11);
        yAxis.setTextColor(SkinColorUtils.getSkinColor(mChart.getContext(), "chart_axis"));
        yAxis.setGridColor(SkinColorUtils.getSkinColor(mChart.getContext(), "chart_border"));
        yAxis.setAxisLineColor(SkinColorUtils.getSkinColor(mChart.getContext(), "chart_border"));
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxis.setDrawLimitLinesBehindData(true);
    }
}
