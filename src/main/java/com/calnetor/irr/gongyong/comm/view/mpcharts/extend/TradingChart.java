/*
 * Draws a bar chart with hidden axis labels and can apply one colour list to each bar data set it
 * builds. setBars stores the bars, and optionally the colours, that the base class reads through
 * getBars and setBarStyle. It creates no marker view. Highlights from long presses and selections
 * are applied here and copied to an optional related chart, in the same way as the time-sharing
 * chart.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.extend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.calnetor.irr.gongyong.comm.view.mpcharts.base.BaseBarChart;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.listener.OnChartHighlightListener;
import com.calnetor.irr.gongyong.comm.view.mpcharts.marker.BaseMarkerView;
import com.calnetor.irr.gongyong.comm.view.mpcharts.renderer.BaseXAxisRenderer;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.YAxisRenderer;

import java.util.List;

/**
 * 交易柱状图
 */
public class TradingChart extends BaseBarChart<BaseMarkerView> implements OnChartHighlightListener {
    private List<MPBar> bars;
    /**
     * Applied to every data set built by setBarStyle; when null, the data sets keep their default
     * colour.
     */
    private List<Integer> colors;

    private Chart mRelatedChart;

    public TradingChart(Context context) {
        super(context);
    }

    public TradingChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TradingChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initSetting() {
        super.initSetting();
        setOnChartHighlightListener(this);
    }

    public void setBars(List<MPBar> bars) {
        this.bars = bars;
    }

    /**
     * Both lists are kept by reference, and the colours apply only to data sets built after this
     * call.
     */
    public void setBars(List<MPBar> bars, List<Integer> colors) {
        setBars(bars);
        this.colors = colors;
    }

    @Override
    public void setAxisExtra() {
        XAxis xAxis = getXAxis();
        // Labels are hidden, but the forced count of 5 still sets five evenly spaced positions,
        // which the library also uses for grid lines.
        xAxis.setDrawLabels(false);
        xAxis.setLabelCount(5, true);

        for (YAxis axis : mAxisLeft) {
            axis.setDrawLabels(false);
            axis.setLabelCount(5, true);
        }
    }

    @Override
    protected void setAxisRenderer(BaseXAxisRenderer xAxisRenderer, YAxisRenderer[] leftYAxisRenderers,
                                   YAxisRenderer[] rightYAxisRenderers) {

    }

    @Override
    public BarDataSet setBarStyle(MPBar bar) {
        BarDataSet dataSet = new BarDataSet(bar.getValues(), bar.getName());
        if (null != colors) {
            // The library gives entry i the colour at index i modulo the list size, so a list with
            // one colour per entry colours each bar separately.
            dataSet.setColors(colors);
        }
        dataSet.setDrawValues(false);
        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(Color.BLACK);
        // Alpha 255 makes the black highlight fully opaque.
        dataSet.setHighLightAlpha(255);
        dataSet.setAxisDependency(bar.getDependency());
        dataSet.setAxisDependencyIndex(bar.getDependencyIndex());
        return dataSet;
    }

    @Override
    public List<MPBar> getBars() {
        return bars;
    }

    public void setRelation(Chart relatedChart) {
        mRelatedChart = relatedChart;
    }

    @Override
    protected BaseMarkerView createMarkerView() {
        // With a null marker view this chart shows no marker, and the two marker hooks below do
        // nothing.
        return null;
    }

    @Override
    protected void setMarkerData(BaseMarkerView marker, Entry e) {

    }

    @Override
    protected void setMarkerPosition(BaseMarkerView marker, Canvas c, float[] pos) {

    }

    @Override
    public void onLongPressStart(Highlight[] highlight, int chartType) {
        // The same Highlight array is passed to the related chart, so its indices must fit that
        // chart's data.
        highlightValues(highlight);
        if (null != mRelatedChart) {
            mRelatedChart.highlightValues(highlight);
        }
    }

    @Override
    public void onLongPressEnd() {
        highlightValues(null);
        if (null != mRelatedChart) {
            mRelatedChart.highlightValues(null);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h, boolean isLongPress, int chartType) {
        if (isLongPress) {
            highlightValues(new Highlight[]{h});
            if (null != mRelatedChart) {
                // The related chart gets a highlight built from the entry's x and y on data set
                // index 0, not a copy of h.
                Highlight selHight = new Highlight(e.getX(), e.getY(), 0);
                mRelatedChart.highlightValues(new Highlight[]{selHight});
            }
        } else {
            // A selection that is not a long press clears the highlights on both charts.
            highlightValues(null);
            if (null != mRelatedChart) {
                mRelatedChart.highlightValues(null);
            }
        }
    }
}
