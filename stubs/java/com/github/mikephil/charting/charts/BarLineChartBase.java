/* Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this build from the app's calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.listener.OnDrawListener;
import com.github.mikephil.charting.listener.OnDrawMarkerListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * Base of the charts with x and y axes. There are mMaxYAxisCount y axes on each side, each with
 * its own renderer and transformer; a data set is drawn against the axis its dependency (side)
 * and dependency index (number) name.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends Chart<T> implements BarLineScatterCandleBubbleDataProvider {

    /** How many y axes each side has. */
    public static final int MAX_Y_AXIS_COUNT = 8;

    protected int mMaxVisibleCount;
    protected boolean mAutoScaleMinMaxEnabled;
    protected boolean mPinchZoomEnabled;
    protected boolean mDoubleTapToZoomEnabled;
    protected boolean mHighlightPerDragEnabled;
    private boolean mDragXEnabled;
    private boolean mDragYEnabled;
    private boolean mScaleXEnabled;
    private boolean mScaleYEnabled;
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;
    protected boolean mDrawGridBackground;
    protected boolean mDrawBorders;
    protected boolean mClipValuesToContent;
    protected float mMinOffset;
    protected OnDrawListener mDrawListener;
    protected OnDrawMarkerListener mDrawMarkerListener;

    protected int mMaxYAxisCount;
    protected YAxis[] mAxisLeft;
    protected YAxis[] mAxisRight;
    protected YAxisRenderer[] mAxisRendererLeft;
    protected YAxisRenderer[] mAxisRendererRight;
    protected Transformer[] mLeftAxisTransformer;
    protected Transformer[] mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mMaxVisibleCount = 100;
        mPinchZoomEnabled = false;
        mDoubleTapToZoomEnabled = true;
        mHighlightPerDragEnabled = true;
        mDragXEnabled = true;
        mDragYEnabled = true;
        mScaleXEnabled = true;
        mScaleYEnabled = true;
        mMinOffset = 15.f;
        mMaxYAxisCount = MAX_Y_AXIS_COUNT;
        mAxisLeft = new YAxis[mMaxYAxisCount];
        mAxisRight = new YAxis[mMaxYAxisCount];
        mLeftAxisTransformer = new Transformer[mMaxYAxisCount];
        mRightAxisTransformer = new Transformer[mMaxYAxisCount];
        mAxisRendererLeft = new YAxisRenderer[mMaxYAxisCount];
        mAxisRendererRight = new YAxisRenderer[mMaxYAxisCount];
        for (int i = 0; i < mMaxYAxisCount; i++) {
            mAxisLeft[i] = new YAxis(AxisDependency.LEFT);
            mAxisRight[i] = new YAxis(AxisDependency.RIGHT);
            mLeftAxisTransformer[i] = new Transformer(mViewPortHandler);
            mRightAxisTransformer[i] = new Transformer(mViewPortHandler);
            mAxisRendererLeft[i] = new YAxisRenderer(mViewPortHandler, mAxisLeft[i], mLeftAxisTransformer[i]);
            mAxisRendererRight[i] = new YAxisRenderer(mViewPortHandler, mAxisRight[i], mRightAxisTransformer[i]);
            // Only the first axis of each side shows until the chart turns the others on.
            mAxisLeft[i].setEnabled(i == 0);
            mAxisRight[i].setEnabled(i == 0);
        }
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer[0]);
        setHighlighter(new ChartHighlighter(this));
        mChartTouchListener = new BarLineChartTouchListener(this, mViewPortHandler.getMatrixTouch(), 3f);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        // Unlike MPAndroidChart, which sets the axis ranges and offsets in notifyDataSetChanged
        // and, with auto scaling on, in autoScale, this draw redoes calcMinMax, the axis labels
        // and the offsets on every frame.
        if (mAutoScaleMinMaxEnabled) {
            mData.calcMinMaxY(getLowestVisibleX(), getHighestVisibleX());
        }
        calcMinMax();
        computeAxes();
        calculateOffsets();
        computeAxes();

        drawGridBackground(canvas);

        mXAxisRenderer.renderAxisLine(canvas);
        for (int i = 0; i < mMaxYAxisCount; i++) {
            mAxisRendererLeft[i].renderAxisLine(canvas);
            mAxisRendererRight[i].renderAxisLine(canvas);
        }
        // Grid lines always go under the data here, while MPAndroidChart can draw them over it.
        mXAxisRenderer.renderGridLines(canvas);
        for (int i = 0; i < mMaxYAxisCount; i++) {
            mAxisRendererLeft[i].renderGridLines(canvas);
            mAxisRendererRight[i].renderGridLines(canvas);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLimitLinesBehindDataEnabled()) {
            mXAxisRenderer.renderLimitLines(canvas);
        }
        for (int i = 0; i < mMaxYAxisCount; i++) {
            if (mAxisLeft[i].isEnabled() && mAxisLeft[i].isDrawLimitLinesBehindDataEnabled()) {
                mAxisRendererLeft[i].renderLimitLines(canvas);
            }
            if (mAxisRight[i].isEnabled() && mAxisRight[i].isDrawLimitLinesBehindDataEnabled()) {
                mAxisRendererRight[i].renderLimitLines(canvas);
            }
        }

        int clipRestoreCount = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        canvas.restoreToCount(clipRestoreCount);
        mRenderer.drawExtras(canvas);

        if (mXAxis.isEnabled() && !mXAxis.isDrawLimitLinesBehindDataEnabled()) {
            mXAxisRenderer.renderLimitLines(canvas);
        }
        for (int i = 0; i < mMaxYAxisCount; i++) {
            if (mAxisLeft[i].isEnabled() && !mAxisLeft[i].isDrawLimitLinesBehindDataEnabled()) {
                mAxisRendererLeft[i].renderLimitLines(canvas);
            }
            if (mAxisRight[i].isEnabled() && !mAxisRight[i].isDrawLimitLinesBehindDataEnabled()) {
                mAxisRendererRight[i].renderLimitLines(canvas);
            }
        }

        mXAxisRenderer.renderAxisLabels(canvas);
        for (int i = 0; i < mMaxYAxisCount; i++) {
            mAxisRendererLeft[i].renderAxisLabels(canvas);
            mAxisRendererRight[i].renderAxisLabels(canvas);
        }

        if (isClipValuesToContentEnabled()) {
            clipRestoreCount = canvas.save();
            canvas.clipRect(mViewPortHandler.getContentRect());
            mRenderer.drawValues(canvas);
            canvas.restoreToCount(clipRestoreCount);
        } else {
            mRenderer.drawValues(canvas);
        }

        drawDescription(canvas);
        if (mDrawMarkerListener != null) {
            mDrawMarkerListener.beforeDrawMarker(canvas);
        }
        drawMarkers(canvas);
        if (mDrawMarkerListener != null) {
            mDrawMarkerListener.afterDrawMarker(canvas);
        }
        if (mDrawListener != null) {
            mDrawListener.onDrawFinished(canvas);
        }
    }

    /** Computes every axis' label values for its current range. */
    protected void computeAxes() {
        for (int i = 0; i < mMaxYAxisCount; i++) {
            mAxisRendererLeft[i].computeAxis(mAxisLeft[i].mAxisMinimum, mAxisLeft[i].mAxisMaximum, mAxisLeft[i].isInverted());
            mAxisRendererRight[i].computeAxis(mAxisRight[i].mAxisMinimum, mAxisRight[i].mAxisMaximum, mAxisRight[i].isInverted());
        }
        mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
    }

    /** Prepares every transformer's value matrix from its axis range. */
    protected void prepareValuePxMatrix() {
        for (int i = 0; i < mMaxYAxisCount; i++) {
            mRightAxisTransformer[i].prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                    mAxisRight[i].mAxisRange, mAxisRight[i].mAxisMinimum);
            mLeftAxisTransformer[i].prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                    mAxisLeft[i].mAxisRange, mAxisLeft[i].mAxisMinimum);
        }
    }

    protected void prepareOffsetMatrix() {
        for (int i = 0; i < mMaxYAxisCount; i++) {
            mRightAxisTransformer[i].prepareMatrixOffset(mAxisRight[i].isInverted());
            mLeftAxisTransformer[i].prepareMatrixOffset(mAxisLeft[i].isInverted());
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        // Unlike MPAndroidChart's notifyDataSetChanged, this one computes no legend.
        if (mRenderer != null) {
            mRenderer.initBuffers();
        }
        calcMinMax();
        computeAxes();
        calculateOffsets();
        computeAxes();
    }

    /** Sets the axes' ranges from the data (y axes from the data sets drawn against them). */
    @Override
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        for (int i = 0; i < mMaxYAxisCount; i++) {
            calcYAxis(mAxisLeft[i], AxisDependency.LEFT, AxisDependency.RIGHT, i);
            calcYAxis(mAxisRight[i], AxisDependency.RIGHT, AxisDependency.LEFT, i);
        }
    }

    private void calcYAxis(YAxis axis, AxisDependency side, AxisDependency other, int index) {
        float[] range = yRange(side, index);
        if (range == null) {
            range = yRange(other, index);
        }
        if (range == null) {
            range = new float[]{mData.getYMin(), mData.getYMax()};
        }
        // With no entries, the bounds stay at Float.MAX_VALUE and -Float.MAX_VALUE, so they become
        // 0 and 0 here instead of being passed on.
        if (range[0] == Float.MAX_VALUE || range[1] == -Float.MAX_VALUE) {
            range[0] = 0f;
            range[1] = 0f;
        }
        axis.calculate(range[0], range[1]);
    }

    /** The y range of the data sets drawn against that axis, or null when there are none. */
    private float[] yRange(AxisDependency side, int index) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        boolean any = false;
        for (IBarLineScatterCandleBubbleDataSet<? extends Entry> set : mData.getDataSets()) {
            int setIndex = set.getAxisDependencyIndex();
            // An axis number outside 0 to mMaxYAxisCount - 1 counts as axis 0. For example, with 8
            // axes, a left set with index 9 or -1 widens left axis 0 and no other axis.
            int effective = setIndex >= 0 && setIndex < mMaxYAxisCount ? setIndex : 0;
            if (set.getAxisDependency() != side || effective != index) {
                continue;
            }
            any = true;
            min = Math.min(min, set.getYMin());
            max = Math.max(max, set.getYMax());
        }
        return any ? new float[]{min, max} : null;
    }

    /** Lays out the content inside the axis labels, the extra offsets and the minimum offset. */
    @Override
    public void calculateOffsets() {
        float offsetLeft = 0f;
        float offsetRight = 0f;
        float offsetTop = 0f;
        float offsetBottom = 0f;
        // With several enabled axes on one side, that side gets the width of the widest axis, not
        // the sum of the widths.
        for (int i = 0; i < mMaxYAxisCount; i++) {
            if (mAxisLeft[i].needsOffset()) {
                offsetLeft = Math.max(offsetLeft, mAxisLeft[i].getRequiredWidthSpace(mAxisRendererLeft[i].getPaintAxisLabels()));
            }
            if (mAxisRight[i].needsOffset()) {
                offsetRight = Math.max(offsetRight, mAxisRight[i].getRequiredWidthSpace(mAxisRendererRight[i].getPaintAxisLabels()));
            }
        }
        // Unlike MPAndroidChart, this reserves no room for a legend and keeps no custom view port.
        // Every draw calls this method and restrains the view port again, so offsets set some
        // other way last only until the next frame.
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float xLabelHeight = mXAxis.mLabelRotatedHeight + mXAxis.getYOffset();
            XAxisPosition position = mXAxis.getPosition();
            if (position == XAxisPosition.BOTTOM) {
                offsetBottom += xLabelHeight;
            } else if (position == XAxisPosition.TOP) {
                offsetTop += xLabelHeight;
            } else if (position == XAxisPosition.BOTH_SIDED) {
                offsetBottom += xLabelHeight;
                offsetTop += xLabelHeight;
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

    protected void drawGridBackground(Canvas c) {
        if (mDrawGridBackground) {
            c.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        if (mDrawBorders) {
            c.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
    }

    @Override
    protected float[] getMarkerPosition(Highlight high) {
        return new float[]{high.getDrawX(), high.getDrawY()};
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (mChartTouchListener == null || mData == null) {
            return false;
        }
        if (!mTouchEnabled) {
            return false;
        }
        return mChartTouchListener.onTouch(this, event);
    }

    @Override
    public void computeScroll() {
        if (mChartTouchListener instanceof BarLineChartTouchListener) {
            ((BarLineChartTouchListener) mChartTouchListener).computeScroll();
        }
    }

    // ---- zoom and view ----

    /** Zooms by the factors around the point x, y (pixels). */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        Matrix save = mViewPortHandler.zoom(scaleX, scaleY, x, -y);
        mViewPortHandler.refresh(save, this, false);
        calculateOffsets();
        postInvalidate();
    }

    /** Zooms out completely. */
    public void fitScreen() {
        Matrix save = mViewPortHandler.fitScreen();
        mViewPortHandler.refresh(save, this, false);
        calculateOffsets();
        postInvalidate();
    }

    /** Limits the zoom so that between minXRange and maxXRange x units are visible. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        float leastZoom = mXAxis.mAxisRange / maxXRange;
        float mostZoom = minXRange == 0f ? 0f : mXAxis.mAxisRange / minXRange;
        mViewPortHandler.setMinMaxScaleX(leastZoom, mostZoom);
    }

    /** The smallest x value in view. */
    @Override
    public float getLowestVisibleX() {
        MPPointD pos = getTransformer(AxisDependency.LEFT, 0).getValuesByTouchPoint(mViewPortHandler.contentLeft(),
                mViewPortHandler.contentBottom());
        return (float) Math.max(mXAxis.mAxisMinimum, pos.x);
    }

    /** The largest x value in view. */
    @Override
    public float getHighestVisibleX() {
        MPPointD pos = getTransformer(AxisDependency.LEFT, 0).getValuesByTouchPoint(mViewPortHandler.contentRight(),
                mViewPortHandler.contentBottom());
        return (float) Math.min(mXAxis.mAxisMaximum, pos.x);
    }

    /** The current zoom in x. */
    @Override
    public float getScaleX() {
        if (mViewPortHandler == null) {
            return 1f;
        }
        return mViewPortHandler.getScaleX();
    }

    /** The current zoom in y. */
    @Override
    public float getScaleY() {
        if (mViewPortHandler == null) {
            return 1f;
        }
        return mViewPortHandler.getScaleY();
    }

    public boolean isFullyZoomedOut() {
        return mViewPortHandler.isFullyZoomedOut();
    }

    // ---- axes ----

    public int getMaxYAxisCount() {
        return mMaxYAxisCount;
    }

    /** The left axis number index. */
    public YAxis getAxisLeft(int index) {
        return mAxisLeft[index];
    }

    public YAxis getAxisRight(int index) {
        return mAxisRight[index];
    }

    /** The axis of that side and number; a number beyond the chart's axes means the first axis. */
    public YAxis getAxis(AxisDependency axis, int index) {
        int i = index >= 0 && index < mMaxYAxisCount ? index : 0;
        return axis == AxisDependency.LEFT ? mAxisLeft[i] : mAxisRight[i];
    }

    /** The transformer of that axis; a number beyond the chart's axes means the first axis. */
    @Override
    public Transformer getTransformer(AxisDependency which, int index) {
        int i = index >= 0 && index < mMaxYAxisCount ? index : 0;
        return which == AxisDependency.LEFT ? mLeftAxisTransformer[i] : mRightAxisTransformer[i];
    }

    @Override
    public boolean isInverted(AxisDependency axis, int index) {
        return getAxis(axis, index).isInverted();
    }

    /** The pixel position of x, y on the given axis. */
    public MPPointD getPixelForValues(float x, float y, AxisDependency axis, int index) {
        return getTransformer(axis, index).getPixelForValues(x, y);
    }

    /** The values under the pixel point x, y on the given axis. */
    public MPPointD getValuesByTouchPoint(float x, float y, AxisDependency axis, int index) {
        return getTransformer(axis, index).getValuesByTouchPoint(x, y);
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setRendererLeftYAxis(YAxisRenderer renderer, int index) {
        mAxisRendererLeft[index] = renderer;
    }

    public void setRendererRightYAxis(YAxisRenderer renderer, int index) {
        mAxisRendererRight[index] = renderer;
    }

    // ---- settings ----

    public void setOnDrawListener(OnDrawListener drawListener) {
        mDrawListener = drawListener;
    }

    /** Called around the drawing of the markers. */
    public void setOnDrawListener(OnDrawMarkerListener drawMarkerListener) {
        mDrawMarkerListener = drawMarkerListener;
    }

    @Override
    public int getMaxVisibleCount() {
        // This class has no setter like MPAndroidChart's setMaxVisibleValueCount, so the count
        // stays at the 100 set in init unless a subclass changes it.
        return mMaxVisibleCount;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setDragEnabled(boolean enabled) {
        mDragXEnabled = enabled;
        mDragYEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragXEnabled || mDragYEnabled;
    }

    public boolean isDragXEnabled() {
        return mDragXEnabled;
    }

    public boolean isDragYEnabled() {
        return mDragYEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    // Nothing in this class sets mClipValuesToContent, unlike MPAndroidChart's
    // setClipValuesToContent, so onDraw draws the values unclipped unless a subclass sets it.
    public boolean isClipValuesToContentEnabled() {
        return mClipValuesToContent;
    }

    /** Border width in dp. */
    public void setBorderWidth(float width) {
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(width));
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    public float getMinOffset() {
        return mMinOffset;
    }

    /** The smallest offset (dp) of the content from the chart's edges. */
    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    /** With this on, the y axes fit the values in view whenever the view moves. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

}
