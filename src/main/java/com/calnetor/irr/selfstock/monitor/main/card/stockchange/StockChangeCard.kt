/*
 * Shows a card with a title icon, a time, a list of grouped change items and a jump button.
 * onViewCreated attaches one InnerRvAdapter. onDataChanged picks a StockChangeCardInfo from the
 * bean by type, stamps the bean's title and date onto that object, and hands it to setData.
 * setData fills the header, replaces the list and points the button at the route in
 * jumpPair.second. Each row draws a ring in the item's color beside its title, then rebuilds its
 * child views: rich-text entries first, tag-text entries after.
 */
package com.calnetor.irr.selfstock.monitor.main.card.stockchange

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.ctetin.expandabletextviewlibrary.app.LinkType
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.view.TagsTextView
import com.calnetor.irr.selfstock.R
import com.calnetor.irr.selfstock.monitor.main.MonitorBean
import com.calnetor.irr.selfstock.monitor.main.card.BaseMonitorCard
import com.calnetor.irr.selfstock.monitor.main.card.EMonitorCard
import com.calnetor.irr.selfstock.monitor.main.card.stockchange.StockChangeCardInfo.ItemInfo

class StockChangeCard(context: Context) : BaseMonitorCard(context) {
    override fun getLayout() = R.layout.selfstock_card_stock_change_layout

    override fun onViewCreated(view: View?) {
        findViewById<RecyclerView>(R.id.rv_content)?.apply {
            // The null check keeps an existing adapter and its rows if onViewCreated runs again.
            if (adapter == null) {
                layoutManager = LinearLayoutManager(context)
                adapter = InnerRvAdapter()
            }
        }
    }

    override fun destroy() {}

    override fun onDataChanged(bean: MonitorBean) {
        // For example, a bean whose type is the STOCK_PRICE_CHANGE key uses callAuctionCardInfo,
        // and one with the FINANCE_BALANCE_CHANGE key uses finSec's cardInfo. Any other type
        // yields null, so nothing on the card changes.
        val cardInfo = if (bean.type == EMonitorCard.STOCK_PRICE_CHANGE.key) {
            bean.callAuctionCardInfo
        } else if (bean.type == EMonitorCard.FINANCE_BALANCE_CHANGE.key) {
            bean.finSec?.cardInfo
        } else {
            null
        }

        // This writes title and timeStr into the object the bean itself holds, so anyone else
        // reading that object later sees the stamped values.
        cardInfo?.apply {
            title = bean.title
            timeStr = bean.date
        }?.also {
            setData(it)
        }
    }

    /**
     * Does nothing while rootView is null. When called directly, title and timeStr show whatever
     * the caller left in cardInfo.
     */
    fun setData(cardInfo: StockChangeCardInfo) {
        rootView?.apply {
            findViewById<TextView>(R.id.tv_title)?.apply {
                text = cardInfo.title
                // titleIcon must be a drawable resource id. Bounds are set because
                // setCompoundDrawables ignores a drawable that has none.
                ContextCompat.getDrawable(context, cardInfo.titleIcon)?.also {
                    it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                    setCompoundDrawables(it, null, null, null)
                }
            }
            findViewById<TextView>(R.id.tv_time)?.text = cardInfo.timeStr
            findViewById<RecyclerView>(R.id.rv_content)?.apply {
                val adapter = adapter
                // The list is replaced only when the adapter from onViewCreated is present;
                // otherwise the rows are left as they were.
                if (adapter is InnerRvAdapter) {
                    adapter.setNewData(cardInfo.itemList)
                }
            }
            findViewById<TextView>(R.id.btn_jump)?.apply {
                text = cardInfo.jumpPair.first
                // Each call replaces the listener, so a tap always uses the most recent cardInfo's
                // route.
                setOnClickListener {
                    // A route that fails to parse or navigate is printed and dropped, so the tap
                    // does nothing instead of crashing.
                    try {
                        ARouter.getInstance()
                                .build(Uri.parse(cardInfo.jumpPair.second))
                                .navigation()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private class InnerRvAdapter(layoutResId: Int = R.layout.selfstock_item_stock_change_layout) : BaseQuickAdapter<ItemInfo, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, item: ItemInfo) {
            helper.getView<TextView>(R.id.tv_header)?.apply {
                val drawable = GradientDrawable()
                drawable.shape = GradientDrawable.OVAL
                // The marker is a 10dp circle with a 2dp stroke in the item's color and a fixed
                // fill. Explicit bounds are needed for setCompoundDrawables to draw it.
                val centerSize = ScreenUtils.dp2px(10f)
                drawable.setSize(centerSize, centerSize)
                drawable.setStroke(ScreenUtils.dp2px(2f), item.titleColor)
                drawable.setColor(Color.parseColor("#1AFFB200"))
                drawable.setBounds(0, 0, centerSize, centerSize)
                setCompoundDrawables(drawable, null, null, null)
                setTextColor(item.titleColor)
                text = item.title
            }
            helper.getView<LinearLayout>(R.id.ll_list)?.apply {
                // Recycled row holders still carry child views from the item they last showed, so
                // clearing them first stops rows from piling up.
                removeAllViews()
                item.richContentList?.forEach { richText ->
                    LayoutInflater.from(context).inflate(R.layout.selfstock_item_simple_rich_text_layout, this, false).also {
                        it.findViewById<ExpandableTextView>(R.id.tv_item)?.apply {
                            this.setContent(richText)
                            // Only links of type SELF are routed through ARouter; this listener
                            // ignores other link types.
                            this.setLinkClickListener { type, _, url ->
                                if (type == LinkType.SELF) {
                                    try {
                                        ARouter.getInstance()
                                                .build(Uri.parse(url))
                                                .navigation()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }.also {
                        addView(it)
                    }
                }
                item.contentList?.forEach { pair ->
                    LayoutInflater.from(context).inflate(R.layout.selfstock_item_simple_tags_text_layout, this, false).also {
                        // A layout whose root is not a TagsTextView is never added, so that pair
                        // is silently dropped.
                        if (it is TagsTextView) {
                            it.setSpannableText(pair.first)
                            // Tags are applied only when the list is non-empty; a null or empty
                            // list leaves the text without clickable tags.
                            if (!pair.second.isNullOrEmpty()) {
                                it.setClickableTags(pair.second)
                            }
                            addView(it)
                        }
                    }
                }
            }
        }
    }
}
