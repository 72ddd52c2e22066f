package com.calnetor.common_chart_v2.controller;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Controller of a line chart that shows one line at a time: setSingleData styles the line through
 * initDataSet (for subclasses to extend) and shows it.
 */
public class BaseLineController<T extends LineChart> extends BaseBarLineController<T> {

    public BaseLineController(LineChart chart) {
        super(chart);
    }

    public void setSingleData(LineDataSet dataSet) {
        if (dataSet == null) {
            showNoData();
            return;
        }
        initDataSet(dataSet);
        hideLoading();
        mChart.setData(new LineData(dataSet));
    }

    protected void initDataSet(LineDataSet dataSet) {
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawHorizontalHighlightIndicator(false);
    }
}
