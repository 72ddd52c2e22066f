/*
 * Loads pages of orders in one state from the server into a paged list view, and cancels orders.
 * startRequest asks MaMmonRequest for a page filtered by the package's order source and the state.
 * It keeps the server's total in mTotalCount and hands the merged list to the page view, falling
 * back to an empty-state panel when nothing is shown. onCancel sends a cancel through Request,
 * then refreshes and posts an OrderListEvent, on which every Presenter still on the bus clears its
 * rows. The instance joins the bus in its constructor, so onDestroy must be called to leave it.
 */
package com.calnetor.irr.balance.order;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.inter.contract.IStatusContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.base.wrapper.BaseStatusWrapper;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.statusview.PayStatusView;
import com.calnetor.irr.balance.common.MaMmonRequest;
import com.calnetor.irr.balance.common.Request;
import com.calnetor.irr.rrp_api.balance.beans.Goods;
import com.calnetor.irr.rrp_api.balance.beans.RoboStoreOrdersBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

class Presenter extends BasePagePresenter<Goods> {

    /**
     * Total order count from the last successful page; set in the map step and read when merging
     * in doNext.
     */
    private int mTotalCount = 0;
    private final Request mRequest;
    private final OrderStateEnum mStateEnum;
    private final boolean mIsIrr;

    private final MaMmonRequest maMmonRequest;

    public Presenter(Context context, IPageContract.IPageView<Goods> pageView, OrderStateEnum stateEnum, boolean isIrr, LifecycleTransformer transformer) {
        super(context, pageView, transformer);
        BusManager.getBus().register(this);
        mRequest = new Request();
        maMmonRequest = new MaMmonRequest();
        mStateEnum = stateEnum;
        mIsIrr = isIrr;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onStateChanged(OrderListEvent event) {
        // Any OrderListEvent clears the shown rows, including one this presenter posted itself, so
        // after a cancel each list on the bus stays empty until its next load.
        if (!CollectionUtils.isEmpty(mPageView.getList())) {
            mPageView.getList().clear();
            mPageView.notifyDataSetChanged();
        }
    }

    @Override
    public void start() {
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    public void onDestroy() {
        BusManager.getBus().unregister(this);
    }

    private String getOrderSource(){
        // The com.calnetor.iia package also asks for "appiia" orders.
        if("com.calnetor.iia".equals(Utils.getContext().getApplicationInfo().packageName)) {
            return "app,appiia";
        }
        // Every other package asks for "app" orders only.
        return "app";
    }


    @Override
    protected void startRequest(int page, int pageSize) {
        // A null list means nothing has loaded yet, so only the first load shows the full loading
        // view.
        if (mPageView.getList() == null) {
            mPageView.showLoading();
        }

        maMmonRequest.getRobostoreOrders(page, pageSize, getOrderSource(), mStateEnum.getState(), "order")
                .map(baseBean -> {
                    // A code of 0 or more counts as success: the total is kept and the page's
                    // goods pass on; a negative code maps to null.
                    if (baseBean.getCode() >= 0) {
                        mTotalCount = ((RoboStoreOrdersBean) baseBean.getData()).getTotal();
                        return ((RoboStoreOrdersBean) baseBean.getData()).getList();
                    }
                    return null;
                }).compose(getLifecycleTransformer()).compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<List<Goods>>() {

                    @Override
                    public void doNext(List<Goods> goods) {
                        mPageView.hideLoading();
                        // The base class's onSuccess merges the new page into the current rows,
                        // using the total; an empty result shows the empty panel rather than a
                        // blank list.
                        List<Goods> list = onSuccess(mPageView.getList(), goods, mTotalCount);
                        mPageView.setList(list);
                        if (list == null || list.isEmpty()) {
                            onEmptyData();
                        }
                    }

                    @Override
                    public void doError(Throwable e) {
                        mPageView.hideLoading();
                        // On failure, rows already shown are kept, and the empty panel appears
                        // only when there were none.
                        List<Goods> list = mPageView.getList();
                        if (list == null || list.isEmpty()) {
                            onEmptyData();
                        }
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    void onCancel(String uuid) {
        // An empty or null uuid sends no request.
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        mRequest.requestCancelOrder(uuid)
                .map(lowerVersionBaseRoboBean -> lowerVersionBaseRoboBean.getCode() >= 0)
                .compose(getLifecycleTransformer())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<Boolean>() {
                    @Override
                    public void doNext(Boolean success) {
                        // Reloads and notifies the other lists whatever the outcome; only the
                        // toast text depends on success.
                        onRefresh();
                        BusManager.getBus().post(new OrderListEvent(uuid));
                        if (success) {
                            ToastUtils.showShortToast(getContext(), "取消订单成功");
                        } else {
                            ToastUtils.showShortToast(getContext(), "取消订单失败");
                        }
                    }

                    @Override
                    public void doError(Throwable e) {
                        // A failed request is handled like a refused cancel: refresh, post the
                        // event and show the failure toast.
                        onRefresh();
                        BusManager.getBus().post(new OrderListEvent(uuid));
                        ToastUtils.showShortToast(getContext(), "取消订单失败");
                    }

                    @Override
                    public void doComplete() {
                    }
                });
    }

    private void onEmptyData() {
        // Reports no data to the page view first; the custom panel is only set up when the view is
        // a BaseStatusWrapper whose status view is a PayStatusView.
        mPageView.onNoDataFail();
        if (mPageView instanceof BaseStatusWrapper) {
            IStatusContract.IStatusView view = ((BaseStatusWrapper) mPageView).getStatusView();
            if (view instanceof PayStatusView) {
                PayStatusView statusView = (PayStatusView) view;
                // The button label and the route behind the button follow mIsIrr: true leads to
                // "/mall/home", false to "/mall/vip".
                statusView.onEmptyData(55.0f, "暂无相关订单", mIsIrr ? "逛逛萝卜商城" : "逛逛高端商城");
                statusView.setOnJumpClickListener(view1 -> {
                    VdsAgent.lambdaOnClick(view1);
                    ARouter.getInstance().build(mIsIrr ? "/mall/home" : "/mall/vip").navigation();
                });
            }
        }
    }
}
