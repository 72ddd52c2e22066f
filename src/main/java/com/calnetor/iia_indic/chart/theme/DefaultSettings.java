/*
 * Styles an IndicChart through the ISettingsStrategy hooks. The constructor turns two colour
 * resources into colour ints once; settings, xAxisStyles and yAxisStyles then apply them to the
 * frame, the bottom x axis and each left and right y axis pair. Theme1Settings and Theme2Settings
 * only pass other colour resources to the protected constructor and keep the rest of the look.
 */
package com.calnetor.iia_indic.chart.theme;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.setting.ISettingsStrategy;
import com.calnetor.iia_indic.R;
import com.calnetor.iia_indic.chart.IndicChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

/**
 * Look of the IndicChart in the default theme: faint white grid and half-white labels on a dark card.
 */
public class DefaultSettings implements ISettingsStrategy {

    private final IndicChart mChart;
    private final int mGridColor;
    private final int mTextColor;

    public DefaultSettings(IndicChart chart) {
        this(chart, R.color.color_W1_10Alpha, R.color.color_W1_50Alpha);
    }

    /** The same look in other colours (the other themes). */
    protected DefaultSettings(IndicChart chart, int gridColorRes, int textColorRes) {
        mChart = chart;
        // Colours are resolved once through the chart's context, so the style methods can run
        // again without resource lookups.
        mGridColor = ContextCompat.getColor(chart.getContext(), gridColorRes);
        mTextColor = ContextCompat.getColor(chart.getContext(), textColorRes);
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
        // getMaxYAxisCount gives the number of left/right pairs; only the left axis of each pair
        // draws grid lines, so the two sides never draw the same lines twice.
        for (int i = 0; i < mChart.getMaxYAxisCount(); i++) {
            for (YAxis yAxis : new YAxis[]{mChart.getAxisLeft(i), mChart.getAxisRight(i)}) {
                yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
                yAxis.setTextSize(9f);
                yAxis.setTextColor(mTextColor);
                yAxis.setDrawGridLines(yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT);
                yAxis.setGridColor(mGridColor);
                yAxis.setDrawAxisLine(false);
                // With force set to true each axis gets exactly three evenly spaced labels from
                // its minimum to its maximum.
                yAxis.setLabelCount(3, true);
            }
        }
    }
}
