/*
 * Each start(skip) replaces any running poll with a new one, driven by MarketTime.marketInterval
 * ticks. Every tick fetches rows skip to skip + 20 in the current sort. The map step turns the
 * reply into a SparseArray keyed by absolute row position and records the ranking's size in
 * mPendingTotalCount. onNext then copies that size into mStockTotalCount on the main thread and
 * hands the rows to the view, so getStockTotalCount changes together with the rows it describes.
 * stop ends the poll.
 */
package com.calnetor.iia.stockmarket.marketv2.hsrank;

import android.content.Context;
import android.util.SparseArray;

import com.calnetor.common_view.inter.contract.IBeanContract;
import com.calnetor.common_view.presenter.BaseBeanPresenter;
import com.calnetor.iia.module_common.manager.time.MarketTime;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.stockmarket.common.Request;
import com.calnetor.iia.stockmarket.common.bean.HsMarketRankNetBean;
import com.calnetor.iia.stockmarket.marketv2.common.MarketTabEnum;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * The stock ranking of one market (HS, KC, HK): polls, while the market is open, a 20-row window
 * of the ranking (whitelist/stock/ranking, type = the market's name) from the first visible row,
 * keyed by absolute list position as the list adapter reads it.
 */
class Presenter extends BaseBeanPresenter<SparseArray<HsMarketRankNetBean.DataBean>> {

    private final Request mRequest;
    private final MarketTabEnum mMarketType;
    private DisposableObserver<SparseArray<HsMarketRankNetBean.DataBean>> mObserver;
    /**
     * Without a setter call the ranking sorts by change percent, high to low, which is the same
     * key and type that RankSortKeyUtils falls back to.
     */
    private String mSortKey = "CHANGE_PCT_RISE";
    private String mSortType = "D";
    private int mStockTotalCount;
    /**
     * Volatile because the map step writes it off the main thread and onNext reads it on the main
     * thread.
     */
    private volatile int mPendingTotalCount;

    Presenter(Context context, IBeanContract.IBeanView<SparseArray<HsMarketRankNetBean.DataBean>> beanView,
              LifecycleTransformer lifecycleTransformer, MarketTabEnum marketType) {
        super(context, beanView, lifecycleTransformer);
        // A null tab falls back to HS; the tab's name() is sent as the request's market type.
        mMarketType = marketType == null ? MarketTabEnum.HS : marketType;
        mRequest = new Request();
    }

    /**
     * start's request lambda reads this field at every tick instead of capturing it, so later
     * polls pick up a new key without a restart.
     */
    public void setSortKey(String sortKey) {
        mSortKey = sortKey;
    }

    public void setSortType(String sortType) {
        mSortType = sortType;
    }

    /** The number of rows the list shows: the ranking's size from the last reply. */
    public int getStockTotalCount() {
        return mStockTotalCount;
    }

    public void start(final int skip) {
        // Only one poll runs at a time; calling start again with a new skip moves the window.
        stop();
        mObserver = MarketTime.marketInterval()
                .flatMap(aLong -> mRequest.fetchHsRank(mSortKey, mSortType, skip, skip + 20, mMarketType.name())
                        .onErrorResumeNext(Observable.empty()))
                .map(bean -> {
                    SparseArray<HsMarketRankNetBean.DataBean> rows = new SparseArray<>();
                    if (bean.getCode() == 1 && bean.getData() != null && bean.getData().getList() != null) {
                        List<HsMarketRankNetBean.DataBean> list = bean.getData().getList();
                        // The count never falls below the last row received; for skip 40 with 20
                        // rows and a reported size of 30, it becomes 60.
                        mPendingTotalCount = Math.max(bean.getData().getSize(), skip + list.size());
                        // Keys are absolute list positions: skip 40 fills keys 40 to 59.
                        int position = skip;
                        for (HsMarketRankNetBean.DataBean item : list) {
                            rows.append(position, item);
                            position++;
                        }
                    }
                    // A reply with a code other than 1 or no list gives an empty array, which
                    // onNext still delivers while the count stays as it was.
                    return rows;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribeWith(new DisposableObserver<SparseArray<HsMarketRankNetBean.DataBean>>() {
                    @Override
                    public void onNext(SparseArray<HsMarketRankNetBean.DataBean> rows) {
                        // Copied here, on the main thread, so the count and the delivered rows
                        // change in the same step.
                        mStockTotalCount = mPendingTotalCount;
                        mBeanView.setBean(rows);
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
     * Can be called when nothing was started or the poll is already disposed; clearing the field
     * leaves start with a clean slate.
     */
    public void stop() {
        if (mObserver != null && !mObserver.isDisposed()) {
            mObserver.dispose();
        }
        mObserver = null;
    }
}
