package com.calnetor.common_chart_v2.renderer.axis;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.XAxis;

/**
 * An x axis with a fixed number of labels spread evenly from the first to the last x value,
 * whatever the data's length.
 */
public class CountXAxisRenderer extends BaseXAxisRenderer2 {

    private final int mCount;

    public CountXAxisRenderer(BarLineChartBase chart, int count) {
        super(chart);
        mCount = count;
        chart.getXAxis().setLabelCount(count, true);
    }

    @Override
    protected void computeAxisValues(float min, float max) {
        mXAxis.setLabelCount(mCount, true);
        super.computeAxisValues(min, max);
    }

    @Override
    protected void initDefault(XAxis xAxis) {
        super.initDefault(xAxis);
        xAxis.setAvoidFirstLastClipping(true);
    }
}
