/*
 * Line chart for one ticker's margin figures, built on BaseLineChart. Callers supply x label
 * strings and MPLine series, and the overridden hooks convert the series to LineDataSets, sample
 * the x labels, and style the left y axes and all renderers. The tooltip reads the
 * FinancingChartBean attached to the touched entry and lists seven formatted figures under its
 * trade date, drawn vertically centred. As its own highlight listener, the chart highlights itself
 * and mirrors highlights onto a chart registered with setRelation.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.extend;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartTool;
import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.calnetor.irr.gongyong.comm.view.mpcharts.base.BaseLineChart;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPMarkerInfo;
import com.calnetor.irr.gongyong.comm.view.mpcharts.listener.OnChartHighlightListener;
import com.calnetor.irr.gongyong.comm.view.mpcharts.marker.EChartMarkerType;
import com.calnetor.irr.gongyong.comm.view.mpcharts.marker.MultipleMarkerView;
import com.calnetor.irr.gongyong.comm.view.mpcharts.renderer.BaseXAxisRenderer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.renderer.BaseYAxisRenderer;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.YAxisRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * 融资融券个股 融资买入/融资余额、融券卖出/融券余额、股价
 */

public class FinancingSecurityChart extends BaseLineChart<MultipleMarkerView>
        implements OnChartHighlightListener {

    // 原始数据
    private List<String> labels;
    /**
     * Returned by getLines as the series this chart converts with setLineStyle.
     */
    private ArrayList<MPLine> lines;

    /**
     * Chart that receives this chart's highlights; null means no linking.
     */
    private Chart mRelatedChart;

    public FinancingSecurityChart(Context context) {
        super(context);
    }

    public FinancingSecurityChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FinancingSecurityChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initSetting() {
        super.initSetting();
        // The chart listens to its own highlight events, and the callbacks below also drive the
        // related chart.
        setOnChartHighlightListener(this);
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setLines(ArrayList<MPLine> lines) {
        this.lines = lines;
    }

    /**
     * X labels are shown unchanged at the indices ChartTool picks from the count with arguments 7
     * and 0; a null or empty list shows none. Only the left axes are styled here.
     */
    @Override
    public void setAxisExtra() {
        BaseXAxis xAxis = (BaseXAxis) getXAxis();

        //x轴
        SparseArray<String> labels = new SparseArray<>();
        if (this.labels != null && this.labels.size() > 0) {
            int[] indexS = ChartTool.getShowingLabelsPosition(this.labels.size(),
                    7, 0);
            for (int index : indexS) {
                labels.put(index, this.labels.get(index));
            }
        }
        xAxis.setLabels(labels);
        xAxis.setDrawLabels(true);

        //左y轴
        for (YAxis yAxis : mAxisLeft) {
            yAxis.setDrawLabels(true);

            yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

            yAxis.setTextSize(10.0F);
            yAxis.setTextColor(ChartConstant.COLOR_FONT_GREY);

            // With force set to false, six is a target count, and MPAndroidChart may settle on a
            // nearby number of rounder values.
            yAxis.setLabelCount(6, false);
        }
    }

    @Override
    protected void setAxisRenderer(BaseXAxisRenderer xAxisRenderer,
                                   YAxisRenderer[] axisLeftRenderer,
                                   YAxisRenderer[] axisRightRenderer) {
        YAxisRenderer yAxisRenderer;
        // Loops over each array's own length, so every renderer in both arrays must be castable to
        // BaseYAxisRenderer; no unit text is set on them.
        for (int i = 0, len = axisLeftRenderer.length; i < len; i++) {
            yAxisRenderer = axisLeftRenderer[i];
            ((BaseYAxisRenderer) yAxisRenderer).setForStock(false);
            ((BaseYAxisRenderer) yAxisRenderer).setForStockColor(false);
            ((BaseYAxisRenderer) yAxisRenderer).setLabelBackground(true);
        }

        for (int i = 0, len = axisRightRenderer.length; i < len; i++) {
            yAxisRenderer = axisRightRenderer[i];
            ((BaseYAxisRenderer) yAxisRenderer).setForStock(false);
            ((BaseYAxisRenderer) yAxisRenderer).setForStockColor(false);
            ((BaseYAxisRenderer) yAxisRenderer).setLabelBackground(true);
        }
    }

    /**
     * Copies the MPLine's values, name, color, mode and axis binding into a new LineDataSet with
     * no circles, no value text and no fill. Only the vertical highlight line is drawn.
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

        //选中后的十字标志
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setHighLightColor(ChartConstant.COLOR_HIGHLIGHT);

        //折线绑定的左右y轴
        lineDataSet.setAxisDependency(line.getDependency());
        lineDataSet.setAxisDependencyIndex(line.getDependencyIndex());

        lineDataSet.setDrawHorizontalHighlightIndicator(false);

        return lineDataSet;
    }

    @Override
    public List<MPLine> getLines() {
        return lines;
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
     * Reuses the marker's existing MPMarkerInfo. The title is reset to "--" and the item list is
     * cleared, or created, on every call, so a null entry or one without a FinancingChartBean
     * leaves the placeholder title and no items instead of stale data. Only mItemValue is filled
     * on each item.
     */
    @Override
    protected void setMarkerData(MultipleMarkerView markerView, Entry entry) {
        markerView.setMarkerType(EChartMarkerType.FINANCE_MARKER);
        MPMarkerInfo mpMarkerInfo = markerView.getMarkerInfo();

        // title / items
        MPMarkerInfo.MarkerInnerItemInfo itemLine;
        mpMarkerInfo.mTitle = "--";
        if (mpMarkerInfo.mItemList == null) {
            mpMarkerInfo.mItemList = new ArrayList<>();
        } else {
            mpMarkerInfo.mItemList.clear();
        }

        if (entry != null && entry.getData() instanceof FinancingChartBean) {
            FinancingChartBean financeBean = (FinancingChartBean) entry.getData();

            mpMarkerInfo.mTitle = financeBean.getTradeDate();
            // Indices 0 to 6 map, in this order, to financing balance, buy, repay, lending
            // balance, sell volume, repay volume and price. The default branch is not reached
            // because i stays below 7.
            for (int i = 0, count = 7; i < count; i++) {
                itemLine = new MPMarkerInfo.MarkerInnerItemInfo();  //用于单条信息的pair
                switch (i) {
                    case 0: // 融资余额
                        // The first six figures arrive already divided by 10000 by the bean's
                        // setters; the price is formatted unscaled.
                        itemLine.mItemValue =
                                NumberFormatUtils.number2Round(financeBean.getFinBalanceValue());
                        break;
                    case 1: // 融资买入
                        itemLine.mItemValue =
                                NumberFormatUtils.number2Round(financeBean.getFinBuyValue());
                        break;
                    case 2: // 融资偿还
                        itemLine.mItemValue =
                                NumberFormatUtils.number2Round(financeBean.getFinRefundValue());
                        break;
                    case 3: // 融券余额
                        itemLine.mItemValue =
                                NumberFormatUtils.number2Round(financeBean.getStockBalanceValue());
                        break;
                    case 4: // 卖出量
                        itemLine.mItemValue =
                                NumberFormatUtils.number2Round(financeBean.getStockSellVolume());
                        break;
                    case 5: // 还券量
                        itemLine.mItemValue =
                                NumberFormatUtils.number2Round(financeBean.getStockRefundVolume());
                        break;
                    case 6: // 股价
                        itemLine.mItemValue =
                                NumberFormatUtils.number2Round(financeBean.getStockPrice());
                        break;
                    default:
                        break;
                }
                mpMarkerInfo.mItemList.add(itemLine);
            }
        }
    }

    /**
     * Horizontal placement uses the same edge checks as a centred marker: it ends at the touch x
     * near the right edge and starts there near the left. The y is (chart height minus marker
     * height) / 2, so 600 and 200 give 200. Because isInBounds also tests the touch y, a y outside
     * the content area takes the first branch and draws the marker to the left of the touch.
     */
    @Override
    protected void setMarkerPosition(MultipleMarkerView markerView,
                                     Canvas canvas,
                                     float[] markerPosition) {
        //将marker放置在图表中部
        if (!mViewPortHandler.isInBounds(markerPosition[0] + markerView.getWidth() / 2,
                markerPosition[1])) {
            markerView.draw(canvas,
                    markerPosition[0] - markerView.getWidth(),
                    (mViewPortHandler.getChartHeight() - markerView.getHeight()) / 2);
        } else if (!mViewPortHandler.isInBounds(markerPosition[0] - markerView.getWidth() / 2,
                markerPosition[1])) {
            markerView.draw(canvas,
                    markerPosition[0],
                    (mViewPortHandler.getChartHeight() - markerView.getHeight()) / 2);
        } else {
            markerView.draw(canvas,
                    markerPosition[0] - markerView.getWidth() / 2,
                    (mViewPortHandler.getChartHeight() - markerView.getHeight()) / 2);
        }
    }

    /****************
     * 图表联动 BEGIN
     ****************/

    public void setRelation(Chart chart) {
        mRelatedChart = chart;
    }

    /**
     * Unlike the slot chart, every highlight in the array is applied here as well as on the
     * related chart.
     */
    @Override
    public void onLongPressStart(Highlight[] highs, int chartType) {
        // 高亮
        highlightValues(highs);

        // 联动
        if (mRelatedChart != null) {
            mRelatedChart.highlightValues(highs);
        }
    }

    /**
     * Clears the highlights on this chart and on the related chart.
     */
    @Override
    public void onLongPressEnd() {
        //清除原有的高亮
        highlightValues(null);

        //关联页隐去
        if (mRelatedChart != null) {
            mRelatedChart.highlightValues(null);
        }
    }

    /**
     * On a long selection, the given highlight is applied here. The related chart gets a new
     * Highlight at the entry's x and y on data set index 0, so entry must be non-null when a
     * related chart is set. Any other selection clears the highlights on both charts.
     */
    @Override
    public void onValueSelected(Entry entry, Highlight highs, boolean isLong, int chartType) {
        if (isLong) {
            //高亮
            highlightValues(new Highlight[]{highs});

            //联动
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
