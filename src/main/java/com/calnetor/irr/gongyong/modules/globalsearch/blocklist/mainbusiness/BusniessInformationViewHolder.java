/*
 * Draws each row of a title-and-list cell as a combined bar-and-line chart loaded over the
 * network. The outer holder supplies an empty placeholder for the title part and a DetailViewHold
 * for the rows. DetailViewHold picks a premium or universal life request from the row position,
 * then receives the result in networkFinished through its lazily created GlobalSearchService. It
 * converts the two time series into chart entries and axis labels, then configures and shows the
 * chart.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.mainbusiness;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calnetor.bdb.rrp.common.pb.bean.KMapInsuranceInfoProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.container.SearchChartContainer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.SearchChart;
import com.calnetor.irr.gongyong.comm.view.mpcharts.marker.MarkerInfoFormatter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.base.BaseTitleListViewHold;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchService;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BusniessInformationViewHolder extends BaseTitleListViewHold<BaseTitleListViewHoldBean.Info, BaseTitleListViewHoldBean> {

    /**
     * Lifecycle handed to each chart request. It stays null when the context is not a
     * LifecycleProvider, and null is then passed on as is.
     */
    private LifecycleProvider mLifecycleProvider;

    public BusniessInformationViewHolder(Context context) {
        super(context);
        if(context instanceof LifecycleProvider) {
            mLifecycleProvider = (LifecycleProvider) mContext;
        }
    }

    @Override
    protected IBaseViewHold<BaseTitleListViewHoldBean.Info[]> createTitleViewHold(Context context) {
        // The title part is an empty placeholder view, so a cell draws no title row of its own.
        return new TitleViewHold();
    }

    @Override
    protected IBaseViewHold<BaseTitleListViewHoldBean.Info[]> createListViewHold(Context context) {
        return new DetailViewHold();
    }

    @Override
    public void setBottomLineVisible(int visible) {

    }

    /**
     * One chart row, fed an Info array of [title, entity id]. The three series lists are rebuilt
     * by the data setters on each successful response and then read by setChartData.
     */
    class DetailViewHold implements IBaseViewHold<BaseTitleListViewHoldBean.Info[]>, NetCallBack, NetCallBack.InitService {

        private ViewGroup mRootView;
        SearchChartContainer mChartContainer;
        SearchChart mChart;
        TextView mTitle;
        TextView mQuota0;
        TextView mQuota1;
        RadioGroup mRadioGroup;
        View mBottomLine;
        private GlobalSearchRequestManager mRequestManager;
        private GlobalSearchService mService;

        private List<BarEntry> mBarValues;
        private List<Entry> mLineValues;

        private List<String> mXValues;

        public DetailViewHold() {
            mRootView = (ViewGroup) View.inflate(mContext, R.layout.item_global_search_media_chart, null);
            mChartContainer = mRootView.findViewById(R.id.products_chart);
            mTitle = mRootView.findViewById(R.id.tv_title);
            mQuota0 = mRootView.findViewById(R.id.tv_quota_0);
            mQuota1 = mRootView.findViewById(R.id.tv_quota_1);
            mRadioGroup = mRootView.findViewById(R.id.radio_group);
            mBottomLine = mRootView.findViewById(R.id.v_bottom_line);
        }

        @Override
        public void setContent(int position, BaseTitleListViewHoldBean.Info[] data) {
            // The chart reference is taken here, not in the constructor, and setChartData relies
            // on it. A response must therefore not be handled before setContent has run.
            mChart = mChartContainer.getChart();
            mTitle.setText(data[0].getContent());
            mRadioGroup.setVisibility(View.GONE);
            mQuota1.setText(R.string.growth_rate);
            // Position 0 is the premium row, labelled as an amount with a growth rate. Any other
            // position is the universal life row, labelled as a count with an average rate. This
            // matches the row order built by InsuranceIndustryModel.
            if (0 == position) {
                mQuota0.setText(R.string.sum_of_money);
                requestPremium(data[1].getContent());
            } else {
                mQuota0.setText(R.string.count);
                mQuota1.setText("平均利率");
                requestUniversal(data[1].getContent());
            }

        }


        private void requestUniversal(String id) {
            // The loading view shown here is hidden again in setChartData. This holder is passed
            // both as the callback and as the service provider.
            mChartContainer.showLoading();
            getRequestManager().getUniversalChartData(this,
                    this,
                    id,
                    "万能险",
                    mLifecycleProvider);
        }

        private void requestPremium(String id) {
            mChartContainer.showLoading();
            getRequestManager().getPremiumChartData(this,
                    this,
                    id,
                    "保险",
                    mLifecycleProvider);
        }

        /**
         * Rounds to the nearest pixel by adding 0.5 before truncation: 10dp at density 2.75 is
         * 27.5, plus 0.5, giving 28.
         */
        public int dip2px(float dpValue) {
            final float scale = mContext.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }

        /**
         * Largest y value, floored at 0 because the running max starts at 0, so an all-negative
         * list gives 0. BarEntry lists also work, since BarEntry is an Entry. The result is
         * rounded up by formatMax.
         */
        private float getMax(List values) {
            if(values == null)
                return 0;

            float max = 0;
            for (int i = 0; i < values.size(); i++) {
                Entry lineBean = (Entry) values.get(i);
                if(max < lineBean.getY()) {
                    max = lineBean.getY();
                }
            }

            return formatMax(max);
        }

        /**
         * Rounds up to one significant digit by dividing by 10 while the quotient stays above 1,
         * counting the steps. For 3456, three steps give 3.456, ceil gives 4, and the result is
         * 4000. 15 gives 20, while 10 stays 10 because 10/10 is not above 1.
         */
        private float formatMax(float value) {
            int temp = 0;
            while(value / 10 > 1) {
                value = value / 10;
                temp++;
            }
            double d = Math.pow(10, temp);
            float max = (float) (Math.ceil(value) * d);

            return max;
        }

        /**
         * Smallest y value, capped at 0 because the running min starts at 0, so an all-positive
         * list gives 0 and the right axis starts at zero.
         */
        private float getMin(List values) {
            if(values == null)
                return 0;

            float min = 0;
            for (int i = 0; i < values.size(); i++) {
                Entry lineBean = (Entry) values.get(i);
                if(min > lineBean.getY()) {
                    min = lineBean.getY();
                }
            }

            return formatMin(min);
        }

        /**
         * Applies the formatMax rounding to the magnitude, then restores the sign. For -23, one
         * step gives 2.3, ceil gives 3, and the result is -30. Zero returns 0 directly, since
         * value / Math.abs(value) would be NaN.
         */
        private float formatMin(float value) {
            int temp = 0;
            float tempValue = Math.abs(value);
            while(tempValue / 10 > 1) {
                tempValue = tempValue / 10;
                temp++;
            }
            double d = Math.pow(10, temp);
            float min = (float) (Math.ceil(tempValue) * d);
            if(value == 0) {
                return 0;
            } else {
                return (value / Math.abs(value)) * min;
            }
        }

        @Override
        public View getRootView() {
            return mRootView;
        }

        @Override
        public void setBottomLineVisible(int visible) {
            if(mBottomLine != null) {
                mBottomLine.setVisibility(visible);
            }
        }

        @Override
        public void networkFinished(String url, BaseBusinessProcess process, int returnCode, String message) {

            // Only positive return codes are handled, and only once the service exists. Both chart
            // kinds read the same premium-info field, and the URL decides which parser and bar
            // unit apply. A null field empties the line and bar lists, so setChartData adds no
            // series.
            if(returnCode > 0 && mService != null) {
                if(mService.getInsurancePremiumInfo() != null) {
                    if("/whitelist/kmap/insurance/premium".equals(url)) {
                        setInsuranceData();
                    } else {
                        setUniversalData();
                    }
                } else {
                    mLineValues = new ArrayList<>();
                    mBarValues = new ArrayList<>();
                }

                setChartData("/whitelist/kmap/insurance/premium".equals(url));
            }
        }

        private void setChartData(boolean insurance) {
            List<MPLine> lineList = new ArrayList<>();
            List<MPBar> barList = new ArrayList<>();

            // The line is the rate series, plotted in percent on the right axis. The bar is the
            // amount or count series on the left axis, in ten-thousand yuan for premiums and as a
            // count otherwise.
            MPLine lineBase =  new MPLine.Builder()
                    .setName("line_base")
                    .setColor(ChartConstant.COLOR_Y3)
                    .setValues(mLineValues)//折线
                    .setMode(LineDataSet.Mode.LINEAR)
                    .setTag("change")
                    .setUnit("%")
                    .setDependency(YAxis.AxisDependency.RIGHT)
                    .build();

            MPBar barBase =  new MPBar.Builder()
                    .setName("bar_base")
                    .setColor(ChartConstant.COLOR_BASE)
                    .setValues(mBarValues)//柱子
                    .setTag(insurance ? "wanYuan" : "count_ge")
                    .setUnit(insurance ? "万元" : "个")
                    .setDependency(YAxis.AxisDependency.LEFT)
                    .build();

            // Series, axes and labels are set only when there is at least one bar. Either way, the
            // chart is shown and the loading view hidden.
            if(mBarValues != null && mBarValues.size() != 0) {
                lineList.add(lineBase);
                barList.add(barBase);
                // The left axis spans 0 to the rounded largest bar. The right axis spans the
                // rounded line minimum to the rounded line maximum, and both bounds include 0.
                mChart.setLeftAxisValue(0, getMax(mBarValues), 0, null);
                mChart.setRightAxisValue(0, getMax(mLineValues), getMin(mLineValues), null);
                mChart.setLabels(mXValues);//X轴显示的标签，设置X轴
                mChart.setLines(lineList);//添加线
                mChart.setBars(barList);//添加柱子
            }

            mChart.setMarkerType(MarkerInfoFormatter.EMarkerViewType.MEDIA_TYPE);
            mChart.show();//渲染
            mChartContainer.hideLoading();//隐藏加载View
        }

        private void setInsuranceData() {
            mLineValues = new ArrayList<>();
            mBarValues = new ArrayList<>();
            mXValues = new ArrayList<>();
            // Both series must be non-empty; otherwise the whole row view is hidden and the lists
            // stay empty.
            if(mService.getInsurancePremiumInfo().getPremiumValuesCount() > 0 && mService.getInsurancePremiumInfo().getPremiumChainsCount() > 0) {
                for(int i = 0; i < mService.getInsurancePremiumInfo().getPremiumValuesCount(); i++) {
                    KMapInsuranceInfoProto.KMapTimeValueItem valuesItem = mService.getInsurancePremiumInfo().getPremiumValues(i);

                    // Premium amounts are divided by 10000 to match the ten-thousand-yuan unit, so
                    // 25,000,000 becomes 2500.
                    mBarValues.add(new BarEntry(i, (float)valuesItem.getValue() / 10000, "金额"));
                    // Values at an index at or past the chain count get no line point. Chains are
                    // searched for the first one whose first ten characters of time (yyyy-MM-dd)
                    // equal the value's. The search stops at a null chain or null time, and times
                    // shorter than ten characters never match. Line points reuse the bar index, so
                    // unmatched dates leave gaps.
                    if(i < mService.getInsurancePremiumInfo().getPremiumChainsCount()) {
                        for(int j = 0; j < mService.getInsurancePremiumInfo().getPremiumChainsCount(); j++) {
                            KMapInsuranceInfoProto.KMapTimeValueItem chainsItem = mService.getInsurancePremiumInfo().getPremiumChains(j);
                            if(chainsItem == null || chainsItem.getTime() == null)
                                break;

                            if(chainsItem.getTime().length() > 9 && valuesItem.getTime().length() > 9 && chainsItem.getTime().substring(0, 10).
                                    equals(valuesItem.getTime().substring(0,10))) {
                                mLineValues.add(new Entry(i, (float) chainsItem.getValue(), "增长率"));
                                break;
                            }
                        }
                    }
                    // Each bar gets one label: the date's millisecond value as a string, parsed
                    // from at most the first ten characters of the time.
                    mXValues.add(GlobalUtil.formatDateToMillionSecond(valuesItem.getTime().substring(0, Math.min(10, valuesItem.getTime().length())), "yyyy-MM-dd", Locale.CHINESE) + "");
                }
            } else {
                mRootView.setVisibility(View.GONE);
            }
        }

        /**
         * Pairs values with chains as setInsuranceData does, but bars are raw counts, and every
         * value index is searched with no chain-count limit.
         */
        private void setUniversalData() {
            mLineValues = new ArrayList<>();
            mBarValues = new ArrayList<>();
            mXValues = new ArrayList<>();
            if(mService.getInsurancePremiumInfo().getPremiumValuesCount() > 0 && mService.getInsurancePremiumInfo().getPremiumChainsCount() > 0) {
                for(int i = 0; i < mService.getInsurancePremiumInfo().getPremiumValuesCount(); i++) {
                    KMapInsuranceInfoProto.KMapTimeValueItem valuesItem = mService.getInsurancePremiumInfo().getPremiumValues(i);

                    mBarValues.add(new BarEntry(i, (float)valuesItem.getValue(), "数量"));
                    for(int j = 0; j < mService.getInsurancePremiumInfo().getPremiumChainsCount(); j++) {
                        KMapInsuranceInfoProto.KMapTimeValueItem chainsItem = mService.getInsurancePremiumInfo().getPremiumChains(j);
                        if(chainsItem == null || chainsItem.getTime() == null)
                            break;

                        if(chainsItem.getTime().length() > 9 && valuesItem.getTime().length() > 9 && chainsItem.getTime().substring(0, 10).
                                equals(valuesItem.getTime().substring(0,10))) {
                            // Rates are scaled by 100 to show in percent, so 0.035 becomes 3.5.
                            mLineValues.add(new Entry(i, (float) chainsItem.getValue() * 100, "平均利率"));
                            break;
                        }
                    }
                    mXValues.add(GlobalUtil.formatDateToMillionSecond(valuesItem.getTime().substring(0, Math.min(10, valuesItem.getTime().length())), "yyyy-MM-dd", Locale.CHINESE) + "");
                }
            } else {
                mRootView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onErrorResponse(String url, String errMsg, String errCode, Throwable exception) {
            // On error, the container is cleared instead of drawing a chart.
            mChartContainer.clear();
        }

        @Override
        public BaseBusinessProcess initService() {
            // Created once and reused. networkFinished reads responses only from this instance and
            // ignores results while it is null.
            if(mService == null) {
                mService = new GlobalSearchService();
            }
            return mService;
        }
        private GlobalSearchRequestManager getRequestManager() {
            if (mRequestManager == null) {
                mRequestManager = new GlobalSearchRequestManager();
            }
            return mRequestManager;
        }
    }


    /**
     * Placeholder title holder: an empty wrap-content View that ignores its data, so nothing is
     * drawn above the rows.
     */
    class TitleViewHold implements IBaseViewHold<BaseTitleListViewHoldBean.Info[]>{

        View mRootView;

        TitleViewHold() {
            initRootView();
        }

        protected void initRootView() {
            mRootView = new View(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mRootView.setLayoutParams(params);
        }

        @Override
        public View getRootView() {
            return mRootView;
        }

        @Override
        public void setContent(int position, BaseTitleListViewHoldBean.Info[] data) {

        }

        @Override
        public void setBottomLineVisible(int visible) {
        }
    }
}
