/*
 * Builds a reusable line chart on the charting library's LineChart. It styles the border, the X
 * axis and several paired left/right Y axes, and swaps in project axis and data renderers. Line
 * data, line styling, marker views and marker placement are left to subclasses. The superclass
 * constructor runs init(), which sets up touch behaviour, range sentinels, marker views and
 * renderers; defaultSetting() then styles the axes. Callers set listeners and optional per-axis
 * ranges, then call show(), which rebuilds the data from getLines(), toggles axis visibility,
 * applies ranges and base-value labels, and redraws, while long presses report highlights through
 * ChartTool.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.calnetor.common_utils.sys.VibrateHelper;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartFormatter;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartTool;
import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.listener.OnChartClickListener;
import com.calnetor.irr.gongyong.comm.view.mpcharts.listener.OnChartHighlightListener;
import com.calnetor.irr.gongyong.comm.view.mpcharts.marker.BaseMarkerView;
import com.calnetor.irr.gongyong.comm.view.mpcharts.marker.EMarkerPosition;
import com.calnetor.irr.gongyong.comm.view.mpcharts.renderer.BaseXAxisRenderer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.renderer.BaseYAxisRenderer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.renderer.ExternalLineChartRenderer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * MV is the subclass's marker view type; the list built by createMarkerView() is kept for
 * drawMarkers, and its elements are what setMarkerData and setMarkerPosition receive.
 */
public abstract class BaseLineChart<MV extends BaseMarkerView> extends LineChart {
    private static final String TAG = "BaseLineChart";

    /**
     * Needed for long-press handling as well as value selection: both long-press callbacks do
     * nothing when it is null, so without it a long press neither sets the long-press flag nor
     * blocks scrolling.
     */
    private OnChartHighlightListener mChartHighlightListener;

    /**
     * True from a long press until the next gesture end that is neither a single nor a double tap;
     * forwarded with every value selection.
     */
    private boolean mIsLongPress = false;

    /**
     * Null when the subclass returns null from createMarkerView(), in which case drawMarkers draws
     * nothing.
     */
    private ArrayList<MV> mMarkerViews;

    private OnChartClickListener mChartClickListener;

    /**
     * Passed unchanged to ChartTool.getHighlights on each long press; changed through
     * setCheckNaNPosition.
     */
    private boolean mIsCheckNaNPosition = false;

    // Filled by setMaxMinInit() from init(), which runs inside the super constructor,
    // so these must not have field initializers that would overwrite them afterwards.
    private float[] mLeftMaxValue;

    private float[] mRightMaxValue;

    private float[] mLeftMinValue;

    private float[] mRightMinValue;

    /**
     * Boxed so that null can mean no base value; a non-null value is formatted and handed to the
     * matching axis renderer in show().
     */
    private Float[] mLeftBaseValue;

    private Float[] mRightBaseValue;

    /**
     * The superclass constructor runs init() first, so defaultSetting() styles the axes only after
     * init() has finished.
     */
    public BaseLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        defaultSetting();
    }

    public BaseLineChart(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BaseLineChart(Context context) {
        this(context,null);
    }

    protected abstract List<MPLine> getLines();

    /**
     * Called from init() while the superclass constructor is still running, so the subclass's own
     * field initializers and constructor body have not yet run; the returned list may be null.
     */
    protected abstract ArrayList<MV> createMarkerView();

    protected abstract void setAxisExtra();

    /**
     * Hook called near the end of each show(), after ranges and base values are applied, with the
     * same renderer instances created in init().
     */
    protected abstract void setAxisRenderer(BaseXAxisRenderer xAxisRenderer, YAxisRenderer[] leftRenderer, YAxisRenderer[] rightRenderer);

    /**
     * Called from drawMarkers with the highlighted point's pixel position, after setMarkerData and
     * refreshContent; only the one chosen marker view reaches this call.
     */
    protected abstract void setMarkerPosition(final MV markerView, Canvas canvas, float[] position);

    /**
     * Called once per line on every show() to turn an MPLine into a styled data set.
     */
    protected abstract LineDataSet setLineStyle(MPLine lineSet);

    protected abstract void setMarkerData(final MV markerView, final Entry entry);

    @Override
    protected void init() {
        super.init();
        initSetting();
        mXAxis = new BaseXAxis();
        mXAxisRenderer = new BaseXAxisRenderer(mViewPortHandler, (BaseXAxis) mXAxis, mLeftAxisTransformer[0]);
        for (int i = 0; i < mAxisRendererLeft.length; i++) {
            mAxisRendererLeft[i] = new BaseYAxisRenderer(mViewPortHandler, getAxisLeft(i), mLeftAxisTransformer[i]);
        }
        for (int i = 0; i < mAxisRendererRight.length; i++) {
            mAxisRendererRight[i] = new BaseYAxisRenderer(mViewPortHandler, getAxisRight(i), mRightAxisTransformer[i]);
        }
        mRenderer = new ExternalLineChartRenderer(this, mAnimator, mViewPortHandler, true);
    }

    protected void defaultSetting() {
        setMinOffset(4);
        setExtraBottomOffset(5);
        setDrawBorders(true);
        setBorderColor(ChartConstant.COLOR_BORDER_GREY);
        setBorderWidth(ChartConstant.DP_STROKE_DEFAULT);
        setDoubleTapToZoomEnabled(false);
        setXAxis();
        setYAxis();
    }

    protected void initSetting() {
        // Dragging stays on while scaling and pinch zoom are off, and a friction coefficient of 0
        // stops a drag as soon as the finger lifts.
        this.setLogEnabled(false);
        this.setInfoPaint();
        this.setDescription(null);
        this.setNoDataText("暂无数据");
        this.getLegend().setEnabled(false);

        this.setDragEnabled(true);
        this.setScaleEnabled(false);
        this.setPinchZoom(false);
        this.setDragDecelerationEnabled(true);
        this.setDragDecelerationFrictionCoef(0f);

        // Must run before any setLeftAxisValue or setRightAxisValue call, since it allocates the
        // arrays those methods write into.
        setMaxMinInit();

        mMarkerViews = createMarkerView();
        if (mMarkerViews != null) {
            // Each marker view is passed to setMarker in list order; drawMarkers only checks that
            // mMarker is set and then picks from mMarkerViews itself.
            for(MV markerView : mMarkerViews) {
                setMarker(markerView);
            }
        }

        setGestures();
    }

    // Float.MAX_VALUE / Float.MIN_VALUE / null mark a bound that has not been set
    private void setMaxMinInit() {
        mLeftMaxValue = new float[mMaxYAxisCount];
        mRightMaxValue = new float[mMaxYAxisCount];
        mLeftMinValue = new float[mMaxYAxisCount];
        mRightMinValue = new float[mMaxYAxisCount];
        mLeftBaseValue = new Float[mMaxYAxisCount];
        mRightBaseValue = new Float[mMaxYAxisCount];
        for (int i = 0; i < mMaxYAxisCount; i++) {
            mLeftMaxValue[i] = Float.MAX_VALUE;
            mLeftMinValue[i] = Float.MIN_VALUE;
            mLeftBaseValue[i] = null;
            mRightMaxValue[i] = Float.MAX_VALUE;
            mRightMinValue[i] = Float.MIN_VALUE;
            mRightBaseValue[i] = null;
        }
    }

    /**
     * Text size 12 dp is converted to pixels; 7 is the library's info-paint slot
     * (Chart.PAINT_INFO), which draws the no-data text set in initSetting.
     */
    private void setInfoPaint() {
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(ChartConstant.COLOR_BASE);
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12));
        setPaint(mInfoPaint, 7);
    }

    private void setXAxis() {
        XAxis xAxis = this.getXAxis();
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(9f);
        xAxis.setTextColor(ChartConstant.COLOR_FONT_GREY);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setYOffset(3);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(ChartConstant.COLOR_GRID_GREY);
        // Dashes of length 10 with gaps of 5 and phase 0; the axis line itself is hidden and the
        // chart border is drawn instead.
        xAxis.enableGridDashedLine(10f, 5f, 0f);
        xAxis.setDrawAxisLine(false);
    }

    /**
     * Styles every axis slot up to mMaxYAxisCount, though show() later enables only the axes that
     * lines ask for. Left axes carry labels and a dashed grid; right axes draw only their axis
     * line.
     */
    private void setYAxis() {
        for (int i = 0; i < mMaxYAxisCount; i++) {
            YAxis yLeftAxis = mAxisLeft[i];
            yLeftAxis.setDrawLabels(true);
            yLeftAxis.setTextSize(9f);
            yLeftAxis.setTextColor(ChartConstant.COLOR_FONT_GREY);
            yLeftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            yLeftAxis.setDrawGridLines(true);
            yLeftAxis.setGridColor(ChartConstant.COLOR_GRID_GREY);
            yLeftAxis.enableGridDashedLine(10f, 5f, 0f);
            yLeftAxis.setDrawAxisLine(true);

            YAxis yRightAxis = mAxisRight[i];
            yRightAxis.setDrawLabels(false);
            yRightAxis.setTextSize(9f);
            yRightAxis.setTextColor(ChartConstant.COLOR_FONT_GREY);
            yRightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            yRightAxis.setDrawGridLines(false);
            yRightAxis.setDrawAxisLine(true);
        }
    }


    private void setGestures() {
        this.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (mChartHighlightListener != null) {
                    // The long-press flag is passed through so a listener can tell a long-press
                    // highlight from a tap selection. The trailing LINE_TYPE names the chart kind.
                    mChartHighlightListener.onValueSelected(e, h, mIsLongPress, ChartConstant.LINE_TYPE);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        this.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Taps go to the click listener only and leave the long-press state alone.
                if (lastPerformedGesture == ChartTouchListener.ChartGesture.SINGLE_TAP) {
                    if (mChartClickListener != null) mChartClickListener.onSingleClick();
                } else if (lastPerformedGesture == ChartTouchListener.ChartGesture.DOUBLE_TAP) {
                    if (mChartClickListener != null) mChartClickListener.onDoubleClick();
                } else {
                    // Any other ending gesture, including the end of a long press or a drag,
                    // clears the flag, restores dragging and parent scrolling, and tells the
                    // listener; this also happens when no long press was started.
                    if (mChartHighlightListener != null) {
                        mIsLongPress = false;
                        setDragEnabled(true);
                        enableScroll();
                        mChartHighlightListener.onLongPressEnd();
                    }
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                if (mChartHighlightListener != null) {
                    mIsLongPress = true;
                    // getScaleX() is the chart's X zoom; when zoomed in past 1, dragging is turned
                    // off so moving the finger during the long press does not pan the chart.
                    if (getScaleX() > 1.0) setDragEnabled(false);
                    else setDragEnabled(true);
                    // Keeps parent views from intercepting the touch stream while the long press
                    // lasts; enableScroll in onChartGestureEnd undoes it.
                    disableScroll();
                    // Highlights are found from the touch point using the X axis renderer's
                    // transformer, which init() wired to the first left axis transformer.
                    Highlight[] highlights = ChartTool.getHighlights(me, getLineData(), getRendererXAxis().getTransformer(), mIsCheckNaNPosition);
                    mChartHighlightListener.onLongPressStart(highlights, ChartConstant.LINE_TYPE);
                    VibrateHelper.simpleVibrate(getContext(), 50);
                }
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
        });
    }

    public void setOnChartClickListener(OnChartClickListener chartClickListener) {
        mChartClickListener = chartClickListener;
    }

    public void setOnChartHighlightListener(OnChartHighlightListener chartHighlightListener) {
        mChartHighlightListener = chartHighlightListener;
    }

    /**
     * Values take effect on the next show(). Passing Float.MAX_VALUE, Float.MIN_VALUE or null
     * leaves that bound or base untouched; for example, setLeftAxisValue(1, 100f, Float.MIN_VALUE,
     * null) pins axis 1's top at 100 and leaves its minimum as it was.
     */
    public void setLeftAxisValue(int index, float max, float min, Float base) {
        mLeftMaxValue[index] = max;
        mLeftMinValue[index] = min;
        mLeftBaseValue[index] = base;
    }

    /**
     * Same rules as the left version, but the base value is later formatted as a percentage.
     */
    public void setRightAxisValue(int index, float max, float min, Float base) {
        mRightMaxValue[index] = max;
        mRightMinValue[index] = min;
        mRightBaseValue[index] = base;
    }

    /**
     * A sentinel skips the setter rather than resetting the axis, so a bound applied by an earlier
     * show() stays on the YAxis after the stored value returns to the sentinel. The base value is
     * formatted with pattern "0.00" before it reaches the renderer.
     */
    private void setLeftRange() {
        for (int i = 0; i < mMaxYAxisCount; i++) {
            if (mLeftMaxValue[i] != Float.MAX_VALUE)
                mAxisLeft[i].setAxisMaximum(mLeftMaxValue[i]);
            if (mLeftMinValue[i] != Float.MIN_VALUE)
                mAxisLeft[i].setAxisMinimum(mLeftMinValue[i]);
            if (mLeftBaseValue[i] != null) {
                BaseYAxisRenderer baseYAxisRenderer = ((BaseYAxisRenderer) mAxisRendererLeft[i]);
                baseYAxisRenderer.setBaseValue(ChartFormatter.getInstance().decimalFormat("0.00", mLeftBaseValue[i]));
            }
        }
    }

    private void setRightRange() {
        for (int i = 0; i < mMaxYAxisCount; i++) {
            if (mRightMaxValue[i] != Float.MAX_VALUE)
                mAxisRight[i].setAxisMaximum(mRightMaxValue[i]);
            if (mRightMinValue[i] != Float.MIN_VALUE)
                mAxisRight[i].setAxisMinimum(mRightMinValue[i]);
            if (mRightBaseValue[i] != null) {
                BaseYAxisRenderer baseYAxisRenderer = ((BaseYAxisRenderer) mAxisRendererRight[i]);
                // Right axes use the percentage pattern "#0.00%" where left axes use "0.00".
                baseYAxisRenderer.setBaseValue(ChartFormatter.getInstance().decimalFormat("#0.00%", mRightBaseValue[i]));
            }
        }
    }

    /**
     * Data is rebuilt before axes are toggled from the same lines, and stored ranges are applied
     * after setAxisExtra, so non-sentinel bounds win over anything that hook sets. getLines() is
     * called more than once per show() and should return the same lines each time.
     */
    public void show() {
        setChartData();
        setAxisAfter();
        setLeftRange();
        setRightRange();
        setAxisRenderer((BaseXAxisRenderer) mXAxisRenderer, mAxisRendererLeft, mAxisRendererRight);
        this.invalidate();
    }

    private void setChartData() {
        List<MPLine> lines = getLines();
        // Existing data with at least one set is reused: its sets are cleared and rebuilt from the
        // lines, then both the data and the chart recompute. If there are no lines, the chart
        // keeps a LineData with no sets.
        if (this.getData() != null && ((LineData) this.getData()).getDataSetCount() > 0) {
            LineData lineData = (LineData) this.getData();
            lineData.clearValues();
            if (lines != null && lines.size() > 0) {
                for (MPLine lineSet : getLines()) {
                    LineDataSet lineDataSet = setLineStyle(lineSet);
                    if (lineDataSet != null)
                        lineData.addDataSet(lineDataSet);
                }
            }
            getLineData().notifyDataChanged();
            notifyDataSetChanged();
        } else {
            LineData lineData = new LineData();
            if (lines != null && lines.size() > 0) {
                List<ILineDataSet> dataSets = new ArrayList<>();
                for (MPLine lineSet : lines) {
                    dataSets.add(setLineStyle(lineSet));
                }
                for (ILineDataSet lineDataSet : dataSets) {
                    lineData.addDataSet(lineDataSet);
                }
                setData(lineData);
            }
        }
    }

    /**
     * All axes are hidden first, then each line enables its own axis by dependency and index; when
     * several lines share an axis, the last line's isAxisVisible() decides. Each dependency index
     * must stay below mMaxYAxisCount.
     */
    private void setAxisAfter() {
        for (int i = 0; i < mMaxYAxisCount; i++) {
            YAxis yLeftAxis = mAxisLeft[i];
            YAxis yRightAxis = mAxisRight[i];
            yLeftAxis.setEnabled(false);
            yRightAxis.setEnabled(false);
        }
        List<MPLine> lines = getLines();
        if (lines != null) {
            for (int i = 0; i < lines.size(); i++) {
                MPLine lineSet = lines.get(i);
                if (lineSet.getDependency() == YAxis.AxisDependency.LEFT) {
                    mAxisLeft[lineSet.getDependencyIndex()].setEnabled(lineSet.isAxisVisible());
                } else if (lineSet.getDependency() == YAxis.AxisDependency.RIGHT) {
                    mAxisRight[lineSet.getDependencyIndex()].setEnabled(lineSet.isAxisVisible());
                }
            }
        }
        // Runs last so a subclass can override the visibility chosen above.
        setAxisExtra();
    }

    /**
     * Takes effect on the next long press.
     */
    public void setCheckNaNPosition(boolean checkNaNPosition) {
        mIsCheckNaNPosition = checkNaNPosition;
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || mMarkerViews == null || !isDrawMarkersEnabled() || !valuesToHighlight())
            return;
        // only the first shown marker view is drawn, across all highlights
        boolean isMarkerDraw = false;
        for (Highlight highlight : mIndicesToHighlight) {
            IDataSet dataSet = ((LineData) mData).getDataSetByIndex(highlight.getDataSetIndex());
            Entry entry = ((LineData) mData).getEntryForHighlight(highlight);
            int index = dataSet.getEntryIndex(entry);

            // Skips highlights whose entry is missing or not yet revealed by the X animation: with
            // 100 entries and phase 0.5 the cutoff is 50, so index 51 is skipped while index 50 is
            // still drawn.
            if (entry == null || index > dataSet.getEntryCount() * mAnimator.getPhaseX()) continue;
            float[] pos = getMarkerPosition(highlight);

            // pos is in pixels; points scrolled outside the content area get no marker.
            if (!mViewPortHandler.isInBounds(pos[0], pos[1])) continue;

            for (MV markerView : mMarkerViews) {
                // Starts from the view's own flag and can only be turned off below.
                boolean isShow = markerView.isMarkerShow();
                if (dataSet instanceof LineDataSet) {
                    LineDataSet lineSet = (LineDataSet) dataSet;
                    if (markerView.getMarkerPosition() == EMarkerPosition.MARKER_POS_LEFT
                            || markerView.getMarkerPosition() == EMarkerPosition.MARKER_POS_RIGHT) {
                        // Left or right positioned marker views are hidden for a line without a
                        // horizontal highlight indicator, for this highlight only.
                        if (!lineSet.isHorizontalHighlightIndicatorEnabled())
                            isShow = false;
                    }
                }
                // Once one view has been drawn, every later view and highlight is passed over, so
                // marker list order and highlight order decide which single marker appears. Data
                // is set before refreshContent, and positioning comes last.
                if (isShow && !isMarkerDraw) {
                    setMarkerData(markerView, entry);
                    markerView.refreshContent(entry, highlight);
                    setMarkerPosition(markerView, canvas, pos);
                    isMarkerDraw = true;
                }
            }

        }
    }
}
