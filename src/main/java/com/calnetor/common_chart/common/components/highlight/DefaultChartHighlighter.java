package com.calnetor.common_chart.common.components.highlight;

import com.calnetor.common_chart.highlight.IBarLineChartHighlightListener;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * The plain highlight: a long press highlights the values under the finger (so their markers
 * show) and releasing clears them; a tap keeps the chart's own highlight.
 */
public class DefaultChartHighlighter implements IBarLineChartHighlightListener {

    private BarLineChartBase mChart;

    @Override
    public void config(BarLineChartBase chartBase) {
        mChart = chartBase;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h, boolean isHighlight, int index) {
    }

    @Override
    public void onLongPressStart(Highlight[] highlights, int index) {
        if (mChart != null) {
            mChart.highlightValues(highlights);
        }
    }

    @Override
    public void onLongPressEnd() {
        if (mChart != null) {
            mChart.highlightValues(null);
        }
    }
}
