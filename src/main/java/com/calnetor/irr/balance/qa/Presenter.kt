/*
 * Drives a stock search page: with no input it shows the stored search history, otherwise it runs
 * a search through the stock table service and sends the results to the page view. Each new search
 * first disposes the one still in flight, and onDestroy does the same, so only the latest query
 * can deliver results. Both paths end in setResultList, which shows the no-data state for a null
 * or empty list and otherwise passes the list through onSuccess to the view.
 */
package com.calnetor.irr.balance.qa

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.inter.contract.IPageContract
import com.calnetor.common_view.presenter.BasePagePresenter
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.rrp_api.servicestock.IStockTableService
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

/**
 * 负责处理业务逻辑
 */
class Presenter(context: Context, view: IPageContract.IPageView<StockBean?>, lifecycleTransformer: LifecycleTransformer<*>?) : BasePagePresenter<StockBean?>(context, view, lifecycleTransformer) {

    /**
     * Looked up through ARouter on first access; the methods below check it for null before using
     * it.
     */
    private val mStockService by lazy { ARouter.getInstance().navigation(IStockTableService::class.java) }

    /**
     * The search currently in flight, if any.
     */
    private var mSearchDisposable: Disposable? = null

    /**
     * Opening the page with null input shows the search history rather than running a search.
     */
    override fun start() = doSearch(null)
    override fun onDestroy() {
        mSearchDisposable?.dispose()
        mSearchDisposable = null
    }

    fun addHistory(stockBean: StockBean) {
    }

    /**
     * 删除所有搜索历史
     */
    fun deleteAllHistory() {
        mStockService?.removeAllHistroy()
    }


    /**
     * 输入为空时展示搜索历史，否则按输入搜索
     */
    fun doSearch(input: CharSequence?) {
        mStockService?: return
        // Disposing the earlier search first stops a slower, older query from overwriting the
        // results of this one.
        mSearchDisposable?.dispose()
        mSearchDisposable = null
        if(TextUtils.isEmpty(input)) {
            setResultList(mStockService.getSearchHistroy(), true)
        }else {
            // The returned observer is kept so that the next doSearch call or onDestroy can cancel
            // this request.
            mSearchDisposable = mStockService.search(input.toString(), 100, null)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(object : DisposableObserver<List<StockBean>>() {
                    override fun onNext(stockList: List<StockBean>) {
                        setResultList(stockList, false)
                    }

                    override fun onError(e: Throwable) {
                        onFail(e)
                    }
                    override fun onComplete() {}
                })
        }
    }

    /**
     * Example: an empty or null list calls onNoDataFail, while a list of 3 items calls setList
     * with onSuccess(null, list, 3).
     */
    private fun setResultList(stockList: List<StockBean?>?, isHistory: Boolean) {
        if(stockList.isNullOrEmpty()) {
            mPageView.onNoDataFail()
        } else {
            mPageView.setList(onSuccess(null, stockList, stockList.size))
        }
    }

    override fun startRequest(curPage: Int, pageSize: Int) {}

}
