/*
 * Wraps a chart in a FrameLayout with a loading overlay from R.layout.chart_loading placed over
 * it, both filling the container. The subclass supplies the chart through setChartView, which runs
 * inside this base constructor before subclass fields are set. So it should rely only on mContext,
 * which init assigns first. showLoading and hideLoading toggle the overlay and also notify
 * VdsAgent.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calnetor.irr.gongyong.R;
import com.github.mikephil.charting.charts.Chart;
import com.growingio.android.sdk.autoburry.VdsAgent;

public abstract class BaseChartContainer<T extends Chart> extends FrameLayout {

    private final LayoutParams mParams = new LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    private T mChart;
    private LinearLayout mLoading;
    protected Context mContext;

    public BaseChartContainer(Context context) {
        this(context, null);
    }

    public BaseChartContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseChartContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        initChart();
        initLoading();
    }

    private void initChart() {
        mChart = setChartView();
        // Added before the overlay, so the overlay is drawn on top of the chart.
        addView(mChart, mParams);
    }

    private void initLoading() {
        mLoading = (LinearLayout) View.inflate(mContext, R.layout.chart_loading, null);
        addView(mLoading, mParams);
    }

    public abstract T setChartView();

    public T getChart() {
        if (mChart == null) {
            initChart();
        }
        return mChart;
    }

    public void showLoading() {
        mLoading.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mLoading, VISIBLE);
    }

    public void hideLoading() {
        mLoading.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mLoading, GONE);
    }

    public boolean isLoading() {
        return mLoading.getVisibility() == VISIBLE;
    }


    /**
     * Hides the overlay before clearing the chart's data.
     */
    public void clear() {
        hideLoading();
        mChart.clear();
    }
}
