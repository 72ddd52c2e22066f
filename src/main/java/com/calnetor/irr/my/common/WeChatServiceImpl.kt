/*
 * Passes WeChat OAuth calls to the shared ServiceThirdParty weiXin client, and needs no setup in
 * init.
 */
package com.calnetor.irr.my.common

import android.content.Context

import com.calnetor.irr.rrp_api.wechart.IWeChartService
import com.calnetor.servicethirdparty.ServiceThirdParty

class WeChatServiceImpl: IWeChartService {
    override fun init(context: Context?) {

    }

    override fun weiXinOauth(context: Context) {
        ServiceThirdParty.weiXin.weiXinOauth(context)
    }
}
