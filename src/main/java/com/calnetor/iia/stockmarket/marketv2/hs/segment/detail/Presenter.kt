/*
 * Shows a paged list of segment rows, sorted by a chosen field. start and startRequest both call
 * request. request subscribes again to MarketTime.marketInterval() and, on each emission, fetches
 * rows from position 0 through the end of the current page, using type, sortKey and sortType. A
 * good response sets mMaxSize and becomes CellBean items through Model.setModel, which reach the
 * page view on the main thread.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.segment.detail

import android.content.Context
import com.calnetor.common_utils.collection.CollectionUtils
import com.calnetor.common_view.inter.contract.IPageContract
import com.calnetor.common_view.presenter.BasePagePresenter
import com.calnetor.iia.module_common.manager.time.MarketTime
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.common.Request
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

class Presenter(context: Context, view: IPageContract.IPageView<Model.CellBean>,
                transformer: LifecycleTransformer<Any>) : BasePagePresenter<Model.CellBean>(context, view, transformer){

    private val request = Request()
    private var disposable: Disposable? = null
    /**
     * Offset of the current page's first row: for curPage 3 and pageSize 20 it is 40.
     */
    var beginPosition = 0
    var type = "industry"
    var sortKey = "chgPct"
    var sortType = "down"

    override fun start() {
        startRequest(curPage, pageSize)
    }

    override fun onDestroy() {}

    override fun startRequest(curPage: Int, pageSize: Int){
        // The loading state appears only while the view shows no rows, so refreshes and later
        // pages keep the current rows on screen.
        if(CollectionUtils.isEmpty(mPageView.list)){
            mPageView.showLoading()
        }
        request()
    }

    private fun request() {
        beginPosition = if (curPage == 1) 0 else (curPage - 1) * pageSize
        // The previous chain is disposed first, so only one polling subscription stays alive when
        // a request is repeated.
        disposable?.dispose()
        disposable = MarketTime.marketInterval()
                .flatMap {
                    // Always fetches from 0 up to beginPosition + pageSize, so page 3 with
                    // pageSize 20 loads all 60 rows, not just the last 20.
                    request.fetchHsSegmentSort(type, reformParam(sortKey), sortType, 0, beginPosition + pageSize)
                }
                .map {
                    if (it.code == 1 && it.data != null && it.data.list != null) {
                        mMaxSize = it.data.size
                        Model.setModel(it.data.list)
                    } else null
                }
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribeWith(object : DisposableObserver<List<Model.CellBean>?>() {
                    override fun onComplete() {}
                    override fun onNext(bean: List<Model.CellBean>) {
                        mPageView.hideLoading()
                        mPageView.list = onSuccess(null, bean, mMaxSize)
                    }
                    override fun onError(e: Throwable) {
                        mPageView.onNetFail(e)
                    }
                })
    }

    // The server expects "changePct" where the UI uses "chgPct"
    private fun reformParam(sortType: String) =
            if (sortType == "chgPct") "changePct" else sortType

}
