package com.calnetor.iia.forecast.main.summary.summarydetail.summary03.chart.line;

import com.calnetor.common_chart.common.components.settings.DefaultBarLineSettings;
import com.github.mikephil.charting.components.YAxis;

/**
 * The net inflow charts' style: three labels on the left axis (low, middle, high).
 */
public class FundFlowSettings extends DefaultBarLineSettings {
    @Override
    public void yAxisConfig() {
        super.yAxisConfig();
        for (int i = 0; i < mChart.getMaxYAxisCount(); i++) {
            YAxis leftAxis = mChart.getAxisLeft(i);
            leftAxis.setLabelCount(3, true);
        }
    }
}
