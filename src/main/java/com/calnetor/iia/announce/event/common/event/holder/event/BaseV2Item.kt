/*
 * Renders an announcement event's ticker as one clickable key/value row and supplies
 * theme-dependent key and value colors. The key shows the inherited formatted stock info in the
 * linked key color, bolded, and the value shows the event procedure. Clicking the key opens the
 * stock detail route with the event's stock id, then records a click tagged with the item's module
 * and page ids.
 */
package com.calnetor.iia.announce.event.common.event.holder.event

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.Tracking
import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.iia.announce.R
import com.calnetor.iia.announce.event.common.event.EventItemView
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean

abstract class BaseV2Item constructor(context: Context) : BaseItem(context) {
    override fun addTickerView(event: ListBean?, oneItemContent: LinearLayout?) {
        // The container must be non-null, because !! throws otherwise. The event may be null, and
        // the value then falls back to an empty string.
        oneItemContent!!.addView(EventItemView(context)
                .setKey(getFormattedStockInfo(event))
                .setKeyColor(getLinkedKeyColor(mThemeColor)).setKeyBold(true)
                .setValue(event?.eventProcedure.orEmpty()).setOnKeyClickListener(View.OnClickListener {
                    // Open the stock detail page and track the click
                    ARouter.getInstance()
                            .build("/stock/detail")
                            .withSerializable("ticker", getStockId(event))
                            .navigation()
                    // The click id depends on the page: page id 2 records 4, and any other page
                    // records 3.
                    Tracking.INSTANCE.getHelper().clickTrack(ClickTrackInfo.Builder()
                            .setModuleId(mModuleId)
                            .setPageId(mPageId)
                            .setClickId(if (mPageId == 2L) 4L else 3L)
                            .setName("公告事件股票点击")
                            .build())
                }))
    }

    /**
     * Only EThemeColor.DARK selects the dark resource. Every other theme value falls through to
     * the light color, and getValueColor below follows the same rule.
     */
    override fun getKeyColor(themeColor: EThemeColor): Int {
        return if (themeColor == EThemeColor.DARK) {
            ContextCompat.getColor(context, R.color.color_80W1)
        } else {
            ContextCompat.getColor(context, R.color.color_H20)
        }
    }

    override fun getValueColor(themeColor: EThemeColor): Int {
        return if (themeColor == EThemeColor.DARK) {
            ContextCompat.getColor(context, R.color.color_W1)
        } else {
            ContextCompat.getColor(context, R.color.color_Black)
        }
    }
}
