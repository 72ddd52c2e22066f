/*
 * Polls the stock list of one index and delivers it to a bean view as a SparseArray keyed by list
 * position. The constructor injects the stock service, so it must run before start. start cancels
 * any previous subscription and, on each tick of MarketTime.marketInterval, requests the window of
 * rows from `from` to `from+20`. Successful responses become a position-keyed array and also
 * update the total row count. stop ends polling, and setSortType changes the order that the next
 * start requests.
 */
package com.calnetor.iia.stockmarket.marketv3.index.stock;

import android.content.Context;
import android.util.SparseArray;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_view.inter.contract.IBeanContract;
import com.calnetor.common_view.presenter.BaseBeanPresenter;
import com.calnetor.iia.module_common.manager.time.MarketTime;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.servicestock.IStockService;
import com.calnetor.irr.rrp_api.servicestock.bean.IdxStockMkt;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

public class Presenter extends BaseBeanPresenter<SparseArray<IdxStockMkt.DataBean.CollectionBean>>{
    protected IStockService mStockService;
    /**
     * The sort key never changes here. Only the direction in mSortType is updated, by setSortType.
     */
    protected String mSortKey = "changePct";
    protected int mSortType = 1;
    /**
     * Total row count reported by the server. It stays 0 until the first successful response and
     * is read by the list adapter as its item count.
     */
    protected int mStockTotalCount = 0;

    protected String mIndexId = null;
    protected DisposableObserver mObserver;

    /**
     * constructor
     * @param parentView view
     * @param transformer transformer
     */
    public Presenter(final Context context
            , IBeanContract.IBeanView<SparseArray<IdxStockMkt.DataBean.CollectionBean>> parentView
            , LifecycleTransformer transformer, String indexId) {
        super(context, parentView, transformer);
        mIndexId = indexId;
        // Fills mStockService. start calls it without a null check, so this step must come first.
        ARouter.getInstance().inject(this);
    }

    /**
     * Only stores the direction, which takes effect at the next start. It also sends a
     * click-tracking event.
     */
    public void setSortType(int sortType){
        mSortType=sortType;

        Tracking.INSTANCE.getHelper().clickTrack(
                new ClickTrackInfo.Builder()
                        .setModuleId(9L)
                        .setPageId(6L)
                        .setName("涨跌幅").setClickId(1L)
                        .build()
        );
    }

    public void start(final int from) {
        // Disposing the old subscription first keeps a single polling stream. Without it, two
        // windows could overwrite each other in the view.
        stop();

        // onErrorResumeNext turns a failed request into an empty result. That tick is skipped and
        // polling continues instead of the whole stream ending.
        mObserver = MarketTime.marketInterval()
                .flatMap(aLong -> mStockService.getIdxStockMkt(mIndexId, mSortKey, mSortType, from, from+20)
                        .onErrorResumeNext(Observable.empty()))
                .filter(idxStockMkt -> idxStockMkt.isSuccess() && idxStockMkt.getData() != null)
                .compose(RxJavaUtils.observableIoToMain())
                .map(idxStockMkt -> {
                            // Keys start at `from`, so they are absolute list positions. For
                            // example, from=40 with 20 rows yields keys 40 to 59.
                            int pos = from;
                            if (idxStockMkt.isSuccess() && idxStockMkt.getData() != null) {
                                IdxStockMkt.DataBean bean = idxStockMkt.getData();
                                // Updated on every accepted response, so the adapter's item count
                                // follows the latest server total.
                                mStockTotalCount = bean.getSize();
                                SparseArray<IdxStockMkt.DataBean.CollectionBean> result = new SparseArray<>();
                                for (IdxStockMkt.DataBean.CollectionBean map : bean.getCollection()) {
                                    result.append(pos, map);
                                    pos++;
                                }
                                return result;
                            }
                            // Failed or empty-data responses are filtered out before this point.
                            return null;
                        })
                .compose(getLifecycleTransformer())
                .subscribeWith(new DisposableObserver<SparseArray<IdxStockMkt.DataBean.CollectionBean>>() {
                    @Override
                    public void onNext(SparseArray<IdxStockMkt.DataBean.CollectionBean> stockBean) {
                        // The view replaces its whole data set with this window.
                        mBeanView.setBean(stockBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public int getStockTotalCount(){
        return mStockTotalCount;
    }

    /**
     * Safe to call repeatedly. Nulling the field lets start tell that nothing is running.
     */
    public void stop() {
        if (mObserver != null && !mObserver.isDisposed()) {
            mObserver.dispose();
        }
        mObserver = null;
    }



}
