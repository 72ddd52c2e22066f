/*
 * Renders a monitor card listing stocks whose diagnosis score changed. onViewCreated sets up the
 * title icon, the RecyclerView with an InnerRvAdapter and the navigation routes. onDataChanged
 * later maps bean.scoreChange into StockScoreItemInfo rows and hands them to that adapter, so it
 * must run after onViewCreated for rows to appear. Tapping a stock name opens stock detail and
 * tapping elsewhere in a row opens the diagnosis page, both keyed by ticker.
 */
package com.calnetor.irr.selfstock.monitor.main.card.score

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.irr.selfstock.R
import com.calnetor.irr.selfstock.monitor.main.MonitorBean
import com.calnetor.irr.selfstock.monitor.main.card.BaseMonitorCard
import com.growingio.android.sdk.autoburry.VdsAgent

class StockScoreCard(context: Context) : BaseMonitorCard(context) {

    private var adapter: InnerRvAdapter? = null

    override fun onViewCreated(view: View?) {
        // A null view returns before any listener or adapter is set, so the adapter field stays
        // null and later data updates are dropped.
        if (view == null) {
            return
        }
        view.findViewById<TextView>(R.id.tv_title)?.apply {
            ContextCompat.getDrawable(context, R.drawable.selfstock_ic_score_change)?.let {
                // setCompoundDrawables does not size the drawable itself, so bounds must be set or
                // the icon is drawn with zero size.
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                setCompoundDrawables(it, null, null, null)
            }
        }

        // The second also runs only when rv_score exists, so the adapter is never created for a
        // layout without it.
        view.findViewById<RecyclerView>(R.id.rv_score)?.also {
            it.layoutManager = LinearLayoutManager(it.context)
        }?.also { rv ->
            val adapter = InnerRvAdapter()
            // Only tv_stock is registered as a clickable child in convert; the id check limits
            // this route to it.
            adapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.tv_stock) {
                    adapter.getItem(position)?.let {
                        ARouter.getInstance().build("/stock/detail")
                            .withString("ticker", it.ticker)
                            .navigation()
                    }
                }
            }

            // Clicks elsewhere in a row open the diagnosis route, passing both ticker and stock
            // name.
            adapter.setOnItemClickListener { _, _, position ->
                adapter.getItem(position)?.let {
                    ARouter.getInstance().build("/stockmarket/stock/stockDiagnose")
                        .withString("ticker", it.ticker)
                        .withString("stockName", it.stockName)
                        .navigation()
                }
            }
            // The local shadows the field, hence the explicit this; onDataChanged reads the field.
            this.adapter = adapter
            rv.adapter = adapter
        }

        view.findViewById<View>(R.id.btn_jump)?.setOnClickListener {
            // The clicked view goes to VdsAgent before navigating to the column list filtered by a
            // fixed keyword.
            VdsAgent.lambdaOnClick(it)
            ARouter.getInstance().build("/feed/column/list")
                .withString("keyword", "个股诊断")
                .navigation()
        }
    }


    override fun getLayout(): Int {
        return R.layout.selfstock_card_stock_score_layout
    }

    override fun onDataChanged(bean: MonitorBean) {
        // A null scoreChange returns before anything is touched, so title, time and rows keep
        // their earlier values; an empty list clears the rows.
        val scoreChange = bean.scoreChange ?: return
        findViewById<TextView>(R.id.tv_title)?.text = bean.title
        findViewById<TextView>(R.id.tv_time)?.text = bean.date

        val list = scoreChange.map {
            // upflag picks the rising or falling prefix; for example upflag true with scoreStr "5"
            // gives the rising prefix, then 5, then the unit.
            val scoreInfoText: String = if (it.upflag) "诊股评分提升" + it.scoreStr + "分" else "诊股评分下降" + it.scoreStr + "分"
            StockScoreCardInfo.StockScoreItemInfo(
                it.stockName, it.ticker,
                scoreInfoText, it.goodEvet, it.bullish, it.upflag
            )
        }

        // Does nothing when the adapter was never created in onViewCreated.
        adapter?.setNewData(list)
    }

    override fun destroy() {

    }

    private class InnerRvAdapter(layoutResId: Int = R.layout.selfstock_item_stock_score_layout)
        : BaseQuickAdapter<StockScoreCardInfo.StockScoreItemInfo, BaseViewHolder>(layoutResId) {

        override fun convert(helper: BaseViewHolder, item: StockScoreCardInfo.StockScoreItemInfo) {
            helper.setText(R.id.tv_stock, item.stockName)
                .setText(R.id.tv_score_intro, item.scoreInfo)
                .addOnClickListener(R.id.tv_stock)
            // In this library setGone(id, true) shows the view and false hides it; the label is
            // concatenated with the raw text and parsed as HTML, so markup inside goodEvent is
            // rendered.
            if (item.goodEvent != null) {
                var upText = "<font color=#333333><strong>利好事件：</strong></font>"
                if (!item.upflag) {
                    upText = "<font color=#333333><strong>利空事件：</strong></font>"
                }
                helper.setGone(R.id.tv_event, true)
                    .setText(
                        R.id.tv_event,
                        HtmlCompat.fromHtml(
                            upText + item.goodEvent,
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                        )
                    )
            } else {
                helper.setGone(R.id.tv_event, false)
            }
            if (item.techType != null) {
                var upText = "<font color=#333333><strong>技术面看多：</strong></font>"
                if (!item.upflag) {
                    upText = "<font color=#333333><strong>技术面看空：</strong></font>"
                }
                helper.setGone(R.id.tv_tech, true)
                    .setText(
                        R.id.tv_tech,
                        HtmlCompat.fromHtml(
                            upText + item.techType,
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                        )
                    )
            } else {
                helper.setGone(R.id.tv_tech, false)
            }
            // Hide the divider under the last item
            if (helper.adapterPosition == data.size - 1) {
                helper.setGone(R.id.dividerView, false)
            } else {
                helper.setGone(R.id.dividerView, true)
            }
        }
    }

}
