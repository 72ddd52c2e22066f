/*
 * Lists the personal-center function tiles and what a tap on each does. Each constant carries a
 * label, an icon, an optional route and a login flag. onItemAction sends logged-out users to the
 * mobile input page when the tile needs login. Otherwise it dispatches by constant and then
 * records the tap by label. getFuncs drops the two sales tiles unless the caller is a sales user.
 */
package com.calnetor.irr.my.main.common

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.scan.ScanKitManager
import com.calnetor.iia.module_common.utils.PermissionManager
import com.calnetor.irr.my.R
import com.calnetor.irr.my.utils.MyTrackUtils
import com.calnetor.servicethirdparty.ServiceThirdParty

/**
 * 个人中心功能列表枚举
 */
enum class MyCoreEnum(
    val intro: String, //功能介绍
    val iconInt: Int, //图标
    val routePath: String = "", //功能路由
    private val needLogin: Boolean = false, //是否需要登录
    val noticeText: String = ""
) {
    MY_POINTS(
        "我的积分",
        R.drawable.my_ic_points,
        "/mall/points/home",
        true
    ),
    MY_ALREADY_BUY(
        "已购商品",
        R.drawable.my_ic_already_buy,
        "/feed/purchased/list",
        true
    ),
    BROWSE_HISTORY(
        "浏览记录",
        R.drawable.my_ic_browse_history1,
        "/rrpmy/browse/history",
        true
    ),
    COUPON_CENTER(
        "领券中心",
        R.drawable.my_ic_coupon_center,
        "/balance/mall/coupon/center",
        true
    ),
    /**
     * This tile has no route, because its tap is handled by the camera-permission branch.
     */
    SCAN_KIT(
        "扫一扫",
        R.drawable.my_ic_scan_kit,
        needLogin = true
    ),
    SALES_CARD(
        "销售名片",
        R.drawable.my_ic_service_card,
        needLogin = true
    ),
    SALES_MALL(
        "销售商城",
        R.drawable.my_ic_service_mall,
        needLogin = true
    );

    /**
     * Only the two sales branches read serviceKey, and a null key becomes an empty string in their
     * query.
     */
    val onItemAction: (FragmentActivity, String?) -> Unit = { activity, serviceKey ->
        if (needLogin && !User.INSTANCE.isLogin()) {
            ARouter.getInstance().build("/dycloud/mobile/input").navigation()
        } else {
            when (this) {
                MY_ALREADY_BUY -> {
                    ARouter.getInstance().build(routePath).withInt("tab", 1).navigation()
                }
                SCAN_KIT -> {
                    activity.apply {
                        // The scan is handed to the permission request as its callback rather than
                        // started directly.
                        PermissionManager.request(this, "我们需要访问您的摄像头或相册来帮您完成扫码操作", { ScanKitManager.startScan() }, "android.permission.CAMERA")
                    }
                }
                SALES_CARD -> {
                    // If wxMiniProgram is null nothing opens, yet the click is still tracked
                    // below.
                    ServiceThirdParty.wxMiniProgram?.apply {
                        val path = String.format("pages/manager/home?serviceKey=%s", serviceKey?: "")
                        openProgram("YOUR_MINI_PROGRAM_ID", path)
                    }
                }
                SALES_MALL -> {
                    // Builds a web address from CommonConfig's robot base URL and routes it as a
                    // Uri. For example, a key of abc gives
                    // .../wechat-shop/mall?serviceKey=abc&needShare=1.
                    val path = "${CommonConfig.INSTANCE.mRobotWebBaseUrl}/wechat-shop/mall?serviceKey=${serviceKey?:""}&needShare=1"
                    ARouter.getInstance().build(Uri.parse(path)).navigation()
                }
                else -> {
                    // Handles the tiles whose routePath is set: points, browse history and coupon
                    // center.
                    ARouter.getInstance().build(routePath).navigation()
                }
            }
            // Runs after every dispatched branch, using the label as the service name, but never
            // runs for the login redirect.
            MyTrackUtils.clickMyServiceTrack(intro)
        }
    }

    companion object {
        /**
         * Keeps declaration order. A non-sales user gets the first five tiles in order.
         */
        fun getFuncs(isSales: Boolean = false): List<MyCoreEnum> {
            return if (isSales) {
                values().asList()
            } else {
                values().filter {
                    it !in arrayOf(
                        SALES_CARD,
                        SALES_MALL
                    )
                }
            }
        }
    }
}
