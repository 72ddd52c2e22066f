/*
 * Sets up a combined chart of bars with a border and no labels, taking the border and x grid
 * colour from the light or dark theme. Bars are stored in mBars through the IBar methods, and
 * setDataSetWithStyle styles each MPBar, with highlighting switched on or off per bar. The chart
 * is registered as its own OnChartHighlightListener: a long press or a value selection with a
 * popup highlights this chart and passes matching highlights, found by HighlightHelper, to the
 * relation charts; the end of a long press, or a selection without a popup, clears both.
 */
package com.calnetor.iia.module_chart.trading;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.ChartConstant;
import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.base.BaseCombinedChart;
import com.calnetor.common_chart.data.IBar;
import com.calnetor.common_chart.data.MPBar;
import com.calnetor.common_chart.highlight.HighlightHelper;
import com.calnetor.common_chart.marker.SimpleMarkerView;
import com.calnetor.common_chart.renderer.BaseXAxisRenderer;
import com.calnetor.iia.module_chart.R;
import com.calnetor.irr.gongyong.comm.view.mpcharts.listener.OnChartHighlightListener;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.YAxisRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Volume bars under a price chart (intraday or K-line), one colour per bar; long presses are
 * mirrored onto the relation charts.
 */
public class TradingChart extends BaseCombinedChart<SimpleMarkerView> implements IBar, OnChartHighlightListener {

    /**
     * setBars stores the caller's list itself, so setBar later clears and refills that same list.
     */
    private List<MPBar> mBars = new ArrayList<>();

    public TradingChart(Context context) {
        super(context);
    }

    public TradingChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TradingChart(Context context, ChartTheme theme) {
        super(context, theme);
    }

    @Override
    protected void onSettings() {
        // Any theme other than THEME_LIGHT gets the dark grid colour.
        boolean light = getTheme() == ChartTheme.THEME_LIGHT;
        int gridColor = light ? ContextCompat.getColor(getContext(), R.color.color_H3)
                : ContextCompat.getColor(getContext(), R.color.color_W1_10Alpha);
        setMinOffset(4f);
        setDrawBorders(true);
        setBorderColor(gridColor);
        setBorderWidth(0.5f);
        setDragEnabled(false);

        XAxis xAxis = getXAxis();
        xAxis.setDrawLabels(false);
        xAxis.setGridColor(gridColor);
        xAxis.setDrawAxisLine(false);
        // Every left and right axis up to getMaxYAxisCount is hidden the same way, so the chart
        // shows no y labels or grid.
        for (int i = 0; i < getMaxYAxisCount(); i++) {
            for (YAxis yAxis : new YAxis[]{getAxisLeft(i), getAxisRight(i)}) {
                yAxis.setDrawLabels(false);
                yAxis.setDrawGridLines(false);
                yAxis.setDrawAxisLine(false);
            }
        }

        setBarImp(this);
        // From here on this chart receives its own long press and selection callbacks, which drive
        // the highlight mirroring below.
        setOnChartHighlightListener(this);
    }

    @Override
    protected Description refreshDescription() {
        return null;
    }

    @Override
    protected void setAxisExtra() {
        // Half a bar of room at each end so the first and last bars are not cut.
        if (mData.getBarData() != null && mData.getBarData().getDataSetCount() > 0) {
            // Example: bar width 0.6 with x from 0 to 240 gives an x axis from -0.3 to 240.3.
            float barOffset = mData.getBarData().getBarWidth() / 2;
            getXAxis().setAxisMinimum(mData.getXMin() - barOffset);
            getXAxis().setAxisMaximum(mData.getXMax() + barOffset);
        }
    }

    @Override
    protected void setAxisRenderer(BaseXAxisRenderer xAxisRenderer, YAxisRenderer[] leftAxisRenderers,
                                   YAxisRenderer[] rightAxisRenderers) {
    }

    @Override
    public List<MPBar> getBars() {
        return mBars;
    }

    @Override
    public void setBar(MPBar bar) {
        mBars.clear();
        mBars.add(bar);
    }

    @Override
    public void setBars(List<MPBar> bars) {
        mBars = bars;
    }

    @Override
    public BarDataSet setDataSetWithStyle(MPBar bar) {
        if (bar.getValues() == null) {
            return null;
        }
        BarDataSet dataSet = new BarDataSet(bar.getValues(), bar.getName());
        dataSet.setColor(bar.getColor());
        if (bar.getColorList() != null && !bar.getColorList().isEmpty()) {
            dataSet.setColors(bar.getColorList());
        }
        dataSet.setAxisDependency(bar.getDependency());
        dataSet.setAxisDependencyIndex(bar.getDependencyIndex());
        dataSet.setDrawValues(false);
        // Each MPBar decides whether its bars can be highlighted; a highlighted bar is drawn fully
        // opaque in the shared highlight colour.
        dataSet.setHighlightEnabled(bar.isHighlightEnable());
        dataSet.setHighLightColor(ChartConstant.COLOR_HIGHLIGHT);
        dataSet.setHighLightAlpha(255);
        return dataSet;
    }

    @Override
    public void onLongPressStart(Highlight[] hs, int touchDownAt) {
        // This chart's highlight is set even for a null or empty array, which clears it, while the
        // relation charts are only changed when there is a first highlight.
        highlightValues(hs);
        if (hs != null && hs.length > 0) {
            // Only the first highlight's x and y are used to find the matching highlights on the
            // relation charts.
            setRelationChartsHighlight(HighlightHelper.getHighlightsForEvent(getRelationCharts(), hs[0].getX(), hs[0].getY()));
        }
    }

    @Override
    public void onLongPressEnd() {
        // Clearing this chart and the relation charts together keeps them in step when the press
        // ends.
        highlightValues(null);
        setRelationChartsHighlight(null);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h, boolean showPopup, int event) {
        // With a popup, both this chart and the relation charts are highlighted from the selected
        // entry itself; without one, every highlight is cleared.
        if (showPopup) {
            highlightValues(HighlightHelper.getHighlightsForEvent(this, e));
            setRelationChartsHighlight(HighlightHelper.getHighlightsForEvent(getRelationCharts(), e));
        } else {
            highlightValues(null);
            setRelationChartsHighlight(null);
        }
    }
}
