/*
 * Adjusts the y-axis styling of a bar or line chart on top of the inherited default settings.
 * After the parent configuration runs, every left and right y-axis up to the chart's maximum axis
 * count gets three forced labels, a text color per side and a shared number formatter.
 */
package com.calnetor.iia.paper.morning.goodnewshot.chart;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.common.components.settings.DefaultBarLineSettings;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.CommonFormatter;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.EFormatterType;
import com.calnetor.iia.paper.R;
import com.github.mikephil.charting.components.YAxis;

/**
 * 自定义图表样式
 */
public class ChartSettings extends DefaultBarLineSettings {
    @Override
    public void yAxisConfig() {
        // Runs the default configuration first, so the settings below override it instead of being
        // overwritten by it.
        super.yAxisConfig();
        for (int i = 0; i < mChart.getMaxYAxisCount(); i++) {
            YAxis leftAxis = mChart.getAxisLeft(i);
            // Passing true forces exactly three evenly spaced labels, from the axis minimum to its
            // maximum.
            leftAxis.setLabelCount(3, true);
            leftAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.color_R3));
            leftAxis.setValueFormatter(new CommonFormatter(EFormatterType.NUMBER_NORMAL_WITH_FORMAT));
        }
        for (int i = 0; i < mChart.getMaxYAxisCount(); i++) {
            YAxis rightAxis = mChart.getAxisRight(i);
            rightAxis.setLabelCount(3, true);
            rightAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.color_Y3));
            rightAxis.setValueFormatter(new CommonFormatter(EFormatterType.NUMBER_NORMAL_WITH_FORMAT));

        }
    }
}
