package com.calnetor.common_chart.common.components.manager;

import android.content.Context;
import android.util.SparseArray;

import com.calnetor.common_chart.data.IBar;
import com.calnetor.common_chart.data.IBubble;
import com.calnetor.common_chart.data.IExtra;
import com.calnetor.common_chart.data.ILine;
import com.calnetor.common_chart.data.MPBar;
import com.calnetor.common_chart.data.MPBubble;
import com.calnetor.common_chart.data.MPExtra;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.common_chart.highlight.IBarLineChartHighlightListener;
import com.calnetor.common_chart.loader.BaseDataLoader;
import com.calnetor.common_chart.marker.BaseMarkerView;
import com.calnetor.common_chart.marker.IBarLineMarkerView;
import com.calnetor.common_chart.renderer.BaseXAxisRenderer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.renderer.YAxisRenderer;

/**
 * What a DY chart shows, made once from the caller's data: its line, bar or bubble series, the
 * x-axis labels (extras), the fixed ranges of its left and right axes (set in afterMaxMinInit from
 * the series' value ranges, which count the lines first, then the bars, then the bubbles), its
 * highlight behaviour and markers.
 */
public abstract class BaseChartManager<T> extends BaseDataLoader<T> {

    private ILine mLine;
    private IBar mBar;
    private IBubble mBubble;
    private IExtra mExtra;
    private MPMaxMinPairs mLeftMinMax;
    private MPMaxMinPairs mRightMinMax;

    public BaseChartManager(Context context, T data) {
        super(context, data);
    }

    @Override
    protected void initParams(Context context) {
    }

    @Override
    protected void dataConvert(T data) {
        mLine = createLine(data);
        mBar = createBar(data);
        mBubble = createBubble(data);
        mExtra = createExtra(data);
    }

    protected ILine createLine(T data) {
        return null;
    }

    protected IBar createBar(T data) {
        return null;
    }

    protected IBubble createBubble(T data) {
        return null;
    }

    public IExtra createExtra(T data) {
        return null;
    }

    @Override
    protected MaxMin initMaxMinData() {
        MaxMin.Builder builder = new MaxMin.Builder();
        int index = 0;
        if (mLine != null && mLine.getLines() != null) {
            for (MPLine line : mLine.getLines()) {
                builder.addEntries(line.getValues(), index++);
            }
        }
        if (mBar != null && mBar.getBars() != null) {
            for (MPBar bar : mBar.getBars()) {
                builder.addEntries(bar.getValues(), index++);
            }
        }
        if (mBubble != null && mBubble.getBubbles() != null) {
            for (MPBubble bubble : mBubble.getBubbles()) {
                builder.addEntries(bubble.getValues(), index++);
            }
        }
        return builder.build();
    }

    /** The range of every series widened to be symmetric around zero. */
    public MPMaxMinPairs getAllCenterZeroPairs() {
        MPMaxMinPairs all = getAllMaxMin();
        float max = Math.max(Math.abs(all.getMax()), Math.abs(all.getMin()));
        return new MPMaxMinPairs(max, -max);
    }

    /** The fixed range of the left axis; null lets the chart fit it to the data. */
    public void setLeftMinMax(MPMaxMinPairs leftMinMax) {
        mLeftMinMax = leftMinMax;
    }

    public void setRightMinMax(MPMaxMinPairs rightMinMax) {
        mRightMinMax = rightMinMax;
    }

    public MPMaxMinPairs getLeftMinMax() {
        return mLeftMinMax;
    }

    public MPMaxMinPairs getRightMinMax() {
        return mRightMinMax;
    }

    public T getRawData() {
        return getData();
    }

    public ILine getLine() {
        return mLine;
    }

    public IBar getBar() {
        return mBar;
    }

    public IBubble getBubble() {
        return mBubble;
    }

    public IExtra getExtra() {
        return mExtra;
    }

    /** Puts each extra's text under its x position (a chart with a labelled x axis only). */
    public void setAxisExtra(Chart chart) {
        if (!(chart.getXAxis() instanceof BaseXAxis) || mExtra == null || mExtra.getExtras() == null) {
            return;
        }
        SparseArray<String> labels = new SparseArray<>();
        for (MPExtra extra : mExtra.getExtras()) {
            labels.put(extra.getX(), extra.getDesc());
        }
        ((BaseXAxis) chart.getXAxis()).setLabels(labels);
    }

    /** Lets a manager restyle the axis renderers after the data is set. */
    public void setAxisRenderer(BaseXAxisRenderer xAxisRenderer, YAxisRenderer[] leftYAxisRenderers, YAxisRenderer[] rightYAxisRenderers) {
    }

    /** What a long press does; null for the chart's own tap highlight only. */
    public IBarLineChartHighlightListener createHighlightListener() {
        return null;
    }

    /** The markers shown for a highlighted point; null for none. */
    public IBarLineMarkerView<BaseMarkerView> createMarketView() {
        return null;
    }
}
