package com.calnetor.iia_indic.chart.controller;

import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia_indic.utils.ChartUtils;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Reads an indicator card's chart: the newest value it draws and that value's time (the
 * timestamp its entry carries); "--" while the chart is empty.
 */
public class IndicChartController {
    private final CombinedChart mChart;

    public IndicChartController(CombinedChart chart) {
        mChart = chart;
    }

    public String getDataValue() {
        Entry last = lastEntry();
        return last == null ? "--" : NumberFormatUtils.number2Round(last.getY());
    }

    public String getTime() {
        Entry last = lastEntry();
        return last == null || !(last.getData() instanceof Long)
                ? "--" : ChartUtils.getLabel((Long) last.getData(), "yyyy-MM-dd");
    }

    /** The newest entry of the chart's first data set. */
    private Entry lastEntry() {
        if (mChart == null || mChart.getData() == null) {
            return null;
        }
        for (BarLineScatterCandleBubbleData data : mChart.getData().getAllData()) {
            if (data.getDataSetCount() > 0) {
                IDataSet<?> set = (IDataSet<?>) data.getDataSetByIndex(0);
                if (set.getEntryCount() > 0) {
                    return set.getEntryForIndex(set.getEntryCount() - 1);
                }
            }
        }
        return null;
    }
}
