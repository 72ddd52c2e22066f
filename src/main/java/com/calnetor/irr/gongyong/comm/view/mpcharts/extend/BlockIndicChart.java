/*
 * Combined line and bar chart with scaling turned off, which can mirror its highlights onto a
 * second related chart. A caller sets labels, lines and bars. setLineStyle and setBarStyle turn
 * each MPLine or MPBar into a styled data set, while setAxisExtra and setAxisRenderer configure
 * the x labels, x padding and the left and right y axes. Long presses and taps arrive through
 * OnChartHighlightListener, which this chart registers on itself in initSetting, and each one is
 * applied both here and to the related chart. Candle data is not supported: getCandle and
 * setCandleStyle return null.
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
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.CommonFormatter;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.EFormatterType;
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
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BlockIndicChart extends BaseCombinedChart<MultipleMarkerView> implements OnChartHighlightListener {

    /**
     * Raw x label strings, one per x index; only the positions chosen in setAxisExtra are
     * formatted as "yyyy.MM" text.
     */
    private List<String> labels;

    private List<MPLine> lines;

    private List<MPBar> bars;

    /**
     * Second chart kept in step with this chart's highlights; when it is null, highlights stay
     * local.
     */
    private Chart mRelatedChart;

    /**
     * Passed to MarkerInfoFormatter for every marker; it stays MEDIA_TYPE until setMarkerType
     * changes it.
     */
    private MarkerInfoFormatter.EMarkerViewType mMarkerType = MarkerInfoFormatter.EMarkerViewType.MEDIA_TYPE;

    public BlockIndicChart(Context context) {
        super(context);
    }

    public BlockIndicChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockIndicChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void defaultSetting() {
        super.defaultSetting();

        // A minimum offset of zero, so no extra margin is added around the drawing area.
        setMinOffset(0);
    }

    @Override
    public void initSetting() {
        super.initSetting();

        // Registers this chart as its own highlight listener, so the callbacks at the end of the
        // class run for its own touches.
        setOnChartHighlightListener(this);

        // Both scale directions are disabled, so pinch zoom cannot change the visible range.
        setScaleXEnabled(false);
        setScaleYEnabled(false);
    }

    @Override
    public void setAxisExtra() {
        BaseXAxis xAxis = (BaseXAxis) getXAxis();
        // Sparse map from x index to label text; indices not put into it get no label.
        SparseArray<String> labels = new SparseArray<>();
        if (this.labels != null && this.labels.size() > 0) {
            // ChartTool picks which indices carry a label from the label count, with 3 and 0
            // passed in; only those positions are formatted.
            int[] showingIndex = ChartTool.getShowingLabelsPosition(this.labels.size(), 3, 0);
            for (int i : showingIndex) {
                labels.put(i, GlobalUtil.formatMillionSecond(this.labels.get(i),
                        "yyyy.MM"));
            }
        }
        // When labels is null or empty an empty map is set, which leaves the axis with no label
        // text.
        xAxis.setLabels(labels);
        xAxis.setDrawLabels(true);

        // When bars exist, half a bar width of padding is added on each side so the first and last
        // bars are not cut off. For example, bar width 0.8 with x from 0 to 9 gives an axis from
        // -0.4 to 9.4, while a line-only chart gets 0 to 9.
        float x = 0;
        if (mData.getBarData() != null && mData.getBarData().getDataSetCount() > 0) {
            x = mData.getBarData().getBarWidth() / 2;
        }
        xAxis.setAxisMaximum(mData.getXMax() + x);
        xAxis.setAxisMinimum(mData.getXMin() - x);

        // Each of the mMaxYAxisCount axis pairs gets labels inside the chart, exactly five evenly
        // spaced labels and the same number format. Only the right axes have their labels switched
        // on or off by setYAxisVisible.
        for (int i = 0; i < mMaxYAxisCount; i++) {

            mAxisLeft[i].setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            mAxisLeft[i].setLabelCount(5, true);
            mAxisLeft[i].setValueFormatter(new CommonFormatter(EFormatterType.NUMBER_NORMAL_WITH_FORMAT));

            mAxisRight[i].setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            setYAxisVisible(mAxisRight[i]);
            mAxisRight[i].setLabelCount(5, true);
            mAxisRight[i].setValueFormatter(new CommonFormatter(EFormatterType.NUMBER_NORMAL_WITH_FORMAT));
        }
    }

    /**
     * Hides right-axis labels unless more than one series exists and at least one line or bar
     * depends on the right axis. For example, one line on the right alone gives a total of 1 and
     * no labels, while two lines with one on the right show them. The check ignores
     * dependencyIndex, so it gives the same answer for every right axis.
     */
    private void setYAxisVisible(YAxis yAxis) {
        int totalCount = getTotalCount();
        yAxis.setDrawLabels(false);
        if (totalCount > 1) {
            if (lines != null && lines.size() > 0) {
                for (MPLine line : lines) {
                    if (line.getDependency() == YAxis.AxisDependency.RIGHT) {
                        yAxis.setDrawLabels(true);
                    }
                }
            }
            if (bars != null && bars.size() > 0) {
                for (MPBar bar : bars) {
                    if (bar.getDependency() == YAxis.AxisDependency.RIGHT) {
                        yAxis.setDrawLabels(true);
                    }
                }
            }
        }
    }

    /**
     * Adds the number of lines to the number of bars, counting a null list as zero.
     */
    private int getTotalCount() {
        int lineCount = 0;
        int barCount = 0;
        if (lines != null) {
            lineCount = lines.size();
        }
        if (bars != null) {
            barCount = bars.size();
        }
        return lineCount + barCount;
    }

    @Override
    protected void setAxisRenderer(BaseXAxisRenderer renderer,
                                   YAxisRenderer[] rendererLeftYAxis,
                                   YAxisRenderer[] rendererRightYAxis) {
        // The casts assume the renderers are BaseYAxisRenderer; any other type throws
        // ClassCastException. Only the left renderers get a unit, which ChartTool looks up for the
        // LEFT side and axis index i.
        for (int i = 0; i < mMaxYAxisCount; i++) {
            BaseYAxisRenderer r = (BaseYAxisRenderer) rendererLeftYAxis[i];
            r.setUnit(ChartTool.getDataUnit(lines, bars, YAxis.AxisDependency.LEFT, i));
            r.setForStock(false);
            r.setForStockColor(false);
            r.setLabelBackground(true);

            r = (BaseYAxisRenderer) rendererRightYAxis[i];
            r.setForStock(false);
            r.setForStockColor(false);
            r.setLabelBackground(true);
        }
    }

    @Override
    public LineDataSet setLineStyle(MPLine data) {
        // A series whose entry list is null yields null instead of a data set.
        if (data.getValues() == null) {
            return null;
        }

        LineDataSet dataSet = new LineDataSet(data.getValues(), data.getName());
        dataSet.setColor(data.getColor());

        // 小圆圈
        dataSet.setDrawCircles(false);
        // 3 pixels are converted to dp because setLineWidth takes dp, so the line comes out about
        // 3 pixels wide.
        dataSet.setLineWidth(Utils.convertPixelsToDp(3));

        // 数据点的值
        dataSet.setDrawValues(false);
        dataSet.setValueTextSize(9);
        // 折线
        dataSet.setMode(data.getMode());
        // 线下填充
        dataSet.setDrawFilled(data.isFill());
        dataSet.setAxisDependency(data.getDependency());
        dataSet.setAxisDependencyIndex(data.getDependencyIndex());
        // 标签
        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(ChartConstant.COLOR_HIGHLIGHT);
        // Circles and the horizontal highlight line are fixed off here, whatever the MPLine's
        // isDrawCircle and isDrawHorizontalHighlightIndicator say.
        dataSet.setDrawHorizontalHighlightIndicator(false);

        // The fill uses the line's own color at an alpha of 51 out of 255 and appears only when
        // the MPLine has fill turned on.
        dataSet.setFillColor(data.getColor());
        dataSet.setFillAlpha(51); // 0.2*255
        return dataSet;
    }

    @Override
    public BarDataSet setBarStyle(MPBar data) {
        if (data.getValues() == null) {
            return null;
        }

        BarDataSet dataSet = new BarDataSet(data.getValues(), data.getName());

        // A colors array, when present, takes precedence over the single color, so each bar or
        // stack segment can differ.
        if (data.getColors() != null) {
            dataSet.setColors(data.getColors());
        } else {
            dataSet.setColor(data.getColor());
        }
        if (data.getStackLabels() != null) {
            dataSet.setStackLabels(data.getStackLabels());
        }
        dataSet.setAxisDependency(data.getDependency());
        dataSet.setAxisDependencyIndex(data.getDependencyIndex());

        // 数据点的值
        dataSet.setDrawValues(false);
        // 标签
        dataSet.setHighlightEnabled(true);
        // Bars highlight in fully opaque black, unlike lines, which use
        // ChartConstant.COLOR_HIGHLIGHT.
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
    protected ArrayList<MultipleMarkerView> createMarkerView() {
        // 自定义的 MarkerView
        ArrayList<MultipleMarkerView> views = new ArrayList<>();
        // A single marker view is created, inflated from the marker_multiple layout.
        MultipleMarkerView markerView = new MultipleMarkerView(getContext(), R.layout.marker_multiple);
        views.add(markerView);
        return views;
    }

    @Override
    protected void setMarkerData(MultipleMarkerView markerView, Entry e) {
        // MarkerInfoFormatter builds the marker content from the current marker type, this chart
        // and the highlighted entry.
        markerView.setMarkerInfo(MarkerInfoFormatter.formatMarkerInfo(mMarkerType, this, e));
    }

    @Override
    protected void setMarkerPosition(MultipleMarkerView markerView, Canvas canvas, float[] pos) {
        // Keeps the marker horizontally inside the viewport, at a fixed y of 60 px. If its right
        // half would pass the right edge, it is drawn ending at the point; if its left half would
        // pass the left edge, it starts at the point; otherwise it is centred. For a width of 200
        // and a point at x 950 with a right bound of 1000, 950 + 100 is out of bounds, so the
        // marker is drawn from 750.
        if (!this.mViewPortHandler.isInBoundsX(pos[0] + markerView.getWidth() / 2)) {
            markerView.draw(canvas, pos[0] - markerView.getWidth(), 60);
        } else if (!this.mViewPortHandler.isInBoundsX(pos[0] - markerView.getWidth() / 2)) {
            markerView.draw(canvas, pos[0], 60);
        } else {
            markerView.draw(canvas, pos[0] - markerView.getWidth() / 2, 60);
        }
    }

    /**
     * This chart has no candle series, so both candle methods return null.
     */
    @Override
    protected MPCandle getCandle() {
        return null;
    }

    @Override
    protected CandleDataSet setCandleStyle(MPCandle data) {
        return null;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setLines(List<MPLine> lines) {
        this.lines = lines;
    }

    public void setBars(List<MPBar> bars) {
        this.bars = bars;
    }

    /**
     * Passing null stops highlights from being mirrored.
     */
    public void setRelation(Chart relatedChart) {
        this.mRelatedChart = relatedChart;
    }

    public void setMarkerType(MarkerInfoFormatter.EMarkerViewType markerType) {
        this.mMarkerType = markerType;
    }

    @Override
    public void onLongPressStart(Highlight[] highlight, int chartType) {
        // The same highlight array is applied here and to the related chart.
        highlightValues(highlight);
        if (mRelatedChart != null) {
            mRelatedChart.highlightValues(highlight);
        }
    }

    @Override
    public void onLongPressEnd() {
        // Null clears the highlights on both charts.
        highlightValues(null);
        if (mRelatedChart != null) {
            mRelatedChart.highlightValues(null);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h, boolean isLongPress, int chartType) {
        // On a long press, the related chart gets a new highlight at the entry's x and y on data
        // set index 0, not this chart's Highlight object. A plain selection clears both charts.
        if (isLongPress) {
            highlightValues(new Highlight[]{h});
            if (mRelatedChart != null) {
                Highlight highlight = new Highlight(e.getX(), e.getY(), 0);
                mRelatedChart.highlightValues(new Highlight[]{highlight});
            }
        } else {
            highlightValues(null);
            if (mRelatedChart != null) {
                mRelatedChart.highlightValues(null);
            }
        }
    }

}
