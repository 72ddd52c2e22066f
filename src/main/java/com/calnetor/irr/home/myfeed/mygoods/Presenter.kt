/*
 * Loads Goods pages of 20 for MyFeedGoodsFragment's list through RequestKt. The request runs on an
 * IO thread, delivers results on the main thread, and is bound to the fragment lifecycle. Failed
 * or empty responses go through onFail. Successful pages are merged by the base presenter's
 * onSuccess and pushed back to the page view.
 */
package com.calnetor.irr.home.myfeed.mygoods

import android.content.Context

import com.calnetor.common_utils.collection.CollectionUtils
import com.calnetor.common_view.inter.contract.IPageContract
import com.calnetor.common_view.presenter.BasePagePresenter
import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.home.common.RequestKt
import com.calnetor.irr.rrp_api.balance.beans.Goods
import com.calnetor.irr.rrp_api.balance.beans.RoboStoreOrdersBean
import com.trello.rxlifecycle3.LifecycleTransformer

class Presenter(context: Context, view: IPageContract.IPageView<Goods>, lifecycleTransformer: LifecycleTransformer<Any>)
    : BasePagePresenter<Goods>(context, view, 20, lifecycleTransformer) {

    val request by lazy { RequestKt() }

    override fun start() {
        startRequest(getCurPage(), getPageSize())
    }

    override fun startRequest(curPage: Int, pageSize: Int) {
        // A full loading state is shown only when the list is empty, so refreshing or loading more
        // keeps the existing rows visible.
        if (CollectionUtils.isEmpty(mPageView.getList())){
            mPageView.showLoading()
        }
        request.getRobostoreOrders(curPage, pageSize)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribe(object : NextErrorObserver<BaseRrpBean<RoboStoreOrdersBean>>() {
                    override fun onError(e: Throwable) {
                        mPageView.hideLoading()
                        onFail(e)
                    }

                    override fun onNext(t: BaseRrpBean<RoboStoreOrdersBean>) {
                        // A negative code or a missing payload is handled like a network error:
                        // loading is hidden and onFail receives the server message.
                        if (t.code < 0 || t.data == null) {
                            onError(Throwable(t.message))
                            return
                        }

                        mPageView.hideLoading()
                        (t.data).let {
                            // onSuccess combines the current list, the new page and the total, and
                            // its result replaces the view's list.
                            mPageView.setList(onSuccess(mPageView.getList(), it.list, it.total))
                        }
                    }
                })
    }

    override fun onDestroy() {
    
    }
}
