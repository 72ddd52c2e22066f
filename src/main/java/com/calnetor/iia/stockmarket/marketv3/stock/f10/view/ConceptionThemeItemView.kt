/*
 * Shows one stock row in a concept or theme list. setBean fills the name and a combined
 * price-and-percent text, colors that text by the sign of the change, and keeps the bean so that a
 * tap on the container opens the stock detail route with that bean's ticker. The layout is
 * inflated in init, and each view is found lazily on first use, so lookups happen only after
 * inflation. A null bean shows dashes and keeps the previous color, and a tap then does nothing.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.f10.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.f10service.bean.F10ConceptionThemeNetBean

class ConceptionThemeItemView : RelativeLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val tvName : TextView by lazy {
        findViewById<TextView>(R.id.tv_name)
    }

    private val tvChange : TextView by lazy {
        findViewById<TextView>(R.id.tv_now)
    }

    private val container : View by lazy {
        findViewById<View>(R.id.ll_container)
    }

    /**
     * Holds the last bean passed to setBean. The click reads it at tap time, so a tap uses the
     * most recent bean.
     */
    private var dataBean: F10ConceptionThemeNetBean.TopListBean? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.stockmarket_view_f10_conception_theme_item, this)

        // The lazy delegates above are created before this init block runs, so reading container
        // here finds it in the freshly inflated layout. Until a bean is set, a tap is ignored.
        container.setOnClickListener {
            dataBean?.let {
                ARouter.getInstance()
                    .build("/stock/detail")
                    .withString("ticker", it.ticker)
                    .navigation()
            }
        }
    }

    fun setBean(bean: F10ConceptionThemeNetBean.TopListBean?) {
        this.dataBean = bean

        if (null != bean) {
            tvName.text = bean.stockName
            val nowPrice = NumberFormatUtils.anyNumber2StringWithUnitCheckNull(bean.lastPrice)
            val percentage = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(bean.changePct)
            // Joins the two formatted strings as the price followed by the percent in parentheses,
            // so A and B become "A(B)".
            tvChange.text = "$nowPrice($percentage)"

            val changePct = bean.changePct
            // A positive change picks tc_market_zhang, a negative one picks tc_market_die, and
            // exactly zero picks tc_market_default. The color is looked up from the current skin
            // on each call.
            tvChange.setTextColor(when {
                changePct > 0 -> {
                    SkinColorUtils.getSkinColor(context, "tc_market_zhang")
                }
                changePct < 0 -> {
                    SkinColorUtils.getSkinColor(context, "tc_market_die")
                }
                else -> SkinColorUtils.getSkinColor(context, "tc_market_default")
            })
        }
        else {
            // The text color is not reset here, so it keeps whatever color the previous bean set.
            tvChange.text = "--"
            tvName.text = "--"
        }
    }
}
