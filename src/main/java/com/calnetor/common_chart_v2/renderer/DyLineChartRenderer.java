/*
 * Adds nothing to the library's LineChartRenderer: the constructor passes chart, animator and view
 * port straight through, so lines are drawn exactly as the library draws them.
 */
package com.calnetor.common_chart_v2.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The line renderer of DyCombinedChart.
 */
public class DyLineChartRenderer extends LineChartRenderer {

    public DyLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
