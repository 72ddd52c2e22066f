/*
 * Implements the shared trace service interface. It fetches authorization and reminder-dot data on
 * the IO scheduler, returns only each response's data, and routes the user to either the native
 * trace home or the web goods page. The last reminder check time is kept in shared preferences.
 * getRemindDot reads that time for its request and overwrites it once a response is mapped.
 * subscribedChange is an in-memory flag that callers set and read.
 */
package com.calnetor.iia.news.trace.service

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_storage.IStorage
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.news.News
import com.calnetor.iia.news.common.net.IServiceKt
import com.calnetor.irr.rrp_api.trace.ISmartTraceService
import com.calnetor.irr.rrp_api.trace.bean.TraceAuthBean
import com.calnetor.irr.rrp_api.trace.bean.TraceRemindBean
import io.reactivex.Observable

class SmartTraceServiceImpl : ISmartTraceService {

    private val api by lazy { ApiServiceGenerator.createService(IServiceKt::class.java) }

    /**
     * Held only in memory, so it starts false for each new instance.
     */
    private var subscribedChange = false

    /**
     * When nothing is stored, the getter falls back to the current server time, so a first check
     * asks for reminders from now on. The stored value must be a Long for the cast to work.
     */
    private var lastRemindTimestamp: Long
        get() = SPUtils.getInstance().get(Utils.getContext(), SP_KEY_TRACE_REMIND_TIMESTAMP, IiaTimeManager.getServerTimeStamp(), News.INSTANCE as IStorage) as Long
        set(value) = SPUtils.getInstance().put(Utils.getContext(), SP_KEY_TRACE_REMIND_TIMESTAMP, value, News.INSTANCE as IStorage)

    override fun init(context: Context?) {

    }

    override fun getAuth(): Observable<TraceAuthBean?> {
        return api.fetchTraceAuth(CommonConfig.INSTANCE.intelligenceSubUrl).compose(RxJavaUtils.observableIo()).map {
            it.data
        }
    }

    override fun getRemindDot(): Observable<TraceRemindBean?> {
        return api.fetchTraceRemind(CommonConfig.INSTANCE.intelligenceSubUrl, lastRemindTimestamp).compose(RxJavaUtils.observableIo()).map {
            // The time is updated inside map, so it only changes after a response arrives. A
            // failed request keeps the old time, and the next call asks again from the same point.
            lastRemindTimestamp = IiaTimeManager.getServerTimeStamp()
            it.data
        }
    }

    override fun jumpTracePage() {
        if (User.INSTANCE.isLogin()) {
            // Results are delivered on the main thread, where the navigation below runs.
            getAuth().compose(RxJavaUtils.observableIoToMain()).subscribe(object : NextErrorObserver<TraceAuthBean>() {
                override fun onNext(t: TraceAuthBean) {
                    if (t?.hasAuth == true) {
                        // Only a logged-in user whose auth response says hasAuth reaches the
                        // native trace home.
                        ARouter.getInstance().build("/news/trace/home").navigation()
                    } else {
                        jumpTraceGoodsPage()
                    }
                }

                override fun onError(e: Throwable) {
                    // Any auth error falls back to the web goods page.
                    jumpTraceGoodsPage()
                }
            })
        } else {
            jumpTraceGoodsPage()
        }
    }

    override fun isSubscribedChange(): Boolean {
        return subscribedChange
    }

    override fun setSubscribedChange(change: Boolean) {
        subscribedChange = change
    }

    override fun jumpTraceGoodsPage(symbol: String?) {
        try {
            // For the symbol AAPL, the built address ends in
            // /intel/track?symbol=AAPL&hideNavBar=1.
            val builder = Uri.parse("${CommonConfig.INSTANCE.mRobotWebBaseUrl}/intel/track").buildUpon()
            // A null or blank symbol leaves out the symbol parameter, and hideNavBar is still
            // added.
            if (!symbol.isNullOrBlank()) {
                builder.appendQueryParameter("symbol", symbol)
            }
            builder.appendQueryParameter("hideNavBar", "1")
            val uri = builder.build()
            ARouter.getInstance().build(uri).navigation()
        } catch (e: Exception) {
            // If parsing or navigation throws, the stack trace is printed and no page opens.
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The same preference key is used by both the getter and setter of lastRemindTimestamp.
         */
        private const val SP_KEY_TRACE_REMIND_TIMESTAMP = "TRACE_REMIND_TIMESTAMP"
    }
}
