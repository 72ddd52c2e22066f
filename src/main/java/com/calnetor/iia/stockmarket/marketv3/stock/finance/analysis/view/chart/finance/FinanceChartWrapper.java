/*
 * Draws financial indicator data in an IndicChart of FINANCE type, with the wrapper's top and
 * bottom info bars hidden. showTop turns each DataChartBean of a slot into a line or a bar on an
 * axis chosen by its index. For annual data it keeps only December points, then compacts all x
 * positions to a shared 0..n-1 scale with matching axis labels. showBottom draws a single line of
 * PE band values by trade date. Both methods start by clearing the chart and hiding its loading
 * view, and end by styling the axes with skin colors and calling show.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.finance.analysis.view.chart.finance;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.calnetor.common_chart.ChartConstant;
import com.calnetor.common_chart.ChartTheme;
import com.calnetor.common_chart.ChartTool;
import com.calnetor.common_chart.base.BaseCombinedChart;
import com.calnetor.common_chart.data.MPBar;
import com.calnetor.common_chart.data.MPExtra;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.common_utils.time.DateTime;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.common.bean.response.PEBand;
import com.calnetor.iia.stockmarket.marketv3.stock.finance.analysis.view.chart.indic.IndicChartWrapper;
import com.calnetor.iia_indic.bean.DataChartBean;
import com.calnetor.iia_indic.bean.DataMaxMin;
import com.calnetor.iia_indic.bean.DataSlotChartBean;
import com.calnetor.iia_indic.bean.EChartType;
import com.calnetor.iia_indic.chart.ECastType;
import com.calnetor.iia_indic.chart.IndicChart;
import com.calnetor.irr.rrp_api.indic.bean.DataListResponse;
import com.calnetor.irr.rrp_api.indic.bean.EMonthType;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class FinanceChartWrapper extends IndicChartWrapper {

    public FinanceChartWrapper(Context context) {
        super(context);
    }

    public FinanceChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FinanceChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 给所有的线、柱、X轴labels设置同一套X坐标
     * @param extras X轴labels
     * @param lines 折线
     * @param bars 柱
     * @return 重新排列后的X轴labels
     */
    public static List<MPExtra> setFormatValues(List<MPExtra> extras, List<MPLine> lines, List<MPBar> bars) {
        List<MPExtra> formatExtras = new ArrayList<>();
        // 获取所有的X坐标并且去重 给X进行排序
        List<Float> xPosValues = new ArrayList<>();
        // dependencyIndex is the larger of the two list sizes, so a single loop can visit every
        // line and every bar, skipping indexes past the shorter list and any null series.
        int dependencyIndex = 0;
        if (lines.size() > bars.size()) {
            dependencyIndex = lines.size();
        } else {
            dependencyIndex = bars.size();
        }
        for (int i = 0; i < dependencyIndex; i++) {
            if (i < lines.size()) {
                MPLine mpLine = lines.get(i);
                if (mpLine != null) {
                    for (Entry entry : mpLine.getValues()) {
                        xPosValues.add(entry.getX());
                    }
                }
            }
            if (i < bars.size()) {
                MPBar mpBar = bars.get(i);
                if (mpBar != null) {
                    for (BarEntry entry : mpBar.getValues()) {
                        xPosValues.add(entry.getX());
                    }
                }
            }
        }
        // 去重
        HashSet<Float> set = new HashSet<>(xPosValues);
        List<Float> distinctXPos = new ArrayList<>(set);
        // Sorting the de-duplicated positions in ascending order makes the new indexes keep the
        // old x order.
        Collections.sort(distinctXPos,
                (o1, o2) -> o1 > o2 ? 1 : (o1 < o2 ? -1 : 0));
        // 更新X坐标
        float xIndex = 0;
        for (Float dfXPos : distinctXPos) {
            // NaN is skipped without using up an index slot, so the positions after it stay in
            // line with formatExtras.
            if (dfXPos.isNaN()) {
                continue;
            }
            // Each old x is read as an index into extras, so its label moves to the new slot: old
            // x values 0, 2 and 5 give labels extras[0], extras[2] and extras[5], and the entries
            // at those x become 0, 1 and 2.
            formatExtras.add(extras.get(dfXPos.intValue()));

            for (int i = 0; i < dependencyIndex; i++) {
                if (i < lines.size()) {
                    MPLine mpLine = lines.get(i);
                    if (mpLine != null) {
                        for (Entry entry : mpLine.getValues()) {
                            // Entries are changed in place, so the caller's MPLine and MPBar
                            // objects carry the new positions afterwards.
                            if (entry.getX() == dfXPos) {
                                entry.setX(xIndex);
                            }
                        }
                    }
                }
                if (i < bars.size()) {
                    MPBar mpBar = bars.get(i);
                    if (mpBar != null) {
                        for (BarEntry entry : mpBar.getValues()) {
                            if (entry.getX() == dfXPos) {
                                entry.setX(xIndex);
                            }
                        }
                    }
                }
            }
            xIndex++;
        }
        return formatExtras;
    }

    /**
     * 设置左右轴最大最小值
     *
     * @param <CHART> 图表类型
     * @param lines 折线
     * @param bars 柱
     * @param chartWrapper 图表
     */
    private static <CHART extends BaseCombinedChart> void setMaxmin(List<MPLine> lines, List<MPBar> bars, CHART chartWrapper) {
        // Each series sets the range of the axis it depends on, left or right, at its own
        // dependency index; bars are applied after lines.
        for (int i = 0; i < lines.size(); i++) {
            MPLine mpLine = lines.get(i);
            if (mpLine.getDependency() == YAxis.AxisDependency.LEFT) {
                chartWrapper.setLeftAxisValue(mpLine.getDependencyIndex(), mpLine.getMax(), mpLine.getMin(), null);
            } else {
                chartWrapper.setRightAxisValue(mpLine.getDependencyIndex(), mpLine.getMax(), mpLine.getMin(), null);
            }
        }
        for (int i = 0; i < bars.size(); i++) {
            MPBar mpBar = bars.get(i);
            if (mpBar.getDependency() == YAxis.AxisDependency.LEFT) {
                chartWrapper.setLeftAxisValue(mpBar.getDependencyIndex(), mpBar.getMax(), mpBar.getMin(), null);
            } else {
                chartWrapper.setRightAxisValue(mpBar.getDependencyIndex(), mpBar.getMax(), mpBar.getMin(), null);
            }
        }
    }

    @Override
    public IndicChart setChartView(final ChartTheme theme) {
        return new IndicChart(getContext(), ECastType.FINANCE);
    }

    /**
     * 加载中的布局
     *
     * @return 布局
     */
    @Override
    public int getLoadingViewResId() {
        return R.layout.stockmarket_chart_loading;
    }

    @Override
    protected void init() {
        // The top and bottom bars are hidden right after the base setup; each VdsAgent call
        // reports the visibility change just made.
        super.init();
        //  隐藏顶部和底部信息栏
        mTopView.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mTopView, GONE);
        mBottomView.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mBottomView, GONE);
    }

    /**
     * 展示财务数据
     *
     * @param slotChartBean DataSlotChartBean
     * @param tabIndex      tab类型（1为年度数据）
     * @param monthTypeIndex month类型（周期）
     */
    public void showTop(final DataSlotChartBean slotChartBean, int tabIndex, int monthTypeIndex) {
        // Clearing comes first, so a slot with null or empty chart beans leaves the chart empty.
        clear();
        hideLoading();

        // monthTypeIndex chooses the period used to look up each bean's max and min.
        EMonthType monthType = getPeriod(monthTypeIndex);

        if (slotChartBean.getChartBeans() != null && slotChartBean.getChartBeans().size() > 0) {
            final List<DataChartBean> dataChartBeanList = slotChartBean.getChartBeans();

            DataChartBean firstData = dataChartBeanList.get(0);
            // lastDataDetail is null-checked for the single-bean label and when the date is built
            // below.
            DataListResponse.IndicatorListDataInfoBean.DataInfoItemsBean.DataDetailBean lastDataDetail = firstData.getLastData();

            //  设置顶部显示最新的值
            if (dataChartBeanList.size() == 1 && lastDataDetail != null) {
                // With one bean the label is the rounded latest value plus its unit; with two
                // beans it is both names; any other count sets no top label.
                String s = NumberFormatUtils.number2Round(lastDataDetail.getDataValue()) + firstData.getDataUnit();
                mTopView.setLabel(s);
            } else if (dataChartBeanList.size() == 2) {
                String label1 = dataChartBeanList.get(0).getName();
                String label2 = dataChartBeanList.get(1).getName();

                mTopView.setLabel(label1, label2);
            }
            //  设置底部的信息
            String noData = getContext().getString(R.string.no_data);
            // A missing source, frequency or latest data point falls back to the no-data string.
            String dataSource = !TextUtils.isEmpty(firstData.getDataSource()) ? firstData.getDataSource() : noData;
            String dataFrequency = !TextUtils.isEmpty(firstData.getDataFrequency()) ? firstData.getDataFrequency() : noData;
            String dataDate = lastDataDetail != null ? TimeUtils.formatMillionSecond(lastDataDetail.getTimestamp(), "yyyy-MM-dd") : noData;
            mBottomView.setLabel(dataSource, dataDate, dataFrequency);

            //  设置图表
            List<MPLine> lines = new ArrayList<>();
            List<MPBar> bars = new ArrayList<>();
            List<MPExtra> values = new ArrayList<>();

            //  设置X轴的extra额外值
            for (int i = 0; i < slotChartBean.getXLongVals().size(); i++) {
                // Each label's position equals its index in the slot's x values;
                // getDataByFrequency and setFormatValues later look labels up by x through this
                // index.
                values.add(new MPExtra(i, slotChartBean.getXLongVals().get(i)));
            }
            //  获取转换好后的数据列表
            List<List<Entry>> entryList = slotChartBean.getEntryList();
            List<List<BarEntry>> barEntryList = slotChartBean.getBarEntryList();

            //  添加指标线
            for (int i = 0; i < dataChartBeanList.size(); i++) {
                DataChartBean dataChartBean = dataChartBeanList.get(i);
                EChartType chartType = dataChartBean.getChartType();

                DataMaxMin dataMaxMin = dataChartBean.getDataMaxMin();
                float itemMax = ChartTool.formatValue(dataMaxMin.getMaxByType(monthType));
                float itemMin = ChartTool.formatValue(dataMaxMin.getMinByType(monthType));
                // ChartTool derives an axis range from the bean's max and min for this period with
                // factor 1.2; element 0 is the upper bound and element 1 the lower.
                float max = ChartTool.getXAxisMaxmin(itemMax, itemMin, 1.2F, false)[0];
                float min = ChartTool.getXAxisMaxmin(itemMax, itemMin, 1.2F, false)[1];
                // Chart types other than LINE and BAR add no series.
                switch (chartType) {
                    case LINE:
                        // Values come from the slot's entry list at the same index i, filtered by
                        // getDataByFrequency; the color cycles through SLOT_COLOR, and the
                        // dependency index i / size is 0 for every i here because i is always
                        // below the size.
                        lines.add(new MPLine.Builder()
                                .setName(dataChartBean.getTag())
                                .setColor(SLOT_COLOR[i % SLOT_COLOR.length])
                                .setDependency(ChartTool.getDependencyByIndex(i))
                                .setDependencyIndex(i / dataChartBeanList.size())
                                .setValues(getDataByFrequency(entryList.get(i), values, tabIndex, monthTypeIndex))
                                .setUnit(dataChartBean.getDataUnit())
                                .setDrawCircle(true)
                                .setMax(max)
                                .setMin(min)
                                .build());
                        break;
                    case BAR:
                        bars.add(new MPBar.Builder()
                                .setName(dataChartBean.getTag())
                                .setColor(SLOT_COLOR[i % SLOT_COLOR.length])
                                .setDependency(ChartTool.getDependencyByIndex(i))
                                .setDependencyIndex(i / dataChartBeanList.size())
                                .setValues(getDataByFrequency(barEntryList.get(i), values, tabIndex, monthTypeIndex))
                                .setUnit(dataChartBean.getDataUnit())
                                .setMax(max)
                                .setMin(min)
                                .build());
                        break;
                }
            }
            final IndicChart chartView = getChart();

            // Axis ranges are set from each series before the series are handed to the chart.
            setMaxmin(lines, bars, chartView);
            // 两条指标时显示右轴
            chartView.setYAxisVisible(YAxis.AxisDependency.RIGHT, 0, dataChartBeanList.size() == 2);
            // setFormatValues runs before setLines and setBars and rewrites the x of their entries
            // in place, so labels and series reach the chart on the same compacted scale; the
            // December filter has already run on the original x values.
            chartView.setExtras(setFormatValues(values, lines, bars));
            chartView.setLines(lines);
            chartView.setBars(bars);

            //  设置坐标轴
            chartView.setBorderColor(SkinColorUtils.getSkinColor(mContext, "chart_border"));
            // Border, grid and axis text colors come from the current skin's chart_border and
            // chart_axis colors.
            chartView.getXAxis().setGridColor(SkinColorUtils.getSkinColor(mContext, "chart_border"));
            chartView.getXAxis().setTextColor(SkinColorUtils.getSkinColor(mContext, "chart_axis"));
            chartView.getAxisLeft(0).setTextColor(SkinColorUtils.getSkinColor(mContext, "chart_axis"));
            chartView.getAxisLeft(0).setGridColor(SkinColorUtils.getSkinColor(mContext, "chart_border"));

            // Nothing is drawn until show is called, after all data and styling are set.
            chartView.show();
        }
    }

    /**
     * 展示PE区间
     *
     * @param peBands PEBandInfoBean.DataListBean  (PEBand.PEBandInfoBean)
     */
    public void showBottom(List<PEBand.PEBandInfoBean.DataListBean> peBands) {
        clear();
        hideLoading();
        // A null list leaves the chart cleared.
        if (peBands != null) {
            List<MPExtra> extras = new ArrayList<>();
            List<MPLine> lines = new ArrayList<>();

            List<Entry> entries = new ArrayList<>();

            int index = 0;
            // max and min start at 0, so the range always includes 0: values 10, 15 and 12 give
            // max 15 and min 0.
            float max = 0;
            float min = 0;
            for (PEBand.PEBandInfoBean.DataListBean peBandInfo : peBands) {
                long timestamp = 0;
                try {
                    // A date that fails to parse is logged and leaves the label timestamp at 0;
                    // the point is still added.
                    DateTime dateTime = DateTime.parseDateTime(peBandInfo.getTradeDate(), "yyyy-MM-dd");
                    timestamp = dateTime.getTimeInMillis();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The label and the entry share the index, which is post-incremented, so points
                // sit at 0, 1, 2 in list order.
                extras.add(new MPExtra(index, timestamp));
                entries.add(new Entry(index++, (float) peBandInfo.getValue()));
                if (max < peBandInfo.getValue()) {
                    max = (float) peBandInfo.getValue();
                }

                if (min > peBandInfo.getValue()) {
                    min = (float) peBandInfo.getValue();
                }
            }
            // The same ChartTool range derivation as in showTop, with factor 1.2, is applied to
            // the band's max and min.
            float maxVale = ChartTool.getXAxisMaxmin(max, min, 1.2f, false)[0];
            float minVale = ChartTool.getXAxisMaxmin(max, min, 1.2f, false)[1];

            //  添加指标线
            lines.add(new MPLine.Builder()
                    .setName("")
                    .setUnit("")
                    .setColor(ChartConstant.COLOR_BASE)
                    .setValues(entries)
                    .setDrawCircle(false)
                    .setUnitVisible(false)
                    .build());

            // The single line's range goes on left axis 0.
            final IndicChart chartView = getChart();

            chartView.setLeftAxisValue(0, maxVale, minVale, null);

            chartView.setExtras(extras);
            chartView.setLines(lines);

            //  设置坐标轴
            chartView.setBorderColor(SkinColorUtils.getSkinColor(mContext, "chart_border"));
            chartView.getXAxis().setGridColor(SkinColorUtils.getSkinColor(mContext, "chart_border"));
            chartView.getXAxis().setTextColor(SkinColorUtils.getSkinColor(mContext, "chart_axis"));
            chartView.getAxisLeft(0).setTextColor(SkinColorUtils.getSkinColor(mContext, "chart_axis"));
            chartView.getAxisLeft(0).setGridColor(SkinColorUtils.getSkinColor(mContext, "chart_border"));

            //show
            chartView.show();
        }
    }

    /**
     * Maps period indexes 0 to 3 to ten, five, three and one year; any other index also means one
     * year.
     */
    private EMonthType getPeriod(int index) {
        switch (index) {
            case 0:
                return EMonthType.TEN_YEAR_TYPE;
            case 1:
                return EMonthType.FIVE_YEAR_TYPE;
            case 2:
                return EMonthType.THREE_YEAR_TYPE;
            case 3:
                return EMonthType.ONE_YEAR_TYPE;
            default:
                return EMonthType.ONE_YEAR_TYPE;
        }
    }

    /**
     * For tabIndex 1, only entries whose label falls in December are kept, in a new list; for any
     * other tab the input list itself is returned. With yeatIndex 3, the one-year period, the
     * first kept point is dropped when more than one remains, so two Decembers become one.
     */
    private <T extends Entry> List<T> getDataByFrequency(List<T> entries, List<MPExtra> mPExtras, int tabIndex, int yeatIndex) {
        List<T> newData = new ArrayList<>();
        //  取年度数据，加强条件，月份为12的才代表年度数据
        if (tabIndex == 1) {
            for (T entrie : entries) {
                // x is read as an index into the labels, so an entry with negative x is skipped,
                // and so is one whose label is null.
                if (entrie.getX() >= 0 && mPExtras.get((int) entrie.getX()) != null) {
                    // The month is taken from the label's timestamp as a two-digit string, so only
                    // "12" matches.
                    String month = TimeUtils.formatMillionSecond(mPExtras.get((int) entrie.getX()).getTimeStamp(), "MM");
                    if (TextUtils.equals(month, "12")) {
                        newData.add(entrie);
                    }
                }
            }
            if (yeatIndex == 3 && newData.size() > 1) {
                newData.remove(0);
            }
            return newData;
        }

        return entries;
    }
}
