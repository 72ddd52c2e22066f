package com.calnetor.irr.gongyong.comm.view.mpcharts.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Combined renderer of the multi-axis charts (BaseCombinedChart): each part's renderer draws a
 * data set against the Y axis its dependency index names. The chart rebuilds the parts through
 * createRenderers whenever its data changes.
 */
public class ExternalCombinedChartRenderer extends CombinedChartRenderer {

    public ExternalCombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
