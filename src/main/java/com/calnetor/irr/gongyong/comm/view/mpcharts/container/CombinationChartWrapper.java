/*
 * Supplies a CombinationChart to BaseChartContainer, which stacks it under the shared loading
 * overlay.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.container;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.CombinationChart;

public class CombinationChartWrapper extends BaseChartContainer<CombinationChart> {

    public CombinationChartWrapper(Context context) {
        super(context);
    }

    public CombinationChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinationChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public CombinationChart setChartView() {
        return new CombinationChart(mContext);
    }
}
