package com.calnetor.common_chart.common.components.manager;

import android.content.Context;

import com.calnetor.common_chart.data.IBubble;

/**
 * Manager of a bubble chart: the subclass turns the data into its bubble series.
 */
public abstract class BaseBubbleChartManager<T> extends BaseChartManager<T> {

    public BaseBubbleChartManager(Context context, T data) {
        super(context, data);
    }

    @Override
    protected abstract IBubble createBubble(T data);
}
