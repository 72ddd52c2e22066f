/*
 * Loads the user's collected clues one page at a time and pushes the results into the page view.
 * startRequest fetches the clue-type collection list off the main thread and delivers it on the
 * main thread. Its subscription is bound to the screen's lifecycle, and the merged list is written
 * back to the view's list on success. Loading, refresh-complete and failure callbacks on the view
 * are driven from this single observer.
 */
package com.calnetor.irr.my.favorite.clue

import android.content.Context
import com.calnetor.common_utils.collection.CollectionUtils
import com.calnetor.common_view.inter.contract.IPageContract
import com.calnetor.common_view.presenter.BasePagePresenter
import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.my.common.network.Request
import com.calnetor.irr.my.favorite.CollectionTypeEnum
import com.calnetor.irr.rrp_api.collection.bean.CollectionListNetBean
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.ObservableTransformer

class Presenter(context: Context, view: IPageContract.IPageView<CollectionListNetBean.ListBean>, lifecycleTransformer: LifecycleTransformer<CollectionListNetBean.ListBean>) : BasePagePresenter<CollectionListNetBean.ListBean>(context, view, lifecycleTransformer) {

    /**
     * The Request is created on the first startRequest call and reused for every page after that.
     */
    private val request by lazy { Request() }

    override fun start() {
        // Uses the base presenter's current page and page size, so a resume asks for that page
        // again rather than always the first.
        startRequest(getCurPage(), getPageSize())
    }

    override fun startRequest(curPage: Int, pageSize: Int) {
        // The loading indicator appears only while nothing is shown yet, so paging or refreshing
        // over existing items keeps them visible.
        if (CollectionUtils.isEmpty(mPageView.list)) {
            mPageView.showLoading()
        }
        request.getMyCollectionList(CollectionTypeEnum.CLUE.type, curPage, pageSize)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer<Any>() as ObservableTransformer<BaseRrpBean<CollectionListNetBean>, BaseRrpBean<CollectionListNetBean>>)
                .subscribe(object : NextErrorObserver<BaseRrpBean<CollectionListNetBean>>() {
                    override fun onError(e: Throwable) {
                        mPageView.hideLoading()
                        mPageView.onRefreshComplete()
                        mPageView.onNetFail(e)
                    }

                    override fun onNext(result: BaseRrpBean<CollectionListNetBean>) {
                        // Success needs both a non-negative code and non-null data; a code of 0
                        // with data counts as success, while -1 or missing data goes to onFail
                        // with the server message.
                        if (result.code >= 0 && result.data != null) {
                            mPageView.hideLoading()
                            // onSuccess receives the current list, this page's items and the
                            // total, and its return value replaces the view's list.
                            mPageView.list = onSuccess(mPageView.list, result.data.list, result.data.total)
                        } else {
                            onFail(Throwable(result.message))
                        }
                    }
                })
    }

    override fun onDestroy() {

    }
}
