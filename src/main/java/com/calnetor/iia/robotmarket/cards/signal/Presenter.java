/*
 * Presenter for the multi-day signal card. It serves chart data from the shared Cache when the key
 * is present; otherwise it takes the request path, which puts the view into its loading state and
 * releases any earlier observer. It holds at most one BaseNetObserver, and onDestroy releases it.
 */
package com.calnetor.iia.robotmarket.cards.signal;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.iia.robotmarket.cards.BaseCardBean;
import com.calnetor.irr.rrp_api.servicestock.IStockKlineService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;

public class Presenter implements IContract.IPresenter {
    IStockKlineService mService;
    IStockTableService mTableService;
    private IContract.IView mView;
    private Context context;
    private BaseNetObserver<MultiDaysSignalCardBean> mObserver;

    public Presenter(Context context, IContract.IView view) {
        mView = view;
        this.context = context;
        ARouter.getInstance().inject(this);
    }

    @Override
    public void getKLineData(String key, String ticker, final BaseCardBean<MultiDaysSignalBean.DataBean> cardBean) {
        // On a cache hit the view gets the data straight away and never shows the loading state.
        MultiDaysSignalCardBean cardBean1 = Cache.INSTANCE.get(key);
        if(cardBean1 != null){
            mView.showChartData(cardBean1);
        }else {
            request(key, ticker ,cardBean);
        }
    }

    private void request(String key, String ticker, final BaseCardBean<MultiDaysSignalBean.DataBean> cardBean) {
        mView.showChartLoading();
        // Disposing the previous observer keeps a result from an earlier bind from reaching the
        // view after the holder has been rebound.
        releaseObserver();
    }

    @Override
    public void onDestroy() {
        releaseObserver();
    }

    /**
     * Can be called any number of times; resetting the field to null makes later calls skip the
     * dispose.
     */
    private void releaseObserver() {
        if (mObserver != null && !mObserver.isDisposed()) {
            mObserver.dispose();
        }
        mObserver = null;
    }
}
