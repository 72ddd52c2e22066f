/*
 * Builds a pie chart with no description, legend or slice labels and a no-data text, then lets an
 * optional IPieSettings change that setup. setPie only stores the MPPie; nothing is drawn until
 * show builds a PieDataSet from it, applies its colour list and hands the result to the chart.
 */
package com.calnetor.iia.module_chart.pie;

import android.content.Context;

import com.calnetor.common_chart.data.MPPie;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/**
 * Pie chart of one MPPie: setPie keeps the slices, show draws them with their colours.
 */
public class CommonPieChart extends PieChart {

    private MPPie mPie;

    public CommonPieChart(Context context, IPieSettings settings) {
        super(context);
        setDescription(null);
        getLegend().setEnabled(false);
        setDrawEntryLabels(false);
        setNoDataText("暂无数据");
        // Runs after the defaults above, so settings can override them; a null settings keeps the
        // defaults.
        if (settings != null) {
            settings.settings(this);
        }
    }

    public void setPie(MPPie pie) {
        mPie = pie;
    }

    public MPPie getPie() {
        return mPie;
    }

    public void show() {
        // With no pie or no values, show returns early and leaves whatever data the chart already
        // has.
        if (mPie == null || mPie.getValues() == null) {
            return;
        }
        PieDataSet dataSet = new PieDataSet(mPie.getValues(), "");
        // An empty or null colour list leaves the data set's default colours.
        if (mPie.getColorList() != null && !mPie.getColorList().isEmpty()) {
            dataSet.setColors(mPie.getColorList());
        }
        dataSet.setDrawValues(false);
        setData(new PieData(dataSet));
        invalidate();
    }
}
