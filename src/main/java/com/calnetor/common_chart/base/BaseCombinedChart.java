/*
 * Builds a combined chart that subclasses configure and fill. init swaps in BaseXAxis and a
 * BaseYAxisRenderer per y axis. setup then marks every fixed range as unset, turns zoom off, runs
 * the subclass' onSettings and attaches the gestures. Each show() rebuilds the CombinedData from
 * the ILine, IBar and ICandle sources and enables only the y axes some set uses. It then applies
 * fixed ranges and base labels, lets the subclass adjust renderers and description, and redraws. A
 * long press highlights by touch and informs the highlight and external listeners.
 * highlightRelationCharts mirrors a highlight's x onto the related charts.
 */
package com.calnetor.common_chart.base;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.data.IBar;
import com.calnetor.common_chart.data.ICandle;
import com.calnetor.common_chart.data.ILine;
import com.calnetor.common_chart.data.MPBar;
import com.calnetor.common_chart.data.MPCandle;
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
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.YAxisRenderer;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Combined chart (lines, bars, a candle series) built from the series its ILine/IBar/ICandle
 * hand it on show(), drawn with labelled x positions (BaseXAxis) and stock-style y labels
 * (BaseYAxisRenderer), with the markers its IMarkerView gives and highlights mirrored onto its
 * related charts. The subclass picks its theme settings in onSettings.
 */
public abstract class BaseCombinedChart<MV extends BaseMarkerView> extends CombinedChart {

    /**
     * Only the theme constructor changes it, and a null theme there keeps THEME_DEFAULT.
     */
    private ChartTheme mTheme = ChartTheme.THEME_DEFAULT;
    private ILine mLineImp;
    private IBar mBarImp;
    private ICandle mCandleImp;
    private IMarkerView<MV> mMarkerViewImp;
    private List<MV> mMarkerViews;
    private OnChartHighlightListener mChartHighlightListener;
    private OnChartExternalRelationListener mExternalRelationListener;
    private Chart[] mRelationCharts;
    /**
     * Set by the long-press gesture and cleared when the press ends. A value selection reaches the
     * external listener only while it is true.
     */
    private boolean mIsLongPress = false;
    /**
     * Handed to HighlightHelper on each long press; see setCheckNaNPosition.
     */
    private boolean mIsCheckNaNPosition = false;
    /** Fixed range and base value of each y axis; NaN / null where the caller set none. */
    private float[] mLeftMaxValue;
    private float[] mLeftMinValue;
    private Float[] mLeftBaseValue;
    private float[] mRightMaxValue;
    private float[] mRightMinValue;
    private Float[] mRightBaseValue;

    public BaseCombinedChart(Context context) {
        super(context);
        // setup needs mMaxYAxisCount and the base class' axes, so it runs only after super().
        setup();
    }

    public BaseCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public BaseCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    public BaseCombinedChart(Context context, ChartTheme theme) {
        super(context);
        // The theme is stored before setup, so onSettings can already read it through getTheme.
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
        // The x renderer is built against left axis 0's transformer, so x positions map through
        // that axis' matrix.
        mXAxisRenderer = new BaseXAxisRenderer(mViewPortHandler, (BaseXAxis) mXAxis, mLeftAxisTransformer[0]);
        // Each of the mMaxYAxisCount left and right axes gets its own BaseYAxisRenderer and
        // transformer. setAxisRange relies on these being BaseYAxisRenderer to hand them base
        // labels.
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
            // NaN means no fixed bound, and setAxisRange skips it, leaving that bound automatic.
            // The base arrays stay null for the same meaning.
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
        // Zero friction makes the chart stop as soon as the finger lifts instead of gliding on.
        setDragDecelerationFrictionCoef(0f);
        // onSettings runs after the defaults above, so it can override them. It runs before
        // gestures are attached and before any data exists.
        onSettings();
        setGestures();
    }

    protected abstract void onSettings();

    /** The description shown over the chart (e.g. a notice), or null for none. */
    protected abstract Description refreshDescription();

    /** Runs after the data is set and its axes enabled: labels and ranges of the axes. */
    protected abstract void setAxisExtra();

    /**
     * show() calls this after ranges and base labels are set, passing the live renderer arrays.
     * Renderers the subclass changes or replaces are the ones used by the next draw.
     */
    protected abstract void setAxisRenderer(BaseXAxisRenderer xAxisRenderer,
                                            YAxisRenderer[] leftYAxisRenderers, YAxisRenderer[] rightYAxisRenderers);

    public ChartTheme getTheme() {
        return mTheme;
    }

    public void setLineImp(ILine lineImp) {
        mLineImp = lineImp;
    }

    public void setBarImp(IBar barImp) {
        mBarImp = barImp;
    }

    public void setCandleImp(ICandle candleImp) {
        mCandleImp = candleImp;
    }

    /** Creates the markers at once; each is handed to the chart so markers are drawn. */
    public void setMarkerView(IMarkerView<MV> markerViewImp) {
        mMarkerViewImp = markerViewImp;
        // A null imp clears the list, so drawMarkers returns early. setMarker takes one marker at
        // a time, so the chart's own marker ends as the last one, while drawMarkers below draws
        // from the whole list.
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
        highlightRelationCharts(mRelationCharts, highlights);
    }

    static void highlightRelationCharts(Chart[] relationCharts, Highlight[] highlights) {
        if (relationCharts == null) {
            return;
        }
        for (Chart chart : relationCharts) {
            if (chart == null) {
                continue;
            }
            // A null or empty array clears that chart's highlight and sends no onRelationChanged
            // notice.
            if (highlights == null || highlights.length == 0) {
                chart.highlightValues(null);
                continue;
            }
            float x = highlights[0].getX();
            // Only the first highlight's x and y are used. HighlightHelper picks each related
            // chart's own entries at that position.
            chart.highlightValues(HighlightHelper.getHighlightsForEvent(chart, x, highlights[0].getY()));
            // Charts of other types are highlighted but get no relation callback.
            if (chart instanceof BaseCombinedChart) {
                ((BaseCombinedChart<?>) chart).onRelationChanged(x);
            } else if (chart instanceof BaseLineChart) {
                ((BaseLineChart<?>) chart).onRelationChanged(x);
            }
        }
    }

    void onRelationChanged(float x) {
        if (mExternalRelationListener != null) {
            // true marks the change as mirrored from a linked chart; this chart's own long-press
            // selections pass false.
            mExternalRelationListener.onChanged(x, true);
        }
    }

    /** With it, a long press only lands on x positions that hold a real (not NaN) value. */
    public void setCheckNaNPosition(boolean checkNaNPosition) {
        mIsCheckNaNPosition = checkNaNPosition;
    }

    /** Fixes the range of left axis index (null base: no base label). */
    public void setLeftAxisValue(int index, float max, float min, Float base) {
        // Indices outside 0..mMaxYAxisCount-1 are ignored, and values take effect on the next
        // show(). For example, (0, 10f, 2f, 5f) fixes left axis 0 to 2..10 with base label 5.00.
        if (index >= 0 && index < mMaxYAxisCount) {
            mLeftMaxValue[index] = max;
            mLeftMinValue[index] = min;
            mLeftBaseValue[index] = base;
        }
    }

    /**
     * Right axes format the base as a percentage in show(), so a base of 0.05f is labelled 5.00%.
     */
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
        // Data comes first so setAxisAfter can see which axes the sets use. Fixed ranges are
        // applied after the subclass' setAxisExtra, so non-NaN values set through setLeftAxisValue
        // or setRightAxisValue win over any it set. notifyDataSetChanged then recomputes with the
        // new limits.
        setChartData();
        setAxisAfter();
        // Left base labels are plain decimals: a base of 3.14159 gives 3.14.
        setAxisRange(mAxisLeft, mAxisRendererLeft, mLeftMaxValue, mLeftMinValue, mLeftBaseValue, new DecimalFormat("0.00"));
        // Right base labels are percentages: a base of 0.0523 gives 5.23%.
        setAxisRange(mAxisRight, mAxisRendererRight, mRightMaxValue, mRightMinValue, mRightBaseValue, new DecimalFormat("#0.00%"));
        setAxisRenderer((BaseXAxisRenderer) mXAxisRenderer, mAxisRendererLeft, mAxisRendererRight);
        setDescription(refreshDescription());
        notifyDataSetChanged();
        invalidate();
    }

    private void setChartData() {
        CombinedData data = new CombinedData();
        // A source contributes only when its list is non-empty. Series for which
        // setDataSetWithStyle returns null are dropped.
        if (mLineImp != null && mLineImp.getLines() != null && !mLineImp.getLines().isEmpty()) {
            LineData lineData = new LineData();
            for (MPLine line : mLineImp.getLines()) {
                LineDataSet dataSet = mLineImp.setDataSetWithStyle(line);
                if (dataSet != null) {
                    lineData.addDataSet(dataSet);
                }
            }
            data.setData(lineData);
        }
        if (mBarImp != null && mBarImp.getBars() != null && !mBarImp.getBars().isEmpty()) {
            BarData barData = new BarData();
            for (MPBar bar : mBarImp.getBars()) {
                BarDataSet dataSet = mBarImp.setDataSetWithStyle(bar);
                if (dataSet != null) {
                    barData.addDataSet(dataSet);
                }
            }
            data.setData(barData);
        }
        // The candle series needs non-null values and becomes the single set of its own
        // CandleData.
        if (mCandleImp != null) {
            MPCandle candle = mCandleImp.getCandle();
            if (candle != null && candle.getValues() != null) {
                CandleDataSet dataSet = mCandleImp.setDataSetWithStyle(candle);
                if (dataSet != null) {
                    data.setData(new CandleData(dataSet));
                }
            }
        }
        // The whole CombinedData is replaced on every show(), so earlier series remain only if the
        // sources return them again.
        setData(data);
    }

    /** Only the axes some data set is drawn against are shown; then the subclass' extras. */
    private void setAxisAfter() {
        enableUsedAxes(mAxisLeft, mAxisRight, mData);
        setAxisExtra();
    }

    /** Shows only the axes some data set of data is drawn against. */
    static void enableUsedAxes(YAxis[] left, YAxis[] right, ChartData<?> data) {
        // Every axis is disabled first, so an axis used only by the previous data is hidden. right
        // is indexed with the same i as left, so both arrays must be equally long.
        for (int i = 0; i < left.length; i++) {
            left[i].setEnabled(false);
            right[i].setEnabled(false);
        }
        for (IDataSet set : data.getDataSets()) {
            // The index picks one of the several axes on the set's side; for example, a LEFT set
            // with index 1 enables only left[1]. Out-of-range indices leave the set with no
            // enabled axis.
            int index = set.getAxisDependencyIndex();
            if (index < 0 || index >= left.length) {
                continue;
            }
            if (set.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                left[index].setEnabled(true);
            } else {
                right[index].setEnabled(true);
            }
        }
    }

    static void setAxisRange(YAxis[] axes, YAxisRenderer[] renderers, float[] max, float[] min,
                             Float[] base, DecimalFormat baseFormat) {
        for (int i = 0; i < axes.length; i++) {
            // A NaN bound is skipped, so the axis keeps whatever setAxisExtra or autoscaling gave
            // it.
            if (!Float.isNaN(max[i])) {
                axes[i].setAxisMaximum(max[i]);
            }
            if (!Float.isNaN(min[i])) {
                axes[i].setAxisMinimum(min[i]);
            }
            // Only BaseYAxisRenderer renderers take a base label; renderers of other types are
            // left unchanged.
            if (base[i] != null && renderers[i] instanceof BaseYAxisRenderer) {
                ((BaseYAxisRenderer) renderers[i]).setBaseValue(baseFormat.format(base[i]));
            }
        }
    }

    private void setGestures() {
        setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (mChartHighlightListener != null) {
                    // Taps and long presses both arrive here, and mIsLongPress tells the listener
                    // which one produced the selection.
                    mChartHighlightListener.onValueSelected(e, h, mIsLongPress, 3);
                }
                // Only long-press selections are forwarded to the external listener, with false
                // marking them as this chart's own.
                if (mExternalRelationListener != null && mIsLongPress) {
                    mExternalRelationListener.onChanged(e.getX(), false);
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
        setOnChartGestureListener(new BarLineGestures(this) {
            @Override
            void onLongPress(MotionEvent me) {
                mIsLongPress = true;
                // The flag is set first. Highlights come from the touch x alone, skipping NaN
                // positions when setCheckNaNPosition was turned on.
                Highlight[] highlights = HighlightHelper.getHighlightsForTouch(BaseCombinedChart.this, me.getX(), mIsCheckNaNPosition);
                if (mChartHighlightListener != null) {
                    mChartHighlightListener.onLongPressStart(highlights, 3);
                }
                // A null result skips the external listener; otherwise only the first highlight's
                // x is sent.
                if (mExternalRelationListener != null && highlights != null) {
                    mExternalRelationListener.onStartEvent(highlights[0].getX());
                }
            }

            @Override
            void onPressEnd() {
                // Clears the flag, so later tap selections are not reported as long-press ones.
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
        // Returns early unless markers were set, marker drawing is enabled and something is
        // highlighted.
        if (mMarkerViewImp == null || mMarkerViews == null || !isDrawMarkersEnabled() || !valuesToHighlight()) {
            return;
        }
        for (Highlight highlight : mIndicesToHighlight) {
            IDataSet dataSet = mData.getDataSetByHighlight(highlight);
            Entry e = mData.getEntryForHighlight(highlight);
            // Entries beyond the animation's current x phase are skipped, so markers do not run
            // ahead of an animating series. For example, 100 entries at phase 0.5 skip indices
            // above 50.
            if (dataSet == null || e == null
                    || dataSet.getEntryIndex(e) > dataSet.getEntryCount() * mAnimator.getPhaseX()) {
                continue;
            }
            float[] pos = getMarkerPosition(highlight);
            // A highlight whose marker point is scrolled out of the visible x range is passed over
            // for the next one.
            if (!mViewPortHandler.isInBoundsX(pos[0])) {
                continue;
            }
            // Sets that are neither line nor candle always count as drawing a horizontal line.
            // Line and candle sets count only when their horizontal indicator is on.
            boolean horizontal = !(dataSet instanceof LineDataSet) && !(dataSet instanceof CandleDataSet)
                    || dataSet instanceof LineDataSet && ((LineDataSet) dataSet).isHorizontalHighlightIndicatorEnabled()
                    || dataSet instanceof CandleDataSet && ((CandleDataSet) dataSet).isHorizontalHighlightIndicatorEnabled();
            for (MV markerView : mMarkerViews) {
                EMarkerPosition position = markerView.getMarkerPosition();
                boolean side = position == EMarkerPosition.MARKER_POS_LEFT || position == EMarkerPosition.MARKER_POS_RIGHT;
                if (side && !horizontal) {
                    continue;
                }
                // Each marker is filled through setMarkerData and refreshContent before
                // setMarkerPosition places and draws it.
                if (markerView.isMarkerShow()) {
                    mMarkerViewImp.setMarkerData(markerView, e);
                    markerView.refreshContent(e, highlight);
                    mMarkerViewImp.setMarkerPosition(markerView, canvas, pos);
                }
            }
            // Only the first highlight that passes the checks gets markers.
            return;
        }
    }

    /**
     * The chart's gestures as the two events the bases use: a long press starts, and the press
     * (or drag after it) ends.
     */
    abstract static class BarLineGestures implements OnChartGestureListener {

        /**
         * The chart whose drag and scroll state these gestures toggle.
         */
        private final BarLineChartBase<?> mChart;

        BarLineGestures(BarLineChartBase<?> chart) {
            mChart = chart;
        }

        abstract void onLongPress(MotionEvent me);

        abstract void onPressEnd();

        @Override
        public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        }

        @Override
        public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            // Taps leave the state alone. Any other gesture end, such as a long-press release or a
            // drag, restores dragging and scrolling and reports the end of the press.
            if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP
                    && lastPerformedGesture != ChartTouchListener.ChartGesture.DOUBLE_TAP) {
                // Dragging was turned off for the long press on a zoomed chart.
                mChart.setDragEnabled(true);
                mChart.enableScroll();
                onPressEnd();
            }
        }

        @Override
        public void onChartLongPressed(MotionEvent me) {
            // On a zoomed chart the finger moves the highlight instead of panning.
            mChart.setDragEnabled(mChart.getScaleX() <= 1);
            // Scrolling is switched off for the press, so moving the finger stays with the chart.
            // onChartGestureEnd turns it back on.
            mChart.disableScroll();
            // The subclass hook runs after the drag and scroll state is set. For example, a chart
            // at scaleX 2 has already stopped panning.
            onLongPress(me);
        }

        @Override
        public void onChartDoubleTapped(MotionEvent me) {
        }

        @Override
        public void onChartSingleTapped(MotionEvent me) {
        }

        @Override
        public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        }

        @Override
        public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        }

        @Override
        public void onChartTranslate(MotionEvent me, float dX, float dY) {
        }
    }
}
