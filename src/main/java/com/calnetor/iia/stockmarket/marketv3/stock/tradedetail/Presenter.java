/*
 * Loads a stock's tick-by-tick trade rows page by page and keeps them current by polling.
 * startRequest fetches pages in the "down" direction, paging on the datatime of the last row held.
 * A successful first page records the newest datatime in mDataTime and starts a 3-second "up"
 * poll, which prepends newer rows and moves mDataTime forward. A second 3-second timer, started by
 * the caller, polls market statistics for the header and sets the shared previous close that row
 * colors depend on. cancelTimer stops both polls.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.tradedetail;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.stockmarket.common.BaseTimerNetObserver;
import com.calnetor.iia.stockmarket.common.Request;
import com.calnetor.iia.stockmarket.common.bean.response.TradeDetailBean;
import com.calnetor.iia.stockmarket.common.bean.response.TradeDetailBean.DataBean.MemberData;
import com.calnetor.irr.rrp_api.servicestock.IStockMarketService;
import com.calnetor.irr.rrp_api.servicestock.bean.IndexMktStatisticsBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

class Presenter extends BasePagePresenter<MemberData> {
    /**
     * Package-private so the ARouter injector in this package can assign it. It stays null until
     * the constructor's inject call.
     */
    @Autowired
    IStockMarketService mStockMarketService;

    private final Request mRequest;
    private final IContract.IHeaderView mView;
    private final String mSecId;
    /**
     * Anchor datatime for the "up" poll. The poll reads it on every tick, so each time it moves
     * forward the next request follows.
     */
    private String mDataTime;
    /**
     * Handle for the statistics poll; mTradeDisposable holds the trade-detail poll. Each is set to
     * null once it is disposed.
     */
    private Disposable mTimer;
    private Disposable mTradeDisposable;
    /**
     * Stays at 0 until a statistics response supplies a positive previous close. While it is not
     * positive, every statistics tick tries again.
     */
    private double mPrevClosePrice;

    Presenter(Context context, IPageContract.IPageView<MemberData> view, LifecycleTransformer transformer, IContract.IHeaderView v, String secId) {
        super(context, view, transformer);
        mView = v;
        mSecId = secId;
        mRequest = new Request();
        // Fills mStockMarketService, which getStockInfo calls on every statistics tick.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void start() {
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int page, int pageSize) {
        // The loading indicator appears only when nothing is shown yet, so paging or reloading
        // over existing rows does not blank the list.
        if (mPageView.getList() == null || mPageView.getList().isEmpty()) {
            mPageView.showLoading();
        }

        if (page == 1) {
            mDataTime = "";
        }

        String directionType = "down";
        String dataTime = mDataTime;
        // Later pages continue from the oldest row held, sending the last row's datatime with
        // direction "down"; page 1 sends the empty anchor.
        if (page > 1) {
            MemberData data = mPageView.getList().get(mPageView.getList().size() - 1);
            dataTime = data.getDatatime();
        }

        mRequest.getStockTradeDetail(mSecId, dataTime, directionType)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribe(new BaseNetObserver<TradeDetailBean>() {
                    @Override
                    public void doNext(TradeDetailBean bean) {
                        mPageView.hideLoading();
                        if (bean != null && bean.isSuccess()) {
                            if (bean.getData() != null) {
                                List<MemberData> list = bean.getData().getMember();
                                // An empty batch means there are no more rows: the wrapper is told
                                // loading is complete and the anchor stays as it was.
                                if (list == null || list.isEmpty()) {
                                    mPageView.onMoreComplete();
                                } else {
                                    mPageView.setList(onSuccess(mPageView.getList(), list, Integer.MAX_VALUE));
                                    // On the first page, records the datatime of the first item in
                                    // this batch as the anchor for the "up" polling.
                                    if (page == 1) {
                                        mDataTime = list.get(0).getDatatime();
                                    }
                                }

                                // The up poll starts after every successful page-1 response, even
                                // an empty one; in that case it polls from the empty anchor.
                                if (page == 1) {
                                    startTradeDetailTimer();
                                }
                            } else {
                                // A missing data block counts as no data only when nothing is
                                // displayed; if rows are already shown, it is ignored.
                                if (mPageView.getList() == null || mPageView.getList().isEmpty()) {
                                    mPageView.onNoDataFail();
                                }
                            }

                        } else {
                            // An unsuccessful or null response is routed through doError with a
                            // null throwable.
                            doError(null);
                        }
                    }

                    @Override
                    public void doError(Throwable throwable) {
                        // Any failed page, a later one included, stops the up poll. Only another
                        // successful page-1 load starts it again.
                        cancelTradeDetailTimer();
                        mPageView.hideLoading();
                        onFail(throwable);
                    }

                    @Override
                    public void doComplete() {
                    }
                });
    }

    public void startStockInfoTimer() {
        // Ticks at once and then every 3000 ms on the io scheduler. mTimer is replaced without
        // disposing an earlier timer; TradeDetailActivity starts it in onResume and cancels it
        // through cancelTimer in onStop.
        mTimer = Observable.interval(0, 3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(getLifecycleTransformer())
                .subscribeWith(new BaseTimerNetObserver<Long>() {
                    @Override
                    public void doNext(Long aLong) {
                        getStockInfo();
                    }

                    @Override
                    public void doError(Throwable e) {
                    }
                });
    }

    private void startTradeDetailTimer() {
        // Disposing the old poll first means a page-1 reload never leaves two up polls running.
        cancelTradeDetailTimer();
        mTradeDisposable = Observable.interval(0, 3000, TimeUnit.MILLISECONDS)
                .flatMap(aLong -> mRequest.getStockTradeDetail(mSecId, mDataTime, "up"))
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribeWith(new BaseTimerNetObserver<TradeDetailBean>() {
                    @Override
                    public void doNext(TradeDetailBean tradeDetailBean) {
                        if (tradeDetailBean != null && tradeDetailBean.isSuccess()) {
                            final TradeDetailBean.DataBean dataBean = tradeDetailBean.getData();
                            if (dataBean != null && dataBean.getMember() != null && dataBean.getMember().size() > 0) {
                                final List<MemberData> netList = dataBean.getMember();
                                final List<MemberData> list = mPageView.getList();

                                if (list == null || list.isEmpty()) {
                                    mPageView.setList(netList);
                                } else {
                                    // Each polled row that is not already present, judged by
                                    // MemberData.equals, is inserted at index 0, which reverses
                                    // the batch. For example, with list [x] and batch [a, b], a
                                    // gives [a, x] and then b gives [b, a, x].
                                    for (MemberData data : netList) {
                                        if (!list.contains(data)) {
                                            list.add(0, data);
                                        }
                                    }
                                    mPageView.setList(list);
                                }
                                // The top row becomes the new anchor: b in the example above, or
                                // the old top row if every polled row was already present.
                                mDataTime = mPageView.getList().get(0).getDatatime();
                            }
                        }
                    }

                    @Override
                    public void doComplete() {

                    }

                    @Override
                    public void doError(Throwable e) {

                    }


                });
    }

    private void getStockInfo() {
        mStockMarketService.stockMktStatistics(mSecId)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribe(new BaseNetObserver<IndexMktStatisticsBean>() {
                    @Override
                    public void doNext(IndexMktStatisticsBean bean) {
                        // The header also gets null data; TradeDetailHeader.onGetStockInfo ignores
                        // null data or null statistics.
                        if (bean.isSuccess()) {
                            IndexMktStatisticsBean.DataBean data = bean.getData();
                            mView.onGetStockInfo(data);
                            // The previous close is set only while no positive value is held. It
                            // is static on MemberData, so the price color of every row in
                            // RvWrapper reads it.
                            if (mPrevClosePrice <= 0 && data != null && data.getStatistics() != null) {
                                mPrevClosePrice = data.getStatistics().getPrevClosePrice();
                                MemberData.setPreClosePrice(mPrevClosePrice);
                                //昨收价更新后刷新已有条目的颜色
                                if (mPageView.getList() != null && !mPageView.getList().isEmpty()) {
                                    // Rows bound before the previous close arrived were colored
                                    // against 0, which gives the default color, so the existing
                                    // rows are bound again.
                                    mPageView.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void doComplete() {

                    }

                    @Override
                    public void doError(Throwable throwable) {

                    }
                });
    }

    /**
     * Stops both polls. Statistics polling comes back through startStockInfoTimer; trade-detail
     * polling comes back only with another page-1 load.
     */
    void cancelTimer() {
        cancelStockInfoTimer();
        cancelTradeDetailTimer();
    }

    private void cancelStockInfoTimer() {
        // Setting the handle to null after disposing makes a repeated cancel, such as from doError
        // and then cancelTimer, do nothing.
        if (mTimer != null && !mTimer.isDisposed()) {
            mTimer.dispose();
            mTimer = null;
        }
    }

    private void cancelTradeDetailTimer() {
        if (mTradeDisposable != null && !mTradeDisposable.isDisposed()) {
            mTradeDisposable.dispose();
            mTradeDisposable = null;
        }
    }

    @Override
    public void onDestroy() {

    }
}
