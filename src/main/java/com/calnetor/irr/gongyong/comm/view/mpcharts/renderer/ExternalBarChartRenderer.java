package com.calnetor.irr.gongyong.comm.view.mpcharts.renderer;

import com.calnetor.irr.gongyong.comm.view.mpcharts.buffer.CustomBarBuffer;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Bar renderer of the multi-axis bar charts (BaseBarChart): the bars of each data set are laid out
 * by a CustomBarBuffer in the given mode (stacked values side by side in HORIZONTAL mode).
 */
public class ExternalBarChartRenderer extends BarChartRenderer {

    private final CustomBarBuffer.Mode mMode;

    public ExternalBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler,
                                    CustomBarBuffer.Mode mode) {
        super(chart, animator, viewPortHandler);
        mMode = mode;
    }

    @Override
    public void initBuffers() {
        BarData barData = mChart.getBarData();
        if (barData == null) {
            mBarBuffers = new BarBuffer[0];
            return;
        }
        mBarBuffers = new BarBuffer[barData.getDataSetCount()];
        for (int i = 0; i < mBarBuffers.length; i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            mBarBuffers[i] = new CustomBarBuffer(set.getEntryCount() * 4 * (set.isStacked() ? set.getStackSize() : 1),
                    barData.getDataSetCount(), set.isStacked(), mMode);
        }
    }
}
