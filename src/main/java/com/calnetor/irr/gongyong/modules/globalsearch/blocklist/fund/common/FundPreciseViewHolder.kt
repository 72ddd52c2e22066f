/*
 * Binds a FundItemBean into the detailed fund row from item_fund_precise_layout, which adds a
 * daily figure and a net-value group to the simple row. setContent looks up the views on every
 * call and sets the name, ticker and type, and shows or hides the golden badge. It then fills two
 * value/label pairs. Money funds get the seven-day yield and the per-ten-thousand-unit profit,
 * with the net-value group hidden. Other funds get the past-year and daily change, with the net
 * value and its date shown. This holder leaves the divider alone.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.fund.common

import android.annotation.SuppressLint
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

class FundPreciseViewHolder(val context: Context) : IBaseViewHold<FundItemBean> {
    private val rootView = LayoutInflater.from(context).inflate(R.layout.item_fund_precise_layout, null)
    private var tvChgPct: TextView? = null
    private var tvChgPctLabel: TextView? = null
    private var tvDayChgPct: TextView? = null
    private var tvDayChgPctLabel: TextView? = null
    /**
     * Hidden for money funds and shown for all other funds on every bind.
     */
    private var groupView: Group? = null

    override fun getRootView(): View {
        return rootView
    }


    @SuppressLint("SetTextI18n")
    override fun setContent(position: Int, data: FundItemBean) {
        tvChgPct = rootView.findViewById(R.id.tv_chgPct)
        tvChgPctLabel = rootView.findViewById(R.id.tv_chgPct_label)
        tvDayChgPct = rootView.findViewById(R.id.tv_day_chgPct)
        tvDayChgPctLabel = rootView.findViewById(R.id.tv_day_chgPct_label)
        groupView = rootView.findViewById(R.id.group_net)


        rootView.findViewById<TextView>(R.id.tv_funds)?.apply {
            text = data.fundsName
        }
        rootView.findViewById<TextView>(R.id.tv_ticker)?.apply {
            text = data.ticker
        }
        rootView.findViewById<TextView>(R.id.tv_funds_type)?.apply {
            text = data.type
        }
        // Set on every bind, not only for golden funds, so a reused row loses the badge for a
        // non-golden fund. The change is also reported to VdsAgent.
        rootView.findViewById<View>(R.id.iv_golden_funds)?.apply {
            val goldenVisibility = if (data.isGolden) View.VISIBLE else View.GONE
            visibility = goldenVisibility
            VdsAgent.onSetViewVisibility(this, goldenVisibility)
        }

        if (data.isMoneyFund) {
            tvChgPctLabel?.text = "七日年化"
            // The label ends with data.date after a space, so an empty date leaves only the
            // caption and a trailing space.
            tvDayChgPctLabel?.text = "万份收益 ${data.date}"
            groupView?.visibility = View.GONE
            tvChgPct?.text = data.weeklyYieldStr
            tvChgPct?.setTextColor(data.weeklyYieldColor)
            tvDayChgPct?.text = data.dailyProfitStr
            // Daily profit uses a fixed color resource, while the other values take their color
            // from the bean.
            tvDayChgPct?.setTextColor(ContextCompat.getColor(rootView.context ,R.color.color_H23))

        } else {
            tvChgPctLabel?.text = "近一年涨跌幅"
            tvDayChgPctLabel?.text = "日涨跌幅"
            groupView?.visibility = View.VISIBLE
            tvChgPct?.run {
                text = data.chgPctStr
                setTextColor(data.chgPctColor)
            }
            tvDayChgPct?.run {
                text = data.dayChgPctStr
                setTextColor(data.dayChgPctColor)
            }

            // These fields are written only for non-money funds. The money-fund branch hides
            // group_net and does not clear them.
            rootView.findViewById<TextView>(R.id.tv_net_value)?.apply {
                text = data.netValueStr
            }
            rootView.findViewById<TextView>(R.id.tv_net_value_date)?.apply {
                text = data.date
            }
        }
    }

    /**
     * Does nothing, so this row type ignores the divider visibility passed by the caller.
     */
    override fun setBottomLineVisible(visible: Int) {
    }

}
