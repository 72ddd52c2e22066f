/*
 * Supplies a TradingChart to BaseChartContainer, which places it under the loading overlay.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.container;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.TradingChart;

public class TradingChartContainer extends BaseChartContainer<TradingChart> {

    public TradingChartContainer(Context context) {
        super(context);
    }

    public TradingChartContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TradingChartContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public TradingChart setChartView() {
        return new TradingChart(mContext);
    }
}
