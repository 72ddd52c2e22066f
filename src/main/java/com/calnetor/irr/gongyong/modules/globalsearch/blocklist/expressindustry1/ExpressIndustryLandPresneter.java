/*
 * Drives the landscape chart screen for one express-industry indicator. It reads the indicator
 * info and the chosen indic and market names from the launching Intent, pushes the title, labels
 * and picker options to the view, then asks the model for the indicator's detail series. Results
 * come back through networkFinished: an express-info result rebuilds the screen, while a detail
 * result goes to DataMonitoringDetailsCache for analysis, which posts to mDataAnalysisHandler. The
 * handler loads the analyzed bean, and setChartData turns the newest points for the selected
 * period into bar entries. Picking a period only redraws from that bean, while picking a stat type
 * or an indic/market pair sends a new express-info request.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.expressindustry1;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapExpressInfoProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.comm.model.bean.SimpleStringListViewBean;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.ChartBean;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.TimeUtil;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

class ExpressIndustryLandPresneter implements Icontract.IndustryPresenter {

    private Icontract.IndustryLandView mView;
    private ExpressIndustryModel mModel;

    private String mIndicType;
    private String mMarketType;

    /**
     * Last stat type picked in the popup. It starts empty, so the first non-empty pick always
     * sends a request, and repeating the same pick is ignored.
     */
    private String mStatType = "";
    private String mCurfrequencyStr;
    private List<ConstantUtils.EMonthType> mCurrMonthList;
    private ConstantUtils.EMonthType mCurSelectMonthType;
    private List<SimpleStringListViewBean> mCurrFrequencyList;
    /**
     * -1 means no period has been picked yet. In that case compareData falls back to the
     * frequency's default month type, and getPeriodIndex works out an index lazily.
     */
    private int mCurPeriodIndex = -1;
    /**
     * Position in mCurrStatList of the info's current stat type; it keeps its old value if no
     * entry matches.
     */
    private int mCurStatIndex;

    private DataChartUtils.DataChartBean mSlotDataBean;
    private ChartBean mChartBean;

    private List<SimpleStringListViewBean> mCurrStatList = new ArrayList<>();//统计类型选项


    ExpressIndustryLandPresneter(Icontract.IndustryLandView view){
        mView = view;
        mModel = new ExpressIndustryModel(Utils.getContext());
    }

    @Override
    public void onCreate(Context context, Intent intent){
        handIntent(intent);
    }

    @Override
    public void onResume() {
    }


    /**
     * Built without a Looper argument, so it runs on the looper of the thread that creates the
     * presenter. The message's "id" string is the key of the analyzed bean in
     * DataMonitoringDetailsCache. The bean is kept in mSlotDataBean because later period clicks
     * redraw from it without a new request.
     */
    private Handler mDataAnalysisHandler = new Handler() {     //用于分析数据详情
        @Override
        public synchronized void handleMessage(Message msg) {
            mSlotDataBean = DataMonitoringDetailsCache.INSTANCE.getDataCache(msg.getData().getString("id"));
            setChartData();

            // The latest value is formatted by GlobalUtil.dF and the unit is appended; the footer
            // shows source, frequency and the latest timestamp as yyyy-MM-dd.
            mView.setLasetValue(GlobalUtil.dF(mSlotDataBean.getLastData().getDataValue())+ mSlotDataBean.getDataUnit());
            mView.setDataBottomValue(mSlotDataBean.getDataSource(), mSlotDataBean.getDataFrequency(), TimeUtil.timestampToYearMonthDate(mSlotDataBean.getLastData().getTimestamp(), "yyyy-MM-dd"));
        }
    };


    private void handIntent(Intent intent){
        // Without this info nothing is shown or requested, but the indic and market strings are
        // still stored so the choose popup can be preselected.
        KMapExpressInfoProto.KMapExpressIndicDataInfo info = (KMapExpressInfoProto.KMapExpressIndicDataInfo) intent.getSerializableExtra("bundle_express_info");

        mIndicType = intent.getStringExtra("bundle_express_indic");
        mMarketType = intent.getStringExtra("bundle_express_market");

        if (mIndicType == null) mIndicType = "";
        if (mMarketType == null) mMarketType = "";

        if (info != null) {
            mModel.setExpressIndicDataInfo(info);
            initData();
        }
    }

    private void initData(){
        mView.setTitleValue(mModel.getTitleString());
        compareData();
    }


    /**
     * Runs after the Intent is read and again after each express-info response. It recomputes
     * frequency and period, refreshes the labels and the stat list, then requests the detail
     * series, so the model's info must be non-null.
     */
    private void compareData(){
        //计算当前应该显示的时间区间
        mCurfrequencyStr = !GlobalUtil.checkStringEmpty(mModel.getFrequency()) ? mModel.getFrequency() : "月";

        // The frequency picks the default only when there is no user pick. A frequency of "月" or
        // "年" is then forced to FIVE_YEAR_TYPE even after a pick, but formatPeriodData re-applies
        // the picked entry when the index is valid.
        if (mCurPeriodIndex < 0) {
            mCurSelectMonthType = DataChartUtils.analysisDefaultFrequencyMonthType(mCurfrequencyStr);
        }
        if ("月".equals(mCurfrequencyStr) || "年".equals(mCurfrequencyStr)) { //月、年频率变成5年展示
            mCurSelectMonthType = ConstantUtils.EMonthType.FIVE_YEAR_TYPE;
        }
        //需要给界面展示的下拉可选选项
        formatPeriodData(mCurfrequencyStr);

        mView.setPeriodName(mCurSelectMonthType.getDesc());

        mView.setChartTypeName(mModel.getExpressIndicDataInfo().getStatType());
        mView.setLasetNewsKey("最新" + mModel.getExpressIndicDataInfo().getStatType() +":");

        mView.setChooseValue(mIndicType + "；" + mMarketType);

        // Rebuilt in place, so the list object handed out by getStatTypeBeanList shows the latest
        // info.
        mCurrStatList.clear();
        for (int i = 0; i < mModel.getExpressIndicDataInfo().getStatTypesCount(); i++) {
            String statType = mModel.getExpressIndicDataInfo().getStatTypes(i);

            SimpleStringListViewBean bean = new SimpleStringListViewBean();
            bean.setContent(statType);
            if (statType.equals(mModel.getExpressIndicDataInfo().getStatType())) {
                mCurStatIndex = i;
            }
            mCurrStatList.add(bean);
        }



        requestDataDetail();  // 请求图表数据点
    }

    @Override
    public void periodPopwindowClick(int index) {
        // Redraws from the already analyzed mSlotDataBean without a request, so a detail response
        // must have arrived first.
        mCurPeriodIndex = index;
        mCurSelectMonthType = mCurrMonthList.get(index);
        mView.setPeriodName(mCurSelectMonthType.getDesc());
        setChartData();
    }

    @Override
    public int getPeriodIndex() {
        // Computed lazily from the month type's description; it stays -1 when no frequency entry
        // matches or the lists are not built yet.
        if (mCurPeriodIndex == -1) {
            formatCurPeriodIndex();
        }
        return mCurPeriodIndex;
    }

    @Override
    public int getFirstStatIndex(){
        return mCurStatIndex;
    }

    @Override
    public void setChooseFirstData() {
        mView.setChooseFirstType(mIndicType, mMarketType);
    }

    @Override
    public void statTypePopwindowClick(String type) {
        if (GlobalUtil.checkStringEmpty(type) || type.equals(mStatType)) {
            return;
        }
        mStatType = type;

        // The request uses the indic type and market from the model's info, not mIndicType or
        // mMarketType.
        reqeustDataExpressInfo();
    }

    @Override
    public void chooseCallback(ConstantUtils.EExpressIndicType indicType, ConstantUtils.EExpressMarketType marketType) {
        mIndicType = indicType.getContent();
        mMarketType = marketType.getContent();
        // Sends the last picked stat type; the express-info response then runs compareData to
        // refresh the screen.
        mModel.requestExpressInfo(this, mIndicType, mMarketType, mStatType);
    }

    @Override
    public List<SimpleStringListViewBean> getStatTypeBeanList() {
        return mCurrStatList;
    }


    @Override
    public List<SimpleStringListViewBean> getCurrFrequencyList() {
        return mCurrFrequencyList;
    }

    @Override
    public void onErrorResponse(String tag, String errMsg, String errCode, Throwable error) {

    }



    @Override
    public void networkFinished(String tag, BaseBusinessProcess process, int code, String msg) {
        // Non-positive codes are ignored, and onErrorResponse is empty, so a failure leaves the
        // screen unchanged.
        if (code <= 0 || mModel == null) {
            return;
        }

        // Express-info results rebuild the screen, "/whitelist/data_all" is analyzed over the
        // whole range, and every other tag over the default month type of the list's frequency.
        if ("/whitelist/express/data".equals(tag)) {
            if (mModel.getExpressIndicDataInfo() != null) {
                compareData();
            }

        } else if ("/whitelist/data".equals(tag)) {

            DataDetailNewProto.DataDetailNewList list = mModel.getDataDetailNewList();
            DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(list, DataChartUtils.analysisDefaultFrequencyMonthType(list.getFrequency()), mDataAnalysisHandler);

        } else if ("/whitelist/data_all".equals(tag)) {

            DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(mModel.getDataDetailNewList(), ConstantUtils.EMonthType.ALL_TYPE, mDataAnalysisHandler);

        } else {

            DataDetailNewProto.DataDetailNewList list = mModel.getDataDetailNewList();
            DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(list, DataChartUtils.analysisDefaultFrequencyMonthType(list.getFrequency()), mDataAnalysisHandler);

        }
    }

    private void formatPeriodData(String frequency){
        mCurrFrequencyList = DataChartUtils.getFrequencyList(frequency);

        mCurrMonthList = DataChartUtils.getMonthTypeList(frequency);
        if(!GlobalUtil.checkListEmpty(mCurrMonthList) &&  mCurPeriodIndex >= 0){
            mCurSelectMonthType = mCurrMonthList.get(mCurPeriodIndex);
        }
    }

    private void formatCurPeriodIndex() {
        // Leaves the index unchanged if a list is missing. Otherwise it stops at the first bean
        // whose content equals the month type's description; for example, a match on the third
        // entry sets the index to 2.
        if (mCurrFrequencyList == null || mCurSelectMonthType == null) {
            return;
        }

        int i = 0;
        for(SimpleStringListViewBean bean : mCurrFrequencyList){
            if(bean.getContent().equals(mCurSelectMonthType.getDesc())){
                mCurPeriodIndex = i;
                break;
            }
            i++;
        }
    }

    private void reqeustDataExpressInfo() {
        mModel.requestExpressInfo(this, mModel.getExpressIndicDataInfo().getIndicType(),
                mModel.getExpressIndicDataInfo().getMarket(), mStatType);
    }


    //请求明细数据
    private void requestDataDetail() {
        // Requests the series with an empty entity JSON, no simple-app flag and no extra request
        // string, using the current frequency and selected period.
        mModel.requestDataDetail(this, String.valueOf(mModel.getExpressIndicDataInfo().getIndicID()), "", mCurfrequencyStr, false, null, mCurSelectMonthType);
    }

    //生成图表数据
    private void setChartData(){

        // One ChartBean is reused across redraws, and each call overwrites its type and values.
        if(mChartBean == null){
            mChartBean = new ChartBean();
        }

        mChartBean.setIndicType(ChartBean.INDIC_TYPE.OPERATE_CHART);
        mChartBean.setChartType(1);


        int dateView =  mCurSelectMonthType.getMonth();  //当前选择的时间区间
        DataChartUtils.DataMaxMin dataMaxMin = mSlotDataBean.getDataMaxMin();

        // A "--" bound is charted as 0.00 so that Float.valueOf can parse it.
        String max = "--".equals(dataMaxMin.getMax(dateView)) ? "0.00" : dataMaxMin.getMax(dateView);
        String min = "--".equals(dataMaxMin.getMin(dateView)) ? "0.00" : dataMaxMin.getMin(dateView);

        float maxValue = Float.valueOf(max);
        float minValue = Float.valueOf(min);

        DataChartUtils.SingleLine<Entry> singleLine = mSlotDataBean.getSingleLine();
        List<String> xVals = getPeroid(dateView, singleLine);

        // Keeps one newest point per x label. With 60 values and 12 labels, start is 48, so points
        // 48..59 become bars at x 0..11. With more labels than values, or no labels, the chart
        // gets no points.
        int start = singleLine.getYVals().size() - xVals.size();  //取与横轴期数对应的最近数据
        int end = singleLine.getYVals().size();

        List<Entry> yVals = new ArrayList<>();
        List<BarEntry> yvalsBar = new ArrayList<>();
        if(start >= 0 && start < end){

            List<Entry> timeList = singleLine.getYVals().subList(start, end);
            int i = 0;
            for(Entry item : timeList){
                // Tags the cached entry itself. Each bar is re-indexed from 0, and the same
                // BarEntry goes into both the line list and the bar list.
                item.setData("值");
                BarEntry entry = new BarEntry(i, item.getY(), item.getData());
                yvalsBar.add(entry);
                yVals.add(entry);
                i++;
            }
        }

        mChartBean.setXValues(xVals);
        mChartBean.setOperateValues(yVals);
        mChartBean.setGetOperateBarValues(yvalsBar);
        mView.setChartData(mChartBean, mSlotDataBean.getDataUnit(), maxValue, minValue);
    }


    private List<String> getPeroid(int month, DataChartUtils.SingleLine singleLine){
        return singleLine.getXValsByTime(month);
    }


}
