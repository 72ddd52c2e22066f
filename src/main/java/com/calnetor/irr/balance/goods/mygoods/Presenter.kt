/*
 * Loads pages of paid orders from MaMmonRequest, ten per page, and passes each page to
 * BasePagePresenter.onSuccess, which merges it with the view's current list. A response with a
 * negative code or no data follows the same path as a network error.
 */
package com.calnetor.irr.balance.goods.mygoods

import android.content.Context
import com.calnetor.common_view.inter.contract.IPageContract
import com.calnetor.common_view.presenter.BasePagePresenter
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.balance.common.MaMmonRequest
import com.calnetor.irr.rrp_api.balance.beans.Goods
import com.calnetor.irr.rrp_api.balance.beans.RoboStoreOrdersBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.ObservableTransformer

class Presenter(
    private val isIrr: Boolean,
    context: Context,
    view: IPageContract.IPageView<Goods>,
    lifecycleTransformer: LifecycleTransformer<Any>
) : BasePagePresenter<Goods>(context, view, 10, lifecycleTransformer) {

    val request: MaMmonRequest by lazy {
        MaMmonRequest()
    }

    /**
     * start loads the page the base class currently tracks.
     */
    override fun start() {
        startRequest(curPage, pageSize)
    }

    @Suppress("UNCHECKED_CAST")
    override fun startRequest(curPage: Int, pageSize: Int) {
        // The loading view appears only while the view has no list yet, not when later pages load
        // over existing data.
        if (null == mPageView.list) {
            mPageView.showLoading()
        }
        request.getRobostoreOrders(curPage, pageSize, "app,appiia", "PAYED", "")
            .compose(RxJavaUtils.observableIoToMain())
            .compose(
                lifecycleTransformer as ObservableTransformer<BaseRoboBean<RoboStoreOrdersBean>, BaseRoboBean<RoboStoreOrdersBean>>
            )
            .subscribe(object : NextErrorObserver<BaseRoboBean<RoboStoreOrdersBean>>() {
                override fun onError(e: Throwable) {
                    mPageView.hideLoading()
                    onFail(e)
                }

                override fun onNext(t: BaseRoboBean<RoboStoreOrdersBean>) {
                    // A negative code or missing data becomes an error that carries the server
                    // message, so onFail reports it the same way as a network failure.
                    if (t.code < 0 || t.data == null) {
                        onError(Throwable(t.message))
                        return
                    }
                    mPageView.hideLoading()
                    val data = t.data
                    // A null or empty page becomes an empty list, so onSuccess still receives
                    // data.total.
                    val resultList =
                        if (data.list.isNullOrEmpty()) mutableListOf() else data.list
                    mPageView.list = onSuccess(
                        mPageView.list, filterResultData(resultList), data.total
                    )
                }
            })
    }

    /**
     * With isIrr, goods whose type is stockpool or strategy, in any letter case, are dropped: a
     * page of StockPool and course keeps only course. Otherwise the page is copied unchanged.
     */
    private fun filterResultData(resultList: List<Goods>): MutableList<Goods> {
        val resultData: MutableList<Goods> = mutableListOf()
        if (resultList.isNotEmpty()) {
            if (isIrr) {
                resultData.addAll(
                    resultList.filter {
                        val goodsType = it.goodsType.lowercase()
                        !(goodsType == "stockpool" || goodsType == "strategy")
                    }
                )
            } else {
                resultData.addAll(resultList)
            }
        }
        return resultData
    }

    override fun onDestroy() {
    }
}
