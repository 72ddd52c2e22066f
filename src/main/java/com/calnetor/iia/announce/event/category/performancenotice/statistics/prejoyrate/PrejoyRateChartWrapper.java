package com.calnetor.iia.announce.event.category.performancenotice.statistics.prejoyrate;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.iia.announce.event.common.event.chart.overview.OverviewChartWrapper;

/**
 * The bar chart of the industries' positive-notice rates (this period and a year earlier), scrolling across industries.
 */
public class PrejoyRateChartWrapper extends OverviewChartWrapper {

    public PrejoyRateChartWrapper(Context context) {
        super(context);
    }

    public PrejoyRateChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrejoyRateChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
