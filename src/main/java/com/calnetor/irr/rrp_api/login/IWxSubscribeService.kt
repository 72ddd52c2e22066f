/*
 * Declares an ARouter provider for subscription and bind state in two parallel sets, where each
 * FromFund method mirrors the signature of its plain twin. The Boolean calls are suspend
 * functions, so they must be invoked from a coroutine.
 */
package com.calnetor.irr.rrp_api.login

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IWxSubscribeService : IProvider {
    suspend fun isFollowSubscribe(type: String): Boolean
    suspend fun setFollowSubscribe(type: String, isPush: Boolean): Boolean
    suspend fun isWeChartTriggerBind(): Boolean
    suspend fun setWeChartTriggerBind(scene: Int, templateId: String, openId: String): Boolean

    suspend fun isFollowSubscribeFromFund(type: String): Boolean
    suspend fun setFollowSubscribeFromFund(type: String, isPush: Boolean): Boolean
    suspend fun isWeChartTriggerBindFromFund(): Boolean
    suspend fun setWeChartTriggerBindFromFund(scene: Int, templateId: String, openId: String): Boolean

    /**
     * These two calls are not suspend, so they can be made directly with a Context outside
     * coroutines.
     */
    fun doWxSubscribe(context: Context, scene: Int, templateId: String, reserved: String)

    fun doWxSubscribeFromFund(context: Context, scene: Int, templateId: String, reserved: String)
}
