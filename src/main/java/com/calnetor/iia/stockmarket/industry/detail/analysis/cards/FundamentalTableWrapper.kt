/*
 * Inflates a three-cell table card and writes up to three strings into it by position, showing
 * "--" for any missing value.
 */
package com.calnetor.iia.stockmarket.industry.detail.analysis.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView

import com.calnetor.iia.stockmarket.R

class FundamentalTableWrapper constructor(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {
    private var tvValue1: AppCompatTextView? = null
    private var tvValue2: AppCompatTextView? = null
    private var tvValue3: AppCompatTextView? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.stockmarket_item_fundamental_table_layout, this)
        tvValue1 = view?.findViewById(R.id.tvValue1)
        tvValue2 = view?.findViewById(R.id.tvValue2)
        tvValue3 = view?.findViewById(R.id.tvValue3)
    }

    /**
     * Indexes 0, 1 and 2 go to tvValue1, tvValue2 and tvValue3. A null list or a short list fills
     * the gaps with "--", and entries past the third are ignored. For example, ["1.2", "3.4"]
     * shows 1.2, 3.4 and "--".
     */
    fun setTableData(values: List<String>?) {
        val value3 = values?.getOrNull(2) ?: "--"
        val value1 = values?.getOrNull(0) ?: "--"
        val value2 = values?.getOrNull(1) ?: "--"

        tvValue1?.text = value1
        tvValue2?.text = value2
        tvValue3?.text = value3
    }
}
