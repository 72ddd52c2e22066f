/*
 * Bubble chart settings layered on the base bar/line defaults: free two-axis zooming, plus a
 * dashed grid and normal-number formatting on the x axis and on every left y axis.
 */
package com.calnetor.iia.paper.morning.main.positivestrength.tab01.chart;

import com.calnetor.common_chart.ChartConstant;
import com.calnetor.common_chart.common.components.settings.DefaultBarLineSettings;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.CommonFormatter;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.EFormatterType;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

public class PositiveStrengthChartSettings extends DefaultBarLineSettings {

    @Override
    public void commonConfig() {
        super.commonConfig();

        mChart.setScaleXEnabled(true);
        mChart.setScaleYEnabled(true);
        // In the charting library, a maximum of zero means no upper zoom limit, here on both axes.
        mChart.getViewPortHandler().setMaximumScaleX(0f);
        mChart.getViewPortHandler().setMaximumScaleY(0f);
        mChart.setPinchZoom(true);

        mChart.setDoubleTapToZoomEnabled(true);
    }

    @Override
    public void xAxisConfig() {
        super.xAxisConfig();

        XAxis xAxis = mChart.getXAxis();

        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setAxisLineColor(ChartConstant.COLOR_H3);
        xAxis.setDrawGridLines(true);
        xAxis.setGridLineWidth(ChartConstant.DP_STROKE_DEFAULT);
        xAxis.setGridColor(ChartConstant.COLOR_H3);

        // Dashes 12 long with gaps of 6, starting at phase 0; the y axes use the same pattern.
        xAxis.enableGridDashedLine(12f, 6f, 0f);

        // The holder replaces this formatter once data is shown.
        xAxis.setValueFormatter(new CommonFormatter(EFormatterType.NUMBER_NORMAL));

        xAxis.setAvoidFirstLastClipping(false);

    }

    @Override
    public void yAxisConfig() {
        super.yAxisConfig();
        // Applies to every left y axis up to the chart's maximum axis count.
        for (int i = 0; i < mChart.getMaxYAxisCount(); i++) {
            YAxis axisLeft = mChart.getAxisLeft(i);
            axisLeft.enableGridDashedLine(12f, 6f, 0f);
            axisLeft.setDrawAxisLine(true);
            axisLeft.setAxisLineWidth(0.5f);
            axisLeft.setAxisLineColor(ChartConstant.COLOR_H3);

            // Forces exactly seven evenly spaced labels, with the first and last on the axis
            // bounds.
            axisLeft.setLabelCount(7, true);
            axisLeft.setValueFormatter(new CommonFormatter(EFormatterType.NUMBER_NORMAL));
        }
    }
}
