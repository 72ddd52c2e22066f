/*
 * Hosts a KLineChart in BaseChartContainer, which adds the loading overlay above it.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.container;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.KLineChart;

public class KLineChartContainer extends BaseChartContainer<KLineChart> {

    public KLineChartContainer(Context context) {
        super(context);
    }

    public KLineChartContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KLineChartContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public KLineChart setChartView() {
        return new KLineChart(mContext);
    }
}
