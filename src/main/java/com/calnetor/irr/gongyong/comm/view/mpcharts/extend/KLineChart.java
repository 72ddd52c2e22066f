/*
 * Draws a stock candlestick chart with moving-average lines and bars, all on one combined chart.
 * The setters store the candle, line, bar and label data, and the getters hand the same objects
 * back. Each style method turns one MPLine, MPBar or MPCandle into a chart-library data set.
 * setAxisExtra reads the built chart data (mData), so it needs that data to be in place first.
 * Long presses and selections highlight this chart and, when setRelation has given one, the same
 * points on a related chart. The highlight also shows two markers: a trade date below the plot and
 * a close price at its left edge.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.extend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.calnetor.bdb.rrp.common.pb.bean.KLineListProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartFormatter;
import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.calnetor.irr.gongyong.comm.view.mpcharts.base.BaseCombinedChart;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPCandle;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPMarkerInfo;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.CommonFormatter;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.EFormatterType;
import com.calnetor.irr.gongyong.comm.view.mpcharts.listener.OnChartHighlightListener;
import com.calnetor.irr.gongyong.comm.view.mpcharts.marker.EMarkerPosition;
import com.calnetor.irr.gongyong.comm.view.mpcharts.marker.SimpleMarkerView;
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
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 扩展的组合类型的k线图
 * 包括：k线、均线、成交量
 */
public class KLineChart extends BaseCombinedChart<SimpleMarkerView> implements OnChartHighlightListener {


    /**
     * Chart that copies this chart's highlights; while it is null, highlights stay on this chart
     * only.
     */
    private Chart mRelatedChart;
    /**
     * Labels indexed by x position; setAxisExtra reads only positions 0, 19, 39 and 59.
     */
    private List<String> labels;
    /**
     * Each setter below stores the reference it is given, and a getter returns null for any data
     * whose setter was never called.
     */
    private List<MPLine> lines;
    private List<MPBar> bars;
    private MPCandle candle;

    public KLineChart(Context context) {
        super(context);
    }

    public KLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initSetting() {
        super.initSetting();
        // Registers this chart as its own highlight listener, so long-press and selection events
        // reach the handlers at the end of the class.
        setOnChartHighlightListener(this);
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

    public void setCandle(MPCandle candle) {
        this.candle = candle;
    }

    @Override
    public void setAxisExtra() {
        // This local map shadows the labels field, so the field is always reached as this.labels
        // in this method.
        SparseArray<String> labels = new SparseArray<>();
        if (this.labels != null && this.labels.size() > 0) {
            // Label slots are fixed at indexes 0, 19, 39 and 59; slots beyond the end of a
            // shorter list are skipped. An empty or
            // null list leaves the x axis with no labels.
            int[] index = new int[]{0, 19, 39, 59};
            for (int position : index) {
                if (position < this.labels.size()) {
                    labels.put(position, this.labels.get(position));
                }
            }
        }
        // The cast needs the x axis to be a BaseXAxis and throws ClassCastException otherwise.
        BaseXAxis xAxis = (BaseXAxis) getXAxis();
        xAxis.setLabels(labels);
        // Half a bar width is padded onto each end of the x range so the first and last bars are
        // not cut in half at the edges; 0.425 is the padding used when no bar data set exists.
        float offset = 0.425f;
        if (mData.getBarData() != null && mData.getBarData().getDataSetCount() > 0) {
            offset = mData.getBarData().getBarWidth() / 2f;
        }
        // Example: with x values from 0 to 59 and a bar width of 0.85, the offset is 0.425, so the
        // axis runs from -0.425 to 59.425.
        xAxis.setAxisMaximum(mData.getXMax() + offset);
        xAxis.setAxisMinimum(mData.getXMin() - offset);

        for (YAxis axis : mAxisLeft) {
            axis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            // With force set to true, exactly five evenly spaced labels are drawn, and they
            // include the axis minimum and maximum.
            axis.setLabelCount(5, true);
            CommonFormatter leftFormatter = new CommonFormatter(EFormatterType.NUMBER_NORMAL_WITH_FORMAT);
            axis.setValueFormatter(leftFormatter);
        }
        for (YAxis axis : mAxisRight) {
            // Right-axis labels are hidden, but a percent formatter is still set in case they are
            // turned on.
            axis.setDrawLabels(false);
            axis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            CommonFormatter rightFormatter = new CommonFormatter(EFormatterType.NUMBER_PERCENT);
            axis.setValueFormatter(rightFormatter);
        }
    }

    /**
     * 设置left、right轴上的样式
     */
    @Override
    protected void setAxisRenderer(BaseXAxisRenderer xAxisRenderer, YAxisRenderer[] leftAxisRenderer, YAxisRenderer[] rightAxisRenderer) {
        for (YAxisRenderer render : leftAxisRenderer) {
            // Each renderer must be a BaseYAxisRenderer, or the cast throws ClassCastException;
            // the same holds for the right-axis loop.
            BaseYAxisRenderer newRender = (BaseYAxisRenderer) render;
            newRender.setForStock(true);
            // Stock colouring is turned off here, while OptionalStockChart turns it on with
            // otherwise identical renderer settings.
            newRender.setForStockColor(false);
            newRender.setLabelBackground(true);
        }
        for (YAxisRenderer render : rightAxisRenderer) {
            BaseYAxisRenderer newRender = (BaseYAxisRenderer) render;
            newRender.setForStock(true);
            newRender.setForStockColor(false);
            newRender.setLabelBackground(true);
        }
    }

    /**
     * 设置平均线在chart中的样式
     *
     * @param line 线数据
     * @return LineDataSet
     */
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
        // Line highlighting is turned off, so touches resolve only to candle or bar entries and
        // never to a moving-average line.
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setHighLightColor(ChartConstant.COLOR_HIGHLIGHT);
        lineDataSet.setDrawHorizontalHighlightIndicator(line.isDrawHorizontalHighlightIndicator());
        // 填充颜色
        lineDataSet.setFillColor(line.getColor());
        // 透明度
        lineDataSet.setFillAlpha(51);
        return lineDataSet;
    }

    /**
     * 设置Bar样式
     *
     * @param bar 柱数据
     * @return BarDataSet
     */
    @Override
    public BarDataSet setBarStyle(MPBar bar) {
        /* 设置DataSet */
        BarDataSet set = new BarDataSet(bar.getValues(), bar.getName());
        set.setDrawValues(false);
        set.setAxisDependency(bar.getDependency());
        set.setAxisDependencyIndex(bar.getDependencyIndex());
        // A highlighted bar is drawn in black at full opacity (alpha 255).
        set.setHighlightEnabled(true);
        set.setHighLightColor(Color.BLACK);
        set.setHighLightAlpha(255);
        return set;
    }

    /**
     * 设置蜡烛样式
     *
     * @param candle 数据
     * @return CandleDataSet
     */
    @Override
    public CandleDataSet setCandleStyle(MPCandle candle) {
        CandleDataSet set = new CandleDataSet(candle.getValues(), candle.getName());
        set.setDrawValues(false);
        set.setDrawHighlightIndicators(true);
        set.setHighlightEnabled(true);
        set.setHighLightColor(ChartConstant.COLOR_HIGHLIGHT);
        // If the candle carries no colour list, the data set keeps the library's default colours.
        if (candle.getColors() != null) {
            set.setColors(candle.getColors());
        }
        // This neutral color is the chart library's "no colour" value, so a candle that closes at
        // its open takes its own color from the list above. Rising candles are filled red and
        // falling ones green.
        set.setNeutralColor(0x112233);
        set.setIncreasingColor(ChartConstant.COLOR_RED);
        set.setIncreasingPaintStyle(Paint.Style.FILL);
        set.setDecreasingColor(ChartConstant.COLOR_GREEN);
        set.setDecreasingPaintStyle(Paint.Style.FILL);
        // Wicks take the colour of their candle body rather than a separate shadow colour.
        set.setShadowColorSameAsCandle(true);
        set.setDrawHorizontalHighlightIndicator(candle.isDrawHorizontalHighlightIndicator());
        return set;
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
    public MPCandle getCandle() {
        return candle;
    }

    @Override
    protected ArrayList<SimpleMarkerView> createMarkerView() {
        // Two markers share one layout: markerB sits below the plot and shows the date, and
        // markerR sits at the left edge and shows the price.
        SimpleMarkerView markerR = new SimpleMarkerView(getContext(), R.layout.marker_simple);
        SimpleMarkerView markerB = new SimpleMarkerView(getContext(), R.layout.marker_simple);
        markerB.setMarkerPosition(EMarkerPosition.MARKER_POS_BOTTOM);
        markerR.setMarkerPosition(EMarkerPosition.MARKER_POS_LEFT);

        ArrayList<SimpleMarkerView> list = new ArrayList<>();
        list.add(markerB);
        list.add(markerR);
        return list;
    }

    @Override
    protected void setMarkerData(SimpleMarkerView marker, Entry e) {
        MPMarkerInfo markerInfo = marker.getMarkerInfo();
        // Entry data must be a KLine message, or this cast throws ClassCastException.
        KLineListProto.KLineList.KLine kLine = (KLineListProto.KLineList.KLine) e.getData();
        if (kLine == null) {
            // With no KLine attached, the marker keeps whatever text it showed before.
            return;
        }
        switch (marker.getMarkerPosition()) {
            case MARKER_POS_BOTTOM:
                markerInfo.mValue = kLine.getTradeDate();
                break;

            case MARKER_POS_LEFT:
                // The left and right positions both show the close price with the "0.00" pattern;
                // only the left marker is created in this class.
                markerInfo.mValue = ChartFormatter.getInstance().decimalFormat("0.00", (float) kLine.getClosePrice());
                break;

            case MARKER_POS_RIGHT:
                markerInfo.mValue = ChartFormatter.getInstance().decimalFormat("0.00", (float) kLine.getClosePrice());
                break;
            default:
        }
    }

    @Override
    protected void setMarkerPosition(SimpleMarkerView marker, Canvas canvas, float[] pts) {
        // A 5 dp gap, converted to pixels, separates each marker from the plot edge.
        float padding = Utils.convertDpToPixel(5f);
        switch (marker.getMarkerPosition()) {
            case MARKER_POS_BOTTOM:
                //  超出区域是从新排列marker；
                if (!mViewPortHandler.isInBounds(pts[0] + marker.getWidth() / 2, pts[1])) {
                    marker.draw(canvas, pts[0] - marker.getWidth(), mViewPortHandler.contentHeight() + padding);
                } else if (!mViewPortHandler.isInBounds(pts[0] - marker.getWidth() / 2, pts[1])) {
                    marker.draw(canvas, pts[0], mViewPortHandler.contentHeight() + padding);
                } else {
                    marker.draw(canvas, pts[0] - marker.getWidth() / 2, mViewPortHandler.contentHeight() + padding);
                }
                break;

            case MARKER_POS_LEFT:
                // Left marker: fixed at x = padding; its top aligns with the touch y near the top
                // edge and its bottom aligns with it near the bottom edge, otherwise it is
                // vertically centred on it.
                if (!mViewPortHandler.isInBounds(pts[0], pts[1] - marker.getHeight() / 2)) {
                    marker.draw(canvas, padding, pts[1]);
                } else if (!mViewPortHandler.isInBounds(pts[0], pts[1] + marker.getHeight() / 2)) {
                    marker.draw(canvas, padding, pts[1] - marker.getHeight());
                } else {
                    marker.draw(canvas, padding, pts[1] - marker.getHeight() / 2);
                }
                break;

            case MARKER_POS_RIGHT:
                if (!mViewPortHandler.isInBounds(pts[0], pts[1] - marker.getHeight() / 2)) {
                    // Right marker: same vertical rule, with x chosen so that the marker's right
                    // side sits at the content width plus the padding.
                    marker.draw(canvas, mViewPortHandler.contentWidth() - marker.getWidth() + padding, pts[1]);
                } else if (!mViewPortHandler.isInBounds(pts[0], pts[1] + marker.getHeight() / 2)) {
                    marker.draw(canvas, mViewPortHandler.contentWidth() - marker.getWidth() + padding, pts[1] - marker.getHeight());
                } else {
                    marker.draw(canvas, mViewPortHandler.contentWidth() - marker.getWidth() + padding, pts[1] - marker.getHeight() / 2);
                }
                break;

            default:
        }
    }

    public void setRelation(Chart relation) {
        this.mRelatedChart = relation;
    }

    @Override
    public void onLongPressStart(Highlight[] h, int chartType) {
        // The same highlight array goes to both charts, so the related chart must hold comparable
        // data sets at those indexes.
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
                // The related chart gets a fresh highlight at the entry's x and y on its data set
                // 0, not the original highlight object.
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
