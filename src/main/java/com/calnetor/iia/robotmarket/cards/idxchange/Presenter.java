/*
 * Loads the data behind an index move card and hands it to the view. getIdxTimeSharingData turns
 * the move's start and end times into a date and an HH:mm window. It then serves the chart from
 * ChangeCache.IDX_INSTANCE when the key is present, or else calls request, which resolves the
 * index, fetches its time-sharing series, builds and caches a chart loader, and shows it.
 * getIdxTopN separately fetches the index's top entries. Each kind of request keeps a single
 * observer, and onDestroy disposes both.
 */
package com.calnetor.iia.robotmarket.cards.idxchange;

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
import com.calnetor.irr.rrp_api.servicestock.bean.IdxTopBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class Presenter implements IContract.IPresenter {

    @Autowired
    IStockKlineService mService;
    @Autowired
    IStockMarketService mStockMarketService;
    @Autowired
    IStockTableService mStockTableService;

    private IContract.IView mView;
    /**
     * Holds the subscription of the current chart request; releaseObserver disposes it and clears
     * it.
     */
    private BaseNetObserver<ChangeCardBean> mObserver;
    /**
     * Holds the subscription of the current top-N request. It is disposed before a new one starts
     * and in onDestroy.
     */
    private BaseNetObserver<IdxTopBean> mTopObserver;
    private Context context;

    public Presenter(Context context, IContract.IView view) {
        mView = view;
        this.context = context;
        ARouter.getInstance().inject(this);
    }

    @Override
    public void getIdxTimeSharingData(final String key, final String ticker, IndexChangeBean.DataBean dataBean) {
        long pt = dataBean.getPt();//指数异动发生的时间
        long ct = dataBean.getCt();
        // The date and the start time both come from pt, while ct supplies only the end time.
        final String date = TimeUtils.formatMillionSecond(pt, "yyyy-MM-dd");
        final String startTime = TimeUtils.formatMillionSecond(pt, "HH:mm");
        final String endTime = TimeUtils.formatMillionSecond(ct, "HH:mm");
        ChangeCardBean bean = ChangeCache.IDX_INSTANCE.get(key);
        if (bean != null) {
            // A cache hit still disposes any chart request in flight, so an earlier, slower
            // response cannot replace the cached chart.
            releaseObserver();
            mView.showChartData(bean);
        } else {
            request(key, ticker, startTime, endTime, date);
        }
    }

    @Override
    public void getIdxTopN(String ticker) {
        // Disposing the previous top-N subscription stops an older response from overwriting a
        // newer one.
        if (mTopObserver != null) {
            mTopObserver.dispose();
        }
        mTopObserver = Observable.just(ticker)
                .flatMap(new Function<String, ObservableSource<IdxTopBean>>() {
                    @Override
                    public ObservableSource<IdxTopBean> apply(@NonNull String idxCode) throws Exception {
                        // The index is resolved inside flatMap, so this table lookup runs when the
                        // chain is subscribed, not when the method is called.
                        StockBean indexStock = mStockTableService.queryIndex(idxCode, null);
                        return mStockMarketService.getIdxTopN(indexStock.getSecid(), 2, 1);
                    }
                })
                .compose(RxJavaUtils.<IdxTopBean>observableIoToMain())
                .subscribeWith(new BaseNetObserver<IdxTopBean>() {
                    @Override
                    public void doNext(IdxTopBean bean) {
                        // Only a successful response reaches the view. A failed response or an
                        // error leaves the bottom row as it was.
                        if (bean != null && bean.isSuccess()) {
                            mView.updateTopN(bean);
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

    public void request(final String key, String ticker, final String startTime, final String endTime, final String date) {
        // The previous chart request is disposed first, so only the latest key's result is shown.
        releaseObserver();
        mObserver = Observable.just(ticker)
                .flatMap(new Function<String, ObservableSource<TimeSharingBean>>() {
                    @Override
                    public ObservableSource<TimeSharingBean> apply(String idxCode) throws Exception {
                        StockBean idxStock = mStockTableService.queryIndex(idxCode, null);
                        // The series is fetched for the whole day given by date; the start and end
                        // times only shape the loader below.
                        return mService.getZhiShuTimeSharingDiagram(idxStock.getSecid(), date);
                    }
                })
                .map(new Function<TimeSharingBean, ChangeCardBean>() {
                    @Override
                    public ChangeCardBean apply(@NonNull TimeSharingBean bean) {
                        ParticularChangeDataLoader loader = new ParticularChangeDataLoader(context, new ParticularChangeBean(bean, startTime, endTime));
                        ChangeCardBean cardBean = new ChangeCardBean(bean, loader);
                        // Caching happens in map, before the result is delivered, so a later call
                        // with the same key can be served from the cache.
                        ChangeCache.IDX_INSTANCE.put(key, cardBean);
                        return cardBean;
                    }
                })
                .compose(RxJavaUtils.<ChangeCardBean>observableIoToMain())
                .subscribeWith(new BaseNetObserver<ChangeCardBean>() {
                    @Override
                    public void doNext(ChangeCardBean bean) {
                        mView.showChartData(bean);
                    }

                    @Override
                    public void doError(Throwable e) {
                        // Errors are only printed. noChartData is not called, so the chart keeps
                        // its current state.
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
        // Both subscriptions are disposed and cleared. The presenter stays usable afterwards,
        // because the request methods create new observers.
        releaseObserver();
        if (mTopObserver != null) {
            mTopObserver.dispose();
            mTopObserver = null;
        }
    }

    private void releaseObserver() {
        // dispose is skipped when the observer is already disposed, but the field is cleared
        // either way.
        if (mObserver != null && !mObserver.isDisposed()) {
            mObserver.dispose();
        }
        mObserver = null;
    }
}
