package com.calnetor.common_chart_v2.renderer.axis;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;

/**
 * A y axis drawn as labels alone: no axis line and no grid lines.
 */
public class NoLineYAxisRenderer extends BaseYAxisRenderer2 {

    public NoLineYAxisRenderer(BarLineChartBase chart, YAxis.AxisDependency which) {
        super(chart, which);
    }

    @Override
    protected void initDefault(YAxis yAxis) {
        super.initDefault(yAxis);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(false);
    }
}
