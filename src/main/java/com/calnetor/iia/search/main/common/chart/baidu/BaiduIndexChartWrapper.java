/*
 * Draws the Baidu index as one LineChart line from a BaiduIndexDataLoader. The base wrapper gets
 * its chart from setChartView and shows the chart_loading layout until show hides it. show builds
 * one styled dataset from the loader's entries, pins the left axis to the MaxMin the loader builds
 * from those entries, and redraws.
 */
package com.calnetor.iia.search.main.common.chart.baidu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.wrapper.SingleChartWrapper;
import com.calnetor.iia.search.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * The Baidu index box's chart: one line of the daily index values a BaiduIndexDataLoader gives.
 */
public class BaiduIndexChartWrapper extends SingleChartWrapper<LineChart> {

    public BaiduIndexChartWrapper(Context context) {
        super(context);
    }

    public BaiduIndexChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduIndexChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LineChart setChartView(ChartTheme theme) {
        return new LineChart(getContext());
    }

    @Override
    public int getLoadingViewResId() {
        return R.layout.chart_loading;
    }

    /** Draws the loader's line; the y range follows its values. */
    public void show(BaiduIndexDataLoader loader) {
        hideLoading();
        // The legend label comes from a string resource. Circles and point values are turned off,
        // so only the line is drawn.
        LineDataSet dataSet = new LineDataSet(loader.getEntries(), getContext().getString(R.string.search_baidu_index));
        dataSet.setColor(ContextCompat.getColor(getContext(), R.color.color_B14));
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        LineChart chart = getChart();
        // Pinning the axis to the loader's own range lets the line fill the height. For example,
        // daily values from 120 to 480 give an axis from exactly 120 to 480.
        chart.getAxisLeft(0).setAxisMaximum(loader.getAllMaxMin().getMax());
        chart.getAxisLeft(0).setAxisMinimum(loader.getAllMaxMin().getMin());
        chart.setData(new LineData(dataSet));
        chart.invalidate();
    }
}
