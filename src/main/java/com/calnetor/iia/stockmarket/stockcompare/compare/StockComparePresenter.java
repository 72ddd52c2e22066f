/*
 * Drives the comparison page of one stock. start registers the presenter on the bus once and calls
 * load, and each saved filter event calls load again. load cancels the previous chain, gets the
 * stock's report periods from StockComparingManager or requests and stores them, then requests the
 * figures with the manager's current level, year, type and column parameters. The work runs off
 * the main thread and the result is handed to the bean view on it. onDestroy cancels any running
 * load and unregisters from the bus.
 */
package com.calnetor.iia.stockmarket.stockcompare.compare;

import android.content.Context;

import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_view.inter.contract.IBeanContract;
import com.calnetor.common_view.presenter.BaseBeanPresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.stockmarket.common.Request;
import com.calnetor.iia.stockmarket.stockcompare.common.StockComparingManager;
import com.calnetor.iia.stockmarket.stockcompare.common.StockCompareFilterChangeEvent;
import com.calnetor.iia.stockmarket.stockcompare.common.bean.StockComparingBean;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

/**
 * Loads the peer comparison of one stock: the report periods first (once per stock), then the
 * figures for the saved period, industry level and columns; loads again when a filter is saved.
 */
class StockComparePresenter extends BaseBeanPresenter<StockComparingBean.StockComparisonDataInfoBean> {

    /**
     * Key for the report periods cached in StockComparingManager, and the stock sent in both
     * requests.
     */
    private final String mTicker;
    private final Request mRequest = new Request();
    /**
     * The running load; stop disposes it so that an earlier reply cannot arrive after a reload and
     * overwrite the newer result.
     */
    private DisposableObserver<StockComparingBean.StockComparisonDataInfoBean> mObserver;
    /**
     * Keeps repeated start calls from registering twice, and lets onDestroy unregister only after
     * a registration.
     */
    private boolean mRegistered;

    StockComparePresenter(Context context, IBeanContract.IBeanView<StockComparingBean.StockComparisonDataInfoBean> beanView,
                          String ticker, LifecycleTransformer transformer) {
        super(context, beanView, transformer);
        mTicker = ticker;
    }

    public void start() {
        if (!mRegistered) {
            BusManager.getBus().register(this);
            mRegistered = true;
        }
        load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onFilterChanged(StockCompareFilterChangeEvent event) {
        // The filters have already been saved in StockComparingManager, so this load reads the new
        // values.
        load();
    }

    private void load() {
        // Cancels the load still running before a new one starts.
        stop();
        mBeanView.showLoading();
        Observable<Boolean> typeLoaded;
        // Periods are cached per stock, so only the first load of a stock requests them.
        if (StockComparingManager.INSTANCE.isStockTypeLoaded(mTicker)) {
            typeLoaded = Observable.just(true);
        } else {
            typeLoaded = mRequest.getStockComparisonReportDate(mTicker).map(response -> {
                StockComparingManager.INSTANCE.setType(mTicker, response.getData());
                // Reads the loaded state back from the manager instead of assuming true, so the
                // outcome depends on what setType kept from the reply.
                return StockComparingManager.INSTANCE.isStockTypeLoaded(mTicker);
            });
        }
        mObserver = typeLoaded
                .flatMap(loaded -> {
                    // Without periods no data request is made; an empty reply moves on, the map
                    // turns it into an empty bean, and onNext shows no data.
                    if (!loaded) {
                        return Observable.just(new BaseRoboBean<StockComparingBean>(0, null, null));
                    }
                    StockComparingManager manager = StockComparingManager.INSTANCE;
                    // All filter parameters are read here, when the periods are known, so a filter
                    // saved while the period request was running is already used.
                    return mRequest.getStockComparisonData(mTicker, manager.levelParams(), manager.yearParams(),
                            manager.typeParams(), manager.columnParams(0));
                })
                .map(response -> {
                    StockComparingBean bean = response.getData();
                    // Replaces a missing body with an empty bean so that onNext never receives
                    // null.
                    if (bean == null || bean.getStockComparisonDataInfo() == null) {
                        return new StockComparingBean.StockComparisonDataInfoBean();
                    }
                    return bean.getStockComparisonDataInfo();
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribeWith(new DisposableObserver<StockComparingBean.StockComparisonDataInfoBean>() {
                    @Override
                    public void onNext(StockComparingBean.StockComparisonDataInfoBean bean) {
                        // The first row is the stock itself, so a reply without it has no data.
                        if (bean.getDataList() == null || bean.getDataList().isEmpty()) {
                            mBeanView.onNoDataFail();
                        } else {
                            mBeanView.onNormal();
                            mBeanView.setBean(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in either request or in setType ends here as a network
                        // failure.
                        mBeanView.onNetFail(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Can be called when nothing is running; the reference is cleared either way.
     */
    private void stop() {
        if (mObserver != null && !mObserver.isDisposed()) {
            mObserver.dispose();
        }
        mObserver = null;
    }

    /**
     * Must follow start on the same instance, so that the bus drops its reference and no reload
     * runs after the page is gone.
     */
    public void onDestroy() {
        stop();
        if (mRegistered) {
            BusManager.getBus().unregister(this);
            mRegistered = false;
        }
    }
}
