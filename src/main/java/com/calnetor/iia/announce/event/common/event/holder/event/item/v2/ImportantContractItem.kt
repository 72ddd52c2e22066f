/*
 * Fills a major-contract event card. When the event's render flag is set, the container's
 * background is picked from changeType and mThemeColor. Four rows follow: progress, project name,
 * contract amount, and amount relative to prior-year revenue.
 */
package com.calnetor.iia.announce.event.common.event.holder.event.item.v2

import android.content.Context
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.calnetor.iia.announce.event.common.event.EventItemUtils
import com.calnetor.iia.announce.event.common.event.EventItemView
import com.calnetor.iia.announce.event.common.event.holder.event.BaseV2Item
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean

/**
 * 重大合同
 */
class ImportantContractItem : BaseV2Item {

    constructor(context: Context) : super(context)

    override fun addContentView(event: ListBean, oneItemContent: LinearLayout) {

        //判断是否需要渲染背景
        if (event.isShouldRenderBackground) {
            // The drawable is assigned only when the flag is set, and nothing here resets it
            // otherwise, so a container that already had a background keeps it.
            oneItemContent.background = ContextCompat.getDrawable(context!!, EventItemUtils.getBackgroundByDesc(event.changeType, mThemeColor))
        }

        oneItemContent.addView(EventItemView(context).setItem("项目进度：", EventItemUtils.checkString(event.reportProgress))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)))

        oneItemContent.addView(EventItemView(context).setItem("项目名称：", EventItemUtils.checkString(event.projectName))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)))

        oneItemContent.addView(EventItemView(context).setItem("合同金额：", EventItemUtils.checkNumber(event.contractGrand))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)))

        // The ratio row reads biddingAmount, not contractGrand, and passes 100.0 to checkNumber
        // before the % suffix is appended.
        oneItemContent.addView(EventItemView(context).setItem("合同金额/上年度营业收入：",
                EventItemUtils.checkNumber(event.biddingAmount, 100.0) + "%")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)))
    }
}
