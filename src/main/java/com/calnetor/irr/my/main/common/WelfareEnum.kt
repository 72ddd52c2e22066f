/*
 * Lists the welfare entries of the My page, each with caption, icon and optional badge text, plus
 * a click action that opens a web page or an app route depending on the constant.
 */
package com.calnetor.irr.my.main.common

import android.net.Uri
import androidx.annotation.DrawableRes
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.irr.my.R

/**
 * 我的-我的服务福利模块
 */
enum class WelfareEnum(val intro: String, @DrawableRes val iconInt: Int, val routePath: String = "", val noticeText: String = "") {
    /**
     * No branch in onItemAction matches this constant, so tapping it does nothing.
     */
    MARKET_LIVE_BROADCAST("大盘直播", R.drawable.my_ic_market_live_broadcast),
    OPEN_SEC_ACCOUNT("开户优惠", R.drawable.my_ic_service_kaihu, noticeText = "佣金4折"),
    JOIN_TEAM("组队免单", R.drawable.my_ic_service_join_team, noticeText = "福利"),
    CATTLE_BREEDING("养牛赚钱", R.drawable.my_ic_cattle_breed, noticeText = "任务中心"),

    ;

    val onItemAction: () -> Unit = {
        when (this) {
            OPEN_SEC_ACCOUNT -> {
                // The URL is built on each tap from the configured web base URL, so a changed
                // mRobotWebBaseUrl applies on the next click.
                ARouter.getInstance()
                    .build(Uri.parse("${CommonConfig.INSTANCE.mRobotWebBaseUrl}/rrpactivity/account-opening/guoyuan?downloadBar=true&needShare=1"))
                    .navigation()
            }

            JOIN_TEAM -> {
                ARouter.getInstance()
                    .build(Uri.parse("${CommonConfig.INSTANCE.mRobotWebBaseUrl}/rrpactivity/team/home?hideNavBar=1"))
                    .navigation()
            }

            CATTLE_BREEDING -> ARouter.getInstance().build("/cattle/battle/home").navigation()

            else -> {}
        }
    }
}
