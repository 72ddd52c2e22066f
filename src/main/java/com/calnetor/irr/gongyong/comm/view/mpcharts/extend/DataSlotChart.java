/*
 * Combined bar-and-line chart built on BaseCombinedChart. Callers supply raw x labels plus MPLine
 * and MPBar lists. The overridden hooks turn each series into an MPAndroidChart data set, build
 * sampled or quarter/month x labels, and style every y axis and its renderer. The isForMultiple
 * and isForCell flags are read only when setAxisExtra and setMarkerData run, so a change takes
 * effect on the next such call. The chart is its own OnChartHighlightListener: it highlights
 * itself and mirrors each highlight onto the chart given to setRelation.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.extend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.Utils;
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
import com.calnetor.irr.gongyong.comm.view.mpcharts.marker.EChartMarkerType;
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
 * MPAndroidChart拓展 柱线混图.
 */

public class DataSlotChart extends BaseCombinedChart<MultipleMarkerView>
        implements OnChartHighlightListener {

    // 原始数据
    private List<String> labels;
    /**
     * Besides being converted to data sets, these series supply the y-axis unit text in
     * setAxisRenderer and decide right-axis label visibility in setYAxisVisible.
     */
    private List<MPLine> lines;
    private List<MPBar> bars;

    /**
     * Created lazily by getCommonFormatter; one instance is shared by every left and right y axis.
     */
    private CommonFormatter mCommonFormatter;

    /**
     * Also switches the x labels from sampled formatted timestamps to quarter or month labels, and
     * selects COMMON_MARKER instead of SLOT_MULTI_AXIS_MARKER.
     */
    private boolean isForMultiple = false;  //悬浮显示的信息不同
    private int mCurChartType = 1;
    private int mLastYear = 0;
    /**
     * Consulted only when isForMultiple is true; it selects the odd-index-only label layout.
     */
    private boolean isForCell = false;
    private boolean isForSlot = false;

    public DataSlotChart(Context context) {
        super(context);
    }

    public DataSlotChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DataSlotChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void defaultSetting() {
        super.defaultSetting();
        // Sets MPAndroidChart's minimum padding around the content area to zero.
        setMinOffset(0);

        // Border
        setBorderColor(ContextCompat.getColor(getContext(), R.color.color_H3));
        setBorderWidth(1);
    }

    /**
     * Builds the NUMBER_NORMAL_WITH_FORMAT formatter on first use and returns the same instance
     * afterwards.
     */
    private CommonFormatter getCommonFormatter() {
        if (mCommonFormatter == null) {
            mCommonFormatter = new CommonFormatter(EFormatterType.NUMBER_NORMAL_WITH_FORMAT);
        }
        return mCommonFormatter;
    }

    @Override
    public void initSetting() {
        super.initSetting();

        setOnChartHighlightListener(this);

        //参数
        setScaleXEnabled(false);
        setScaleYEnabled(false);

        // Caps horizontal zoom on the viewport handler at 3x, even though gesture scaling is
        // turned off above.
        getViewPortHandler().setMaximumScaleX(3);
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    /**
     * Builds a sparse index-to-text x label map from labels, fixes the x range, then styles the
     * left and right y axes.
     */
    @Override
    public void setAxisExtra() {

        BaseXAxis xAxis = (BaseXAxis) getXAxis();

        //x轴
        SparseArray<String> labels = new SparseArray<>();

        // SparseArray keys are x indices, and an index with no entry draws no text; a null or
        // empty labels list leaves the map empty.
        if (this.labels != null && this.labels.size() > 0) {
            if (isForMultiple) {
                if (isForCell) { //表格X轴
                    // The cell layout labels only odd indices: with 12 labels, indices 1, 3, …, 11
                    // get text, six labels in all.
                    for (int i = 1; i < this.labels.size(); i += 2) {
                        // Four or fewer labels are treated as quarters, so label "2" becomes "Q2".
                        // Longer lists get the month unit string appended to each label.
                        if (this.labels.size() <= 4) {   //qlabel
                            labels.put(i, "Q" + this.labels.get(i));
                        } else {   //月度label
                            labels.put(i, this.labels.get(i) + Utils.getContext().getString(R.string.unit_of_month));
                        }
                    }
                } else { //条状图X轴
                    // The bar layout labels every index.
                    for (int i = 0; i < this.labels.size(); i += 1) {
                        if (this.labels.size() <= 4) {   //qlabel
                            labels.put(i, "Q" + this.labels.get(i));
                        } else {   //月度label
                            labels.put(i, this.labels.get(i) + Utils.getContext().getString(R.string.unit_of_month));
                        }
                    }
                }
            } else {
                // ChartTool picks which indices to show, given the count and the arguments 3 and
                // 0. Each chosen label is passed to GlobalUtil.formatMillionSecond with the
                // yyyy-MM-dd pattern.
                int[] indexS = ChartTool.getShowingLabelsPosition(this.labels.size(),
                        3, 0);
                for (int index : indexS) {
                    labels.put(index, GlobalUtil.formatMillionSecond(this.labels.get(index), "yyyy-MM-dd"));
                }
            }
        }
        //x轴标签
        xAxis.setLabels(labels);
        xAxis.setDrawLabels(true);

        //标签个数
        xAxis.setLabelCount(5, true);

        // 标签字色
        xAxis.setTextSize(12.0F);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.color_H7));

        // When bars exist, both ends of the x range are padded by half a bar width so the outer
        // bars are not clipped. With bar width 0.8 and x from 0 to 11, the axis spans -0.4 to
        // 11.4; without bars the range is exactly the data minimum and maximum.
        float xAxisOffset = 0;
        if (mData.getBarData() != null && mData.getBarData().getDataSetCount() > 0) {
            xAxisOffset = mData.getBarData().getBarWidth() / 2;
        }
        xAxis.setAxisMaximum(mData.getXMax() + xAxisOffset);
        xAxis.setAxisMinimum(mData.getXMin() - xAxisOffset);

        //y轴（左右都有）
        for (YAxis yAxis : mAxisLeft) {
            //绘制在内部
            yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

            //标签个数
            yAxis.setLabelCount(5, true);

            //标签字符格式
            yAxis.setValueFormatter(getCommonFormatter());

            //标签字色
            yAxis.setTextSize(12.0F);
            yAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.color_H7));

            //网格线颜色
            yAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.color_H3));
        }
        // Right axes get the same styling as the left, except that setYAxisVisible decides whether
        // their labels are drawn.
        for (YAxis yAxis : mAxisRight) {
            //绘制在内部
            yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

            //对应的是否绘制文字
            setYAxisVisible(yAxis);

            //标签个数
            yAxis.setLabelCount(5, true);

            //标签字符格式
            yAxis.setValueFormatter(getCommonFormatter());

            //标签字色
            yAxis.setTextSize(12.0F);
            yAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.color_H7));

            //网格线颜色
            yAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.color_H3));
        }
    }

    /**
     * Each left renderer at index i gets a unit derived by ChartTool from the lines and bars bound
     * to LEFT axis index i, and right renderers get a null unit. The loop runs mMaxYAxisCount
     * times, so both arrays need at least that many entries, each castable to BaseYAxisRenderer.
     */
    @Override
    protected void setAxisRenderer(BaseXAxisRenderer xAxisRenderer,
                                   YAxisRenderer[] axisLeftRenderer,
                                   YAxisRenderer[] axisRightRenderer) {
        //y轴标签中文字描述的渲染
        YAxisRenderer yAxisRenderer;
        for (int i = 0; i < mMaxYAxisCount; i++) {
            yAxisRenderer = axisLeftRenderer[i];
            ((BaseYAxisRenderer) yAxisRenderer).setUnit(
                    ChartTool.getDataUnit(lines, bars, YAxis.AxisDependency.LEFT, i));
            ((BaseYAxisRenderer) yAxisRenderer).setForStock(false);
            ((BaseYAxisRenderer) yAxisRenderer).setForStockColor(false);
            ((BaseYAxisRenderer) yAxisRenderer).setLabelBackground(true);

            yAxisRenderer = axisRightRenderer[i];
            ((BaseYAxisRenderer) yAxisRenderer).setUnit(null);
            ((BaseYAxisRenderer) yAxisRenderer).setForStock(false);
            ((BaseYAxisRenderer) yAxisRenderer).setForStockColor(false);
            ((BaseYAxisRenderer) yAxisRenderer).setLabelBackground(true);
        }
    }

    /**
     * Right-axis labels start hidden. They are shown only when there is more than one series in
     * total and at least one line or bar depends on the RIGHT axis, so a lone right-bound series
     * leaves them off. The same decision is applied to every right axis whatever its index.
     */
    private void setYAxisVisible(YAxis yAxis) {

        int totalCount = getTotalCount();
        yAxis.setDrawLabels(false);
        if (totalCount > 1) {
            if (lines != null) {
                for (MPLine line : lines) {
                    if (line.getDependency() == YAxis.AxisDependency.RIGHT) {
                        yAxis.setDrawLabels(true);
                    }
                }
            }
            if (bars != null) {
                for (MPBar bar : bars) {
                    if (bar.getDependency() == YAxis.AxisDependency.RIGHT) {
                        yAxis.setDrawLabels(true);
                    }
                }
            }
        }
    }

    /**
     * Null lists count as zero, so with 2 lines and null bars the total is 2.
     */
    private int getTotalCount() {
        int totalCount = 0;
        if (lines != null) {
            totalCount += lines.size();
        }
        if (bars != null) {
            totalCount += bars.size();
        }

        return totalCount;
    }

    /**
     * Copies the MPLine's values, name, color, mode, fill flag and axis binding into a new
     * LineDataSet. Circles and value text are off, and the highlight draws only the vertical line.
     */
    @Override
    public LineDataSet setLineStyle(MPLine line) {

        //MPLine转成LineDataSet
        LineDataSet lineDataSet = new LineDataSet(line.getValues(), line.getName());

        lineDataSet.setColor(line.getColor());

        // circle
        lineDataSet.setDrawCircles(false);
        // stroke
        lineDataSet.setLineWidth(1.0F);

        //折线点上的数字
        lineDataSet.setDrawValues(false);
        lineDataSet.setValueTextSize(9.0F);

        //数据展现形式
        lineDataSet.setMode(line.getMode());

        // 阴影效果
        lineDataSet.setDrawFilled(line.isFill());
        //折线绑定的左右y轴
        lineDataSet.setAxisDependency(line.getDependency());
        lineDataSet.setAxisDependencyIndex(line.getDependencyIndex());

        //选中后的十字标志
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setHighLightColor(ChartConstant.COLOR_HIGHLIGHT);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);

        lineDataSet.setFillColor(line.getColor());
        // 51 out of 255 gives the filled area about 20% opacity in the line's own color.
        lineDataSet.setFillAlpha(51);

        return lineDataSet;
    }

    /**
     * Converts an MPBar into a BarDataSet bound to its axis, with value text off and an opaque
     * black highlight.
     */
    @Override
    public BarDataSet setBarStyle(MPBar bar) {

        // MPBar 转 BarDataSet
        BarDataSet barDataSet = new BarDataSet(bar.getValues(), bar.getName());

        // A per-bar color list takes precedence; the single color is used only when the list is
        // null.
        if (bar.getColors() != null) {
            barDataSet.setColors(bar.getColors());
        } else {
            barDataSet.setColor(bar.getColor());
        }

        //柱形图绑定的左右y轴
        barDataSet.setAxisDependency(bar.getDependency());
        barDataSet.setAxisDependencyIndex(bar.getDependencyIndex());

        //柱上的数字
        barDataSet.setDrawValues(false);

        //选中后的高亮
        barDataSet.setHighlightEnabled(true);
        barDataSet.setHighLightColor(Color.BLACK);
        barDataSet.setHighLightAlpha(255);

        return barDataSet;
    }

    @Override
    public List<MPLine> getLines() {
        return lines;
    }

    public void setLines(List<MPLine> lines) {
        this.lines = lines;
    }

    @Override
    public List<MPBar> getBars() {
        return bars;
    }

    public void setBars(List<MPBar> bars) {
        this.bars = bars;
    }

    /**
     * Supplies one marker view, inflated from marker_multiple.
     */
    @Override
    protected ArrayList<MultipleMarkerView> createMarkerView() {
        ArrayList<MultipleMarkerView> markerViewList = new ArrayList<>();
        MultipleMarkerView chartMarker = new MultipleMarkerView(getContext(), R.layout.marker_multiple);
        markerViewList.add(chartMarker);

        return markerViewList;
    }

    /**
     * The marker type follows isForMultiple. The info is built by MarkerInfoFormatter, which
     * receives this chart along with the marker and entry.
     */
    @Override
    protected void setMarkerData(MultipleMarkerView markerView, Entry entry) {
        markerView.setMarkerType(isForMultiple ? EChartMarkerType.COMMON_MARKER :
                EChartMarkerType.SLOT_MULTI_AXIS_MARKER);
        markerView.setMarkerInfo(MarkerInfoFormatter.formatSlotMarkerInfo(this, markerView, entry));
    }

    /**
     * The marker is always drawn at y = 60 px, and only its x is adjusted against the content
     * edges. For a 200 px wide marker touched at x 50 with the content starting at 0, centring
     * would start it at -50; that fails the second check, so it is drawn starting at 50. Near the
     * right edge it ends at the touch x instead.
     */
    @Override
    protected void setMarkerPosition(MultipleMarkerView markerView,
                                     Canvas canvas,
                                     float[] markerPosition) {

        //将marker放置在顶部
        if (!mViewPortHandler.isInBoundsX(markerPosition[0] + markerView.getWidth() / 2)) {
            markerView.draw(canvas,
                    markerPosition[0] - markerView.getWidth(),
                    60.0F);
        } else if (!mViewPortHandler.isInBoundsX(markerPosition[0] - markerView.getWidth() / 2)) {
            markerView.draw(canvas,
                    markerPosition[0],
                    60.0F);
        } else {
            markerView.draw(canvas,
                    markerPosition[0] - markerView.getWidth() / 2,
                    60.0F);
        }
    }

    public void setForMultiple(boolean forMultiple) {
        isForMultiple = forMultiple;
    }

    public boolean getIsForMultiple() {
        return isForMultiple;
    }

    public int getCurChartType() {
        return mCurChartType;
    }

    public void setCurChartType(int curChartType) {
        mCurChartType = curChartType;
    }

    public void setLastYear(int lastYear) {
        mLastYear = lastYear;
    }

    public void setForCell(boolean forCell) {
        isForCell = forCell;
    }

    public void setForSlot(boolean forSlot) {
        isForSlot = forSlot;
    }

    /**
     * This chart has no candle series, so both candle hooks return null.
     */
    @Override
    protected MPCandle getCandle() {
        return null;
    }

    @Override
    protected CandleDataSet setCandleStyle(MPCandle candle) {
        return null;
    }

    /****************
     * 图表联动 BEGIN
     ****************/

    private Chart mRelatedChart;

    /**
     * Registers the chart that mirrors this chart's highlights; null turns the linking off.
     */
    public void setRelation(Chart chart) {
        mRelatedChart = chart;
    }

    /**
     * Only the first highlight is applied to this chart, but the related chart receives the whole
     * array.
     */
    @Override
    public void onLongPressStart(Highlight[] highs, int chartType) {
        // 柱状图
        if (highs != null && highs.length > 0) {
            highlightValues(new Highlight[]{highs[0]});
        }

        // 联动
        if (mRelatedChart != null) {
            mRelatedChart.highlightValues(highs);
        }
    }

    /**
     * Clears the highlight on this chart and on the related chart.
     */
    @Override
    public void onLongPressEnd() {
        //清除原有的高亮
        highlightValue(null);

        //关联页隐去
        if (mRelatedChart != null) {
            mRelatedChart.highlightValue(null);
        }
    }

    /**
     * On a long selection, the given highlight is applied here. The related chart gets a new
     * Highlight at the entry's x and y on data set index 0, so entry must be non-null whenever a
     * related chart is set. Any other selection clears the highlights on both charts.
     */
    @Override
    public void onValueSelected(Entry entry, Highlight highs, boolean isLong, int chartType) {
        if (isLong) {
            highlightValues(new Highlight[]{highs});

            if (mRelatedChart != null) {
                highs = new Highlight(entry.getX(), entry.getY(), 0);
                mRelatedChart.highlightValues(new Highlight[]{highs});
            }
        } else {
            //清除原有的高亮
            highlightValues(null);

            if (mRelatedChart != null) {
                mRelatedChart.highlightValues(null);
            }
        }
    }
}
