/*
 * Loads paged news for the current self-stock group and feeds it to the page view. startRequest
 * checks that the group holds stocks, then fetches news by group id for a logged-in user or by the
 * group's tickers for a guest. The map step unpacks the response and records mTotalSize. On the
 * main thread, a non-empty page is merged into the view's list; an empty result or an error shows
 * the no-data or network-failure state.
 */
package com.calnetor.irr.selfstock.information.news;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.selfstock.common.bean.SelfStockNewsNetBean;
import com.calnetor.irr.selfstock.common.net.Request;
import com.calnetor.irr.selfstock.information.Utils;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class Presenter extends BasePagePresenter<SelfStockNewsNetBean.DataBean.ListBean> {

    /**
     * Set by the ARouter injection in the constructor; every request reads the current group and
     * its stock list from it.
     */
    @Autowired
    ISelfStockService mSelfStockService;

    private Request mRequest;
    /**
     * Total item count from the latest usable response, handed to onSuccess with each page. It
     * keeps its previous value when a response is null, has a negative code or has no data.
     */
    private int mTotalSize;

    public Presenter(Context context, IPageContract.IPageView<SelfStockNewsNetBean.DataBean.ListBean> pageView,
                     LifecycleTransformer lifecycleTransformer) {
        super(context, pageView, lifecycleTransformer);
        // Injection must run before startRequest, which dereferences mSelfStockService without a
        // check.
        ARouter.getInstance().inject(this);
        mRequest = new Request();
    }

    @Override
    public void start() {
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int offset, int limit) {
        // The loading indicator appears only while the list is empty, so fetching a later page
        // does not cover the items already shown.
        if (CollectionUtils.isEmpty(mPageView.getList()))
            mPageView.showLoading();

        List<?> dataList = mSelfStockService.getSelfStockList(
                mSelfStockService.getCurGroup().getGroupId());
        // An empty group ends the request with no network call and shows the no-data state.
        if (CollectionUtils.isEmpty(dataList)) {
            mPageView.hideLoading();
            mPageView.onNoDataFail();
            return;
        }

        Observable<SelfStockNewsNetBean> observable;
        // A logged-in user is served by group id with null tickers; a guest sends the tickers of
        // the locally stored group with a null group id.
        if (User.INSTANCE.isLogin()) {
            observable = mRequest.fetchNewsByStockGroup(offset, limit, null,
                    mSelfStockService.getCurGroup().getGroupId());
        } else {
            observable = mRequest.fetchNewsByStockGroup(offset, limit,
                    Utils.getTickers(mSelfStockService.getSelfStockList(
                            mSelfStockService.getCurGroup().getGroupId())), null);
        }

        if (observable != null) {
            // The observer runs on the main thread, and the lifecycle transformer ends the stream
            // once the bound lifecycle ends, so a late response does not reach the view.
            observable.map(new Function<SelfStockNewsNetBean, List<SelfStockNewsNetBean.DataBean.ListBean>>() {
                @Override
                public List<SelfStockNewsNetBean.DataBean.ListBean> apply(SelfStockNewsNetBean selfStockNewsNetBean) throws Exception {
                    // A null body, negative code or missing data all map to an empty list, and
                    // doNext shows that as no data rather than an error.
                    if (selfStockNewsNetBean != null && selfStockNewsNetBean.getCode() >= 0 && selfStockNewsNetBean.getData() != null) {
                        SelfStockNewsNetBean.DataBean dataBean = selfStockNewsNetBean.getData();
                        mTotalSize = dataBean.getTotal();
                        return dataBean.getList();
                    }

                    return new ArrayList<>();
                }
            })
                    .compose(RxJavaUtils.<List<SelfStockNewsNetBean.DataBean.ListBean>>observableIoToMain())
                    .compose(this.<List<SelfStockNewsNetBean.DataBean.ListBean>>getLifecycleTransformer())
                    .subscribe(new BaseNetObserver<List<SelfStockNewsNetBean.DataBean.ListBean>>() {
                        @Override
                        public void doNext(List<SelfStockNewsNetBean.DataBean.ListBean> list) {
                            mPageView.hideLoading();
                            if (!CollectionUtils.isEmpty(list)) {
                                // onSuccess receives the current list, the new page and
                                // mTotalSize, and its result replaces the view's list.
                                mPageView.setList(onSuccess(mPageView.getList(), list, mTotalSize));
                            } else {
                                mPageView.onNoDataFail();
                            }
                        }

                        @Override
                        public void doError(Throwable e) {
                            mPageView.hideLoading();
                            mPageView.onNetFail(e);
                        }

                        @Override
                        public void doComplete() {
                        }
                    });
        }

    }


    @Override
    public void onDestroy() {

    }
}
