package com.calnetor.irr.rrp_api.stock.history

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 行情历史栈管理器
 */
interface IHistoryInterceptService : IProvider {

    /**
     * 添加不可回退的Activity
     */
    fun addNoBackActivity(clazz: Class<out Activity>)

    /**
     * This is read-only to callers; entries are added only through addNoBackActivity.
     */
    fun getNoBackActivityList(): List<Class<out Activity>>

    /**
     * 清空
     */
    fun clear()

}
