/*
 * Fills a major-trade event card for a shareholder's buy or sell. changeType drives three things:
 * the optional container background, the text of the direction row and that row's value colour.
 * Four more rows follow in order: average price, total changed shares, change proportion and
 * holder name, all coloured from mThemeColor.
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
 * 重大交易
 */
class ImportantTradingItem : BaseV2Item {

    constructor(context: Context) : super(context)

    override fun addContentView(event: ListBean, oneItemContent: LinearLayout) {

        //判断是否需要渲染背景
        if (event.isShouldRenderBackground) {
            // ContextCompat.getDrawable resolves the resource id returned by getBackgroundByDesc.
            // This runs only when the render flag is set, so other events keep whatever background
            // the container already has.
            oneItemContent.background = ContextCompat.getDrawable(context!!, EventItemUtils.getBackgroundByDesc(event.changeType, mThemeColor))
        }

        // setValueColor is called twice; the colour chosen from changeType is applied last, so it
        // takes the place of the theme value colour.
        oneItemContent.addView(EventItemView(context).setItem("买卖方向：", EventItemUtils.checkString(event.changeType))
                .setValueColor(getValueColor(mThemeColor))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(ContextCompat.getColor(context!!, EventItemUtils.getColorByDesc(event.changeType))))

        oneItemContent.addView(EventItemView(context).setItem("交易均价：", EventItemUtils.checkNumber(event.avgPrice) + "元")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)))

        // shareChanges goes to checkString rather than checkNumber and then has 万股 appended, so no
        // scaling argument is involved for this row.
        oneItemContent.addView(EventItemView(context).setItem("变动总股数：", EventItemUtils.checkString(event.shareChanges) + "万股")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)))

        // propChanges is the only value here that passes 0.1 as checkNumber's second argument.
        oneItemContent.addView(EventItemView(context).setItem("变动比例：", EventItemUtils.checkNumber(event.propChanges, 0.1) + "%")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)))

        oneItemContent.addView(EventItemView(context).setItem("股东名称：", EventItemUtils.checkString(event.holderName))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)))
    }
}
