/*
 * Configures a CombinedChart as the main candlestick panel. initSet sets touch, zoom, marker and
 * axis behaviour and reads the skin colours into fields. setData styles the first candle data set
 * and every line data set with those colours, then passes the data to the base controller and
 * redraws through a KlineAxisController. The axis controller is reset only when the
 * price-adjustment mode differs from the last one seen. setLoadMoreData skips all styling and
 * calls showChart(false) instead of showChart(true).
 */
package com.calnetor.common_chart_v2.controller_calnetor.kline.kline;

import android.graphics.Color;
import android.graphics.Paint;

import com.calnetor.common_chart_v2.CommonChart;
import com.calnetor.common_chart_v2.controller.BaseCombinedController;
import com.calnetor.common_chart_v2.controller_calnetor.kline.KlineAxisController;
import com.calnetor.common_chart_v2.controller_calnetor.kline.KlineUtils;
import com.calnetor.common_chart_v2.listener.DefaultBarLineChartTouchListener;
import com.calnetor.common_chart_v2.renderer.axis.BaseXAxisRenderer2;
import com.calnetor.common_chart_v2.renderer.axis.BaseYAxisRenderer2;
import com.calnetor.common_chart_v2.utils.SkinColorUtils;
import com.calnetor.irr.rrp_api.servicestock.setting.ChufuquanEnum;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class KlineController extends BaseCombinedController<CombinedChart> {

    private final KlineAxisController axisController;

    private int mDecreasingColor;

    private int mIncreasingColor;

    private int mMaxMinValueColor;

    private int[] mMaColorList;

    private ChufuquanEnum mFuQuan = ChufuquanEnum.BEFORE;

    public KlineController(CombinedChart chart, int index) {
        super(chart);
        // Unlike the sub-chart controller, this axis controller is limited to candle min/max and
        // given a space percent of 7.
        axisController = new KlineAxisController(chart, index);
        axisController.setOnlyCandleMinMax(true);
        axisController.setSpacePercent(7f);
    }

    @Override
    protected void initSet() {
        super.initSet();
        hideLoading();

        mChart.setExtraBottomOffset(0);
        mChart.setExtraTopOffset(0);
        mChart.setDragEnabled(true);
        mChart.setTouchEnabled(true);
        mChart.setScaleYEnabled(false);
        mChart.setScaleXEnabled(true);
        mChart.setAutoScaleMinMaxEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setDragDecelerationEnabled(true);
        mChart.setDragDecelerationFrictionCoef(0.9f);
        // Only the default listener type has its highlight hide delay set to 3500; any other
        // listener keeps its own timing.
        if (mChart.getOnTouchListener() instanceof DefaultBarLineChartTouchListener) {
            ((DefaultBarLineChartTouchListener) mChart.getOnTouchListener()).setmHighLightDelayHideTime(3500);
        }

        mChart.setMarker(new KlineMarkerView(mChart));
        mChart.setHighlightPerTapEnabled(false);

        YAxis yAxisLeft = mChart.getAxisLeft(0);
        // The renderer is replaced first, and the axis object fetched above is then configured in
        // place.
        setYAxisLeft(new BaseYAxisRenderer2(mChart, YAxis.AxisDependency.LEFT));
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setLabelCount(5, true);
        yAxisLeft.setValueFormatter((value, axis) -> KlineUtils.formatPrice(value));

        XAxis xAxis = mChart.getXAxis();
        setXAxis(new BaseXAxisRenderer2(mChart));
        xAxis.setDrawGridLines(true);
        // 隐藏X轴的刻度
        xAxis.setDrawLabels(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setLabelCount(5, true);

        mIncreasingColor = SkinColorUtils.getSkinColor(mChart.getContext(),"chart_market_red");
        mDecreasingColor = SkinColorUtils.getSkinColor(mChart.getContext(),"chart_market_green");
        mMaxMinValueColor = SkinColorUtils.getSkinColor(mChart.getContext(),"chart_market_default");
        // Five moving-average colours. A line data set past index 4 keeps whatever colour it
        // already had.
        mMaColorList = new int[5];
        mMaColorList[0] = SkinColorUtils.getSkinColor(mChart.getContext(),"chart_line_2");
        mMaColorList[1] = CommonChart.INSTANCE.getLineColor0(mChart.getContext());
        mMaColorList[2] = SkinColorUtils.getSkinColor(mChart.getContext(),"chart_line_3");
        mMaColorList[3] = Color.parseColor("#66CEFD");
        mMaColorList[4] = Color.parseColor("#FD796E");
    }

    public KlineAxisController getAxisController() {
        return axisController;
    }

    public void setData(CombinedData data, ChufuquanEnum fuQuan) {
        if (data == null) {
            return;
        }

        super.setData(data);

        CandleData candleData = data.getCandleData();
        LineData lineData = data.getLineData();
        if (candleData != null) {
            // Only the first candle data set is styled; any further candle sets are left as they
            // are.
            CandleDataSet candleDataSet = (CandleDataSet) candleData.getDataSetByIndex(0);
            if (candleDataSet != null) {
                candleDataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> KlineUtils.formatPrice(value));
                // 不显示最大值和最小值
                candleDataSet.setDrawValues(false);
                candleDataSet.setValueTextColor(mMaxMinValueColor);
                candleDataSet.setDrawIcons(false);
                candleDataSet.setValueTextSize(10f);
                candleDataSet.setIncreasingColor(mIncreasingColor);
                // A candle whose open equals its close is drawn in the rising colour.
                candleDataSet.setNeutralColor(mIncreasingColor);
                // Rising candles are hollow outlines and falling candles are filled.
                candleDataSet.setIncreasingPaintStyle(Paint.Style.STROKE);
                candleDataSet.setDecreasingColor(mDecreasingColor);
                candleDataSet.setDecreasingPaintStyle(Paint.Style.FILL);
                candleDataSet.setShadowColorSameAsCandle(true);
                candleDataSet.setHighLightColor(Color.parseColor("#7e7e7e"));
                candleDataSet.setAxisDependencyIndex(0);
            }
        }

        if (lineData != null) {
            for (int i = 0; i < lineData.getDataSetCount(); i++) {
                LineDataSet lineDataSet = (LineDataSet) lineData.getDataSetByIndex(i);
                lineDataSet.setMode(LineDataSet.Mode.LINEAR);
                lineDataSet.setLineWidth(0.75f);
                // This guard stops a sixth or later line data set from indexing past the array.
                if (mMaColorList.length > i) {
                    lineDataSet.setColor(mMaColorList[i]);
                }
            }
        }
        // The field starts as BEFORE, so a first call with BEFORE does not reset the axis. A
        // switch to a different mode resets it once, and the new mode is then remembered.
        if (mFuQuan != fuQuan) {
            axisController.reset();
            mFuQuan = fuQuan;
        }
        axisController.showChart(true);
    }

    /**
     * No colours or styles are applied here, so the appended data must already carry them.
     */
    public void setLoadMoreData(CombinedData data) {
        if (data == null) {
            return;
        }

        super.setData(data);
        axisController.showChart(false);
    }
}
