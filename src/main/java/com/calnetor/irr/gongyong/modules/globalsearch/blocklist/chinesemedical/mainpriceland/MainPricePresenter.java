/*
 * Drives a landscape price-chart screen for one herb: the price bean from the launching intent
 * supplies the indicators, and the first one is shown with a default period derived from its
 * frequency. A data request goes through MainPriceModel, which reports back to networkFinished.
 * The response is handed to DataMonitoringDetailsCache, which posts to mDataAnalysisHandler. The
 * handler loads the cached chart bean and builds the chart through setChartData. Period and
 * indicator popups call back into periodPopupWindowClick and slotDataCellClick, which either
 * re-slice the cached series or start a new request.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.mainpriceland;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.SimpleStringListViewBean;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.ChineseMedicalMainPriceBean;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal.UpperMedicinalItem;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.ChartBean;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.TimeUtil;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class MainPricePresenter implements IContract.IMainPricePresenter {

    private Context mContext;
    private IContract.IMainPriceView mPriceView;
    private MainPriceModel mModel;
    private ChineseMedicalMainPriceBean mMaiPriceBean;

    private ConstantUtils.EMonthType mCurSelectMonthType;
    /**
     * -1 means no period position is resolved yet. showPeriodPopupWindow resolves it lazily, and a
     * frequency change resets it to -1.
     */
    private int mCurPeriodIndex = -1;
    /**
     * Starts at 0 to match the first indicator that initData selects.
     */
    private int mCurIndicIndex;
    private DataChartUtils.DataChartBean mSlotDataBean;
    private ChartBean mChartBean;

    private UpperMedicinalItem mCurrentIndicItem;
    private List<SimpleStringListViewBean> mCurrFrequencyList;
    private String mCurfrequencyStr;
    private List<ConstantUtils.EMonthType> mCurrMonthList;

    /**
     * Built on the first showSlotDataPopWindow call and reused afterwards.
     */
    private List<SimpleStringListViewBean> mIndicList = null;

    MainPricePresenter(IContract.IMainPriceView view) {
        this.mPriceView = view;
        // The model receives this presenter so that networkFinished and onErrorResponse are called
        // back on it.
        mModel = new MainPriceModel(this);
    }

    @Override
    public void onCreate(Context context, Intent intent) {
        this.mContext = context;
        // mContext must be set before handIntent, because initData reads string resources through
        // it.
        handIntent(intent);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void handIntent(Intent intent) {
        mMaiPriceBean = intent.getParcelableExtra("bundle_medical_price_info");
        // Without the extra, nothing is shown and no request is made.
        if (mMaiPriceBean != null) {
            initData();
        }
    }

    private void initData() {
        mPriceView.setLandName(mMaiPriceBean.getHerbName() + mContext.getString(R.string.trade_price));
        if (!GlobalUtil.checkListEmpty(mMaiPriceBean.getIndicDataList())) {
            mCurrentIndicItem = mMaiPriceBean.getIndicDataList().get(0);
            mPriceView.setChooseDataName(mCurrentIndicItem.getIndicName());
            mPriceView.setChartTypeName(mContext.getString(R.string.line_chart_type));
            // A null frequency falls back to a fixed default string, so later equals calls on
            // mCurfrequencyStr never see null.
            mCurfrequencyStr = mCurrentIndicItem.getFrequency() != null ?
                    mCurrentIndicItem.getFrequency() : "日";
            // When a period position is already held, formatPeriodData re-derives the month type
            // from it instead of using the default.
            if (mCurPeriodIndex < 0) {
                mCurSelectMonthType = DataChartUtils.analysisDefaultFrequencyMonthType(mCurfrequencyStr);
            }
            formatPeriodData(mCurfrequencyStr);
            mPriceView.setPeriodName(mCurSelectMonthType.getDesc());
            requestDataDetail();
        }
    }

    private void requestDataDetail() {
        // The request is for the current indicator and the currently selected month type.
        mModel.requestDataDetail(mCurrentIndicItem.getIndicID(), mCurrentIndicItem.getPeriodDate(),
                mCurrentIndicItem.getFrequency(), false, null, mCurSelectMonthType);
    }

    @Override
    public void showPeriodPopupWindow() {
        // The position is resolved lazily by matching descriptions. If no entry matches, it stays
        // -1.
        if (mCurPeriodIndex == -1) {
            formatCurPeriodIndex();
        }
        mPriceView.setPeriodListInfo(mCurrFrequencyList, mCurPeriodIndex);
    }

    @Override
    public void showSlotDataPopWindow() {
        if (mIndicList == null) {
            mIndicList = new ArrayList<>();
            if (!GlobalUtil.checkListEmpty(mMaiPriceBean.getIndicDataList())) {
                // Each bean keeps the indicator ID as its group ID, and its list position equals
                // the position in getIndicDataList.
                for (UpperMedicinalItem item : mMaiPriceBean.getIndicDataList()) {
                    SimpleStringListViewBean bean = new SimpleStringListViewBean();
                    bean.setContent(item.getIndicName());
                    bean.setGroupID(item.getIndicID());
                    mIndicList.add(bean);
                }
            }
        }
        mPriceView.setSlotDataChooseListInfo(mIndicList, mCurIndicIndex);
    }

    @Override
    public void periodPopupWindowClick(int position) {
        // The popup position indexes mCurrMonthList, which formatPeriodData builds for the same
        // frequency string as the displayed mCurrFrequencyList.
        mCurPeriodIndex = position;
        mCurSelectMonthType = mCurrMonthList.get(position);
        mPriceView.setPeriodName(mCurSelectMonthType.getDesc());
        // No new request is made; the chart is re-sliced from mSlotDataBean for the new month
        // span.
        setChartData();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void slotDataCellClick(int position) {
        // Re-selecting the current indicator does nothing.
        if (position != mCurIndicIndex) {
            mCurIndicIndex = position;
            if (!GlobalUtil.checkListEmpty(mMaiPriceBean.getIndicDataList())) {
                mCurrentIndicItem = mMaiPriceBean.getIndicDataList().get(mCurIndicIndex);
                // The period resets to the new frequency's default only when the frequency
                // differs. Moving between two indicators with the same frequency keeps the chosen
                // period and its position.
                if (!mCurfrequencyStr.equals(mCurrentIndicItem.getFrequency())) {
                    mCurfrequencyStr = mCurrentIndicItem.getFrequency() != null ?
                            mCurrentIndicItem.getFrequency() : "日";
                    mCurPeriodIndex = -1;
                    mCurSelectMonthType = DataChartUtils.analysisDefaultFrequencyMonthType(mCurfrequencyStr);
                    formatPeriodData(mCurfrequencyStr);
                    mPriceView.setPeriodName(mCurSelectMonthType.getDesc());
                }
                mPriceView.setChooseDataName(mCurrentIndicItem.getIndicName());
                // Each indicator change fetches fresh data; the chart updates only when the
                // handler fires.
                requestDataDetail();
            }
        }
    }

    @Override
    public void setChartTypeClick() {
        setChartData();
    }

    @Override
    public void networkFinished(String serviceUrl, BaseBusinessProcess businessProcess, int status, String message) {
        // Negative statuses are ignored, and onErrorResponse is empty, so a failure leaves the
        // previous chart in place.
        if (status >= 0) {
            if ("/whitelist/data".equals(serviceUrl)) {
                DataDetailNewProto.DataDetailNewList detailNewList = mModel.getDetailNewList();
                DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(detailNewList,
                        DataChartUtils.analysisDefaultFrequencyMonthType(detailNewList.getFrequency()), mDataAnalysisHandler);

            } else if ("/whitelist/data_all".equals(serviceUrl)) {
                // The "all" endpoint is analysed with ALL_TYPE. The other branches take the
                // default month type from the response's own frequency.
                DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(mModel.getDetailNewList(), ConstantUtils.EMonthType.ALL_TYPE
                        , mDataAnalysisHandler);
            } else {
                DataDetailNewProto.DataDetailNewList detailNewList = mModel.getDetailNewList();
                DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(detailNewList,
                        DataChartUtils.analysisDefaultFrequencyMonthType(detailNewList.getFrequency()),
                        mDataAnalysisHandler);
            }
        }
    }

    @Override
    public void onErrorResponse(String serviceUrl, String errMsg, String errCode, Throwable exception) {

    }

    /**
     * Created during field initialisation, so the no-argument Handler binds to the looper of the
     * thread that constructs the presenter.
     */
    private Handler mDataAnalysisHandler = new Handler() {
        @SuppressWarnings("ConstantConditions")
        @Override
        public synchronized void handleMessage(Message msg) {
            // The analysed data is looked up in the cache by the "id" string in the message
            // bundle.
            mSlotDataBean = DataMonitoringDetailsCache.INSTANCE.getDataCache(msg.getData().getString("id"));
            setChartData();
            mPriceView.setLatestValue(GlobalUtil.dF(mSlotDataBean.getLastData()
                    .getDataValue()) + mSlotDataBean.getDataUnit());
            mPriceView.setDataBottomValue(mSlotDataBean.getDataSource(), mSlotDataBean.getDataFrequency(), TimeUtil.timestampToYearMonthDate(mSlotDataBean.getLastData().getTimestamp(), "yyyy-MM-dd"));
        }
    };

    @SuppressWarnings("ConstantConditions")
    private void setChartData() {
        // Until the first analysis arrives, period and chart-type clicks draw nothing.
        if (mSlotDataBean == null) {
            return;
        }
        if (mChartBean == null) {
            mChartBean = new ChartBean();
        }
        mChartBean.setIndicType(ChartBean.INDIC_TYPE.OPERATE_CHART);
        mChartBean.setChartType(1);
        int months = mCurSelectMonthType.getMonth();
        DataChartUtils.DataMaxMin lineMax = mSlotDataBean.getDataMaxMin();
        // A "--" placeholder becomes "0.00" so that Float.valueOf can parse it.
        String maxStr = "--".equals(lineMax.getMax(months)) ? "0.00" : lineMax.getMax(months);
        String minStr = "--".equals(lineMax.getMin(months)) ? "0.00" : lineMax.getMin(months);
        float max = Float.valueOf(maxStr);
        float min = Float.valueOf(minStr);
        DataChartUtils.SingleLine<Entry> singleLine = mSlotDataBean.getSingleLine();
        // The x labels cover only the selected month span; the y values are taken from the tail of
        // the full series to match.
        List xValues = getPeroid(months, singleLine);
        int count = xValues.size();
        int totalCount = singleLine.getYVals().size();
        // For example, 100 points with 30 labels give start 70, so the last 30 points are drawn.
        // If there are zero labels, or more labels than points, start falls outside the range and
        // the chart gets empty value lists.
        int start = totalCount - count;
        List<Entry> values = new ArrayList<>();
        List<BarEntry> barValues = new ArrayList<>();
        List<Entry> subYVals = null;
        if (start >= 0 && start < totalCount) {
            subYVals = singleLine.getYVals().subList(start, totalCount);
            int index = 0;
            for (Entry entry : subYVals) {
                // This changes the data label on the cached entries themselves, not on copies.
                entry.setData("价格:");
                // X positions are renumbered from 0 so that each bar lines up with its label in
                // xValues.
                BarEntry barEntry = new BarEntry(index, entry.getY(), entry.getData());
                barValues.add(barEntry);
                // The same BarEntry objects serve as both the line values and the bar values.
                values.add(barEntry);
                index++;
            }
        }
        mChartBean.setXValues(xValues);
        mChartBean.setOperateValues(values);
        mChartBean.setGetOperateBarValues(barValues);
        mPriceView.setChartData(mChartBean, mSlotDataBean.getDataUnit(), max, min);
    }

    @SuppressWarnings("unchecked")
    private List getPeroid(int months, DataChartUtils.SingleLine singleLine) {
        return singleLine.getXValsByTime(months);
    }

    private void formatPeriodData(String frequencyStr) {
        mCurrFrequencyList = DataChartUtils.getFrequencyList(frequencyStr);
        // Both lists come from the same frequency string, so a position in one refers to the same
        // period in the other.
        mCurrMonthList = DataChartUtils.getMonthTypeList(frequencyStr);
        if (!GlobalUtil.checkListEmpty(mCurrMonthList)) {
            // At -1, the month type set by the caller is left as is.
            if (mCurPeriodIndex >= 0) {
                mCurSelectMonthType = mCurrMonthList.get(mCurPeriodIndex);
            }
        }
    }

    private void formatCurPeriodIndex() {
        int i = 0;
        // Matching is done on display text: the first bean whose content equals the month type's
        // description gives the position.
        if (mCurrFrequencyList != null && mCurSelectMonthType != null) {
            for (SimpleStringListViewBean bean : mCurrFrequencyList) {
                if (bean.getContent().equals(mCurSelectMonthType.getDesc())) {
                    mCurPeriodIndex = i;
                    break;
                } else {
                    i++;
                }
            }
        }
    }
}
