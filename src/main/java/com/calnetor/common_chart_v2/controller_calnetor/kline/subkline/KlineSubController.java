/*
 * Drives the indicator panel under the K-line. It keeps the latest KlineChartData and an ordered
 * list of EKlineSubChart types. On setData or onLoadMore it picks the CombinedData for the current
 * type, styles its bar and line data sets, and hands it to the shared setData(CombinedData, ...)
 * or setLoadMoreData. onChartSingleTapped and setCurChartType change the type and redraw from the
 * stored KlineChartData. The colour fields are filled only in initSet, so the styling helpers rely
 * on it having run first.
 */
package com.calnetor.common_chart_v2.controller_calnetor.kline.subkline;

import android.graphics.Paint;
import android.text.TextUtils;

import com.calnetor.common_chart_v2.CommonChart;
import com.calnetor.common_chart_v2.chart.DyCombinedChart;
import com.calnetor.common_chart_v2.controller.BaseCombinedController;
import com.calnetor.common_chart_v2.controller_calnetor.kline.KLineBean;
import com.calnetor.common_chart_v2.controller_calnetor.kline.KlineAxisController;
import com.calnetor.common_chart_v2.controller_calnetor.kline.KlineChartData;
import com.calnetor.common_chart_v2.data.BaseBarDataSet;
import com.calnetor.common_chart_v2.data.BaseLineDataSet;
import com.calnetor.common_chart_v2.listener.DefaultBarLineChartTouchListener;
import com.calnetor.common_chart_v2.renderer.DyCandleStickChartRenderer;
import com.calnetor.common_chart_v2.renderer.axis.BaseXAxisRenderer2;
import com.calnetor.common_chart_v2.renderer.axis.BaseYAxisRenderer2;
import com.calnetor.common_chart_v2.utils.SkinColorUtils;
import com.calnetor.irr.rrp_api.servicestock.setting.ChufuquanEnum;
import com.calnetor.irr.rrp_api.servicestock.setting.EKlineSubChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KlineSubController extends BaseCombinedController<DyCombinedChart> {

    private final KlineAxisController axisController;

    /**
     * Order in which taps cycle through the indicators; setKlineSubCharts replaces it. The list
     * must not be empty, because the tap handler always calls get on it.
     */
    private List<EKlineSubChart> eKlineSubCharts = Arrays.asList(EKlineSubChart.VOLUME, EKlineSubChart.VALUE, EKlineSubChart.MACD,
            EKlineSubChart.KDJ, EKlineSubChart.BOLL, EKlineSubChart.RSI, EKlineSubChart.BIAS);

    private EKlineSubChart mCurChartType = EKlineSubChart.VOLUME;

    private ChufuquanEnum mFuQuan = ChufuquanEnum.BEFORE;

    private KlineChartData mKlineChartData;

    private int mIncreasingColor;

    private int mDecreasingColor;

    private int[] mMaColorList;

    public KlineSubController(DyCombinedChart chart, int index) {
        super(chart);
        axisController = new KlineAxisController(chart, index);
        // Unlike the main chart, the candle-only min/max flag is not set here, and the space
        // percent is 4.
        axisController.setSpacePercent(4f);
    }

    @Override
    protected void initSet() {
        super.initSet();
        hideLoading();

        mChart.setExtraTopOffset(0);
        mChart.setDragEnabled(true);
        mChart.setTouchEnabled(true);
        mChart.setScaleYEnabled(false);
        mChart.setScaleXEnabled(true);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setAutoScaleMinMaxEnabled(false);
        mChart.setDragDecelerationEnabled(true);
        mChart.setDragDecelerationFrictionCoef(0.9f);

        mChart.setHighlightPerTapEnabled(false);

        if (mChart.getOnTouchListener() instanceof DefaultBarLineChartTouchListener) {
            ((DefaultBarLineChartTouchListener) mChart.getOnTouchListener()).setmHighLightDelayHideTime(3500);
        }

        YAxis yAxisLeft = mChart.getAxisLeft(0);
        setYAxisLeft(new BaseYAxisRenderer2(mChart, YAxis.AxisDependency.LEFT));
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxisLeft.setDrawAxisLine(false);
        // Y labels are hidden, so the three fixed label positions only place grid lines.
        yAxisLeft.setDrawLabels(false);
        yAxisLeft.setGridColor(SkinColorUtils.getSkinColor(mChart.getContext(), "chart_border"));
        yAxisLeft.setLabelCount(3, true);

        XAxis xAxis = mChart.getXAxis();
        setXAxis(new BaseXAxisRenderer2(mChart));
        xAxis.setTextColor(SkinColorUtils.getSkinColor(mChart.getContext(), "chart_axis"));
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setLabelCount(5, true);

        // 首尾两个可见位置不显示日期
        xAxis.setValueFormatter((value, axis) -> {
            int lowestX = (int) mChart.getLowestVisibleX();
            int highestX = (int) mChart.getHighestVisibleX();

            // Both sides are truncated to int. If the lowest visible x is 12.6, it becomes 12, and
            // a label at x 12 is then blanked.
            if ((int) value == lowestX || (int) value == highestX) {
                return "";
            }

            CombinedData combinedData = mChart.getData();
            IBarLineScatterCandleBubbleDataSet combinedDataSet =
                    (IBarLineScatterCandleBubbleDataSet) combinedData.getDataSetByIndex(0);

            Entry entry = combinedDataSet.getEntryForIndex((int) value);

            if (entry != null) {
                KLineBean fundKBean = (KLineBean) entry.getData();
                if (fundKBean != null) {
                    String date = fundKBean.getDate();
                    if (!TextUtils.isEmpty(date)) {
                        return date.replace("-", "/");
                    } else {
                        return "";
                    }

                }
                return "";
            }
            return "";
        });

        mIncreasingColor = SkinColorUtils.getSkinColor(mChart.getContext(), "chart_market_red");
        mDecreasingColor = SkinColorUtils.getSkinColor(mChart.getContext(), "chart_market_green");
        // Three colours cover the most lines any indicator here styles: the two-line volume, value
        // and MACD, and the three-line KDJ, RSI, BIAS and BOLL.
        mMaColorList = new int[3];
        mMaColorList[0] = SkinColorUtils.getSkinColor(mChart.getContext(), "chart_line_2");
        mMaColorList[1] = CommonChart.INSTANCE.getLineColor0(mChart.getContext());
        mMaColorList[2] = SkinColorUtils.getSkinColor(mChart.getContext(), "chart_line_3");
    }

    public KlineAxisController getAxisController() {
        return axisController;
    }

    /**
     * 图表点击后切换到下一个副图指标
     */
    public void onChartSingleTapped() {
        // An unlisted current type gives indexOf -1 and so moves to position 0. With the default
        // seven-entry list, BIAS at index 6 gives 7, which wraps to 0, so the next type is VOLUME.
        int position = eKlineSubCharts.indexOf(mCurChartType) + 1;
        if (position >= eKlineSubCharts.size()) {
            position = 0;
        }

        mCurChartType = eKlineSubCharts.get(position);
        // Before any data has arrived, only the type changes; the next setData call draws it.
        if (mKlineChartData != null) {
            setData(mKlineChartData, mFuQuan);
        }
    }

    public List<EKlineSubChart> getKlineSubCharts() {
        return eKlineSubCharts;
    }

    public void setKlineSubCharts(List<EKlineSubChart> eKlineSubCharts) {
        this.eKlineSubCharts = eKlineSubCharts;
    }

    public EKlineSubChart getCurChartType() {
        return mCurChartType;
    }

    public void setCurChartType(EKlineSubChart curChartType) {
        mCurChartType = curChartType;
        if (mKlineChartData != null) {
            setData(mKlineChartData, mFuQuan);
        }
    }

    /**
     * klineChartData must be non-null. It is stored before the switch so that later type changes
     * can redraw from it. KDJ, RSI and BIAS share the three-line styling, and a type not listed in
     * the switch leaves the chart unchanged.
     */
    public void setData(KlineChartData klineChartData, ChufuquanEnum fuQuan) {
        mKlineChartData = klineChartData;

        switch (mCurChartType) {
            case VOLUME:
                setVolumeData(klineChartData.getVolumeData(), fuQuan);
                break;
            case VALUE:
                setValueData(klineChartData.getValueData(), fuQuan);
                break;
            case BOLL:
                setBollData(klineChartData.getBollData(), fuQuan);
                break;
            case KDJ:
                set3LinesData(klineChartData.getKdjData(), fuQuan);
                break;
            case MACD:
                setMacdData(klineChartData.getMacdData(), fuQuan);
                break;
            case RSI:
                set3LinesData(klineChartData.getRsiData(), fuQuan);
                break;
            case BIAS:
                set3LinesData(klineChartData.getBiasData(), fuQuan);
                break;
            default:
                break;
        }
    }

    /**
     * RSI and BIAS data go straight to setLoadMoreData with no restyling. KDJ and BOLL only pass
     * through a null check. Volume, value and MACD rebuild their bar colours, because those are
     * stored per entry and the new entries need their own.
     */
    public void onLoadMore(KlineChartData klineChartData) {
        mKlineChartData = klineChartData;

        switch (mCurChartType) {
            case VOLUME:
                setLoadMoreVolumeData(klineChartData.getVolumeData());
                break;
            case VALUE:
                setLoadMoreValueData(klineChartData.getValueData());
                break;
            case BOLL:
                setLoadMoreBollData(klineChartData.getBollData());
                break;
            case KDJ:
                setLoadMoreKdjData(klineChartData.getKdjData());
                break;
            case MACD:
                setLoadMoreMacdData(klineChartData.getMacdData());
                break;
            case RSI:
                setLoadMoreData(klineChartData.getRsiData());
                break;
            case BIAS:
                setLoadMoreData(klineChartData.getBiasData());
                break;
            default:
                break;
        }
    }

    // 处理成交量的K线
    private void setVolumeData(CombinedData data, ChufuquanEnum fuQuan) {
        // Needs bar data and at least two line data sets. The bars are coloured by candle
        // direction, and the first two lines get the first two colours. A null data still reaches
        // setData below, which then returns without drawing.
        if (data != null) {
            setBarDataSetSetting((BaseBarDataSet) data.getBarData().getDataSetByIndex(0));

            LineData lineData = data.getLineData();
            BaseLineDataSet ma5LineDataSet = (BaseLineDataSet) lineData.getDataSetByIndex(0);
            setLineDataSetSetting(ma5LineDataSet);
            ma5LineDataSet.setColor(mMaColorList[0]);

            BaseLineDataSet ma10LineDataSet = (BaseLineDataSet) lineData.getDataSetByIndex(1);
            setLineDataSetSetting(ma10LineDataSet);
            ma10LineDataSet.setColor(mMaColorList[1]);
        }

        setData(data, fuQuan);
    }

    private void setLoadMoreVolumeData(CombinedData combinedData) {
        if (combinedData != null) {
            BarData barData = combinedData.getBarData();
            setBarDataSetSetting((BaseBarDataSet) barData.getDataSetByIndex(0));
            setLoadMoreData(combinedData);
        }
    }

    // 处理成交额的K线
    private void setValueData(CombinedData data, ChufuquanEnum fuQuan) {
        // Styled the same way as volume data: bars by candle direction, and the first two lines in
        // the first two colours.
        if (data != null) {
            setBarDataSetSetting((BaseBarDataSet) data.getBarData().getDataSetByIndex(0));
            LineData lineData = data.getLineData();
            BaseLineDataSet ma5LineDataSet = (BaseLineDataSet) lineData.getDataSetByIndex(0);
            setLineDataSetSetting(ma5LineDataSet);
            ma5LineDataSet.setColor(mMaColorList[0]);

            BaseLineDataSet ma10LineDataSet = (BaseLineDataSet) lineData.getDataSetByIndex(1);
            setLineDataSetSetting(ma10LineDataSet);
            ma10LineDataSet.setColor(mMaColorList[1]);
        }

        setData(data, fuQuan);
    }


    private void setLoadMoreValueData(CombinedData combinedData) {
        if (combinedData != null) {
            BarData barData = combinedData.getBarData();
            setBarDataSetSetting((BaseBarDataSet) barData.getDataSetByIndex(0));
            setLoadMoreData(combinedData);
        }
    }


    private void setMacdData(CombinedData data, ChufuquanEnum fuQuan) {
        if (data != null) {
            // MACD bars are coloured by the sign of each bean's macd value, not by candle
            // direction. A macd of exactly 0 counts as rising.
            BaseBarDataSet barDataSet = (BaseBarDataSet) data.getBarData().getDataSetByIndex(0);
            barDataSet.setDrawValues(false);

            List<BarEntry> barEntryList = barDataSet.getValues();
            List<Integer> colorList = new ArrayList<>();
            for (BarEntry barEntry : barEntryList) {
                KLineBean item = (KLineBean) barEntry.getData();
                // An entry without a KLineBean adds no colour to the list.
                if (item != null) {
                    colorList.add(item.getMacd().floatValue() >= 0 ? mIncreasingColor : mDecreasingColor);
                }
            }
            barDataSet.setColors(colorList);

            LineData lineData = data.getLineData();

            // The first two line data sets get the first two colours.
            BaseLineDataSet diffLineDataSet = (BaseLineDataSet) lineData.getDataSetByIndex(0);
            setLineDataSetSetting(diffLineDataSet);
            diffLineDataSet.setColor(mMaColorList[0]);

            BaseLineDataSet deaLineDataSet = (BaseLineDataSet) lineData.getDataSetByIndex(1);
            setLineDataSetSetting(deaLineDataSet);
            deaLineDataSet.setColor(mMaColorList[1]);
        }

        setData(data, fuQuan);
    }

    private void setLoadMoreMacdData(CombinedData combinedData) {
        if (combinedData != null) {
            BarData barData = combinedData.getBarData();
            // On load-more the bars are coloured by macd sign, as in setMacdData.
            BaseBarDataSet barDataSet = (BaseBarDataSet) barData.getDataSetByIndex(0);
            barDataSet.setDrawValues(false);
            List<Integer> colorList = new ArrayList<>();
            for (BarEntry barEntry : barDataSet.getValues()) {
                KLineBean item = (KLineBean) barEntry.getData();
                if (item != null) {
                    colorList.add(item.getMacd().floatValue() >= 0 ? mIncreasingColor : mDecreasingColor);
                }
            }
            barDataSet.setColors(colorList);
            setLoadMoreData(combinedData);
        }
    }

    // 有三条线的指标
    private void set3LinesData(CombinedData data, ChufuquanEnum fuQuan) {
        if (data != null) {
            LineData lineData = data.getLineData();
            // Needs at least three line data sets. Data sets 0, 1 and 2 get the three colours in
            // order.
            BaseLineDataSet lineDataSet0 = (BaseLineDataSet) lineData.getDataSetByIndex(0);
            setLineDataSetSetting(lineDataSet0);
            lineDataSet0.setColor(mMaColorList[0]);

            BaseLineDataSet lineDataSet1 = (BaseLineDataSet) lineData.getDataSetByIndex(1);
            setLineDataSetSetting(lineDataSet1);
            lineDataSet1.setColor(mMaColorList[1]);

            BaseLineDataSet lineDataSet2 = (BaseLineDataSet) lineData.getDataSetByIndex(2);
            setLineDataSetSetting(lineDataSet2);
            lineDataSet2.setColor(mMaColorList[2]);
        }

        setData(data, fuQuan);
    }

    private void setLoadMoreKdjData(CombinedData combinedData) {
        if (combinedData != null) {
            setLoadMoreData(combinedData);
        }
    }

    /**
     * Styled identically to the three-line indicators: three line sets, three colours in order.
     */
    private void setBollData(CombinedData data, ChufuquanEnum fuQuan) {
        if (data != null) {
            LineData lineData = data.getLineData();
            BaseLineDataSet lineDataSet0 = (BaseLineDataSet) lineData.getDataSetByIndex(0);
            setLineDataSetSetting(lineDataSet0);
            lineDataSet0.setColor(mMaColorList[0]);

            BaseLineDataSet lineDataSet1 = (BaseLineDataSet) lineData.getDataSetByIndex(1);
            setLineDataSetSetting(lineDataSet1);
            lineDataSet1.setColor(mMaColorList[1]);

            BaseLineDataSet lineDataSet2 = (BaseLineDataSet) lineData.getDataSetByIndex(2);
            setLineDataSetSetting(lineDataSet2);
            lineDataSet2.setColor(mMaColorList[2]);
        }

        setData(data, fuQuan);
    }

    private void setLoadMoreBollData(CombinedData combinedData) {
        if (combinedData != null) {
            setLoadMoreData(combinedData);
        }
    }

    /**
     * Shared full-draw path for every indicator. It turns off the candle renderer's dy value
     * drawing when that renderer exists, resets the axis controller only when the adjustment mode
     * changes, and redraws with showChart(true).
     */
    public void setData(CombinedData data, ChufuquanEnum fuQuan) {
        if (data == null) {
            return;
        }

        super.setData(data);
        DyCandleStickChartRenderer mRenderer = mChart.getCandleStickChartRenderer();
        if (mRenderer != null) {
            mRenderer.setDrawDyValue(false);
        }

        if (mFuQuan != fuQuan) {
            axisController.reset();
            mFuQuan = fuQuan;
        }
        axisController.showChart(true);
    }

    /**
     * Append path: no mode check and no reset, and it redraws with showChart(false).
     */
    private void setLoadMoreData(CombinedData data) {
        if (data == null) {
            return;
        }

        super.setData(data);

        axisController.showChart(false);
    }

    /**
     * Each entry's data must be a non-null KLineBean, since its open and close are read directly.
     * If open is 10 and close is 9.5, the change is -0.5, so the bar is filled in the falling
     * colour; a change of 0 or more gives a stroked bar in the rising colour.
     */
    private void setBarDataSetSetting(BaseBarDataSet barDataSet) {
        barDataSet.setDrawValues(false);
        List<BarEntry> barEntryList = barDataSet.getValues();
        List<Integer> colorList = new ArrayList<>();
        List<Paint.Style> styleList = new ArrayList<>();
        for (BarEntry barEntry : barEntryList) {
            KLineBean item = (KLineBean) barEntry.getData();

            double change = item.getClose() - item.getOpen();
            colorList.add(change >= 0 ? mIncreasingColor : mDecreasingColor);
            styleList.add(change >= 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        }
        barDataSet.setColors(colorList);
        barDataSet.setBarPaintStyles(styleList);
    }

    /**
     * Same line mode and 0.75 width as the main chart's moving-average lines.
     */
    private void setLineDataSetSetting(BaseLineDataSet lineDataSet) {
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setLineWidth(0.75f);
    }
}
