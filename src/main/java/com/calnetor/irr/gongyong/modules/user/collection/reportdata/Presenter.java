/*
 * Pages through report-data favorites for a page view by calling Request.fetchFavoriteList through
 * Rx, bound to the given lifecycle transformer and observed on the main thread. start, like any
 * later page request, goes through startRequest, which shows the loading view only for page 1 and
 * then fetches. A good reply is merged into the view's list through onSuccess with the server
 * total. An empty page reports no data, and an error reports a network failure only when nothing
 * is listed yet. isLastPage records the server's flag and is cleared on refresh.
 */
package com.calnetor.irr.gongyong.modules.user.collection.reportdata;

import android.content.Context;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.comm.beans.response.ReportDataFavoriteListBean;
import com.calnetor.irr.gongyong.comm.network.Request;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

class Presenter extends BasePagePresenter<ReportDataFavoriteListBean.DataBean.ListBean> {

    /**
     * Created on first use by getRequest and reused for every later page.
     */
    private Request                     mRequest;

    /**
     * Overwritten from each successful reply that carries data, and set back to false by
     * onRefresh.
     */
    private boolean isLastPage = false;

    public Presenter(Context context, IPageContract.IPageView<ReportDataFavoriteListBean.DataBean.ListBean> view,
                     LifecycleTransformer provider) {
        super(context, view, provider);
    }

    @Override
    public void start() {
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int curPage, int pageSize) {
        // Only the first page shows the loading view; later pages load without it.
        if (curPage == 1) {
            mPageView.showLoading();
        }
        requestFavoriteList(curPage, pageSize);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onRefresh() {
        // The flag is cleared before the base refresh runs, so it does not keep the previous run's
        // value.
        isLastPage = false;
        super.onRefresh();
    }

    private void requestFavoriteList(int curPage, int pageSize) {
       getRequest()
               .fetchFavoriteList(curPage, pageSize)
               .compose(getLifecycleTransformer())
               .compose(RxJavaUtils.observableIoToMain())
               .subscribe(new BaseNetObserver<ReportDataFavoriteListBean>() {
                   @Override
                   public void doNext(ReportDataFavoriteListBean favoriteListBean) {
                       // Loading is hidden before the code is checked, so every reply ends the
                       // loading state.
                       mPageView.hideLoading();
                       // Only code 1 counts as success. Any other code, or a null data, leaves the
                       // list and view as they are.
                       if (favoriteListBean.getCode() == 1) {
                           ReportDataFavoriteListBean.DataBean dataBean = favoriteListBean.getData();
                           if (dataBean != null) {
                               List<ReportDataFavoriteListBean.DataBean.ListBean> listBean = dataBean.getList();
                               isLastPage = dataBean.isIsLastPage();
                               // A null or empty page goes to onNoDataFail instead of onSuccess.
                               if (listBean != null && !listBean.isEmpty()) {
                                   mPageView.setList(onSuccess(mPageView.getList(), listBean, dataBean.getTotal()));
                               } else {
                                   mPageView.onNoDataFail();
                               }
                           }
                       }
                   }

                   @Override
                   public void doError(Throwable e) {
                       mPageView.hideLoading();
                       List<ReportDataFavoriteListBean.DataBean.ListBean> datas = mPageView.getList();
                       // The network error is shown only when the list is null or empty. With rows
                       // already on screen, the failed page is dropped and the existing rows stay.
                       if (datas == null || datas.isEmpty()) {
                           mPageView.onNetFail(e);
                       }

                   }

                   @Override
                   public void doComplete() {

                   }
               });
    }

    /**
     * Creates one Request on the first call and returns that same instance afterwards.
     */
    public Request getRequest() {
        if (mRequest == null) {
            mRequest = new Request();
        }
        return mRequest;
    }

}
