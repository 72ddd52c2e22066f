/*
 * Pre-checks ARouter navigation to the high-end main route. For that path it returns false and
 * registers a login callback. That callback queries the user's trade channel and sends the user to
 * one of three places: account opening if there is no account, risk assessment if bit 2 of
 * riskConfirm is unset, or the real main page otherwise. Every other path returns true, and null
 * is never returned.
 */
package com.calnetor.iia.fund.web

import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.fund.DyFund
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.manager.click.RfLoginCallBack
import com.calnetor.irr.rrp_api.fund.trade.IFundTradeUserService

/**
 * 拦截ARouter的service
 */
class HighPointPretreatmentStrategy {

    fun isInterceptARouter(postcard: Postcard): Boolean? {
        return when {
            postcard.path == "/highend/main" -> {
                RfLoginCallBack.setLoginListener {
                    ARouter.getInstance()
                            .navigation(IFundTradeUserService::class.java)
                            ?.queryChannel {
                                // Branches are checked in order, so account opening wins over risk
                                // assessment. With riskConfirm 1 the expression (1 and 2) is 0,
                                // which leads to assessment. With riskConfirm 3 it is 2, which
                                // leads to the real main page.
                                when {
                                    !it.hasDgAccount -> {
                                        ARouter.getInstance()
                                                .build(Uri.parse(getOpenAccountUrl()))
                                                .navigation()
                                    }

                                    //风险等级未完成，跳转风险测评
                                    (it.channelInfo.riskConfirm and 2) == 0 -> {
                                        ARouter.getInstance()
                                                .build(Uri.parse(getRiskUrl()))
                                                .navigation()
                                    }
                                    else -> {
                                        ARouter.getInstance()
                                                .build("/highend/main_real")
                                                .navigation()
                                    }
                                }
                            }
                }
                false
            }
            else -> true
        }
    }

    /**
     * The assessment page is wrapped in the loading page, and an encoded redirect to the real main
     * page is attached as a second parameter of the outer URL.
     */
    private fun getRiskUrl(): String {
        var domain = Uri.encode(DyFund.INSTANCE.getDgBaseUrl() + "/funduser/user_cp")
        val jumpTarget = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/fund/loading" + "?targetUrl=$domain"
        val pTargetUrl = "&riskAssessmentRedirect=" + Uri.encode("demoapp://m-wms.example/highend/main_real?isCloseH5=1")
        return jumpTarget + pTargetUrl
    }

    private fun getOpenAccountUrl(): String {
        var domain = Uri.encode(DyFund.INSTANCE.getDgBaseUrl() + "/funduser/bind_user")
        val jumpTarget = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/fund/loading" + "?targetUrl=$domain"
        // The password URL already has a query, so "&isCloseH5=1" joins that inner URL before the
        // whole value is encoded.
        val pTargetUrl = "&bindCardRedirect=" + Uri.encode("${setPasswordRedirect()}&isCloseH5=1")
        return jumpTarget + pTargetUrl
    }

    /**
     * Builds a chain: after bind-card comes password setup, and its redirect is the full risk URL.
     * Each step is encoded again, so the inner URLs end up encoded several times.
     */
    private fun setPasswordRedirect(): String {
        val domain = Uri.encode(DyFund.INSTANCE.getDgBaseUrl() + "/funduser/buy_password")
        val jumpTarget = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/fund/loading" + "?targetUrl=${domain}"
        val setPasswordRedirect = Uri.encode("${getRiskUrl()}&isCloseH5=1")
        val pTargetUrl = "&setPasswordRedirect=${setPasswordRedirect}"
        return jumpTarget + pTargetUrl
    }
}
