/*
 * Shows a table card with two text values and a set of up to six tag views, each inflated from a
 * positive or negative layout based on its flag. When there are more tags than that, an ellipsis
 * view follows them. setTableData rebuilds the whole tag container on every call and uses
 * generateIndicView to inflate one view per tag.
 */
package com.calnetor.iia.stockmarket.industry.detail.analysis.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.stockmarket.R

class TechSideTableWrapper(
    context: Context,
    attr: AttributeSet
) : FrameLayout(context, attr) {

    private var tvValue1: AppCompatTextView? = null
    private var tvValue3: AppCompatTextView? = null
    private var indicContainer: LinearLayoutCompat? = null

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.stockmarket_item_tech_side_table_layout, this
        )
        tvValue1 = view.findViewById(R.id.tvValue1)
        tvValue3 = view.findViewById(R.id.tvValue3)
        indicContainer = view.findViewById(R.id.indicContainer)
    }

    /**
     * If info is null, both text fields show "--" and the tag container is left empty.
     */
    fun setTableData(info: TechSideTableInfo?) {
        tvValue1?.text = info?.techAnaly ?: "--"
        tvValue3?.text = info?.momentum ?: "--"

        // Clearing first stops repeated calls from stacking new tags on top of those from earlier
        // data.
        indicContainer?.removeAllViews()
        val tagList = info?.tagList
        var hasEllipsis = false
        if (tagList?.isNotEmpty() == true) {
            // For example, 8 tags add the views for indices 0 through 5 and then one "..." view,
            // while exactly 6 tags add no ellipsis.
            if (tagList.size > 6) {
                hasEllipsis = true
            }

            tagList.forEachIndexed { index, pair ->
                if (index < 6) {
                    // The first tag gets no top margin and each later tag gets 8 dp, which spaces
                    // them apart.
                    val margin = if (index == 0) 0 else ScreenUtils.dp2px(8f)
                    val indicView =
                        generateIndicView(pair.first, pair.second, margin)
                    indicContainer?.addView(indicView)
                }
            }

            if (hasEllipsis) {
                val ellipsis = TextView(context).apply {
                    this.textSize = 14f
                    this.setTextColor(ContextCompat.getColor(this.context, R.color.color_H20))
                    this.text = "..."
                }
                indicContainer?.addView(ellipsis)
            }
        }
    }

    /**
     * The view is inflated with the container as parent but without attaching it, so it carries
     * layout params built by the container, and setTableData adds it afterward.
     */
    private fun generateIndicView(text: String, isPositive: Boolean, topMargin: Int = 0): View {
        val view: View
        if (isPositive) {
            view = LayoutInflater.from(context).inflate(
                R.layout.stockmarket_item_tech_side_positive_tag_layout, indicContainer, false
            )
            val tvPositive = view.findViewById<TextView>(R.id.tvPositive)
            tvPositive?.text = text
        } else {
            view = LayoutInflater.from(context).inflate(
                R.layout.stockmarket_item_tech_side_negative_layout, indicContainer, false
            )
            val tvNegative = view.findViewById<TextView>(R.id.tvNegative)
            tvNegative?.text = text
        }

        val lp = view.layoutParams
        // The margin applies only when the container produced margin-capable params; otherwise
        // topMargin has no effect.
        if (lp is MarginLayoutParams) {
            lp.topMargin = topMargin
        }

        return view
    }

    /**
     * Each tagList entry pairs the tag text with whether it uses the positive layout, and list
     * order sets display order.
     */
    data class TechSideTableInfo(
        val techAnaly: String,
        val tagList: List<Pair<String, Boolean>>,
        val momentum: String
    )
}
