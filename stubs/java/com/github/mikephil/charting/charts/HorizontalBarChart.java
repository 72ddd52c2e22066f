/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.HorizontalBarHighlighter;
import com.github.mikephil.charting.renderer.HorizontalBarChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRendererHorizontalBarChart;
import com.github.mikephil.charting.renderer.YAxisRendererHorizontalBarChart;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.TransformerHorizontalBarChart;
import com.github.mikephil.charting.utils.Utils;

/**
 * A bar chart with its axes swapped: the x positions run up the content (first entry at the
 * bottom) with their labels on the left (x axis at BOTTOM) or right (TOP), and the bars grow
 * sideways along the y axes, whose labels stand over (left axis) or under (right axis) the
 * content. Values given to its transformers are (y, x) pairs; getPixelForValues takes (x, y).
 */
public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        for (int i = 0; i < mMaxYAxisCount; i++) {
            mLeftAxisTransformer[i] = new TransformerHorizontalBarChart(mViewPortHandler);
            mRightAxisTransformer[i] = new TransformerHorizontalBarChart(mViewPortHandler);
            mAxisRendererLeft[i] = new YAxisRendererHorizontalBarChart(mViewPortHandler, mAxisLeft[i], mLeftAxisTransformer[i]);
            mAxisRendererRight[i] = new YAxisRendererHorizontalBarChart(mViewPortHandler, mAxisRight[i], mRightAxisTransformer[i]);
        }
        mXAxisRenderer = new XAxisRendererHorizontalBarChart(mViewPortHandler, mXAxis, mLeftAxisTransformer[0]);
        mRenderer = new HorizontalBarChartRenderer(this, mAnimator, mViewPortHandler);
        setHighlighter(new HorizontalBarHighlighter(this));
    }

    /** The y ranges go across the content, the x range up it. */
    @Override
    protected void prepareValuePxMatrix() {
        for (int i = 0; i < mMaxYAxisCount; i++) {
            mRightAxisTransformer[i].prepareMatrixValuePx(mAxisRight[i].mAxisMinimum, mAxisRight[i].mAxisRange,
                    mXAxis.mAxisRange, mXAxis.mAxisMinimum);
            mLeftAxisTransformer[i].prepareMatrixValuePx(mAxisLeft[i].mAxisMinimum, mAxisLeft[i].mAxisRange,
                    mXAxis.mAxisRange, mXAxis.mAxisMinimum);
        }
    }

    /** Room for the y labels over and under the content and for the x labels beside it. */
    @Override
    public void calculateOffsets() {
        float offsetLeft = 0f;
        float offsetRight = 0f;
        float offsetTop = 0f;
        float offsetBottom = 0f;
        for (int i = 0; i < mMaxYAxisCount; i++) {
            if (mAxisLeft[i].needsOffset()) {
                offsetTop = Math.max(offsetTop, labelHeight(i, true));
            }
            if (mAxisRight[i].needsOffset()) {
                offsetBottom = Math.max(offsetBottom, labelHeight(i, false));
            }
        }
        float xLabelWidth = mXAxis.mLabelRotatedWidth;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            XAxisPosition position = mXAxis.getPosition();
            if (position == XAxisPosition.BOTTOM) {
                offsetLeft += xLabelWidth + mXAxis.getXOffset();
            } else if (position == XAxisPosition.TOP) {
                offsetRight += xLabelWidth + mXAxis.getXOffset();
            } else if (position == XAxisPosition.BOTH_SIDED) {
                offsetLeft += xLabelWidth + mXAxis.getXOffset();
                offsetRight += xLabelWidth + mXAxis.getXOffset();
            }
        }
        offsetTop += getExtraTopOffset();
        offsetRight += getExtraRightOffset();
        offsetBottom += getExtraBottomOffset();
        offsetLeft += getExtraLeftOffset();
        float minOffset = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(
                Math.max(minOffset, offsetLeft),
                Math.max(minOffset, offsetTop),
                Math.max(minOffset, offsetRight),
                Math.max(minOffset, offsetBottom));
        prepareOffsetMatrix();
        prepareValuePxMatrix();
    }

    private float labelHeight(int index, boolean left) {
        android.graphics.Paint paint = left ? mAxisRendererLeft[index].getPaintAxisLabels()
                : mAxisRendererRight[index].getPaintAxisLabels();
        paint.setTextSize((left ? mAxisLeft[index] : mAxisRight[index]).getTextSize());
        return Utils.calcTextHeight(paint, "Q") + (left ? mAxisLeft[index] : mAxisRight[index]).getYOffset() * 2f;
    }

    /** The pixel of the value (x, y): x up the content, y across. */
    @Override
    public MPPointD getPixelForValues(float x, float y, AxisDependency axis, int index) {
        return getTransformer(axis, index).getPixelForValues(y, x);
    }

    /** The (x, y) values under a touch point. */
    @Override
    public MPPointD getValuesByTouchPoint(float x, float y, AxisDependency axis, int index) {
        MPPointD values = getTransformer(axis, index).getValuesByTouchPoint(x, y);
        double swap = values.x;
        values.x = values.y;
        values.y = swap;
        return values;
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        return new float[]{high.getDrawY(), high.getDrawX()};
    }

    /** The smallest x value in view (at the bottom of the content). */
    @Override
    public float getLowestVisibleX() {
        MPPointD pos = getTransformer(AxisDependency.LEFT, 0).getValuesByTouchPoint(mViewPortHandler.contentLeft(),
                mViewPortHandler.contentBottom());
        return (float) Math.max(mXAxis.mAxisMinimum, pos.y);
    }

    /** The largest x value in view (at the top of the content). */
    @Override
    public float getHighestVisibleX() {
        MPPointD pos = getTransformer(AxisDependency.LEFT, 0).getValuesByTouchPoint(mViewPortHandler.contentLeft(),
                mViewPortHandler.contentTop());
        return (float) Math.min(mXAxis.mAxisMaximum, pos.y);
    }
}
