/*
 * Shows a stock's name, its change percentage and two hint labels in a layout that this
 * ConstraintLayout inflates into itself. Every constructor calls init, which inflates the binding
 * first and then reads the bsi_stock_color attribute, so the binding exists before the stockColor
 * setter uses it. Callers then fill the view with either bindData, which takes a BestStockBean, or
 * bindSimpleInfo, which takes separate values. Both color the percentage by its sign and can make
 * the name open the "/stock/detail" route with the ticker.
 */
package com.calnetor.irr.balance.blindbox.main.cards.stock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.BalanceStockInfoLayoutBinding

class StockInfoView: ConstraintLayout {
    /**
     * Input for bindData; bestTotalIncrease only picks the color, while bestTotalIncreaseStr is
     * the text shown, so the text is never built from the double.
     */
    data class BestStockBean(val bestStockName:String, //获得最佳的股票名称
                             val bestStockTicker:String, //获得最佳的股票代码
                             val bestTotalIncrease:Double, //获得最佳组合涨幅
                             val bestTotalIncreaseStr:String?, //获得最佳组合涨幅
                             val bestStockSubTitle: String,
                             val bestStockSubHint: String? = null
    )
    private lateinit var mBinding: BalanceStockInfoLayoutBinding
    /**
     * The initializer writes the backing field directly without running the setter; later
     * assignments push the color onto the name text and so need mBinding to be inflated first.
     */
    var stockColor: Int = ContextCompat.getColor(Utils.getContext(), R.color.color_B1)
    set(value) {
        field = value
        mBinding.tvStockName?.setTextColor(field)
    }
    constructor(context: Context) : super(context) {
        init(null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs, defStyleAttr, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs, defStyleAttr, defStyleRes)
    }

    private fun init(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Attaches the inflated layout to this view; it must run before initAttrs, because
        // assigning stockColor there reaches mBinding through the setter.
        mBinding = BalanceStockInfoLayoutBinding.inflate(LayoutInflater.from(context), this@StockInfoView, true)
        initAttrs(attrs, defStyleAttr, defStyleRes)
    }

    private fun initAttrs(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.BalanceStockInfoView,
                defStyleAttr,
                defStyleRes
            )
            // Visits only the attributes set in XML or a style; if bsi_stock_color is absent, the
            // default color stays.
            for (i in 0 until typedArray.indexCount) {
                when (val attr = typedArray.getIndex(i)) {
                    R.styleable.BalanceStockInfoView_bsi_stock_color -> {
                        stockColor = typedArray.getColor(attr, stockColor)
                    }
                    else -> {
                    }
                }
            }
            typedArray.recycle()
        }
    }

    fun bindData (bean: BestStockBean) {
        mBinding.tvStockName?.run {
            text = bean.bestStockName
            setOnClickListener{
                // With an empty ticker the listener is still installed, but a click does nothing.
                if (bean.bestStockTicker.isNotEmpty()) {
                    ARouter.getInstance()
                            .build("/stock/detail")
                            .withString("ticker", bean.bestStockTicker)
                            .navigation()
                }
            }
        }
        mBinding.tvStockChgPct?.run {
            this.text = bean.bestTotalIncreaseStr
            // Example: 1.5 gives tc_market_zhang_light, -0.2 gives tc_market_die_light, and 0.0
            // gives the default color.
            when {
                bean.bestTotalIncrease > 0.0 -> {
                    setTextColor(ContextCompat.getColor(this.context, R.color.tc_market_zhang_light))
                }

                bean.bestTotalIncrease < 0.0 -> {
                    setTextColor(ContextCompat.getColor(context, R.color.tc_market_die_light))
                }

                else -> {
                    setTextColor(ContextCompat.getColor(context, R.color.tc_market_default_light))
                }
            }
        }
        mBinding.tvStockHintLabel?.run {
            this.text = bean.bestStockSubTitle
        }
        // A null or empty sub-hint leaves whatever text the label already had instead of clearing
        // it.
        bean.bestStockSubHint?.let {
            if (it.isNotEmpty()) {
                mBinding.tvStockChgPctLabel?.run {
                    this.text = bean.bestStockSubHint
                }
            }
        }
    }

    fun bindSimpleInfo (stockName: String, ticker: String?, hint: String, chgPct: Double?) {
        // A blank name leaves the earlier text and listener unchanged. A non-blank name with a
        // null or blank ticker keeps any listener set by an earlier bind.
        if (stockName.isNotBlank()) {
            mBinding.tvStockName.run {
                text = stockName
                if (!ticker.isNullOrBlank()) {
                    setOnClickListener {
                        ARouter.getInstance()
                                .build("/stock/detail")
                                .withString("ticker", ticker)
                                .navigation()
                    }
                }
            }
        }

        // The hint goes to the change-percentage label here, whereas setStockHint and bindData
        // write the other hint label.
        mBinding.tvStockChgPctLabel.text = hint
        mBinding.tvStockChgPct.run {
            var color: Int
            // Null and exactly 0.0 both show "--" in color_H20; a positive value such as 2.5 gets
            // color_R7, and a negative one gets color_G3.
            if (chgPct != null && chgPct != 0.0) {
                text = NumberFormatUtils.anyNumber2StringWithPercent(chgPct, true, 2)
                if (chgPct > 0.0) {
                    color = ContextCompat.getColor(this.context, R.color.color_R7)
                } else {
                    color = ContextCompat.getColor(this.context, R.color.color_G3)
                }
            } else {
                text = "--"
                color = ContextCompat.getColor(this.context, R.color.color_H20)
            }
            setTextColor(color)
        }
    }

    /**
     * Writes the same label that bindData fills from bestStockSubTitle, so whichever call runs
     * last decides the text.
     */
    fun setStockHint(text: CharSequence) {
        mBinding.tvStockHintLabel?.text = text
    }
}
