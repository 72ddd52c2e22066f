/*
 * Fills an earnings-forecast event card and sets its click handler. addItemClickListener opens the
 * stock detail route with a ticker from getStockId(event). addContentView tints the container by
 * reportType when the render flag is set, then adds four rows: report period, forecast net profit,
 * change rate and prior-year figure.
 */
package com.calnetor.iia.announce.event.common.event.holder.event.item.v2

import android.content.Context
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.announce.event.common.event.EventItemUtils
import com.calnetor.iia.announce.event.common.event.EventItemView
import com.calnetor.iia.announce.event.common.event.holder.event.BaseV2Item
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean

/**
 * 业绩预告
 */
class PerformanceNoticeItem : BaseV2Item {

    constructor(context: Context) : super(context)

    /**
     * In this override event is nullable and is passed to getStockId unchanged. The ticker is
     * worked out at click time, not when the listener is set.
     */
    override fun addItemClickListener(event: ListBean?, oneItemContent: LinearLayout) {
        oneItemContent.setOnClickListener {
            ARouter.getInstance().build("/announce/event/category/stockdetail")
                    .withString("ticker", getStockId(event))
                    .navigation()
        }
    }

    override fun addContentView(event: ListBean, oneItemContent: LinearLayout) {

        //判断是否需要渲染背景
        if (event.isShouldRenderBackground) {
            oneItemContent.background = ContextCompat.getDrawable(context!!, EventItemUtils.getBackgroundByDesc(event.reportType, mThemeColor))
        }

        oneItemContent.addView(EventItemView(context).setItem("报告期：", EventItemUtils.checkDate(event.endDate))
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)))

        // Forecast profit and change rate use checkString with 万元 and % suffixes. The prior-year
        // figure below uses checkNumber with 10000.0 and a 元 suffix.
        oneItemContent.addView(EventItemView(context).setItem("预告归母净利润：", EventItemUtils.checkString(event.expnIncome) + "万元")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)))

        oneItemContent.addView(EventItemView(context).setItem("变化幅度：", EventItemUtils.checkString(event.incomeChgr) + "%")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)))

        oneItemContent.addView(EventItemView(context).setItem("上年同期：", EventItemUtils.checkNumber(event.lastIncome, 10000.0) + "元")
                .setKeyColor(getKeyColor(mThemeColor))
                .setValueColor(getValueColor(mThemeColor)))
    }
}
