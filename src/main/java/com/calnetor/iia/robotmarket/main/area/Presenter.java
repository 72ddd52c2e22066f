/*
 * Polls every five seconds for a time-sharing chart series and a list of area-change messages. It
 * joins both into an AreaChangeBean and delivers it to the view as an AreaChangeDataLoader, and to
 * the page list. start clears the view's expand state and restarts the timer, while stopTimer and
 * onDestroy dispose it. Each message's JSON payload is parsed into a SocketAreaMsg once and
 * cached, so repeated polls reuse the parsed object. Requests run on an IO scheduler, and results
 * are observed on the main thread, bound to the fragment's lifecycle.
 */
package com.calnetor.iia.robotmarket.main.area;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_chart.areachange.AreaChangeBean;
import com.calnetor.iia.module_chart.areachange.AreaChangeDataLoader;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketStockService;
import com.calnetor.irr.rrp_api.robotmarket.bean.NewAreaMsg;
import com.calnetor.irr.rrp_api.robotmarket.bean.SocketAreaMsg;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.servicestock.IStockKlineService;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

 class Presenter extends BasePagePresenter<NewAreaMsg> {

    @Autowired
    ISelfStockService mStockService;
    @Autowired
    IStockKlineService mKlineService;
    @Autowired
    IRobotMarketStockService mApiService;
    private IContract.IView mView;
    private Disposable mTimer;

    /**
     * The key is the raw data string joined with the timestamp, so identical payloads at different
     * times are parsed separately. The map is written inside the zip combiner and cleared by
     * stopTimer.
     */
    private Map<String, SocketAreaMsg> mCache = new HashMap<>();

    Presenter(Context context, IContract.IView view, IPageContract.IPageView<NewAreaMsg> iPageView, LifecycleTransformer transformer) {
        super(context, iPageView, transformer);
        // Injection must run here, before start, because startTimer dereferences all three
        // injected services.
        ARouter.getInstance().inject(this);
        mView = view;
    }

    @Override
    public void start() {
        // The page arguments are passed on, but startRequest ignores them, so every call is a full
        // reload.
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int curPage, int pageSize) {
        mView.clearMsg();
        startTimer();
    }

    @Override
    public void onDestroy() {
        stopTimer();
        mCache.clear();
    }


    private void startTimer() {
        // Disposing any running timer first keeps a single polling subscription alive when start
        // is called repeatedly; it also empties the cache.
        stopTimer();
        // An initial delay of 0 gives an immediate first load, followed by a tick every 5000 ms.
        mTimer = Observable.interval(0, 5 * 1000, TimeUnit.MILLISECONDS)
                // the first tick always loads; later ticks only while the market is open
                .filter(aLong -> (aLong == 0 || TimeUtils.judgeInOPenMarket()))
                .flatMap((tick) -> {
                    // zip waits for both requests; if either fails the tick gives a bean without
                    // messages, which doNext hands to doError, and the interval goes on.
                    return Observable.zip(
                            mKlineService.getZhiShuTimeSharingDiagram("000001.ZICN"),
                            mApiService.getNewAreaMsgs(0, false),
                            (timeSharingBean, newAreaMsgs) -> {
                                if (newAreaMsgs != null) {
                                    for (NewAreaMsg msg : newAreaMsgs) {
                                        String jsonData = msg.getData() + msg.getTs();
                                        SocketAreaMsg cache = mCache.get(jsonData);
                                        if (cache == null) {
                                            msg.setSocketAreaMsg(JSON.parseObject(msg.getData(), SocketAreaMsg.class));
                                            // initAbs runs only on a cache miss, so a cached
                                            // message keeps the result computed from the
                                            // self-stock list at its first parse until stopTimer
                                            // clears the cache.
                                            msg.getSocketAreaMsg().initAbs(mStockService.getSelfStockBeans());
                                            mCache.put(jsonData, msg.getSocketAreaMsg());
                                        } else {
                                            msg.setSocketAreaMsg(cache);
                                        }
                                    }
                                }
                                // newAreaMsgs may be null here. The bean is still built, and
                                // doNext treats the missing list as an error.
                                AreaChangeBean bean = new AreaChangeBean();
                                bean.setTimeSharingBean(timeSharingBean);
                                bean.setNewAreaMsgs(newAreaMsgs);
                                return bean;
                            })
                            .onErrorReturn(e -> new AreaChangeBean());
                })
                .map(areaChangeBean -> new AreaChangeDataLoader(mContext, areaChangeBean))
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribeWith(new BaseNetObserver<AreaChangeDataLoader>() {
                    @Override
                    public void doNext(AreaChangeDataLoader iiaApi) {

                        AreaChangeBean data = iiaApi.getRawData();
                        // A null message list, whether from a failed request or a null response,
                        // goes to doError and does not replace the shown list.
                        if (data.getNewAreaMsgs(true) == null) {
                            doError(null);
                        } else {
                            // The list is set on the page view before the chart is updated, so
                            // both reflect the same poll.
                            List<NewAreaMsg> newsList = onSuccess(null, data.getNewAreaMsgs(true), getPageSize());
                            mPageView.setList(newsList);
                            mView.hideLoading();
                            mView.showData(iiaApi);
                        }
                    }

                    @Override
                    public void doError(Throwable e) {
                        // Polling stops only when nothing has been shown yet. For example, if the
                        // first tick fails on an empty list, onFail runs and the timer stops. A
                        // failure after a successful tick only calls hideLoading and keeps
                        // ticking.
                        if (CollectionUtils.isEmpty(mPageView.getList())) {
                            onFail(e);
                            stopTimer();
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    public void stopTimer() {
        if (mTimer != null && !mTimer.isDisposed()) {
            mTimer.dispose();
            // Nulling the field lets the next startTimer begin cleanly. The cache is cleared even
            // when no timer was running.
            mTimer = null;
        }
        mCache.clear();
    }

}
