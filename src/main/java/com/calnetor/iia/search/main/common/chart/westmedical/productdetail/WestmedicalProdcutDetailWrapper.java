/*
 * Shows the pie of a WestmedicalProdcutDetailLoader: show hides the loading view, wraps the
 * loader's entries in one data set with two colors, and hands it to the PieChart that setChartView
 * builds.
 */
package com.calnetor.iia.search.main.common.chart.westmedical.productdetail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.wrapper.SingleChartWrapper;
import com.calnetor.iia.search.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * The western medicine product screen's chart: the product's market share as a pie.
 */
public class WestmedicalProdcutDetailWrapper extends SingleChartWrapper<PieChart> {

    public WestmedicalProdcutDetailWrapper(Context context) {
        super(context);
    }

    public WestmedicalProdcutDetailWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WestmedicalProdcutDetailWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public PieChart setChartView(ChartTheme theme) {
        return new PieChart(getContext());
    }

    @Override
    public int getLoadingViewResId() {
        return R.layout.chart_loading;
    }

    public void show(WestmedicalProdcutDetailLoader loader) {
        hideLoading();
        PieDataSet dataSet = new PieDataSet(loader.getEntries(), getContext().getString(R.string.search_west_market_share));
        // With two colors, the first entry (the product's share) gets color_B14 and the remainder
        // gets color_H1; PieDataSet picks colors by entry index, so the loader's entry order
        // decides which slice gets which color.
        dataSet.setColors(ContextCompat.getColor(getContext(), R.color.color_B14), ContextCompat.getColor(getContext(), R.color.color_H1));
        dataSet.setDrawValues(false);
        PieChart chart = getChart();
        chart.getDescription().setEnabled(false);
        chart.setData(new PieData(dataSet));
        // invalidate redraws with the new data; without it the old frame stays until the next
        // redraw.
        chart.invalidate();
    }
}
