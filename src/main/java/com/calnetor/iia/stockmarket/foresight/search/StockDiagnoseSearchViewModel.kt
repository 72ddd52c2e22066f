package com.calnetor.iia.stockmarket.foresight.search

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService
import com.calnetor.irr.rrp_api.servicestock.IStockTableService
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.calnetor.irr.rrp_api.servicestock.type.EStockMarket
import io.reactivex.Observable
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

class StockDiagnoseSearchViewModel : ViewModel() {


    private val stockTableService by lazy {
        ARouter.getInstance().navigation(IStockTableService::class.java)
    }
    private val selfStockService by lazy {
        ARouter.getInstance().navigation(ISelfStockService::class.java)
    }

    val stockListResource by lazy {
        MutableLiveData<List<StockBean>>()
    }

    @Volatile
    private var searchSeq = 0

    fun doSearch(keyWord: CharSequence?) {
        // Any newer keyword, a blank one too (the query cleared), drops the answer of a search
        // still in flight.
        val seq = ++searchSeq
        if (keyWord.isNullOrBlank()) {
            return
        }
        // Blank or null keywords are ignored, so the previous list stays shown. Results are capped
        // at 20 stocks from the XSHE and XSHG markets.
        stockTableService?.search(keyWord.toString(), 20, EStockMarket.XSHE_XSHG)
            ?.subscribe(object : NextObserver<List<StockBean>>() {
                override fun onNext(list: List<StockBean>) {
                    // postValue is used because the search observable is not switched to the main
                    // thread here.
                    if (seq == searchSeq) {
                        stockListResource.postValue(list)
                    }
                }
            })
    }

    // Toggles the stock's self-stock state and emits whether the request succeeded
    fun addSelfStock(context: Context, info: StockBean): LiveData<Boolean> = liveData(Dispatchers.Main) {
        // Whether to remove or add is decided from the current self-stock state. If the service
        // can't be resolved, the result is null and nothing is subscribed.
        val removeOrAddSelfStockStock: Observable<Boolean>? = if (selfStockService?.isContainsSelfStock(info.secid) == true) {
            selfStockService?.removeSelfStock(context, info.secid)
        } else {
            selfStockService?.addSelfStockStock(context, info.secid)
        }
        // The block waits for the answer and emits it itself: an emit after the block has
        // returned is cancelled. A failed request never emits, so observers see no value rather
        // than false.
        val success = suspendCancellableCoroutine<Boolean> { cont ->
            removeOrAddSelfStockStock?.compose(RxJavaUtils.observableIoToMain())
                ?.subscribe(object : NextObserver<Boolean>() {
                    override fun onNext(success: Boolean) {
                        if (cont.isActive) {
                            cont.resume(success)
                        }
                    }
                })
        }
        emit(success)
    }
}
