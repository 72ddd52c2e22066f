/*
 * Loads the stock pool list and the customer-service activity info through a balance service found
 * via ARouter, and publishes each result to its own LiveData. A reservation request instead hands
 * its result to a caller-supplied callback. Each request maps failure to a fallback value: an
 * empty list, null, or ERROR.
 */
package com.calnetor.irr.balance.mall.stockpool

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.balance.activity.ActivityEnum
import com.calnetor.irr.rrp_api.balance.beans.ItemActivityInfo
import com.calnetor.irr.rrp_api.balance.beans.StockPoolInfoBean
import com.calnetor.irr.rrp_api.balance.reserve.StrategyReserveEnum

class StockPoolViewModel : ViewModel() {
    /**
     * Resolved on first use; if it is null, every request below does nothing and posts no value.
     */
    private val balanceService: IBalanceService? by lazy {
        ARouter.getInstance().navigation(IBalanceService::class.java)
    }

    val stockPoolResource = MutableLiveData<List<StockPoolInfoBean>>()
    val customerServiceResource = MutableLiveData<ItemActivityInfo?>()

    fun requestStockPool() {
        balanceService?.fetchStockPoolList(null)
            ?.subscribe(object : NextErrorObserver<List<StockPoolInfoBean>>() {
                // Failures post an empty list, so observers cannot tell an error from an empty
                // pool.
                override fun onError(e: Throwable) = onNext(emptyList())
                override fun onNext(t: List<StockPoolInfoBean>) {
                    // postValue can be called from any thread; observers get a new ArrayList
                    // rather than the emitted list.
                    stockPoolResource.postValue( ArrayList(t))
                }
            })
    }

    fun requestReserve(info: StockPoolInfoBean, callback: ((StrategyReserveEnum) -> Unit)?){
        balanceService?.requestStrategyReserve(info.goodsId.toString(), "")?.compose(RxJavaUtils.observableIoToMain())
            ?.subscribe(object : NextErrorObserver<StrategyReserveEnum>() {
                // An error is routed through onNext, so the callback sees ERROR instead of an
                // exception.
                override fun onError(e: Throwable) { onNext(StrategyReserveEnum.ERROR) }
                override fun onNext(t: StrategyReserveEnum) = callback?.invoke(t) ?: Unit
            })
    }

    fun requestCustomerServiceInfo(){
        balanceService?.fetchActivityInfoByType(ActivityEnum.IRA_CUSTOMER_SERVICE)
            ?.subscribe(object : NextErrorObserver<ItemActivityInfo>(){
                // Failure posts null, the same value the LiveData's nullable type allows for
                // missing info.
                override fun onError(e: Throwable) { customerServiceResource.postValue(null) }
                override fun onNext(t: ItemActivityInfo) { customerServiceResource.postValue(t) }
            })
    }
}
