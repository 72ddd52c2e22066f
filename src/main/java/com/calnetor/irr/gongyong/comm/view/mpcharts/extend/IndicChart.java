/*
 * Builds a combined indicator chart whose lines and bars each choose their own axis side and axis
 * index, with x labels picked by ChartTool and formatted as year and month. Callers set labels,
 * lines and bars. The overridden style hooks turn each series into a data set, and setAxisExtra
 * sizes the bars, pads the x range and configures every left and right y axis pair. Zooming is
 * switched off and marker text comes from MarkerInfoFormatter using a selectable marker type.
 * Gestures drive highlights on this chart and on an optional chart linked through setRelation.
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

public class IndicChart extends BaseCombinedChart<MultipleMarkerView> implements OnChartHighlightListener {
    /**
     * Marker format used by setMarkerData; it defaults to MEDIA_TYPE and can be replaced through
     * setMarkerType.
     */
    private MarkerInfoFormatter.EMarkerViewType mMarkerType = MarkerInfoFormatter.EMarkerViewType.MEDIA_TYPE;

    private List<MPBar> bars;
    private List<String> labels;
    private List<MPLine> lines;
    private Chart mRelatedChart;

    public IndicChart(Context context) {
        super(context);
    }

    public IndicChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void defaultSetting() {
        super.defaultSetting();
        // A zero minimum offset lets the content area reach the view edges, matching the
        // inside-chart y labels set in setAxisExtra.
        setMinOffset(0);
    }

    @Override
    public void initSetting() {
        super.initSetting();

        //高亮手势监听
        setOnChartHighlightListener(this);
        //关闭缩放操作
        setScaleXEnabled(false);
        setScaleYEnabled(false);
    }

    @Override
    public void setAxisExtra() {
        BaseXAxis xAxis = (BaseXAxis) getXAxis();
        SparseArray<String> labelArray = new SparseArray<>();

        if (labels != null && labels.size() > 0) {
            // ChartTool picks three label positions across the whole list, and each chosen label
            // string is reformatted with the yyyy.MM pattern.
            int[] showingPosition = ChartTool.getShowingLabelsPosition(labels.size(), 3, 0);

            for (int item : showingPosition) {
                labelArray.put(item, GlobalUtil.formatMillionSecond(labels.get(item), "yyyy.MM"));
            }
        }

        xAxis.setDrawGridLines(false);
        xAxis.setLabels(labelArray);
        xAxis.setDrawLabels(true);

        // offset stays 0 without bars. With bars, the width is forced to 0.5 before it is read, so
        // offset is 0.5: an x range of 0 to 11 becomes -0.5 to 11.5, and the end bars are not cut
        // in half.
        float offset = 0;
        // mData is read without a null check, so chart data must be attached before this runs.
        if (mData.getBarData() != null && mData.getBarData().getDataSetCount() > 0) {
            mData.getBarData().setBarWidth(0.5f);
            offset = mData.getBarData().getBarWidth();//两侧留出柱宽余量
        }

        xAxis.setAxisMaximum(mData.getXMax() + offset);
        xAxis.setAxisMinimum(mData.getXMin() - offset);

        // Only the first mMaxYAxisCount entries of each axis array are configured. Labels sit
        // inside the content area, with exactly five evenly spaced values.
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
     * Hides this right axis's labels unless there are at least two series in total and some line
     * or bar depends on the right side. The dependency index is not checked, so every right axis
     * gets the same answer. Example: a single line on the right gives a total of 1 and stays
     * hidden; two lines with one on the right show labels.
     */
    private void setYAxisVisible(YAxis rightYAxis) {
        int totalCount = getTotalCount();
        rightYAxis.setDrawLabels(false);

        if (totalCount > 1) {
            if (lines != null && lines.size() > 0) {
                for (MPLine line : lines) {
                    if (line.getDependency() == YAxis.AxisDependency.RIGHT) {
                        rightYAxis.setDrawLabels(true);
                    }
                }
            }

            if (bars != null && bars.size() > 0) {
                for (MPBar bar : bars) {
                    if (bar.getDependency() == YAxis.AxisDependency.RIGHT) {
                        rightYAxis.setDrawLabels(true);
                    }
                }
            }
        }
    }

    /**
     * Null lists count as zero series.
     */
    private int getTotalCount() {
        int lineSize = lines != null ? lines.size() : 0;
        int barSize = bars != null ? bars.size() : 0;

        return lineSize + barSize;
    }

    @Override
    protected void setAxisRenderer(BaseXAxisRenderer xAxisRenderer, YAxisRenderer[] yAxisLeftRenderers, YAxisRenderer[] yAxisRightRenderers) {
        for (int i = 0; i < mMaxYAxisCount; i++) {
            BaseYAxisRenderer leftRenderer = (BaseYAxisRenderer) yAxisLeftRenderers[i];
            // Only left renderers get a unit, looked up by ChartTool from the series bound to left
            // axis i; right renderers get none.
            leftRenderer.setUnit(ChartTool.getDataUnit(lines, bars, YAxis.AxisDependency.LEFT, i));
            leftRenderer.setForStock(false);
            leftRenderer.setForStockColor(false);
            leftRenderer.setLabelBackground(true);

            BaseYAxisRenderer rightRenderer = (BaseYAxisRenderer) yAxisRightRenderers[i];
            rightRenderer.setForStock(false);
            rightRenderer.setForStockColor(false);
            rightRenderer.setLabelBackground(true);
        }
    }

    @Override
    public LineDataSet setLineStyle(MPLine line) {
        LineDataSet lineDataSet;

        // A line without values yields null instead of an empty data set; setBarStyle does the
        // same for bars.
        if (line.getValues() == null) {
            return null;
        }

        lineDataSet = new LineDataSet(line.getValues(), line.getName());
        lineDataSet.setColor(line.getColor());
        lineDataSet.setDrawCircles(line.isDrawCircle());
        lineDataSet.setCircleColor(line.getColor());
        lineDataSet.setCircleColorHole(line.getColor());
        // Converts 4 pixels into a dp value for the radius. With a hole radius of 0 and the hole
        // in the line color, the circles draw solid.
        lineDataSet.setCircleRadius(Utils.convertPixelsToDp(4));
        lineDataSet.setCircleHoleRadius(0);
        lineDataSet.setLineWidth(1);
        lineDataSet.setDrawValues(false);           //数据显示
        lineDataSet.setValueTextSize(9);

        lineDataSet.setMode(line.getMode());
        lineDataSet.setDrawFilled(line.isFill());
        // Axis side and index come from each MPLine, so lines can share or split axes with the
        // bars.
        lineDataSet.setAxisDependency(line.getDependency());
        lineDataSet.setAxisDependencyIndex(line.getDependencyIndex());

        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setHighLightColor(ChartConstant.COLOR_HIGHLIGHT);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setFillColor(line.getColor());
        lineDataSet.setFillAlpha(51);
        return lineDataSet;
    }

    @Override
    public BarDataSet setBarStyle(MPBar bar) {
        BarDataSet barDataSet;

        if (bar.getValues() == null) {
            return null;
        }
        barDataSet = new BarDataSet(bar.getValues(), bar.getName());

        // A per-bar color list takes precedence over the single color. Stack labels are applied
        // only when given.
        if (bar.getColors() != null) {
            barDataSet.setColors(bar.getColors());
        } else {
            barDataSet.setColor(bar.getColor());
        }

        if (bar.getStackLabels() != null) {
            barDataSet.setStackLabels(bar.getStackLabels());
        }

        barDataSet.setAxisDependency(bar.getDependency());
        barDataSet.setAxisDependencyIndex(bar.getDependencyIndex());
        barDataSet.setDrawValues(false);//数据显示
        barDataSet.setHighlightEnabled(true);
        // Bar highlights are drawn in fully opaque black.
        barDataSet.setHighLightColor(Color.BLACK);//高亮色--长摁线
        barDataSet.setHighLightAlpha(255);
        return barDataSet;
    }

    @Override
    protected MPCandle getCandle() {
        return null;
    }

    @Override
    protected CandleDataSet setCandleStyle(MPCandle candle) {
        return null;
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
        ArrayList<MultipleMarkerView> markerViews = new ArrayList<>();
        MultipleMarkerView markerView = new MultipleMarkerView(getContext(), R.layout.marker_multiple);
        markerViews.add(markerView);
        return markerViews;
    }

    @Override
    protected void setMarkerData(MultipleMarkerView marker, Entry entry) {
        // MarkerInfoFormatter builds the marker contents from this chart and the entry, in the
        // format chosen by mMarkerType.
        marker.setMarkerInfo(MarkerInfoFormatter.formatMarkerInfo(mMarkerType, this, entry));
    }

    @Override
    protected void setMarkerPosition(MultipleMarkerView marker, Canvas canvas, float[] position) {
        // Uses the same horizontal clamping as the heat chart: shifted left when the right half
        // would leave the content area, started at the touch x when the left half would, otherwise
        // centered. The top is a fixed 60 pixels.
        if (!mViewPortHandler.isInBoundsX(position[0] + marker.getWidth() / 2)) {
            marker.draw(canvas, position[0] - marker.getWidth(), 60);
        } else if (!mViewPortHandler.isInBoundsX(position[0] - marker.getWidth() / 2)) {
            marker.draw(canvas, position[0], 60);
        } else {
            marker.draw(canvas, position[0] - marker.getWidth() / 2, 60);
        }
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> mLabels) {
        labels = mLabels;
    }

    public void setLines(List<MPLine> mLines) {
        lines = mLines;
    }

    public void setBars(List<MPBar> mBars) {
        bars = mBars;
    }

    /**
     * 设置联动chart
     */
    public void setRelation(Chart mRelate) {
        // Linking is one way: highlights flow from this chart to mRelate only.
        this.mRelatedChart = mRelate;
    }

    public void setMarkerType(MarkerInfoFormatter.EMarkerViewType markerType) {
        mMarkerType = markerType;
    }

    @Override
    public void onLongPressStart(Highlight[] highlights, int chartType) {
        // Long-press highlights are mirrored to the related chart as given.
        highlightValues(highlights);
        if (mRelatedChart != null) {
            mRelatedChart.highlightValues(highlights);
        }
    }

    @Override
    public void onLongPressEnd() {
        highlightValues(null);
        if (mRelatedChart != null) {
            mRelatedChart.highlightValues(null);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h, boolean isLongPress, int chartType) {
        if (isLongPress) {
            highlightValues(new Highlight[]{h});
            if (mRelatedChart != null) {
                // The related chart gets a new highlight at the entry's x and y on data-set index
                // 0, not the original h.
                Highlight highlight = new Highlight(e.getX(), e.getY(), 0);

                mRelatedChart.highlightValues(new Highlight[]{highlight});
            }
        } else {
            // A selection that is not a long press clears highlights on both charts.
            highlightValues(null);
            if (mRelatedChart != null) {
                mRelatedChart.highlightValues(null);
            }
        }
    }
}
