/*
 * Polls one window of ranked concept rows and pushes it to the list as a SparseArray keyed by
 * absolute row position. start(skip) cancels any current subscription, then on each
 * MarketTime.marketInterval tick requests rows skip to skip + 20 with the current sort key and
 * sort type. A successful response also updates the total row count the list reports. stop
 * disposes the subscription, and the list calls it while scrolling.
 */
package com.calnetor.iia.stockmarket.marketv2.arearank;

import android.content.Context;
import android.util.SparseArray;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_view.inter.contract.IBeanContract;
import com.calnetor.common_view.presenter.BaseBeanPresenter;
import com.calnetor.iia.module_common.manager.time.MarketTime;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.stockmarket.common.Request;
import com.calnetor.iia.stockmarket.common.bean.response.ConceptSortBean;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

class Presenter extends BaseBeanPresenter<SparseArray<ConceptSortBean.CollectionBean>> {
    /**
     * Filled by ARouter.getInstance().inject(this) in the constructor.
     */
    @Autowired
    IStockTableService mStockTableService;

    /**
     * The current polling subscription, or null when stopped.
     */
    private DisposableObserver mObserver;
    private Request mRequest;
    private String mSortKey;
    private String mSortType;
    /**
     * Row count given to the adapter. It starts at 1000 so the list has rows before the first
     * response, and changes only on the main thread in onNext.
     */
    private int mAreaTotalCount;
    /**
     * Written in map, off the main thread, and read in onNext on the main thread, hence volatile.
     */
    private volatile int mPendingTotalCount;

    Presenter(Context context, IBeanContract.IBeanView<SparseArray<ConceptSortBean.CollectionBean>> iBeanView, LifecycleTransformer lifecycleTransformer) {
        super(context, iBeanView, lifecycleTransformer);
        ARouter.getInstance().inject(this);
        mAreaTotalCount = 1000;
        mPendingTotalCount = mAreaTotalCount;
        // Default order: key "upCount", type "down". The fragment's sort header replaces both
        // through the setters.
        mSortKey = "upCount";
        mSortType = "down";
        mRequest = new Request();
    }

    public void setSortKey(String sortKey) {
        mSortKey = sortKey;
    }

    public void setSortType(String sortType) {
        mSortType = sortType;
    }

    public int getAreaTotalCount() {
        return mAreaTotalCount;
    }

    public void start(final int skip) {
        // only one polling subscription at a time
        stop();
        mObserver = MarketTime.marketInterval()
                .flatMap(aLong -> mRequest.getConceptAreaSort(mSortKey, mSortType, skip, skip + 20)
                        .onErrorResumeNext(Observable.empty()))
                .map(conceptSortRobotResponse -> {
                    int skipPosition = skip;
                    if (conceptSortRobotResponse.isSuccess() && conceptSortRobotResponse.getData() != null
                            && conceptSortRobotResponse.getData().getCollection() != null) {
                        List<ConceptSortBean.CollectionBean> beanList = conceptSortRobotResponse.getData().getCollection();
                        mPendingTotalCount = conceptSortRobotResponse.getData().getSize();
                        SparseArray<ConceptSortBean.CollectionBean> selectMarketBeanSparseArray = new SparseArray<>();
                        for (ConceptSortBean.CollectionBean bean : beanList) {
                            // Keys are absolute positions: for skip = 40 and three beans, the
                            // array holds keys 40, 41 and 42, and every other row reads as empty.
                            selectMarketBeanSparseArray.append(skipPosition, bean);
                            skipPosition++;
                        }
                        return selectMarketBeanSparseArray;
                    }
                    // A failed or empty response maps to an empty array, which is then handed to setBean.
                    return new SparseArray<ConceptSortBean.CollectionBean>();
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribeWith(new DisposableObserver<SparseArray<ConceptSortBean.CollectionBean>>() {
                    @Override
                    public void onNext(SparseArray<ConceptSortBean.CollectionBean> collectionBeanSparseArray) {
                        // The pending count is applied just before setBean, on the main thread, so
                        // getItemCount and the new data change together.
                        mAreaTotalCount = mPendingTotalCount;
                        mBeanView.setBean(collectionBeanSparseArray);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Can be called repeatedly. Disposing ends the interval and any request still in flight, and
     * clearing the field marks the presenter as stopped.
     */
    public void stop() {
        if(mObserver != null && !mObserver.isDisposed()) {
            mObserver.dispose();
        }
        mObserver = null;
    }
}
