package com.calnetor.common_chart.base;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.data.ILine;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.common_chart.highlight.HighlightHelper;
import com.calnetor.common_chart.listener.OnChartExternalRelationListener;
import com.calnetor.common_chart.marker.BaseMarkerView;
import com.calnetor.common_chart.marker.EMarkerPosition;
import com.calnetor.common_chart.marker.IMarkerView;
import com.calnetor.common_chart.renderer.BaseXAxisRenderer;
import com.calnetor.common_chart.renderer.BaseYAxisRenderer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.calnetor.irr.gongyong.comm.view.mpcharts.listener.OnChartHighlightListener;
import com.calnetor.common_chart.renderer.BaseXAxisRenderer;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.YAxisRenderer;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Line chart built from the series its ILine hands it on show(), otherwise as BaseCombinedChart:
 * labelled x positions, stock-style y labels, the markers its IMarkerView gives and highlights
 * mirrored onto its related charts. The subclass picks its theme settings in onSettings.
 */
public abstract class BaseLineChart<MV extends BaseMarkerView> extends LineChart {

    private ChartTheme mTheme = ChartTheme.THEME_DEFAULT;
    private ILine mLineImp;
    private IMarkerView<MV> mMarkerViewImp;
    private List<MV> mMarkerViews;
    private OnChartHighlightListener mChartHighlightListener;
    private OnChartExternalRelationListener mExternalRelationListener;
    private Chart[] mRelationCharts;
    private boolean mIsLongPress = false;
    private boolean mIsCheckNaNPosition = false;
    /** Fixed range and base value of each y axis; NaN / null where the caller set none. */
    private float[] mLeftMaxValue;
    private float[] mLeftMinValue;
    private Float[] mLeftBaseValue;
    private float[] mRightMaxValue;
    private float[] mRightMinValue;
    private Float[] mRightBaseValue;

    public BaseLineChart(Context context) {
        super(context);
        setup();
    }

    public BaseLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public BaseLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    public BaseLineChart(Context context, ChartTheme theme) {
        super(context);
        if (theme != null) {
            mTheme = theme;
        }
        setup();
    }

    @Override
    protected void init() {
        super.init();
        // The x axis is replaced before its renderer is built: BaseXAxisRenderer draws the labels
        // the subclass keys by x position.
        mXAxis = new BaseXAxis();
        mXAxisRenderer = new BaseXAxisRenderer(mViewPortHandler, (BaseXAxis) mXAxis, mLeftAxisTransformer[0]);
        for (int i = 0; i < mMaxYAxisCount; i++) {
            mAxisRendererLeft[i] = new BaseYAxisRenderer(mViewPortHandler, mAxisLeft[i], mLeftAxisTransformer[i]);
            mAxisRendererRight[i] = new BaseYAxisRenderer(mViewPortHandler, mAxisRight[i], mRightAxisTransformer[i]);
        }
    }

    /** Runs once the theme is known: defaults, the subclass' settings and hooks, the gestures. */
    private void setup() {
        mLeftMaxValue = new float[mMaxYAxisCount];
        mLeftMinValue = new float[mMaxYAxisCount];
        mLeftBaseValue = new Float[mMaxYAxisCount];
        mRightMaxValue = new float[mMaxYAxisCount];
        mRightMinValue = new float[mMaxYAxisCount];
        mRightBaseValue = new Float[mMaxYAxisCount];
        for (int i = 0; i < mMaxYAxisCount; i++) {
            mLeftMaxValue[i] = Float.NaN;
            mLeftMinValue[i] = Float.NaN;
            mRightMaxValue[i] = Float.NaN;
            mRightMinValue[i] = Float.NaN;
        }
        setDescription(null);
        getLegend().setEnabled(false);
        setNoDataText("暂无数据");
        setScaleEnabled(false);
        setPinchZoom(false);
        setDoubleTapToZoomEnabled(false);
        setDragDecelerationFrictionCoef(0f);
        onSettings();
        setGestures();
    }

    protected abstract void onSettings();

    /** The description shown over the chart (e.g. a notice), or null for none. */
    protected abstract Description refreshDescription();

    /** Runs after the data is set and its axes enabled: labels and ranges of the axes. */
    protected abstract void setAxisExtra();

    protected abstract void setAxisRenderer(BaseXAxisRenderer xAxisRenderer,
                                            YAxisRenderer[] leftYAxisRenderers, YAxisRenderer[] rightYAxisRenderers);

    public ChartTheme getTheme() {
        return mTheme;
    }

    public void setLineImp(ILine lineImp) {
        mLineImp = lineImp;
    }

    /** Creates the markers at once; each is handed to the chart so markers are drawn. */
    public void setMarkerView(IMarkerView<MV> markerViewImp) {
        mMarkerViewImp = markerViewImp;
        mMarkerViews = markerViewImp == null ? null : markerViewImp.createMarkerView();
        if (mMarkerViews != null) {
            for (MV markerView : mMarkerViews) {
                setMarker(markerView);
            }
        }
    }

    public void setOnChartHighlightListener(OnChartHighlightListener listener) {
        mChartHighlightListener = listener;
    }

    public void setOnChartExternalRelationListener(OnChartExternalRelationListener listener) {
        mExternalRelationListener = listener;
    }

    public void setRelationCharts(Chart[] charts) {
        mRelationCharts = charts;
    }

    public Chart[] getRelationCharts() {
        return mRelationCharts;
    }

    /**
     * Highlights each related chart at the x of the first highlight (none for null) and tells
     * its external listener that a linked chart moved it.
     */
    public void setRelationChartsHighlight(Highlight[] highlights) {
        BaseCombinedChart.highlightRelationCharts(mRelationCharts, highlights);
    }

    void onRelationChanged(float x) {
        if (mExternalRelationListener != null) {
            mExternalRelationListener.onChanged(x, true);
        }
    }

    /** With it, a long press only lands on x positions that hold a real (not NaN) value. */
    public void setCheckNaNPosition(boolean checkNaNPosition) {
        mIsCheckNaNPosition = checkNaNPosition;
    }

    /** Fixes the range of left axis index (null base: no base label). */
    public void setLeftAxisValue(int index, float max, float min, Float base) {
        if (index >= 0 && index < mMaxYAxisCount) {
            mLeftMaxValue[index] = max;
            mLeftMinValue[index] = min;
            mLeftBaseValue[index] = base;
        }
    }

    public void setRightAxisValue(int index, float max, float min, Float base) {
        if (index >= 0 && index < mMaxYAxisCount) {
            mRightMaxValue[index] = max;
            mRightMinValue[index] = min;
            mRightBaseValue[index] = base;
        }
    }

    public Float[] getLeftBaseValue() {
        return mLeftBaseValue;
    }

    public Float[] getRightBaseValue() {
        return mRightBaseValue;
    }

    /** Builds the data from the series, then the axes, ranges, renderers and description. */
    public void show() {
        setChartData();
        setAxisAfter();
        BaseCombinedChart.setAxisRange(mAxisLeft, mAxisRendererLeft, mLeftMaxValue, mLeftMinValue, mLeftBaseValue, new DecimalFormat("0.00"));
        BaseCombinedChart.setAxisRange(mAxisRight, mAxisRendererRight, mRightMaxValue, mRightMinValue, mRightBaseValue, new DecimalFormat("#0.00%"));
        setAxisRenderer((BaseXAxisRenderer) mXAxisRenderer, mAxisRendererLeft, mAxisRendererRight);
        setDescription(refreshDescription());
        notifyDataSetChanged();
        invalidate();
    }

    private void setChartData() {
        LineData data = new LineData();
        if (mLineImp != null && mLineImp.getLines() != null) {
            for (MPLine line : mLineImp.getLines()) {
                LineDataSet dataSet = mLineImp.setDataSetWithStyle(line);
                if (dataSet != null) {
                    data.addDataSet(dataSet);
                }
            }
        }
        setData(data);
    }

    /** Only the axes some data set is drawn against are shown; then the subclass' extras. */
    private void setAxisAfter() {
        BaseCombinedChart.enableUsedAxes(mAxisLeft, mAxisRight, mData);
        setAxisExtra();
    }

    private void setGestures() {
        setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (mChartHighlightListener != null) {
                    mChartHighlightListener.onValueSelected(e, h, mIsLongPress, 3);
                }
                if (mExternalRelationListener != null && mIsLongPress) {
                    mExternalRelationListener.onChanged(e.getX(), false);
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
        setOnChartGestureListener(new BaseCombinedChart.BarLineGestures(this) {
            @Override
            void onLongPress(MotionEvent me) {
                mIsLongPress = true;
                Highlight[] highlights = HighlightHelper.getHighlightsForTouch(BaseLineChart.this, me.getX(), mIsCheckNaNPosition);
                if (mChartHighlightListener != null) {
                    mChartHighlightListener.onLongPressStart(highlights, 3);
                }
                if (mExternalRelationListener != null && highlights != null) {
                    mExternalRelationListener.onStartEvent(highlights[0].getX());
                }
            }

            @Override
            void onPressEnd() {
                mIsLongPress = false;
                if (mChartHighlightListener != null) {
                    mChartHighlightListener.onLongPressEnd();
                }
                if (mExternalRelationListener != null) {
                    mExternalRelationListener.onEndEvent();
                }
            }
        });
    }

    /**
     * Draws, for the first highlight in view, the first marker that shows: filled by the
     * subclass' setMarkerData and placed by its setMarkerPosition. Side markers hide for sets
     * that draw no horizontal highlight line.
     */
    @Override
    protected void drawMarkers(Canvas canvas) {
        if (mMarkerViewImp == null || mMarkerViews == null || !isDrawMarkersEnabled() || !valuesToHighlight()) {
            return;
        }
        for (Highlight highlight : mIndicesToHighlight) {
            IDataSet dataSet = mData.getDataSetByIndex(highlight.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(highlight);
            if (dataSet == null || e == null
                    || dataSet.getEntryIndex(e) > dataSet.getEntryCount() * mAnimator.getPhaseX()) {
                continue;
            }
            float[] pos = getMarkerPosition(highlight);
            if (!mViewPortHandler.isInBoundsX(pos[0])) {
                continue;
            }
            boolean horizontal = !(dataSet instanceof LineDataSet) && !(dataSet instanceof CandleDataSet)
                    || dataSet instanceof LineDataSet && ((LineDataSet) dataSet).isHorizontalHighlightIndicatorEnabled()
                    || dataSet instanceof CandleDataSet && ((CandleDataSet) dataSet).isHorizontalHighlightIndicatorEnabled();
            for (MV markerView : mMarkerViews) {
                EMarkerPosition position = markerView.getMarkerPosition();
                boolean side = position == EMarkerPosition.MARKER_POS_LEFT || position == EMarkerPosition.MARKER_POS_RIGHT;
                if (side && !horizontal) {
                    continue;
                }
                if (markerView.isMarkerShow()) {
                    mMarkerViewImp.setMarkerData(markerView, e);
                    markerView.refreshContent(e, highlight);
                    mMarkerViewImp.setMarkerPosition(markerView, canvas, pos);
                }
            }
            return;
        }
    }
}
