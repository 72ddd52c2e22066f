/*
 * Lists the other tiles of the personal center and what a tap on each does. Each onItemAction runs
 * a when on the constant. Routed items go through ARouter and record a click event, while the two
 * sales constants do nothing here. getFuncs hides the sales constants unless the user is in sales.
 */
package com.calnetor.irr.my.main.common

import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.Tracking
import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.irr.my.R
import com.calnetor.irr.rrp_api.feedback.IFeedBackService

/**
 * 个人中心其他功能枚举
 */
enum class MyOtherEnum(
    val intro: String, //功能介绍
    val iconInt: Int, //图标
    val routePath: String = "" //功能路由
) {
    SHARE_FRIEND(
        "分享好友",
        R.drawable.my_ic_other_share_friend,
        "/my/appshare"
    ),
    /**
     * This tile has no route, because the feedback service is looked up through ARouter instead.
     */
    CONTACT_SERVICE(
        "联系客服",
        R.drawable.my_ic_other_service
    ),
    IIA_VOUCHER("至尊量化",
        R.drawable.my_ic_other_zhizun_lianghua,
        "https://mall.example/mall/goods/detail/voucher?id=1000000014&goodsId=31684"
    ),
    SETTINGS(
        "设置",
        R.drawable.my_ic_other_settings,
        "/rrpmy/settings"
    ),
    /**
     * Shown only to sales users through getFuncs. A tap on it falls into the empty else branch.
     */
    SALES_CARD("销售名片", R.drawable.my_ic_sell_card),
    SALES_MALL("销售商城", R.drawable.my_ic_other_sales_mall);

    val onItemAction: () -> Unit = {
        when (this) {
            SHARE_FRIEND -> {
                ARouter.getInstance().build(routePath).navigation()
                Tracking.INSTANCE.helper.clickTrack(ClickTrackInfo.Builder().setModuleId(5).setPageId(1L).setName("分享").setClickId(4).build())
            }
            CONTACT_SERVICE -> {
                // navigation(Class) returns the service instance or null. When it is null, neither
                // the feedback page nor the tracking runs.
                ARouter.getInstance().navigation(IFeedBackService::class.java)?.apply {
                    openFeedBack()
                    Tracking.INSTANCE.helper.clickTrack(ClickTrackInfo.Builder().setModuleId(5).setPageId(1L).setName("反馈").setClickId(5).build())
                }
            }
            SETTINGS -> {
                ARouter.getInstance().build(routePath).navigation()
                Tracking.INSTANCE.helper.clickTrack(ClickTrackInfo.Builder().setModuleId(5).setPageId(1L).setName("设置").setClickId(3).build())
            }
            IIA_VOUCHER -> {
                // Here routePath is a full web address, so it is parsed into a Uri before routing
                // instead of being used as a path.
                ARouter.getInstance().build(Uri.parse(routePath)).navigation()
                Tracking.INSTANCE.helper.clickTrack(ClickTrackInfo.Builder().setModuleId(5).setPageId(1L).setName("至尊量化").setClickId(3).build())
            }
            else -> {}
        }
    }

    companion object{
        fun getFuncs(isSales: Boolean): List<MyOtherEnum> {
            return if (isSales) {
                values().asList()
            } else {
                values().filter {
                    it !in arrayOf(SALES_CARD, SALES_MALL)
                }
            }
        }
    }
}
