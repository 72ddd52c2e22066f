/*
 * Polls the data for one magic trend tab on a timer and hands each result to the view. The
 * constructor sets up a TimerInterval with 5000 milliseconds and a MarketTimeFilter, start
 * subscribes to it and stop halts it, and requests are issued only from its ticks. On each tick
 * four independent requests go out for the security that mPosition selects: index snapshot,
 * prediction, real-time data and chart data. A response with code 1 is unwrapped and bound to the
 * view, and a failure clears only its own section. Chart data also passes through the Model, whose
 * cached timestamp decides which chart request is sent.
 */
package com.calnetor.iia.stockmarket.magictrend;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.iia.module_common.manager.time.interval.TimerInterval;
import com.calnetor.iia.module_common.manager.time.interval.filter.MarketTimeFilter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.stockmarket.common.Request;
import com.calnetor.iia.stockmarket.common.bean.response.IndexSnapshotBean;
import com.calnetor.iia.stockmarket.common.bean.response.MagicTrendChartBean;
import com.calnetor.iia.stockmarket.common.bean.response.MagicTrendPredictBean;
import com.calnetor.iia.stockmarket.common.bean.response.MagicTrendRealTimeBean;

import io.reactivex.observers.DisposableObserver;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

class Presenter implements IContract.IPresenter {
    /**
     * Tab index resolved to a security id through TabParams.Companion.getSecIdAt on every request,
     * so all four sections always describe the same security.
     */
    private int mPosition;
    private IContract.IView mView;
    /**
     * Kept for the presenter's lifetime, so its chart cache carries over from one tick to the
     * next; a new Presenter starts with an empty cache.
     */
    private IContract.IModel mModel;
    private Request mRequest;
    private TimerInterval mTimerInterval;

    Presenter(IContract.IView view, int position) {
        ARouter.getInstance().inject(this);
        mPosition = position;
        mView = view;
        mModel = new Model();
        mRequest = new Request();

        mTimerInterval = new TimerInterval(0L, 5000L, TimeUnit.MILLISECONDS, false,  new MarketTimeFilter());
    }

    @Override
    public void start() {
        //1。指数行情
        //2. 实时趋势预测
        //3. 实时趋势性
        //4. 趋势图

        mTimerInterval.start(new DisposableObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                requestIndexMarket();
                requestPredictData();
                requestRealTimeData();
                requestChartData();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void stop() {
        // Only the timer is stopped here; requests already sent are left to complete.
        if (mTimerInterval != null) {
            mTimerInterval.stop();
        }
    }

    private void requestIndexMarket() {
        // getIndexSnapshot takes a list of ids, so the single id for this tab is wrapped in a
        // one-element list.
        mRequest.getIndexSnapshot(Collections.singletonList(TabParams.Companion.getSecIdAt(mPosition)))
                .map(indexSnapshotBeanIiaBaseResponse -> {
                    if (indexSnapshotBeanIiaBaseResponse.getCode() == 1) {
                        return indexSnapshotBeanIiaBaseResponse.getData();
                    }
                    return null;
                })
                .compose(mView.bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<IndexSnapshotBean>() {
                    @Override
                    public void doNext(IndexSnapshotBean indexSnapshotBean) {
                        if (indexSnapshotBean != null && !CollectionUtils.isEmpty(indexSnapshotBean.getSnapshotList())) {
                            if (!CollectionUtils.isEmpty(indexSnapshotBean.getSnapshotList())) {
                                mView.bindIndexMarketData(indexSnapshotBean.getSnapshotList().get(0));
                            } else {
                                mView.clearIndexMarketData();
                            }
                        } else {
                            mView.clearIndexMarketData();
                        }
                    }

                    @Override
                    public void doError(Throwable e) {
                        mView.clearIndexMarketData();
                    }

                    @Override
                    public void doComplete() {

                    }
                });


    }

    private void requestPredictData(){
        mRequest.getMagicTrendPredictData(TabParams.Companion.getSecIdAt(mPosition))
                .map(magicTrendPredictBeanIiaBaseResponse -> {
                    if (magicTrendPredictBeanIiaBaseResponse.getCode() == 1) {
                        return magicTrendPredictBeanIiaBaseResponse.getData();
                    }
                    return null;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(mView.bindToLifecycle())
                .subscribe(new BaseNetObserver<MagicTrendPredictBean>() {
                    @Override
                    public void doNext(MagicTrendPredictBean magicTrendPredictBean) {
                        mView.bindPredictData(magicTrendPredictBean);
                    }

                    @Override
                    public void doError(Throwable e) {
                        mView.clearPredictData();
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    private void requestRealTimeData(){
        mRequest.getMagicTrendRealTimeData(TabParams.Companion.getSecIdAt(mPosition))
                .map(magicTrendRealTimeBeanIiaBaseResponse -> {
                    if (magicTrendRealTimeBeanIiaBaseResponse.getCode() == 1) {
                        return magicTrendRealTimeBeanIiaBaseResponse.getData();
                    }
                    return null;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(mView.bindToLifecycle())
                .subscribe(new BaseNetObserver<MagicTrendRealTimeBean>() {
                    @Override
                    public void doNext(MagicTrendRealTimeBean magicTrendRealTimeBean) {
                        mView.bindRealTimeData(magicTrendRealTimeBean);
                    }

                    @Override
                    public void doError(Throwable e) {
                        mView.clearRealTimeData();
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    private void requestChartData() {
        // A cached timestamp of 0 selects the first form of the request, with both optional
        // arguments null. Once the Model holds a timestamp, the Model's bar time is sent as the
        // third argument.
        if (mModel.getCachedTimestamp() == 0) {
            mRequest.getMagicTrendChartData(TabParams.Companion.getSecIdAt(mPosition), null, null)
                    .map(magicTrendChartBeanRobotResponse -> {
                        if (magicTrendChartBeanRobotResponse.getCode() == 1) {
                            // The Model receives the raw chart data and returns the trend list
                            // that is bound, so the view shows whatever list the Model builds from
                            // its cache and this response.
                            return mModel.refreshCachedChartData(magicTrendChartBeanRobotResponse.getData());
                        }
                        return null;
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(mView.bindToLifecycle())
                    .subscribe(new BaseNetObserver<List<MagicTrendChartBean.Trend>>() {
                        @Override
                        public void doNext(List<MagicTrendChartBean.Trend> trendList) {
                            mView.bindChartData(trendList);
                        }

                        @Override
                        public void doError(Throwable e) {
                            mView.clearChartData();
                        }

                        @Override
                        public void doComplete() {

                        }
                    });
        } else {
            // Same pipeline as the first branch; only the third request argument differs.
            mRequest.getMagicTrendChartData(TabParams.Companion.getSecIdAt(mPosition), null, mModel.getBarTime())
                    .map(magicTrendChartBeanRobotResponse -> {
                        if (magicTrendChartBeanRobotResponse.getCode() == 1) {
                            return mModel.refreshCachedChartData(magicTrendChartBeanRobotResponse.getData());
                        }
                        return null;
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(mView.bindToLifecycle())
                    .subscribe(new BaseNetObserver<List<MagicTrendChartBean.Trend>>() {
                        @Override
                        public void doNext(List<MagicTrendChartBean.Trend> trendList) {
                            mView.bindChartData(trendList);
                        }

                        @Override
                        public void doError(Throwable e) {
                            mView.clearChartData();
                        }

                        @Override
                        public void doComplete() {

                        }
                    });
        }


    }
}
