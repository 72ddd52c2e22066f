/*
 * Loads strategy data for the Balance mall through an IBalanceService that is looked up lazily
 * with ARouter. The strategy list and the customer-service activity info are posted into LiveData
 * fields for observers, while a reservation outcome goes straight to a callback the caller
 * supplies. When the service lookup returns null, each call does nothing and posts nothing.
 */
package com.calnetor.irr.balance.mall.strategy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.balance.StrategyDomainEnum
import com.calnetor.irr.rrp_api.balance.activity.ActivityEnum
import com.calnetor.irr.rrp_api.balance.beans.ItemActivityInfo
import com.calnetor.irr.rrp_api.balance.beans.StrategyInfoBean
import com.calnetor.irr.rrp_api.balance.reserve.StrategyReserveEnum

class StrategyViewModel : ViewModel() {

    // Arout注入Balance服务
    private val balanceService: IBalanceService? by lazy {
        ARouter.getInstance().navigation(IBalanceService::class.java)
    }

    /**
     * Receives a fresh copy of each fetched list, or an empty list on failure, so observers get an
     * update either way.
     */
    val strategyResource = MutableLiveData<List<StrategyInfoBean>>()

    /**
     * Null means the request failed, so observers must handle it.
     */
    val customerServiceResource = MutableLiveData<ItemActivityInfo?>()

    /**
     * 获取列表
     */
    fun fetchStrategyList() {
        // The result is delivered with postValue, so this subscriber may run on any thread.
        val ob = balanceService?.fetchStrategyList(StrategyDomainEnum.SHENGANG_DOMAIN, 20)
        ob?.subscribe(object : NextErrorObserver<List<StrategyInfoBean>>() {

            override fun onError(e: Throwable) {
                onNext(listOf())
            }

            override fun onNext(t: List<StrategyInfoBean>) {
                strategyResource.postValue(t.toMutableList())
            }
        })
    }

    /**
     * 获取预约状态
     */
    fun requestReserve(info: StrategyInfoBean, callback: ((StrategyReserveEnum) -> Unit)?) {
        val ob = balanceService?.requestStrategyReserve(info.goodsId.toString(), "")
        ob?.compose(RxJavaUtils.observableIoToMain())?.subscribe(object : NextErrorObserver<StrategyReserveEnum>() {
            // Errors become StrategyReserveEnum.ERROR, so the callback sees exactly one outcome
            // whether the request fails or succeeds.
            override fun onError(e: Throwable) {
                onNext(StrategyReserveEnum.ERROR)
            }

            override fun onNext(data: StrategyReserveEnum) {
                callback?.invoke(data)
            }

        })
    }

    fun requestCustomerServiceInfo() {
        val ob = balanceService?.fetchActivityInfoByType(ActivityEnum.IRA_CUSTOMER_SERVICE)
        ob?.subscribe(object : NextErrorObserver<ItemActivityInfo>() {
            override fun onError(e: Throwable) {
                customerServiceResource.postValue(null)
            }

            override fun onNext(data: ItemActivityInfo) {
                customerServiceResource.postValue(data)
            }

        })
    }

}
