package com.calnetor.iia.module_chart.kline;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.module_chart.R;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

/**
 * Look of the KLineChart (and, through its subclass, the TimeSharingChart) in the dark theme (the default): faint white grid and half-white labels on a dark card.
 * The chart runs it from onSettings before it registers its
 * own series, marker and highlight hooks.
 */
public class DarkSettings {

    private final BarLineChartBase<?> mChart;

    public DarkSettings(BarLineChartBase<?> chart) {
        mChart = chart;
    }

    public void initSettings() {
        int gridColor = ContextCompat.getColor(mChart.getContext(), R.color.color_W1_10Alpha);
        int textColor = ContextCompat.getColor(mChart.getContext(), R.color.color_W1_50Alpha);
        mChart.setMinOffset(4f);
        mChart.setExtraBottomOffset(5f);
        mChart.setDrawBorders(true);
        mChart.setBorderColor(gridColor);
        mChart.setBorderWidth(0.5f);
        mChart.setDragEnabled(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(9f);
        xAxis.setTextColor(textColor);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(gridColor);
        xAxis.setDrawAxisLine(false);

        for (int i = 0; i < mChart.getMaxYAxisCount(); i++) {
            for (YAxis yAxis : new YAxis[]{mChart.getAxisLeft(i), mChart.getAxisRight(i)}) {
                yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
                yAxis.setTextSize(9f);
                yAxis.setTextColor(textColor);
                yAxis.setDrawGridLines(yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT);
                yAxis.setGridColor(gridColor);
                yAxis.setDrawAxisLine(false);
                yAxis.setLabelCount(3, true);
            }
        }
    }
}
