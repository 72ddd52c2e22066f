/*
 * Binds one FundItemBean into a simple fund search-result row. The row is inflated once per holder
 * from item_funds_simple_layout. The caller takes the view from getRootView and calls setContent
 * for each item. setContent looks up the child views on every call and overwrites every field, so
 * a reused holder shows only the latest bean. The value column shows the weekly yield or the
 * past-year change depending on isMoneyFund, and setBottomLineVisible toggles the divider
 * separately.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.fund.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.calnetor.irr.gongyong.R
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.fund.common.beans.FundItemBean
import com.growingio.android.sdk.autoburry.VdsAgent

class FundItemViewHolder(val context: Context) : IBaseViewHold<FundItemBean> {

    /**
     * Inflated once at construction with no parent view; every getRootView call returns this same
     * instance.
     */
    private val rootView = LayoutInflater.from(context).inflate(R.layout.item_funds_simple_layout, null)
    /**
     * Assigned again by each setContent call; it is null before the first call, or if the layout
     * has no view with this id.
     */
    private var tvChgPctLabel: TextView? = null
    private var tvChgPct: TextView? = null

    override fun getRootView(): View {
        return rootView
    }

    override fun setContent(position: Int, data: FundItemBean) {
        tvChgPct = rootView.findViewById(R.id.tv_chgPct)
        tvChgPctLabel = rootView.findViewById(R.id.tv_chgPct_label)

        rootView.findViewById<TextView>(R.id.tv_funds)?.apply {
            text = data.fundsName
            // 为基金名称增加前置标签绘制
            val priceDrawable = if (data.isGolden) {
                ContextCompat.getDrawable(rootView.context, R.drawable.dy_fund_ic_golden_selection)
            } else {
                null
            }
            // A drawable passed to setCompoundDrawables needs explicit bounds, here its minimum
            // size. For a non-golden fund the null clears any icon left from an earlier item.
            priceDrawable?.setBounds(0, 0, priceDrawable.minimumWidth, priceDrawable.minimumHeight)
            this.setCompoundDrawables(priceDrawable, null, null, null)
        }

        rootView.findViewById<TextView>(R.id.tv_funds_ticker)?.apply {
            text = data.ticker
        }

        rootView.findViewById<TextView>(R.id.tv_funds_type)?.apply {
            text = data.type
        }

        // A null, empty or whitespace-only industry hides the whole industry group, label and
        // value together, so no blank line appears.
        if (data.industry.isNullOrBlank()) {
            rootView.findViewById<Group>(R.id.group_industry)?.visibility = View.GONE
        } else {
            rootView.findViewById<Group>(R.id.group_industry)?.visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.tv_funds_industry)?.text = data.industry
        }

        // Money funds show the seven-day annualized yield in its own color, and other funds show
        // the past-year change. Both branches also set the label, so a reused row never keeps the
        // wrong caption.
        if (data.isMoneyFund) {
            tvChgPct?.run {
                text = data.weeklyYieldStr
                setTextColor(data.weeklyYieldColor)
            }
            tvChgPctLabel?.run {
                this.text = "七日年化"
            }
        } else {
            tvChgPct?.run {
                text = data.chgPctStr
                setTextColor(data.chgPctColor)
            }
            tvChgPctLabel?.run {
                this.text = "近一年涨跌幅"
            }
        }
    }

    /**
     * The argument is a View visibility constant such as View.VISIBLE or View.GONE. It is applied
     * as given to the divider and reported to VdsAgent.
     */
    override fun setBottomLineVisible(visible: Int) {
        rootView.findViewById<View>(R.id.view_divider)?.apply {
            visibility = visible
            VdsAgent.onSetViewVisibility(this, visible)
        }
    }


}
