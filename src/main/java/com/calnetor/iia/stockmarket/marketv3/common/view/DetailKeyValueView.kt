package com.calnetor.iia.stockmarket.marketv3.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.calnetor.common_view.utils.SkinColorUtils

/**
 * One quote figure of the detail panel: its key and its value side by side ("高 10.62").
 */
open class DetailKeyValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    protected val tvKey = TextView(context)
    protected val tvValue = TextView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        tvKey.textSize = 12f
        tvValue.textSize = 12f
        tvKey.setTextColor(SkinColorUtils.getSkinColor(context, "tc_50w1_a5a5a5"))
        tvValue.setTextColor(SkinColorUtils.getSkinColor(context, "tc_market_default"))
        addView(tvKey, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(tvValue, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = (4 * resources.displayMetrics.density).toInt()
        })
    }

    fun setKeyAndValue(key: String?, value: String?) {
        tvKey.text = key
        tvValue.text = value
    }

    fun setKeySize(sp: Int) {
        tvKey.textSize = sp.toFloat()
    }

    fun setValueSize(sp: Int) {
        tvValue.textSize = sp.toFloat()
    }

    fun setValueColor(@ColorInt color: Int) {
        tvValue.setTextColor(color)
    }
}
