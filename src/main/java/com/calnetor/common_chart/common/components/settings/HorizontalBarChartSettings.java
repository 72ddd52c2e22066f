package com.calnetor.common_chart.common.components.settings;

/**
 * The look of a horizontal bar chart: the values are read on the right axis (under the bars),
 * the left one (over them) hidden.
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
