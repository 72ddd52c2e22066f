/*
 * Lists the service tiles of the personal center, each with a route and a login requirement.
 * onItemAction redirects logged-out users to the mobile input page. Otherwise it routes by
 * constant and records the tap by its label. Every constant is declared with needLogin true, so no
 * tile opens without login.
 */
package com.calnetor.irr.my.main.common

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.Tracking
import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.common_cloud.user.User
import com.calnetor.irr.my.R
import com.calnetor.irr.my.utils.MyTrackUtils

/**
 * 个人中心服务模块枚举
 */
enum class MyServiceEnum(
    val intro: String, //功能介绍
    val iconInt: Int, //图标
    val routePath: String = "", //功能路由
    private val needLogin: Boolean = false, //是否需要登录
    val noticeText: String = ""
) {
    MY_NOTIFICATION("消息", R.drawable.my_ic_service_notice,
        "/rrpmy/notice/v2", true),
    MY_FAVORITE("收藏", R.drawable.my_ic_service_favorite, "/rrpmy/favorite/main", true),
    COUPON("优惠券", R.drawable.my_ic_service_coupon, "/balance/pay/coupon/center", true),
    MY_WALLET("钱包", R.drawable.my_ic_service_wallet, "/balance/pay/account", true),
    MY_ORDER("订单",
        R.drawable.my_ic_service_order, "/mall/order/list", true),
    MY_ALREADY_BUY("已购商品",
        R.drawable.my_ic_service_buyed, "/feed/purchased/list", true),
    MY_FOLLOW("关注栏目",
        R.drawable.my_ic_service_follow, "/feed/column/attention/my", true),
    BROWSE_HISTORY("浏览记录",
        R.drawable.my_ic_browse_history, "/rrpmy/browse/history", true);

    val onItemAction: () -> Unit = {
        if (needLogin && !User.INSTANCE.isLogin()) {
            ARouter.getInstance().build("/dycloud/mobile/input").navigation()
        } else {
            when (this) {
                // Purchased items open with the "tab" extra set to 1, matching the same item in
                // MyCoreEnum.
                MY_ALREADY_BUY -> {
                    ARouter.getInstance().build(routePath).withInt("tab", 1).navigation()
                }
                // Favorites use a literal route equal to their routePath. They also send a click
                // event with id 7, on top of the label-based tracking below.
                MY_FAVORITE -> {
                    ARouter.getInstance().build("/rrpmy/favorite/main").navigation()
                    Tracking.INSTANCE.helper.clickTrack(ClickTrackInfo.Builder().setModuleId(5).setPageId(1L).setName("收藏").setClickId(7).build())
                }
                else -> {
                    ARouter.getInstance().build(routePath).navigation()
                }
            }
            // Runs for every branch after routing, but never for the login redirect.
            MyTrackUtils.clickMyServiceTrack(intro)
        }
    }
}
