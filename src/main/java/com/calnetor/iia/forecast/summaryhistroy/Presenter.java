/*
 * Loads the history series once, caches them by description, and rebuilds the chart manager for
 * the view. start and changeCompare both go through fetchMarketSummaryHistory: while the cache is
 * empty it requests data for the type, pads each series with ten future days and posts the whole
 * cache. Once the cache is filled, it filters the cache by the two checkbox flags instead of
 * requesting again. postView builds a SummaryHistoryManager and hands it to the view, or passes
 * null after a failed request. Every stream is bound to the lifecycle transformer given at
 * construction.
 */
package com.calnetor.iia.forecast.summaryhistroy;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.forecast.common.bean.response.MarketHistoryBean;
import com.calnetor.iia.forecast.summaryhistroy.chart.SummaryHistoryManager;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Presenter implements IContract.IPresenter{

    private IContract.IView mView;
    private IContract.IModel mModel;
    private int mType;
    /**
     * Series keyed by their description, filled only on a successful fetch and never cleared;
     * whether it is empty decides if a request is made.
     */
    private Map<String,List<MarketHistoryBean.GraphBean>> mGraphMap;
    /**
     * Both flags start true, so the first load shows every series.
     */
    private boolean mShowBreak;
    private boolean mShowCreateNew;

    private LifecycleTransformer mLifecycleTransformer;

    Presenter(IContract.IView view,int type,LifecycleTransformer lifecycleTransformer){
        mModel = new HistoryModel();
        mGraphMap = new HashMap<>();
        mShowBreak = true;
        mShowCreateNew = true;
        mView = view;
        mType = type;
        mLifecycleTransformer = lifecycleTransformer;

    }


    @Override
    public void start() {
        fetchMarketSummaryHistory();
    }

    @Override
    public void changeCompare(boolean isShowBreak, boolean isShowNewHigh) {
        this.mShowBreak = isShowBreak;
        this.mShowCreateNew = isShowNewHigh;
        fetchMarketSummaryHistory();
    }

    private void fetchMarketSummaryHistory() {
        // An empty cache covers the first call and any earlier response with a code other than 1
        // or no items, so those cases request again.
        if (mGraphMap.isEmpty()){
            mView.showLoading("加载中...");
            mModel.fetchGraphData(mType)
                    .compose(bindLifecycle())
                    .map(it -> {
                        // Only code 1 fills the cache; other codes still emit the empty map, which
                        // posts an empty chart rather than going to doError.
                        if (it.getCode() == 1) {
                            List<MarketHistoryBean> marketHistoryBeans = it.getData();
                            if (marketHistoryBeans != null && !marketHistoryBeans.isEmpty()) {
                                for (int i = 0 ;i < marketHistoryBeans.size();i++) {
                                    MarketHistoryBean item = marketHistoryBeans.get(i);
                                    // A repeated description overwrites the earlier entry with the
                                    // later series.
                                    String key = item.getDesc();
                                    List<MarketHistoryBean.GraphBean> itemList = item.getGraph();
                                    // pad 10 empty days after the server time
                                    for (int j = 0 ;j < 10;j++){
                                        // Adds to the list from getGraph, so that list must accept
                                        // additions; each point has a NaN value and a timestamp
                                        // one to ten days after the server time (86400000 ms is
                                        // one day, so j = 0 adds 1 day and j = 9 adds 864000000
                                        // ms, 10 days, within int range).
                                        itemList.add(new MarketHistoryBean.GraphBean(Float.NaN, IiaTimeManager.INSTANCE.getServerTimeStamp() + 86400000 * (j+1)));
                                    }
                                    mGraphMap.put(key,itemList);
                                }
                            }

                        }
                        // The whole cache is emitted, so the first draw includes every series
                        // regardless of the checkbox flags.
                        return mGraphMap;
                    })
                    .subscribe(new BaseNetObserver<Map<String,List<MarketHistoryBean.GraphBean>>>() {
                        @Override
                        public void doNext(Map<String,List<MarketHistoryBean.GraphBean>> bean) {
                            postView(bean);
                        }

                        @Override
                        public void doError(Throwable e) {
                            // A failed request posts null, which the view handles by showing no
                            // chart; the cache stays empty, so the next toggle requests again.
                            postView(null);
                        }

                        @Override
                        public void doComplete() {

                        }
                    });
        }else {
            selectCacheGraphData();
        }

    }

    /**
     * 重绘之前要删掉对应的
     * 改变破发和创造新高的数值
     */
    private void selectCacheGraphData() {
        // Filtering applies only when mType is 1; for any other type, calls after the cache is
        // filled post nothing.
        if (mType == 1){
            // LinkedHashMap keeps insertion order: break issue, break net, create high, create
            // low, then the index-change series.
            Map<String,List<MarketHistoryBean.GraphBean>> newGraphBeanMap = new LinkedHashMap<>();
            if (mShowBreak){
                String breakIssueKey  = EGraphType.BREAK_ISSUE.getGraphKey();
                String breakNetKey = EGraphType.BREAK_NET.getGraphKey();
                List<MarketHistoryBean.GraphBean> breakIssue = mGraphMap.get(breakIssueKey);
                List<MarketHistoryBean.GraphBean> breakNet = mGraphMap.get(breakNetKey);
                if (breakIssue != null){
                    newGraphBeanMap.put(breakIssueKey,breakIssue);
                }
                if (breakNet != null){
                    newGraphBeanMap.put(breakNetKey,breakNet);
                }
            }
            if (mShowCreateNew){
                String createHighKey = EGraphType.CREATE_HIGH.getGraphKey();
                String createLowKey = EGraphType.CREATE_LOW.getGraphKey();
                List<MarketHistoryBean.GraphBean> createHigh = mGraphMap.get(createHighKey);
                List<MarketHistoryBean.GraphBean> createLow = mGraphMap.get(createLowKey);
                if (createHigh != null){
                    newGraphBeanMap.put(createHighKey,createHigh);
                }
                if (createLow != null){
                    newGraphBeanMap.put(createLowKey,createLow);
                }
            }

            // The index-change series is kept whatever the flags, as long as it is in the cache.
            String szzsChangeKey = EGraphType.SZZZ_CHANGE_PCT.getGraphKey();
            List<MarketHistoryBean.GraphBean> szzsChange = mGraphMap.get(szzsChangeKey);
            if (szzsChange != null){
                newGraphBeanMap.put(szzsChangeKey,szzsChange);
            }
            // With both boxes unchecked the map holds only the index-change series, one entry
            // instead of five.
            postView(newGraphBeanMap);
        }
    }

    private void postView(Map<String,List<MarketHistoryBean.GraphBean>> map) {
        // A null map skips building and updates the view directly.
        if (map != null){
            Observable.just(map)
                    .compose(bindLifecycle())
                    .map(it ->  new SummaryHistoryManager(Utils.getContext(),map))
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(model -> {
                        mView.setGraphView(model);
                        mView.hideLoading();
                    });
        }else {
            mView.setGraphView(null);
            mView.hideLoading();
        }
    }

    /**
     * Returns the one stored transformer for any T through an unchecked raw-type conversion, so
     * every chain is bound to the same lifecycle.
     */
    private <T> LifecycleTransformer<T> bindLifecycle(){
        return mLifecycleTransformer;
    }
}
