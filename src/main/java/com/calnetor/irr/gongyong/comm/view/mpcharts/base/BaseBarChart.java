/*
 * A base bar chart that subclasses complete by supplying the bars, the styling for each bar, a
 * marker view and some axis hooks. Callers store axis ranges and then call show() to render.
 * Construction installs custom X, Y and bar renderers, default styling and gesture handling.
 * show() rebuilds the data sets from getBars(), enables the Y axes that the bars depend on,
 * applies stored max, min and base values, and hands the renderers to the subclass before a
 * redraw. A long-press flag set by the gesture listener is shared with value-selection callbacks,
 * and taps and long presses go to two optional listeners.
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
import com.calnetor.irr.gongyong.comm.view.mpcharts.buffer.CustomBarBuffer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.listener.OnChartClickListener;
import com.calnetor.irr.gongyong.comm.view.mpcharts.listener.OnChartHighlightListener;
import com.calnetor.irr.gongyong.comm.view.mpcharts.marker.BaseMarkerView;
import com.calnetor.irr.gongyong.comm.view.mpcharts.renderer.BaseXAxisRenderer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.renderer.BaseYAxisRenderer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.renderer.ExternalBarChartRenderer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * MV is the subclass's marker type; the base only refreshes its content, and it hands MV to
 * setMarkerData and setMarkerPosition for the entry and the canvas.
 */
public abstract class BaseBarChart<MV extends BaseMarkerView> extends BarChart {
    private static final String TAG = "BaseBarChart";
    // 是否处于长按状态
    private boolean mIsLongPress = false;
    /**
     * Receives single and double taps from the gesture listener; while null, taps are ignored.
     */
    private OnChartClickListener mChartClickListener;
    /**
     * Receives selections and long-press start and end; while null, a long press does not set the
     * flag, lock dragging or vibrate.
     */
    private OnChartHighlightListener mChartHighlightListener;
    // 是否选择NaN位置
    private boolean mIsCheckNaNPosition = false;

    /**
     * Created by createMarkerView() in initSetting and installed as the chart marker only when
     * non-null.
     */
    private MV mMarkerView;

    // 设置轴最大最小值时需要保存值
    private float[] mLeftMaxValue = new float[mMaxYAxisCount];
    /**
     * One slot per Y axis by dependency index. Float.MAX_VALUE in a max slot, Float.MIN_VALUE (the
     * smallest positive float, not the most negative) in a min slot and null in a base slot mean
     * unset, so a minimum of exactly Float.MIN_VALUE is never applied.
     */
    private float[] mRightMaxValue = new float[mMaxYAxisCount];
    private float[] mLeftMinValue = new float[mMaxYAxisCount];
    private float[] mRightMinValue = new float[mMaxYAxisCount];
    private Float[] mLeftBaseValue = new Float[mMaxYAxisCount];
    private Float[] mRightBaseValue = new Float[mMaxYAxisCount];

    public BaseBarChart(Context context) {
        this(context, null);
    }

    public BaseBarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initializers run only after super(...) returns and reset these arrays to zeros and
        // nulls; without restoring the sentinels here, show() would apply 0 as every axis max and
        // min.
        setMaxMinInit();
        // setXAxis casts getXAxis() to BaseXAxis, so this relies on init() having already replaced
        // the axis.
        defaultSetting();
    }

    /**
     * Replaces the stock X axis with a BaseXAxis and builds one custom renderer per left and right
     * Y-axis slot, each paired with its own transformer; the X renderer maps values through the
     * first left-axis transformer.
     */
    @Override
    protected void init() {
        super.init();
        initSetting();
        // 使用自定义的X轴及轴、柱状图渲染器
        mXAxis = new BaseXAxis();
        mXAxisRenderer = new BaseXAxisRenderer(mViewPortHandler, (BaseXAxis) mXAxis, mLeftAxisTransformer[0]);
        for (int i = 0; i < mAxisRendererLeft.length; i++) {
            mAxisRendererLeft[i] = new BaseYAxisRenderer(mViewPortHandler, getAxisLeft(i),
                    mLeftAxisTransformer[i]);
        }
        for (int i = 0; i < mAxisRendererRight.length; i++) {
            mAxisRendererRight[i] = new BaseYAxisRenderer(mViewPortHandler, getAxisRight(i),
                mRightAxisTransformer[i]);
        }

        mRenderer = new ExternalBarChartRenderer(this, mAnimator, mViewPortHandler,
                CustomBarBuffer.Mode.HORIZONTAL);
    }

    protected void defaultSetting() {
        setMinOffset(4f);
        setExtraBottomOffset(5);
        setDrawBorders(true);
        setBorderColor(ChartConstant.COLOR_BORDER_GREY);
        setBorderWidth(ChartConstant.DP_STROKE_DEFAULT);
        setDoubleTapToZoomEnabled(false);
        setXAxis();
        setYAxis();
    }

    // 初始数据
    protected void initSetting() {
        setLogEnabled(false);
        setInfoPaint();
        setDescription(null);
        setNoDataText("暂无数据");
        Legend legend = getLegend();
        legend.setEnabled(false);

        // Panning works only by direct drag, because scaling, pinch zoom and drag deceleration are
        // all off.
        setDragEnabled(true);
        setScaleEnabled(false);
        setPinchZoom(false);
        setDragDecelerationEnabled(false);
        setDragDecelerationFrictionCoef(0f);
        setMaxMinInit();

        // A subclass may return null, and the chart then has no marker.
        mMarkerView = createMarkerView();
        if (mMarkerView != null) {
            setMarker(mMarkerView);
        }

        setGestures();
    }

    /**
     * The info paint draws the no-data text, centred, with 12dp converted to pixels for the screen
     * density.
     */
    private void setInfoPaint() {
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(ChartConstant.COLOR_DESC_BLUE);
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        setPaint(mInfoPaint, PAINT_INFO);
    }

    /**
     * Called from both the constructor and initSetting, so any values stored earlier through
     * setLeftAxisValue or setRightAxisValue are discarded.
     */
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

    private void setXAxis() {
        BaseXAxis xAxis = (BaseXAxis) getXAxis();
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(9f);
        xAxis.setTextColor(ChartConstant.COLOR_FONT_GREY);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setYOffset(3f);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(ChartConstant.COLOR_GRID_GREY);
        xAxis.enableGridDashedLine(10f, 5f, 0);
        xAxis.setDrawAxisLine(false);

    }

    private void setYAxis() {
        for (int i = 0; i < mMaxYAxisCount; i++) {
            // Left axes draw labels inside the chart with dashed grid lines (10 on, 5 off); right
            // axes draw only their axis line.
            YAxis leftAxis = mAxisLeft[i];
            leftAxis.setDrawLabels(true);
            leftAxis.setTextSize(9f);
            leftAxis.setTextColor(ChartConstant.COLOR_FONT_GREY);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            leftAxis.setDrawGridLines(true);
            leftAxis.setGridColor(ChartConstant.COLOR_GRID_GREY);
            leftAxis.enableGridDashedLine(10f, 5f, 0);
            leftAxis.setDrawAxisLine(true);

            YAxis rightAxis = mAxisRight[i];
            rightAxis.setDrawLabels(false);
            rightAxis.setTextSize(9f);
            rightAxis.setTextColor(ChartConstant.COLOR_FONT_GREY);
            rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawAxisLine(true);

            // Each bar overwrites the enabled flag, so after the loop axis i is enabled only if
            // the last bar depends on it; show() recomputes this in setAxisAfter.
            List<MPBar> barList = getBars();
            if (barList != null) {
                for (int j = 0; j < barList.size(); j++) {
                    MPBar bar = barList.get(j);
                    if (bar.getDependency() == YAxis.AxisDependency.LEFT && bar.getDependencyIndex()
                            == i) {
                        leftAxis.setEnabled(true);
                    } else {
                        leftAxis.setEnabled(false);
                    }

                    if (bar.getDependency() == YAxis.AxisDependency.RIGHT && bar.getDependencyIndex()
                            == i) {
                        rightAxis.setEnabled(true);
                    } else {
                        rightAxis.setEnabled(false);
                    }
                }
            }

        }
    }

    /**
     * Both listeners read the two listener fields at event time, so the listeners can be set after
     * construction.
     */
    private void setGestures() {
        setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // mIsLongPress lets the listener tell a selection made during a long press from an
                // ordinary one.
                if(mChartHighlightListener != null) {
                    mChartHighlightListener.onValueSelected(e, h, mIsLongPress, ChartConstant.BAR_TYPE);
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
        setOnChartGestureListener(new OnChartGestureListener() {

            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                if(lastPerformedGesture == ChartTouchListener.ChartGesture.SINGLE_TAP){
                    if(mChartClickListener != null){
                        mChartClickListener.onSingleClick();
                    }
                } else if(lastPerformedGesture == ChartTouchListener.ChartGesture.DOUBLE_TAP){
                    if(mChartClickListener != null){
                        mChartClickListener.onDoubleClick();
                    }
                } else  {
                    if(mChartHighlightListener != null){
                        mIsLongPress = false;
                        setDragEnabled(true);
                        enableScroll();
                        mChartHighlightListener.onLongPressEnd();
                    }
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                if(mChartHighlightListener != null) {
                    mIsLongPress = true;
                    // While the chart is scaled in horizontally, dragging is switched off so that
                    // moving the finger during the press does not pan.
                    if(getScaleX() > 1f){
                        setDragEnabled(false);
                    } else {
                        setDragEnabled(true);
                    }
                    // Stops parent views from intercepting the touch stream until enableScroll
                    // runs when the gesture ends.
                    disableScroll();
                    // Resolves the touch into highlights through the X renderer's transformer and
                    // the NaN-position flag; getData() must be a BarData here.
                    Highlight[] highlights = ChartTool.getHighlights(me, (BarData) getData(), getRendererXAxis().getTransformer(), mIsCheckNaNPosition);
                    mChartHighlightListener.onLongPressStart(highlights, ChartConstant.BAR_TYPE);
                    // A 50 ms vibration confirms the long press.
                    VibrateHelper.simpleVibrate(getContext(), 50L);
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

    public void setOnChartClickListener(OnChartClickListener listener) {
        mChartClickListener = listener;
    }

    public void setOnChartHighlightListener(OnChartHighlightListener listener) {
        mChartHighlightListener = listener;
    }

    /**
     * Only stores the values; they take effect at the next show(). dependencyIndex must be from 0
     * to mMaxYAxisCount - 1. Pass the sentinels to leave a part automatic: for example, (0, 100f,
     * Float.MIN_VALUE, null) fixes only the maximum of left axis 0.
     */
    public void setLeftAxisValue(int dependencyIndex, float maxValue, float minValue, Float baseValue) {
        mLeftMaxValue[dependencyIndex] = maxValue;
        mLeftMinValue[dependencyIndex] = minValue;
        mLeftBaseValue[dependencyIndex] = baseValue;
    }

    public void setRightAxisValue(int dependencyIndex, float maxValue, float minValue, Float baseValue) {
        mRightMaxValue[dependencyIndex] = maxValue;
        mRightMinValue[dependencyIndex] = minValue;
        mRightBaseValue[dependencyIndex] = baseValue;
    }

    /**
     * Only slots that differ from their sentinels are applied, and unset slots leave the axis
     * bounds as they are, so a bound applied by an earlier show() stays.
     */
    private void setLeftRange() {
        for (int i = 0; i < mMaxYAxisCount; i++) {
            if (mLeftMaxValue[i] != Float.MAX_VALUE) {
                mAxisLeft[i].setAxisMaximum(mLeftMaxValue[i]);
            }
            if (mLeftMinValue[i] != Float.MIN_VALUE) {
                mAxisLeft[i].setAxisMinimum(mLeftMinValue[i]);
            }
            // The base value reaches the renderer as text with two decimals; the cast needs the
            // renderer built in init().
            if (mLeftBaseValue[i] != null) {
                ((BaseYAxisRenderer)mAxisRendererLeft[i]).setBaseValue(ChartFormatter.getInstance().decimalFormat("0.00", mLeftBaseValue[i]));
            }
        }
    }

    private void setRightRange() {
        for (int i = 0; i < mMaxYAxisCount; i++) {
            if (mRightMaxValue[i] != Float.MAX_VALUE) {
                mAxisRight[i].setAxisMaximum(mRightMaxValue[i]);
            }
            if (mRightMinValue[i] != Float.MIN_VALUE) {
                mAxisRight[i].setAxisMinimum(mRightMinValue[i]);
            }
            // Right-axis base values use the percent pattern, so the same number can be labelled
            // differently on the left and right.
            if (mRightBaseValue[i] != null) {
                ((BaseYAxisRenderer)mAxisRendererRight[i]).setBaseValue(ChartFormatter.getInstance().decimalFormat("#0.00%", mRightBaseValue[i]));
            }
        }
    }

    /**
     * Data comes first, then axis enablement and setAxisExtra, then the stored ranges, which
     * override anything setAxisExtra set on the same axis, and finally the renderer hook and the
     * redraw.
     */
    public void show() {
        setChartData();
        setAxisAfter();
        setLeftRange();
        setRightRange();
        setAxisRenderer((BaseXAxisRenderer)mXAxisRenderer, mAxisRendererLeft, mAxisRendererRight);
        invalidate();
    }

    /**
     * Called several times per show() and also during construction; it should return the same list
     * on each call and may return null.
     */
    protected abstract List<MPBar> getBars();
    protected abstract BarDataSet setBarStyle(MPBar bar);

    /**
     * Creates a BarData on the first run (no data or no data sets) and otherwise refills the
     * existing instance.
     */
    private void setChartData() {
        List<MPBar> barList = getBars();
        if (getData() == null || ((BarData)getData()).getDataSetCount() <= 0) {
            BarData data = new BarData();
            // With no bars the new BarData is never installed, and the chart's data stays as it
            // was.
            if (barList != null && barList.size() > 0) {
                List<IBarDataSet> dataSets = new ArrayList<>();
                for (MPBar bar : barList) {
                    dataSets.add(setBarStyle(bar));
                }
                for (IBarDataSet dataSet : dataSets) {
                    data.addDataSet(dataSet);
                }
                setData(data);
            }
        } else {
            BarData data = ((BarData)getData());
            // clearValues removes every data set, so each show() replaces the bars instead of
            // appending to them.
            data.clearValues();
            if (barList != null && barList.size() > 0) {
                for (MPBar bar : getBars()) {
                    IBarDataSet dataSet = setBarStyle(bar);
                    if(dataSet != null) {
                        data.addDataSet(dataSet);
                    }
                }
            }
            ((BarData)getData()).notifyDataChanged();
            notifyDataSetChanged();
        }
    }

    /**
     * Starts with every Y axis disabled and re-enables each one a bar depends on, following
     * isAxisVisible(); when bars share an axis the last bar decides. An index outside 0 to
     * mMaxYAxisCount - 1 throws.
     */
    private void setAxisAfter() {
        for (int i = 0; i < mMaxYAxisCount; i++) {
            YAxis leftAxis = mAxisLeft[i];
            YAxis rightAxis = mAxisRight[i];
            leftAxis.setEnabled(false);
            rightAxis.setEnabled(false);
        }
        List<MPBar> barList = getBars();
        if (barList != null) {
            for (int i = 0; i < barList.size(); i++) {
                MPBar bar = barList.get(i);
                if (bar.getDependency() == YAxis.AxisDependency.LEFT) {
                    mAxisLeft[bar.getDependencyIndex()].setEnabled(bar.isAxisVisible());
                } else if (bar.getDependency() == YAxis.AxisDependency.RIGHT) {
                    mAxisRight[bar.getDependencyIndex()].setEnabled(bar.isAxisVisible());
                }
            }
        }
        // Runs after enablement, so the subclass can adjust any axis before show() applies the
        // stored ranges.
        setAxisExtra();
    }

    protected abstract void setAxisExtra();

    /**
     * Read at each long press and passed to ChartTool when the touch becomes highlights.
     */
    public void setCheckNaNPosition(boolean isCheckNaNPosition) {
        mIsCheckNaNPosition = isCheckNaNPosition;
    }

    protected abstract MV createMarkerView();

    /**
     * Receives the custom renderers after the ranges are applied, just before invalidate().
     */
    protected abstract void setAxisRenderer(BaseXAxisRenderer xAxisRenderer, YAxisRenderer[] leftAxisRenders, YAxisRenderer[] rightAxisRenderers);

    /**
     * Must draw the marker itself: drawMarkers passes the canvas and the pixel position but never
     * calls the marker's draw.
     */
    protected abstract void setMarkerPosition(MV mv, Canvas c, float[] pos);
    protected abstract void setMarkerData(MV mv, Entry e);

    // 只绘制第一个处于可视范围内的Marker
    @Override
    protected void drawMarkers(Canvas canvas) {
        // Nothing is drawn when there is no marker, when markers are disabled or when nothing is
        // highlighted.
        if (mMarker == null || !isDrawMarkersEnabled() || !valuesToHighlight())
            return;
        boolean isDrawnMarker = false;
        for (int i = 0; i < mIndicesToHighlight.length; i++) {

            Highlight highlight = mIndicesToHighlight[i];

            IDataSet set = ((BarData)mData).getDataSetByIndex(highlight.getDataSetIndex());
            Entry e = ((BarData)mData).getEntryForHighlight(highlight);

            // Entries the X animation has not yet revealed are skipped: with 10 entries at phase
            // 0.5, index 6 exceeds 10 * 0.5 = 5 and is skipped, while index 5 is drawn.
            int entryIndex = set.getEntryIndex(e);
            if (e == null || entryIndex > set.getEntryCount() * mAnimator.getPhaseX())
                continue;
            final float[] pos = getMarkerPosition(highlight);

            boolean isInBounds;
            // For stacked sets only the X position is checked, so the marker still appears when
            // its Y lies outside the content area.
            if(set instanceof BarDataSet && ((BarDataSet) set).isStacked()){
                isInBounds = mViewPortHandler.isInBoundsX(pos[0]);
            } else {
                isInBounds = mViewPortHandler.isInBounds(pos[0], pos[1]);
            }
            // After one marker is drawn the remaining highlights are still visited but ignored, so
            // at most one marker appears per frame.
            if (isInBounds && !isDrawnMarker) {
                setMarkerData(mMarkerView, e);
                mMarker.refreshContent(e, highlight);
                setMarkerPosition(mMarkerView, canvas, pos);
                isDrawnMarker = true;
            }
        }
    }

}
