/*
 * Builds a combined line, bar and candle chart on top of the charting library's CombinedChart,
 * with subclasses supplying series, styling, marker views and axis renderers through abstract
 * hooks. Callers may store per-axis maximum, minimum and base values, then call show(), which
 * rebuilds the chart data from getLines/getBars/getCandle, enables only the axes that series ask
 * for, applies the stored ranges and base labels, hands the renderers to the subclass and redraws.
 * Long presses turn into highlight callbacks through ChartTool, and the end of any other gesture
 * closes the long press. drawMarkers draws at most one marker view per pass.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.calnetor.common.whoseyourdaddy.log.DYLog;
import com.calnetor.common_utils.sys.VibrateHelper;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartFormatter;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartTool;
import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPCandle;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.highlight.ExternalCombinedHighlighter;
import com.calnetor.irr.gongyong.comm.view.mpcharts.listener.OnChartClickListener;
import com.calnetor.irr.gongyong.comm.view.mpcharts.listener.OnChartHighlightListener;
import com.calnetor.irr.gongyong.comm.view.mpcharts.marker.BaseMarkerView;
import com.calnetor.irr.gongyong.comm.view.mpcharts.marker.EMarkerPosition;
import com.calnetor.irr.gongyong.comm.view.mpcharts.renderer.BaseXAxisRenderer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.renderer.BaseYAxisRenderer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.renderer.ExternalCombinedChartRenderer;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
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
 * Generic over the marker view type so that createMarkerView, setMarkerData and setMarkerPosition
 * all work with the subclass's own marker class. The per-axis range arrays are sized by the
 * inherited mMaxYAxisCount and are indexed by the same axis index the series carry.
 */
public abstract class BaseCombinedChart<MV extends BaseMarkerView> extends CombinedChart {
    private static final String TAG = BaseCombinedChart.class.getSimpleName();
    private OnChartClickListener mChartClickListener;
    private OnChartHighlightListener mChartHighlightListener;
    private ArrayList<MV> mMarkerViews;
    private boolean mIsLongPress = false;
    /**
     * Passed to ChartTool.getHighlights on each long press, so a change made through
     * setCheckNaNPosition applies from the next long press.
     */
    private boolean mIsCheckNaNPosition = false;
    /**
     * Field initializers run only after the superclass constructor returns. If init() has already
     * filled these arrays during super(...), they are replaced here by arrays of zeros and nulls,
     * which is why the three-argument constructor calls setMaxMinInit() again.
     */
    private float[] mLeftMaxValue = new float[mMaxYAxisCount];
    private float[] mRightMaxValue = new float[mMaxYAxisCount];
    private float[] mLeftMinValue = new float[mMaxYAxisCount];
    private float[] mRightMinValue = new float[mMaxYAxisCount];
    private Float[] mLeftBaseValue = new Float[mMaxYAxisCount];
    private Float[] mRightBaseValue = new Float[mMaxYAxisCount];

    public BaseCombinedChart(Context context) {
        this(context, null, 0);
    }

    public BaseCombinedChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must follow super(...) so that the "unset" sentinels overwrite the zero/null arrays left
        // by the field initializers. defaultSetting then configures axes that exist only once the
        // superclass has built them.
        setMaxMinInit();
        defaultSetting();
    }

    @Override
    protected void init() {
        // super.init() has to run first because the lines below use mViewPortHandler and the axis
        // transformer arrays.
        super.init();

        initSetting();

        // Replaces the superclass X axis so that the cast to BaseXAxis in setXAxis and in show()
        // holds. Its renderer maps values with the first left-axis transformer.
        mXAxis = new BaseXAxis();
        mXAxisRenderer = new BaseXAxisRenderer(mViewPortHandler, (BaseXAxis)mXAxis, mLeftAxisTransformer[0]);

        for (int i = 0; i < mAxisRendererLeft.length; i++) {
            mAxisRendererLeft[i] = new BaseYAxisRenderer(mViewPortHandler, getAxisLeft(i), mLeftAxisTransformer[i]);
        }

        for (int i = 0; i < mAxisRendererRight.length; i++) {
            mAxisRendererRight[i] = new BaseYAxisRenderer(mViewPortHandler, getAxisRight(i), mRightAxisTransformer[i]);
        }

        // The highlighter and the renderer are replaced here, and setData recreates the
        // highlighter and rebuilds the renderer's sub-renderers whenever new data arrives.
        setHighlighter(new ExternalCombinedHighlighter(this,this ));
        mRenderer = new ExternalCombinedChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public void setData(CombinedData data) {
        mData = data;
        // Forces viewport offsets to be recalculated for the new data. A null argument clears the
        // data and returns before any formatter or renderer work.
        mOffsetsCalculated = false;
        if (mData == null) {
            return;
        }

        // calculate how many digits are needed
        for (IDataSet set : mData.getDataSets()) {
            int yAxisIndex = set.getAxisDependencyIndex();
            // Only sets on an axis index below 8 feed setupDefaultFormatter. It is called once per
            // set with that axis's min and max, so later sets run after earlier ones on the same
            // default formatter.
            if(yAxisIndex < 8) {
                setupDefaultFormatter(mData.getYMin(yAxisIndex), mData.getYMax(yAxisIndex));
            }
        }

        for (IDataSet set : mData.getDataSets()) {
            // Sets that report needing a formatter, or that already share the default one, get
            // mDefaultValueFormatter. Sets with a custom formatter keep it.
            if (set.needsFormatter() || set.getValueFormatter() == mDefaultValueFormatter)
                set.setValueFormatter(mDefaultValueFormatter);
        }

        notifyDataSetChanged();
        if (mLogEnabled)
            DYLog.INSTANCE.i("MPAndroidChart", "Data is set.");

        setHighlighter(new ExternalCombinedHighlighter(this, this));
        ((ExternalCombinedChartRenderer)mRenderer).createRenderers();
        mRenderer.initBuffers();
    }

    /**
     * Runs from the constructor after construction of the superclass, unlike initSetting, which
     * runs inside init().
     */
    protected void defaultSetting() {
        setMinOffset(4f);
        // Dashed grid lines below are 10 px on and 5 px off, with no phase.
        setExtraBottomOffset(5f);
        setDrawBorders(true);
        setBorderColor(ChartConstant.COLOR_BORDER_GREY);
        setBorderWidth(ChartConstant.DP_STROKE_DEFAULT);
        setDoubleTapToZoomEnabled(false);
        setXAxis();
        setYAxis();
    }

    protected void initSetting() {
        setLogEnabled(true);
        setInfoPaint();
        setDescription(null);
        setNoDataText("暂无数据");
        getLegend().setEnabled(false);
        setDragEnabled(true);
        setScaleEnabled(false);
        setPinchZoom(false);

        setDragDecelerationEnabled(true);
        // Drag deceleration is on, but its friction coefficient is set to 0.
        setDragDecelerationFrictionCoef(0f);

        setMaxMinInit();
        // Called from init(), which can run before subclass field initializers, so an
        // implementation must not rely on subclass fields. A null list leaves mMarkerViews null,
        // and drawMarkers then draws nothing.
        mMarkerViews = createMarkerView();
        if(mMarkerViews != null) {
            for (MV mv : mMarkerViews) {
                // Each call replaces the library's single marker, so the last view becomes
                // mMarker. drawMarkers uses mMarker only as a non-null gate and draws from
                // mMarkerViews itself.
                setMarker(mv);
            }
        }

        setGestures();
    }

    private void setInfoPaint() {
        // Paint for the no-data text, registered under Chart.PAINT_INFO.
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(ChartConstant.COLOR_BASE);
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        setPaint(mInfoPaint, Chart.PAINT_INFO);
    }

    /**
     * Y轴最大最小值按极值计算，
     * 传入的最值需要按极值计算才能保证上下边线、baseline 一致
     */
    private void setMaxMinInit() {
        // Float.MAX_VALUE for a maximum, Float.MIN_VALUE (the smallest positive float, not the
        // most negative) for a minimum, and null for a base mean "unset", and
        // setLeftRange/setRightRange compare against exactly these values.
        mLeftMaxValue = new float[mMaxYAxisCount];
        mRightMaxValue = new float[mMaxYAxisCount];
        mLeftMinValue = new float[mMaxYAxisCount];
        mRightMinValue = new float[mMaxYAxisCount];
        mLeftBaseValue = new Float[mMaxYAxisCount];
        mRightBaseValue = new Float[mMaxYAxisCount];
        for(int i = 0; i < mMaxYAxisCount; i++) {
            mLeftMaxValue[i] = Float.MAX_VALUE;
            mLeftMinValue[i] = Float.MIN_VALUE;
            mLeftBaseValue[i] = null;
            mRightMaxValue[i] = Float.MAX_VALUE;
            mRightMinValue[i] = Float.MIN_VALUE;
            mRightBaseValue[i] = null;
        }
    }

    private void setXAxis() {
        // The cast relies on init() having replaced mXAxis with a BaseXAxis.
        BaseXAxis xAxis = (BaseXAxis)getXAxis();
        xAxis.setDrawLabels(true);
        xAxis.setTextSize(9f);
        xAxis.setTextColor(ChartConstant.COLOR_FONT_GREY);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setYOffset(3f);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(ChartConstant.COLOR_GRID_GREY);
        xAxis.enableGridDashedLine(10f, 5f, 0f);
        xAxis.setDrawAxisLine(false);
    }

    private void setYAxis() {
        // Every left and right axis gets the same base styling. Left axes draw labels inside the
        // chart with dashed grid lines, while right axes draw only their axis line. setAxisAfter
        // later decides which axes are enabled.
        for(int i = 0; i < mMaxYAxisCount; i++) {
            YAxis leftYAxis = mAxisLeft[i];
            leftYAxis.setDrawLabels(true);
            leftYAxis.setTextSize(9f);
            leftYAxis.setTextColor(ChartConstant.COLOR_FONT_GREY);
            leftYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            leftYAxis.setDrawGridLines(true);
            leftYAxis.setGridColor(ChartConstant.COLOR_GRID_GREY);
            leftYAxis.enableGridDashedLine(10f, 5f, 0f);
            leftYAxis.setDrawAxisLine(true);

            YAxis rightYAxis = mAxisRight[i];
            rightYAxis.setDrawLabels(false);
            rightYAxis.setTextSize(9f);
            rightYAxis.setTextColor(ChartConstant.COLOR_FONT_GREY);
            rightYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            rightYAxis.setDrawGridLines(false);
            rightYAxis.setDrawAxisLine(true);
        }
    }

    private void setGestures() {
        setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if(mChartHighlightListener != null) {
                    // The last argument, COMBINED_TYPE, is passed to the listener unchanged, the same value
                    // used for onLongPressStart.
                    mChartHighlightListener.onValueSelected(e, h, mIsLongPress , ChartConstant.COMBINED_TYPE);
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
                if (lastPerformedGesture == ChartTouchListener.ChartGesture.SINGLE_TAP) {
                    if (mChartClickListener != null) {
                        mChartClickListener.onSingleClick();
                    }
                } else if (lastPerformedGesture == ChartTouchListener.ChartGesture.DOUBLE_TAP) {
                    if (mChartClickListener != null) {
                        mChartClickListener.onDoubleClick();
                    }
                } else if (mChartHighlightListener != null) {
                    mIsLongPress = false;
                    setDragEnabled(true);//调用隐藏markerView 重置可拖拽
                    enableScroll();//重置滚动View可滚动
                    mChartHighlightListener.onLongPressEnd();
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                if (mChartHighlightListener != null) {
                    mIsLongPress = true;
                    // Dragging is turned off only while getScaleX() exceeds 1, so at scale 1 a
                    // drag is still allowed during the long press.
                    if(getScaleX() > 1) {
                        setDragEnabled(false);
                    }else {
                        setDragEnabled(true);
                    }
                    disableScroll();
                    // Highlights are computed from the touch point through the X-axis renderer's
                    // transformer, not through the chart's own highlighter. The device then
                    // vibrates for 50 ms.
                    Highlight[] highlights = ChartTool.getHighlights(me, getCombinedData(), getRendererXAxis().getTransformer(), mIsCheckNaNPosition);
                    mChartHighlightListener.onLongPressStart(highlights, ChartConstant.COMBINED_TYPE);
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

    protected abstract ArrayList<MV> createMarkerView();

    /**
     * Holds one listener; a new call replaces the previous one, and null stops single- and
     * double-click callbacks.
     */
    public void setOnChartClickListener(OnChartClickListener chartClickListener){mChartClickListener = chartClickListener;}

    /**
     * With no highlight listener, long presses are ignored and the end of a non-tap gesture does
     * nothing.
     */
    public void setOnChartHighlightListener(OnChartHighlightListener chartHighlightListener){mChartHighlightListener = chartHighlightListener;}
    /**
     * Y轴最大最小值按极值计算，传入的最值需要按极值计算才能保证上下边线、baseline 一致
     * @param index
     * @param maxValue
     * @param minValue
     * @param baseValue
     */
    public void setLeftAxisValue(int index, float maxValue, float minValue, Float baseValue) {
        // Values are only stored here and take effect on the next show(). Only the upper bound of
        // the index is checked, so an index at or above mMaxYAxisCount is ignored while a negative
        // index throws. For example, setLeftAxisValue(0, 10f, 2f, 6f) makes show() fix left axis 0
        // to 2..10 and pass a base label built from 6 with the pattern "0.00".
        if(mLeftMaxValue.length > index)
            mLeftMaxValue[index] = maxValue;
        if(mLeftMinValue.length > index)
            mLeftMinValue[index] = minValue;
        if(mLeftBaseValue.length > index)
            mLeftBaseValue[index] = baseValue;
    }

    /**
     * Same rules as setLeftAxisValue. On show() the base value is formatted with the percent
     * pattern "#0.00%" instead of "0.00".
     */
    public void setRightAxisValue(int index, float maxValue, float minValue, Float baseValue) {
        if(mRightMaxValue.length > index)
            mRightMaxValue[index] = maxValue;
        if(mRightMinValue.length > index)
            mRightMinValue[index] = minValue;
        if(mRightBaseValue.length > index)
            mRightBaseValue[index] = baseValue;
    }

    private void setLeftRange() {
        for(int i = 0; i < mMaxYAxisCount; i++) {
            // An axis left at its sentinel is skipped, not reset, so a maximum or minimum applied
            // by an earlier show() stays on the axis.
            if(mLeftMaxValue[i] != Float.MAX_VALUE) {
                mAxisLeft[i].setAxisMaximum(mLeftMaxValue[i]);
            }
            if(mLeftMinValue[i] != Float.MIN_VALUE) {
                mAxisLeft[i].setAxisMinimum(mLeftMinValue[i]);
            }
            if(mLeftBaseValue[i] != null) {
                ((BaseYAxisRenderer) mAxisRendererLeft[i]).setBaseValue(ChartFormatter.getInstance().decimalFormat("0.00", mLeftBaseValue[i]));
            }
        }
    }

    private void setRightRange() {
        for(int i = 0; i < mMaxYAxisCount; i++) {
            // Right axes use the same skip rule. Their base label uses the percent pattern.
            if(mRightMaxValue[i] != Float.MAX_VALUE) {
                mAxisRight[i].setAxisMaximum(mRightMaxValue[i]);
            }
            if(mRightMinValue[i] != Float.MIN_VALUE) {
                mAxisRight[i].setAxisMinimum(mRightMinValue[i]);
            }
            if(mRightBaseValue[i] != null) {
                ((BaseYAxisRenderer)mAxisRendererRight[i]).setBaseValue(ChartFormatter.getInstance().decimalFormat("#0.00%", mRightBaseValue[i]));
            }
        }
    }

    /**
     * The order matters: the data is rebuilt and set first, axes are enabled from the series next,
     * the stored ranges are applied, and only then does the subclass get the renderers, before the
     * redraw.
     */
    public void show() {
        setChartData();
        setAxisAfter();
        setLeftRange();
        setRightRange();
        setAxisRenderer((BaseXAxisRenderer)mXAxisRenderer, mAxisRendererLeft, mAxisRendererRight);
        this.invalidate();
    }

    private void setChartData() {
        List<MPLine> lineSets = getLines();
        List<MPBar> barSets = getBars();
        MPCandle candleSet = getCandle();

        CombinedData data;

        // With existing data, the combined data and each of its bar, line and candle parts are
        // cleared before sets are added back. Without data, a new CombinedData is built.
        if(getData() != null ) {
            data = (CombinedData)getData();
            data.clearValues();

            if(getBarData() != null) {
                getBarData().clearValues();
            }

            if(getLineData() != null) {
                getLineData().clearValues();
            }

            if(getCandleData() != null) {
                getCandleData().clearValues();
            }
        } else {
            data = new CombinedData();
        }

        // Reuse path: bars are added to the existing BarData through getBarDataSet, which applies
        // each series' scale. The fresh path below instead builds a BarData with bar width 0.5
        // straight from setBarStyle, without scaling. With no bars there, no bar data is attached.
        if(getData() != null && getBarData() != null && getBarData().getDataSetCount() > 0) {
            BarData barData = getBarData();
            if (barSets != null && barSets.size() > 0) {
                for (final MPBar barSet : getBars()) {
                    BarDataSet dataSet = getBarDataSet(barSet);
                    if (dataSet != null) {
                        barData.addDataSet(dataSet);
                    }
                }
            }
            ((CombinedData)getData()).getBarData().notifyDataChanged();
            notifyDataSetChanged();
        } else {
            BarData barData = new BarData();
            barData.setBarWidth(0.5F);
            if (barSets != null && barSets.size() > 0) {
                List<IBarDataSet> barDataSets = new ArrayList<>();
                for(MPBar barSet : barSets) {
                    barDataSets.add(setBarStyle(barSet));
                }
                for(IBarDataSet barDataSet : barDataSets) {
                    barData.addDataSet(barDataSet);
                }
                data.setData(barData);
            }
        }

        // Lines follow the same split. The reuse path scales values through getLineDataSet, and
        // the fresh path uses setLineStyle directly.
        if(getData() != null && getLineData() != null && getLineData().getDataSetCount() > 0) {
            LineData lineData = getLineData();
            if (lineSets != null && lineSets.size() > 0) {
                for (final MPLine lineSet : getLines()) {
                    LineDataSet dataSet = getLineDataSet(lineSet);
                    if (dataSet != null) {
                        lineData.addDataSet(dataSet);
                    }
                }
            }
            getLineData().notifyDataChanged();
            notifyDataSetChanged();
        } else {
            LineData lineData = new LineData();
            if (lineSets != null && lineSets.size() > 0) {
                List<ILineDataSet> lineDataSets = new ArrayList<>();
                for(MPLine lineSet : lineSets) {
                    lineDataSets.add(setLineStyle(lineSet));
                }
                for(ILineDataSet ilineDataSet : lineDataSets) {
                    lineData.addDataSet(ilineDataSet);
                }
                data.setData(lineData);
            }
        }

        if(getData() != null && getCandleData() != null&& getCandleData().getDataSetCount() > 0) {
            CandleData candleData = getCandleData();
            // At most one candle set exists, and it is added only when its values list is
            // non-null.
            if(candleSet != null && candleSet.getValues() != null) {
                CandleDataSet candleDataSet = setCandleStyle(candleSet);
                if(candleDataSet != null) {
                    candleData.addDataSet(candleDataSet);
                }
            }

            ((CombinedData)getData()).getCandleData().notifyDataChanged();
            notifyDataSetChanged();
        } else {
            CandleData candleData = new CandleData();
            if(candleSet != null && candleSet.getValues() != null) {
                List<ICandleDataSet> candleDataSets = new ArrayList<>();
                candleDataSets.add(setCandleStyle(candleSet));
                for(ICandleDataSet candleDataSet : candleDataSets) {
                    candleData.addDataSet(candleDataSet);
                }
                data.setData(candleData);
            }
        }
        // Even reused data goes through setData, so formatters, highlighter and renderer buffers
        // are refreshed for the new sets.
        setData(data);
    }

    private void setAxisAfter() {
        // Every axis starts disabled. Only axes named by a line or bar series are switched back,
        // to that series' isAxisVisible().
        for(int i = 0; i < mMaxYAxisCount; i++) {
            YAxis leftAxis = mAxisLeft[i];
            YAxis rightAxis = mAxisRight[i];
            leftAxis.setEnabled(false);
            rightAxis.setEnabled(false);
        }

        List<MPLine> mpLines = getLines();
        if (mpLines != null && mAxisLeft != null) {
            // When several series share an axis, the last call wins, and bars are processed after
            // lines. For example, a visible line and a hidden bar on left axis 0 leave that axis
            // disabled.
            for (int i = 0; i < mpLines.size(); i++) {
                MPLine mpLine = mpLines.get(i);
                int index = mpLine.getDependencyIndex();
                if (mpLine.getDependency() == YAxis.AxisDependency.LEFT) {
                    if(mAxisLeft.length > index)
                        mAxisLeft[index].setEnabled(mpLine.isAxisVisible());
                } else if (mpLine.getDependency() == YAxis.AxisDependency.RIGHT) {
                    if(mAxisRight.length > index)
                        mAxisRight[index].setEnabled(mpLine.isAxisVisible());
                }
            }
        }

        // Bar axis indexes are not bounds-checked. Any exception is caught and printed, and it
        // ends the loop, so the remaining bars are not processed.
        try {
            List<MPBar> mpBars = getBars();
            if (mpBars != null) {
                for (int i = 0; i < mpBars.size(); i++) {
                    MPBar mpBar = mpBars.get(i);
                    {
                        if (mpBar.getDependency() == YAxis.AxisDependency.LEFT) {
                            mAxisLeft[mpBar.getDependencyIndex()].setEnabled(mpBar.isAxisVisible());
                        } else if (mpBar.getDependency() == YAxis.AxisDependency.RIGHT) {
                            mAxisRight[mpBar.getDependencyIndex()].setEnabled(mpBar.isAxisVisible());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs last so the subclass can override the enabled states set above.
        setAxisExtra();
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || mMarkerViews == null || !isDrawMarkersEnabled() || !valuesToHighlight())
            return;

        int markerCount = 0;
        // markerCount is declared outside this loop, so once one marker view has been drawn, no
        // other view is drawn for any highlight in the same pass.
        for (int i = 0; i < mIndicesToHighlight.length; i++) {

            Highlight highlight = mIndicesToHighlight[i];
            // The highlight's data index picks the bar, line or candle part of the combined data,
            // and its data-set index picks the set within that part.
            IDataSet dataSet = ((CombinedData)mData).getAllData().get(highlight.getDataIndex()).getDataSetByIndex(highlight.getDataSetIndex());

            if(dataSet == null) {
                continue;
            }

            Entry e = ((CombinedData)mData).getEntryForHighlight(highlight);
            int entryIndex = dataSet.getEntryIndex(e);
            // Entries beyond the animated portion are skipped. With 100 entries and phaseX 0.5,
            // entries whose index is above 50 get no marker.
            if (e == null || entryIndex > dataSet.getEntryCount() * mAnimator.getPhaseX()) {
                continue;
            }

            final float[] pos = getMarkerPosition(highlight);

            // check bounds
            if (dataSet instanceof BarDataSet && ((BarDataSet)dataSet).isStacked()) {
                if (!mViewPortHandler.isInBoundsX(pos[0])) {
                    continue;
                }
            } else if (!mViewPortHandler.isInBounds(pos[0], pos[1])) {
                continue;
            }


            for (MV markerView : mMarkerViews) {
                boolean isShow = markerView.isMarkerShow();
                // Left and right side markers are hidden for line and candle sets whose horizontal
                // highlight line is off, for this highlight only.
                if(markerView.getMarkerPosition() == EMarkerPosition.MARKER_POS_LEFT
                        || markerView.getMarkerPosition() == EMarkerPosition.MARKER_POS_RIGHT) {
                    if(dataSet instanceof LineDataSet) {
                        if (!((LineDataSet) dataSet).isHorizontalHighlightIndicatorEnabled()) {
                            isShow = false;
                        }
                    } else if(dataSet instanceof CandleDataSet){
                        if (!((CandleDataSet) dataSet).isHorizontalHighlightIndicatorEnabled()) {
                            isShow = false;
                        }
                    }
                }

                if (isShow && markerCount == 0) {
                    // The data is set and the content refreshed before the marker is positioned,
                    // so positioning sees the updated content.
                    setMarkerData(markerView, e);
                    markerView.refreshContent(e, highlight);
                    setMarkerPosition(markerView, canvas, pos);
                    markerCount ++;
                }
            }
        }
    }

    protected abstract void setMarkerData(MV markerView, Entry entry);

    /**
     * Receives the pixel position from getMarkerPosition for the highlight being drawn.
     */
    protected abstract void setMarkerPosition(MV markerView, Canvas canvas, float[] markerPosition);

    protected abstract List<MPLine> getLines();

    protected abstract List<MPBar> getBars();

    protected abstract MPCandle getCandle();

    protected abstract LineDataSet setLineStyle(MPLine mpLine);

    protected abstract BarDataSet setBarStyle(MPBar mpBar);

    protected abstract CandleDataSet setCandleStyle(MPCandle mpCandle);

    /**
     * Called at the end of setAxisAfter, after the series have enabled or disabled each axis.
     */
    protected abstract void setAxisExtra();

    /**
     * Called from show() with the chart's own renderer arrays after the ranges and base labels are
     * applied, just before the redraw.
     */
    protected abstract void setAxisRenderer(BaseXAxisRenderer xAxisRenderer,
                                            YAxisRenderer[] leftYAxisRenderers, YAxisRenderer[] rightYAxisRenderers);

    private LineDataSet getLineDataSet(MPLine mpLine) {
        LineDataSet dataSet;
        // A scale other than 1 copies each entry with y multiplied, so the caller's entries stay
        // untouched. For example, scale 100 turns y 0.0123 into 1.23. The rebuilt MPLine carries
        // over only name, color, dependency, values and fill, and the rest comes from the Builder.
        if (mpLine.getScale() != 1) {
            List<Entry> values = new ArrayList<>();
            for (Entry entry : mpLine.getValues()) {
                Entry entryNew = entry.copy();
                entryNew.setY(entry.getY() * mpLine.getScale());
                values.add(entryNew);
            }
            dataSet = setLineStyle(new MPLine.Builder()
                    .setName(mpLine.getName())
                    .setColor(mpLine.getColor())
                    .setDependency(mpLine.getDependency())
                    .setValues(values)
                    .setFill(mpLine.isFill())
                    .build());
        } else {
            dataSet = setLineStyle(mpLine);
        }
        return dataSet;
    }

    private BarDataSet getBarDataSet(MPBar mpBar) {
        BarDataSet dataSet;
        // Same scaling as getLineDataSet. The rebuilt MPBar carries only name, color, dependency
        // and the scaled values.
        if (mpBar.getScale() != 1) {
            List<BarEntry> values = new ArrayList<>();
            for (BarEntry entry : mpBar.getValues()) {
                BarEntry entryNew = entry.copy();
                entryNew.setY(entry.getY() * mpBar.getScale());
                values.add(entryNew);
            }
            dataSet = setBarStyle(new MPBar.Builder()
                    .setName(mpBar.getName())
                    .setColor(mpBar.getColor())
                    .setDependency(mpBar.getDependency())
                    .setValues(values)
                    .build());
        } else {
            dataSet = setBarStyle(mpBar);
        }
        return dataSet;
    }

    public void setCheckNaNPosition(boolean bool) {
        mIsCheckNaNPosition = bool;
    }
}
