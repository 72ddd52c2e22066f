/*
 * Shows a funds-flow card with three parallel sections (retail, super order and main), each made
 * of a jump button plus a grid of items or an empty-state text. onViewCreated gives each
 * RecyclerView a GridLayoutManager and a MarketFundsRvAdapter and caches the three empty views.
 * setData later finds those views again under rootView and relies on that setup through its type
 * checks. onDataChanged picks the morning or the regular money-flow payload from a MonitorBean by
 * its type key, copies the title and date onto that card info, and passes it to setData. destroy
 * does nothing.
 */
package com.calnetor.irr.selfstock.monitor.main.card.marketfunds

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.selfstock.R
import com.calnetor.irr.selfstock.monitor.main.MonitorBean
import com.calnetor.irr.selfstock.monitor.main.card.BaseMonitorCard
import com.calnetor.irr.selfstock.monitor.main.card.EMonitorCard

class MarketFundsCard(context: Context) : BaseMonitorCard(context) {

    /**
     * These empty-state labels are cached in onViewCreated and stay null until then, so the safe
     * calls in setData skip them before the views are created.
     */
    private var retailEmptyView: TextView? = null
    private var superOrderEmptyView: TextView? = null
    private var mainEmptyView: TextView? = null

    override fun getLayout(): Int = R.layout.selfstock_card_morning_funds_layout

    override fun onViewCreated(view: View) {
        findViewById<RecyclerView>(R.id.rv_retail_funds)?.apply {
            // Six columns is only the starting span count: setData resets it to the list size, so
            // three items become three equal cells in one row.
            layoutManager = GridLayoutManager(this@MarketFundsCard.context, 6)
            adapter = MarketFundsRvAdapter()
        }

        findViewById<RecyclerView>(R.id.rv_super_order_funds)?.apply {
            layoutManager = GridLayoutManager(this@MarketFundsCard.context, 6)
            adapter = MarketFundsRvAdapter()
        }

        findViewById<RecyclerView>(R.id.rv_main_funds)?.apply {
            layoutManager = GridLayoutManager(this@MarketFundsCard.context, 6)
            adapter = MarketFundsRvAdapter()
        }

        retailEmptyView = findViewById(R.id.tv_retail_empty)
        superOrderEmptyView = findViewById(R.id.tv_super_order_empty)
        mainEmptyView = findViewById(R.id.tv_main_empty)
    }

    override fun destroy() {

    }

    /**
     * Fills the card from one MarketFundsCardInfo and does nothing when rootView is null. Every
     * lookup is null-safe, so a layout without one of these ids just skips that part.
     */
    fun setData(cardInfo: MarketFundsCardInfo) {
        rootView?.run {
            findViewById<TextView>(R.id.tv_title)?.apply {
                text = cardInfo.title
                // titleIcon is a drawable resource id. Its bounds must be set to the drawable's
                // minimum size, because setCompoundDrawables, unlike the WithIntrinsicBounds
                // variant, draws nothing without bounds.
                ContextCompat.getDrawable(context, cardInfo.titleIcon)?.apply {
                    setBounds(0, 0, minimumWidth, minimumHeight)
                    setCompoundDrawables(this, null, null, null)
                }
            }

            findViewById<TextView>(R.id.tv_time)?.apply {
                text = cardInfo.timeStr
            }

            findViewById<TextView>(R.id.btn_retail)?.apply {
                text = cardInfo.retailFundsJumpLabel
                // Each section's click opens the same column-list route and passes a fixed keyword
                // that differs per section.
                setOnClickListener {
                    ARouter.getInstance().build("/feed/column/list")
                        .withString("keyword", "散户资金净流入")
                        .navigation()
                }
            }

            findViewById<RecyclerView>(R.id.rv_retail_funds)?.apply {
                // Visibility is set in both branches because the card can be bound again, so a
                // section that had data and is now empty must be switched back.
                if (cardInfo.retailList.isEmpty()) {
                    visibility = View.GONE
                    retailEmptyView?.apply {
                        visibility = View.VISIBLE
                        text = "暂无数据"
                    }
                } else {
                    // This branch only runs with at least one item, so the span count set below is
                    // never zero, which GridLayoutManager would reject.
                    visibility = View.VISIBLE
                    retailEmptyView?.visibility = View.GONE
                    // all items fit into a single row
                    if (layoutManager is GridLayoutManager) {
                        (layoutManager as GridLayoutManager).spanCount = cardInfo.retailList.size
                    }
                    // If onViewCreated did not install this adapter type, the list data is
                    // silently not applied.
                    if (adapter is MarketFundsRvAdapter) {
                        (adapter as MarketFundsRvAdapter).setNewData(cardInfo.retailList)
                    }
                }
            }

            findViewById<TextView>(R.id.btn_super_order)?.apply {
                text = cardInfo.superOrderJumpLabel
                setOnClickListener {
                    ARouter.getInstance().build("/feed/column/list")
                        .withString("keyword", "特大单资金净流入")
                        .navigation()
                }
            }

            findViewById<RecyclerView>(R.id.rv_super_order_funds)?.apply {
                if (cardInfo.superOrderList.isEmpty()) {
                    visibility = View.GONE
                    superOrderEmptyView?.apply {
                        visibility = View.VISIBLE
                        text = "暂无数据"
                    }
                } else {
                    visibility = View.VISIBLE
                    superOrderEmptyView?.visibility = View.GONE
                    if (layoutManager is GridLayoutManager) {
                        (layoutManager as GridLayoutManager).spanCount = cardInfo.superOrderList.size
                    }
                    if (adapter is MarketFundsRvAdapter) {
                        (adapter as MarketFundsRvAdapter).setNewData(cardInfo.superOrderList)
                    }
                }
            }

            findViewById<TextView>(R.id.btn_main)?.apply {
                text = cardInfo.mainFundsJumpLabel
                setOnClickListener {
                    ARouter.getInstance().build("/feed/column/list")
                        .withString("keyword", "主力资金净流入")
                        .navigation()
                }
            }

            // This section follows the same empty-or-filled rule as the retail section above.
            findViewById<RecyclerView>(R.id.rv_main_funds)?.apply {
                if (cardInfo.mainList.isEmpty()) {
                    visibility = View.GONE
                    mainEmptyView?.apply {
                        visibility = View.VISIBLE
                        text = "暂无数据"
                    }
                } else {
                    visibility = View.VISIBLE
                    mainEmptyView?.visibility = View.GONE
                    if (layoutManager is GridLayoutManager) {
                        (layoutManager as GridLayoutManager).spanCount = cardInfo.mainList.size
                    }
                    if (adapter is MarketFundsRvAdapter) {
                        (adapter as MarketFundsRvAdapter).setNewData(cardInfo.mainList)
                    }
                }
            }
        }
    }

    /**
     * FUNDS_FLOW_AM's key selects morningMoneyFlow, and any other type falls back to moneyFlow. If
     * the chosen payload or its cardInfo is null, the card keeps its previous content.
     */
    override fun onDataChanged(bean: MonitorBean) {
        if (bean.type == EMonitorCard.FUNDS_FLOW_AM.key) {
            bean.morningMoneyFlow?.cardInfo?.run {
                // The title and date are written into the bean's own card info object, so that
                // object keeps these values after binding.
                title = bean.title
                timeStr = bean.date
                setData(this)
            }
        } else {
            bean.moneyFlow?.cardInfo?.run {
                title = bean.title
                timeStr = bean.date
                setData(this)
            }
        }

    }
}
