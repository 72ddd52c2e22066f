/*
 * Draws an intraday price trend as line data sets on a time axis with 240 steps, labelled at
 * 09:30, 11:30/13:00 and 15:00. setLines stores the MPLine list, which getLines returns and
 * setLineStyle styles one entry at a time. Touching the chart shows a single marker below the
 * plot, whose text is the highlighted entry's data object as a string. Long presses and selections
 * highlight this chart and, if setRelation was called, a related chart too.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.extend;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.calnetor.irr.gongyong.comm.view.mpcharts.base.BaseLineChart;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPMarkerInfo;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.CommonFormatter;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.EFormatterType;
import com.calnetor.irr.gongyong.comm.view.mpcharts.listener.OnChartHighlightListener;
import com.calnetor.irr.gongyong.comm.view.mpcharts.marker.SimpleMarkerView;
import com.calnetor.irr.gongyong.comm.view.mpcharts.renderer.BaseXAxisRenderer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.renderer.BaseYAxisRenderer;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;

/**
 * 自选走势chart
 */
public class OptionalStockChart extends BaseLineChart<SimpleMarkerView> implements OnChartHighlightListener {
    /**
     * Chart that copies this chart's highlights; while it is null, highlights stay on this chart
     * only.
     */
    private Chart mRelatedChart;
    private ArrayList<MPLine> lines;

    public OptionalStockChart(Context context) {
        super(context);
    }

    public OptionalStockChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OptionalStockChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initSetting() {
        super.initSetting();
        setOnChartHighlightListener(this);
    }

    public void setLines(ArrayList<MPLine> lines) {
        this.lines = lines;
    }

    @Override
    public void setAxisExtra() {
        BaseXAxis xAxis = (BaseXAxis) getXAxis();
        // Forces exactly five evenly spaced x labels, which matches the five slots filled below.
        xAxis.setLabelCount(5, true);
        // Keys are minute offsets from the open: 120 minutes after 09:30 is 11:30, and 120 more
        // minutes run from 13:00 to 15:00, so 240 covers both sessions. The empty strings at 60
        // and 180 keep those slots without visible text.
        SparseArray<String> xLabels = new SparseArray<>();
        xLabels.put(0, "09:30");
        xLabels.put(60, "");
        xLabels.put(120, "11:30/13:00");
        xLabels.put(180, "");
        xLabels.put(240, "15:00");
        xAxis.setLabels(xLabels);
        xAxis.setYOffset(4f);

        for (YAxis axis : mAxisLeft)   {
            axis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            axis.setLabelCount(5, true);
            CommonFormatter leftFormatter = new CommonFormatter(EFormatterType.NUMBER_NORMAL);
            axis.setValueFormatter(leftFormatter);
        }
        for (YAxis axis : mAxisRight) {
            axis.setDrawLabels(true);
            // Two forced labels on the right axis means only its minimum and maximum are shown, as
            // percentages.
            axis.setLabelCount(2, true);
            axis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            CommonFormatter rightFormatter = new CommonFormatter(EFormatterType.NUMBER_PERCENT);
            axis.setValueFormatter(rightFormatter);
        }
        // Turns on only the first right axis; this needs mAxisRight to hold at least one axis, or
        // the index throws.
        mAxisRight[0].setEnabled(true);
    }

    /**
     * 设置left、right轴上的样式
     */
    @Override
    protected void setAxisRenderer(BaseXAxisRenderer xAxisRenderer, YAxisRenderer[] leftAxisRenderer, YAxisRenderer[] rightAxisRenderer) {
        for (YAxisRenderer render : leftAxisRenderer) {
            BaseYAxisRenderer newRender = (BaseYAxisRenderer) render;
            newRender.setForStock(true);
            // Unlike KLineChart, stock colouring is turned on for both axes' labels.
            newRender.setForStockColor(true);
            newRender.setLabelBackground(true);
        }
        for (YAxisRenderer render : rightAxisRenderer) {
            BaseYAxisRenderer newRender = (BaseYAxisRenderer) render;
            newRender.setForStock(true);
            newRender.setForStockColor(true);
            newRender.setLabelBackground(true);
        }
    }

    @Override
    public LineDataSet setLineStyle(MPLine line) {
        LineDataSet lineDataSet = new LineDataSet(line.getValues(), line.getName());
        lineDataSet.setColor(line.getColor());
        lineDataSet.setDrawCircles(false);
        /* 设置线宽 */
        lineDataSet.setLineWidth(1.0f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setValueTextSize(9f);
        lineDataSet.setMode(line.getMode());
        /* 是否填充 */
        lineDataSet.setDrawFilled(line.isFill());
        lineDataSet.setAxisDependency(line.getDependency());
        lineDataSet.setAxisDependencyIndex(line.getDependencyIndex());
        // Lines here are highlightable, with both the vertical and horizontal indicators drawn,
        // because lines are the only data this chart has to touch.
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setHighLightColor(ChartConstant.COLOR_HIGHLIGHT);
        lineDataSet.setDrawHorizontalHighlightIndicator(true);
        // 填充颜色
        lineDataSet.setFillColor(line.getColor());
        // 透明度
        lineDataSet.setFillAlpha(51);
        return lineDataSet;
    }

    @Override
    public ArrayList<MPLine> getLines() {
        return lines;
    }

    @Override
    protected ArrayList<SimpleMarkerView> createMarkerView() {
        ArrayList<SimpleMarkerView> list = new ArrayList<>();
        list.add(new SimpleMarkerView(getContext(), R.layout.marker_simple));
        return list;
    }

    @Override
    protected void setMarkerData(SimpleMarkerView marker, Entry e) {
        MPMarkerInfo markerInfo = marker.getMarkerInfo();
        // Every entry must carry a non-null data object, whose toString text becomes the marker's
        // value.
        markerInfo.mValue = e.getData().toString();
    }

    @Override
    protected void setMarkerPosition(SimpleMarkerView marker, Canvas canvas, float[] pts) {
        float padding = Utils.convertDpToPixel(5f);
        // Same horizontal clamping as the KLineChart bottom marker: the marker is shifted left or
        // right of the touch x when centring would push it past the content edge, and its top sits
        // 5 dp below the content height.
        if (!mViewPortHandler.isInBounds(pts[0] + marker.getWidth() / 2, pts[1])) {
            marker.draw(canvas, pts[0] - marker.getWidth(), mViewPortHandler.contentHeight() + padding);
        } else if (!mViewPortHandler.isInBounds(pts[0] - marker.getWidth() / 2, pts[1])) {
            marker.draw(canvas, pts[0], mViewPortHandler.contentHeight() + padding);
        } else {
            marker.draw(canvas, pts[0] - marker.getWidth() / 2, mViewPortHandler.contentHeight() + padding);
        }
    }

    public void setRelation(Chart relation) {
        this.mRelatedChart = relation;
    }

    @Override
    public void onLongPressStart(Highlight[] h, int chartType) {
        highlightValues(h);
        if (mRelatedChart != null) {
            mRelatedChart.highlightValues(h);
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
                // The related chart is highlighted at the entry's x and y on its data set 0.
                mRelatedChart.highlightValues(new Highlight[]{new Highlight(e.getX(), e.getY(), 0)});
            }
        } else {
            // A plain tap (not a long press) clears highlights on both charts.
            highlightValues(null);
            if (mRelatedChart != null) {
                mRelatedChart.highlightValues(null);
            }
        }
    }

}
