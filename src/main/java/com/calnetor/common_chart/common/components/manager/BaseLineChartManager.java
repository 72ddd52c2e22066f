package com.calnetor.common_chart.common.components.manager;

import android.content.Context;

import com.calnetor.common_chart.data.ILine;

/**
 * Manager of a line chart: the subclass turns the data into its line series.
 */
public abstract class BaseLineChartManager<T> extends BaseChartManager<T> {

    public BaseLineChartManager(Context context, T data) {
        super(context, data);
    }

    @Override
    protected abstract ILine createLine(T data);
}
