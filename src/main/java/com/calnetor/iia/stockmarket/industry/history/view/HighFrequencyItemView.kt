/*
 * Shows one row of an industry history high-frequency list, with a title, a count, a max value and
 * a sum. Each constructor inflates the same item layout into this view and looks up the four text
 * views. setData then either fills them from a DataBean, using colors from the bean and a click
 * that opens the plate detail route, or shows the no_data string with the H7 color and no click
 * action. Because every call rewrites all four texts, both colors and the listener, the view can
 * be filled again with another bean or with null.
 */
package com.calnetor.iia.stockmarket.industry.history.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.stockmarket.R

/**
 * 行业历史 高频次列表条目
 */
class HighFrequencyItemView : FrameLayout {

    /**
     * These are assigned in every constructor after inflation, because attachToRoot is true and
     * the layout's children become children of this view, where findViewById can reach them.
     */
    private val tvTitle: TextView
    private val tvCount: TextView
    private val tvMax: TextView
    private val tvSum: TextView

    /**
     * All three constructors repeat the same inflate and lookup steps, so a change to the layout
     * or its ids must be made in each of them.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.stockmarket_item_high_frequency, this, true)
        tvTitle = findViewById(R.id.tv_title)
        tvCount = findViewById(R.id.tv_count)
        tvMax = findViewById(R.id.tv_max)
        tvSum = findViewById(R.id.tv_sum)

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.stockmarket_item_high_frequency, this, true)
        tvTitle = findViewById(R.id.tv_title)
        tvCount = findViewById(R.id.tv_count)
        tvMax = findViewById(R.id.tv_max)
        tvSum = findViewById(R.id.tv_sum)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.stockmarket_item_high_frequency, this, true)
        tvTitle = findViewById(R.id.tv_title)
        tvCount = findViewById(R.id.tv_count)
        tvMax = findViewById(R.id.tv_max)
        tvSum = findViewById(R.id.tv_sum)
    }

    fun setData(dataBean: DataBean?) {
        if (dataBean == null) {
            tvTitle.text = context.getString(R.string.no_data)
            tvCount.text = context.getString(R.string.no_data)
            tvMax.text = context.getString(R.string.no_data)
            // The color is reset here, or the color from an earlier bean would stay on the
            // placeholder text.
            tvMax.setTextColor(ContextCompat.getColor(context, R.color.color_H7))
            tvSum.text = context.getString(R.string.no_data)
            tvSum.setTextColor(ContextCompat.getColor(context, R.color.color_H7))
            // Removing the listener stops a row showing no_data from still opening the detail page
            // for the ticker of an earlier bean.
            setOnClickListener(null)
        } else {
            tvTitle.text = dataBean.title
            tvCount.text = dataBean.count
            tvMax.text = dataBean.max
            // maxColor and sumColor are passed to ContextCompat.getColor, so they must be color
            // resource ids, not ARGB values.
            tvMax.setTextColor(ContextCompat.getColor(context, dataBean.maxColor))
            tvSum.text = dataBean.sum
            tvSum.setTextColor(ContextCompat.getColor(context, dataBean.sumColor))
            setOnClickListener {
                // The lambda captures this dataBean, so a click opens the route with its ticker as
                // "id" and its title as "market".
                ARouter.getInstance().build("/market/plate/detail")
                    .withString("id", dataBean.ticker)
                    .withString("type", "industry")
                    .withString("market", dataBean.title)
                    .navigation()
            }
        }
    }

    /**
     * The view shows every text field exactly as given, so numbers must be formatted before they
     * are put in the bean.
     */
    data class DataBean constructor(
        val ticker: String,
        val title: String,
        val count: String,
        val max: String,
        val maxColor: Int,
        val sum: String,
        val sumColor: Int
    )
}
