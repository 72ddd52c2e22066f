/*
 * Renders the detail rows of a rights-issue event card. If the event asks for a background, the
 * row container first gets a rounded drawable chosen by theme. Four key/value rows are then
 * appended in fixed order: price, ratio, expected share count and listing date. Each value is
 * formatted through EventItemUtils and followed by its unit text, and every row takes its key and
 * value colours from the inherited theme colour getters.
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

class RationedSharesItem(context: Context) : BaseV2Item(context) {
    /**
     * Only appends views and never removes any, so calling it twice on the same container doubles
     * the rows.
     */
    override fun addContentView(event: ListBean, oneItemContent: LinearLayout) {
        if (event.isShouldRenderBackground()) {
            // Any theme other than LIGHT gets the dark drawable, and the container's background is
            // left untouched when rendering is not requested.
            oneItemContent.background = ContextCompat.getDrawable(
                context,
                if (mThemeColor === EThemeColor.LIGHT) R.drawable.announce_rect_solid_g4_corner_4 else R.drawable.announce_rect_solid_36884f_corner_4
            )
        }
        oneItemContent.addView(
            EventItemView(context)
                .setItem("配股价格：", EventItemUtils.checkNumber(event.allotmentPrice) + "元")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor))
        )
        oneItemContent.addView(
            EventItemView(context)
                .setItem("配股比例：", EventItemUtils.checkNumber(event.allotmentRatio))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor))
        )
        oneItemContent.addView(
            EventItemView(context)
                .setItem("预计配股数：", EventItemUtils.checkNumber(event.prePlaShareNum) + "股")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor))
        )
        oneItemContent.addView(
            EventItemView(context)
                .setItem("配股上市日：", EventItemUtils.checkDate(event.listDate))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor))
        )
    }
}
