/*
 * Answers on/off feature switches for each GrayFuncEnum value and keeps the server's answers in
 * memory. init must run first, because every network path reads the stored context to get the
 * install channel through WalleChannelReader. The asynchronous fetch returns a cached value when
 * there is one, otherwise it asks Request and caches the reply. The synchronous read only looks at
 * the cache, and starts a background fetch of all switches while the cache is empty. The home fund
 * switch is also mirrored into shared preferences.
 */
package com.calnetor.irr.my.common

import android.content.Context

import com.calnetor.common_storage.SPUtils
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.my.My
import com.calnetor.irr.my.common.network.Request
import com.calnetor.irr.rrp_api.gray.GrayFuncEnum
import com.calnetor.irr.rrp_api.gray.IGrayFuncService
import com.meituan.android.walle.WalleChannelReader

import io.reactivex.Observable

class GrayFuncServiceImpl : IGrayFuncService {

    companion object {
        const val GRAY_FUNC_SERVICE_LAST_FUNDS_SP_KEY = "GRAY_FUNC_SERVICE_LAST_FUNDS_SP_KEY5"
    }

    private lateinit var context: Context
    private val request = Request()
    /**
     * Both fetch paths write here, keyed by switch. An entry holds either a server answer or false
     * after a failed prefetch.
     */
    private val grayFuncSwitchMap = mutableMapOf<GrayFuncEnum, Boolean>()
    private var homeFundGrayEnable: Boolean? = null

    override fun init(context: Context) {
        this.context = context
    }

    override fun fetchFuncSwitchByFuncType(funcType: GrayFuncEnum): Observable<Boolean> {
        // A cached answer skips the network. A request that errors stores nothing, so the next
        // call asks again.
        grayFuncSwitchMap[funcType]?.let {
            return Observable.just(it)
        }

        val channel = WalleChannelReader.getChannel(context, "")
        return request.requestGrayFuncEnable(funcType, channel)
                .doOnNext {
                    grayFuncSwitchMap[funcType] = it
                }
    }

    override fun fetchFuncSwitchByFuncTypeSync(funcType: GrayFuncEnum): Boolean {
        // On an empty cache the prefetch starts but this call still returns false, because the
        // results arrive later on the main thread.
        if (grayFuncSwitchMap.isEmpty()) {
            preFetchAllFuncSwitch()
        } else {
            grayFuncSwitchMap[funcType]?.let {
                return it
            }
        }
        return false
    }

    override fun getFundGrayEnable(): Boolean {
        // Only the first call reads preferences and starts the refresh. Later calls skip both.
        if (homeFundGrayEnable == null) {
            //从sp中取上次返回值
            homeFundGrayEnable = SPUtils.getInstance().get(
                context, GRAY_FUNC_SERVICE_LAST_FUNDS_SP_KEY, true, My.INSTANCE) as Boolean
            // 请求最新的开关状态并写回sp
            fetchFuncSwitchByFuncType(GrayFuncEnum.HOME_FUND_TAB_ENABLE)
                .subscribe(object : NextObserver<Boolean>() {
                    override fun onNext(t: Boolean) {
                        SPUtils.getInstance().put(
                            context, GRAY_FUNC_SERVICE_LAST_FUNDS_SP_KEY, t, My.INSTANCE)
                    }
                })
        }

        return false
    }

    override fun preFetchAllFuncSwitch() {
        val channel = WalleChannelReader.getChannel(context, "")
        // Sends one request per enum value, each subscribed separately. Results move to the main
        // thread before they are written to the map.
        GrayFuncEnum.values().forEach {
            request.requestGrayFuncEnable(it, channel)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(object : NextErrorObserver<Boolean>() {

                    override fun onNext(t: Boolean) {
                        grayFuncSwitchMap[it] = t
                    }

                    // A failed request caches false for that switch, so later synchronous reads
                    // return false instead of starting another prefetch.
                    override fun onError(e: Throwable) {
                        onNext(false)
                    }
                })
        }
    }

}
