/*
 * Inflates a two-cell table card and fills it from a list of strings by position, defaulting to
 * "--".
 */
package com.calnetor.iia.stockmarket.industry.detail.analysis.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView

import com.calnetor.iia.stockmarket.R

class FundingSideTableWrapper constructor(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {
    private var tvValue1: AppCompatTextView? = null
    private var tvValue2: AppCompatTextView? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.stockmarket_item_funding_side_table_layout, this)
        tvValue1 = view?.findViewById(R.id.tvValue1)
        tvValue2 = view?.findViewById(R.id.tvValue2)
    }

    /**
     * Index 0 goes to tvValue1 and index 1 to tvValue2. A null list or a missing index shows "--",
     * and further entries are ignored. For example, ["5%"] shows "5%" and "--".
     */
    fun setTableData(values: List<String>?) {
        val value2 = values?.getOrNull(1) ?: "--"
        val value1 = values?.getOrNull(0) ?: "--"

        tvValue1?.text = value1
        tvValue2?.text = value2
    }
}
