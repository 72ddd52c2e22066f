/*
 * Fills a share-distribution event card covering bonus shares, converted shares and cash dividend.
 * addContentView may tint the container, then adds four rows: bonus or conversion shares, cash
 * dividend, record date and payout date. Each row is styled from mThemeColor.
 */
package com.calnetor.iia.announce.event.common.event.holder.event.item.v2

import android.content.Context
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.calnetor.iia.announce.R
import com.calnetor.iia.announce.event.common.event.EventItemUtils
import com.calnetor.iia.announce.event.common.event.EventItemView
import com.calnetor.iia.announce.event.common.event.holder.event.BaseV2Item
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean

/**
 * 股权分配
 */
class EquDivItem:BaseV2Item {
    constructor(context: Context) : super(context)

    override fun addContentView(event: ListBean, oneItemContent: LinearLayout) {

        //判断是否需要渲染背景
        if (event.isShouldRenderBackground) {
            // The tint needs both the render flag and a divRatio above 5. For example, divRatio 6
            // tints with color_R4, while 5 or null leaves the background unchanged.
            if (event.divRatio != null && event.divRatio!! > 5) {
                oneItemContent.setBackgroundColor(ContextCompat.getColor(context!!, R.color.color_R4))
            }
        }

        // Only one ratio is shown. divRatio is used when present, transRatio only when divRatio is
        // null, and the no_data string when both are null. An event with both ratios shows only
        // the 10送 text.
        val item: String = if (event.divRatio != null) {
            EventItemUtils.checkNumber("10送%s股",
                    event.divRatio)
        } else if (event.transRatio != null) {
            EventItemUtils.checkNumber("10转增%s股",
                    event.transRatio)
        } else {
            context.getString(R.string.no_data)
        }

        oneItemContent.addView(EventItemView(context).setItem("送转股数：", item)
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)))

        oneItemContent.addView(EventItemView(context).setItem("分红派息：", EventItemUtils.checkNumber("10派%s元", event.cashDiv))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)))

        oneItemContent.addView(EventItemView(context).setItem("登记日：", EventItemUtils.checkDate(event.recordDate))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)))

        oneItemContent.addView(EventItemView(context).setItem("派息日：", EventItemUtils.checkDate(event.divDate))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)))

    }
}
