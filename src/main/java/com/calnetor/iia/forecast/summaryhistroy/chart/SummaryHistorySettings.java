package com.calnetor.iia.forecast.summaryhistroy.chart;

import com.calnetor.common_chart.common.components.settings.DefaultBarLineSettings;
import com.github.mikephil.charting.components.YAxis;

/**
 * The summary history chart's style: three labels on each y axis (low, middle, high).
 */
public class SummaryHistorySettings extends DefaultBarLineSettings {
    @Override
    public void yAxisConfig() {
        super.yAxisConfig();
        for (int i = 0; i < mChart.getMaxYAxisCount(); i++) {
            YAxis leftAxis = mChart.getAxisLeft(i);
            leftAxis.setLabelCount(3, true);
            YAxis rightAxis = mChart.getAxisRight(i);
            rightAxis.setLabelCount(3, true);
        }
    }
}
