/*
 * A BaseLineChart that serves as its own line provider and highlight listener. onSettings styles
 * the borders and axes and registers the chart in both roles. setLine and setLines hold the
 * MPLines, and setDataSetWithStyle turns each one into a LineDataSet. setAxisExtra fixes the three
 * session time labels, the left base limit line and the label formats. onDraw paints each entry's
 * icon and marker tag over the plotted lines. The listener callbacks at the end pass highlights to
 * highlightValues or clear them with null.
 */
package com.calnetor.iia.module_chart.areachange;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.ChartConstant;
import com.calnetor.common_chart.base.BaseLineChart;
import com.calnetor.common_chart.data.ILine;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.common_chart.highlight.HighlightHelper;
import com.calnetor.common_chart.marker.BaseMarkerView;
import com.calnetor.common_chart.marker.SimpleMarkerView;
import com.calnetor.common_chart.renderer.BaseXAxisRenderer;
import com.calnetor.common_chart.renderer.BaseYAxisRenderer;
import com.calnetor.iia.module_chart.R;
import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.CommonFormatter;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.EFormatterType;
import com.calnetor.irr.gongyong.comm.view.mpcharts.listener.OnChartHighlightListener;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Intraday area index line (241 slots) with a dashed base line; each entry that carries a tag
 * view (AreaChangeDataLoader's highlight entries) gets its dot and event tag drawn at its point.
 */
public class AreaChangeChart extends BaseLineChart<SimpleMarkerView> implements ILine, OnChartHighlightListener {

    /**
     * setLines keeps the caller's list itself, so a later setLine clears and refills that same
     * list.
     */
    private List<MPLine> mLines = new ArrayList<>();

    public AreaChangeChart(Context context) {
        super(context);
    }

    public AreaChangeChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSettings() {
        int gridColor = ContextCompat.getColor(getContext(), R.color.color_H3);
        int textColor = ContextCompat.getColor(getContext(), R.color.color_H7);
        // Dragging is off, and the border is drawn in the grid colour so that the plot area has a
        // frame.
        setMinOffset(4f);
        setExtraBottomOffset(5f);
        setDrawBorders(true);
        setBorderColor(gridColor);
        setBorderWidth(0.5f);
        setDragEnabled(false);

        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(9f);
        xAxis.setTextColor(textColor);
        xAxis.setGridColor(gridColor);
        xAxis.setDrawAxisLine(false);
        // Both sides of every y axis get the same styling. Only axes that depend on the left side
        // draw grid lines, so the right axis adds no second set of lines.
        for (int i = 0; i < getMaxYAxisCount(); i++) {
            for (YAxis yAxis : new YAxis[]{getAxisLeft(i), getAxisRight(i)}) {
                yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
                yAxis.setTextSize(9f);
                yAxis.setTextColor(textColor);
                yAxis.setDrawGridLines(yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT);
                yAxis.setGridColor(gridColor);
                yAxis.setDrawAxisLine(false);
            }
        }

        // Registers the chart as its own ILine, so the line methods below provide and style the
        // lines. It also becomes its own highlight listener, for the callbacks at the end.
        setLineImp(this);
        setOnChartHighlightListener(this);
    }

    @Override
    protected Description refreshDescription() {
        // Returns no Description object from this chart.
        return null;
    }

    @Override
    protected void setAxisExtra() {
        BaseXAxis xAxis = (BaseXAxis) getXAxis();
        // The 241 slots run from 0 to 240. Slot 120 is both the morning close and the afternoon
        // open, hence the combined label. Forcing 3 labels matches the three entries.
        xAxis.setLabelCount(3, true);
        SparseArray<String> labels = new SparseArray<>();
        labels.put(0, "09:30");
        labels.put(120, "11:30/13:00");
        labels.put(240, "15:00");
        xAxis.setLabels(labels);

        // Old limit lines are removed first, because each call adds a base line and repeated calls
        // would otherwise stack them.
        YAxis leftYAxis = mAxisLeft[0];
        leftYAxis.removeAllLimitLines();
        Float baseValue = getLeftBaseValue()[0];
        // A null or NaN base value leaves the chart without a base line; the labels and formatters
        // are still set.
        if (baseValue != null && !Float.isNaN(baseValue)) {
            LimitLine lineBase = new LimitLine(baseValue, "");
            lineBase.setLineWidth(Utils.convertPixelsToDp(1));
            lineBase.setLineColor(ContextCompat.getColor(getContext(), R.color.color_H7));
            // The dash pattern is 8 on and 4 off, starting at phase 0.
            lineBase.enableDashedLine(8f, 4f, 0f);
            leftYAxis.addLimitLine(lineBase);
        }
        // The left axis has 5 evenly spread plain numbers; the right axis below has 2 percentage
        // labels.
        leftYAxis.setLabelCount(5, true);
        leftYAxis.setValueFormatter(new CommonFormatter(EFormatterType.NUMBER_NORMAL));

        YAxis rightYAxis = mAxisRight[0];
        // The right axis is turned on again on every call, whatever state it was left in.
        rightYAxis.setEnabled(true);
        rightYAxis.setLabelCount(2, true);
        rightYAxis.setValueFormatter(new CommonFormatter(EFormatterType.NUMBER_PERCENT));
    }

    @Override
    protected void setAxisRenderer(BaseXAxisRenderer renderer, YAxisRenderer[] leftRenders, YAxisRenderer[] rightRenders) {
        // Every renderer on both sides is put into stock mode with the red and green pair and the
        // common label colour, with no label background. The cast requires each renderer to be a
        // BaseYAxisRenderer.
        for (YAxisRenderer[] renders : new YAxisRenderer[][]{leftRenders, rightRenders}) {
            for (YAxisRenderer render : renders) {
                BaseYAxisRenderer baseYAxisRenderer = (BaseYAxisRenderer) render;
                baseYAxisRenderer.setForStock(true);
                baseYAxisRenderer.setForStockColor(true);
                baseYAxisRenderer.setLabelBackground(false);
                baseYAxisRenderer.setRed(ContextCompat.getColor(getContext(), R.color.color_R7));
                baseYAxisRenderer.setGreen(ContextCompat.getColor(getContext(), R.color.color_G3));
                baseYAxisRenderer.setCommonLabelColor(ContextCompat.getColor(getContext(), R.color.color_H7));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The chart is drawn first so that icons and tags sit on top of it. mData is null until
        // data is set.
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        // Dot and tag of every entry that carries them, at the entry's point.
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // An entry with neither a view nor an icon has nothing to draw, and one with a NaN
                // y has no point to draw at.
                if ((e.getView() == null && e.getIcon() == null) || Float.isNaN(e.getY())) {
                    continue;
                }
                float[] pos = new float[]{e.getX(), e.getY()};
                // Uses the transformer of the set's own axis side and index, so a set on the right
                // axis is placed by the right scale.
                getTransformer(set.getAxisDependency(), set.getAxisDependencyIndex()).pointValuesToPixel(pos);
                Drawable icon = e.getIcon();
                if (icon != null) {
                    // Centres the icon on the point: a 20 by 12 icon at (100, 50) gets the bounds
                    // (90, 44, 110, 56).
                    int w = icon.getIntrinsicWidth() / 2;
                    int h = icon.getIntrinsicHeight() / 2;
                    icon.setBounds((int) pos[0] - w, (int) pos[1] - h, (int) pos[0] + w, (int) pos[1] + h);
                    icon.draw(canvas);
                }
                View view = e.getView();
                // Only BaseMarkerView tags are drawn; other view types are skipped. refreshContent
                // runs before each draw so that the shared tag shows this entry's content.
                if (view instanceof BaseMarkerView) {
                    BaseMarkerView tag = (BaseMarkerView) view;
                    tag.refreshContent(e, null);
                    tag.draw(canvas, pos[0], pos[1]);
                }
            }
        }
    }

    @Override
    public List<MPLine> getLines() {
        return mLines;
    }

    @Override
    public void setLine(MPLine line) {
        // Replaces every held line with the single given line.
        mLines.clear();
        mLines.add(line);
    }

    @Override
    public void setLines(List<MPLine> lines) {
        mLines = lines;
    }

    @Override
    public LineDataSet setDataSetWithStyle(MPLine line) {
        LineDataSet dataSet = new LineDataSet(line.getValues(), line.getName());
        dataSet.setColor(line.getColor());
        dataSet.setDrawCircles(line.isDrawCircle());
        dataSet.setLineWidth(line.getLineWidth());
        dataSet.setDrawValues(false);
        dataSet.setMode(line.getMode());
        dataSet.setHighlightEnabled(line.isHighlightEnable());
        dataSet.setHighLightColor(ChartConstant.COLOR_HIGHLIGHT);
        // The highlight is shown as a vertical line only.
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setAxisDependency(line.getDependency());
        dataSet.setAxisDependencyIndex(line.getDependencyIndex());
        dataSet.setDrawFilled(line.isFill());
        // A fill drawable takes precedence; the fill colour and alpha apply only when there is no
        // drawable.
        if (line.getFillDrawable() != null) {
            dataSet.setFillDrawable(line.getFillDrawable());
        } else {
            dataSet.setFillColor(line.getFillColor());
            dataSet.setFillAlpha(line.getFillAlpha());
        }
        return dataSet;
    }

    @Override
    public void onLongPressStart(Highlight[] hs, int touchDownAt) {
        // A long press shows the given highlights, and its end clears them with null.
        highlightValues(hs);
    }

    @Override
    public void onLongPressEnd() {
        highlightValues(null);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h, boolean showPopup, int event) {
        // With showPopup false the highlight is cleared; otherwise HighlightHelper supplies the
        // highlights for the entry.
        highlightValues(showPopup ? HighlightHelper.getHighlightsForEvent(this, e) : null);
    }
}
