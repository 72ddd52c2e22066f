/*
 * Defines the enterprise-user tiles of the personal page, each with a label, an icon and an
 * onItemAction lambda that handles a tap. The lambda first checks tenant status through User.
 * Non-tenant users only see a toast. Tenant users are routed with ARouter to a fixed path, and
 * every item but one also records a click event.
 */
package com.calnetor.irr.my.main.common

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.Tracking
import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.UserInfoManager
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.irr.my.My
import com.calnetor.irr.my.R

/**
 *  MyPage 中企业用户标签项枚举
 */
enum class EnterpriseEnum(
    val intro: String, //功能介绍
    val iconInt: Int, //图标
    val routePath: String = "", //功能路由
    var needPrivilege: Boolean = false //是否需要权限
) {
    MORNING_MEETING(
        "晨会",
        R.drawable.my_ic_enterprise_meeting
    ),
    INNER_RESEARCH(
        "内部研究",
        R.drawable.my_ic_enterprise_inner_research
    ),
    MY_RESEARCH(
        "我的研究",
        R.drawable.my_ic_enterprise_research
    ),
    WECHAT_ROBOT(
        "微信机器人",
        R.drawable.my_ic_enterprise_wechat_robot
    ),
    PERSONAL_ACTIVITY(
        "个人动态",
        R.drawable.my_ic_enterprise_personal_activity,
        needPrivilege = true
    );

    /**
     * The lambda is built once per constant, but the tenant check runs on every tap, so a change
     * in status shows on the next tap. `this` in the when is the tapped constant.
     */
    val onItemAction: () -> Unit = {
        if (!User.INSTANCE.isZuHu()) {
            // Takes the application context from Utils, so showing the refusal needs no Activity.
            ToastUtils.showLongToast(Utils.getContext(), "企业用户才能使用哦~")
        } else {
            when (this) {
                MORNING_MEETING -> {
                    ARouter.getInstance().build("/rrphome/search/morning_meeting").navigation()
                    // Every tracked enterprise tap shares module 5 and page 1L. Only the name and
                    // the click id differ, from 9 for this item up to 12 for the robot.
                    Tracking.INSTANCE.helper.clickTrack(ClickTrackInfo.Builder().setModuleId(5).setPageId(1L).setName("晨会").setClickId(9).build())
                }
                INNER_RESEARCH -> {
                    ARouter.getInstance().build("/rrphome/search/inner_research_report").navigation()
                    Tracking.INSTANCE.helper.clickTrack(ClickTrackInfo.Builder().setModuleId(5).setPageId(1L).setName("内部研究").setClickId(10).build())
                }
                MY_RESEARCH -> {
                    ARouter.getInstance().build("/rrpuser/research/report").navigation()
                    Tracking.INSTANCE.helper.clickTrack(ClickTrackInfo.Builder().setModuleId(5).setPageId(1L).setName("我的研究").setClickId(11).build())
                }
                WECHAT_ROBOT -> {
                    // The robot page receives the configured base URL with "/record" appended, as
                    // its "url" extra.
                    ARouter.getInstance().build("/robot/wechart").withString("url", My.INSTANCE.robotWechartUrl + "/record").navigation()
                    Tracking.INSTANCE.helper.clickTrack(ClickTrackInfo.Builder().setModuleId(5).setPageId(1L).setName("微信机器人").setClickId(12).build())
                }
                PERSONAL_ACTIVITY -> {
                    // Passes the current principal name as the "author" extra. This is the only
                    // branch that records no click event.
                    ARouter.getInstance().build("/feed/column/author").withString("author", UserInfoManager.getPrincipalName()).navigation()
                }
            }
        }
    }
}
