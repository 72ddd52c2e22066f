/*
 * Shows a card of fund market statistics that redraws itself whenever the shared
 * FundsMainViewModel publishes new base info. Once the view exists, it gets that view model from
 * the hosting context and observes baseInfoData. Each non-null FundMktStatBean is then written
 * into the card's text views. Counts go in as plain numbers, the update time and change
 * percentages as ready-made strings, and the two percentages are coloured by their sign.
 */
package com.calnetor.iia.fund.main.baseinfo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.calnetor.iia.fund.R
import com.calnetor.iia.fund.common.beans.FundMktStatBean
import com.calnetor.iia.fund.main.FundsMainViewModel
import com.calnetor.iia.module_common.base.card.BaseStatusCardView

class FundBaseInfoCard(context: Context, attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {

    override fun getLayout(): Int {
        return R.layout.dy_fund_main_base_info_card
    }

    override fun onViewCreated(view: View?) {
        // The context is cast to the store owner, so this card gets the same view model instance
        // as other users of that owner. A context that is not a ViewModelStoreOwner throws
        // ClassCastException here.
        val viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(FundsMainViewModel::class.java)
        // The observer is bound to the context's lifecycle, which stops delivery once that owner
        // is destroyed. Because destroy() is empty, there is no manual removal.
        viewModel?.baseInfoData?.observe(context as LifecycleOwner, Observer {
            // A null emission is ignored, so the views keep the previous values.
            it?.let {
                refreshUiView(it)
            }
        })
    }

    override fun destroy() {
    }

    /**
     * Each view is looked up again on every refresh, and an id absent from the layout is skipped
     * without error.
     */
    private fun refreshUiView(bean: FundMktStatBean) {
        val tvTodayCount = findViewById<TextView>(R.id.tv_today_count)
        tvTodayCount?.let {
            it.text = "${bean.issueTodayNum}"
        }

        val tvFundFaCount = findViewById<TextView>(R.id.tv_fund_fa_count)
        tvFundFaCount?.let {
            it.text = "${bean.issuingNum}"
        }

        val tvFundNewWeekCount = findViewById<TextView>(R.id.tv_fund_new_week_count)
        tvFundNewWeekCount?.let {
            it.text = "${bean.issueWeekNum}"
        }

        val tvFundNewMonthCount = findViewById<TextView>(R.id.tv_fund_new_month_count)
        tvFundNewMonthCount?.let {
            it.text = "${bean.issueMonthNum}"
        }

        val tvTopUpdateDate = findViewById<TextView>(R.id.tv_top_update_date)
        tvTopUpdateDate?.let {
            it.text = bean.updateTimeStr
        }

        val tvFundNewWeekRate = findViewById<TextView>(R.id.tv_fund_new_week_rate)
        tvFundNewWeekRate?.let {
            it.text = bean.issueWeekChgPctStr
            // Zero counts as not rising: 0 shows green and 1.5 shows red.
            if (bean.issueWeekChgPct > 0) {
                it.setTextColor(ContextCompat.getColor(it.context, R.color.chart_market_red))
            } else {
                it.setTextColor(ContextCompat.getColor(it.context, R.color.chart_market_green))
            }
        }
        val tvFundMonthRate = findViewById<TextView>(R.id.tv_fund_month_rate)
        tvFundMonthRate?.let {
            it.text = bean.issueMonthChgPctStr
            // This uses the same sign rule as the weekly rate, so a negative monthly change shows
            // green.
            if (bean.issueMonthChgPct > 0) {
                it.setTextColor(ContextCompat.getColor(it.context, R.color.chart_market_red))
            } else {
                it.setTextColor(ContextCompat.getColor(it.context, R.color.chart_market_green))
            }
        }
    }
}
