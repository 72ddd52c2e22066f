package com.calnetor.common_chart_v2.controller_calnetor.line;

import com.calnetor.common_chart_v2.controller.BaseLineController;
import com.calnetor.common_chart_v2.renderer.axis.BaseXAxisRenderer2;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Line chart whose entries (ColorEntry) colour the band behind them, as ColorLineChart draws it;
 * no axis labels, the finger highlights the entry under it.
 */
public class BackGroundLineController extends BaseLineController<LineChart> {

    public BackGroundLineController(LineChart chart) {
        super(chart);
    }

    @Override
    protected void initSet() {
        super.initSet();
        openHighlight();
        setXAxis(new BaseXAxisRenderer2(mChart));
        mChart.getXAxis().setDrawLabels(false);
        mChart.getAxisLeft(0).setDrawLabels(false);
        mChart.getAxisLeft(0).setDrawGridLines(false);
        mChart.getAxisLeft(0).setDrawAxisLine(false);
    }
}
