/*
 * Shows the H-share side of a stock as two key-value rows, the H-share change and the H/A premium,
 * each value drawn in its own color. The view starts hidden; setData either fills both rows and
 * shows it, or hides it when given null.
 */
package com.calnetor.iia.stockmarket.marketv3.common.view.transaction

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.ColorInt

import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.common.view.DetailKeyValueView

/**
 * 港股相关信息
 */
class TransactionTrendHKView: LinearLayout {
    private val kv1: DetailKeyValueView
    private val kv2: DetailKeyValueView

    constructor(context: Context) : super(context){
        // With a root given, inflate returns this view, so it stays hidden until setData receives
        // a bean.
        val view = View.inflate(context, R.layout.stockmarket_view_transaction_trend_hk, this).apply {
            visibility = View.GONE
        }
        kv1 = view.findViewById(R.id.kv_1)
        kv2 = view.findViewById(R.id.kv_2)
    }

    /**
     * Same setup as the single-argument constructor; the three constructors must be kept in step.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        val view = View.inflate(context, R.layout.stockmarket_view_transaction_trend_hk, this).apply {
            visibility = View.GONE
        }
        kv1 = view.findViewById(R.id.kv_1)
        kv2 = view.findViewById(R.id.kv_2)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        val view = View.inflate(context, R.layout.stockmarket_view_transaction_trend_hk, this).apply {
            visibility = View.GONE
        }
        kv1 = view.findViewById(R.id.kv_1)
        kv2 = view.findViewById(R.id.kv_2)
    }

    /**
     * Both rows are always filled together from the same bean.
     */
    fun setData(dataBean: DataBean?) {
        dataBean?.let {
            kv1.setKeyAndValue("H股:", dataBean.change)
            kv1.setValueColor(dataBean.changeColor)
            kv2.setKeyAndValue("溢价(H/A):", dataBean.premium)
            kv2.setValueColor(dataBean.premiumColor)
            visibility = View.VISIBLE
        }?:let {
            visibility = View.GONE
        }
    }



    /**
     * The texts fall back to the "--" placeholder, but both colors have no default and must be
     * passed as resolved color ints rather than resource ids.
     */
    data class DataBean(val change: String = "--", @ColorInt val changeColor: Int,
                        val premium: String = "--", @ColorInt val premiumColor: Int)
}
