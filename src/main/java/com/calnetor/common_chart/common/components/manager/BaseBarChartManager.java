package com.calnetor.common_chart.common.components.manager;

import android.content.Context;

import com.calnetor.common_chart.data.IBar;

/**
 * Manager of a bar chart: the subclass turns the data into its bar series.
 */
public abstract class BaseBarChartManager<T> extends BaseChartManager<T> {

    public BaseBarChartManager(Context context, T data) {
        super(context, data);
    }

    @Override
    protected abstract IBar createBar(T data);
}
