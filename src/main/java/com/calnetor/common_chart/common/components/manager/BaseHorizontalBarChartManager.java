package com.calnetor.common_chart.common.components.manager;

import android.content.Context;

/**
 * Manager of a horizontal bar chart: bars as in a bar chart, the x positions running down the
 * chart with their extras as labels.
 */
public abstract class BaseHorizontalBarChartManager<T> extends BaseBarChartManager<T> {

    public BaseHorizontalBarChartManager(Context context, T data) {
        super(context, data);
    }
}
