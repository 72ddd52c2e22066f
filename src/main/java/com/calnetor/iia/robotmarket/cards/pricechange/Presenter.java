/*
 * Supplies the chart for a price-change card: given the card's start and end timestamps, it either
 * serves a cached chart for the card's key or loads a new one. Loading maps the ticker to its
 * stock record, fetches that day's time-sharing data by secid, and wraps it with a loader for the
 * start-to-end window. It then caches the result and hands it to the view on the main thread. Only
 * one request per presenter is live at a time, and onDestroy cancels it.
 */
package com.calnetor.iia.robotmarket.cards.pricechange;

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
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class Presenter implements IContract.IPresenter{
    private IContract.IView mView;
    /**
     * The single in-flight request; it is replaced on every load and cleared by releaseObserver.
     */
    private BaseNetObserver<ChangeCardBean> mObserver;
    private Context context;

    //异动图生成需要K线接口
    @Autowired
    IStockKlineService mService;

    //表格接口，由股票代码查询股票信息
    @Autowired
    IStockTableService mStockTableService;

    public Presenter(Context context, IContract.IView mView){
        this.mView=mView;
        this.context=context;
        ARouter.getInstance().inject(this);
    }

    @Override
    public void getTimeSharingData(final String uniqueKey,String ticker, PriceChangeBean.DataBean data) {
        String stockCode=ticker;
        long startTimeStamp=data.getPt();
        long endTimeStamp=data.getCt();
        final String fDate=TimeUtils.formatMillionSecond(startTimeStamp, "yyyy-MM-dd");
        final String fStartTimeStr=TimeUtils.formatMillionSecond(startTimeStamp, "HH:mm");
        final String fEndTimeStr=TimeUtils.formatMillionSecond(endTimeStamp, "HH:mm");

        ChangeCardBean cache = ChangeCache.PRICE_INSTANCE.get(uniqueKey);
        // A cache hit still releases any running request so its late result cannot replace the
        // cached chart, and it hides loading in case an earlier load showed it.
        if (null != cache) {
            releaseObserver();
            mView.hideLoading();
            mView.showChartData(cache);
        } else {
            request(uniqueKey, stockCode, fStartTimeStr, fEndTimeStr,fDate);
        }
    }

    private void request(final String uniqueKey,final String stockCode,final String fStartTimeStr,final String fEndTimeStr,final String fDate) {
        // Cancelling the previous subscription before showing loading means only the newest
        // request can drive the view.
        releaseObserver();
        mView.showLoading();
        //stock code-->secid
        mObserver = Observable.just(stockCode)
                .flatMap(new Function<String, ObservableSource<TimeSharingBean>>() {
                    @Override
                    public ObservableSource<TimeSharingBean> apply(String stockCode) throws Exception {
                        // Blocking lookup run on the I/O scheduler; if queryStock returns null,
                        // getSecid() throws and the error reaches doError.
                        StockBean bean = mStockTableService.queryStock(stockCode, null);
                        return mService.getStockTimeSharingDiagram(bean.getSecid(), fDate);
                    }
                })
                .map(new Function<TimeSharingBean, ChangeCardBean>() {
                    @Override
                    public ChangeCardBean apply(TimeSharingBean bean) throws Exception {
                        ParticularChangeDataLoader loader = new ParticularChangeDataLoader(context,new ParticularChangeBean(bean, fStartTimeStr, fEndTimeStr));
                        ChangeCardBean realChartData = new ChangeCardBean(bean, loader);
                        // Caching happens on the worker before delivery, so a request cancelled
                        // after this point still leaves its chart for the next bind with the same
                        // key.
                        ChangeCache.PRICE_INSTANCE.put(uniqueKey, realChartData);
                        return realChartData;
                    }
                })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(new BaseNetObserver<ChangeCardBean>() {
                    @Override
                    public void doNext(ChangeCardBean bean) {
                        mView.showChartData(bean);
                    }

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
    public void onDestroy() {
        releaseObserver();
    }

    /**
     * Repeatable: a null or already disposed observer is skipped, and the field is nulled either
     * way.
     */
    private void releaseObserver() {
        if (mObserver != null && !mObserver.isDisposed()) {
            mObserver.dispose();
        }
        mObserver = null;
    }
}
