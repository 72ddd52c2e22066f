/*
 * Loads recharge records for a paged list screen. start() asks Request for the whole list in one
 * call. The stream is bound to the view's lifecycle and delivered on the main thread. The result
 * either fills the list or turns the status view into its empty state. A network error and a reply
 * not marked as successful end in the same empty state.
 */
package com.calnetor.irr.balance.account.recharge.record;

import android.content.Context;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.inter.contract.IStatusContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.base.wrapper.BaseStatusWrapper;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.statusview.PayStatusView;
import com.calnetor.irr.balance.common.Request;
import com.calnetor.irr.balance.common.beans.RechargeRecordBean;
import com.calnetor.irr.rrp_api.balance.beans.BasePay2Bean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public class Presenter extends BasePagePresenter<RechargeRecordBean> {

    private Request mRequest;

    public Presenter(Context context, IPageContract.IPageView<RechargeRecordBean> pageView, LifecycleTransformer lifecycleTransformer) {
        super(context, pageView, lifecycleTransformer);
        mRequest = new Request();
    }

    @Override
    public void start() {
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int curPage, int pageSize) {
        // The page number and size are not passed on, since fetchRechargeList takes no arguments,
        // so each call reloads the full list.
        requestRechargeList();
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 获取充值记录列表
     */
    private void requestRechargeList() {
        // The loading view is shown only when nothing is listed yet, so a refresh over existing
        // rows keeps them visible.
        if (CollectionUtils.isEmpty(mPageView.getList())) {
            mPageView.showLoading();
        }
        // The lifecycle transformer ends the subscription with the view, and the io-to-main
        // transformer runs the request off the main thread and delivers its results on it.
        mRequest.fetchRechargeList()
                .compose(getLifecycleTransformer())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<BasePay2Bean<List<RechargeRecordBean>>>() {
                    @Override
                    public void doNext(BasePay2Bean<List<RechargeRecordBean>> basePay2Bean) {
                        // Loading and refresh indicators are cleared before the reply is examined,
                        // so every branch below leaves them stopped.
                        mPageView.hideLoading();
                        mPageView.onRefreshComplete();
                        // Success is judged from the message text, compared case-sensitively with
                        // "SUCCESS". Any other message, null included, counts as no data.
                        if ("SUCCESS".equals(basePay2Bean.getMessage())) {
                            List<RechargeRecordBean> data = basePay2Bean.getContent();
                            if (CollectionUtils.isEmpty(data)) {
                                onEmptyData();
                            } else {
                                mPageView.setList(data);
                            }
                        } else {
                            onEmptyData();
                        }
                    }

                    @Override
                    public void doError(Throwable e) {
                        mPageView.hideLoading();
                        mPageView.onRefreshComplete();
                        // Errors get no message of their own and show the same empty state as an
                        // empty result.
                        onEmptyData();
                    }

                    @Override
                    public void doComplete() {
                    }
                });
    }

    private void onEmptyData() {
        // The empty state only appears when the page view is a BaseStatusWrapper holding a
        // PayStatusView. With any other view nothing happens and the list stays as it was.
        if (mPageView instanceof BaseStatusWrapper) {
            IStatusContract.IStatusView statusView = ((BaseStatusWrapper) mPageView).getStatusView();
            if (statusView instanceof PayStatusView) {
                ((PayStatusView) statusView).onEmptyData(90.0F, "暂无充值记录");
            }
        }
    }
}
