/*
 * A line chart built from the lines and labels given through setLines and setLabels, which labels
 * every third x index, draws every line as a horizontal bezier and configures only the left y
 * axes. Its single simple marker shows the year and quarter of the FinancialIndic object attached
 * to the highlighted entry, or "--" when none is attached. Long presses and selections highlight
 * this chart and copy the highlight onto an optional related chart set through setRelation.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.extend;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.calnetor.bdb.rrp.common.pb.bean.FinancialIndicListProto;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 融资融券图
 *
 */
public class StockFinacingLineChart extends BaseLineChart<SimpleMarkerView> implements OnChartHighlightListener {
    private List<String> labels;
    /**
     * Returned by getLines for the base class to build data sets from, so it must be set before
     * data is built.
     */
    private ArrayList<MPLine> lines;
    /**
     * Chart that receives mirrored highlights; null means no mirroring.
     */
    private Chart mRelatedChart;

    public StockFinacingLineChart(Context context) {
        super(context);
    }

    public StockFinacingLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockFinacingLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initSetting() {
        super.initSetting();
        setOnChartHighlightListener(this);
        // A 1-unit extra offset on both sides keeps the end labels and the line ends from touching
        // the view edges.
        setExtraRightOffset(1.f);
        setExtraLeftOffset(1.f);
    }

    public void setLines(ArrayList<MPLine> lines) {
        this.lines = lines;
    }

    @Override
    public void setAxisExtra() {
        BaseXAxis xAxis = (BaseXAxis) getXAxis();
        SparseArray<String> labelSpecify = new SparseArray<>();
        if (labels != null && labels.size() > 0) {
            // Labels every third index starting at 0; for 7 labels, indices 0, 3 and 6 get text.
            // An empty or null list leaves the map empty.
            int count = 3;
            for (int i = 0; i < labels.size(); i += count) {
                labelSpecify.put(i, labels.get(i));
            }
        }
        xAxis.setLabels(labelSpecify);
        xAxis.setDrawLabels(true);
        // Keeps the first and last x labels from being clipped at the chart edges.
        xAxis.setAvoidFirstLastClipping(true);
        // Only left axes are configured here: 5 forced evenly spaced labels, grid lines and a
        // number formatter.
        for (YAxis axis : mAxisLeft) {
            axis.setLabelCount(5, true);
            axis.setDrawGridLines(true);
            axis.setValueFormatter(new CommonFormatter(EFormatterType.NUMBER_NORMAL_WITH_FORMAT));
        }
    }

    @Override
    protected void setAxisRenderer(BaseXAxisRenderer xAxisRenderer, YAxisRenderer[] yLeftRenderer, YAxisRenderer[] yRightRenderer) {
        // The loops run over the actual array lengths, so every element must be a
        // BaseYAxisRenderer for the cast to succeed.
        int leftCount = yLeftRenderer.length;
        for (int i = 0; i < leftCount; i++) {
            BaseYAxisRenderer leftRenderer = (BaseYAxisRenderer) yLeftRenderer[i];
            leftRenderer.setForStock(false);
            leftRenderer.setForStockColor(false);
            leftRenderer.setLabelBackground(true);
        }
        int rightCount = yRightRenderer.length;
        for (int i = 0; i < rightCount; i++) {
            BaseYAxisRenderer rightRenderer = (BaseYAxisRenderer) yRightRenderer[i];
            rightRenderer.setForStock(false);
            rightRenderer.setForStockColor(false);
            rightRenderer.setLabelBackground(true);
        }
    }

    @Override
    public LineDataSet setLineStyle(MPLine line) {
        // The values are passed straight to LineDataSet without a null check, so each MPLine is
        // expected to carry values.
        LineDataSet lineSet = new LineDataSet(line.getValues(), line.getName());
        lineSet.setColor(line.getColor());
        lineSet.setDrawCircles(false);
        lineSet.setLineWidth(1f);
        lineSet.setDrawValues(false);
        lineSet.setValueTextSize(9f);
        // The mode is always HORIZONTAL_BEZIER whatever the MPLine specifies, and the fill color
        // below is the fixed ChartConstant.COLOR_BASE rather than the line color.
        lineSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineSet.setDrawFilled(line.isFill());
        lineSet.setHighlightEnabled(true);
        lineSet.setHighLightColor(ChartConstant.COLOR_HIGHLIGHT);
        lineSet.setDrawHorizontalHighlightIndicator(false);
        lineSet.setAxisDependency(line.getDependency());
        lineSet.setAxisDependencyIndex(line.getDependencyIndex());
        lineSet.setFillColor(ChartConstant.COLOR_BASE);
        lineSet.setFillAlpha(51);
        return lineSet;
    }

    @Override
    public List<MPLine> getLines() {
        return lines;
    }

    @Override
    protected ArrayList<SimpleMarkerView> createMarkerView() {
        ArrayList<SimpleMarkerView> markerViews = new ArrayList<>();
        markerViews.add(new SimpleMarkerView(getContext(), R.layout.marker_simple));
        return markerViews;
    }

    @Override
    protected void setMarkerData(SimpleMarkerView markerView, Entry entry) {
        // Writes into the marker's existing info object rather than creating a new one. mValue is
        // built from the entry's FinancialIndic year and quarter, and falls back to "--" for any
        // other payload or none.
        MPMarkerInfo markerInfo = markerView.getMarkerInfo();
        if (entry.getData() instanceof FinancialIndicListProto.FinancialIndicList.FinancialIndic) {
            FinancialIndicListProto.FinancialIndicList.FinancialIndic data = (FinancialIndicListProto.FinancialIndicList.FinancialIndic) entry.getData();
            markerInfo.mValue = data.getYear() + data.getQuarter();
        } else {
            markerInfo.mValue = "--";
        }
    }

    @Override
    protected void setMarkerPosition(SimpleMarkerView markerView, Canvas canvas, float[] pos) {
        // The horizontal choice works as in SearchChart: centered by default, shifted left or
        // right when half the marker would leave the bounds, with the point's y included in the
        // bounds check. The marker's y is the content height plus half the marker height, so it
        // sits at the bottom of the content area.
        if (!mViewPortHandler.isInBounds(pos[0] + markerView.getWidth() / 2, pos[1])) {
            markerView.draw(canvas, pos[0] - markerView.getWidth(), mViewPortHandler.contentHeight() + markerView.getHeight() / 2);
        } else if (!mViewPortHandler.isInBounds(pos[0] - markerView.getWidth() / 2, pos[1])) {
            markerView.draw(canvas, pos[0], mViewPortHandler.contentHeight() + markerView.getHeight() / 2);
        } else {
            markerView.draw(canvas, pos[0] - markerView.getWidth() / 2, mViewPortHandler.contentHeight() + markerView.getHeight() / 2);
        }
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setRelation(Chart relatedChart) {
        this.mRelatedChart = relatedChart;
    }

    @Override
    public void onLongPressStart(Highlight[] highlights, int chartType) {
        highlightValues(highlights);
        if (mRelatedChart != null) {
            mRelatedChart.highlightValues(highlights);
        }
    }

    @Override
    public void onLongPressEnd() {
        // Ending a long press clears highlights on both charts.
        highlightValues(null);
        if (mRelatedChart != null) {
            mRelatedChart.highlightValues(null);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h, boolean isLongPress, int chartType) {
        // A long-press selection highlights h here and gives the related chart a Highlight at the
        // entry's x and y with data-set index 0; any other selection clears both charts.
        if (isLongPress) {
            highlightValues(new Highlight[]{h});
            if (mRelatedChart != null) {
                Highlight relateHighlight = new Highlight(e.getX(), e.getY(), 0);
                mRelatedChart.highlightValues(new Highlight[]{relateHighlight});
            }
        } else {
            highlightValues(null);
            if (mRelatedChart != null) {
                mRelatedChart.highlightValues(null);
            }
        }
    }
}
