/*
 * Drives the landscape chart from the shared SuperMarketModel, which SuperMarketManager must hold
 * before the screen opens. start pushes the title, filter summary and popup data to the view, then
 * picks up to two indicator items that match the checked filters and requests their detail data.
 * Each data reply goes to DataMonitoringDetailsCache for parsing, which reports back through
 * mDataAnalysisHandler. Once every indicator in mDataSlotBean is cached, a slot chart is built,
 * and the message that marks its end makes the view draw a single or dual chart. Changing the
 * filters requests new indicator info, and that reply restarts the chain through requestChartData.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.supermarket;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapSupermarketInfoProto;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailService;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Passed to dataDetailRequest both as the reply callback and as the provider of the service that
 * parses replies.
 */
class SuperMarketLandPresenter implements IContract.ISuperMarketLandPresenter, NetCallBack, NetCallBack.InitService {

    private SuperMarketModel mModel;
    private DataDetailService mService;
    private final IContract.ISuperMarketLandView mView;
    private DataDetailManager mRequestManager;
    /**
     * Never changed here, so requests and chart building always use the full month range.
     */
    private ConstantUtils.EMonthType mCurSelectMonthType = ConstantUtils.EMonthType.ALL_TYPE;
    private Context mContext;
    /**
     * Replaced on every requestChartData call; the handler ignores messages until the first one
     * exists.
     */
    private DataSlotBean mDataSlotBean;

    SuperMarketLandPresenter(Context context, IContract.ISuperMarketLandView view){
        mContext = context;
        // The model is read once; if none was bound, start() does nothing.
        mModel = SuperMarketManager.getInstance().getModel();
        mView = view;
        mRequestManager = new DataDetailManager();
    }

    @Override
    public void start() {
        if(null != mModel){
            mView.setTitleName(mModel.getCellTitle());
            setFilterBtnData();
            mView.setPopupView(mModel.getFilterMap());
            mView.refreshPopupView(mModel.getCheckedIndic(), mModel.getCheckedBrand(),
                    mModel.getCheckedPortion(), mModel.getCheckedStatType());
            requestChartData(mModel.getIndicInfos().getIndicItemList());
        }
    }

    /**
     * Joins the non-empty checked values, each followed by a full-width semicolon. With indicator
     * "A", an empty brand, portion "P" and stat type "S" the button shows "A；P；S；".
     */
    private void setFilterBtnData() {
        StringBuilder filterBtnValue = new StringBuilder();
        if(!TextUtils.isEmpty(mModel.getCheckedIndic())){
            filterBtnValue.append(mModel.getCheckedIndic()).append("；");
        }
        if(!TextUtils.isEmpty(mModel.getCheckedBrand())){
            filterBtnValue.append(mModel.getCheckedBrand()).append("；");
        }
        if(!TextUtils.isEmpty(mModel.getCheckedPortion())){
            filterBtnValue.append(mModel.getCheckedPortion()).append("；");
        }
        if(!TextUtils.isEmpty(mModel.getCheckedStatType())){
            filterBtnValue.append(mModel.getCheckedStatType()).append("；");
        }
        mView.setFilterBtnView(filterBtnValue.toString());
    }

    private void requestChartData(List<KMapSupermarketInfoProto.SupermarketIndicItem> indicItems) {
        List<String> indics = new ArrayList<>();
        KMapSupermarketInfoProto.SupermarketIndicItem leftIndic = null, rightIndic = null;
        // An item of the checked indicator type is the left series when its stat type equals the
        // literal and the right series when it equals the checked stat type; one item can be both.
        // A later match overwrites an earlier one until both are set.
        for (int i = 0; i < indicItems.size(); i++) {
            KMapSupermarketInfoProto.SupermarketIndicItem indicItem = indicItems.get(i);
            if(TextUtils.equals(indicItem.getIndicType(), mModel.getCheckedIndic())
                    && TextUtils.equals(indicItem.getStatType(), "当期值")){
                indics.add(indicItem.getIndicType() + indicItem.getPortion() + "(左轴)");
                leftIndic = indicItem;
            }
            if(TextUtils.equals(indicItem.getIndicType(), mModel.getCheckedIndic())
                    && TextUtils.equals(indicItem.getStatType(), mModel.getCheckedStatType())){
                indics.add(indicItem.getStatType() + "(右轴)");
                rightIndic = indicItem;
            }
            if(null != leftIndic && null != rightIndic){
                break;
            }
        }

        // Left goes in first as chart type 4 (bar) and right second as type 1 (line), so they
        // become index 0 and 1 of the slot.
        ArrayList<DataDetailBean> indicList = new ArrayList<>();
        if(null != leftIndic) {
            DataDetailBean bean = new DataDetailBean();
            bean.setFrequency(leftIndic.getIndicFreq());
            bean.setIndicID(String.valueOf(leftIndic.getIndicID()));
            bean.setPeriodDate(null);
            bean.setDataSource(leftIndic.getIndicSource());
            bean.setIndicName(leftIndic.getIndicName());
            bean.setChartType(4);
            indicList.add(bean);
        }
        if(null != rightIndic) {
            DataDetailBean bean = new DataDetailBean();
            bean.setFrequency(rightIndic.getIndicFreq());
            bean.setIndicID(String.valueOf(rightIndic.getIndicID()));
            bean.setPeriodDate(null);
            bean.setDataSource(rightIndic.getIndicSource());
            bean.setIndicName(rightIndic.getIndicName());
            bean.setChartType(1);
            indicList.add(bean);
        }

        // A new slot drops the previous indicators, so data still in flight for the old filters
        // cannot complete this slot.
        mDataSlotBean = new DataSlotBean();
        mDataSlotBean.setIndics(indicList);

        if(null != leftIndic) {
            // The context is passed as the lifecycle owner only when it implements
            // LifecycleProvider; otherwise null is passed.
            mRequestManager.dataDetailRequest(this, String.valueOf(leftIndic.getIndicID()), null,
                    leftIndic.getIndicFreq(), false, null, this,
                    mContext instanceof LifecycleProvider ? ((LifecycleProvider)mContext) : null, mCurSelectMonthType);
        }
        if(null != rightIndic) {
            mRequestManager.dataDetailRequest(this, String.valueOf(rightIndic.getIndicID()), null,
                    rightIndic.getIndicFreq(), false, null, this,
                    mContext instanceof LifecycleProvider ? ((LifecycleProvider)mContext) : null, mCurSelectMonthType);
        }
        // The labels are set at once, before any data arrives.
        mView.setChartLabelView(indics);
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess businessProcess, int statusCode, String msg) {
        // A non-positive status or a missing business process is dropped without telling the view.
        if (statusCode <= 0 || businessProcess == null) {
            return;
        }

        // The indicator-info reply from refreshFilterInfo rebuilds the slot from the new item
        // list.
        if ("/whitelist/supermarket/indics".equals(url)) {
            requestChartData(mModel.getIndicInfos().getIndicItemList());
        } else if("/whitelist/data".equals(url)
                || "/whitelist/data_all".equals(url)){
            DataDetailNewProto.DataDetailNewList dataList = mService.getDetailNewList();
            // The data_all endpoint uses the full range; the plain data endpoint takes its month
            // window from the reply's frequency.
            ConstantUtils.EMonthType monthType = "/whitelist/data_all".equals(url)? ConstantUtils.EMonthType.ALL_TYPE : DataChartUtils.getBeginIntervalByFrequency(dataList.getFrequency());
            DataMonitoringDetailsCache.INSTANCE
                    .analysisDataDetail(dataList, monthType, mDataAnalysisHandler);
        }
    }

    @Override
    public BaseBusinessProcess initService() {
        if(null == mService){
            mService = new DataDetailService();
        }
        return mService;
    }

    @Override
    public void onErrorResponse(String url, String errMsg, String errCode, Throwable throwable) {

    }

    /**
     * False for an empty slot or if any indicator ID has no cached series; true only when all of
     * them are cached.
     */
    private boolean checkAllDataLoaded(DataSlotBean dataSlotBean) {
        if (null == dataSlotBean || dataSlotBean.getIndics().isEmpty()) {
            return false;
        }

        for (DataDetailBean bean : dataSlotBean.getIndics()) {
            if (DataMonitoringDetailsCache.INSTANCE.getDataCache(bean.getIndicID()) == null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Messages are told apart by bundle keys: a non-empty "id" means one indicator was parsed, and
     * a "slotID" of zero or more means the slot chart is built. This handler is passed to
     * analaysisSlotChartBean, so that second message comes back here too.
     */
    private Handler mDataAnalysisHandler = new Handler() {
        @Override
        public synchronized void handleMessage(Message msg) {
            if(null == mDataSlotBean){
                return;
            }
            if(!msg.getData().getString("id", "").isEmpty()){
                // 解析完单个指标的历史数据
                if (checkAllDataLoaded(mDataSlotBean)) {
                    DataMonitoringDetailsCache.INSTANCE.analaysisSlotChartBean(mDataSlotBean, this, mCurSelectMonthType);
                }
            }else if(msg.getData().getLong("slotID", -1) >= 0){
                // 解析完所有图中指标的历史数据
                resolveSlotChartData();
            }
        }
    };

    /**
     * Only slots of one or two indicators are drawn; the single chart gets the month count of the
     * current month type.
     */
    private void resolveSlotChartData(){
        if(null == mDataSlotBean || null == mDataSlotBean.getIndics()){
            return;
        }
        if(mDataSlotBean.getIndics().size() == 1){
            mView.setSingleChartView(mDataSlotBean, mCurSelectMonthType.getMonth());
        }else if (mDataSlotBean.getIndics().size() == 2) {
            mView.setMultiChartView(mDataSlotBean, mCurSelectMonthType);
        }
    }

    @Override
    public void refreshFilterInfo(SuperMarketModel.FilterBean checkedBean) {
        if(null == checkedBean){
            return;
        }
        mModel.requestIndicInfo(this, mModel.getBlockItem().getProperties().getEntityId(),
                null == checkedBean.getIndicType() ? "" : checkedBean.getIndicType(),
                null == checkedBean.getBrand() ? "" : checkedBean.getBrand(),
                null == checkedBean.getPortion() ? "" : checkedBean.getPortion());
        mModel.setCheckedIndic(checkedBean.getIndicType());
        mModel.setCheckedBrand(checkedBean.getBrand());
        mModel.setCheckedPortion(checkedBean.getPortion());
        mModel.setCheckedStatType(checkedBean.getStatType());
        mModel.setComebackLand(true);
        setFilterBtnData();
    }
}
