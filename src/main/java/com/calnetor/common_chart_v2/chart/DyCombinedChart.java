package com.calnetor.common_chart_v2.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.common_chart_v2.renderer.DyCandleStickChartRenderer;
import com.calnetor.common_chart_v2.renderer.DyCombinedChartRenderer;
import com.github.mikephil.charting.charts.CombinedChart;

/**
 * CombinedChart drawn by DyCombinedChartRenderer (hollow bars, candle max/min values, the data's
 * background band).
 */
public class DyCombinedChart extends CombinedChart {

    public DyCombinedChart(Context context) {
        super(context);
    }

    public DyCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DyCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new DyCombinedChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** The candle renderer; null until candle data has been set. */
    public DyCandleStickChartRenderer getCandleStickChartRenderer() {
        return ((DyCombinedChartRenderer) mRenderer).getCandleStickChartRenderer();
    }
}
