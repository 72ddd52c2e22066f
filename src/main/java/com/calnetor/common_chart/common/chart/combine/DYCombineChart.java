/*
 * Fills a combined chart from a chart manager: show(manager) clears old highlights and axis
 * ranges, takes the manager's line and bar sources, its ranges for axis 0, its highlight listener
 * and marker view, then calls the base show(). The manager is kept so that the axis-extra and
 * renderer hooks can forward to it.
 */
package com.calnetor.common_chart.common.chart.combine;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.base.BaseCombinedChart;
import com.calnetor.common_chart.common.components.manager.BaseChartManager;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.common_chart.highlight.IBarLineChartHighlightListener;
import com.calnetor.common_chart.marker.BaseMarkerView;
import com.calnetor.common_chart.marker.IBarLineMarkerView;
import com.calnetor.common_chart.renderer.BaseXAxisRenderer;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.renderer.YAxisRenderer;

/**
 * Combined chart of a chart manager: its lines and bars, x labels, fixed axis ranges, long-press highlight and
 * markers; the look comes from the settings its wrapper was initialised with.
 */
public class DYCombineChart extends BaseCombinedChart<BaseMarkerView> {

    /**
     * Null until show(manager) first runs; until then the two hooks below do nothing.
     */
    private BaseChartManager<?> mManager;

    public DYCombineChart(Context context) {
        super(context);
    }

    public DYCombineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DYCombineChart(Context context, ChartTheme theme) {
        super(context, theme);
    }

    /**
     * Left empty: styling comes from the settings passed to the wrapper's init.
     */
    @Override
    protected void onSettings() {
    }

    /** Shows the manager's data, replacing what the chart showed before. */
    public void show(BaseChartManager<?> manager) {
        mManager = manager;
        // Drops the highlight left from the previous data before that data is replaced.
        highlightValues(null);
        setLineImp(manager.getLine());
        setBarImp(manager.getBar());
        // Resets both ends of every axis, so a fixed range from an earlier manager does not carry
        // over; only axis 0 gets new values below.
        for (int i = 0; i < getMaxYAxisCount(); i++) {
            getAxisLeft(i).resetAxisMaximum();
            getAxisLeft(i).resetAxisMinimum();
            getAxisRight(i).resetAxisMaximum();
            getAxisRight(i).resetAxisMinimum();
        }
        MPMaxMinPairs left = manager.getLeftMinMax();
        MPMaxMinPairs right = manager.getRightMinMax();
        // NaN is passed wherever the manager gives no pair; e.g. a pair with max 10 and min 0 sets
        // 10 and 0 for left axis 0. The base is null, so there is no base label.
        setLeftAxisValue(0, left == null ? Float.NaN : left.getMax(), left == null ? Float.NaN : left.getMin(), null);
        setRightAxisValue(0, right == null ? Float.NaN : right.getMax(), right == null ? Float.NaN : right.getMin(), null);
        IBarLineChartHighlightListener highlightListener = manager.createHighlightListener();
        if (highlightListener != null) {
            // Both the listener and the marker view are configured with this chart before they are
            // installed; a null one is still passed on.
            highlightListener.config(this);
        }
        setOnChartHighlightListener(highlightListener);
        IBarLineMarkerView<BaseMarkerView> markerView = manager.createMarketView();
        if (markerView != null) {
            markerView.config(this);
        }
        setMarkerView(markerView);
        show();
    }

    @Override
    protected Description refreshDescription() {
        return null;
    }

    @Override
    protected void setAxisExtra() {
        if (mManager != null) {
            mManager.setAxisExtra(this);
        }
    }

    @Override
    protected void setAxisRenderer(BaseXAxisRenderer xAxisRenderer, YAxisRenderer[] leftYAxisRenderers, YAxisRenderer[] rightYAxisRenderers) {
        if (mManager != null) {
            mManager.setAxisRenderer(xAxisRenderer, leftYAxisRenderers, rightYAxisRenderers);
        }
    }
}
