/*
 * Keeps several bar or line charts in step on one x value. Each added chart gets its own selection
 * listener: when the user picks a value, the listener highlights the first drawable entry at that
 * x on every other chart, and when the user clears it, the listener clears them too. It then
 * forwards the event once to the single outside listener. The other charts are changed with their
 * callbacks switched off, so they never fire back into this wrapper.
 */
package com.calnetor.common_chart_v2.wrapper;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointD;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Joins charts that share their x values (a price chart over its volume chart, for instance): a
 * highlight on one shows the same x on the others, clearing it clears them all, and both are
 * reported once to the listener.
 */
public class CombinedTouchWrapper {

    /**
     * Every chart's listener reads this list on each event, so a chart added later is reached from
     * charts added earlier as well.
     */
    private final List<BarLineChartBase> mCharts = new ArrayList<>();
    /**
     * Optional: while null, events are only mirrored between the charts and reported nowhere.
     */
    private OnChartValueSelectedListener mListener;

    public void setOnValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    /**
     * A null chart is ignored; otherwise any selection listener the chart had is replaced by one
     * tied to this wrapper.
     */
    public void addChart(final BarLineChartBase chart) {
        if (chart == null) {
            return;
        }
        mCharts.add(chart);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Only x is carried across; y and the data set come from whatever the other chart
                // holds at that x.
                for (BarLineChartBase other : mCharts) {
                    if (other != chart) {
                        // highlightX also passes false to highlightValue, so the mirrored
                        // highlight does not come back here as a new selection.
                        highlightX(other, e.getX());
                    }
                }
                if (mListener != null) {
                    mListener.onValueSelected(e, h);
                }
            }

            @Override
            public void onNothingSelected() {
                for (BarLineChartBase other : mCharts) {
                    if (other != chart) {
                        // Passing false clears the highlight without a callback, for the same
                        // reason.
                        other.highlightValue(null, false);
                    }
                }
                if (mListener != null) {
                    mListener.onNothingSelected();
                }
            }
        });
    }

    /** Highlights, without telling any listener, the first value at x that chart has. */
    @SuppressWarnings("unchecked")
    static void highlightX(BarLineChartBase chart, float x) {
        ChartData data = chart.getData();
        if (data == null) {
            return;
        }
        // A CombinedData holds one sub-data per kind, and these are searched in getAllData order;
        // any other data is treated as a single part.
        List<BarLineScatterCandleBubbleData> parts = data instanceof CombinedData
                ? ((CombinedData) data).getAllData()
                : Collections.singletonList((BarLineScatterCandleBubbleData) data);
        for (int dataIndex = 0; dataIndex < parts.size(); dataIndex++) {
            BarLineScatterCandleBubbleData part = parts.get(dataIndex);
            for (int i = 0; i < part.getDataSetCount(); i++) {
                IBarLineScatterCandleBubbleDataSet<Entry> set = (IBarLineScatterCandleBubbleDataSet<Entry>) part.getDataSetByIndex(i);
                // Only entries at exactly x are returned; an entry whose y is NaN is a gap and is
                // passed over.
                for (Entry entry : set.getEntriesForXValue(x)) {
                    if (Float.isNaN(entry.getY())) {
                        continue;
                    }
                    // The pixel comes from the set's own axis transformer, so a set on the right
                    // axis is placed on that axis's scale.
                    MPPointD pixel = chart.getTransformer(set.getAxisDependency(), set.getAxisDependencyIndex())
                            .getPixelForValues(entry.getX(), entry.getY());
                    Highlight highlight = new Highlight(entry.getX(), entry.getY(), (float) pixel.x, (float) pixel.y, i, set.getAxisDependency());
                    // In a combined chart, the data index tells it which sub-data the set index i
                    // belongs to.
                    if (data instanceof CombinedData) {
                        highlight.setDataIndex(dataIndex);
                    }
                    chart.highlightValue(highlight, false);
                    return;
                }
            }
        }
        // No drawable entry at x in any set: the old highlight is cleared rather than left on a
        // different x.
        chart.highlightValue(null, false);
    }
}
