/*
 * Builds a combined chart of bars on the left axis and smoothed lines on the right axis, with x
 * labels at four fixed positions and a single multi-value marker. Callers supply labels, lines and
 * bars through the setters. The overridden style hooks turn each MPLine and MPBar into a data set,
 * while setAxisExtra and setAxisRenderer tune the axes and their renderers. The chart registers
 * itself as its own highlight listener, so long presses and selections highlight values here and
 * are mirrored onto an optional chart set through setRelation.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.extend;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.calnetor.irr.gongyong.comm.view.mpcharts.base.BaseCombinedChart;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPCandle;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPMarkerInfo;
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
 * 热力装图
 */
public class HeatMoveChart extends BaseCombinedChart<MultipleMarkerView> implements OnChartHighlightListener {
    /**
     * Series and labels are stored as given by the setters, with no copy, and read back by
     * getBars, getLines and setAxisExtra, so later changes to the caller's lists show up here.
     */
    private List<MPBar> bars;
    /**
     * Optional color list shared by every bar data set; null or empty means each bar uses its own
     * single color.
     */
    private List<Integer> colors;
    private List<String> labels;
    private ArrayList<MPLine> lines;
    private Chart mRelatedChart;

    public HeatMoveChart(Context context) {
        super(context);
    }

    public HeatMoveChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeatMoveChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initSetting() {
        super.initSetting();
        //高亮手势监听
        setOnChartHighlightListener(this);
        setExtraRightOffset(4);
    }

    public void setLabels(List<String> mLabels) {
        labels = mLabels;
    }

    public void setLines(ArrayList<MPLine> mLines) {
        lines = mLines;
    }

    public void setBars(List<MPBar> mBars) {
        bars = mBars;
        // Clearing colors keeps a list from an earlier two-argument call from being applied to the
        // new bars.
        colors = null;
    }

    public void setBars(List<MPBar> mBars, List<Integer> configColors) {
        bars = mBars;
        colors = configColors;
    }

    @Override
    public void setAxisExtra() {
        SparseArray<String> labelArray = new SparseArray<>();
        if (labels != null && labels.size() > 0) {
            // Fixed label slots 0, 4, 7 and 11; a list of fewer than 12 labels fills only the slots
            // it reaches.
            int[] showingPosition = new int[]{0, 4, 7, 11};
            // The slots rise, so the loop stops at the first slot past the end. With 8 labels,
            // slots 0, 4 and 7 get text and slot 11 is skipped.
            for (int i = 0; i < 4 && showingPosition[i] < labels.size(); i++) {
                labelArray.put(showingPosition[i], labels.get(showingPosition[i]));
            }
        }

        BaseXAxis xAxis = (BaseXAxis) getXAxis();
        xAxis.setLabels(labelArray);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);

        // Every left axis gets about five label steps (not forced) drawn outside the content area;
        // right axes keep their default label count.
        for (YAxis yAxis : mAxisLeft) {
            yAxis.setDrawLabels(true);
            yAxis.setLabelCount(5, false);
            yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        }

        for (YAxis yAxis : mAxisRight) {
            yAxis.setDrawLabels(true);
            yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        }
    }

    @Override
    protected void setAxisRenderer(BaseXAxisRenderer xAxisRenderer, YAxisRenderer[] yAxisLeftRenderers, YAxisRenderer[] yAxisRightRenderers) {
        // Left and right renderers get identical flags: setForStock and setForStockColor off,
        // label background on.
        for (YAxisRenderer yAxisRenderer : yAxisLeftRenderers) {
            BaseYAxisRenderer axisRenderer = (BaseYAxisRenderer) yAxisRenderer;
            axisRenderer.setForStock(false);
            axisRenderer.setForStockColor(false);
            axisRenderer.setLabelBackground(true);
        }

        for (YAxisRenderer rightRenderer : yAxisRightRenderers) {
            BaseYAxisRenderer axisRenderer = (BaseYAxisRenderer) rightRenderer;
            axisRenderer.setForStock(false);
            axisRenderer.setForStockColor(false);
            axisRenderer.setLabelBackground(true);
        }
    }

    @Override
    public LineDataSet setLineStyle(MPLine line) {
        LineDataSet lineDataSet = new LineDataSet(line.getValues(), line.getName());
        lineDataSet.setColor(line.getColor());
        lineDataSet.setDrawCircles(false);
        lineDataSet.setCircleRadius(3);
        lineDataSet.setCircleColor(line.getColor());
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setLineWidth(1);
        lineDataSet.setDrawValues(false);
        lineDataSet.setValueTextSize(9);

        // Every line is pinned to the first right axis whatever the MPLine's own settings, so line
        // values scale apart from the bars on the left.
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineDataSet.setAxisDependencyIndex(0);
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setDrawFilled(line.isFill());
        //设置不显示高亮水平指示线
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setHighLightColor(ChartConstant.COLOR_HIGHLIGHT);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setFillColor(line.getColor());
        // 51 of 255 makes the fill about 20 percent opaque.
        lineDataSet.setFillAlpha(51);
        return lineDataSet;
    }

    @Override
    public BarDataSet setBarStyle(MPBar bar) {
        BarDataSet barDataSet = new BarDataSet(bar.getValues(), "bar_base");

        if (colors != null && !colors.isEmpty()) {
            // setColors cycles the list by entry index, so with three colors the fourth bar takes
            // the first color again.
            barDataSet.setColors(colors);
        } else {
            barDataSet.setColor(bar.getColor());
        }
        // Bars always sit on the first left axis, which setAxisExtra gives drawn labels outside
        // the chart.
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setAxisDependencyIndex(0);
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(true);

        return barDataSet;
    }

    @Override
    protected MPCandle getCandle() {
        // Both candle hooks return null, so this chart supplies no candle layer.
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
        // One marker view, inflated from the multiple-value layout, serves every highlight.
        MultipleMarkerView markerView = new MultipleMarkerView(getContext(), R.layout.marker_multiple);
        markerViews.add(markerView);
        return markerViews;
    }

    @Override
    protected void setMarkerData(MultipleMarkerView marker, Entry entry) {
        marker.setType(EMarkerType.MARKER_MULTIPLE);
        MPMarkerInfo info = marker.getMarkerInfo();
        info.mTitle = "2017-07-10";
        info.mValue = "Test";
    }

    @Override
    protected void setMarkerPosition(MultipleMarkerView marker, Canvas canvas, float[] position) {
        // Keeps the marker inside the content area horizontally. Example with width 200 and
        // content right edge 1000: at x 950 the centered right edge would be 1050, out of bounds,
        // so the marker is drawn from 750 and ends at the touch point. Near the left edge it
        // starts at the touch point instead; otherwise it is centered. Vertically it is centered
        // on the chart height.
        if (!mViewPortHandler.isInBoundsX(position[0] + marker.getWidth() / 2)) {
            marker.draw(canvas, position[0] - marker.getWidth(), (mViewPortHandler.getChartHeight() - marker.getHeight()) / 2);
        } else if (!mViewPortHandler.isInBoundsX(position[0] - marker.getWidth() / 2)) {
            marker.draw(canvas, position[0], (mViewPortHandler.getChartHeight() - marker.getHeight()) / 2);
        } else {
            marker.draw(canvas, position[0] - marker.getWidth() / 2, (mViewPortHandler.getChartHeight() - marker.getHeight()) / 2);
        }
    }

    /**
     * 设置联动chart
     */
    public void setRelation(Chart mRelate) {
        // Linking is one way: highlights flow from this chart to mRelate, and nothing here links
        // back.
        this.mRelatedChart = mRelate;
    }

    @Override
    public void onLongPressStart(Highlight[] highlights, int chartType) {
        // Long-press highlights are passed unchanged to the related chart, so their data-set
        // indices must also make sense there.
        highlightValues(highlights);
        if (mRelatedChart != null) {
            mRelatedChart.highlightValues(highlights);
        }
    }

    @Override
    public void onLongPressEnd() {
        // Passing null clears highlights on both charts.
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
                // The related chart gets a fresh highlight at the entry's x and y with data-set
                // index 0, so it always targets its first data set rather than reusing h.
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
