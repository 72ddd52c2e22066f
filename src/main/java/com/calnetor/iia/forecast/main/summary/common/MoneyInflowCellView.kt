/*
 * Shows three labelled money-flow figures in fixed text slots and colours each one by its sign.
 * Both constructors inflate the same layout, bind the three label and three value views, and
 * register a click handler. setData fills the slots from the first three list entries.
 * getUpDownStopColor turns each value's sign into one colour, which is used for the label
 * background and for the value text.
 */
package com.calnetor.iia.forecast.main.summary.common

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.calnetor.iia.forecast.R
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.growingio.android.sdk.autoburry.VdsAgent

class MoneyInflowCellView : LinearLayout {

    private val tvIndex1: TextView
    private val tvIndex2: TextView
    private val tvIndex3: TextView
    private val tvValue1: TextView
    private val tvValue2: TextView
    private val tvValue3: TextView

    constructor(context: Context) : super(context) {
        val view = inflate(context, R.layout.forecast_view_summary_money_inflow_cell, this)
        tvIndex1 = view.findViewById(R.id.tv_index_1)
        tvIndex2 = view.findViewById(R.id.tv_index_2)
        tvIndex3 = view.findViewById(R.id.tv_index_3)
        tvValue1 = view.findViewById(R.id.tv_value_1)
        tvValue2 = view.findViewById(R.id.tv_value_2)
        tvValue3 = view.findViewById(R.id.tv_value_3)
        // The click handler only forwards the view to VdsAgent.lambdaOnClick and has no other
        // effect on this view.
        RxJavaUtils.viewClick(this) {
            VdsAgent.lambdaOnClick(it)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = inflate(context, R.layout.forecast_view_summary_money_inflow_cell, this)
        tvIndex1 = view.findViewById(R.id.tv_index_1)
        tvIndex2 = view.findViewById(R.id.tv_index_2)
        tvIndex3 = view.findViewById(R.id.tv_index_3)
        tvValue1 = view.findViewById(R.id.tv_value_1)
        tvValue2 = view.findViewById(R.id.tv_value_2)
        tvValue3 = view.findViewById(R.id.tv_value_3)
        RxJavaUtils.viewClick(this) {
            VdsAgent.lambdaOnClick(it)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setData(list: List<CellData>) {
        // With fewer than three entries the method returns and the views keep their previous
        // content. Entries after the third are ignored.
        if (list.isEmpty() || list.size < 3) {
            return
        }
        list[0].let {
            tvIndex1.text = it.key
            tvIndex1.setBackgroundColor(getUpDownStopColor(context, it.value.toDouble()))
            // Only strictly positive values get an explicit "+" before the formatted number. Zero
            // and negative values are shown exactly as the formatter returns them, for example 0.0
            // gets no prefix.
            tvValue1.text = if (it.value > 0.0f) "+${NumberFormatUtils.anyNumber2StringWithUnit(it.value)}" else
                NumberFormatUtils.anyNumber2StringWithUnit(it.value)
            tvValue1.setTextColor(getUpDownStopColor(context, it.value.toDouble()))
        }
        list[1].let {
            tvIndex2.text = it.key
            tvIndex2.setBackgroundColor(getUpDownStopColor(context, it.value.toDouble()))
            tvValue2.text = if (it.value > 0.0f)"+${NumberFormatUtils.anyNumber2StringWithUnit(it.value)}" else NumberFormatUtils.anyNumber2StringWithUnit(it.value)
            tvValue2.setTextColor(getUpDownStopColor(context, it.value.toDouble()))
        }
        list[2].let {
            tvIndex3.text = it.key
            tvIndex3.setBackgroundColor(getUpDownStopColor(context, it.value.toDouble()))
            tvValue3.text = if (it.value > 0.0f)"+${NumberFormatUtils.anyNumber2StringWithUnit(it.value)}" else NumberFormatUtils.anyNumber2StringWithUnit(it.value)
            tvValue3.setTextColor(getUpDownStopColor(context, it.value.toDouble()))
        }
    }

    companion object {
        /**
         * Chooses the colour by sign: any value above 0 gives color_R5, any value below 0 gives
         * color_G5, and exactly 0 gives color_70W1. For example, -0.5 resolves to color_G5.
         * Callers pass the Float value widened to Double.
         */
        fun getUpDownStopColor(context: Context, upDownStop: Double): Int {
            val colorRes = if (upDownStop > 0.0) {
                R.color.color_R5
            } else if (upDownStop < 0) {
                R.color.color_G5
            } else {
                R.color.color_70W1
            }

            return ContextCompat.getColor(context, colorRes)
        }
    }

    /**
     * key fills a label view and value is the signed amount that is formatted and coloured in the
     * matching value view.
     */
    data class CellData(
            var key: String,
            var value: Float
    )
}
