/*
 * Serves one area-change holder as its presenter. getTimeSharingData shows a chart from the shared
 * area cache when the key is present. Otherwise it shows loading and requests the time-sharing
 * diagram, turns it into a loader and caches it under that key. getAreaTopN fetches the area's top
 * stocks separately. Each kind of request keeps one observer, disposed before a new one starts and
 * again in onDestroy, so stale responses do not reach the view.
 */
package com.calnetor.iia.robotmarket.cards.areachange;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.module_chart.particularchange.ParticularChangeBean;
import com.calnetor.iia.module_chart.particularchange.ParticularChangeDataLoader;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.robotmarket.cards.ChangeCache;
import com.calnetor.iia.robotmarket.cards.ChangeCardBean;
import com.calnetor.irr.rrp_api.servicestock.IStockKlineService;
import com.calnetor.irr.rrp_api.servicestock.IStockMarketService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.AreaTopBean;

import io.reactivex.Observable;

/**
 * Loads chart data and the sector's top stocks for one holder; both requests are kept and can be
 * disposed.
 */
public class Presenter implements IContract.IPresenter {

    private IContract.IView mView;
    @Autowired
    IStockKlineService mService;

    @Autowired
    IStockTableService mStockTableService;

    @Autowired
    IStockMarketService mStockMarketService;

    private Context context;
    /**
     * Only one chart request and one top-list request are live at a time; each field holds the
     * latest subscription.
     */
    private BaseNetObserver<ChangeCardBean> mObserver;
    private BaseNetObserver<AreaTopBean> mTopObserver;

    public Presenter(Context context, IContract.IView view) {
        mView = view;
        this.context = context;
        ARouter.getInstance().inject(this);
    }

    @Override
    public void getTimeSharingData(String key, String ticker, AreaChangeBean.DataBean databean) {

        // pt gives both the request date and the start time, and ct only the end time. For
        // example, a pt at 09:45 and a ct at 10:15 give stTime "09:45" and edTime "10:15".
        long pt = databean.getPt();
        long ct = databean.getCt();
        String stTime, edTime;
        String stDate = TimeUtils.formatMillionSecond(pt, "yyyy-MM-dd");
        stTime = TimeUtils.formatMillionSecond(pt, "HH:mm");
        edTime = TimeUtils.formatMillionSecond(ct, "HH:mm");

        ChangeCardBean changeCardBean = ChangeCache.AREA_INSTANCE.get(key);
        if (changeCardBean != null) {
            // A cache hit still disposes any chart request in flight, so an older response cannot
            // replace the cached chart afterwards.
            releaseObserver();
            mView.showChartData(changeCardBean);
        } else {
            mView.showLoading();
            request(key,ticker, stTime, edTime, stDate);
        }
    }

    public void request(String key, String ticker, String stTime, String edTime, String stDate) {
        releaseObserver();
        mObserver = mService.getStockTimeSharingDiagram(ticker, stDate)
                .map(date -> {
                    ParticularChangeDataLoader date2 = new ParticularChangeDataLoader(
                            context,
                            new ParticularChangeBean(date, stTime, edTime));
                    ChangeCardBean changeCardBean = new ChangeCardBean(date, date2);
                    // The result is cached under key as soon as it is built, so a later bind with
                    // the same key skips the network and the loading state.
                    ChangeCache.AREA_INSTANCE.put(key, changeCardBean);
                    return changeCardBean;
                }).compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(new BaseNetObserver<ChangeCardBean>() {
                    @Override
                    public void doNext(ChangeCardBean responseBody) {

                        mView.showChartData(responseBody);
                    }

                    // On failure, loading is hidden and the chart cleared. On success, the loading
                    // state is hidden only when the stream completes.
                    @Override
                    public void doError(Throwable e) {
                        mView.hideLoading();
                        mView.noChartData();
                    }

                    @Override
                    public void doComplete() {
                        mView.hideLoading();
                    }
                });
    }


    @Override
    public void getAreaTopN(String areaCode) {
        if (mTopObserver != null && !mTopObserver.isDisposed()) {
            mTopObserver.dispose();
        }
        mTopObserver = Observable.just(areaCode).flatMap(t -> {
            // The view fills at most two slots from this result.
            return mStockMarketService.getAreaTopN(t, 2, 1);
        })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(new BaseNetObserver<AreaTopBean>() {
                    @Override
                    public void doNext(AreaTopBean areaTopBean) {
                        // Failed or null responses leave the bottom row unchanged, which is why
                        // updateTopN needs no null check on its argument.
                        if (areaTopBean != null && areaTopBean.isSuccess()) {
                            mView.updateTopN(areaTopBean);
                        }
                    }

                    @Override
                    public void doError(Throwable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }


    @Override
    public void onDestroy() {
        releaseObserver();
        if (mTopObserver != null && !mTopObserver.isDisposed()) {
            mTopObserver.dispose();
        }
    }


    private void releaseObserver() {
        if (mObserver != null && !mObserver.isDisposed()) {
            mObserver.dispose();
        }
        // Clearing the field lets a later call see that no chart request is pending.
        mObserver = null;
    }

}
