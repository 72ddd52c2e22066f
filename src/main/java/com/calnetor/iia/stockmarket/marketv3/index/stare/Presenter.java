/*
 * Polls index data while active. start launches a MarketTime interval, and each tick does two
 * things: it requests the brief statistics for "all" and passes them to bindIndexDetail, and it
 * requests the area-change messages, pairs them with the self-stock list and publishes them as the
 * page list. mDisposable holds the single running timer; startRequest stops any earlier one first,
 * and stop or onDestroy end polling. Parsed messages are kept in mCache, so a message seen on
 * several ticks is parsed and initialized once.
 */
package com.calnetor.iia.stockmarket.marketv3.index.stare;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.parse.GsonUtils;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.base.BaseIiaNetObserver;
import com.calnetor.iia.module_common.manager.time.MarketTime;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.stockmarket.common.BaseTimerNetObserver;
import com.calnetor.iia.stockmarket.common.Request;
import com.calnetor.irr.rrp_api.forecast.bean.BriefStatisticsBean;
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketStockService;
import com.calnetor.irr.rrp_api.robotmarket.bean.NewAreaMsg;
import com.calnetor.irr.rrp_api.robotmarket.bean.SocketAreaMsg;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class Presenter extends BasePagePresenter<NewAreaMsg> {

    /**
     * Same object as the base page view, kept with the IView type so bindIndexDetail can be
     * called.
     */
    private IContract.IView mView;

    @Autowired
    IRobotMarketStockService mRobotMarketService;
    @Autowired
    ISelfStockService selfStockService;

    private Disposable mDisposable;
    private Request mRequest = new Request();

    /**
     * Parsed SocketAreaMsg for each message, keyed by raw data plus timestamp. Nothing here ever
     * removes an entry.
     */
    private Map<String, SocketAreaMsg> mCache = new ConcurrentHashMap<>();

    Presenter(Context context, LifecycleTransformer transformer, IContract.IView pageView) {
        super(context, pageView, transformer);
        mView = pageView;
        ARouter.getInstance().inject(this);
    }


    @Override
    public void start() {
        // startRequest does not use the page or page size, so zeros are passed.
        startRequest(0, 0);
    }

    @Override
    protected void startRequest(int page, int pageSize) {
        // Stopping first keeps repeated start calls from stacking timers.
        stop();
        mDisposable = MarketTime.marketInterval().
                compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(new BaseTimerNetObserver<Long>() {
                    @Override
                    public void doNext(Long aLong) {

                        getIndexDetailLimit();

                        getAreaChangeMessage();
                    }

                    // Timer errors are ignored, so the interval ends without the view being told.
                    @Override
                    public void doError(Throwable e) {

                    }
                });
    }

    public void stop() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // Cleared so that a later stop call does nothing.
        mDisposable = null;
    }

    @Override
    public void onDestroy() {
        stop();
    }

    /**
     * 获取异动消息，解析结果按数据与时间缓存
     */
    private void getAreaChangeMessage() {
        // Without the self-stock service no messages are fetched; the statistics request still
        // runs.
        if (selfStockService != null) {
            // zip waits for both sources and pairs their emissions, so each message list is
            // combined with a self-stock list.
            Observable.zip(
                    mRobotMarketService.getNewAreaMsgs(0, false),
                    selfStockService.getSelfStockBeansSafe(),
                    (dataList, selfList) -> {
                        if (dataList != null && !CollectionUtils.isEmpty(dataList)) {
                            for (NewAreaMsg msg : dataList) {
                                // Key example: data "abc" with timestamp 42 gives "abc42". The
                                // same text at another time is parsed separately.
                                String cacheKey = msg.getData();
                                cacheKey += msg.getTs();
                                SocketAreaMsg socketAreaMsg = mCache.get(cacheKey);
                                if (socketAreaMsg == null) {
                                    // initAbs runs only when a key is first seen, using that
                                    // tick's self-stock list. Later ticks reuse the cached object
                                    // as it is.
                                    msg.setSocketAreaMsg(GsonUtils.changeGsonToBean(msg.getData(), SocketAreaMsg.class));
                                    msg.getSocketAreaMsg().initAbs(selfList);
                                    mCache.put(cacheKey, msg.getSocketAreaMsg());
                                } else {
                                    msg.setSocketAreaMsg(socketAreaMsg);
                                }
                            }
                            return dataList;
                        }
                        // Null or empty input yields an empty list, which still reaches setList.
                        return new ArrayList<NewAreaMsg>();
                    }
            ).compose(RxJavaUtils.observableIoToMain())
                    .compose(getLifecycleTransformer())
                    .subscribe(new BaseNetObserver<List<NewAreaMsg>>() {
                        @Override
                        public void doNext(List<NewAreaMsg> newAreaMsgs) {
                            // Passes null rather than the current list, unlike the news presenter,
                            // with 999999 as the maximum count.
                            mPageView.setList(onSuccess(null, newAreaMsgs, 999999));
                        }

                        @Override
                        public void doError(Throwable e) {
                            // Errors go straight to the view's net-fail state.
                            mView.onNetFail(e);
                        }

                        @Override
                        public void doComplete() {

                        }
                    });
        }
    }

    private void getIndexDetailLimit() {
        mRequest.getSzStockMktBriefStatistics("all")
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribe(new BaseIiaNetObserver<BriefStatisticsBean>() {
                    @Override
                    public void onSuccess(BriefStatisticsBean result) {
                        mView.bindIndexDetail(result);
                    }

                    // Statistics failures are ignored, so the view keeps whatever it last bound.
                    @Override
                    public void doError(Throwable e) {

                    }
                });
    }
}
