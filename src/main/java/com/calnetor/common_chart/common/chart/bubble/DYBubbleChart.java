package com.calnetor.common_chart.common.chart.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.calnetor.common_chart.common.components.manager.BaseChartManager;
import com.calnetor.common_chart.data.IBubble;
import com.calnetor.common_chart.data.MPBubble;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.common_chart.listener.OnChartZoomListener;
import com.calnetor.common_chart.renderer.BaseXAxisRenderer;
import com.calnetor.common_chart.renderer.BaseYAxisRenderer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.github.mikephil.charting.charts.BubbleChart;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleDataSet;

/**
 * Bubble chart of a chart manager: its bubble series on the left axis, with the manager's fixed
 * left range and x labels; the look comes from the settings its wrapper was initialised with.
 */
public class DYBubbleChart extends BubbleChart {

    public DYBubbleChart(Context context) {
        super(context);
    }

    public DYBubbleChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnChartZoomListener mOnChartZoomListener;

    /** The listener is told the new scale of each axis that a touch changed. */
    public void setOnChartZoomListener(OnChartZoomListener listener) {
        mOnChartZoomListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float scaleX = getScaleX();
        float scaleY = getScaleY();
        boolean handled = super.onTouchEvent(event);
        if (mOnChartZoomListener != null) {
            if (getScaleX() != scaleX) {
                mOnChartZoomListener.zoomX(getScaleX());
            }
            if (getScaleY() != scaleY) {
                mOnChartZoomListener.zoomY(getScaleY());
            }
        }
        return handled;
    }

    @Override
    protected void init() {
        super.init();
        // The x axis is replaced before its renderer is built so that managers can label x
        // positions and restyle the renderer as in the line and bar charts.
        mXAxis = new BaseXAxis();
        mXAxisRenderer = new BaseXAxisRenderer(mViewPortHandler, (BaseXAxis) mXAxis, mLeftAxisTransformer[0]);
        for (int i = 0; i < mMaxYAxisCount; i++) {
            mAxisRendererLeft[i] = new BaseYAxisRenderer(mViewPortHandler, mAxisLeft[i], mLeftAxisTransformer[i]);
            mAxisRendererRight[i] = new BaseYAxisRenderer(mViewPortHandler, mAxisRight[i], mRightAxisTransformer[i]);
        }
    }

    /** Shows the manager's bubbles, replacing what the chart showed before. */
    public void show(BaseChartManager<?> manager) {
        highlightValues(null);
        BubbleData data = new BubbleData();
        IBubble bubble = manager.getBubble();
        if (bubble != null && bubble.getBubbles() != null) {
            for (MPBubble mpBubble : bubble.getBubbles()) {
                BubbleDataSet dataSet = bubble.setDataSetWithStyle(mpBubble);
                if (dataSet != null) {
                    data.addDataSet(dataSet);
                }
            }
        }
        setData(data);
        MPMaxMinPairs left = manager.getLeftMinMax();
        getAxisLeft(0).resetAxisMaximum();
        getAxisLeft(0).resetAxisMinimum();
        if (left != null) {
            getAxisLeft(0).setAxisMaximum(left.getMax());
            getAxisLeft(0).setAxisMinimum(left.getMin());
        }
        getAxisRight(0).setEnabled(false);
        manager.setAxisExtra(this);
        manager.setAxisRenderer((BaseXAxisRenderer) mXAxisRenderer, mAxisRendererLeft, mAxisRendererRight);
        notifyDataSetChanged();
        invalidate();
    }
}
