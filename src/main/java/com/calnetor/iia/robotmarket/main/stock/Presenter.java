/*
 * Drives a paged, filterable feed of stock messages and merges in live messages pushed over a long
 * connection. Each page request carries the market, the filter, industries, message types and the
 * id of the last message seen. The reply's last id becomes the cursor for the next page, and a
 * repeated cursor marks the end. Filter, industry, type and search changes all go through reset,
 * which clears the list and cursor and requests again. Live messages are buffered and flushed to
 * the top once a second; the owner must pair start with stop.
 */
package com.calnetor.iia.robotmarket.main.stock;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.parse.GsonUtils;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.robotmarket.common.manager.set.event.IndustryChangeEvent;
import com.calnetor.iia.robotmarket.common.manager.set.event.MsgTypeChangeEvent;
import com.calnetor.iia.robotmarket.common.manager.set.event.StockFilterChangeEvent;
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketSetService;
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketStockService;
import com.calnetor.irr.rrp_api.robotmarket.bean.MsgBean;
import com.calnetor.irr.rrp_api.robotmarket.bean.NewMsgRequestBody;
import com.calnetor.irr.rrp_api.robotmarket.bean.SortMsgResponse;
import com.calnetor.irr.rrp_api.robotmarket.event.MsgEvent;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

class Presenter extends BasePagePresenter<MsgBean> {

    @Autowired IRobotMarketSetService mService;
    @Autowired ISelfStockService mSelfStockService;
    @Autowired IRobotMarketStockService mMarketStockService;

    private IContract.IView mView;

    /**
     * mDataList is the same list object handed to the view, so adds and clears here change what
     * the view shows. mLongConnectDataList holds live messages waiting for the next flush.
     */
    private List<MsgBean> mDataList = new ArrayList<>();
    private List<MsgBean> mLongConnectDataList = new ArrayList<>();

    /**
     * This cursor is sent as L in each request; reset sets it to 0 for the first page.
     */
    private long mLastId = -1;
    private boolean mIsAllLoad;
    /**
     * Holds the body of the newest request, and replies carrying any other body are ignored. Null
     * means nothing blocks the next request.
     */
    private NewMsgRequestBody mLastRequestBody;
    private String mSearchKey;
    private Disposable mLongConnectTimeDisposable;

    Presenter(Context context, IContract.IView view, LifecycleTransformer transformer) {
        super(context, view, transformer);
        // Injection must happen before start, which calls mMarketStockService directly.
        ARouter.getInstance().inject(this);
        mView = view;
        mView.setList(mDataList);
    }

    @Override
    public void start() {
        // reset sends the first page request before the bus subscription and the long connection
        // begin.
        reset();
        BusManager.getBus().register(this);
        mMarketStockService.startLongConnect();
    }

    void stop() {
        BusManager.getBus().unregister(this);
        mMarketStockService.endLongConnect();
        if (mLongConnectTimeDisposable != null && !mLongConnectTimeDisposable.isDisposed()) {
            mLongConnectTimeDisposable.dispose();
        }
        mLongConnectTimeDisposable = null;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * The loading state is shown only when the view has nothing yet, so a refresh keeps existing
     * content on screen. Nulling mLastRequestBody makes any request still in flight stale, so its
     * reply is dropped.
     */
    private void reset() {
        if (CollectionUtils.isEmpty(mPageView.getList())) {
            mPageView.showLoading();
        }
        mIsAllLoad = false;
        mLastId = 0;
        mDataList.clear();
        mPageView.setList(mDataList);
        mLastRequestBody = null;
        mLongConnectDataList.clear();
        onRefresh();
    }

    @Override
    public boolean isAllLoaded() {
        return mIsAllLoad;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onStockFilterChanged(StockFilterChangeEvent event) {
        reset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onIndustryChanged(IndustryChangeEvent event) {
        reset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onMsgTypeChanged(MsgTypeChangeEvent event) {
        reset();
    }

    @Override
    protected void startRequest(int offset, int range) {
        if (mPageView.getList() == null) {
            mPageView.showLoading();
        }

        // If the previous request was sent with the cursor unchanged, no newer id arrived and
        // paging stops. For example, an empty reply leaves mLastId at 0, so the next call with L 0
        // ends here and shows no-data if nothing was loaded.
        if (mLastRequestBody != null && mLastRequestBody.getL() == mLastId) {
            if (CollectionUtils.isEmpty(mDataList)) {
                mPageView.onNoDataFail();
            }
            mIsAllLoad = true;
            mPageView.onMoreComplete();
            return;
        }
        final NewMsgRequestBody requestBody = new NewMsgRequestBody();
        mLastRequestBody = requestBody;
        if (TextUtils.isEmpty(mSearchKey)) {
            mLastRequestBody.setE(mService.getSetMarket());
            // 4: only the user's own watch-list stocks
            if (mService.getStockFilter() == 4 && mSelfStockService != null) {
                mLastRequestBody.setStockBeans(mSelfStockService.getSelfStockBeans());
            }
        } else {
            mLastRequestBody.setStockBean(mSearchKey);
        }
        mLastRequestBody.setIndustryList(mService.getIndustryList());
        mLastRequestBody.setMsgTypes(mService.getMsgTypeRules());
        mLastRequestBody.setL(mLastId);

        mMarketStockService.getNewSortMessages(mLastRequestBody)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribe(new BaseNetObserver<List<SortMsgResponse>>() {
                    @Override
                    public void doNext(List<SortMsgResponse> list) {
                        // Replies to a superseded request, such as one sent before a reset, are
                        // discarded.
                        if (requestBody != mLastRequestBody) {
                            return;
                        }
                        mPageView.hideLoading();
                        List<MsgBean> newList = new ArrayList<>();
                        //为空数据
                        if (CollectionUtils.isEmpty(list)) {
                            mIsAllLoad = true;
                        } else {
                            // A page whose last id equals the current cursor brings nothing new:
                            // with mLastId 500 and a reply ending at id 500, loading ends and no
                            // items are added. Otherwise each entry's data is parsed to a MsgBean,
                            // and entries without a ticker are skipped.
                            if (mLastId > 0 && mLastId == list.get(list.size() - 1).getId()) {
                                mIsAllLoad = true;
                            } else {
                                mIsAllLoad = false;
                                //非空数据
                                for (SortMsgResponse response : list) {
                                    MsgBean msgBean = GsonUtils.changeGsonToBean(response.getData(), MsgBean.class);
                                    if (msgBean != null && !TextUtils.isEmpty(msgBean.getT())) {
                                        newList.add(msgBean);
                                    }
                                }
                            }
                            // The cursor advances even when entries are skipped; a reply ending at
                            // id 620 sets it to 620.
                            mLastId = list.get(list.size() - 1).getId();

                        }

                        mDataList.addAll(newList);
                        refreshList();
                    }

                    @Override
                    public void doError(Throwable e) {
                        if (requestBody != mLastRequestBody) {
                            return;
                        }
                        // Clearing the body lets the next startRequest retry the same cursor
                        // instead of treating it as the end.
                        mLastRequestBody = null;
                        // With an empty list the failure page is shown. Otherwise only the refresh
                        // and more indicators are closed, so the loaded items stay visible.
                        if (CollectionUtils.isEmpty(mPageView.getList())) {
                            mPageView.hideLoading();
                            onFail(e);
                        } else {
                            mPageView.onMoreComplete();
                            mPageView.onRefreshComplete();
                        }
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    @Override
    public void onCellClicked(MsgBean bean) {
        ARouter.getInstance()
                .build("/stock/detail")
                .withString("ticker", bean.getT())
                .navigation();
    }



    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onMsgReceived(MsgEvent msgEvent) {
        if (msgEvent.getBean() == null) {
            return;
        }
        MsgBean bean = msgEvent.getBean();
        if (bean != null) {
            // Without a search key every live message is kept; with one, only messages whose
            // ticker equals the key are kept.
            if (TextUtils.isEmpty(mSearchKey)) {
                addMsg(msgEvent.getBean());
            } else if (mSearchKey.equals(bean.getT())) {
                addMsg(msgEvent.getBean());
            }
        }
    }

    /**
     * Each message goes to the front of the buffer, so the newest comes first. The first buffered
     * message starts a timer that ticks every second on the main thread. Each tick moves the whole
     * buffer to the top of mDataList and reports that range to the view, and the timer keeps
     * running until stop disposes it.
     */
    private void addMsg(MsgBean bean) {
        mLongConnectDataList.add(0, bean);
        if (mLongConnectTimeDisposable == null) {
            mLongConnectTimeDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .compose(RxJavaUtils.<Long>observableIoToMain())
                    .subscribe(aLong -> {
                        if (!mLongConnectDataList.isEmpty()) {
                            mDataList.addAll(0, mLongConnectDataList);
                            mView.notifyItemRangeInserted(0, mLongConnectDataList.size());
                            mLongConnectDataList.clear();
                        }
                    });
        }
    }


    /**
     * Both branches hand the same list to the view, choosing the no-data state when it is empty
     * and the normal state otherwise.
     */
    private void refreshList() {
        if (mDataList != null) {
            mPageView.onMoreComplete();
            mPageView.onRefreshComplete();
            if (mDataList.isEmpty()) {
                mPageView.setList(mDataList);
                mPageView.onNoDataFail();
            } else {
                mPageView.onNormal();
                mPageView.setList(mDataList);
            }
        }
    }

    /**
     * A new key, or null to drop the search, restarts paging from the first page.
     */
    void setSearchKey(String searchKey) {
        mSearchKey = searchKey;
        reset();
    }
}
