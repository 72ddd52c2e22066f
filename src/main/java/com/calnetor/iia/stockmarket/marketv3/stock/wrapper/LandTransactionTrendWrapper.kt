/*
 * Fills a quote header (name, code, last price, change, change percentage) and six key/value cells
 * from two live sources: the transaction trend feed and the chart's k-line highlight. Assigning
 * viewModel shows the name and ticker and starts observing trend data, while assigning
 * chartViewModel observes the highlight. A non-null highlight takes over the panel, and setData
 * ignores trend updates until the highlight clears; then the latest trend value is redrawn. When
 * the change text moves during the two listed trading statuses, the last price background plays a
 * short colour animation; otherwise it is made transparent.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.wrapper

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.calnetor.common_chart_v2.controller_calnetor.kline.KLineBean
import com.calnetor.common_chart_v2.utils.NumberFormatUtils
import com.calnetor.common_utils.Utils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.chart.ChartViewModel
import com.calnetor.iia.stockmarket.marketv3.common.TransactionTrendViewModel
import com.calnetor.iia.stockmarket.marketv3.common.view.DetailKeyValueView
import com.calnetor.iia.stockmarket.marketv3.common.view.IndexChangingView
import com.calnetor.iia.stockmarket.marketv3.common.view.TransactionTrendView
import com.calnetor.iia.stockmarket.marketv3.common.view.transaction.TransactionTrendDetailView

@SuppressLint("SetTextI18n")
class LandTransactionTrendWrapper(private val context: Context, val root: View) {
    private val tvStockName: TextView = root.findViewById(R.id.tv_stock_name)
    private val tvStockCode: TextView = root.findViewById(R.id.tv_stock_code)
    private val tvLastPrice: TextView = root.findViewById(R.id.tv_last_price)
    private val tvChange: TextView = root.findViewById(R.id.tv_change)
    private val tvChangePct: TextView = root.findViewById(R.id.tv_change_pct)

    private val kv1: DetailKeyValueView = root.findViewById(R.id.kv_1)
    private val kv2: DetailKeyValueView = root.findViewById(R.id.kv_2)
    private val kv3: DetailKeyValueView = root.findViewById(R.id.kv_3)
    private val kv4: DetailKeyValueView = root.findViewById(R.id.kv_4)
    private val kv5: DetailKeyValueView = root.findViewById(R.id.kv_5)
    private val kv6: DetailKeyValueView = root.findViewById(R.id.kv_6)

    private var colorAnimator: ObjectAnimator? = null
    /**
     * Last change text shown, compared with each new one to detect a move; starts empty, so the
     * first non-empty change during trading animates.
     */
    private var preChange : String = ""

    var chartViewModel: ChartViewModel? = null
        set(value) {
            field = value

            // The context must be a LifecycleOwner or this cast throws; each assignment registers
            // another observer.
            value?.kLineHighlightData?.observe(context as LifecycleOwner) {
                if (it != null) {
                    setHighLightData(it)
                } else {
                    // Highlight cleared: redraw from the trend feed's current value, which does
                    // nothing if viewModel or its value is null.
                    refreshPanKou(viewModel?.transactionTrendLiveData?.value)
                }
            }
        }

    var viewModel: TransactionTrendViewModel? = null
        set(value) {
            field = value
            initViewModel(value)
        }

    private fun initViewModel(viewModel: TransactionTrendViewModel?) {
        tvStockName.text = viewModel?.name ?: ""
        tvStockCode.text = viewModel?.ticker ?: ""
        // Null emissions are skipped, so the panel keeps its last values.
        viewModel?.transactionTrendLiveData?.observe(context as FragmentActivity) {
            if (it != null) {
                refreshPanKou(it)
            }
        }
    }

    private fun refreshPanKou(data: TransactionTrendView.DataBean?) {
        if (data != null && data.detailData != null) {
            setData(data.detailData!!)
        }
    }

    fun setData(dataBean: TransactionTrendDetailView.DataBean) {
        // While a bar is highlighted, trend data must not overwrite the highlighted bar's values.
        if (chartViewModel?.kLineHighlightData?.value == null) {
            setPankouChangeData(dataBean.indexDataBean)
            kv1.setKeyAndValue("最高", dataBean.high)
            kv1.setValueColor(dataBean.highColor)
            kv2.setKeyAndValue("最低", dataBean.low)
            kv2.setValueColor(dataBean.lowColor)
            kv3.setKeyAndValue("今开", dataBean.open)
            kv3.setValueColor(dataBean.openColor)
            kv4.setKeyAndValue("换手", dataBean.turnoverRate)
            kv5.setKeyAndValue("金额", dataBean.value)
            // Full dates drop their first five characters (the year part)
            val time = if (dataBean.date.length >= 10) {
                dataBean.date.removeRange(0, 5)
            } else {
                dataBean.date
            }
            kv6.setKeyAndValue("时间", "$time ${dataBean.time}")
        }
    }

    private fun setPankouChangeData(bean: IndexChangingView.DataBean?) {
        if (bean != null) {
            tvLastPrice.text = bean.index
            tvChange.text = bean.change
            tvChangePct.text = bean.changePct
            tvLastPrice.setTextColor(bean.color)
            tvChange.setTextColor(bean.color)
            tvChangePct.setTextColor(bean.color)
            // Animate only when the change text differs from the previous one and the status is
            // one of the two listed; any other case resets the background.
            if (bean.change != preChange &&
                bean.status != null &&
                (bean.status == "交易中" || bean.status == "收盘竞价")
            ) {
                // Posting defers the animator until the view's message queue runs, after the
                // current text and colour updates.
                tvLastPrice.post {
                    startBackgroundAnimator(
                        bean.defaultBackgroundColor,
                        bean.backgroundColor
                    )
                }
            } else {
                tvLastPrice.setBackgroundColor(
                    ContextCompat.getColor(
                        root.context,
                        R.color.transparent
                    )
                )
            }
            // A null change leaves preChange as it was, so the next comparison is still against
            // the last real value.
            bean.change?.let{
                preChange = it
            }
        }
    }

    private fun setHighLightData(bean: KLineBean) {
        // The colour follows the sign of chg, with null read as 0; for example, chg -0.5 selects
        // the falling colour and 0 the default.
        val color = getMarketColor(bean.chg ?: 0f)
        val change = bean.chg ?: 0f
        val changePct = bean.chgPct ?: 0f
        // Only positive values get a "+"; the percent string also takes its sign from change, not
        // changePct.
        val changeStr = (if (change > 0) "+" else "") + NumberFormatUtils.number2Round(change)
        val changePcStr = (if (change > 0) "+" else "") + NumberFormatUtils.number2StringWithPercent(changePct)

        tvLastPrice.text = formatNumber(bean.close)
        tvChange.text = changeStr
        tvChangePct.text = changePcStr

        tvLastPrice.setTextColor(color)
        tvChange.setTextColor(color)
        tvChangePct.setTextColor(color)

        val turnoverRate = bean.turnover
        // Turnover that is null, zero or negative shows "--".
        var turnoverRateStr = if (turnoverRate == null || turnoverRate <= 0) {
            "--"
        } else {
            NumberFormatUtils.number2StringWithPercent(turnoverRate)
        }

        kv1.setKeyAndValue("最高", formatNumber(bean.high))
        // High, low and open are coloured by their difference from preClose; for example, high
        // 10.5 against preClose 10 gives +0.5, the rising colour, and a missing value gives the
        // default colour.
        kv1.setValueColor(getMarketColor(if (bean.high == null || bean.preClose == null) 0f else bean.high!! - bean.preClose!!))
        kv2.setKeyAndValue("最低", formatNumber(bean.low))
        kv2.setValueColor(getMarketColor(if (bean.low == null || bean.preClose == null) 0f else bean.low!! - bean.preClose!!))
        kv3.setKeyAndValue("今开", formatNumber(bean.open))
        kv3.setValueColor(getMarketColor(if (bean.open == null || bean.preClose == null) 0f else bean.open!! - bean.preClose!!))
        kv4.setKeyAndValue("换手", turnoverRateStr)
        // The suffix is appended even when formatNumber returns "--".
        kv5.setKeyAndValue("金额", formatNumber(bean.value) + "亿")
        // Only the first five characters of barTime are shown, so a non-null barTime needs at
        // least five; a null barTime leaves just the date and a trailing space.
        kv6.setKeyAndValue("时间", "${bean.date} ${bean.barTime?.substring(0, 5) ?: ""}")
    }

    private fun startBackgroundAnimator(startColor: Int, endColor: Int) {
        colorAnimator =
                ObjectAnimator.ofInt(tvLastPrice, "backgroundColor", startColor, endColor).apply {
                    // ArgbEvaluator blends each colour channel, so the background fades from
                    // startColor to endColor over 500 ms; with the default repeat count it plays
                    // once.
                    duration = 500
                    setEvaluator(ArgbEvaluator())
                    repeatMode = ValueAnimator.RESTART
                    start()
                }
    }

    private fun formatNumber(number: Float?): String {
        // A null number shows "--" instead of a formatted value.
        return number?.let { NumberFormatUtils.number2Round(it) } ?: "--"
    }

    private fun getMarketColor(chg: Float?): Int {
        // A null change is treated as zero, which picks the default colour.
        val chgVal = chg ?: 0f
        return when {
            chgVal > 0 -> SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_zhang")
            chgVal < 0 -> SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_die")
            else -> SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_default")
        }
    }
}
