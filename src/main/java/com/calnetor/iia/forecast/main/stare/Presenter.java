/*
 * Drives the market-watch screen. Each refresh method fetches one data set, runs it through the
 * shared IO-to-main transformer and the lifecycle binding, formats it and hands it to the view.
 * Each refresh first disposes the previous subscription of the same kind, so repeated calls drop
 * the older pending request, including the calls from the five-second refresh timer, which fires
 * all three refreshes at once. A successful intraday fetch also re-evaluates the market status
 * line and, while the status is 2, keeps a one-second countdown timer running until the remaining
 * time turns negative. stopAllTimer ends both timers.
 */
package com.calnetor.iia.forecast.main.stare;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.log.LogUtils;
import com.calnetor.common_utils.parse.GsonUtils;
import com.calnetor.common_view.inter.contract.IStatusContract;
import com.calnetor.iia.forecast.common.ForecastTimeUtils;
import com.calnetor.iia.forecast.common.Request;
import com.calnetor.iia.forecast.main.stare.bean.AreaChangeWrapperBean;
import com.calnetor.iia.forecast.main.stare.chart.LimitDataLoader;
import com.calnetor.iia.module_chart.areachange.AreaChangeBean;
import com.calnetor.iia.module_chart.areachange.AreaChangeDataLoader;
import com.calnetor.iia.module_chart.distribution.DistributionDataLoader;
import com.calnetor.iia.module_common.base.BaseIiaNetObserver;
import com.calnetor.iia.module_common.base.bean.BaseIiaBean;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.forecast.bean.BriefStaringBean;
import com.calnetor.irr.rrp_api.forecast.bean.BriefStatisticsBean;
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketStockService;
import com.calnetor.irr.rrp_api.robotmarket.bean.NewAreaMsg;
import com.calnetor.irr.rrp_api.robotmarket.bean.SocketAreaMsg;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockBean;
import com.calnetor.irr.rrp_api.servicestock.IStockKlineService;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

class Presenter implements IContract.IPresenter, IStatusContract.IStatusPresenter {

    /**
     * Supplies bindToLifecycle, so each request stream ends when the bound lifecycle does.
     */
    private LifecycleProvider<?> lifecycleProvider;
    private IContract.IView mView;

    /**
     * Filled by the ARouter inject call in the constructor; if it is null, refreshChangeMessage
     * substitutes an empty self-stock list.
     */
    @Autowired
    ISelfStockService selfStockService;

    /**
     * refreshChangeMessage calls this directly, so it must be injected before that method runs.
     */
    @Autowired
    IStockKlineService mKlineService;

    @Autowired
    IRobotMarketStockService mApiService;

    /**
     * Holds the last subscription of each request kind so that the next call of the same refresh
     * can dispose of it first.
     */
    private BaseIiaNetObserver<BriefStatisticsBean> growChartObserver;
    private BaseIiaNetObserver<BriefStaringBean> intraDayObserver;
    private BaseNetObserver<AreaChangeWrapperBean> changeMessageObserver;

    /**
     * The one-second countdown ticker. It is non-null only while running, because stopTimer nulls
     * it; refreshStatusTime relies on that to avoid starting a second ticker.
     */
    private Disposable timer;

    /**
     * The five-second ticker that reruns the intraday, change-message and distribution requests.
     */
    private Disposable refreshTimer;

    private Request request = new Request();

    private Context context;

    Presenter(Context context, LifecycleProvider<?> lifecycleProvider, IContract.IView view) {

        this.lifecycleProvider = lifecycleProvider;
        this.mView = view;
        this.context = context;

        // Injection has to happen here because every refresh method reads the @Autowired services.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void refreshIntraDay() {
        // Disposing the older intraday request keeps a slow response from overwriting a newer one.
        releaseObserver(intraDayObserver);
        intraDayObserver = request.getMktBriefStaring()
                .compose(RxJavaUtils.<BaseIiaBean<BriefStaringBean>>observableIoToMain())
                .compose(lifecycleProvider.<BaseIiaBean<BriefStaringBean>>bindToLifecycle())
                .subscribeWith(new BaseIiaNetObserver<BriefStaringBean>() {
                    @Override
                    public void doError(Throwable e) {
                        if (e == null) {
                            return;
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(BriefStaringBean data) {
                        // A null payload leaves both the index display and the status line
                        // untouched.
                        if (data == null) {
                            return;
                        }

                        setIntraDay(data);
                        // The status line and countdown are re-evaluated only after a successful
                        // intraday fetch or an explicit refreshStatusTime call.
                        refreshStatusTime();
                    }
                });
    }

    private void setIntraDay(BriefStaringBean data) {
        // The sign prefix follows chgPrice, while isChgUp follows chgPct. For example, chgPrice
        // 12.3 with chgPct 0.0123 gives "+12.30 +1.23%", and chgPrice -3.1 with chgPct -0.01 gives
        // "-3.10 -1.00%". The percent sign is appended outside the format string, so it needs no
        // escaping.
        String chgContent = String.format(
                data.getChgPrice() < 0 ? "%.2f %.2f" : "+%.2f +%.2f",
                data.getChgPrice(), data.getChgPct() * 100) + "%";
        String valueStr = String.format("%.2f", data.getPrice());
        boolean isChgUp = data.getChgPct() >= 0;
        mView.refreshIndexContent(valueStr, chgContent, isChgUp);
        // Without change data, the price line is still shown, but the limit counts and the limit
        // chart keep their previous values.
        if (data.getChgData() == null || data.getChgData().size() <= 0) {
            return;
        }
        // Only the last chgData entry is used: its v1 is passed as the limit-up value and its v2
        // as the limit-down value.
        String limitUpValue = String.valueOf(data.getChgData().get(data.getChgData().size() - 1).getV1());
        String limitDownValue = String.valueOf(data.getChgData().get(data.getChgData().size() - 1).getV2());
        mView.refreshStopContent(limitUpValue, limitDownValue);

        //设置涨跌停图表
        LimitDataLoader loader = new LimitDataLoader(context, data.getChgData());
        mView.refreshLimitChart(loader);

    }

    @Override
    public void getGrowDistributeChart() {
        releaseObserver(growChartObserver);
        growChartObserver = request.getSzStockMktBriefStatistics("all")
                .compose(RxJavaUtils.<BaseIiaBean<BriefStatisticsBean>>observableIoToMain())
                .compose(lifecycleProvider.<BaseIiaBean<BriefStatisticsBean>>bindToLifecycle())
                .subscribeWith(new BaseIiaNetObserver<BriefStatisticsBean>() {
                    @Override
                    public void doError(Throwable e) {
                        if (e == null) {
                            return;
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(BriefStatisticsBean data) {
                        // The u and d values are passed as the up and down totals. The
                        // distribution chart is rebuilt only when the dbl list is present;
                        // otherwise the previous chart stays.
                        String upValue = String.valueOf(data.getU());
                        String downValue = String.valueOf(data.getD());

                        mView.refreshGrowDistribute(upValue, downValue);

                        if (data.getDbl() != null){
                            mView.refreshGrowDistributeChart(new DistributionDataLoader(context, data.getDbl()));
                        }
                    }
                });

    }

    @Override
    public void refreshChangeMessage() {
        releaseObserver(changeMessageObserver);
        // The loading indicator goes up first and is taken down in doComplete.
        mView.showLoading();

        // The index time-sharing series for one fixed index code; zip needs one item from this
        // source before it can emit.
        Observable<TimeSharingBean> limitBeanObservable = mKlineService.getZhiShuTimeSharingDiagram("000001.ZICN");

        Observable<List<SelfStockBean>> selfStockObservable;
        if (selfStockService != null) {
            // The empty-list fallbacks let zip still emit when a service is absent, in which case
            // messages are matched against no self stocks.
            selfStockObservable = selfStockService.getSelfStocksSafe();
        } else {
            selfStockObservable = Observable.just(new ArrayList<SelfStockBean>());
        }

        Observable<List<NewAreaMsg>> msgObservable;
        if (mApiService != null) {
            msgObservable = mApiService.getNewAreaMsgs(0, false);
        } else {
            msgObservable = Observable.just(new ArrayList<NewAreaMsg>());
        }

        // zip pairs the first item of each source, in argument order, into one wrapper. If any
        // source errors, the whole stream errors; if any source completes without emitting, no
        // wrapper is produced.
        changeMessageObserver = Observable.zip(limitBeanObservable, msgObservable, selfStockObservable, new io.reactivex.functions.Function3<TimeSharingBean, List<NewAreaMsg>, List<SelfStockBean>, AreaChangeWrapperBean>() {
            @Override
            public AreaChangeWrapperBean apply(@io.reactivex.annotations.NonNull TimeSharingBean timeSharingBean, @io.reactivex.annotations.NonNull List<NewAreaMsg> newAreaMsgList, @io.reactivex.annotations.NonNull List<SelfStockBean> selfStockBeans) throws Exception {
                if (newAreaMsgList != null) {
                    for (NewAreaMsg msg : newAreaMsgList) {
                        // Each message's raw data string is parsed into a SocketAreaMsg, and
                        // initAbs is then given the self-stock list. RvWrapper later reads
                        // getLastAbs and getStockBeanAbsList from it.
                        msg.setSocketAreaMsg(GsonUtils.changeGsonToBean(msg.getData(), SocketAreaMsg.class));
                        msg.getSocketAreaMsg().initAbs(selfStockBeans);
                    }
                }

                AreaChangeBean bean = new AreaChangeBean();
                bean.setTimeSharingBean(timeSharingBean);
                bean.setNewAreaMsgs(newAreaMsgList);
                AreaChangeWrapperBean wrapperBean = new AreaChangeWrapperBean();
                wrapperBean.setAreaChangeBean(bean);
                // The chart loader is built inside the combiner, so the view receives a ready
                // loader together with its bean.
                wrapperBean.setLoader(new AreaChangeDataLoader(context, bean));
                return wrapperBean;
            }
        })
                .compose(RxJavaUtils.<AreaChangeWrapperBean>observableIoToMain())
                .compose(lifecycleProvider.<AreaChangeWrapperBean>bindToLifecycle())
                .subscribeWith(new BaseNetObserver<AreaChangeWrapperBean>() {
                    @Override
                    public void doError(Throwable e) {
                        if (e == null) {
                            return;
                        }
                        // The view is told about the failure before the stack trace is printed.
                        mView.onNetFail(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void doComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void doNext(AreaChangeWrapperBean data) {
                        if (data != null) {
                            mView.refreshChangeMessage(data);
                        } else {
                            mView.onNoDataFail();
                        }
                    }
                });

    }

    @Override
    public void refreshStatusTime() {
        // Only status 2 keeps the one-second countdown alive. Any other status stops it, and a
        // non-null timer prevents a second start while it runs.
        int timeStatus = ForecastTimeUtils.getTimeStatus(IiaTimeManager.INSTANCE.isTradeDay());
        handleStatusTime(timeStatus);

        // status 2: counting down to the market open
        if (timeStatus == 2) {
            if (timer == null) {
                startTimer();
            }
        } else {
            stopTimer();
        }
    }

    private void handleStatusTime(int mTimeStatus) {
        String time;
        String msg;
        switch (mTimeStatus) {
            // waiting for the open
            case 1:
                time = "距离开盘时间 " + ForecastTimeUtils.getFormatTime();
                msg = "小A 智能盯盘工作准备中...";
                break;

            // counting down to the open
            case 2:
                time = "距离开盘时间 " + ForecastTimeUtils.getSurplusTimeFormat();
                msg = "小A 智能盯盘工作准备中...";
                break;

            // trading (morning / afternoon)
            case 3:
            case 5:
                time = "已开盘 " + ForecastTimeUtils.getFormatTime();
                msg = "小A 智能盯盘，实时播报";
                break;

            // midday break
            case 4:
                time = "中午好 休市时间 " + ForecastTimeUtils.getFormatTime();
                msg = "小A 休息一会儿";
                break;

            // after the close
            case 6:
                time = "已收盘 " + ForecastTimeUtils.getFormatTime();
                msg = "小A 智能盯盘工作已结束";
                break;

            // holiday, market closed
            case 0:
                time = "节假日休市";
                msg = "节假日休市";
                break;

            default:
                time = "";
                msg = "";
                break;
        }

        // The last argument is true only for status 0, the holiday state.
        mView.refreshTime(time, msg, mTimeStatus == 0);

    }



    @Override
    public void stopAllTimer() {
        LogUtils.d("Stop all timer");
        stopTimer();
        stopRefreshTimer();
    }

    private void startTimer() {
        // Disposing first guarantees a single countdown subscription, even when this is called
        // while one is already running.
        stopTimer();
        // The timer ticks at once and then every second. Each tick re-renders the status as 2
        // until getSurplusTime goes negative. At that point it stops itself and renders whatever
        // status now applies, for example 3 once trading starts.
        timer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxJavaUtils.<Long>observableIoToMain())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (ForecastTimeUtils.getSurplusTime() < 0) {
                            stopTimer();

                            int timeStatus = ForecastTimeUtils.getTimeStatus(IiaTimeManager.INSTANCE.isTradeDay());
                            handleStatusTime(timeStatus);
                        } else {
                            handleStatusTime(2);
                        }
                    }
                });
    }

    private void stopTimer() {
        // Nulling the field after disposing is what lets refreshStatusTime see the timer as
        // stopped and start a new one later.
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
            timer = null;
        }
    }

    public void startRefreshTimer() {
        stopRefreshTimer();
        // The first tick fires immediately, so starting this timer also performs the initial load.
        // Each tick restarts all three requests and cancels any that are still pending from the
        // previous tick.
        refreshTimer = Observable.interval(0, 5, TimeUnit.SECONDS)
                .compose(RxJavaUtils.<Long>observableIoToMain())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        refreshIntraDay();
                        refreshChangeMessage();
                        getGrowDistributeChart();
                    }
                });
    }

    private void stopRefreshTimer() {
        if (refreshTimer != null && !refreshTimer.isDisposed()) {
            refreshTimer.dispose();
            refreshTimer = null;
        }
    }

    @Override
    public void start() {

    }

    /**
     * Only disposes the subscription; each caller overwrites its own field with the new
     * subscription right afterwards.
     */
    private void releaseObserver(Disposable observer) {
        if (observer != null && !observer.isDisposed()) {
            observer.dispose();
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads only the area-change messages, not the index or distribution
        // data.
        refreshChangeMessage();
    }

    @Override
    public void onDestroy() {

    }
}
