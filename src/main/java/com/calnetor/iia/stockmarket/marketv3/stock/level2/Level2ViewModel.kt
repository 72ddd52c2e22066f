/*
 * Polls market data for one security on a timer and publishes the results through LiveData. start
 * stores the security id, runs the purchase-check hook and starts the timer. Each tick calls
 * request5r10Level with the current pricesModel value. That requests the five-level quote snapshot
 * and the trade detail list, formats their prices, and posts them to fifthGearPrices and
 * fifthTradePrices. The Level2 fetch and the purchase check are empty hooks here for subclasses to
 * fill in, and stop or checkLevel2TabStop halt the timer.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.level2

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_chart_v2.controller_calnetor.kline.KlineUtils
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.manager.time.interval.TimerInterval
import com.calnetor.iia.stockmarket.common.Request
import com.calnetor.iia.stockmarket.common.bean.response.FifthGearBean
import com.calnetor.iia.stockmarket.common.bean.response.TradeDetailBean
import com.calnetor.irr.rrp_api.stock.level2.ILevel2Service
import com.calnetor.irr.rrp_api.stock.level2.bean.DealListBean
import com.calnetor.irr.rrp_api.stock.level2.bean.TenPricesBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class Level2ViewModel : ViewModel() {

    private val request by lazy { Request() }

    val tenPrices: MutableLiveData<TenPricesBean> = MutableLiveData()
    val tenTradePrices: MutableLiveData<List<DealListBean>> = MutableLiveData()

    val fifthGearPrices: MutableLiveData<FifthGearBean.DataBean> = MutableLiveData()
    val fifthTradePrices: MutableLiveData<TradeDetailBean.DataBean> = MutableLiveData()

    /**
     * Starts as false. While it is true, getLevel1Data does not post the snapshot, and a null
     * value makes request5r10Level return early.
     */
    val pricesModel: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    protected val level2Service: ILevel2Service by lazy {
        ARouter.getInstance().navigation(ILevel2Service::class.java)
    }

    private val timeInterval by lazy { TimerInterval() }
    var isLevel2Purchased: Boolean = false

    var secId: String = ""

    // 当前活跃 Level2 详情页下标 -1 代表不在
    var level2RefreshTab: Int = 0

    // 昨收
    var prevClosePrice = 0.0

    open fun start(secId: String) {
        // 股票切换
        this.secId = secId
        checkPurchaseStatus()
        timeInterval.start(object : NextObserver<Long>() {
            override fun onNext(t: Long) {
                // pricesModel is read again on every tick, so a mode change takes effect from the
                // next tick.
                request5r10Level(pricesModel.value)
            }
        })
    }

    fun stop() {
        timeInterval.stop()
    }

    fun onIoThread(callback: () -> Unit) {
        // The callback runs on the IO dispatcher inside viewModelScope, so it is cancelled when
        // the ViewModel is cleared. Exceptions are printed, not rethrown.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                callback.invoke()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun checkLevel2TabStop() {
        // The timer keeps running only when all three conditions hold: a negative
        // level2RefreshTab, a purchased Level2, and pricesModel true. For example, with
        // level2RefreshTab at 0 the timer stops.
        if (level2RefreshTab < 0 && isLevel2Purchased && pricesModel.value == true) return
        timeInterval.stop()
    }

    protected open fun checkPurchaseStatus(){
        // 由其子类重载实现
    }

    open fun request5r10Level(tenPrices: Boolean?) {
        // This covers the time before start sets a security, because secId is empty until then.
        if (tenPrices == null || TextUtils.isEmpty(secId)) return
        getLevel1Data()
        getLevel1TradeDetail()
    }

    /**
     * 获取行情快照
     */
    protected open fun getLevel1Data() {
        request.getFifthGearData(secId)
            .map {
                it.data.askBook.forEach {
                    it.priceStr = KlineUtils.formatPrice(it.price.toFloat())
                }
                it.data.bidBook.forEach {
                    it.priceStr = KlineUtils.formatPrice(it.price.toFloat())
                }
                it
            }
            .subscribe(object : NextObserver<FifthGearBean>() {
            override fun onNext(t: FifthGearBean) {
                if (t.isSuccess && t.data != null) {
                    // 获取昨收
                    prevClosePrice = t.data.prevClosePrice
                    // A null pricesModel counts as false here, so the snapshot is still posted.
                    if (!(pricesModel.value ?: false)) {
                        notifyLevel1DataChanged()
                        // 五档数据
                        fifthGearPrices.postValue(t.data)
                    }
                }
            }
        })
    }

    /**
     * 获取分时委托
     */
    protected open fun getLevel1TradeDetail() {
        request.getStockTradeDetail(secId, "", "down")
            .map {
                // 格式化价格
                it.data.member.forEach {
                    it.priceStr = KlineUtils.formatPrice(it.price.toFloat())
                }
                it
            }
            .subscribe(object : NextObserver<TradeDetailBean>() {
            override fun onNext(t: TradeDetailBean) {
                if (t.isSuccess && t.data != null) {
                    fifthTradePrices.postValue(t.data)
                }
            }
        })
    }

    /**
     * 获取ticker
     */
    @Suppress("unused")
    protected fun getTickerBySecId(): String {
        // For "ABC.X" this returns "ABC", and for "A.B.C" it returns "A". An id without a dot is
        // returned whole.
        if (secId.contains(".")) {
            val list = secId.split(".")
            if (list.size >= 2) {
                return list[0]
            }
        }
        return secId
    }

    protected open fun getLevel2Data() {
        // 由其子类重载实现
    }

    protected open fun notifyLevel2DataChanged() {
        // When tenPrices has no value, the trade list's current value is re-posted so observers
        // are notified again with the same data.
        if (tenPrices.value == null) {
            if (tenTradePrices.value != null) {
                tenTradePrices.postValue(tenTradePrices.value)
            }
        }
    }

    protected open fun notifyLevel1DataChanged() {
        // Same re-post as the Level2 version: when no snapshot has been set yet, the existing
        // trade detail value is pushed to observers again.
        if (fifthGearPrices.value == null) {
            if (fifthTradePrices.value != null) {
                fifthTradePrices.postValue(fifthTradePrices.value)
            }
        }
    }
}
