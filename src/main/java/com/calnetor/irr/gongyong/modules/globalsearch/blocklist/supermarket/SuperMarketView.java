/*
 * Builds a search-result block with a filter button, two axis labels, a chart of cached indicator
 * data, and a footer showing source, frequency and latest date. The presenter drives it through
 * the IContract view methods. setPopupView creates the filter popup on its first call and fills
 * it, and refreshPopupView marks the chosen items in it. setSingleChartView or setMultiChartView
 * then draws the chart from DataMonitoringDetailsCache, but only when the cache already holds data
 * for the indicator or slot. The view fields are found in createHeadView and stay null until it
 * has run, so every setter depends on it running first.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.supermarket;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartTool;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.BlockIndicChart;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseSimpleTitleView;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 超级市场View
 */
public class SuperMarketView extends BaseSimpleTitleView implements IContract.ISuperMarketView {

    /**
     * Views found in createHeadView and written by the presenter-facing setters below.
     */
    TextView mFilterContent;
    TextView mChartRightLabel, mChartLeftLabel;
    BlockIndicChart mChart;
    TextView mSourceValue, mFreqValue, mDateValue;
    /**
     * Filter popup, created lazily by setPopupView; while it is null, tapping the filter button
     * does nothing.
     */
    private FilterCheckPopupWindow mPopupWindow;

    public SuperMarketView(Context context) {
        super(context);
    }

    @Override
    protected View createHeadView() {
        View view = View.inflate(mContext, R.layout.item_super_market, null);
        mFilterContent = (TextView) view.findViewById(R.id.filterContent);
        mChartRightLabel = (TextView) view.findViewById(R.id.chartRightLabel);
        mChartLeftLabel = (TextView) view.findViewById(R.id.chartLeftLabel);
        mChart = (BlockIndicChart) view.findViewById(R.id.chartView);
        mSourceValue = (TextView) view.findViewById(R.id.sourceValue);
        mFreqValue = (TextView) view.findViewById(R.id.freqValue);
        mDateValue = (TextView) view.findViewById(R.id.dateValue);
        // Both clickable areas share onViewClicked, which tells them apart by view id.
        view.findViewById(R.id.filterBtnLayout).setOnClickListener(this::onViewClicked);
        view.findViewById(R.id.changeLandBtn).setOnClickListener(this::onViewClicked);
        return view;
    }

    /**
     * The filter branch shows the popup anchored to the box view only if it exists and is not
     * already showing, so a repeated tap does not show it twice. The other branch opens the page
     * registered under the given ARouter path.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.filterBtnLayout) {  //筛选

            if (mPopupWindow != null && !mPopupWindow.isShowing()) {
                mPopupWindow.show(getBoxView());
            }
        } else if (id == R.id.changeLandBtn) {

            ARouter.getInstance().build("/search/supermarket/detail/land").navigation();
        }
    }

    @Override
    public void setFilterBtnView(String content) {
        mFilterContent.setText(content);
    }

    @Override
    public void setSingleChartView(DataSlotBean data, int index) {
        // Nothing is drawn for a missing slot or an empty indicator list, and only the first
        // indicator of the slot is charted.
        if (data == null || data.getIndics() == null || data.getIndics().isEmpty()) {
            return;
        }
        DataDetailBean bean = data.getIndics().get(0);
        // A null result means nothing is cached for this indicator id, so the chart and footer
        // keep their previous content.
        DataChartUtils.DataChartBean chartBean = DataMonitoringDetailsCache.INSTANCE.getDataCache(bean.getIndicID());
        if (chartBean != null) {
            List<MPLine> lineList = new ArrayList<>();
            List<MPBar> barList = new ArrayList<>();
            //横坐标
            DataChartUtils.SingleLine<BarEntry> histogramSingleLine = chartBean.getHistogramSingleLine();
            // The index selects which x labels are taken. The same labels and index are passed
            // back to pick the y values, so each value lines up with its label.
            List<String> strings = histogramSingleLine.getXValsByTime(index);
            //左边纵轴
            DataChartUtils.DataMaxMin maxMin = chartBean.getDataMaxMin();
            // A "--" bound is replaced by "0.00" so Float.valueOf does not throw
            // NumberFormatException. For example, a max of "--" and a min of "12.5" give bounds
            // 0.0 and 12.5 before padding.
            String primaryMax = "--".equals(maxMin.getMax(index)) ? "0.00" : maxMin.getMax(index);
            String primaryMin = "--".equals(maxMin.getMin(index)) ? "0.00" : maxMin.getMin(index);
            // The two bounds are padded with factor 1.2. Element 0 and element 1 of the result are
            // passed on to the left axis in that order.
            float[] xAxisMaxMinByPrimaryLine = ChartTool.getXAxisMaxmin(Float.valueOf(primaryMax), Float.valueOf(primaryMin), 1.2f, false);

            // Chart type 1 adds a line and type 4 adds bars. Any other type adds neither, so the
            // chart is shown with the labels and two empty series lists.
            switch (bean.getChartType()) {
                case 1: // 折线
                    lineList.add(new MPLine.Builder()
                            .setName("line_base")
                            .setColor(ChartConstant.COLOR_BASE)
                            .setValues((List<Entry>) (List) histogramSingleLine.getYValsByCount(strings, index))
                            .setUnit(chartBean.getDataUnit())
                            .setUnitVisible(true)
                            .build());
                    break;
                case 4: // 柱状
                    barList.add(new MPBar.Builder()
                            .setName("bar_base")
                            .setColor(ChartConstant.COLOR_BAR)
                            .setValues(histogramSingleLine.getYValsByCount(strings, index))
                            .setUnit(chartBean.getDataUnit())
                            .setUnitVisible(true)
                            .build());
                    break;
            }
            // Axis range, labels, lines and bars are all set before show() is called.
            mChart.setLeftAxisValue(0, xAxisMaxMinByPrimaryLine[0], xAxisMaxMinByPrimaryLine[1], null);
            mChart.setLabels(strings);
            mChart.setLines(lineList);
            mChart.setBars(barList);
            mChart.show();

            // The footer is refreshed only when chart data was found.
            setBottomView(chartBean);
        }
    }


    @Override
    public void setMultiChartView(DataSlotBean bean, ConstantUtils.EMonthType type) {
        if (bean == null) {
            return;
        }
        // The slot-level cache entry is keyed by the slot id as a string. It holds the shared x
        // labels and one entry list per indicator position.
        DataChartUtils.DataSlotChartBean chartBean = DataMonitoringDetailsCache.INSTANCE.getSlotChartBean(String.valueOf(bean.getSlotId()));
        if (chartBean != null) {
            float[] xAxisMaxmin;
            List<MPLine> lineList = new ArrayList<>();
            List<MPBar> barList = new ArrayList<>();
            List<String> xVals = chartBean.getXVals();
            // Position i ties each indicator to its name, color, axis side and entry list. An
            // indicator with no cached data is skipped but still uses up its position, so later
            // indicators keep their own slots.
            for (int i = 0; i < bean.getIndics().size(); i++) {
                DataDetailBean detailBean = bean.getIndics().get(i);
                DataChartUtils.DataChartBean dataChartBean = DataMonitoringDetailsCache.INSTANCE.getDataCache(detailBean.getIndicID());
                int chartType = detailBean.getChartType();
                if (dataChartBean != null) {
                    DataChartUtils.DataMaxMin maxMin = dataChartBean.getDataMaxMin();
                    // Each series gets its own range, from its bounds for the chosen month type
                    // padded by 1.2. Element 0 becomes the series max and element 1 its min.
                    xAxisMaxmin = ChartTool.getXAxisMaxmin(ChartTool.formatValue(maxMin.getMaxByType(type)),
                            ChartTool.formatValue(maxMin.getMinByType(type)), 1.2f, false);
                    switch (chartType) {
                        case 1: // 折线
                            lineList.add(new MPLine.Builder()
                                    .setName(ChartConstant.SLOT_TYPE[i])
                                    .setColor(ChartConstant.SLOT_COLOR[i % ChartConstant.SLOT_COLOR.length])
                                    .setDependency(ChartTool.getDependencyByIndex(i))
                                    .setDependencyIndex(i)
                                    .setValues((List) chartBean.getEntryList().get(i))
                                    .setUnit(dataChartBean.getDataUnit())
                                    .setUnitVisible(ChartTool.getDependencyByIndex(i) == YAxis.AxisDependency.LEFT)
                                    .setMax(xAxisMaxmin[0])
                                    .setMin(xAxisMaxmin[1])
                                    .build());
                            break;
                        case 4: // 柱状
                            barList.add(new MPBar.Builder()
                                    .setName(ChartConstant.SLOT_TYPE[i])
                                    .setColor(ChartConstant.SLOT_COLOR[i % ChartConstant.SLOT_COLOR.length])
                                    .setDependency(ChartTool.getDependencyByIndex(i))
                                    .setDependencyIndex(i)
                                    .setValues((List) chartBean.getBarEntryList().get(i))
                                    .setUnit(dataChartBean.getDataUnit())
                                    .setUnitVisible(ChartTool.getDependencyByIndex(i) == YAxis.AxisDependency.LEFT)
                                    .setMax(xAxisMaxmin[0])
                                    .setMin(xAxisMaxmin[1])
                                    .build());
                            break;
                    }
                }
                // The footer comes from the first indicator only, and only if it has cached data.
                // Later indicators never change it.
                if (i == 0 && dataChartBean != null) {
                    setBottomView(dataChartBean);
                }
            }
            // The per-series max and min gathered above are passed with the chart to setMaxmin
            // before labels and series are set.
            ChartTool.setMaxmin(lineList, barList, mChart);
            mChart.setLabels(xVals);
            mChart.setLines(lineList);
            mChart.setBars(barList);
            mChart.show();
        }
    }

    /**
     * Fills the footer from one indicator's cached data. The date view keeps its old text when
     * there is no last data point; otherwise the timestamp is formatted as year-month-day.
     */
    private void setBottomView(DataChartUtils.DataChartBean dataChartBean) {
        String source = dataChartBean.getDataSource();
        String frequency = dataChartBean.getDataFrequency();
        mSourceValue.setText(source);
        mFreqValue.setText(frequency);

        DataDetailNewProto.DataDetailNew lastData = dataChartBean.getLastData();
        if (lastData != null) {
            String time = GlobalUtil.formatMillionSecond(lastData.getTimestamp(), "yyyy-MM-dd");
            mDateValue.setText(time);
        }
    }

    @Override
    public void setChartLabelView(List<String> labels) {
        // Two labels fill both sides and show the right label; one label fills the left and hides
        // the right. Null, empty or longer lists leave both labels as they were.
        if (labels != null) {
            switch (labels.size()) {
                case 2:
                    mChartRightLabel.setVisibility(View.VISIBLE);
                    mChartLeftLabel.setText(labels.get(0));
                    mChartRightLabel.setText(labels.get(1));
                    break;
                case 1:
                    mChartRightLabel.setVisibility(View.GONE);
                    mChartLeftLabel.setText(labels.get(0));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setPopupView(Map<String, List<String>> map) {
        // The popup is built once, on the first call whose presenter is a super-market presenter,
        // and reused after that. Later calls only replace its data.
        if (mPopupWindow == null && getPresenter() instanceof IContract.ISuperMarketPresenter) {
            mPopupWindow = new FilterCheckPopupWindow(mContext, (IContract.ISuperMarketPresenter) getPresenter(), false);
        }

        mPopupWindow.setViewData(map);
    }

    @Override
    public void refreshPopupView(String province, String date, String type, String filterType) {
        // Before setPopupView has created the popup, the checked state passed here is dropped.
        if (mPopupWindow != null) {
            mPopupWindow.setCheckedView(province, date, type, filterType);
        }

    }
}
