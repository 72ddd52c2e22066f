package com.calnetor.iia.announce.event.industry.detail.increaserate;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.iia.announce.event.common.event.chart.overview.OverviewChartWrapper;

/**
 * The bar chart of an industry's stocks' forecast growth (limits and last period's growth), scrolling across stocks.
 */
public class IncreaseRateChartWrapper extends OverviewChartWrapper {

    public IncreaseRateChartWrapper(Context context) {
        super(context);
    }

    public IncreaseRateChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IncreaseRateChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
