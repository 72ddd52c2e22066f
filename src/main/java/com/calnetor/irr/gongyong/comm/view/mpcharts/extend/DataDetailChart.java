/*
 * Draws a zoomable line and bar chart for data detail views. Its axis labels come from time and
 * number formatters, not from stored label strings. Setters store the series and display options,
 * and the overridden BaseCombinedChart hooks read them. isForMultiple picks month or year x labels
 * and the marker type. isForCell hides the x labels. unit picks the left-axis number format and
 * the unit text its renderers get. Touch highlights are mirrored onto an optional related chart,
 * as in the combination chart.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.extend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartTool;
import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.calnetor.irr.gongyong.comm.view.mpcharts.base.BaseCombinedChart;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPCandle;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPMarkerInfo;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.CommonFormatter;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.DataTimeFormatter;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.EFormatterType;
import com.calnetor.irr.gongyong.comm.view.mpcharts.listener.OnChartHighlightListener;
import com.calnetor.irr.gongyong.comm.view.mpcharts.marker.EMarkerType;
import com.calnetor.irr.gongyong.comm.view.mpcharts.marker.MultipleMarkerView;
import com.calnetor.irr.gongyong.comm.view.mpcharts.renderer.BaseXAxisRenderer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.renderer.BaseYAxisRenderer;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.YAxisRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据详情图表
 */

public class DataDetailChart extends BaseCombinedChart<MultipleMarkerView> implements OnChartHighlightListener {
    private List<MPLine> lines;
    private List<MPBar> bars;
    private List<Integer> colors;
    /**
     * When true, the x-axis uses month formatting and the marker uses MARKER_MULTIPLE. When false,
     * they use year formatting and MARKER_SINGLE.
     */
    private boolean isForMultiple = false;
    private Chart mRelatedChart;
    private int mCurChartType = 1;
    private int mLastYear = 0;
    /**
     * When true, the x-axis draws no labels.
     */
    private boolean isForCell = false;
    /**
     * Chooses the left-axis format and is passed to each left renderer. The right renderers never
     * see it.
     */
    private String unit = null;

    public DataDetailChart(Context context) {
        super(context);
    }

    public DataDetailChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DataDetailChart(Context context, AttributeSet attrs, int styleId) {
        super(context, attrs, styleId);
    }

    @Override
    public void initSetting() {
        super.initSetting();
        setOnChartHighlightListener(this);
        // Only horizontal zoom is allowed, and it is capped at three times the unzoomed width.
        setScaleXEnabled(true);
        setScaleYEnabled(false);
        getViewPortHandler().setMaximumScaleX(3f);
    }

    public void setLines(List<MPLine> lines) {
        this.lines = lines;
    }

    public void setBars(List<MPBar> bars) {
        this.bars = bars;
    }

    public void setBars(List<MPBar> bars,List<Integer> colors) {
        setBars(bars);
        this.colors = colors;
    }

    public void setForMultiple(boolean forMultiple) {
        this.isForMultiple = forMultiple;
    }

    public void setCurChartType(int curChartType) {
        this.mCurChartType = curChartType;
    }

    public void setLastYear(int lastYear) {
        this.mLastYear = lastYear;
    }

    public void setForCell(boolean forCell) {
        this.isForCell = forCell;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public void setAxisExtra() {
        BaseXAxis xAxis = (BaseXAxis) getXAxis();
        SparseArray<String> labels = new SparseArray<>();
        // Passes an empty label map, so no index has a preset label. The x text is configured
        // through the DataTimeFormatter set just below.
        xAxis.setLabels(labels);
        xAxis.setDrawLabels(!isForCell);
        xAxis.setValueFormatter(new DataTimeFormatter(isForMultiple ? EFormatterType.STRING_MONTH : EFormatterType.STRING_YEAR));

        // Only the left axes get labels inside the plot, five forced labels and a formatter. The
        // right axes keep the base settings.
        for (YAxis axis : mAxisLeft) {
            axis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            axis.setLabelCount(5, true);
            // The choice is the same on every pass through the loop. When
            // ChartTool.checkStringEmpty reports the unit as empty, plain formatted numbers are
            // used. Otherwise the labels use percent format.
            EFormatterType formatType = ChartTool.checkStringEmpty(unit) ? EFormatterType.NUMBER_NORMAL_WITH_FORMAT : EFormatterType.NUMBER_PERCENT;
            axis.setValueFormatter(new CommonFormatter(formatType));
        }
    }

    @Override
    protected void setAxisRenderer(BaseXAxisRenderer rendererXAxis, YAxisRenderer[] leftRenderers, YAxisRenderer[] rightRenderers) {
        // Configures every renderer in both arrays, going by their lengths. Unlike the combination
        // chart, the stock flag is set to true here.
        int leftSize = leftRenderers.length;
        for (int i = 0; i < leftSize; i++) {
            BaseYAxisRenderer left = (BaseYAxisRenderer) leftRenderers[i];
            left.setForStock(true);
            left.setForStockColor(false);
            left.setUnit(this.unit);
            left.setLabelBackground(true);
        }

        int rightSize = rightRenderers.length;
        for (int i = 0; i < rightSize; i++) {
            BaseYAxisRenderer right = (BaseYAxisRenderer) rightRenderers[i];
            right.setForStock(true);
            right.setForStockColor(false);
            right.setLabelBackground(true);
        }
    }

    @Override
    public LineDataSet setLineStyle(MPLine data) {
        // Values go straight into the data set, with no null check first.
        LineDataSet dataSet = new LineDataSet(data.getValues(), data.getName());
        dataSet.setColor(data.getColor());
        // Points are never drawn as circles, whatever the series asks for.
        dataSet.setDrawCircles(false);
        dataSet.setLineWidth(1f);
        dataSet.setDrawValues(false);
        dataSet.setValueTextSize(9f);
        dataSet.setMode(data.getMode());
        dataSet.setDrawFilled(data.isFill());
        dataSet.setAxisDependency(data.getDependency());
        dataSet.setAxisDependencyIndex(data.getDependencyIndex());
        // 高亮显示样式
        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(ChartConstant.COLOR_HIGHLIGHT);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setFillColor(data.getColor());
        // The fill alpha is out of 255, so 51 shades filled areas a little more strongly than the
        // combination chart does.
        dataSet.setFillAlpha(51);
        return dataSet;
    }

    @Override
    public BarDataSet setBarStyle(MPBar data) {
        BarDataSet dataSet = new BarDataSet(data.getValues(), data.getName());
        // Without a colour list, bars fall back to ChartConstant.COLOR_BASE, not the series' own
        // colour.
        if (data.getColors() != null) {
           dataSet.setColors(data.getColors());
        } else {
            dataSet.setColor(ChartConstant.COLOR_BASE);
        }
        dataSet.setDrawValues(false);
        dataSet.setAxisDependency(data.getDependency());
        dataSet.setAxisDependencyIndex(data.getDependencyIndex());
        // 高亮显示样式
        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(Color.BLACK);
        // With alpha 255 the highlighted bar is drawn fully black.
        dataSet.setHighLightAlpha(255);
        return dataSet;
    }

    @Override
    public List<MPLine> getLines() {
        return lines;
    }

    @Override
    public List<MPBar> getBars() {
        return bars;
    }
    @Override
    protected MPCandle getCandle() {
        return null;
    }

    @Override
    protected CandleDataSet setCandleStyle(MPCandle data) {
        return null;
    }

    @Override
    protected ArrayList<MultipleMarkerView> createMarkerView() {
        // A single marker view, inflated from the marker_multiple layout.
        ArrayList<MultipleMarkerView> marker = new ArrayList<>();
        marker.add(new MultipleMarkerView(getContext(), R.layout.marker_multiple));
        return marker;
    }

    @Override
    protected void setMarkerData(MultipleMarkerView markerInfo, Entry e) {
        // The marker type follows isForMultiple.
        markerInfo.setType(isForMultiple ? EMarkerType.MARKER_MULTIPLE : EMarkerType.MARKER_SINGLE);
        MPMarkerInfo markInfo = markerInfo.getMarkerInfo();
        markInfo.mTitle = "2017-07-10";
        markInfo.mValue = "Test";
    }

    @Override
    protected void setMarkerPosition(MultipleMarkerView markerInfo, Canvas canvas, float[] cur) {
        // Centres the marker on the touch x, then shifts it fully left or right when half its
        // width would cross the content's right or left edge. The top is always 60.
        if (!mViewPortHandler.isInBoundsX(cur[0] + markerInfo.getWidth() / 2)) {
            markerInfo.draw(canvas, cur[0] - markerInfo.getWidth(), 60f);
        } else if (!mViewPortHandler.isInBoundsX(cur[0] - markerInfo.getWidth() / 2)) {
            markerInfo.draw(canvas, cur[0], 60f);
        } else {
            markerInfo.draw(canvas, cur[0] - markerInfo.getWidth() / 2, 60f);
        }
    }

    public void setRelation(Chart relation) {
        this.mRelatedChart = relation;
    }

    @Override
    public void onLongPressStart(Highlight[] highlights, int chartType) {
        // The same Highlight array goes to both charts. Its data set indices must therefore also
        // be valid in the related chart.
        highlightValues(highlights);
        if (mRelatedChart != null) {
            mRelatedChart.highlightValues(highlights);
        }
    }

    @Override
    public void onLongPressEnd() {
        // A null highlight clears the selection on this chart and on the related chart.
        highlightValue(null);
        if (mRelatedChart != null) {
            mRelatedChart.highlightValue(null);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight highlight, boolean isLongPressed, int chartType) {
        if (isLongPressed) {
            highlightValues(new Highlight[]{highlight});
            if (mRelatedChart != null) {
                // The related chart gets a new Highlight at the entry's x and y on data set 0,
                // whatever series was touched here.
                Highlight selected = new Highlight(e.getX(), e.getY(), 0);
                mRelatedChart.highlightValues(new Highlight[]{selected});
            }
        } else {
            // A plain tap, not a long press, clears the highlight on both charts.
            highlightValues(null);
            if (mRelatedChart != null) {
                mRelatedChart.highlightValues(null);
            }
        }
    }
}
