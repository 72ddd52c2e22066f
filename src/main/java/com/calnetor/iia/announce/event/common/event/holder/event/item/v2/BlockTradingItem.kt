/*
 * Fills a block-trade event card. addContentView adds five label/value rows to the LinearLayout
 * the base class passes in, in a fixed order: price, volume, share of amount, change against
 * previous close and change against close. Each row's text comes from EventItemUtils.checkNumber
 * plus a unit suffix, and its colours come from mThemeColor.
 */
package com.calnetor.iia.announce.event.common.event.holder.event.item.v2

import android.content.Context
import android.widget.LinearLayout

import com.calnetor.iia.announce.event.common.event.EventItemUtils
import com.calnetor.iia.announce.event.common.event.EventItemView
import com.calnetor.iia.announce.event.common.event.holder.event.BaseV2Item
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean

/**
 * 成交类大宗交易
 */
class BlockTradingItem : BaseV2Item {
    constructor(context: Context) : super(context)

    /**
     * Rows are only added here and nothing removes earlier ones, so calling this twice on the same
     * container shows every row twice.
     */
    override fun addContentView(event: ListBean, oneItemContent: LinearLayout) {
        oneItemContent.addView(EventItemView(context).setItem("成交价：", EventItemUtils.checkNumber(event.tradePrice) + "元").setKeyColor(getKeyColor(mThemeColor)).setValueColor(getValueColor(mThemeColor)))
        // Volume is the only field here that passes a second argument, 10000.0, to checkNumber;
        // the suffix stays 股.
        oneItemContent.addView(EventItemView(context).setItem("成交量：", EventItemUtils.checkNumber(event.tradeVol, 10000.0) + "股").setKeyColor(getKeyColor(mThemeColor)).setValueColor(getValueColor(mThemeColor)))
        oneItemContent.addView(EventItemView(context).setItem("成交额占比：", EventItemUtils.checkNumber(event.tradeValRate) + "%").setKeyColor(getKeyColor(mThemeColor)).setValueColor(getValueColor(mThemeColor)))
        oneItemContent.addView(EventItemView(context).setItem("相对前收：", EventItemUtils.checkNumber(event.preCloseRate) + "%").setKeyColor(getKeyColor(mThemeColor)).setValueColor(getValueColor(mThemeColor)))
        oneItemContent.addView(EventItemView(context).setItem("相对收盘：", EventItemUtils.checkNumber(event.closeRate) + "%").setKeyColor(getKeyColor(mThemeColor)).setValueColor(getValueColor(mThemeColor)))
    }
}
