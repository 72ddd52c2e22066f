/*
 * Drives the supermarket block from filter selection to chart display. start requests filter
 * options for the block's entity id. When they return, networkFinished builds the option map,
 * records the server-marked selections, updates the button text and popup, and requests the
 * indicator list. From that list, requestChartData picks a left-axis series (the current value)
 * and a right-axis series (the checked stat type), then requests data for each. The data responses
 * are parsed by DataMonitoringDetailsCache, which messages mDataAnalysisHandler. Once every series
 * is cached, a slot chart is built and shown as a single chart or a combined chart. mDataSlotBean
 * and mCurSelectMonthType hold the state shared across these callbacks.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.supermarket;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapSupermarketInfoProto;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxTitlePresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailService;
import com.calnetor.irr.gongyong.modules.slot.model.DataMonitoringDetailsCache;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 超市板块presenter层
 */

public class SuperMarketPresenter extends BaseBoxTitlePresenter<SuperMarketView, SuperMarketModel>
        implements IContract.ISuperMarketPresenter {
    /**
     * Created lazily by initService. networkFinished reads the detail list of the data responses
     * from it.
     */
    private DataDetailService mService;
    /**
     * Holds the one or two series of the chart being built. Each requestChartData call replaces
     * it, and the handler only proceeds while it is non-null.
     */
    private DataSlotBean mDataSlotBean;
    /**
     * Month range used for both data requests and for drawing the chart. It is set from the first
     * series found.
     */
    private ConstantUtils.EMonthType mCurSelectMonthType;
    private DataDetailManager mRequestManager;

    public SuperMarketPresenter(Context context, Class<? extends IRequestManager> requestService) {
        super(context, requestService);
        mRequestManager = new DataDetailManager();
    }

    @Override
    public void onVisible() {
        // After a return from the landscape page, reload the indicators with the stored choices.
        // Stat type is not sent because it only selects a series locally.
        if (mModel.isComebackLand()) {
            mModel.requestIndicInfo(this, mModel.getBlockItem().getProperties().getEntityId(),
                    null != mModel.getCheckedIndic() ? mModel.getCheckedIndic() : "",
                    null != mModel.getCheckedBrand() ? mModel.getCheckedBrand() : "",
                    null != mModel.getCheckedPortion() ? mModel.getCheckedPortion() : "");
            setFilterBtnData();
            // Cleared right away so that later visibility changes do not repeat the reload.
            mModel.setComebackLand(false);
            mView.refreshPopupView(mModel.getCheckedIndic(), mModel.getCheckedBrand(), mModel.getCheckedPortion(), mModel.getCheckedStatType());
        }
    }

    @Override
    public void setModel(SuperMarketModel model) {
        super.setModel(model);
        // Also hands the model to the SuperMarketManager singleton so that code elsewhere can
        // reach the same selections.
        SuperMarketManager.getInstance().bindModel(model);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        if (null != mModel) {
            ComplexSearchBean.KMapBasicInfo.BlockBean blockItem = mModel.getBlockItem();
            if (null != blockItem) {
                ComplexSearchBean.KMapBasicInfo.BlockBean.Properties properties = blockItem.getProperties();
                // The request is skipped without an entity id. Empty filter arguments let the
                // server mark the defaults through isHit.
                if (null != properties && properties.getEntityId() != null) {
                    mModel.requestFilterInfos(this, properties.getEntityId(), "", "", "", "");
                }
            }
        }
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess businessProcess, int error, String message) {
        super.networkFinished(url, businessProcess, error, message);
        // A response is handled only when error is positive and a business process exists. The URL
        // decides which stage of the chain runs next.
        if (error > 0 && null != businessProcess) {
            if ("/whitelist/supermarket/filters".equals(url)) {
                //得到指标筛选信息
                KMapSupermarketInfoProto.KMapSupermarketFilterInfo filterInfos = mModel.getFilterInfos();
                List<KMapSupermarketInfoProto.SupermarketFilterItem> indictypeLists = filterInfos.getIndicTypeList();
                List<KMapSupermarketInfoProto.SupermarketFilterItem> brandLists = filterInfos.getBrandList();
                List<KMapSupermarketInfoProto.SupermarketFilterItem> portionLists = filterInfos.getPortionList();
                List<KMapSupermarketInfoProto.SupermarketFilterItem> statTypeLists = filterInfos.getStatTypeList();
                Map<String, List<String>> filterMap = new HashMap<>();
                List<String> indictypeStrs = new ArrayList<>();
                String indictypeStr = "";
                // Every name is added in server order. If several items are hits, the last one
                // wins. If none is a hit, the model keeps its previous choice, but the local
                // string stays "" for the request below. For example, with indicator items A (hit)
                // and B (hit), "B" is checked.
                for (KMapSupermarketInfoProto.SupermarketFilterItem indictypeItem : indictypeLists) {
                    if (indictypeItem.getIsHit()) {
                        indictypeStr = indictypeItem.getName();
                        mModel.setCheckedIndic(indictypeStr);
                    }
                    indictypeStrs.add(indictypeItem.getName());
                }
                filterMap.put("dataType", indictypeStrs);
                List<String> brandStrs = new ArrayList<>();
                String brandStr = "";
                for (KMapSupermarketInfoProto.SupermarketFilterItem brandItem : brandLists) {
                    if (brandItem.getIsHit()) {
                        brandStr = brandItem.getName();
                        mModel.setCheckedBrand(brandStr);
                    }
                    brandStrs.add(brandItem.getName());
                }
                filterMap.put("brand", brandStrs);
                List<String> portionStrs = new ArrayList<>();
                String portionStr = "";
                for (KMapSupermarketInfoProto.SupermarketFilterItem portionItem : portionLists) {
                    if (portionItem.getIsHit()) {
                        portionStr = portionItem.getName();
                        mModel.setCheckedPortion(portionStr);
                    }
                    portionStrs.add((portionItem.getName()));
                }
                filterMap.put("portion", portionStrs);
                List<String> statTypeStrs = new ArrayList<>();
                // The stat type is only stored here. It is not sent with the indicator request,
                // because requestChartData uses it to choose the right-axis series.
                for (KMapSupermarketInfoProto.SupermarketFilterItem statTypeItem : statTypeLists) {
                    if (statTypeItem.getIsHit()) {
                        String statTypeStr = statTypeItem.getName();
                        mModel.setCheckedStatType(statTypeStr);
                    }
                    statTypeStrs.add((statTypeItem.getName()));
                }
                filterMap.put("statType", statTypeStrs);
                //设置过滤按钮text
                setFilterBtnData();
                mModel.setFilterMap(filterMap);
                ((SuperMarketView) mView).setPopupView(filterMap);
                //再请求图表信息数据
                mModel.requestIndicInfo(this, mModel.getBlockItem().getProperties().getEntityId(), indictypeStr, brandStr, portionStr);
            } else if ("/whitelist/supermarket/indics".equals(url)) {
                // Turns the indicator list into chart-data requests for the checked choices.
                requestChartData(mModel.getIndicInfos().getIndicItemList());
            } else if ("/whitelist/data".equals(url)) {
                DataDetailNewProto.DataDetailNewList dataDetailNewList = mService.getDetailNewList();
                // The period range comes from the response's frequency. The "data_all" branch
                // below asks for ALL_TYPE instead. Both hand results to the handler.
                DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(dataDetailNewList, DataChartUtils
                        .getBeginIntervalByFrequency(dataDetailNewList.getFrequency()), mDataAnalysisHandler);
            } else if ("/whitelist/data_all".equals(url)) {
                DataMonitoringDetailsCache.INSTANCE.analysisDataDetail(mService.getDetailNewList(), ConstantUtils.EMonthType.ALL_TYPE, mDataAnalysisHandler);
            }
        }
    }

    /**
     * 根据选中的指标，替换图表中相应的数据
     */
    private void requestChartData(List<KMapSupermarketInfoProto.SupermarketIndicItem> infos) {
        List<String> legendList = new ArrayList<>();
        KMapSupermarketInfoProto.SupermarketIndicItem currentIndicInfo = null;
        KMapSupermarketInfoProto.SupermarketIndicItem upIndicInfo = null;
        // Scanning stops once both series are found, so until then a later match replaces an
        // earlier match of the same kind. If the checked stat type is "当期值" itself, one item fills
        // both slots and adds two legend entries.
        for (int i = 0; i < infos.size(); i++) {
            KMapSupermarketInfoProto.SupermarketIndicItem indicInfo = infos.get(i);
            if (TextUtils.equals(indicInfo.getIndicType(), mModel.getCheckedIndic()) && TextUtils.equals(indicInfo.getStatType(), "当期值")) {
                currentIndicInfo = indicInfo;
                // For example, indicator type "X" with portion "Y" gives the legend "XY(左轴)".
                legendList.add(indicInfo.getIndicType() + indicInfo.getPortion() + "(左轴)");
            }
            if (TextUtils.equals(indicInfo.getIndicType(), mModel.getCheckedIndic()) && TextUtils.equals(indicInfo.getStatType(), mModel.getCheckedStatType())) {
                upIndicInfo = indicInfo;
                legendList.add(indicInfo.getStatType() + "(右轴)");
            }
            if (currentIndicInfo != null && upIndicInfo != null) {
                break;
            }
        }
        // Order matters: the left-axis bean goes in first, then the right-axis bean. The size of
        // this list later decides between a single chart and a combined chart.
        ArrayList<DataDetailBean> dataDetailBeans = new ArrayList<>();
        if (currentIndicInfo != null) {
            // The month range comes from the left-axis series. If that series is missing,
            // it is taken from the right-axis series instead.
            mCurSelectMonthType = DataChartUtils.analysisDefaultFrequencyMonthType(currentIndicInfo.getIndicFreq());
            DataDetailBean bean = new DataDetailBean();
            bean.setFrequency(currentIndicInfo.getIndicFreq());
            bean.setIndicID(String.valueOf(currentIndicInfo.getIndicID()));
            bean.setPeriodDate(null);
            bean.setIndicName(currentIndicInfo.getIndicName());
            bean.setDataSource(currentIndicInfo.getIndicSource());
            bean.setChartType(4);
            dataDetailBeans.add(bean);
        }
        if (upIndicInfo != null) {
            if (currentIndicInfo == null) {
                mCurSelectMonthType = DataChartUtils.analysisDefaultFrequencyMonthType(upIndicInfo.getIndicFreq());
            }
            DataDetailBean bean = new DataDetailBean();
            bean.setFrequency(upIndicInfo.getIndicFreq());
            bean.setIndicID(String.valueOf(upIndicInfo.getIndicID()));
            bean.setPeriodDate(null);
            bean.setIndicName(upIndicInfo.getIndicName());
            bean.setDataSource(upIndicInfo.getIndicSource());
            bean.setChartType(1);
            dataDetailBeans.add(bean);
        }
        // A fresh slot bean replaces the old one, so completion checks only consider the series of
        // the latest selection.
        mDataSlotBean = new DataSlotBean();
        mDataSlotBean.setIndics(dataDetailBeans);
        if (currentIndicInfo != null) {
            // Only the left-axis request passes the context as a LifecycleProvider, and only when
            // the context is one. The right-axis request always passes null.
            mRequestManager.dataDetailRequest(this, String.valueOf(currentIndicInfo.getIndicID()), null,
                    currentIndicInfo.getIndicFreq(), false,
                    null, this, mContext instanceof LifecycleProvider
                            ? (LifecycleProvider) mContext : null, mCurSelectMonthType);
        }
        if (upIndicInfo != null) {
            mRequestManager.dataDetailRequest(this, String.valueOf(upIndicInfo.getIndicID()), null,
                    upIndicInfo.getIndicFreq(), false, null, this, null, mCurSelectMonthType);
        }
        ((SuperMarketView) mView).setChartLabelView(legendList);

    }

    @Override
    public BaseBusinessProcess initService() {
        // Reuses one service instance, so networkFinished reads the same object the requests wrote
        // to.
        if (null == mService) {
            mService = new DataDetailService();
        }
        return mService;
    }

    /**
     * Handles two kinds of message. A non-empty "id" means one indicator has finished loading;
     * once every indicator in the slot is cached, the cache is asked to build the slot chart,
     * which reports back through this same handler. A "slotID" of 0 or more means that build is
     * done, so the chart is drawn.
     */
    private Handler mDataAnalysisHandler = new Handler() {
        @Override
        public synchronized void handleMessage(Message msg) {
            if (mDataSlotBean != null) {
                String id = msg.getData().getString("id", "");//返回单个完成的指标ID
                if (!id.isEmpty()) {
                    if (checkAllDataLoaded(mDataSlotBean)) {
                        DataMonitoringDetailsCache.INSTANCE.analaysisSlotChartBean(mDataSlotBean, this, mCurSelectMonthType);
                    }
                } else if (msg.getData().getLong("slotID", -1) >= 0) {
                    resolveSlotChartData();
                }
            }
        }
    };

    private boolean checkAllDataLoaded(DataSlotBean dataSlotBean) {
        boolean flag = true;
        // An empty or missing slot counts as not loaded, so a chart is never built from zero
        // series.
        if (dataSlotBean == null || dataSlotBean.getIndics().isEmpty()) {
            return false;
        }
        for (DataDetailBean b : dataSlotBean.getIndics()) {
            // Any series still absent from the cache means loading is not finished, and the check
            // waits for the next message.
            if (DataMonitoringDetailsCache.INSTANCE.getDataCache(b.getIndicID()) == null) {
                return false;
            }
        }
        return flag;
    }

    private void resolveSlotChartData() {
        if (mDataSlotBean != null && mDataSlotBean.getIndics() != null) {
            int size = mDataSlotBean.getIndics().size();
            // Two series are drawn as one combined chart and one series as a single chart. Any
            // other count draws nothing.
            switch (size) {
                case 2:
                    //多图合一
                    mView.setMultiChartView(mDataSlotBean, mCurSelectMonthType);
                    break;
                case 1:
                    // Safe to dereference: requestChartData sets mCurSelectMonthType whenever it
                    // adds a bean.
                    mView.setSingleChartView(mDataSlotBean, mCurSelectMonthType.getMonth());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onMoreClicked(View view) {

    }

    /***
     * 刷新过滤信息
     */
    @Override
    public void refreshFilterInfo(SuperMarketModel.FilterBean filterBean) {
        if (null != filterBean) {
            mModel.requestIndicInfo(this, mModel.getBlockItem().getProperties().getEntityId(),
                    (null != filterBean.getIndicType()) ? filterBean.getIndicType() : "",
                    null != filterBean.getBrand() ? filterBean.getBrand() : "",
                    null != filterBean.getPortion() ? filterBean.getPortion() : ""
            );
            mModel.setCheckedIndic(filterBean.getIndicType());
            mModel.setCheckedBrand(filterBean.getBrand());
            mModel.setCheckedPortion(filterBean.getPortion());
            mModel.setCheckedStatType(filterBean.getStatType());
            setFilterBtnData();
        }
    }

    /**
     * Joins the non-empty selections, each followed by "；". For example, indicator "A" with an
     * empty brand, portion "C" and stat type "D" gives "A；C；D；". When nothing is selected, the
     * text is an empty string.
     */
    private void setFilterBtnData() {
        StringBuilder filterTxt = new StringBuilder();
        if (!TextUtils.isEmpty(mModel.getCheckedIndic())) {
            filterTxt.append(mModel.getCheckedIndic()).append("；");
        }
        if (!TextUtils.isEmpty(mModel.getCheckedBrand())) {
            filterTxt.append(mModel.getCheckedBrand()).append("；");
        }
        if (!TextUtils.isEmpty(mModel.getCheckedPortion())) {
            filterTxt.append(mModel.getCheckedPortion()).append("；");
        }
        if (!TextUtils.isEmpty(mModel.getCheckedStatType())) {
            filterTxt.append(mModel.getCheckedStatType()).append("；");
        }
        mView.setFilterBtnView(filterTxt.toString());
    }

}
