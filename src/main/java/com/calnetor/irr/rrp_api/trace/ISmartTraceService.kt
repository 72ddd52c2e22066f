/*
 * Service contract for the trace area: navigation entry points, asynchronous permission and
 * reminder-dot queries, and a subscription-change flag.
 */
package com.calnetor.irr.rrp_api.trace

import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.irr.rrp_api.trace.bean.TraceAuthBean
import com.calnetor.irr.rrp_api.trace.bean.TraceRemindBean

import io.reactivex.Observable

interface ISmartTraceService : IProvider {

    /**
     * 跳转“跟踪”专区
     */
    fun jumpTracePage()

    /**
     * 跳转"跟踪“专区，添加跟踪项
     */
    fun jumpTraceGoodsPage(symbol: String? = null)

    /**
     * 是否有可跟踪的自选
     */
    fun getAuth(): Observable<TraceAuthBean?>

    /**
     * 获取“IM”消息中跟踪信息有余点
     */
    fun getRemindDot(): Observable<TraceRemindBean?>

    /**
     * Reads the flag last stored through setSubscribedChange.
     */
    fun isSubscribedChange(): Boolean
    fun setSubscribedChange(change: Boolean)
}
