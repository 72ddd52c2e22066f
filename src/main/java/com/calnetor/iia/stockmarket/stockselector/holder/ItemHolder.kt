/*
 * Binds one StockInfoNetBean into a stock-selector list row: name, ticker, the first factor's
 * value, last price, daily and monthly percent change, and industry. Numbers are formatted through
 * NumberFormatUtils and colored by their sign, using three skin colors that are resolved once when
 * the holder is built. A tap anywhere in the row routes to "/stock/detail" with the bean's
 * tickerSymbol. A null bean is ignored, so the row keeps whatever it showed before.
 */
package com.calnetor.iia.stockmarket.stockselector.holder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_view.holder.BaseHolder
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.response.StockInfoNetBean

class ItemHolder(context: Context, rootView: View): BaseHolder<StockInfoNetBean>(context, rootView) {
    /**
     * Each view is looked up lazily from rootView on first access, so findViewById runs at most
     * once per view for each holder.
     */
    private val container: LinearLayout by lazy { rootView.findViewById(R.id.container) }
    private val content: LinearLayout by lazy { rootView.findViewById(R.id.ll_content) }
    private val tvTickerName: TextView by lazy { rootView.findViewById(R.id.tv_ticker_name) }
    private val tvTickerCode: TextView by lazy { rootView.findViewById(R.id.tv_ticker_code) }
    private val tvDynamicValue: TextView by lazy { rootView.findViewById(R.id.tv_dynamic_value) }
    private val tvPrice: TextView by lazy { rootView.findViewById(R.id.tv_price) }
    private val tvPriceChange: TextView by lazy { rootView.findViewById(R.id.tv_price_change) }
    private val tvIndustry: TextView by lazy { rootView.findViewById(R.id.tv_industry) }
    private val tvLastMonthChange: TextView by lazy { rootView.findViewById(R.id.tv_month_price_change) }

    /**
     * These colors are read from the application context through Utils and keyed by name. Values
     * above zero get tc_market_zhang, values below zero get tc_market_die, and zero gets
     * tc_market_default.
     */
    private val zhangColor = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_zhang")
    private val dieColor = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_die")
    private val normalColor = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_default")

    @SuppressLint("SetTextI18n")
    override fun setContent(context: Context?, bean: StockInfoNetBean?) {
        if (bean != null) {
            tvTickerName.text = bean.secShortName
            tvTickerCode.text = bean.tickerSymbol
            // Only the first factor is shown. With no factors the value reads "--" in the neutral
            // color.
            if (bean.factorList.isNotEmpty()) {
                // A null factor name becomes empty, so the unit check below fails and no suffix is
                // added. A null value becomes 0.0 and is shown in the neutral color.
                val factorName = bean.factorList[0].factorName ?: ""
                val factorValue = bean.factorList[0].factorValue ?: 0.0

                // net buy amount factors are shown with the "亿" unit
                if (factorName.contains("净买入金额")) {
                    tvDynamicValue.text = "${NumberFormatUtils.anyNumber2StringWithUnitCheckNull(factorValue)}亿"
                } else {
                    tvDynamicValue.text = NumberFormatUtils.anyNumber2StringWithUnitCheckNull(factorValue)
                }
                when {
                    factorValue > 0 -> {
                        tvDynamicValue.setTextColor(zhangColor)
                    }
                    factorValue < 0 -> {
                        tvDynamicValue.setTextColor(dieColor)
                    }
                    else -> {
                        tvDynamicValue.setTextColor(normalColor)
                    }
                }
            } else {
                tvDynamicValue.text = "--"
                tvDynamicValue.setTextColor(normalColor)
            }
            tvPrice.text = NumberFormatUtils.anyNumber2StringWithUnitCheckNull(bean.lastPrice)
            tvPriceChange.text = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(bean.changePct)
            tvIndustry.text = bean.industry
            tvLastMonthChange.text = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(bean.monthChangePct)

            // When changePct or monthChangePct is null, its texts use the neutral color.
            tvPrice.setTextColor(normalColor)
            // Resetting first matters because the holder is reused for other beans. Without it, a
            // row that earlier showed a rise would keep that color when the new bean has no change
            // value.
            tvPriceChange.setTextColor(normalColor)
            tvLastMonthChange.setTextColor(normalColor)
            // tvPrice is colored by changePct, not by lastPrice. For example, a changePct of -1.2
            // turns both the price and the daily change dieColor, while 0 keeps them neutral.
            bean.changePct?.let {
                when {
                    it > 0 -> {
                        tvPrice.setTextColor(zhangColor)
                    }
                    it < 0 -> {
                        tvPrice.setTextColor(dieColor)
                    }

                    else -> {
                        tvPrice.setTextColor(normalColor)
                    }
                }
            }

            bean.changePct?.let {
                when {
                    it > 0.0 -> {
                        tvPriceChange.setTextColor(zhangColor)
                    }
                    it < 0.0 -> {
                        tvPriceChange.setTextColor(dieColor)
                    }

                    else -> {
                        tvPriceChange.setTextColor(normalColor)
                    }
                }
            }

            // monthChangePct colors only the monthly text, independently of the daily change. A
            // row can therefore show a daily fall beside a monthly rise.
            bean.monthChangePct?.let {
                when {
                    it > 0.0 -> {
                        tvLastMonthChange.setTextColor(zhangColor)
                    }
                    it < 0.0 -> {
                        tvLastMonthChange.setTextColor(dieColor)
                    }

                    else -> {
                        tvLastMonthChange.setTextColor(normalColor)
                    }
                }
            }

            // The outer container and the inner content get the same navigation, so a tap on
            // either one opens this ticker's detail page. The lambda captures the current bean,
            // and each rebind replaces the listener.
            container.setOnClickListener {
                ARouter.getInstance().build("/stock/detail")
                    .withString("ticker", bean.tickerSymbol)
                    .navigation()
            }

            content.setOnClickListener {
                ARouter.getInstance().build("/stock/detail")
                    .withString("ticker", bean.tickerSymbol)
                    .navigation()
            }
        }
    }
}
