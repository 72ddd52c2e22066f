/*
 * Renders a periodic-report event card whose highlight depends on how reported net-profit growth
 * compares with an expected figure. The first block picks a text colour and a background drawable
 * from three cases. The background is applied only when the event asks for it. Three rows follow:
 * report date, net profit attributable to the parent in millions, and its year-on-year growth, the
 * last coloured by the chosen colour id.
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

class RegularAccountingItem(context: Context) : BaseV2Item(context) {
    override fun addContentView(event: ListBean, oneItemContent: LinearLayout) {
        // Both ids are assigned on every branch below, so each is set before its first use.
        var colorId: Int
        var backgroundId: Int
        // If either value is missing, the card falls back to the neutral H8 colour with a
        // transparent background on the LIGHT theme and the 3961b1 background otherwise.
        if (event.expnIncAPML != null && event.incomeAttrGrowthRatio != null) {
            // Growth more than 50% above the expected value is highlighted
            if ((event.incomeAttrGrowthRatio.toDouble() - event.expnIncAPML) / event.expnIncAPML > 0.5) {
                colorId = R.color.color_R1
                backgroundId = if (mThemeColor === EThemeColor.LIGHT) R.drawable.announce_rect_solid_r4_corner_4 else R.drawable.announce_rect_solid_cd3b31_corner_4
            } else {
                colorId = R.color.color_G1
                backgroundId = if (mThemeColor === EThemeColor.LIGHT) R.drawable.announce_rect_solid_g4_corner_4 else R.drawable.announce_rect_solid_36884f_corner_4
            }
        } else {
            colorId = R.color.color_H8
            backgroundId = if (mThemeColor === EThemeColor.LIGHT) R.drawable.announce_rect_solid_transparent_corner_4 else R.drawable.announce_rect_solid_3961b1_corner_4
        }

        if (event.isShouldRenderBackground()) {
            oneItemContent.background = ContextCompat.getDrawable(context, backgroundId)
        }
        oneItemContent.addView(
            EventItemView(context)
                .setItem("报告期：", EventItemUtils.checkDate(event.reportDate))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor))
        )
        oneItemContent.addView(
            EventItemView(context)
                .setItem("归母公司净利润：", EventItemUtils.checkNumber(event.incomeAttr) + "百万元")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor))
        )
        // The theme value colour is set first and the colour from colorId is the value colour set
        // last, and it is applied even when no background is drawn.
        oneItemContent.addView(
            EventItemView(context)
                .setItem(
                    "归母公司净利润同比：",
                    EventItemUtils.checkNumber(event.incomeAttrGrowthRatio) + "%"
                )
                .setValueColor(getValueColor(mThemeColor))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(ContextCompat.getColor(context, colorId))
        )
    }
}
