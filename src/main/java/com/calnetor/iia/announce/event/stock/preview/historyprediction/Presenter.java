/*
 * Loads two data sets for one stock and report period and hands each to HistoryPredictionCard by
 * slot. Slot 0 gets the performance brief with its pie slices, and slot 1 gets the reversed
 * history list with its bar entries. Callers set the stock and season beans, then request() starts
 * both calls at once. Each call runs on its own and reports through its own observer, and a slot
 * receives null when its call fails or returns nothing usable. mShouldRequest lets request() send
 * only once until setShouldRequest(true) arms it again, and both calls are bound to the lifecycle
 * transformer given at construction.
 */
package com.calnetor.iia.announce.event.stock.preview.historyprediction;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.event.chart.Constants;
import com.calnetor.iia.bean.CommonMultipleBean;
import com.calnetor.iia.bean.CommonPieBean;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StatisBriefBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StockHistoryNetBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class Presenter {

    /**
     * Filled by ARouter during the constructor's inject call; both requests go through it.
     */
    @Autowired
    IAnnounceEventCategoryService mService;

    private HistoryPredictionCard mCardView;
    /**
     * Raw transformer shared by both requests; bindToLifecycle hands it back typed for whatever
     * element type each chain carries.
     */
    private LifecycleTransformer mLifecycleTransformer;

    private ReportTypeListNetBean mSeasonBean;
    private StockBean mStockBean;

    /**
     * Starts true so the first request() call sends; request() clears it, and only
     * setShouldRequest(true) sets it back.
     */
    private boolean mShouldRequest = true;

    Presenter(HistoryPredictionCard viewCard, LifecycleTransformer lifecycleTransformer) {
        // Must run before any request so that mService is not null.
        ARouter.getInstance().inject(this);

        mCardView = viewCard;
        mLifecycleTransformer = lifecycleTransformer;
    }

    public void setShouldRequest(boolean shouldRequest) {
        mShouldRequest = shouldRequest;
    }

    public void setStockBean(StockBean stockBean) {
        mStockBean = stockBean;
    }

    public void setSeasonBean(ReportTypeListNetBean seasonBean) {
        mSeasonBean = seasonBean;
    }

    public void request() {
        // The flag is cleared even when a bean is still missing and both sends return early, so a
        // later request() does nothing until setShouldRequest(true) is called again.
        if (mShouldRequest) {
            mShouldRequest = false;
            sendGetStatisBriefRequest();
            sendGetStatisDistributeRequest();
        }
    }

    /**
     * 获取业绩简报
     */
    private void sendGetStatisBriefRequest() {
        if (mSeasonBean == null || mStockBean == null) {
            return;
        }
        // The third argument is 2 here, where the industry overview presenter passes 1; the stock
        // code goes last, after an empty string.
        mService.getStatisBriefInfo(mSeasonBean.getYear(), mSeasonBean.getType(), 2,
                        "", mStockBean.getCode())
                .compose(bindToLifecycle())
                .map(baseBean -> {
                    HistoryPredictionInfo historyPredictionInfo = new HistoryPredictionInfo();
                    historyPredictionInfo.setPeriodBean(mSeasonBean);
                    historyPredictionInfo.setStockBean(mStockBean);
                    // A negative response code or missing data leaves the info without a brief,
                    // and doNext turns that into setViewData(0, null).
                    if (baseBean != null && baseBean.getCode() >= 0) {
                        StatisBriefBean bean = baseBean.getData();
                        if (bean != null) {
                            historyPredictionInfo.setStatisBriefBean(bean);

                            float positive = bean.getPositiveCount();
                            float negative = bean.getNegativeCount();
                            float uncertain = bean.getUncertainCount();

                            // 正面，负面，不确定
                            List<CommonPieBean> pieBeanList = new ArrayList<>(3);
                            historyPredictionInfo.setPieBeanList(pieBeanList);
                            // Only non-negative counts become slices, so the list can hold fewer
                            // than three entries; with counts 5, -1 and 2 it holds two slices,
                            // valued 5 and then 2. Every slice gets index 0.
                            if (positive >= 0) {
                                pieBeanList.add(new CommonPieBean.Builder().setColor(ContextCompat.getColor(Utils.getContext(), R.color.color_R5)).setValue(positive).setLabel("业绩预喜").setIndex(0).build());
                            }

                            if (negative >= 0) {
                                pieBeanList.add(new CommonPieBean.Builder().setColor(ContextCompat.getColor(Utils.getContext(), R.color.color_G5)).setValue(negative).setLabel("业绩预忧").setIndex(0).build());
                            }

                            if (uncertain >= 0) {
                                pieBeanList.add(new CommonPieBean.Builder().setColor(ContextCompat.getColor(Utils.getContext(), R.color.color_Y5)).setValue(uncertain).setLabel("不确定").setIndex(0).build());
                            }
                        }
                    }
                    return historyPredictionInfo;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<HistoryPredictionInfo>() {
                    @Override
                    public void doNext(HistoryPredictionInfo historyPredictionInfo) {
                        // Slot 0 gets the info only when the brief came back, so the card receives
                        // either the full result or null.
                        if (historyPredictionInfo == null || historyPredictionInfo.getStatisBriefBean() == null) {
                            mCardView.setViewData(0, null);
                        } else {
                            mCardView.setViewData(0, historyPredictionInfo);
                        }
                    }

                    @Override
                    public void doError(Throwable e) {
                        // A failure reaches the card the same way as an empty result: slot 0 with
                        // null.
                        mCardView.setViewData(0, null);
                    }

                    @Override
                    public void doComplete() {
                    }
                });

    }

    /**
     * 获取历史数据预测
     */
    private void sendGetStatisDistributeRequest() {
        if (mSeasonBean == null || mStockBean == null) {
            return;
        }
        // The argument order differs from the brief call: the stock code comes first, then year
        // and type.
        mService.getHistoryInfo(mStockBean.getCode(), mSeasonBean.getYear(), mSeasonBean.getType())
                .compose(bindToLifecycle())
                .map(baseBean -> {

                    HistoryPredictionInfo historyPredictionInfo = new HistoryPredictionInfo();
                    historyPredictionInfo.setPeriodBean(mSeasonBean);
                    historyPredictionInfo.setStockBean(mStockBean);
                    if (baseBean != null && baseBean.getCode() >= 0) {
                        List<StockHistoryNetBean> list = baseBean.getData();
                        // Stored before the empty check so the info always carries the response
                        // list; the same list object is reversed below, so the stored list ends up
                        // reversed too.
                        historyPredictionInfo.setStockHistoryList(list);
                        // An empty or null list returns here without bar entries, and doNext then
                        // sends null to slot 1.
                        if (list == null || list.isEmpty()) {
                            return historyPredictionInfo;
                        }

                        List<CommonMultipleBean> multiBarBeanList = new ArrayList<>();
                        historyPredictionInfo.setMultiBarBeanList(multiBarBeanList);

                        // 倒序排列
                        Collections.reverse(list);
                        // Indexes follow the reversed order: a response [A, B, C] becomes [C, B,
                        // A], giving C index 0, B index 1 and A index 2.
                        for (int i = 0; i < list.size(); i++) {

                            StockHistoryNetBean bean = list.get(i);
                            // The three values form one grouped bar per period, and the same array
                            // is passed to Constants.getColorArrays to pick that bar's colors.
                            Float[] values = new Float[]{bean.getExpnIncAPUPL(), bean.getExpnIncAPLL(), bean.getFinanceIncAP()};
                            multiBarBeanList.add(new CommonMultipleBean.Builder()
                                    .setIndex((float) i)
                                    .setValue(values)
                                    .setLabel(Constants.formatDate2SeasonQn(bean.getEndDate()))
                                    .setColor(Constants.getColorArrays(Utils.getContext(), Constants.COLORS_STOCK_HISTORY, values))
                                    .build());
                        }
                    }
                    return historyPredictionInfo;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<HistoryPredictionInfo>() {
                    @Override
                    public void doNext(HistoryPredictionInfo historyPredictionInfo) {
                        // Slot 1 gets data only for a non-empty history list; a null info, a null
                        // list or an empty list all send null.
                        if (historyPredictionInfo == null || historyPredictionInfo.getStockHistoryList() == null || historyPredictionInfo.getStockHistoryList().isEmpty()) {
                            mCardView.setViewData(1, null);
                        } else {
                            mCardView.setViewData(1, historyPredictionInfo);
                        }
                    }

                    @Override
                    public void doError(Throwable e) {
                        mCardView.setViewData(1, null);
                    }

                    @Override
                    public void doComplete() {
                    }
                });
    }

    @NonNull
    private <T> LifecycleTransformer<T> bindToLifecycle() {
        return mLifecycleTransformer;
    }

}
