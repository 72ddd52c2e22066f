/*
 * Fills an executive-change event card. It first sets an optional background chosen from the
 * position and status fields, then adds four rows: change type, name, start date and departure
 * date. Key and value colours come from mThemeColor through the base-class helpers.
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
 * 高管变动
 */
class ExecutiveChangesItem : BaseV2Item {

    constructor(context: Context) : super(context)

    override fun addContentView(event: ListBean, oneItemContent: LinearLayout) {

        //判断是否需要渲染背景
        if (event.isShouldRenderBackground) {
            // The lookup key joins position and status with +, so both fields are passed to
            // getBackgroundByDesc along with mThemeColor.
            oneItemContent.background = ContextCompat.getDrawable(context!!, EventItemUtils
                    .getBackgroundByDesc(event.position + event.status, mThemeColor))
        }

        oneItemContent.addView(EventItemView(context).setItem("类型：", EventItemUtils.checkString(event.status))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)))

        oneItemContent.addView(EventItemView(context).setItem("姓名：", EventItemUtils.checkString(event.manageName))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)))

        // Both date rows pass true as a second argument to checkDate, unlike the single-argument
        // date rows in the other cards.
        oneItemContent.addView(EventItemView(context).setItem("任职时间：", EventItemUtils.checkDate(event.beginDate,true))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)))

        oneItemContent.addView(EventItemView(context).setItem("离职时间：", EventItemUtils.checkDate(event.departureDate,true))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)))
    }
}
