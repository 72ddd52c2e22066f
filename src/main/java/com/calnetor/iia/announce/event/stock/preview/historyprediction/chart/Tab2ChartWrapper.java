package com.calnetor.iia.announce.event.stock.preview.historyprediction.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.iia.announce.event.common.event.chart.overview.OverviewChartWrapper;

/**
 * The bar chart of a stock's notices over time (forecast limits and reported profit of each period).
 */
public class Tab2ChartWrapper extends OverviewChartWrapper {

    public Tab2ChartWrapper(Context context) {
        super(context);
    }

    public Tab2ChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Tab2ChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
