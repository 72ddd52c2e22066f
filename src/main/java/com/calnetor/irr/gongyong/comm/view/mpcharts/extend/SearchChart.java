/*
 * A combined line-and-bar chart with both scale axes fixed, whose x labels, y-axis layout and
 * markers come from the lists given through setLabels, setLines, setBars and setForStocks. Those
 * fields are read by the setAxisExtra, setAxisRenderer, style and marker hooks, so they must be
 * set before those hooks run to have an effect. Long presses and selections highlight this chart
 * and copy the highlight onto an optional related chart set through setRelation, so two charts can
 * show the same point together.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 用于检索的chart
 */
public class SearchChart extends BaseCombinedChart<MultipleMarkerView> implements OnChartHighlightListener {
    /**
     * One string per x index. When forStocks is false, each string is passed to
     * GlobalUtil.formatMillionSecond with the pattern yyyy.MM.
     */
    private List<String> labels;
    private List<MPLine> lines;
    private List<MPBar> bars;
    /**
     * Chart that receives mirrored highlights; null means highlights stay on this chart only.
     */
    private Chart mRelatedChart;
    /**
     * Passed to MarkerInfoFormatter in setMarkerData; changed through setMarkerType and read on
     * each marker update.
     */
    private MarkerInfoFormatter.EMarkerViewType mMarkerType = MarkerInfoFormatter.EMarkerViewType.MEDIA_TYPE;
    /**
     * Chooses between labeling every index with its raw text and labeling a sparse set of indices
     * with formatted dates.
     */
    private boolean forStocks = false;

    public SearchChart(Context context) {
        super(context);
    }

    public SearchChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void defaultSetting() {
        super.defaultSetting();
        // A zero minimum offset lets the content area reach the view edges; the y labels are drawn
        // inside the chart, so they need no outer margin.
        setMinOffset(0);
    }

    @Override
    public void initSetting() {
        super.initSetting();
        setOnChartHighlightListener(this);
        // Both scale directions are off, so the visible range stays fixed and the long-press
        // highlight is the main touch interaction.
        setScaleXEnabled(false);
        setScaleYEnabled(false);
    }

    @Override
    public void setAxisExtra() {
        BaseXAxis xAxis = (BaseXAxis) getXAxis();
        SparseArray<String> labelSpecify = new SparseArray<>();
        if (labels != null && labels.size() > 0) {
            // Every index gets its raw label here. Otherwise only the positions returned by
            // ChartTool.getShowingLabelsPosition for this label count are labeled, each formatted
            // to yyyy.MM.
            if (forStocks) {
                for (int i = 0; i < labels.size(); i++) {
                    labelSpecify.put(i, labels.get(i));
                }
            } else {
                for (int position : ChartTool.getShowingLabelsPosition(labels.size(), 3, 0)) {
                    labelSpecify.put(position, GlobalUtil.formatMillionSecond(labels.get(position), "yyyy.MM"));
                }
            }
        }
        // When labels is null or empty the map stays empty, so no x label text is set.
        xAxis.setLabels(labelSpecify);
        xAxis.setDrawLabels(true);
        // The axis is padded by half a bar width on each side so the first and last bars are not
        // cut off. For example, x values 0 to 11 with bar width 0.8 give an axis from -0.4 to
        // 11.4. With no bar data the space stays 0 and the axis matches the data range.
        float space = 0f;
        if (mData.getBarData() != null && mData.getBarData().getDataSetCount() > 0) {
            space = mData.getBarData().getBarWidth() / 2;
        }
        xAxis.setAxisMaximum(mData.getXMax() + space);
        xAxis.setAxisMinimum(mData.getXMin() - space);
        // Each left axis draws exactly 5 evenly spaced labels inside the content area, because
        // setLabelCount is called with force set to true.
        for (YAxis axis : mAxisLeft) {
            axis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            axis.setLabelCount(5, true);
            axis.setValueFormatter(new CommonFormatter(EFormatterType.NUMBER_NORMAL_WITH_FORMAT));
        }
        for (YAxis axis : mAxisRight) {
            axis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            // Right axes keep the same layout, but setYAxisVisible may turn their labels off.
            setYAxisVisible(axis);
            axis.setLabelCount(5, true);
            axis.setValueFormatter(new CommonFormatter(EFormatterType.NUMBER_NORMAL_WITH_FORMAT));
        }
    }

    /**
     * Labels start off and are turned on only when more than one series exists in total and at
     * least one line or bar depends on the RIGHT axis. A single right-dependent line therefore
     * gives a total of 1 and shows no right labels.
     */
    private void setYAxisVisible(YAxis axis) {
        int totalCount = getTotalCount();
        axis.setDrawLabels(false);
        //只有同时存在左右轴时才显示右轴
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

    /**
     * Sums the number of lines and bars, counting a null list as 0.
     */
    private int getTotalCount() {
        int count = 0;
        count += (lines == null ? 0 : lines.size());
        count += (bars == null ? 0 : bars.size());
        return count;
    }

    @Override
    protected void setAxisRenderer(BaseXAxisRenderer xAxisRenderer, YAxisRenderer[] yLeftRenderer, YAxisRenderer[] yRightRenderer) {
        // Both renderer arrays are indexed up to mMaxYAxisCount, so each must hold at least that
        // many BaseYAxisRenderer instances or the cast or index fails. Only left renderers get a
        // unit, taken from ChartTool.getDataUnit for axis index i.
        for (int i = 0; i < mMaxYAxisCount; i++) {
            BaseYAxisRenderer leftRenderer = (BaseYAxisRenderer) yLeftRenderer[i];
            leftRenderer.setUnit(ChartTool.getDataUnit(lines, bars, YAxis.AxisDependency.LEFT, i));
            leftRenderer.setForStock(false);
            leftRenderer.setForStockColor(false);
            leftRenderer.setLabelBackground(true);
            BaseYAxisRenderer rightRenderer = (BaseYAxisRenderer) yRightRenderer[i];
            rightRenderer.setForStock(false);
            rightRenderer.setForStockColor(false);
            rightRenderer.setLabelBackground(true);
        }
    }

    @Override
    public LineDataSet setLineStyle(MPLine line) {
        // A line without values yields null instead of a data set.
        if (line.getValues() == null) {
            return null;
        }
        LineDataSet lineSet = new LineDataSet(line.getValues(), line.getName());
        lineSet.setColor(line.getColor());
        lineSet.setDrawCircles(false);
        lineSet.setLineWidth(1f);
        lineSet.setDrawValues(false);
        lineSet.setValueTextSize(9f);
        lineSet.setMode(line.getMode());
        lineSet.setDrawFilled(line.isFill());
        lineSet.setAxisDependency(line.getDependency());
        lineSet.setAxisDependencyIndex(line.getDependencyIndex());
        lineSet.setHighlightEnabled(true);
        lineSet.setHighLightColor(ChartConstant.COLOR_HIGHLIGHT);
        lineSet.setDrawHorizontalHighlightIndicator(false);
        lineSet.setFillColor(line.getColor());
        // An alpha of 51 out of 255 makes the fill about 20% opaque in the line's own color.
        lineSet.setFillAlpha(51);
        return lineSet;
    }

    @Override
    public BarDataSet setBarStyle(MPBar bar) {
        if (bar.getValues() == null) {
            return null;
        }
        BarDataSet barSet = new BarDataSet(bar.getValues(), bar.getName());
        // A per-bar colors list takes precedence over the single color.
        if (bar.getColors() != null) {
            barSet.setColors(bar.getColors());
        } else {
            barSet.setColor(bar.getColor());
        }
        if (bar.getStackLabels() != null) {
            barSet.setStackLabels(bar.getStackLabels());
        }
        barSet.setAxisDependency(bar.getDependency());
        barSet.setAxisDependencyIndex(bar.getDependencyIndex());
        barSet.setDrawValues(false);
        barSet.setHighlightEnabled(true);
        // Bar highlights use solid black at full alpha, unlike lines, which use
        // ChartConstant.COLOR_HIGHLIGHT.
        barSet.setHighLightColor(Color.BLACK);
        barSet.setHighLightAlpha(255);
        return barSet;
    }

    /**
     * Candles are not used in this chart; both candle hooks return null.
     */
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
        // A single marker view inflated from marker_multiple is used for every highlight.
        markerViews.add(new MultipleMarkerView(getContext(), R.layout.marker_multiple));
        return markerViews;
    }

    @Override
    protected void setMarkerData(MultipleMarkerView markerView, Entry entry) {
        markerView.setMarkerInfo(MarkerInfoFormatter.formatMarkerInfo(mMarkerType, this, entry));
    }

    @Override
    protected void setMarkerPosition(MultipleMarkerView markerView, Canvas canvas, float[] pos) {
        // The marker is centered on the x position by default. If its right half would pass the
        // content's right edge, it is drawn fully left of the point; if its left half would pass
        // the left edge, it starts at the point. For example, at x 300 with width 100 the bounds
        // at 350 and 250 are checked. The y position is always 60.
        if (!mViewPortHandler.isInBoundsX(pos[0] + markerView.getWidth() / 2)) {
            markerView.draw(canvas, pos[0] - markerView.getWidth(), 60f);
        } else if (!mViewPortHandler.isInBoundsX(pos[0] - markerView.getWidth() / 2)) {
            markerView.draw(canvas, pos[0], 60f);
        } else {
            markerView.draw(canvas, pos[0] - markerView.getWidth() / 2, 60f);
        }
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

    public void setForStocks(boolean forStocks) {
        this.forStocks = forStocks;
    }

    /**
     * Sets one highlight directly, or clears highlights when no data is loaded; invalidate redraws
     * in both cases.
     */
    public void setHighlightValue(Highlight highlight) {
        if (mData == null) {
            mIndicesToHighlight = null;
        } else {
            // set the indices to highlight
            mIndicesToHighlight = new Highlight[]{highlight};
        }
        invalidate();
    }

    /**
     * Same as setHighlightValue but with a whole array; with data loaded, a null array also clears
     * highlights.
     */
    public void setHighlightValues(Highlight[] highlights) {
        if (mData == null) {
            mIndicesToHighlight = null;
        } else {
            // set the indices to highlight
            mIndicesToHighlight = highlights;
        }
        invalidate();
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
        // On a long press, h highlights this chart. The related chart gets a new Highlight built
        // from the entry's x and y with data-set index 0, so it marks its first data set at the
        // same x. A normal selection clears both charts instead.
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

    /**
     * Takes effect the next time setMarkerData formats a marker.
     */
    public void setMarkerType(MarkerInfoFormatter.EMarkerViewType markerType) {
        mMarkerType = markerType;
    }
}
