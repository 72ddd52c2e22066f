/*
 * Loads pages of announcements for the stocks in the current self-stock group and hands them to a
 * page view. start asks for the current page. startRequest uses a group-id query for logged-in
 * users and a ticker-list query otherwise. It reduces the response to its list, keeping the total
 * in mTotalSize, then switches threads and applies the lifecycle transformer before the observer
 * updates the view. Page arithmetic and list merging stay in BasePagePresenter through getCurPage,
 * getPageSize and onSuccess.
 */
package com.calnetor.irr.selfstock.information.announcement;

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
import com.calnetor.irr.selfstock.common.bean.SelfStockAnnouncementNetBean;
import com.calnetor.irr.selfstock.common.net.Request;
import com.calnetor.irr.selfstock.information.Utils;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

class Presenter extends BasePagePresenter<SelfStockAnnouncementNetBean.DataBean.ListBean> {
    private Request mRequest;
    /**
     * Total count from the last successful response; doNext passes it to onSuccess together with
     * the old and new lists.
     */
    private int mTotalSize;

    @Autowired
    ISelfStockService mSelfStockService;

    Presenter(Context context, IPageContract.IPageView<SelfStockAnnouncementNetBean.DataBean.ListBean> view, LifecycleTransformer lifecycleTransformer) {
        super(context, view, lifecycleTransformer);
        // Injection has to run before any request, because startRequest dereferences
        // mSelfStockService without a null check.
        ARouter.getInstance().inject(this);
        mRequest = new Request();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void start() {
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int pageIndex, int pageSize) {
        // The loading state is shown only while the list is empty, so fetching a further page
        // leaves the existing rows on screen.
        if (CollectionUtils.isEmpty(mPageView.getList())) {
            mPageView.showLoading();
        }

        // If the current group has no stocks there is nothing to ask for, so the view gets the
        // no-data state and no request is made.
        if (CollectionUtils.isEmpty(mSelfStockService.getSelfStockList(mSelfStockService.getCurGroup().getGroupId()))) {
            mPageView.hideLoading();
            mPageView.onNoDataFail();
            return;
        }

        Observable<SelfStockAnnouncementNetBean> observable;
        // When logged in, the group is named by id and the ticker argument is null. When logged
        // out, the tickers come from the local stock list and the group id is null.
        if (User.INSTANCE.isLogin()) {
            observable = mRequest.fetchAnnouncementsByTicker(pageIndex,
                    pageSize,
                    null,
                    mSelfStockService.getCurGroup().getGroupId());
        } else {
            observable = mRequest.fetchAnnouncementsByTicker(pageIndex,
                    pageSize,
                    Utils.getTickers(mSelfStockService.getSelfStockList(mSelfStockService.getCurGroup().getGroupId())),
                    null);
        }

        // A null observable ends the call without subscribing.
        if (observable == null) {
            return;
        }

        // A response with a negative code or no data maps to an empty list, which doNext shows as
        // no data.
        observable.map(netBean -> {
            if (netBean != null && netBean.getCode() >= 0 && netBean.getData() != null) {
                SelfStockAnnouncementNetBean.DataBean dataBean = netBean.getData();
                mTotalSize = dataBean.getTotal();
                return dataBean.getList();
            }

            return new ArrayList<SelfStockAnnouncementNetBean.DataBean.ListBean>();
        })
        .compose(RxJavaUtils.observableIoToMain())
        .compose(getLifecycleTransformer())
        .subscribe(new BaseNetObserver<List<SelfStockAnnouncementNetBean.DataBean.ListBean>>() {
            @Override
            public void doNext(List<SelfStockAnnouncementNetBean.DataBean.ListBean> list) {
                mPageView.hideLoading();
                // An empty list on any page is reported as no data rather than merged.
                if (!CollectionUtils.isEmpty(list)) {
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
