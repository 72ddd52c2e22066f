/*
 * Renders a share-unlock event card. A theme-dependent background is set when requested. Four rows
 * then show the unlock date, the number of unlocked shares, their market value and their share of
 * total capital. Share count and market value go through the two-argument checkNumber with
 * 10000.0.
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

class ShareFloatingItem(context: Context) : BaseV2Item(context) {
    override fun addContentView(event: ListBean, oneItemContent: LinearLayout) {
        if (event.isShouldRenderBackground()) {
            oneItemContent.background = ContextCompat.getDrawable(
                context,
                if (mThemeColor === EThemeColor.LIGHT) R.drawable.announce_rect_solid_g4_corner_4 else R.drawable.announce_rect_solid_36884f_corner_4
            )
        }
        oneItemContent.addView(
            EventItemView(context)
                .setItem("解禁日期：", EventItemUtils.checkString(event.floatDate))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor))
        )
        // Count and market value share the 10000.0 argument to checkNumber, and the unit suffix is
        // appended to whatever text that call returns.
        oneItemContent.addView(
            EventItemView(context)
                .setItem(
                    "解禁股数：",
                    EventItemUtils.checkNumber(event.floatNum, 10000.0) + "股"
                )
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor))
        )
        oneItemContent.addView(
            EventItemView(context)
                .setItem(
                    "解禁市值：",
                    EventItemUtils.checkNumber(event.floatValue, 10000.0) + "元"
                )
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor))
        )
        // capitalRatio uses the one-argument checkNumber, with a percent sign appended.
        oneItemContent.addView(
            EventItemView(context)
                .setItem("占总股本：", EventItemUtils.checkNumber(event.capitalRatio) + "%")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor))
        )
    }
}
