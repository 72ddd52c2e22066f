/*
 * Keeps the state for a stock search screen. Typed text goes to a stock table service, found
 * through ARouter, and the resulting list is posted to a LiveData the screen observes. A counter
 * raised on every call lets only the newest query's answer through. It can also add or remove a
 * stock from the self-stock list, turning the service's Rx result into a one-shot LiveData.
 */
package com.calnetor.irr.balance.prewarning.page.search

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService
import com.calnetor.irr.rrp_api.servicestock.IStockTableService
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.calnetor.irr.rrp_api.servicestock.type.EStockMarket
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class StockRiskSearchViewModel : ViewModel() {

    /**
     * Every use goes through ?., so a null service makes searching or toggling do nothing.
     */
    private val stockTableService by lazy {
        ARouter.getInstance().navigation(IStockTableService::class.java)
    }

    private val selfStockService by lazy {
        ARouter.getInstance().navigation(ISelfStockService::class.java)
    }

    /**
     * Only non-blank queries post here, so clearing the input leaves the last list in place.
     */
    val stockListResource by lazy {
        MutableLiveData<List<StockBean>>()
    }

    @Volatile
    private var searchSeq = 0

    fun doSearch(input: CharSequence?) {
        input?.toString()?.let {
            // Any newer input, a blank one too (the query cleared), drops the answer of a search
            // still in flight.
            val seq = ++searchSeq
            if (it.isBlank()) {
                return
            }
            stockTableService?.search(it, 20, EStockMarket.XSHE_XSHG)
                    ?.subscribe(object : NextObserver<List<StockBean>>() {
                        override fun onNext(t: List<StockBean>) {
                            // Example: "a" takes seq 1 and "ab" takes seq 2. If "a" answers after
                            // that, 1 != 2 and its list is dropped.
                            if (seq == searchSeq) {
                                stockListResource.postValue(t)
                            }
                        }
                    })
        }

    }

    // Toggles the stock in the self-stock list and emits the service's result
    fun addSelfStock(context: Context, info: StockBean): LiveData<Boolean> = liveData(Dispatchers.Main) {
        val observable = if (selfStockService?.isContainsSelfStock(info.secid) == true) {
            selfStockService?.removeSelfStock(context, info.secid)
        } else {
            selfStockService?.addSelfStockStock(context, info.secid)
        }
        // The coroutine suspends until the first onNext. With a null observable nothing
        // subscribes, so no value is emitted.
        val result = suspendCancellableCoroutine<Boolean> { cont ->
            observable?.compose(RxJavaUtils.observableIoToMain())
                    ?.subscribe(object : NextObserver<Boolean>() {
                        override fun onNext(t: Boolean) {
                            // Resuming a continuation twice throws, so a later onNext or one after
                            // cancellation is ignored.
                            if (cont.isActive) {
                                cont.resume(t)
                            }
                        }
                    })
        }
        emit(result)
    }
}
