/*
 * Drives the market-factor page: the first interval request fetches all four intervals in one call
 * and caches them in mFactorResMap; later requests are served from that cache. Each interval's
 * factor list is reversed before caching. The chart manager is built inside an Observable chain
 * bound to the view's lifecycle and handed to the view, together with the bean's conclusion. Every
 * call to changeGraphInterval also records a click-tracking event, including the first
 * day-interval load.
 */
package com.calnetor.iia.forecast.factor;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.forecast.common.bean.response.MarketFactorBean;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Presenter implements IContract.IPresenter{

    private IContract.IModel mModel;
    private IContract.IView mView;
    /**
     * Used untyped so that bindLifecycle can return it for any element type.
     */
    private LifecycleTransformer mLifecycleTransformer;
    /**
     * Stays empty unless the data's date is today; the view then shows its own hint text.
     */
    private String mFormatDate = "";
    private Map<EFactorInterval, MarketFactorBean.FactorResMapBean.FactorResBean> mFactorResMap = new HashMap<>();
    /**
     * Read when the fetch completes rather than the interval argument, so a tab chosen while
     * loading is the one that gets drawn.
     */
    private EFactorInterval mSelectedInterval;

    Presenter(IContract.IView view, LifecycleTransformer lifecycleProvider){
        mModel = new FactorModel();
        mView = view;
        mLifecycleTransformer = lifecycleProvider;
    }


    @Override
    public void changeGraphInterval(EFactorInterval interval) {
        mSelectedInterval = interval;
        // The cache is empty before the first successful load, and also after a failed or empty
        // one, so the next interval change retries the fetch.
        if(mFactorResMap.isEmpty()){
            mModel.fetchGraphData()
                    .compose(bindLifecycle())
                    .map(baseRoboBean -> {
                        Map<EFactorInterval, MarketFactorBean.FactorResMapBean.FactorResBean> result = new HashMap<>();
                        if(baseRoboBean.getCode() == 1){
                            MarketFactorBean marketFactorBean = baseRoboBean.getData();
                            if(marketFactorBean != null){
                                long date = marketFactorBean.getDate();
                                // Only today's data gets a formatted date line; older data leaves
                                // the previous value.
                                if(TimeUtils.isToday(date)){
                                    mFormatDate = IiaTimeManager.INSTANCE.format(Locale.CHINA, "yyyy.MM.dd", date) + " 数据已更新";
                                }

                                MarketFactorBean.FactorResMapBean factorResMapBean = marketFactorBean.getFactorResMap();
                                if(factorResMapBean != null){
                                    // Lists are reversed here, once, before caching; cache hits
                                    // later reuse the already-reversed beans.
                                    result.put(EFactorInterval.DAY, reverseList(factorResMapBean.getDay()));
                                    result.put(EFactorInterval.WEEK, reverseList(factorResMapBean.getWeek()));
                                    result.put(EFactorInterval.MONTH, reverseList(factorResMapBean.getMonth()));
                                    result.put(EFactorInterval.QUARTER, reverseList(factorResMapBean.getQuarter()));
                                }
                            }
                        }
                        // The results are cached on the main thread; a missing selected interval
                        // gives null, which clears the chart.
                        return result;
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new BaseNetObserver<Map<EFactorInterval, MarketFactorBean.FactorResMapBean.FactorResBean>>() {
                        @Override
                        public void doNext(Map<EFactorInterval, MarketFactorBean.FactorResMapBean.FactorResBean> result) {
                            mFactorResMap.putAll(result);
                            // A missing interval gives null, which parseData turns into an empty
                            // chart.
                            MarketFactorBean.FactorResMapBean.FactorResBean factorResBean = mFactorResMap.get(mSelectedInterval);
                            parseData(factorResBean);
                            // The date is pushed only when the chosen interval has data.
                            if(factorResBean != null){
                                mView.setDateView(mFormatDate);
                            }
                        }

                        @Override
                        public void doError(Throwable e) {
                            // After a failed first fetch the cache is usually empty, so the view
                            // gets null and hides its loading state.
                            parseData(mFactorResMap.get(mSelectedInterval));
                        }

                        @Override
                        public void doComplete() {

                        }
                    });
        } else {
            // A cache hit renders immediately, with no network call.
            parseData(mFactorResMap.get(interval));
        }

        // add track
        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                .setModuleId(7)
                .setPageId(6)
                .setClickId(1)
                .setName("周期Tab切换")
                .setInfo(interval.getName())
                .build());
    }

    /**
     * Reverses the factor list in place and returns the same bean; lists of zero or one item are
     * left as they are.
     */
    private MarketFactorBean.FactorResMapBean.FactorResBean reverseList(MarketFactorBean.FactorResMapBean.FactorResBean item){
        List<MarketFactorBean.FactorResMapBean.FactorResBean.EventFactorBean> factorList = item.getFactorList();
        if(factorList != null && factorList.size() > 1){
            Collections.reverse(factorList);
        }
        return item;
    }


    private void parseData(MarketFactorBean.FactorResMapBean.FactorResBean input){
        if(input != null){
            // The chart manager is built inside the chain and delivered through the helper's
            // thread switch, and this chain is bound to the view's lifecycle.
            Observable.just(input)
                    .map(bean -> new HorizontalBarChartManager(Utils.getContext(), bean))
                    .compose(bindLifecycle())
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(chartManager -> mView.setGraphView(chartManager, input.getConclusion()));
        } else {
            // Passing null for both values makes the view hide loading and show the default
            // conclusion.
            mView.setGraphView(null, null);
        }
    }

    /**
     * An unchecked cast of the stored raw transformer to the caller's element type.
     */
    private <T> LifecycleTransformer<T> bindLifecycle(){
        return mLifecycleTransformer;
    }

}
