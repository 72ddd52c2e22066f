/*
 * Renders a private-placement event card. When a background is requested, EventItemUtils picks it
 * from the event's procedure text and the theme. Three rows then show the issue price, issue
 * volume and raised funds. Volume and proceeds go through checkNumber with 10000.0 and get share
 * and yuan suffixes, while price uses the one-argument form.
 */
package com.calnetor.iia.announce.event.common.event.holder.event.item.v2

import android.content.Context
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.calnetor.iia.announce.event.common.event.EventItemUtils
import com.calnetor.iia.announce.event.common.event.EventItemView
import com.calnetor.iia.announce.event.common.event.holder.event.BaseV2Item
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean

class VequSpoItem(context: Context) : BaseV2Item(context) {
    override fun addContentView(event: ListBean, oneItemContent: LinearLayout) {
        if (event.isShouldRenderBackground()) {
            // The background follows eventProcedure, which none of the rows display, so the card's
            // colour depends on a field not shown as text.
            oneItemContent.background = ContextCompat.getDrawable(
                context,
                EventItemUtils.getBackgroundByDesc(
                    event.eventProcedure,
                    mThemeColor
                )
            )
        }
        oneItemContent.addView(
            EventItemView(context)
                .setItem("增发价格：", EventItemUtils.checkNumber(event.issuePrice) + "元")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor))
        )
        oneItemContent.addView(
            EventItemView(context)
                .setItem(
                    "发行数量：",
                    EventItemUtils.checkNumber(event.issueVol, 10000.0) + "股"
                )
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor))
        )
        // Proceeds come from the getSNIProceeds() method rather than a plain property read like
        // the other fields.
        oneItemContent.addView(
            EventItemView(context)
                .setItem(
                    "募集资金：",
                    EventItemUtils.checkNumber(event.getSNIProceeds(), 10000.0) + "元"
                )
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor))
        )
    }
}
