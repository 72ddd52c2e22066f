package com.calnetor.irr.gongyong.comm.view.mpcharts.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Line renderer of the multi-axis line charts (BaseLineChart): each data set is drawn against the
 * Y axis its dependency index names; the point circles are drawn only when drawCircles is set.
 */
public class ExternalLineChartRenderer extends LineChartRenderer {

    private final boolean mDrawCircles;

    public ExternalLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler,
                                     boolean drawCircles) {
        super(chart, animator, viewPortHandler);
        mDrawCircles = drawCircles;
    }

    @Override
    public void drawExtras(Canvas c) {
        if (mDrawCircles) {
            super.drawExtras(c);
        }
    }
}
