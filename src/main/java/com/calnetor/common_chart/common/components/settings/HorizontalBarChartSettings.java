package com.calnetor.common_chart.common.components.settings;

/**
 * The look of a horizontal bar chart: the values are read on the right axis, the left one hidden
 * (the chart library's stand-in has no horizontal bar chart: the wrapper draws the bars upright).
 */
public class HorizontalBarChartSettings extends DefaultBarLineSettings {

    public HorizontalBarChartSettings() {
        setShowRightAxis(true);
    }

    @Override
    public void yAxisConfig() {
        super.yAxisConfig();
        for (int i = 0; i < mChart.getMaxYAxisCount(); i++) {
            mChart.getAxisLeft(i).setEnabled(false);
        }
    }
}
