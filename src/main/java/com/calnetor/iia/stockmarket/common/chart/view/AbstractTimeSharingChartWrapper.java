package com.calnetor.iia.stockmarket.common.chart.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnetor.iia.stockmarket.common.chart.TimeSharingChartWrapper;

/**
 * An intraday chart that loads its own data for one security: start(secId) begins (and may keep
 * polling), stop() ends it. The chart itself (setLoader, the route services injected in the
 * constructor) is TimeSharingChartWrapper's.
 */
public abstract class AbstractTimeSharingChartWrapper extends TimeSharingChartWrapper {

    public AbstractTimeSharingChartWrapper(@NonNull Context context) {
        super(context);
    }

    public AbstractTimeSharingChartWrapper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractTimeSharingChartWrapper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the chart of the security and keeps it current. */
    public abstract void start(String secId);

    /** Stops loading. */
    public abstract void stop();
}
