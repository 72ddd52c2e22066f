/*
 * Shows a titled, timed list of rich text items plus an optional jump button, with taps routed
 * through ARouter. onDataChanged extracts card info from a MonitorBean and passes it to setData,
 * which binds everything on the inflated root view; nothing is bound while rootView is null.
 */
package com.calnetor.irr.selfstock.monitor.main.card

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.ctetin.expandabletextviewlibrary.app.LinkType
import com.calnetor.irr.selfstock.R
import com.calnetor.irr.selfstock.monitor.main.MonitorBean

open class SimpleListCard(context: Context) : BaseMonitorCard(context) {

    /**
     * Each pair's first value is shown; its second is read only by the item click listener in
     * setData.
     */
    private class InnerRvAdapter(dataList: List<Pair<String, String>>, layoutResId: Int = R.layout.selfstock_item_simple_rich_text_layout) : BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(layoutResId, dataList) {
        override fun convert(helper: BaseViewHolder, item: Pair<String, String>) {
            helper.getView<ExpandableTextView>(R.id.tv_item)?.apply {
                setContent(item.first)
                setLinkClickListener { type, content, selfContent ->
                    when (type) {
                        // Only SELF links navigate, with selfContent parsed as a route URI; a
                        // failing navigation is printed and dropped, and other link types do
                        // nothing.
                        LinkType.SELF -> try {
                            ARouter.getInstance().build(selfContent.toUri()).navigation()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        else -> null
                    }
                }
            }
        }

    }

    override fun getLayout(): Int = R.layout.selfstock_card_simple_list_layout

    override fun onViewCreated(view: View) {}

    override fun onDataChanged(bean: MonitorBean) {
        val cardInfo: SimpleListCardInfo? = when (bean.type) {
            // Only PROFIT_FORECAST is handled; apply writes title and date into the bean's own
            // profitPreCardInfo, changing that object in place.
            EMonitorCard.PROFIT_FORECAST.key -> bean.profitPreCardInfo?.apply {
                title = bean.title
                timeStr = bean.date
            }
            else -> null
        }
        // A null info, from another type or a missing profitPreCardInfo, leaves whatever the card
        // showed before.
        cardInfo?.let { setData(it) }
    }

    fun setData(cardInfo: SimpleListCardInfo) {
        rootView?.apply {
            findViewById<ExpandableTextView>(R.id.tv_title)?.apply {
                setContent(cardInfo.title)
                ContextCompat.getDrawable(context, cardInfo.titleIcon)?.apply {
                    // setCompoundDrawables draws with the drawable's current bounds, so they are
                    // set to its minimum size first; a zero-size box would show nothing.
                    setBounds(0, 0, minimumWidth, minimumHeight)
                    setCompoundDrawables(this, null, null, null)
                }
            }
            findViewById<TextView>(R.id.tv_time)?.text = cardInfo.timeStr
            val rvSimpleList: RecyclerView? = findViewById(R.id.rv_simple_list)

            rvSimpleList?.apply {
                layoutManager = LinearLayoutManager(context)
                // Each call builds a fresh layout manager and adapter, replacing the previous list
                // rather than updating it.
                val adapter = InnerRvAdapter(cardInfo.itemList)
                adapter.setOnItemClickListener { _, _, position ->
                    adapter.getItem(position)?.second?.let {
                        // A blank or null route makes the item tap do nothing.
                        if (it.isNotBlank()) {
                            ARouter.getInstance().build(it.toUri()).navigation()
                        }
                    }
                }
                this.adapter = adapter
            }

            val btnJump = findViewById<TextView>(R.id.btn_jump)
            if (cardInfo.jumpPair != null) {
                btnJump?.apply {
                    visibility = View.VISIBLE
                    text = cardInfo.jumpPair.first
                    setOnClickListener {
                        try {
                            ARouter.getInstance().build(cardInfo.jumpPair.second.toUri()).navigation()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                // Hiding in the else branch keeps a reused view from showing an earlier button.
                btnJump?.visibility = View.GONE
            }
        }
    }

    override fun destroy() {}


}
