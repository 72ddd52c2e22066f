/*
 * Shows one industry's name and weekly change as a clickable card, or hides itself when given no
 * industry. Each constructor inflates the layout and remembers the rate text's original colors.
 * bindData then fills the texts, picks the rate color from the sign of the change, and sets a
 * click that routes to the plate detail page for that industry.
 */
package com.calnetor.irr.balance.blindbox.main.cards.stock

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.common.beans.Industry
import com.calnetor.irr.balance.databinding.BalanceStockIndustryLayoutBinding

class StockIndustryView : ConstraintLayout {
    private lateinit var mBinding: BalanceStockIndustryLayoutBinding
    private var mDefaultRateColors: ColorStateList? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        mBinding = BalanceStockIndustryLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        // These colors are captured once, before any binding, so a zero change can undo a color
        // left by an earlier bind: +1.5 turns the text red, and a later 0 restores these colors.
        mDefaultRateColors = mBinding.tvIndustryUpdateRate?.textColors
    }

    /**
     * May be called again on the same view; each non-null call overwrites the texts, the rate
     * color and the click listener.
     */
    fun bindData(bean: Industry?) {
        if (bean != null) {
            mBinding.tvIndustryName?.text = bean.industryName
            mBinding.tvIndustryUpdateRate?.run {
                text = bean.industryWeeklyChgPctStr
                // A positive weekly change is shown red and a negative one in the market-down
                // color. Zero restores the layout's original text color.
                if (bean.industryWeeklyChgPct > 0) {
                    setTextColor(Color.parseColor("#E02020"))
                } else if (bean.industryWeeklyChgPct < 0) {
                    setTextColor(ContextCompat.getColor(context, R.color.tc_market_die_light))
                } else {
                    mDefaultRateColors?.let { setTextColor(it) }
                }
            }
            // The listener captures this bean, so a click navigates with the values of the latest
            // bind; a null code or name is sent as an empty string.
            setOnClickListener {
                ARouter.getInstance().build("/market/plate/detail")
                        .withString("id", bean.industryCode ?: "")
                        .withString("type", "industry")
                        .withString("market", bean.industryName ?: "")
                        .navigation()
            }
            visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the card takes no space in its parent.
            visibility = View.GONE
        }
    }
}
