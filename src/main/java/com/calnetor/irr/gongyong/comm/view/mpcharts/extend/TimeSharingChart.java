/*
 * Draws an intraday price line chart whose x axis is labelled 09:30, 11:30/13:00 and 15:00, whose
 * left axes can carry a dashed baseline, and whose first right axis shows percent labels. setLines
 * supplies the series that the base class reads back through getLines and turns into data sets via
 * setLineStyle. setLeftAxisValue stores the base value that setAxisExtra later draws, so the
 * baseline appears only if a non-null base was set before setAxisExtra runs. Long-press and
 * selection highlights are applied here and copied to an optional related chart. Two markers show
 * the bar time below the plot and the close price at its left edge.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.extend;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.calnetor.bdb.rrp.common.pb.bean.TimeLineResultProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.calnetor.irr.gongyong.comm.view.mpcharts.base.BaseLineChart;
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
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时图
 */
public class TimeSharingChart extends BaseLineChart<SimpleMarkerView> implements OnChartHighlightListener {
    /**
     * Held by reference and null until setLines is called.
     */
    private List<MPLine> lines;

    /**
     * Chart that receives the same highlights as this one; null means highlights stay local.
     */
    private Chart mRelatedChart;

    /**
     * Base from the last setLeftAxisValue call; when non-null, setAxisExtra draws a dashed limit
     * line at this value on every left axis.
     */
    private Float mLeftBaseValue = null;

    public TimeSharingChart(Context context) {
        super(context);
    }

    public TimeSharingChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeSharingChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initSetting() {
        super.initSetting();
        // Registers this chart as its own highlight listener, so the long-press and selection
        // callbacks below handle its gestures.
        setOnChartHighlightListener(this);
    }

    public void setLines(List<MPLine> lines) {
        this.lines = lines;
    }

    public void setRelation(Chart relatedChart) {
        mRelatedChart = relatedChart;
    }

    @Override
    public void setLeftAxisValue(int maxShowCount, float min, float max, Float base) {
        super.setLeftAxisValue(maxShowCount, min, max, base);

        // Saved after the superclass call; passing null removes the baseline the next time
        // setAxisExtra runs.
        mLeftBaseValue = base;
    }

    @Override
    public void setRightAxisValue(int maxShowCount, float min, float max, Float base) {
        super.setRightAxisValue(maxShowCount, min, max, base);
    }

    @Override
    public void setAxisExtra() {
        BaseXAxis xAxis = (BaseXAxis) getXAxis();
        // The map keys 0, 60, 120, 180 and 240 are 60 apart, which matches five forced, evenly
        // spaced labels over an x range of 0 to 240; keys 60 and 180 map to empty text, so only
        // three times are written.
        xAxis.setLabelCount(5, true);
        SparseArray<String> map = new SparseArray<>();
        map.put(0, "09:30");
        map.put(60, "");
        map.put(120, "11:30/13:00");
        map.put(180, "");
        map.put(240, "15:00");
        xAxis.setLabels(map);

        for (YAxis axis : mAxisLeft) {
            if (mLeftBaseValue != null) {
                // Old limit lines are removed first so that repeated calls do not stack duplicate
                // baselines.
                axis.removeAllLimitLines();
                LimitLine limitLine = new LimitLine(mLeftBaseValue, "");
                limitLine.setLineWidth(ChartConstant.DP_STROKE_DEFAULT);
                limitLine.setLineColor(ChartConstant.COLOR_B9);
                // Dash pattern of 8 units drawn and 4 units skipped, starting at phase 0.
                limitLine.enableDashedLine(8f, 4f, 0);
                axis.addLimitLine(limitLine);
            }
            axis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            axis.setLabelCount(5, true);
            axis.setValueFormatter(new CommonFormatter(EFormatterType.NUMBER_NORMAL_WITH_FORMAT));
        }

        for (YAxis axis : mAxisRight) {
            axis.setDrawLabels(true);
            // Two forced labels put text only at the bottom and top of each right axis.
            axis.setLabelCount(2, true);
            axis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            axis.setValueFormatter(new CommonFormatter(EFormatterType.NUMBER_PERCENT));
        }
        // Only index 0 is switched on here, so at least one right axis must exist or this throws.
        mAxisRight[0].setEnabled(true);
    }

    @Override
    protected void setAxisRenderer(BaseXAxisRenderer xAxisRenderer,
                                   YAxisRenderer[] leftYAxisRenderers, YAxisRenderer[] rightYAxisRenderers) {
        // Every renderer is cast to BaseYAxisRenderer, and any other renderer type throws
        // ClassCastException; both sides get the same three flags.
        int leftYAxisSize = leftYAxisRenderers.length;
        for (int i = 0; i < leftYAxisSize; i++) {
            BaseYAxisRenderer renderer = (BaseYAxisRenderer) leftYAxisRenderers[i];
            renderer.setForStock(true);
            renderer.setForStockColor(false);
            renderer.setLabelBackground(true);
        }

        int rightYAxisSize = rightYAxisRenderers.length;
        for (int i = 0; i < rightYAxisSize; i++) {
            BaseYAxisRenderer renderer = (BaseYAxisRenderer) rightYAxisRenderers[i];
            renderer.setForStock(true);
            renderer.setForStockColor(false);
            renderer.setLabelBackground(true);
        }
    }

    @Override
    public LineDataSet setLineStyle(MPLine line) {
        // The line's values, name, colour, mode, fill flag and axis binding are copied; circles
        // and value text stay off.
        LineDataSet dataSet = new LineDataSet(line.getValues(), line.getName());
        dataSet.setColor(line.getColor());
        dataSet.setDrawCircles(false);
        dataSet.setLineWidth(1);
        dataSet.setDrawValues(false);
        dataSet.setValueTextSize(9);
        dataSet.setMode(line.getMode());
        dataSet.setDrawFilled(line.isFill());
        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(ChartConstant.COLOR_HIGHLIGHT);
        dataSet.setDrawHorizontalHighlightIndicator(line.isDrawHorizontalHighlightIndicator());
        dataSet.setAxisDependency(line.getDependency());
        dataSet.setAxisDependencyIndex(line.getDependencyIndex());
        //填充色
        dataSet.setFillColor(line.getColor());
        // Alpha 51 of 255 is about 20 percent opacity, so the filled area is a faint tint of the
        // line colour.
        dataSet.setFillAlpha(51);
        return dataSet;
    }

    @Override
    public List<MPLine> getLines() {
        return lines;
    }

    @Override
    protected ArrayList<SimpleMarkerView> createMarkerView() {
        // Both markers use the same layout; setMarkerData later fills the bottom one with the bar
        // time and the left one with the close price.
        final SimpleMarkerView markViewBottom = new SimpleMarkerView(getContext(), R.layout.marker_simple);
        final SimpleMarkerView markViewLeft = new SimpleMarkerView(getContext(), R.layout.marker_simple);

        markViewBottom.setMarkerPosition(EMarkerPosition.MARKER_POS_BOTTOM);
        markViewLeft.setMarkerPosition(EMarkerPosition.MARKER_POS_LEFT);
        ArrayList<SimpleMarkerView> markers = new ArrayList<>();
        markers.add(markViewBottom);
        markers.add(markViewLeft);
        return markers;
    }

    @Override
    protected void setMarkerData(final SimpleMarkerView marker, Entry e) {
        final MPMarkerInfo info = marker.getMarkerInfo();
        // The entry payload must be this LineData type or the cast throws; when it is null,
        // info.mValue keeps its previous text.
        final TimeLineResultProto.TimeLineResult.LineData data = (TimeLineResultProto.TimeLineResult.LineData) e.getData();
        if (null != data) {
            switch (marker.getMarkerPosition()) {
                case MARKER_POS_BOTTOM:
                    info.mValue = data.getBarTime();
                    break;
                case MARKER_POS_LEFT:
                    info.mValue = String.valueOf(data.getClosePrice());
                    break;
                case MARKER_POS_RIGHT:
                    info.mValue = String.valueOf(data.getClosePrice());
                    break;
            }
        }
    }

    @Override
    protected void setMarkerPosition(SimpleMarkerView marker, Canvas c, float[] pos) {
        // 5 dp gap between a marker and the edge it is placed against.
        float offset = Utils.convertDpToPixel(5);
        switch (marker.getMarkerPosition()) {
            case MARKER_POS_BOTTOM:
                // Centred under the touch point unless that would cross an edge: if the right half
                // leaves the viewport, the marker ends at pos[0]; if the left half does, it starts
                // at pos[0]. Example: width 100 and pos[0] 30 gives a left edge of -20, so it is
                // drawn from x 30. getWidth() / 2 is integer division.
                if (!mViewPortHandler.isInBounds(pos[0] + marker.getWidth() / 2, pos[1])) {
                    marker.draw(c, pos[0] - marker.getWidth(), mViewPortHandler.contentHeight() + offset);
                } else if (!mViewPortHandler.isInBounds(pos[0] - marker.getWidth() / 2, pos[1])) {
                    marker.draw(c, pos[0], mViewPortHandler.contentHeight() + offset);
                } else {
                    marker.draw(c, pos[0] - marker.getWidth() / 2, mViewPortHandler.contentHeight() + offset);
                }
                break;
            case MARKER_POS_LEFT:
                // Pinned at the left edge; it is vertically centred on pos[1] unless the top half
                // or bottom half would leave the viewport, in which case its top or bottom edge
                // sits on pos[1].
                if (!mViewPortHandler.isInBounds(pos[0], pos[1] - marker.getHeight() / 2)) {
                    marker.draw(c, 0 + offset, pos[1]);
                } else if (!mViewPortHandler.isInBounds(pos[0], pos[1] + marker.getHeight() / 2)) {
                    marker.draw(c, 0 + offset, pos[1] - marker.getHeight());
                } else {
                    marker.draw(c, 0 + offset, pos[1] - marker.getHeight() / 2);
                }
                break;
            case MARKER_POS_RIGHT:
                // Uses the same vertical rule as the left marker, but its x is set so it sits
                // against the right side of the content area.
                if (!mViewPortHandler.isInBounds(pos[0], pos[1] - marker.getHeight() / 2)) {
                    marker.draw(c, mViewPortHandler.contentWidth() - marker.getWidth() + offset, pos[1]);
                } else if (!mViewPortHandler.isInBounds(pos[0], pos[1] + marker.getHeight() / 2)) {
                    marker.draw(c, mViewPortHandler.contentWidth() - marker.getWidth() + offset, pos[1] - marker.getHeight());
                } else {
                    marker.draw(c, mViewPortHandler.contentWidth() - marker.getWidth() + offset, pos[1] - marker.getHeight() / 2);
                }
                break;
        }
    }

    @Override
    public void onLongPressStart(Highlight[] highlight, int chartType) {
        // The same Highlight array goes to the related chart, so its indices must also be valid
        // for that chart's data.
        highlightValues(highlight);
        if (null != mRelatedChart) {
            mRelatedChart.highlightValues(highlight);
        }
    }

    @Override
    public void onLongPressEnd() {
        // Null clears the highlight on this chart and on the related chart.
        highlightValues(null);
        if (null != mRelatedChart) {
            mRelatedChart.highlightValues(null);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h, boolean isLongPress, int chartType) {
        if (isLongPress) {
            highlightValues(new Highlight[]{h});
            if (null != mRelatedChart) {
                // The related chart gets a new highlight built from the entry's x and y with data
                // set index 0, so it always marks its first data set, whatever h refers to.
                Highlight selHight = new Highlight(e.getX(), e.getY(), 0);
                mRelatedChart.highlightValues(new Highlight[]{selHight});
            }
        } else {
            // A selection that is not a long press clears the highlights on both charts.
            highlightValues(null);
            if (null != mRelatedChart) {
                mRelatedChart.highlightValues(null);
            }
        }
    }
}
