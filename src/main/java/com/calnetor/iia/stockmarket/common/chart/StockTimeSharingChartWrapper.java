/*
 * Loads time-sharing data for one security and pushes it into the chart. start stores the id and
 * calls refresh, which disposes any earlier subscription. refresh then chains a statistics
 * request, read only for the suspension flag, into a time-sharing request. During market hours
 * this pair repeats every 5 seconds; otherwise it runs once. Each result becomes a
 * TimeSharingChartBean on the main thread and goes to setLoader with the latest flag, and stop
 * disposes the subscription. Both service fields must be injected before start, since refresh
 * calls them directly.
 */
package com.calnetor.iia.stockmarket.common.chart;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.stockmarket.common.bean.TimeSharingChartBean;
import com.calnetor.iia.stockmarket.common.chart.view.AbstractTimeSharingChartWrapper;
import com.calnetor.irr.rrp_api.servicestock.IStockKlineService;
import com.calnetor.irr.rrp_api.servicestock.IStockMarketService;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class StockTimeSharingChartWrapper extends AbstractTimeSharingChartWrapper {

    /**
     * Filled through ARouter injection, and refresh dereferences both service fields without a
     * null check.
     */
    @Autowired
    IStockMarketService mMarketService;
    @Autowired
    IStockKlineService mKlineService;
    /**
     * refresh calls stop before assigning a new chain, so through these two methods at most one
     * chain stays alive.
     */
    protected BaseNetObserver<TimeSharingChartBean> mObserver;

    /**
     * Updated from every statistics response, so it reflects the latest known suspension state of
     * the current security.
     */
    private boolean mIsSuspension = false;
    /**
     * Set by start and read inside the request lambdas each time they run.
     */
    private String mSecId;

    public StockTimeSharingChartWrapper(@NonNull Context context) {
        super(context);
    }

    public StockTimeSharingChartWrapper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StockTimeSharingChartWrapper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void start(String secId) {
        mSecId = secId;
        refresh();
    }

    public void refresh() {
        // Disposing first keeps an earlier poll from delivering data for a previous id after the
        // new stream starts.
        stop();

        Observable<TimeSharingBean> observable = null;
        // The market-hours check runs only once per refresh. If the market opens or closes later,
        // the mode stays the same until refresh is called again. The interval starts at 0, so the
        // first request fires at once. Because flatMap merges inner streams, a slow response may
        // still be in flight when the next tick's request starts.
        if (TimeUtils.judgeInOPenMarket()) {
            // poll every 5 seconds while the market is open
            observable = Observable.interval(0L, 5L, TimeUnit.SECONDS)
                    .flatMap(time -> mMarketService.stockMktStatistics(mSecId)
                            .onErrorResumeNext(Observable.empty()))
                    .flatMap(listBaseRrpBean -> {
                    // The flag is true only for a successful response whose statistics report
                    // suspension 1. A failed response or missing data sets it to false.
                    mIsSuspension = listBaseRrpBean.isSuccess() && listBaseRrpBean.getData() != null && listBaseRrpBean.getData().getStatistics() != null &&
                            listBaseRrpBean.getData().getStatistics().getSuspension() == 1;
                    return mKlineService.getStockTimeSharingDiagram(mSecId)
                            .onErrorResumeNext(Observable.empty());
                    });
        } else {
            // Outside market hours there is one request pair and no onErrorResumeNext, so a
            // failure reaches doError and ends the stream.
            observable = mMarketService.stockMktStatistics(mSecId).flatMap(listBaseRrpBean -> {
                mIsSuspension = listBaseRrpBean.isSuccess() && listBaseRrpBean.getData() != null && listBaseRrpBean.getData().getStatistics() != null &&
                        listBaseRrpBean.getData().getStatistics().getSuspension() == 1;
                return mKlineService.getStockTimeSharingDiagram(mSecId);
            });
        }


        // The chart bean is built on the main thread after observableIoToMain, and each result
        // replaces the chart data. A failed request while polling is skipped until the next tick;
        // other errors are swallowed, which ends the stream without any visible change.
        mObserver = observable.compose(RxJavaUtils.observableIoToMain())
                .map((Function<TimeSharingBean, TimeSharingChartBean>) timeSharingBean -> new TimeSharingChartBean(mContext, timeSharingBean))
                .subscribeWith(new BaseNetObserver<TimeSharingChartBean>() {
                    @Override
                    public void doNext(TimeSharingChartBean timeSharingChartBean) {
                        // The flag passed here is whatever the most recent statistics response
                        // left in mIsSuspension.
                        setLoader(timeSharingChartBean, mIsSuspension);
                    }

                    @Override
                    public void doError(Throwable e) {
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    @Override
    public void stop() {
        // Disposing only when not already disposed, then nulling the field, makes a second stop
        // call do nothing.
        if (null != mObserver && !mObserver.isDisposed()) {
            mObserver.dispose();
        }
        mObserver = null;
    }


}
