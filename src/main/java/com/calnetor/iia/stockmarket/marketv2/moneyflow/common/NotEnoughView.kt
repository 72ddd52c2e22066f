package com.calnetor.iia.stockmarket.marketv2.moneyflow.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.calnetor.iia.stockmarket.R

/**
 * The note under a money-flow list that holds fewer rows than asked for.
 */
class NotEnoughView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val tvDesc: TextView

    init {
        inflate(context, R.layout.stockmarket_market_v2_money_flow_not_enough, this)
        tvDesc = findViewById(R.id.tv_desc)
    }

    fun setDesc(desc: CharSequence?) {
        tvDesc.text = desc
    }
}
