package com.calnetor.common_chart_v2.controller_calnetor.line;

import com.calnetor.common_chart_v2.controller.BaseLineController;
import com.calnetor.common_chart_v2.utils.LimitLineUtils;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Line chart around zero whose area to the zero line is filled by side (ColorLineDataSet's fill
 * colours, as ColorLineChart draws them), with a reference line at zero.
 */
public class ColorFilledLineController extends BaseLineController<LineChart> {

    public ColorFilledLineController(LineChart chart) {
        super(chart);
    }

    @Override
    protected void initSet() {
        super.initSet();
        openHighlight();
        mChart.getXAxis().setDrawLabels(false);
        mChart.getAxisLeft(0).setDrawLabels(false);
        mChart.getAxisLeft(0).setDrawGridLines(false);
        mChart.getAxisLeft(0).removeAllLimitLines();
        mChart.getAxisLeft(0).addLimitLine(LimitLineUtils.getDeault(0f));
    }
}
