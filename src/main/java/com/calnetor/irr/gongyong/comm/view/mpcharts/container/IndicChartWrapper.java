/*
 * Gives BaseChartContainer an IndicChart to host beneath its loading overlay.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.container;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.IndicChart;

public class IndicChartWrapper extends BaseChartContainer<IndicChart> {

    public IndicChartWrapper(Context context) {
        super(context);
    }

    public IndicChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IndicChart setChartView() {
        return new IndicChart(mContext);
    }
}
