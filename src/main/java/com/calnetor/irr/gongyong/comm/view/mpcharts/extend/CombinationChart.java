/*
 * Draws a combined line and bar chart with no candle series, using date labels on the x-axis and a
 * shared value formatter on the y-axes. Callers hand in x labels, line and bar series, a
 * formatter, a marker type and, if they want, a related chart. The overridden BaseCombinedChart
 * hooks read those fields. They turn each series into an MPAndroidChart data set, size and label
 * the axes, and place a tooltip marker. The chart listens to its own highlight events and mirrors
 * each one onto the related chart, so the two show the same selection.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.extend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartTool;
import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.calnetor.irr.gongyong.comm.view.mpcharts.base.BaseCombinedChart;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPCandle;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.listener.OnChartHighlightListener;
import com.calnetor.irr.gongyong.comm.view.mpcharts.marker.MarkerInfoFormatter;
import com.calnetor.irr.gongyong.comm.view.mpcharts.marker.MultipleMarkerView;
import com.calnetor.irr.gongyong.comm.view.mpcharts.renderer.BaseXAxisRenderer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.renderer.BaseYAxisRenderer;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 混合视图图表
 */

public class CombinationChart extends BaseCombinedChart<MultipleMarkerView> implements OnChartHighlightListener {
    /**
     * Raw x-axis label strings, one per x index. setAxisExtra formats only a few of them, using
     * the pattern yyyy-MM-dd.
     */
    private List<String> labels;
    /**
     * Series that getLines, the right-axis label check and the unit lookup all read. A null list
     * counts as no series, the same as an empty one.
     */
    private List<MPLine> lines;
    private List<MPBar> bars;
    private IAxisValueFormatter mFormatter;
    /**
     * Chart that gets the same highlights as this one. When it is null, highlighting stays local.
     */
    private Chart mRelatedChart;
    private MarkerInfoFormatter.EMarkerViewType mMarkerType = MarkerInfoFormatter.EMarkerViewType.MEDIA_TYPE;

    public CombinationChart(Context context) {
        super(context);
    }

    public CombinationChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinationChart(Context context, AttributeSet attrs, int styleId) {
        super(context, attrs, styleId);
    }

    @Override
    protected void defaultSetting() {
        super.defaultSetting();
        // A zero minimum offset removes the library's default padding around the plotted content.
        setMinOffset(0);
    }

    @Override
    public void initSetting() {
        super.initSetting();
        // The chart is its own highlight listener, so touch selections reach the onLongPress and
        // onValueSelected methods below.
        setOnChartHighlightListener(this);
        setScaleXEnabled(false);
        setScaleYEnabled(false);
        // 十字线信息框
        this.mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mInfoPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_H5));
        this.mInfoPaint.setTextAlign(Paint.Align.CENTER);
        this.mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        setPaint(this.mInfoPaint, 7);
    }

    @Override
    public void setAxisExtra() {
        BaseXAxis xAxis = (BaseXAxis) getXAxis();
        // Only positions chosen by ChartTool get an entry. Every other x index has no key in the
        // SparseArray, so it shows no label.
        SparseArray<String> labels = new SparseArray<>();
        if (this.labels != null && this.labels.size() > 0) {
            int[] index = ChartTool.getShowingLabelsPosition(this.labels.size(), 3, 0);
            for (int position : index) {
                labels.put(position, GlobalUtil.formatMillionSecond(this.labels.get(position), "yyyy-MM-dd"));
            }
        }
        xAxis.setDrawGridLines(false);
        xAxis.setLabels(labels);
        xAxis.setDrawLabels(true);
        float offsetX = 0f;
        // Bars are fixed at 0.5 x-units wide, and the x range is widened by that much on each side
        // so the outer bars are not cut off. For example, data from x 0 to 9 with bars gives an
        // axis from -0.5 to 9.5. Without bars the offset stays 0. mData must already be set before
        // this runs.
        if (mData.getBarData() != null && mData.getBarData().getDataSetCount() > 0) {
            mData.getBarData().setBarWidth(0.5f);
            offsetX = mData.getBarData().getBarWidth();
        }
        xAxis.setAxisMaximum(mData.getXMax() + offsetX);
        xAxis.setAxisMinimum(mData.getXMin() - offsetX);

        // Each axis pair i gets labels inside the plot and exactly five evenly spaced labels
        // (force is true). Both sides of the pair share mFormatter.
        for (int i = 0; i < mMaxYAxisCount; i++) {
            mAxisLeft[i].setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            mAxisLeft[i].setLabelCount(5, true);
            mAxisLeft[i].setValueFormatter(mFormatter);
            mAxisRight[i].setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            // The right axis shows labels only under the rule in setYAxisVisible. Left labels are
            // never hidden here.
            setYAxisVisible(mAxisRight[i]);
            mAxisRight[i].setLabelCount(5, true);
            mAxisRight[i].setValueFormatter(mFormatter);
        }
    }

    public void setFormatter(IAxisValueFormatter formatter) {
        this.mFormatter = formatter;
    }

    /**
     * Hides the axis labels, then turns them back on only when there are at least two series and
     * one of them depends on the right axis. For example, a single right-axis line gives a total
     * of 1, so the labels stay hidden. A left bar plus a right line turns them on. The dependency
     * index is not checked, so every right axis gets the same result.
     */
    private void setYAxisVisible(YAxis axis) {
        int totalCount = getTotalCount();
        axis.setDrawLabels(false);
        if (totalCount > 1) {
            if (lines != null && lines.size() > 0) {
                for (MPLine line : lines) {
                    if (line.getDependency() == YAxis.AxisDependency.RIGHT) {
                        axis.setDrawLabels(true);
                    }
                }
            }
            if (bars != null && bars.size() > 0) {
                for (MPBar bar : bars) {
                    if (bar.getDependency() == YAxis.AxisDependency.RIGHT) {
                        axis.setDrawLabels(true);
                    }
                }
            }
        }
    }

    private int getTotalCount() {
        // A null list adds zero to the total.
        int lineCount = lines != null ? lines.size() : 0;
        int barCount = bars != null ? bars.size() : 0;
        return lineCount + barCount;
    }

    @Override
    protected void setAxisRenderer(BaseXAxisRenderer rendererXAxis, YAxisRenderer[] leftRenderers, YAxisRenderer[] rightRenderers) {

        for (int i = 0; i < mMaxYAxisCount; i++) {
            BaseYAxisRenderer left = (BaseYAxisRenderer) leftRenderers[i];
            // ChartTool looks up the unit for left axis i from the series bound to it. Right-axis
            // renderers never get a unit.
            String unit = ChartTool.getDataUnit(lines, bars, YAxis.AxisDependency.LEFT, i);
            left.setUnit(unit);
            left.setForStock(false);
            left.setForStockColor(false);
            left.setLabelBackground(true);

            BaseYAxisRenderer right = (BaseYAxisRenderer) rightRenderers[i];
            right.setForStock(false);
            right.setForStockColor(false);
            right.setLabelBackground(true);
        }
    }

    @Override
    public LineDataSet setLineStyle(MPLine data) {
        // A series with no values gives null instead of a data set.
        if (data.getValues() == null) {
            return null;
        }
        LineDataSet dataSet = new LineDataSet(data.getValues(), data.getName());
        dataSet.setColor(data.getColor());
        dataSet.setDrawCircles(data.isDrawCircle());
        dataSet.setCircleColor(data.getColor());
        dataSet.setCircleColorHole(data.getColor());
        dataSet.setCircleRadius(Utils.convertPixelsToDp(4));
        dataSet.setCircleHoleRadius(0);
        dataSet.setLineWidth(1f);
        dataSet.setDrawValues(false);
        dataSet.setValueTextSize(9f);
        dataSet.setMode(data.getMode());
        dataSet.setDrawFilled(data.isFill());
        dataSet.setAxisDependency(data.getDependency());
        // Both the side and the index are copied, so a series can target any of the several left
        // or right axes.
        dataSet.setAxisDependencyIndex(data.getDependencyIndex());
        // 高亮显示样式
        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(ChartConstant.COLOR_HIGHLIGHT);
        // Only the vertical crosshair line is drawn on highlight.
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setFillColor(data.getColor());
        // The fill alpha is out of 255, so 25 gives a faint area under filled lines.
        dataSet.setFillAlpha(25);
        return dataSet;
    }

    @Override
    public BarDataSet setBarStyle(MPBar data) {
        if (data.getValues() == null) {
            return null;
        }
        BarDataSet dataSet = new BarDataSet(data.getValues(), data.getName());
        // A per-bar colour list wins over the single series colour.
        if (data.getColors() != null) {
            dataSet.setColors(data.getColors());
        } else {
            dataSet.setColor(data.getColor());
        }
        // Stack labels are only set when the series provides them.
        if (data.getStackLabels() != null) {
            dataSet.setStackLabels(data.getStackLabels());
        }
        // 柱线设置
        dataSet.setAxisDependency(data.getDependency());
        dataSet.setAxisDependencyIndex(data.getDependencyIndex());
        dataSet.setDrawValues(false);
        // 高亮显示样式
        dataSet.setHighlightEnabled(true);
        // With alpha 255 the highlighted bar is drawn fully black.
        dataSet.setHighLightColor(Color.BLACK);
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
        // There is no candle series, so both candle hooks return null.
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
        // The marker text comes from MarkerInfoFormatter, using the chosen marker type, this chart
        // and the touched entry.
        markerInfo.setMarkerInfo(MarkerInfoFormatter.formatMarkerInfo(mMarkerType, this, e));
    }

    @Override
    protected void setMarkerPosition(MultipleMarkerView markerInfo, Canvas canvas, float[] cur) {
        // cur[0] is the highlight's x position. The marker is centred on it unless half its width
        // would cross an edge of the content area. Example: width 200, cur[0] 950, right edge
        // 1000. Then 950 + 100 is out of bounds, so the marker is drawn from 750 and ends at the
        // touch point. Near the left edge it starts at cur[0] instead. The top is always 60.
        if (!mViewPortHandler.isInBoundsX(cur[0] + markerInfo.getWidth() / 2)) {
            markerInfo.draw(canvas, cur[0] - markerInfo.getWidth(), 60f);
        } else if (!mViewPortHandler.isInBoundsX(cur[0] - markerInfo.getWidth() / 2)) {
            markerInfo.draw(canvas, cur[0], 60f);
        } else {
            markerInfo.draw(canvas, cur[0] - markerInfo.getWidth() / 2, 60f);
        }
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    /**
     * The list is stored by reference, so later changes to it show up in the next data build.
     */
    public void setLines(List<MPLine> lines) {
        this.lines = lines;
    }

    public void setBars(List<MPBar> bars) {
        this.bars = bars;
    }

    public void setRelation(Chart relation) {
        this.mRelatedChart = relation;
    }

    public void setMarkerType(MarkerInfoFormatter.EMarkerViewType markerType) {
        this.mMarkerType = markerType;
    }

    @Override
    public void onLongPressStart(Highlight[] highlights, int chartType) {
        // The same Highlight array goes to both charts. Its data set indices must therefore also
        // be valid in the related chart's data.
        highlightValues(highlights);
        if (mRelatedChart != null) {
            mRelatedChart.highlightValues(highlights);
        }
    }

    @Override
    public void onLongPressEnd() {
        // Passing null clears the highlight on both charts.
        highlightValues(null);
        if (mRelatedChart != null) {
            mRelatedChart.highlightValues(null);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight highlight, boolean isLongPressed, int chartType) {
        if (isLongPressed) {
            highlightValues(new Highlight[]{highlight});
            if (mRelatedChart != null) {
                // The related chart gets a new Highlight at the entry's x and y on data set 0. Its
                // first series is marked whatever series was touched here.
                Highlight selected = new Highlight(e.getX(), e.getY(), 0);
                mRelatedChart.highlightValues(new Highlight[]{selected});
            }
        } else {
            // Any selection that is not a long press clears the highlight on both charts.
            highlightValues(null);
            if (mRelatedChart != null) {
                mRelatedChart.highlightValues(null);
            }
        }
    }
}
