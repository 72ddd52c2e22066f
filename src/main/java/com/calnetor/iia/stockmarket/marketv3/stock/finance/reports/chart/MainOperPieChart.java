package com.calnetor.iia.stockmarket.marketv3.stock.finance.reports.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.iia.module_chart.pie.CommonPieChart;

/**
 * Pie of one year's main business composition, placed in a layout.
 */
public class MainOperPieChart extends CommonPieChart {

    public MainOperPieChart(Context context) {
        this(context, (AttributeSet) null);
    }

    public MainOperPieChart(Context context, AttributeSet attrs) {
        super(context, chart -> chart.setTouchEnabled(false));
    }
}
