/*
 * Renders a shareholder-meeting event card and makes it clickable. addContentView adds two rows,
 * proposal type and meeting date, coloured from mThemeColor. addItemClickListener installs a
 * handler on the same container. Clicking an event with a non-zero annoId opens the announcement
 * detail route and sends a click-tracking record; any other event only shows a short toast.
 */
package com.calnetor.iia.announce.event.common.event.holder.event.item.v2

import android.content.Context
import android.widget.LinearLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.Tracking
import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.ToastDsl
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.announce.event.common.event.EventItemUtils
import com.calnetor.iia.announce.event.common.event.EventItemView
import com.calnetor.iia.announce.event.common.event.holder.event.BaseV2Item
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean

/**
 * 股东大会
 */
class BoardNoticeItem:BaseV2Item {
    constructor(context:Context): super(context)

    override fun addContentView(event: ListBean, oneItemContent: LinearLayout) {
        oneItemContent.addView(EventItemView(context).setItem("议案类型：", EventItemUtils.checkString(event.propType)).setKeyColor(getKeyColor(mThemeColor)).setValueColor(getValueColor(mThemeColor)))
        oneItemContent.addView(EventItemView(context).setItem("会议时间：", EventItemUtils.checkDate(event.meetDate)).setKeyColor(getKeyColor(mThemeColor)).setValueColor(getValueColor(mThemeColor)))
    }

    override fun addItemClickListener(event: ListBean, oneItemContent: LinearLayout) {
        // annoId is read inside the lambda, so it is the value the event object holds when the
        // click happens, not when the listener was installed.
        oneItemContent.setOnClickListener {
            val annoId = event.annoId
            // 0L means there is no announcement to open. For example, annoId 0 shows the toast,
            // while 12345 navigates with type 1 and id "12345".
            if (annoId != 0L) {
                ARouter.getInstance()
                        .build("/information/detail")
                        .withInt("type", 1)
                        .withString("id", event.annoId.toString())
                        .navigation()
                Tracking.INSTANCE.helper.clickTrack(
                        ClickTrackInfo.Builder()
                                .setModuleId(mModuleId)
                                .setPageId(mPageId)
                                .setName("公告事件Cell点击")
                                .setClickId(2L)
                                .build()
                )
            } else {
                val dsl = ToastDsl()
                dsl.text = "不好意思，我们后续会陆续实现此类公告的原文跳转..."
                // The context falls back to Utils.getContext() when the DSL carries none. Text
                // takes priority over the resource id, and res is used only when text is empty and
                // res is not -1.
                val con = dsl.con ?: Utils.getContext()
                val text = dsl.text
                val res = dsl.res
                if (!text.isNullOrEmpty()) {
                    ToastUtils.showShortToastSafe(con, text)
                } else if (res != -1) {
                    ToastUtils.showShortToastSafe(con, res)
                }
            }
        }
    }
}
