/*
 * Renders an equity-change event card with three rows for the change reason, the percentage change
 * and the holder name. When a background is requested, EventItemUtils chooses it from the
 * change-reason text and the theme. Because the same changeReason value drives both the background
 * and the first row, changing that field affects both.
 */
package com.calnetor.iia.announce.event.common.event.holder.event.item.v2

import android.content.Context
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.calnetor.iia.announce.event.common.event.EventItemUtils
import com.calnetor.iia.announce.event.common.event.EventItemView
import com.calnetor.iia.announce.event.common.event.holder.event.BaseV2Item
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean

class RightsChangeItem(context: Context) : BaseV2Item(context) {
    override fun addContentView(event: ListBean, oneItemContent: LinearLayout) {
        // Unlike the fixed drawables of the sibling items, the drawable here varies with the
        // event's changeReason, and mThemeColor is passed along with it.
        if (event.isShouldRenderBackground()) {
            oneItemContent.background = ContextCompat.getDrawable(
                context,
                EventItemUtils.getBackgroundByDesc(event.changeReason, mThemeColor)
            )
        }
        oneItemContent.addView(
            EventItemView(context)
                .setItem("变动原因：", EventItemUtils.checkString(event.changeReason))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor))
        )
        oneItemContent.addView(
            EventItemView(context)
                .setItem("变动比例：", EventItemUtils.checkNumber(event.sharePcntChange) + "%")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor))
        )
        oneItemContent.addView(
            EventItemView(context)
                .setItem("股东名称：", EventItemUtils.checkString(event.holderName))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor))
        )
    }
}
