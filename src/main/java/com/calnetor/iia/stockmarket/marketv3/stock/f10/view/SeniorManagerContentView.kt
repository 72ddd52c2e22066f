/*
 * Shows one senior manager entry. setData copies six strings from DataBean into the name,
 * position, duration, salary, holding and detail text views. isExpand shows or hides the detail
 * text and turns the arrow. The layout is inflated in init, and the lazily found views resolve on
 * first access after that. Expanded state and data are set independently, so callers set each one
 * as needed.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.f10.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.calnetor.iia.stockmarket.R

import skin.support.widget.SkinCompatImageView
import skin.support.widget.SkinCompatTextView

class SeniorManagerContentView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val ivArrow: SkinCompatImageView by lazy {
        findViewById<SkinCompatImageView>(R.id.iv_arrow)
    }

    private val tvContent: SkinCompatTextView by lazy {
        findViewById<SkinCompatTextView>(R.id.tv_content)
    }

    private val tvName: SkinCompatTextView by lazy {
        findViewById<SkinCompatTextView>(R.id.tv_name)
    }

    private val tvPosition: SkinCompatTextView by lazy {
        findViewById<SkinCompatTextView>(R.id.tv_position)
    }

    private val tvDuration: SkinCompatTextView by lazy {
        findViewById<SkinCompatTextView>(R.id.tv_duration)
    }

    private val tvSalary: SkinCompatTextView by lazy {
        findViewById<SkinCompatTextView>(R.id.tv_salary)
    }

    private val tvStockCount: SkinCompatTextView by lazy {
        findViewById<SkinCompatTextView>(R.id.tv_stock_count)
    }

    init {
        View.inflate(context, R.layout.stockmarket_view_f10_senior_manager_cell_content, this)
    }

    /**
     * The setter runs only on assignment. Until isExpand is first set, the detail's visibility and
     * the arrow angle come from the layout XML, even though the field reads false.
     */
    var isExpand: Boolean = false
        set(value) {
            field = value
            if (value) {
                tvContent.visibility = View.VISIBLE
                // Expanding turns the arrow 90 degrees, and collapsing returns it to 0.
                ivArrow.rotation = 90f
            }
            else {
                // Uses GONE rather than INVISIBLE, so a collapsed entry takes no space for the
                // detail text.
                tvContent.visibility = View.GONE
                ivArrow.rotation = 0f

            }
        }

    /**
     * Leaves isExpand unchanged, so a reused view keeps its previous expanded state.
     */
    fun setData(dataBean: DataBean) {
        tvName.text = dataBean.name
        tvPosition.text = dataBean.position
        tvDuration.text = dataBean.duration
        tvSalary.text = dataBean.salary
        tvStockCount.text = dataBean.hold
        tvContent.text = dataBean.content
    }

    /**
     * All fields are non-null, already formatted strings, and they are copied into the text views
     * as they are.
     */
    data class DataBean(
        val name: String,
        val position: String,
        val duration: String,
        val salary: String,
        val hold: String,
        val content: String
    )
}
