/*
 * Declares one call, weiXinOauth, obtained through ARouter, that takes an Android Context and
 * returns nothing.
 */
package com.calnetor.irr.rrp_api.wechart

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 微信公众号关注状态。
 */
interface IWeChartService : IProvider {

    fun weiXinOauth(context: Context)
}
