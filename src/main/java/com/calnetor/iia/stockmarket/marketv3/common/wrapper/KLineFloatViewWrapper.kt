/*
 * Shows a floating detail panel for the highlighted K-line bar. Setting viewModel subscribes to
 * its highlight LiveData, and each emission goes to bindViewData. bindViewData hides the panel on
 * null, inflates the ViewStub the first time it gets a new bean, and fills in the price, change,
 * turnover, value and volume fields. The last bound bean is kept in data, and the two button
 * listeners read it when clicked to push it into the history time-sharing and org-hold LiveData.
 */
package com.calnetor.iia.stockmarket.marketv3.common.wrapper

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.calnetor.common_chart_v2.controller_calnetor.kline.KLineBean
import com.calnetor.common_chart_v2.utils.NumberFormatUtils
import com.calnetor.common_utils.Utils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.chart.ChartViewModel
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.history.HistoryTimeSharingViewModel
import com.calnetor.irr.rrp_api.servicestock.type.EKlineType

class KLineFloatViewWrapper(
    private val context: Context,
    private val rootView: View,
    private val historyTimeStringViewModel: HistoryTimeSharingViewModel?
) {
    private var floatView: View? = null
    /**
     * The last bound bean. bindViewData compares against it to skip rebinding, and the click
     * listeners read it, so a click acts on the bar currently shown.
     */
    private var data: KLineBean? = null

    private var btnDayTimeSharing: View? = null
    private var tvOrgHold: View? = null

    /**
     * The observer is only wired when the context is a LifecycleOwner, so in any other context
     * assigning a view model binds nothing.
     */
    var viewModel: ChartViewModel? = null
        set(value) {
            field = value
            if (context is LifecycleOwner && value != null) {
                value.kLineHighlightData?.observe(context) { bindViewData(it) }
            }
        }

    private fun initView() {
        // The stub is inflated only once, and later calls return here; after inflation the stub
        // leaves the hierarchy, so its lookup below would not find it again.
        if (floatView != null) return
        // If the layout has no stub, floatView stays null and every later setText call does
        // nothing.
        val vs = rootView.findViewById<ViewStub>(R.id.klineFloatView_vs) ?: return
        vs.inflate()
        floatView = rootView.findViewById(R.id.klineFloatView)

        btnDayTimeSharing = rootView.findViewById(R.id.tvDayTimeSharing)
        tvOrgHold = rootView.findViewById(R.id.tvOrgHold)

        // The listener reads data when clicked, not when it is registered, so it always posts the
        // most recently bound bar.
        btnDayTimeSharing?.setOnClickListener {
            data?.let {
                historyTimeStringViewModel?.curHistoryDay?.value = it
            }
        }

        tvOrgHold?.setOnClickListener {
            viewModel?.curOrgHoldDay?.value = data
        }
    }

    private fun bindViewData(bean: KLineBean?) {
        // A null bean hides the panel but keeps data, so a later emission of the same bean only
        // shows it again.
        if (bean == null) {
            floatView?.visibility = View.GONE
            return
        }
        // The same bean arriving again only shows the float view, so repeated highlight events
        // for one bar do no rebinding.
        if (data == bean) {
            floatView?.visibility = View.VISIBLE
            return
        }
        data = bean
        initView()

        viewModel?.let {
            // Both extra buttons show only for daily bars of type "stock" or "index", and org-hold
            // also needs "stock" and bean.isOrgHold. With no viewModel, these visibilities keep
            // their last values.
            if (it.curKlineType == EKlineType.DAY && (it.type == "stock" || it.type == "index")) {
                btnDayTimeSharing?.visibility = View.VISIBLE
                tvOrgHold?.visibility = if (it.type == "stock" && bean.isOrgHold) View.VISIBLE else View.GONE
            } else {
                btnDayTimeSharing?.visibility = View.GONE
                tvOrgHold?.visibility = View.GONE
            }
        }

        floatView?.visibility = View.VISIBLE
        // Shows the date followed by the first five characters of barTime, or the date and a
        // trailing space when barTime is null.
        setText(R.id.tvHistoryDate, "${bean.date} ${bean.barTime?.substring(0, 5) ?: ""}")

        // Close and change percent share one colour, taken from the sign of chg.
        val color = getColor(bean.chg)

        setText(R.id.tvShouValue, formatNumber(bean.close))?.setTextColor(color)

        // A "+" is prefixed only when chg > 0, and a null chgPct is shown as 0.
        setText(
            R.id.tvFuValue,
            "${if ((bean.chg ?: 0F) > 0) "+" else ""}${NumberFormatUtils.number2StringWithPercent(bean.chgPct ?: 0F)}"
        )?.setTextColor(color)

        // High, low and open are coloured by their difference from preClose. For example, high
        // 10.5 with preClose 10 gives 0.5, the rise colour; if either value is missing the
        // difference is 0, the default colour.
        setText(
            R.id.tvGaoValue,
            formatNumber(bean.high)
        )?.setTextColor(
            getColor(
                if (bean.high != null && bean.preClose != null) bean.high!! - bean.preClose!! else 0F
            )
        )
        setText(
            R.id.tvDiValue,
            formatNumber(bean.low)
        )?.setTextColor(
            getColor(
                if (bean.low != null && bean.preClose != null) bean.low!! - bean.preClose!! else 0F
            )
        )

        setText(R.id.tvKaiValue, formatNumber(bean.open))
            ?.setTextColor(
                getColor(
                    if (bean.open != null && bean.preClose != null) {
                        bean.open!! - bean.preClose!!
                    } else 0F
                )
            )

        // A null or non-positive turnover shows "--".
        setText(
            R.id.tvHuanValue,
            if (bean.turnover != null && bean.turnover!! > 0)
                NumberFormatUtils.number2StringWithPercent(bean.turnover)
            else
                "--"
        )

        setText(R.id.tvEValue, "${formatNumber(bean.value)}亿")

        // Volume is read in 万手 units. For example, 25000 / 10000 = 2.5, which is at least 1, so it
        // shows as 亿手; 9000 gives 0.9, so the raw 9000 shows with 万手.
        if (bean.volume != null) {
            val value = bean.volume!! / 10000
            if (value >= 1) {
                setText(R.id.tvLiangValue, "${formatNumber(value)}亿手")
            } else {
                setText(R.id.tvLiangValue, "${formatNumber(bean.volume)}万手")
            }
        } else {
            setText(R.id.tvLiangValue, "--")
        }

    }

    private fun formatNumber(number: Float?): String {
        // Null becomes "--", and everything else is rounded by number2Round.
        return if (number == null) "--" else NumberFormatUtils.number2Round(number)
    }

    /**
     * A null change counts as 0 and picks the default skin colour, which is resolved through the
     * global context.
     */
    private fun getColor(chg: Float?) =
        when {
            (chg ?: 0F) > 0 -> SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_zhang")
            (chg ?: 0F) < 0 -> SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_die")
            else -> SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_default")
        }

    /**
     * Returns the TextView so the caller can chain setTextColor. It is null when the panel is not
     * inflated or the id is absent.
     */
    private fun setText(i: Int, text: String): TextView? {
        return floatView?.findViewById<TextView>(i)?.also {
            it.text = text
        }
    }

}
