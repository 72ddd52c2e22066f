/*
 * Builds search-screen items that flag which stocks are already superposed onto a given code and
 * type. doSearch fills listResource from superpose history when input is blank, or otherwise from
 * a stock search, checking each stock with containsRelativeStock. addSuperposeStock links a stock
 * and adds it to history once the link succeeds.
 */
package com.calnetor.iia.stockmarket.marketv3.superpose.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.irr.rrp_api.servicestock.IStockTableService
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.calnetor.irr.rrp_api.servicestock.superpose.TimeShareSuperposeService
import com.calnetor.irr.rrp_api.servicestock.type.EStockMarket

import io.reactivex.Observable

class SuperposeSearchViewModel : ViewModel() {

    /**
     * Resolved through ARouter on first use; if it is null, every call on it below is skipped.
     */
    private val superposeService: TimeShareSuperposeService? by lazy {
        ARouter.getInstance().navigation(TimeShareSuperposeService::class.java)
    }

    private val stockService: IStockTableService? by lazy {
        ARouter.getInstance().navigation(IStockTableService::class.java)
    }

    /**
     * Null means the history is empty; a failed search posts an empty list instead.
     */
    val listResource = MutableLiveData<List<MultiItemEntity>?>()

    fun doSearch(code: String, type: String, input: String? = null) {
        if (input.isNullOrEmpty()) {
            // Sets value synchronously, which LiveData allows only on the main thread.
            superposeService?.getSuperposeHistory()?.also { array ->
                listResource.value = when {
                    array.isEmpty() -> null
                    else -> mutableListOf<MultiItemEntity>().also {
                        it.add(HistorySectionBean())
                        for (bean in array) {
                            val isSuperpose =
                                superposeService?.containsRelativeStock(code, type, bean.secid) == true
                            it.add(StockItemBean(bean, isSuperpose))
                        }
                    }
                }
            }
        } else {
            // Asks for at most 10 matches in EStockMarket.XSHE_XSHG; null entries in the result
            // are skipped.
            stockService?.search(input, 10, EStockMarket.XSHE_XSHG)
                ?.map { list ->
                    mutableListOf<MultiItemEntity>().also {
                        for (bean in list) {
                            bean?.also { stockBean ->
                                val isSuperpose = superposeService
                                    ?.containsRelativeStock(code, type, stockBean.secid) == true
                                it.add(StockItemBean(stockBean, isSuperpose))
                            }
                        }
                    }
                }
                ?.subscribe(object : NextErrorObserver<List<MultiItemEntity>>() {
                    // Errors become an empty list, so earlier results are cleared.
                    override fun onError(e: Throwable) {
                        onNext(mutableListOf())
                    }

                    override fun onNext(list: List<MultiItemEntity>) {
                        // postValue works from whichever thread the observable emits on.
                        listResource.postValue(list)
                    }
                })
        }
    }

    fun addSuperposeStock(code: String, type: String, stockBean: StockBean): Observable<Boolean>? {
        // History is updated only when putRelativeStock emits true, and neither step runs until
        // the caller subscribes.
        return superposeService?.putRelativeStock(code, type, stockBean)?.doOnNext {
            if (it) {
                superposeService?.addSuperposeHistory(stockBean.secid)
            }
        }
    }
}
