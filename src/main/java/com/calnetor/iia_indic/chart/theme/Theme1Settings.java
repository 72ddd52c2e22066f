package com.calnetor.iia_indic.chart.theme;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.setting.ISettingsStrategy;
import com.calnetor.iia_indic.R;
import com.calnetor.iia_indic.chart.IndicChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

/**
 * Look of the IndicChart in theme 1: grey grid and labels on a white card.
 */
public class Theme1Settings implements ISettingsStrategy {

    private final IndicChart mChart;
    private final int mGridColor;
    private final int mTextColor;

    public Theme1Settings(IndicChart chart) {
        mChart = chart;
        mGridColor = ContextCompat.getColor(chart.getContext(), R.color.color_H3);
        mTextColor = ContextCompat.getColor(chart.getContext(), R.color.color_H7);
    }

    @Override
    public void settings() {
        mChart.setMinOffset(4f);
        mChart.setExtraBottomOffset(5f);
        mChart.setDrawBorders(true);
        mChart.setBorderColor(mGridColor);
        mChart.setBorderWidth(0.5f);
    }

    @Override
    public void xAxisStyles() {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(9f);
        xAxis.setTextColor(mTextColor);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
    }

    @Override
    public void yAxisStyles() {
        for (int i = 0; i < mChart.getMaxYAxisCount(); i++) {
            for (YAxis yAxis : new YAxis[]{mChart.getAxisLeft(i), mChart.getAxisRight(i)}) {
                yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
                yAxis.setTextSize(9f);
                yAxis.setTextColor(mTextColor);
                yAxis.setDrawGridLines(yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT);
                yAxis.setGridColor(mGridColor);
                yAxis.setDrawAxisLine(false);
                yAxis.setLabelCount(3, true);
            }
        }
    }
}
