/*
 * Renders a share-pledge event card. A theme-chosen background is set when requested. Four rows
 * then give the pledgee, the pledged share count, the pledge period and the release date. The
 * period's start and end dates go through checkDate separately and are joined with a tilde. The
 * release date passes an extra true flag that the other date calls here do not.
 */
package com.calnetor.iia.announce.event.common.event.holder.event.item.v2

import android.content.Context
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.calnetor.iia.announce.R
import com.calnetor.iia.announce.event.common.event.EventItemUtils
import com.calnetor.iia.announce.event.common.event.EventItemView
import com.calnetor.iia.announce.event.common.event.holder.event.BaseV2Item
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean

class SharePledgeItem(context: Context) : BaseV2Item(context) {
    override fun addContentView(event: ListBean, oneItemContent: LinearLayout) {
        if (event.isShouldRenderBackground()) {
            oneItemContent.background = ContextCompat.getDrawable(
                context,
                if (mThemeColor === EThemeColor.LIGHT) R.drawable.announce_rect_solid_g4_corner_4 else R.drawable.announce_rect_solid_36884f_corner_4
            )
        }
        oneItemContent.addView(
            EventItemView(context)
                .setItem("质押方：", EventItemUtils.checkString(event.orgName))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor))
        )
        oneItemContent.addView(
            EventItemView(context)
                .setItem(
                    "质押股数：",
                    EventItemUtils.checkNumber(event.involvesum, 10000.0) + "股"
                )
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor))
        )
        // Each end date is checked on its own before joining, so the row always contains the tilde
        // between the two results.
        oneItemContent.addView(
            EventItemView(context)
                .setItem(
                    "质押起止日：",
                    EventItemUtils.checkDate(event.beginDate) + "~" + EventItemUtils.checkDate(
                        event.endDate
                    )
                )
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor))
        )
        // Only this call passes true to checkDate; without it, the release date would get the same
        // treatment as the pledge period dates.
        oneItemContent.addView(
            EventItemView(context)
                .setItem("解押日期：", EventItemUtils.checkDate(event.thawDate, true))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor))
        )
    }
}
