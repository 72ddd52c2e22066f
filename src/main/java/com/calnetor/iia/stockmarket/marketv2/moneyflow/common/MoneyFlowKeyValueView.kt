/*
 * The view inflates its layout into itself and keeps the two text views it finds. Callers fill
 * each row through the three setters for name, value text and value colour.
 */
package com.calnetor.iia.stockmarket.marketv2.moneyflow.common

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.calnetor.iia.stockmarket.R

/**
 * One row of a money-flow list: the plate or stock name and its net flow.
 */
class MoneyFlowKeyValueView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val tvKey: TextView
    private val tvValue: TextView

    init {
        // Passing this as the root attaches the layout's children to this LinearLayout, so the
        // findViewById calls below find them.
        inflate(context, R.layout.stockmarket_market_v2_money_flow_key_value, this)
        tvKey = findViewById(R.id.tv_key)
        tvValue = findViewById(R.id.tv_value)
    }

    fun setKey(key: CharSequence?) {
        tvKey.text = key
    }

    fun setValue(value: CharSequence?) {
        tvValue.text = value
    }

    /**
     * Takes a resolved colour value, as setTextColor does, not a colour resource id.
     */
    fun setValueColor(color: Int) {
        tvValue.setTextColor(color)
    }
}
