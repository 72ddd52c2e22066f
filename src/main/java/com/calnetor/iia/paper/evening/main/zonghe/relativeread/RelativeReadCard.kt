/*
 * Binds four shortcut buttons that each open an ARouter path. The card reads no view model data
 * and keeps no state, and destroy has nothing to release.
 */
package com.calnetor.iia.paper.evening.main.zonghe.relativeread

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.paper.R

/**
 * Describe: 关联速读
 */
class RelativeReadCard(context: Context) : BaseStatusCardView(context) {

    override fun getLayout(): Int = R.layout.paper_evening_relative_read_card

    override fun onViewCreated(v: View?) {
        if (null != v) {
            v.findViewById<View>(R.id.ll_btn_self_stock_news).setOnClickListener {
                ARouter.getInstance().build("/rrpselfstock/information").navigation()
            }
            v.findViewById<View>(R.id.ll_btn_self_stock_yi_dong).setOnClickListener {
                // The market page gets selfStock set to true, presumably to limit it to watchlist
                // stocks.
                ARouter.getInstance().build("/robotmarket/main").withBoolean("selfStock", true).navigation()
            }
            v.findViewById<View>(R.id.ll_btn_self_stock_feed).setOnClickListener {
                // Login is checked when the button is tapped, not when the view is bound, so a
                // user who logs in later reaches the feed. Logged-out users go to the mobile input
                // route.
                if (User.INSTANCE.isLogin()) {
                    ARouter.getInstance().build("/news/selfstock/clue").navigation()
                } else {
                    ARouter.getInstance().build("/dycloud/mobile/input").navigation()
                }
            }
            v.findViewById<View>(R.id.ll_btn_self_stock_morning).setOnClickListener {
                if (User.INSTANCE.isLogin()) {
                    ARouter.getInstance().build("/paper/morning/main").navigation()
                } else {
                    ARouter.getInstance().build("/dycloud/mobile/input").navigation()
                }
            }
        }
    }

    override fun destroy() {

    }
}
